/*
 * The ints are inlined compile-time constants. The values range from 0x7F08000A for resId1 up to
 * entry 0x11F for resId5.
 */
package resources.set4;

// Resource ids of type 0x7F08.
public final class Res08 {
    public static final int resId1 = 2131230730;
    public static final int resId2 = 2131231005;
    public static final int resId3 = 2131231003;
    public static final int resId4 = 2131231006;
    public static final int resId5 = 2131231007;
    public static final int resId6 = 2131231001;
    public static final int resId7 = 2131231002;
    public static final int resId8 = 2131231000;
    public static final int resId9 = 2131231004;
}
