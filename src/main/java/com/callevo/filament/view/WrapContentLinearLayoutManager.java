/*
 * LinearLayoutManager subclass that only forwards the context constructor. It starts vertical
 * unless the caller changes the orientation.
 */
package com.callevo.filament.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 列表布局管理器
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }
}
