/*
 * Main screen. It fetches the system config and stores it in JGApplication, then loads the current
 * user's details, and only after that shows the first tab and the privacy tips dialog. The tab
 * TextViews and the fragment slots share one index: 0 is home, 1 is demand and 2 is business card.
 * selectTab creates each fragment the first time it is needed and adds it to id_fl_main. After
 * that it only hides and shows fragments, so a fragment keeps its state while another tab is up.
 * Tab clicks and the MinaSwitchFragmentBus event both go through selectTab, which does nothing
 * until the config has arrived.
 */
package com.callevo.filament;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.bus.MinaSwitchFragmentBus;
import com.callevo.filament.config.InterfaceUrl;
import com.callevo.filament.config.JGApplication;
import com.callevo.filament.entity.ConfigSystem;
import com.callevo.filament.entity.user.UserDetailsBean;
import com.callevo.filament.ui.fragment.card.CardDemandFragment;
import com.callevo.filament.ui.fragment.mine.BusinessCardFragment;
import com.callevo.filament.ui.fragment.mine.HomePageFragment;
import com.callevo.filament.view.dialog.TipsDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.Call;

/**
 * 主页：先取系统配置和用户信息，再显示首页、求购、企业名片三个标签
 */
public class MainActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Static, so every instance shares it, and other code reads it through getUserTypeBean.
     * loadUserDetails is the only method that writes it.
     */
    private static UserDetailsBean userTypeBean;//当前用户，未登录为 null

    private TextView[] tabs;
    /**
     * Uses the same indexes as tabs. A slot stays null until its tab is first selected, and from
     * then on it holds the same fragment.
     */
    private final Fragment[] fragments = new Fragment[3];
    /**
     * Index of the visible tab. -1 means no tab has been shown yet, so the first selectTab call
     * has nothing to hide.
     */
    private int current = -1;
    /**
     * Created on the first call to showTipsDialog that needs it, then reused.
     */
    private TipsDialog tipsDialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // This order fixes the tab index used by fragments, selectTab and onClick: 0 home page, 1
        // demand, 2 business card.
        tabs = new TextView[]{findViewById(R.id.id_tv_tab_home_page), findViewById(R.id.id_tv_tab_demand),
                findViewById(R.id.id_tv_tab_business_card)};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are built anew once the config has come, so no tab fragment is restored.
        super.onCreate(null);
    }

    @Override
    protected void initData() {
        // Starts the chain: config, then user details, then the first tab. No tab appears until
        // the config request comes back with code "000".
        getConfigSystem();
    }

    @Override
    protected void initListener() {
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * 系统配置：首页要用，取到后再取用户信息并显示首页
     */
    private void getConfigSystem() {
        // This request sends no Authorization header, so the config is fetched whether or not a
        // token is stored.
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/system/getConfig")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("系统配置" + e.toString());
                        // On failure only a toast is shown. selectTab is never reached, so the
                        // screen stays without a tab.
                        ToastUtil.showLong(mActivity, "网络不可用，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("系统配置" + response);
                        ConfigSystem configSystem = JSON.parseObject(response, ConfigSystem.class);
                        // With any code other than "000", nothing is stored and no tab is
                        // selected.
                        if ("000".equals(configSystem.getCode())) {
                            // Stored before selectTab runs, because selectTab returns early while
                            // the config is null.
                            JGApplication.setConfigSystem(configSystem);
                            // The first tab waits for the user request, so getUserTypeBean already
                            // holds the result when the home tab is created. The callback runs on
                            // every outcome, so a failed user request still shows the home page.
                            loadUserDetails(() -> {
                                selectTab(0);
                                showTipsDialog();
                            });
                        }
                    }
                });
    }

    /**
     * 取当前用户信息（未登录为 null），完成后执行 then
     */
    public static void loadUserDetails(Runnable then) {
        // With no stored token, no request is made: the user is cleared and then runs at once,
        // inside this call.
        if (StringUtils.isEmpty(JGApplication.getAccess_token())) {
            userTypeBean = null;
            then.run();
            return;
        }
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/user/getDetail")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("用户信息" + e.toString());
                        // The error path still runs then, but it leaves userTypeBean unchanged, so
                        // a previously loaded user is kept.
                        then.run();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("用户信息" + response);
                        UserDetailsBean bean = JSON.parseObject(response, UserDetailsBean.class);
                        // A reply with a code other than "000" counts as not logged in and clears
                        // the user.
                        userTypeBean = "000".equals(bean.getCode()) ? bean : null;
                        then.run();
                    }
                });
    }

    /**
     * Null when no token is stored or the last reply was not "000". It holds the previous value
     * until loadUserDetails finishes.
     */
    public static UserDetailsBean getUserTypeBean() {
        return userTypeBean;
    }

    /**
     * 游客状态（未同意隐私政策）时弹出提示框并返回 true
     */
    public boolean showTipsDialog() {
        // Once the agree flag is true, this returns false and shows nothing.
        if ((boolean) SPUtils.get(mActivity, "agree", false)) {
            return false;
        }
        // Built only once. Its agree listener writes the flag and dismisses this same dialog.
        if (tipsDialog == null) {
            tipsDialog = new TipsDialog(mActivity);
            tipsDialog.setOnAgreeButtonClickListener(() -> {
                SPUtils.put(mActivity, "agree", true);
                tipsDialog.dismiss();
            });
        }
        // Prevents a second show call when the dialog is already on screen.
        if (!tipsDialog.isShowing()) {
            tipsDialog.show();
        }
        // True means the user has not agreed yet and the dialog is now showing.
        return true;
    }

    private void selectTab(int index) {
        // Reselecting the visible tab does nothing. Nothing happens until the config is set
        // either, so taps made during startup add no fragments.
        if (index == current || JGApplication.getConfigSystem() == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Skipped on the first call, when current is -1.
        if (current >= 0) {
            transaction.hide(fragments[current]);
            tabs[current].setTextColor(getResources().getColor(R.color.gray6));
        }
        // Example: the first selectTab(1) creates the demand fragment and adds it. A later return
        // to 1 after visiting 0 only shows it again, so it keeps its view state.
        if (fragments[index] == null) {
            if (index == 0) {
                fragments[index] = new HomePageFragment();
            } else if (index == 1) {
                fragments[index] = new CardDemandFragment("");//不限用户：所有求购
            } else {
                fragments[index] = new BusinessCardFragment();
            }
            transaction.add(R.id.id_fl_main, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // One transaction hides the old fragment and adds or shows the new one, so both changes
        // apply together.
        transaction.commit();
        tabs[index].setTextColor(getResources().getColor(R.color.blue00));
        // Set last, so the next call hides this fragment and grays this tab.
        current = index;
    }

    @Override
    public void onClick(View v) {
        // Tabs are matched by identity against the clicked view. A view that is not one of the
        // tabs selects nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                selectTab(i);
            }
        }
    }

    /**
     * 首页的求购入口切换到求购标签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchFragment(MinaSwitchFragmentBus bus) {
        // Only the demand switch is handled here; other bus types are ignored.
        if (bus.getType() == MinaSwitchFragmentBus.SWITCH_DEMAND_FRAGMENT) {
            selectTab(1);
        }
    }
}
