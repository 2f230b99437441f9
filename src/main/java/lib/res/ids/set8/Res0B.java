/*
 * The ints are compile-time constants inlined into callers. resId1, for example, is 2131427377,
 * which is 0x7F0B0031.
 */
package lib.res.ids.set8;

// Resource ids of type 0x7F0B.
public final class Res0B {


    public static final int resId1 = 2131427377;

    public static final int resId2 = 2131427400;

    public static final int resId3 = 2131427392;

    public static final int resId4 = 2131427388;

    public static final int resId5 = 2131427395;

    public static final int resId6 = 2131427396;

    public static final int resId7 = 2131427379;

    public static final int resId8 = 2131427401;

    public static final int resId9 = 2131427387;

    public static final int resId10 = 2131427378;

    public static final int resId11 = 2131427390;

}
