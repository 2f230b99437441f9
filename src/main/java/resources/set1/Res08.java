/*
 * The four values are compile-time constants; resId1 is 0x7F0800EA.
 */
package resources.set1;

// Resource ids of type 0x7F08.
public final class Res08 {

    public static final int resId1 = 2131230954;

    public static final int resId2 = 2131231028;

    public static final int resId3 = 2131231029;

    public static final int resId4 = 2131230955;

}
