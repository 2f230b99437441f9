package resources.shared.set2;

// Resource ids of type 0x7F08.
public final class Res08 {
    public static final int resId1 = 2131231042;
}
