/*
 * Guards actions behind two checks: a stored access token and a user profile with identity and
 * company filled in. When a check fails, a two-button dialog offers the login screen or the
 * company editing screen. Both methods return their answer at once, without waiting for the user's
 * choice in the dialog.
 */
package com.callevo.filament.utlis;

import android.app.Activity;
import android.content.Intent;

import com.callevo.filament.MainActivity;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.user.UserDetailsBean;
import com.callevo.filament.ui.activity.businesscard.EditEnterpriseInformationActivity;
import com.callevo.filament.ui.activity.user.LoginActivity;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.widget.GeneralDialog;

/**
 * 登录检查：未登录时提示并可去登录；发布前检查企业信息是否完善
 */
public class CheckLoginDialog {

    /**
     * 已登录返回 true；未登录弹出 msg，可去登录，返回 false
     */
    public static boolean againJudgeLogin(Activity activity, String msg) {
        // Any non-empty token counts as logged in; whether the token is still valid is not checked
        // here.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            return true;
        }
        GeneralDialog dialog = new GeneralDialog(activity, android.R.style.Theme_InputMethod);
        dialog.setContentTxt(msg);
        dialog.setYesTxt("去登录");
        dialog.setCureTxt("取消");
        // Confirm closes the dialog before starting the login screen, while cancel only closes it.
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            activity.startActivity(new Intent(activity, LoginActivity.class));
        });
        dialog.setOnCureButtonClickListener(d -> d.dismiss());
        dialog.show();
        return false;
    }

    /**
     * 身份和公司都已填写返回 true；否则提示去完善企业信息，返回 false
     */
    public static boolean isTheDataPerfect(Activity activity) {
        UserDetailsBean user = MainActivity.getUserTypeBean();
        // A null user fails the check. Identity and company must both be non-empty for the check
        // to pass.
        if (user != null && StringUtils.isNotEmpty(user.getData().getIdentity())
                && StringUtils.isNotEmpty(user.getData().getCompany())) {
            return true;
        }
        GeneralDialog dialog = new GeneralDialog(activity, android.R.style.Theme_InputMethod);
        dialog.setContentTxt("请先完善企业信息（身份和公司名称）。");
        dialog.setYesTxt("去完善");
        dialog.setCureTxt("取消");
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            activity.startActivity(new Intent(activity, EditEnterpriseInformationActivity.class));
        });
        dialog.setOnCureButtonClickListener(d -> d.dismiss());
        dialog.show();
        return false;
    }
}
