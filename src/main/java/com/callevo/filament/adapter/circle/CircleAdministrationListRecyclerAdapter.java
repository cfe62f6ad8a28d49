/*
 * Adapter for the circle administration list. Its only own work is building holders: it inflates
 * item_layout_circle_administration_list and wraps the view in a
 * CircleAdministrationListViewHolder, while BaseRecyclerViewAdapter keeps the entity list and the
 * context.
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

public class CircleAdministrationListRecyclerAdapter extends BaseRecyclerViewAdapter<CircleAdministrationListViewHolder, CircleBean> {

    public CircleAdministrationListRecyclerAdapter(Context context, List<CircleBean> mEntityList) {
        super(context, mEntityList);
    }

    @NonNull
    @Override
    public CircleAdministrationListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its XML layout params from
        // the RecyclerView and leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_circle_administration_list, parent, false);
        return new CircleAdministrationListViewHolder(view);
    }
}
