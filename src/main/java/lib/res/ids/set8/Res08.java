/*
 * The values are compile-time constants, so code using them holds copies inlined at compile time
 * and must be rebuilt when a value changes. They are declared in name-sort order, not numeric
 * order, and that order has no effect.
 */
package lib.res.ids.set8;

// Resource ids of type 0x7F08.
public final class Res08 {
    /**
     * 2131230802 minus 0x7F080000 (2131230720) leaves an entry index of 82, or 0x52.
     */
    public static final int resId1 = 2131230802;
    public static final int resId10 = 2131230907;
    public static final int resId11 = 2131230902;
    public static final int resId12 = 2131230903;
    /**
     * This is the largest value in the class: 2131231020 gives an entry index of 300, or 0x12C.
     */
    public static final int resId13 = 2131231020;
    public static final int resId14 = 2131230983;
    public static final int resId15 = 2131230839;
    public static final int resId16 = 2131230917;
    public static final int resId17 = 2131230984;
    public static final int resId18 = 2131230905;
    public static final int resId19 = 2131230919;
    public static final int resId2 = 2131230904;
    public static final int resId20 = 2131230914;
    public static final int resId21 = 2131231019;
    public static final int resId22 = 2131230906;
    public static final int resId23 = 2131230840;
    public static final int resId24 = 2131230825;
    public static final int resId25 = 2131230900;
    public static final int resId3 = 2131231018;
    public static final int resId4 = 2131230908;
    public static final int resId5 = 2131230913;
    public static final int resId6 = 2131230901;
    public static final int resId7 = 2131230911;
    public static final int resId8 = 2131230898;
    public static final int resId9 = 2131230923;
}
