/*
 * Row holder for the circle list. It adds nothing to CircleAdministrationListViewHolder, so both
 * lists bind rows the same way.
 */
package com.callevo.filament.adapter.circle;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 圈子列表的一行:与管理列表的一行相同(头像、内容、图片、评论,分享/点赞/评论/删除)
 */
public class CircleListViewHolder extends CircleAdministrationListViewHolder {

    public CircleListViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
