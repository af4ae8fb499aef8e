/*
 * Checks one permission and, if it is missing, starts an asynchronous request for the given set
 * with request code 100. The answer arrives later in the activity's onRequestPermissionsResult.
 */
package cn.mitanor.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 权限申请
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 100;

    /**
     * Whether permission is granted; when it isn't, asks for all of permissions.
     */
    public boolean checkPermission(Activity activity, String permission, String[] permissions) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        return false;
    }
}
