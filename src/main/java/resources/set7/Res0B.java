/*
 * The compile-time int constants are inlined into callers, so a changed value needs a rebuild of
 * its users. Declaration follows name sorting rather than numeric order.
 */
package resources.set7;

// Resource ids of type 0x7F0B.
public final class Res0B {
    /**
     * This equals 0x7F0B0000 exactly, which is entry index 0 of this type.
     */
    public static final int resId1 = 2131427328;
    public static final int resId10 = 2131427342;
    public static final int resId11 = 2131427343;
    public static final int resId12 = 2131427331;
    public static final int resId13 = 2131427353;
    public static final int resId14 = 2131427345;
    public static final int resId15 = 2131427355;
    public static final int resId16 = 2131427352;
    public static final int resId17 = 2131427346;
    public static final int resId18 = 2131427333;
    public static final int resId19 = 2131427330;
    public static final int resId2 = 2131427344;
    public static final int resId20 = 2131427340;
    public static final int resId3 = 2131427349;
    public static final int resId4 = 2131427351;
    public static final int resId5 = 2131427341;
    public static final int resId6 = 2131427350;
    public static final int resId7 = 2131427339;
    /**
     * 2131427429 gives entry 101 (0x65), well above the other entries, which lie between 0 and 27.
     */
    public static final int resId8 = 2131427429;
    public static final int resId9 = 2131427347;

}
