/*
 * Requests the four location and storage permissions for LoginActivity and calls its
 * checkAllRequestPermission only once all are held. checkAllRequestPermissionWithCheck either
 * calls through at once or starts the system prompt under request code 0. The activity must
 * forward onRequestPermissionsResult here so the answer can be matched to that code.
 */
package vn.zalvenia.app.ui.login;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {

    private static final int REQUEST_CHECKALLREQUESTPERMISSION = 0;

    private static final String[] PERMISSION_CHECKALLREQUESTPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private LoginActivityPermissionsDispatcher() { }

    static void checkAllRequestPermissionWithCheck(LoginActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKALLREQUESTPERMISSION)) {
            target.checkAllRequestPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKALLREQUESTPERMISSION, REQUEST_CHECKALLREQUESTPERMISSION);
        }
    }

    static void onRequestPermissionsResult(LoginActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHECKALLREQUESTPERMISSION:
                // Nothing is called if any grant result is denied. On a target SDK below 23,
                // nothing is called unless the permissions are actually held.
                if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKALLREQUESTPERMISSION))
                    || !PermissionUtils.verifyPermissions(grantResults)) {
                    break;
                }
                target.checkAllRequestPermission();
                break;
            default:
                break;
        }
    }
}
