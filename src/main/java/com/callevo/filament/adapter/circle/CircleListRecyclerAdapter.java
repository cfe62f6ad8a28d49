/*
 * Adapter for the circle list. Its only own work is building holders: it inflates
 * item_layout_circle_list and wraps the view in a CircleListViewHolder, while
 * BaseRecyclerViewAdapter keeps the entity list and the context.
 */
package com.callevo.filament.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.callevo.filament.R;
import com.callevo.filament.entity.circle.CircleBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class CircleListRecyclerAdapter extends BaseRecyclerViewAdapter<CircleListViewHolder, CircleBean> {

    public CircleListRecyclerAdapter(Context context, List<CircleBean> mEntityList) {
        super(context, mEntityList);
    }

    @NonNull
    @Override
    public CircleListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row takes RecyclerView layout
        // params without being attached here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_circle_list, parent, false);
        return new CircleListViewHolder(view);
    }
}
