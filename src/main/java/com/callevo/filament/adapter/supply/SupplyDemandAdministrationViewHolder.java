/*
 * Binds one entry in the management list: a supply or purchase row like the other holders, plus a
 * status icon. Supply type "2" shows the supply flag, the supply label, and a thumbnail of the
 * first media item with a play overlay for video. Any other type shows the demand flag, hides the
 * thumbnail area and uses purchase wording. After the branch, the date, category and status icon
 * are set for every entry, so a recycled row keeps nothing from its previous entry.
 */
package com.callevo.filament.adapter.supply;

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

public class SupplyDemandAdministrationViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {
    private RelativeLayout mRlSupplyImg;
    private ImageView mIvSupplyImg;
    private ImageView mIvSuspend;
    /**
     * Status icon, rebound on every call from getStatus.
     */
    private ImageView mIvState;
    private TextView mTvTitle;
    private ImageView mIvTitle;
    private TextView mTvClassification;
    private TextView mTvNumber;
    private TextView mTvAddress;
    private TextView mTvTime;

    public SupplyDemandAdministrationViewHolder(View itemView) {
        super(itemView);

        mRlSupplyImg = itemView.findViewById(R.id.id_rl_supplyImg);
        mIvSupplyImg = itemView.findViewById(R.id.id_iv_supplyImg);
        mIvSuspend = itemView.findViewById(R.id.id_iv_suspend);
        mIvState = itemView.findViewById(R.id.id_iv_state);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mIvTitle = itemView.findViewById(R.id.id_iv_title);
        mTvClassification = itemView.findViewById(R.id.id_tv_classification);
        mTvNumber = itemView.findViewById(R.id.id_tv_number);
        mTvAddress = itemView.findViewById(R.id.id_tv_address);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
    }

    @Override
    public void setEntityView(SupplyDemandBean t) {
        String title;
        //供应商为2
        if ("2".equals(t.getSupplyType())) {
            //标题
            title = "【供应】" + t.getTitle();
            mTvTitle.setText(title);

            // The flag image is reloaded on every bind, because the same holder may next show a
            // purchase entry.
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_supply_flag, mIvTitle);

            String pic = t.getPic();
            String videoUrl = t.getVideoUrl();
            String pictures;
            // A non-empty video URL goes first, so it becomes the thumbnail, e.g. "v.mp4" and
            // "a.jpg,b.jpg" give "v.mp4,a.jpg,b.jpg".
            if (StringUtils.isNotEmpty(videoUrl)) {
                pictures = videoUrl + "," + pic;
            } else {
                pictures = pic;
            }

            //判断是否为空
            if (StringUtils.isNotEmpty(pictures)) {
                //把图片转换为集合
                String[] strings = pictures.split(",");
                // Only the first split entry is displayed; the rest are not used in this row.
                ImageLoaderManager.loadImage(itemView.getContext(), strings[0], mIvSupplyImg);
                String fileType = FormatUtils.getFileType(strings[0]);
                if ("video".equals(fileType)) {
                    mIvSuspend.setVisibility(View.VISIBLE);
                } else {
                    mIvSuspend.setVisibility(View.GONE);
                }
            } else {

                // With no media, the overlay is hidden and the logo fills the thumbnail, so no
                // stale image stays on a recycled row.
                mIvSuspend.setVisibility(View.GONE);
                ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_share_logo, mIvSupplyImg);
            }
            // Re-shown on each supply bind, because a previous purchase bind may have hidden it.
            mRlSupplyImg.setVisibility(View.VISIBLE);

            //地址
            mTvAddress.setText("地址：" + t.getDistrict());
            //数量/单位
            if (StringUtils.isEmpty(t.getCount())) {
                // An empty count leaves only the label; otherwise count and unit are joined
                // directly, e.g. "20" and "kg" give "20kg".
                mTvNumber.setText("供应数量：");
            } else {
                if (StringUtils.isNotEmpty(t.getUnit())) {
                    mTvNumber.setText("供应数量：" + t.getCount() + t.getUnit());
                } else {
                    mTvNumber.setText("供应数量：" + t.getCount());
                }
            }

        } else {
            // Covers every supply type other than "2", including null.
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_demand_flag, mIvTitle);

            mRlSupplyImg.setVisibility(View.GONE);
            //标题
            title = "【采购】" + t.getTitle();
            mTvTitle.setText(title);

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
        // Filled for both entry kinds, because this holder has no pinned marker to replace the
        // date.
        mTvTime.setText(DateUtils.convertToString(t.getUpdateTime(), "yyyy-MM-dd"));
        mTvClassification.setText("分类：" + t.getCategoryDesc());

        // A status of exactly 1 loads icon_start_up; any other value loads icon_shield.
        if(t.getStatus()==1){
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_start_up, mIvState);
        }else{
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_shield, mIvState);
        }
    }
}
