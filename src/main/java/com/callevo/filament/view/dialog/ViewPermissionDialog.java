/*
 * Dialog telling the user they lack permission to view something. The caller sets the message text
 * and whether the share button shows. Each of the three buttons dismisses the dialog and then, if
 * a callback is set, calls the matching method, chosen by the clicked view's id.
 */
package com.callevo.filament.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.callevo.filament.R;

/**
 * 查看权限提示：显示服务器的提示语，可开通会员、联系客服或分享
 */
public class ViewPermissionDialog extends Dialog implements View.OnClickListener {
    private final TextView mTvMessage;
    private final TextView mTvShare;
    private Callback callback;

    public ViewPermissionDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_view_permission);
        mTvMessage = findViewById(R.id.id_tv_message);
        mTvShare = findViewById(R.id.id_tv_share);
        findViewById(R.id.id_tv_purchase_member).setOnClickListener(this);
        findViewById(R.id.id_tv_contact_service).setOnClickListener(this);
        mTvShare.setOnClickListener(this);
    }

    public void setMessage(String message) {
        mTvMessage.setText(message);
    }

    public void setBtnShareVisibility(boolean visible) {
        // GONE also removes the button's space from the layout, which INVISIBLE would keep.
        mTvShare.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the null check, so every button closes the dialog even when no
        // callback is set.
        dismiss();
        if (callback == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.id_tv_purchase_member) {//开通会员
            callback.purchaseMember();
        } else if (id == R.id.id_tv_contact_service) {//联系客服
            callback.contactService();
        } else if (id == R.id.id_tv_share) {//分享
            callback.share();
        }
    }

    public interface Callback {
        void purchaseMember();

        void contactService();

        void share();
    }
}
