/*
 * These are compile-time int constants, so callers must recompile if a value changes; resId1 is
 * 0x7F070082.
 */
package lib.res.ids.set8;

// Resource ids of type 0x7F07.
public final class Res07 {

    public static final int resId1 = 2131165314;

    public static final int resId2 = 2131165338;

    public static final int resId3 = 2131165331;

    public static final int resId4 = 2131165320;

    public static final int resId5 = 2131165330;

    public static final int resId6 = 2131165318;

    public static final int resId7 = 2131165333;

}
