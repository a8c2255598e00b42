// Stand-in for the EasyPermissions library: asks the context for each permission.
package pub.devrel.easypermissions;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Checks each permission directly; unlike the library, it lacks the always-true result below
 * Android 6.
 */
public class EasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
