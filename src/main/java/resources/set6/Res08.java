package resources.set6;

// Resource ids of type 0x7F08.
public final class Res08 {
    public static final int resId1 = 2131230870;
    public static final int resId2 = 2131231044;
    public static final int resId3 = 2131230988;


}
