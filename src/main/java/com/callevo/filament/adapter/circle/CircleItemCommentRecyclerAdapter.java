/*
 * Builds the rows of the comment list nested in CircleAdministrationListViewHolder. Each row
 * inflates item_circle_list_details_comment into a CircleItemCommentViewHolder, and
 * BaseRecyclerViewAdapter keeps the comment list and the context.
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

public class CircleItemCommentRecyclerAdapter extends BaseRecyclerViewAdapter<CircleItemCommentViewHolder, CircleCommentBean> {

    public CircleItemCommentRecyclerAdapter(Context context, List<CircleCommentBean> mEntityList) {
        super(context, mEntityList);
    }

    @NonNull
    @Override
    public CircleItemCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with no parent ViewGroup, the same way as in
        // CircleCommentRecyclerAdapter.
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_list_details_comment, null);
        return new CircleItemCommentViewHolder(view);
    }
}
