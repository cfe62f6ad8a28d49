// Stand-in for the radish framelibrary's BaseActivity: an AppCompatActivity that sets its layout,
// binds the ButterKnife views and runs the init* hooks in a fixed order.
package com.radish.framelibrary.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mActivity;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        initBundle();
        setContentView(initLayout());
        unbinder = ButterKnife.bind(this);
        initView();
        initTitle();
        initData();
        initListener();
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /** Whether this screen receives EventBus events (@Subscribe methods). */
    protected boolean registerEventBus() {
        return false;
    }

    protected abstract int initLayout();

    protected void initBundle() {
    }

    protected void initView() {
    }

    protected void initTitle() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }
}
