/*
 * Explanation dialog shown before asking for a permission. Cancel only dismisses. Confirm
 * dismisses and then calls the listener, which is where the caller makes the actual request. The
 * setter returns this so it can be chained before show().
 */
package com.callevo.filament.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.callevo.filament.R;

/**
 * 申请权限前的说明框，点“去授权”后再去申请
 */
public class PermissionDialog extends Dialog {

    private OnPermissionClickListener onPermissionClickListener;

    public PermissionDialog(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_permission, null);
        view.findViewById(R.id.id_tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.id_tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (onPermissionClickListener != null) {
                onPermissionClickListener.onPermissionClick();
            }
        });
        // The no-title feature has to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
    }

    public PermissionDialog setOnPermissionClickListener(OnPermissionClickListener onPermissionClickListener) {
        this.onPermissionClickListener = onPermissionClickListener;
        return this;
    }

    public interface OnPermissionClickListener {
        void onPermissionClick();
    }
}
