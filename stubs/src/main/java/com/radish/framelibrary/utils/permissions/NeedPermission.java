// Stand-in for the radish framelibrary's NeedPermission: the permissions the media pickers need
// (camera and storage).
package com.radish.framelibrary.utils.permissions;

import android.Manifest;
import android.app.Activity;

public class NeedPermission {

    public static String[] getNeedPermissions(Activity activity) {
        return new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }
}
