/*
 * Helpers for common dialogs. The wait dialog is created, shown at once and returned, so the
 * caller can dismiss it when its work ends.
 */
package com.callevo.filament.view.dialog;

import android.app.Activity;

import com.radish.framelibrary.dialog.RadishDialog;

/**
 * 常用弹框
 */
public class BaseShowDialog {

    /**
     * 等待框，调用方在请求结束后 dismiss
     */
    public static RadishDialog showWaitForDialog(Activity activity, String msg) {
        RadishDialog dialog = new RadishDialog(activity).setMessage(msg);
        dialog.show();
        return dialog;
    }
}
