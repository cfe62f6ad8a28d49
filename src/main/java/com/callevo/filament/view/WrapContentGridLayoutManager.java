/*
 * GridLayoutManager subclass that adds no behaviour and exposes only the context and span-count
 * constructor, which yields a vertical grid.
 */
package com.callevo.filament.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 网格布局管理器
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
