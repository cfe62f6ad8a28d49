/*
 * Binds one supply or purchase entry to a list row. When the supply type is "2" the row is
 * labelled as supply and shows a thumbnail taken from the first media URL, with a play overlay if
 * that URL is a video. Any other type is labelled as purchase and hides the image area. Both kinds
 * then share the quantity, address, date or pinned badge, and category text.
 */
package com.callevo.filament.adapter.supply;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevo.filament.R;
import com.callevo.filament.entity.supply.SupplyDemandBean;
import com.callevo.filament.utlis.DateUtils;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.FormatUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

public class SupplyDemandViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {

    private final TextView mTvTitle;
    private final TextView mTvClassification;
    private final TextView mTvNumber;
    private final TextView mTvAddress;
    private final TextView mTvTime;
    /**
     * Play overlay shown over the thumbnail only when the first media entry is classified as a
     * video.
     */
    private final ImageView mIvSuspend;
    /**
     * Container for the thumbnail; it is visible for supply rows and hidden for purchase rows.
     */
    private final RelativeLayout mRlSupplyImg;
    private final ImageView mIvSupplyImg;
    private final TextView mTvTop;

    public SupplyDemandViewHolder(View itemView) {
        super(itemView);

        mRlSupplyImg = itemView.findViewById(R.id.id_rl_supplyImg);

        mIvSupplyImg = itemView.findViewById(R.id.id_iv_supplyImg);
        mIvSuspend = itemView.findViewById(R.id.id_iv_suspend);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mTvClassification = itemView.findViewById(R.id.id_tv_classification);
        mTvNumber = itemView.findViewById(R.id.id_tv_number);
        mTvAddress = itemView.findViewById(R.id.id_tv_address);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
        mTvTop = itemView.findViewById(R.id.id_tv_top);
    }

    @Override
    public void setEntityView(SupplyDemandBean entity) {
        String title;
        // Calling equals on the literal means a null supply type takes the purchase branch instead
        // of throwing.
        if ("2".equals(entity.getSupplyType())) {
            title = "<<font color=\"#FF3F2F\">【供应】</font>：" + entity.getTitle();
            mTvTitle.setText(Html.fromHtml(title));

            String pic = entity.getPic();
            String videoUrl = entity.getVideoUrl();

            // a video, if present, is shown before the pictures
            if(StringUtils.isNotEmpty(videoUrl)){
                // With videoUrl "v.mp4" and pic "a.jpg,b.jpg" this gives "v.mp4,a.jpg,b.jpg", so
                // the video becomes the first and displayed entry.
                pic = videoUrl + "," + pic;
            }

            if (StringUtils.isNotEmpty(pic)) {
                // Only the first comma-separated entry is used for the thumbnail and the video
                // check.
                String[] strings = pic.split(",");
                ImageLoaderManager.loadImage(itemView.getContext(),strings[0],mIvSupplyImg);

                String fileType = FormatUtils.getFileType(strings[0]);

                // Every branch sets the overlay's visibility explicitly, because a reused row may
                // still show the overlay from a previous entry.
                if("video".equals(fileType)){
                    mIvSuspend.setVisibility(View.VISIBLE);
                }else{
                    mIvSuspend.setVisibility(View.GONE);
                }
            } else {
                mIvSuspend.setVisibility(View.GONE);
                // With no media at all, the app logo is loaded as a placeholder so the reused
                // image view does not keep an old picture.
                ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_share_logo, mIvSupplyImg);
            }
            mRlSupplyImg.setVisibility(View.VISIBLE);

            mTvAddress.setText("地址：" + entity.getDistrict());
            // An empty count leaves only the label. Otherwise the unit is appended with no space,
            // so count "10" with unit "kg" shows "供应数量：10kg".
            if (StringUtils.isEmpty(entity.getCount())) {
                mTvNumber.setText("供应数量：");
            } else {
                if (StringUtils.isNotEmpty(entity.getUnit())) {
                    mTvNumber.setText("供应数量：" + entity.getCount() + entity.getUnit());
                } else {
                    mTvNumber.setText("供应数量：" + entity.getCount());
                }
            }
        } else {
            // The image area must be hidden here, since a recycled row may have last shown a
            // supply entry.
            mRlSupplyImg.setVisibility(View.GONE);

            title = "<<font color=\"#FF3F2F\">【采购】</font>：" + entity.getTitle();
            mTvTitle.setText(Html.fromHtml(title));

            mTvAddress.setText("收货地址：" + entity.getDistrict());
            // Same quantity rules as the supply branch, with the purchase label: an empty count
            // shows only the label, and the unit is appended directly when present.
            if (StringUtils.isEmpty(entity.getCount())) {
                mTvNumber.setText("采购数量：");
            } else {
                if (StringUtils.isNotEmpty(entity.getUnit())) {
                    mTvNumber.setText("采购数量：" + entity.getCount() + entity.getUnit());
                } else {
                    mTvNumber.setText("采购数量：" + entity.getCount());
                }
            }
        }

        // The update time is formatted as year-month-day. It is set even for pinned entries, whose
        // date view is then hidden.
        mTvTime.setText(DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
        // Pinned entries show the top badge in place of the date. Both views are set on each bind
        // because rows are reused.
        if(entity.isTop()){
            mTvTop.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.GONE);
        }else{
            mTvTop.setVisibility(View.GONE);
            mTvTime.setVisibility(View.VISIBLE);
        }

        mTvClassification.setText("分类：" + entity.getCategoryDesc());
    }
}
