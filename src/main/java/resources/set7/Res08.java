/*
 * The 42 compile-time int constants are copied into every caller at compile time, so changing a
 * value means rebuilding the code that reads it. Names are sorted as strings, not by number, so
 * resId10 follows resId1 and resId2 appears after resId19; this order has no effect on the values.
 */
package resources.set7;

// Resource ids of type 0x7F08.
public final class Res08 {
    /**
     * 2131231023 minus 0x7F080000 (2131230720) leaves an entry index of 303, or 0x12F.
     */
    public static final int resId1 = 2131231023;
    public static final int resId10 = 2131230831;
    public static final int resId11 = 2131230835;
    public static final int resId12 = 2131230776;
    public static final int resId13 = 2131230832;
    public static final int resId14 = 2131230987;
    public static final int resId15 = 2131230989;
    public static final int resId16 = 2131230770;
    public static final int resId17 = 2131230940;
    public static final int resId18 = 2131231024;
    public static final int resId19 = 2131230829;
    public static final int resId2 = 2131231022;
    public static final int resId20 = 2131230969;
    public static final int resId21 = 2131230778;
    public static final int resId22 = 2131230779;
    public static final int resId23 = 2131230966;
    public static final int resId24 = 2131231013;
    public static final int resId25 = 2131230959;
    public static final int resId26 = 2131230766;
    public static final int resId27 = 2131230873;
    public static final int resId28 = 2131230960;
    public static final int resId29 = 2131230997;
    public static final int resId3 = 2131230972;
    public static final int resId30 = 2131230800;
    public static final int resId31 = 2131230975;
    public static final int resId32 = 2131230967;
    public static final int resId33 = 2131231014;
    public static final int resId34 = 2131230895;
    public static final int resId35 = 2131230971;
    public static final int resId36 = 2131230848;
    public static final int resId37 = 2131230965;
    public static final int resId38 = 2131230828;
    public static final int resId39 = 2131230769;
    public static final int resId4 = 2131230970;
    public static final int resId40 = 2131230765;
    public static final int resId41 = 2131231026;
    public static final int resId42 = 2131230772;
    /**
     * This is the smallest value in the class: 2131230764 gives entry 44, or 0x2C.
     */
    public static final int resId5 = 2131230764;
    public static final int resId6 = 2131230968;
    public static final int resId7 = 2131230784;
    public static final int resId8 = 2131230998;
    public static final int resId9 = 2131230961;
}
