/*
 * These compile-time constants are inlined at every use, so changing one means recompiling its
 * users. Declaration order follows name sorting.
 */
package lib.res.ids.set8;

// Resource ids of type 0x7F0E.
public final class Res0E {
    /**
     * 2131623976 minus 0x7F0E0000 (2131623936) leaves an entry index of 40, or 0x28.
     */
    public static final int resId1 = 2131623976;
    public static final int resId10 = 2131623978;
    public static final int resId11 = 2131624058;
    public static final int resId12 = 2131624059;
    public static final int resId13 = 2131623981;
    public static final int resId14 = 2131623977;
    public static final int resId15 = 2131624009;
    public static final int resId2 = 2131624044;
    public static final int resId3 = 2131624061;
    public static final int resId4 = 2131624029;
    public static final int resId5 = 2131624063;
    public static final int resId6 = 2131624007;
    public static final int resId7 = 2131624060;
    public static final int resId8 = 2131624033;
    public static final int resId9 = 2131624039;
}
