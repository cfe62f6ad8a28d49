/*
 * Fills one home-page listing row from a SupplyDemandBean, choosing between two layouts by supply
 * type. Supply entries get a red HTML label, a thumbnail of the first media item with a play
 * overlay when that item is a video, and supply wording. Any other type hides the thumbnail area
 * and uses purchase wording. Both branches then set the date, the pinned marker and the category.
 * Holders are recycled, so each branch sets every visibility it relies on.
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

/**
 * Desc  :首页的供应商和采购的ViewHolder
 */

public class HomeSupplyDemandViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {

    /**
     * Container for the thumbnail and overlay; shown only for supply entries.
     */
    private RelativeLayout mRlSupplyImg;
    private ImageView mIvSupplyImg;
    /**
     * Overlay shown only when the first media item is classed as video.
     */
    private ImageView mIvSuspend;
    private TextView mTvTitle;
    private TextView mTvClassification;
    private TextView mTvNumber;
    private TextView mTvAddress;
    private TextView mTvTime;
    /**
     * Pinned marker, shown in place of the date.
     */
    private TextView mTvTop;

    public HomeSupplyDemandViewHolder(View itemView) {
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
    public void setEntityView(SupplyDemandBean t) {
        String title;
        //供应商为2
        if ("2".equals(t.getSupplyType())) {
            //标题
            title = "<<font color=\"#FF3F2F\">【供应】</font>：" + t.getTitle();
            // fromHtml parses the font tag, so only the label renders in red and the title text
            // follows it.
            mTvTitle.setText(Html.fromHtml(title));


            String pic = t.getPic();
            String videoUrl = t.getVideoUrl();
            String pictures;
            // Putting the video first makes it the thumbnail source, e.g. videoUrl "a.mp4" and pic
            // "b.jpg,c.jpg" give "a.mp4,b.jpg,c.jpg", so strings[0] is "a.mp4".
            if (StringUtils.isNotEmpty(videoUrl)) {
                pictures = videoUrl + "," + pic;
            } else {
                pictures = pic;
            }

            //判断是否为空
            if (StringUtils.isNotEmpty(pictures)) {
                //把图片转换为集合
                String[] strings = pictures.split(",");
                // Only the first media item is used here; the remaining split entries are ignored.
                ImageLoaderManager.loadImage(itemView.getContext(), strings[0], mIvSupplyImg);
                String fileType = FormatUtils.getFileType(strings[0]);
                if ("video".equals(fileType)) {
                    mIvSuspend.setVisibility(View.VISIBLE);
                } else {
                    mIvSuspend.setVisibility(View.GONE);
                }
            } else {

                // With no media, the overlay is hidden and the logo replaces any thumbnail left
                // over from a recycled row.
                mIvSuspend.setVisibility(View.GONE);
                ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_share_logo, mIvSupplyImg);
            }
            // The image container is made visible on every supply bind.
            mRlSupplyImg.setVisibility(View.VISIBLE);

            //地址
            mTvAddress.setText("地址：" + t.getDistrict());
            //数量/单位
            if (StringUtils.isEmpty(t.getCount())) {
                // An empty count shows only the label; otherwise the unit is appended with no
                // separator, e.g. count "100" and unit "kg" give the label followed by "100kg".
                mTvNumber.setText("供应数量：");
            } else {
                if (StringUtils.isNotEmpty(t.getUnit())) {
                    mTvNumber.setText("供应数量：" + t.getCount() + t.getUnit());
                } else {
                    mTvNumber.setText("供应数量：" + t.getCount());
                }
            }

        } else {
            // Any supply type other than "2", including null, takes this purchase branch.
            mRlSupplyImg.setVisibility(View.GONE);
            //标题
            title = "<<font color=\"#FF3F2F\">【采购】</font>：" + t.getTitle();
            mTvTitle.setText(Html.fromHtml(title));

            mTvAddress.setText("收货地址：" + t.getDistrict());
            if (StringUtils.isEmpty(t.getCount())) {
                mTvNumber.setText("采购数量：");
            } else {
                if (StringUtils.isNotEmpty(t.getUnit())) {
                    mTvNumber.setText("采购数量：" + t.getCount() + t.getUnit());
                } else {
                    mTvNumber.setText("采购数量：" + t.getCount());
                }
            }
        }
        // Set even on pinned rows, so the text is already correct when a later bind shows the date
        // again.
        mTvTime.setText(DateUtils.convertToString(t.getUpdateTime(),"yyyy-MM-dd"));
        // Both views are toggled every time, so a recycled row never shows both the marker and the
        // date, or neither.
        if (t.isTop()) {
            mTvTop.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.GONE);
        } else {
            mTvTop.setVisibility(View.GONE);
            mTvTime.setVisibility(View.VISIBLE);
        }
        mTvClassification.setText("分类：" + t.getCategoryDesc());
    }
}
