/*
 * Adapter whose only own work is building holders. Each row inflates item_circle_details_comment
 * and is wrapped in a CircleCommentViewHolder, while BaseRecyclerViewAdapter keeps the comment
 * list and the context.
 */
package com.callevo.filament.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.callevo.filament.R;
import com.callevo.filament.entity.circle.CircleCommentBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class CircleCommentRecyclerAdapter extends BaseRecyclerViewAdapter<CircleCommentViewHolder, CircleCommentBean> {

    public CircleCommentRecyclerAdapter(Context context, List<CircleCommentBean> mEntityList) {
        super(context, mEntityList);
    }

    @NonNull
    @Override
    public CircleCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Here the row is inflated with no parent ViewGroup, unlike the circle list adapters,
        // which pass the parent with attachToRoot false.
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_details_comment, null);
        return new CircleCommentViewHolder(view);
    }
}
