/*
 * Shows one notice title in a single text view, with two ideographic spaces put in front of the
 * title as an indent.
 */
package com.callevo.filament.adapter.mine;

import android.view.View;
import android.widget.TextView;

import com.callevo.filament.R;
import com.callevo.filament.entity.advertisement.NoticeBean;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;

public class NoticeNewsViewHolder extends BaseRecyclerViewHolder<NoticeBean> {

    TextView mTvNotice;

    public NoticeNewsViewHolder(View view) {
        super(view);
        // The text view is looked up once here and reused on every rebind.
        mTvNotice = view.findViewById(R.id.id_tv_notice);
    }

    @Override
    public void setEntityView(NoticeBean entity) {
        mTvNotice.setText("　　"+entity.getTitle());
    }
}
