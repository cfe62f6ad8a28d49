/*
 * Shows one comment as a name line and a content line inside a circle post's comment list, and
 * posts an empty CircleCommentBus when the name is tapped. Binding keeps no reference to the
 * comment, so the tap cannot say which comment it came from.
 */
package com.callevo.filament.adapter.circle;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callevo.filament.R;
import com.callevo.filament.bus.CircleCommentBus;
import com.callevo.filament.entity.circle.CircleCommentBean;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.NoDoubleClickUtils;

import org.greenrobot.eventbus.EventBus;

public class CircleItemCommentViewHolder extends BaseRecyclerViewHolder<CircleCommentBean> implements View.OnClickListener {

    private final TextView mTvRealname;
    private final TextView mTvContent;

    public CircleItemCommentViewHolder(@NonNull View itemView) {
        super(itemView);
        mTvRealname = itemView.findViewById(R.id.id_tv_realname);
        mTvRealname.setOnClickListener(this);
        mTvContent = itemView.findViewById(R.id.id_tv_content);
    }

    @Override
    public void setEntityView(CircleCommentBean entity) {
        // A colon is appended to the name, so a userName of abc appears as "abc:" ahead of the
        // content.
        mTvRealname.setText(entity.getUserName() + ":");
        mTvContent.setText(entity.getContent());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_realname:
                if (NoDoubleClickUtils.isDoubleClick()) { // 快速点击判断
                    return;
                }
                EventBus.getDefault().post(new CircleCommentBus());
                break;

        }
    }
}
