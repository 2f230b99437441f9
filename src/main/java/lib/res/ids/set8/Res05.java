/*
 * The five static final ints are compile-time constants inlined into callers. For example, resId1
 * is 0x7F05005E.
 */
package lib.res.ids.set8;

// Resource ids of type 0x7F05.
public final class Res05 {
    public static final int resId1 = 2131034206;
    public static final int resId2 = 2131034299;
    public static final int resId3 = 2131034295;
    public static final int resId4 = 2131034296;
    public static final int resId5 = 2131034277;
}
