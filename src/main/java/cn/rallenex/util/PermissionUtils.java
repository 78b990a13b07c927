/*
 * Checks a runtime permission and, when it is not granted, starts the system request with a code
 * tied to that permission, from either an Activity or a support Fragment. The boolean tells the
 * caller whether it may go ahead now. The result of a request arrives later in the caller's
 * onRequestPermissionsResult with that code.
 */
package cn.rallenex.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    /**
     * Codes to match in onRequestPermissionsResult, one for each permission getRequestCode knows.
     */
    public static final int CODE_CAMERA = 16;
    public static final int CODE_ACCESS_COARSE_LOCATION = 17;
    public static final int CODE_WRITE_EXTERNAL_STORAGE = 18;
    public static final int CODE_RECORD_AUDIO = 19;

    /**
     * 检查权限是否被允许，未允许时发起权限请求
     *
     * @return true :已允许该权限; false:没有允许该权限
     */
    public static boolean checkPermission(Activity activity, String permission) {
        // false means a request was just started, not that the user refused.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission},
                    getRequestCode(permission));
            return false;
        }
        return true;
    }

    public static boolean checkPermission(Fragment fragment, String permission) {
        if (ContextCompat.checkSelfPermission(fragment.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            // Requesting through the fragment sends the result to the fragment's own
            // onRequestPermissionsResult.
            fragment.requestPermissions(new String[]{permission},
                    getRequestCode(permission));
            return false;
        }
        return true;
    }

    /**
     * Any permission not listed gets code 0.
     */
    private static int getRequestCode(String permission) {
        int requestCode = 0;
        switch (permission) {
            case Manifest.permission.CAMERA:
                requestCode = CODE_CAMERA;
                break;

            case Manifest.permission.ACCESS_COARSE_LOCATION:
                requestCode = CODE_ACCESS_COARSE_LOCATION;
                break;

            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                requestCode = CODE_WRITE_EXTERNAL_STORAGE;
                break;

            case Manifest.permission.RECORD_AUDIO:
                requestCode = CODE_RECORD_AUDIO;
                break;
        }
        return requestCode;
    }

}
