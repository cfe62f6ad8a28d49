/*
 * Binds one ManufacturerPictureBean into a list row. The constructor looks up an image view and a
 * text view once, and each bind call loads the bean's picture through ImageLoaderManager and shows
 * the bean's text with it.
 */
package com.callevo.filament.adapter.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callevo.filament.R;
import com.callevo.filament.entity.businesscard.ManufacturerPictureBean;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

public class ManufacturerPictureViewHolder extends BaseRecyclerViewHolder<ManufacturerPictureBean> {

    ImageView mIvPicture;
    TextView mTvText;

    public ManufacturerPictureViewHolder(@NonNull View itemView) {
        super(itemView);
        mIvPicture = itemView.findViewById(R.id.id_iv_picture);
        mTvText = itemView.findViewById(R.id.id_tv_text);
    }

    @Override
    public void setEntityView(ManufacturerPictureBean entity) {
        // The image request uses the row view's context, because the holder keeps no context of
        // its own.
        ImageLoaderManager.loadImage(itemView.getContext(), entity.getPic(), mIvPicture);
        mTvText.setText(entity.getText());
    }
}
