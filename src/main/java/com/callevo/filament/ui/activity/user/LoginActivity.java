/*
 * Login screen. It takes a phone number and password, rejects either when blank, and posts both to
 * /user/login. On a "000" reply it stores the token, user id and name through SPUtils under
 * access_token, userId and name, then asks MainActivity to reload user details and closes when
 * that callback runs. Any other code shows the server message, and a network error shows a generic
 * failure toast.
 */
package com.callevo.filament.ui.activity.user;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.MainActivity;
import com.callevo.filament.R;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.entity.user.UserDetailsBean;
import com.callevo.filament.view.ClearWriteEditText;
import com.callevo.filament.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 登录：手机号和密码，成功后保存令牌、用户id和姓名，重新取用户信息后关闭
 */
public class LoginActivity extends MyBaseActivity implements View.OnClickListener {
    private ClearWriteEditText mEtPhone;
    private ClearWriteEditText mEtPassword;

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        mEtPhone = findViewById(R.id.id_et_phone);
        mEtPassword = findViewById(R.id.id_et_password);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("登录")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back image and the login button both land here; any other view is ignored.
        if (v.getId() == R.id.title_left_imageview) {
            finish();
        } else if (v.getId() == R.id.id_btn_login) {
            login();
        }
    }

    private void login() {
        // Both values are trimmed, so whitespace-only input counts as empty and surrounding spaces
        // are never sent.
        String phone = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showShort(mActivity, "请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtil.showShort(mActivity, "请输入密码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        // Unlike the other requests, no Authorization header is attached here.
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/login"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("登录" + e.toString());
                        ToastUtil.showShort(mActivity, "登录失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("登录" + response);
                        UserDetailsBean bean = JSON.parseObject(response, UserDetailsBean.class);
                        if ("000".equals(bean.getCode())) {
                            // All three values are stored before loadUserDetails is called. The
                            // screen closes only from that call's callback, not directly here.
                            SPUtils.put(mActivity, "access_token", bean.getData().getToken());
                            SPUtils.put(mActivity, "userId", bean.getData().getUserId());
                            SPUtils.put(mActivity, "name", bean.getData().getName());
                            MainActivity.loadUserDetails(() -> finish());
                        } else {
                            // A non-"000" reply leaves the screen open and shows the server's
                            // message.
                            ToastUtil.showShort(mActivity, bean.getMessage());
                        }
                    }
                });
    }
}
