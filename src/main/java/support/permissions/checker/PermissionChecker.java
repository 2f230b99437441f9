package support.permissions.checker;

import android.content.Context;
import android.os.Process;

public class PermissionChecker {
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
