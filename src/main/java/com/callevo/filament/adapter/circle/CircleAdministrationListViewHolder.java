/*
 * Shows one circle post as a management row and turns taps on its action areas into EventBus
 * messages. The constructor finds every child view once and wires the click listeners.
 * setEntityView fills the views from a CircleBean and keeps that bean in entity, which onClick
 * later reads when it posts a CircleListBus with a share, collect, comment or delete code.
 * Pictures and an optional video go into a three-column grid through CirclePictureRecyclerAdapter,
 * and tapping one opens ImagePreActivity. The post's comments go into a nested vertical list
 * through CircleItemCommentRecyclerAdapter.
 */
package com.callevo.filament.adapter.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callevo.filament.MainActivity;
import com.callevo.filament.R;
import com.callevo.filament.bus.CircleListBus;
import com.callevo.filament.entity.circle.CircleBean;
import com.callevo.filament.entity.circle.CircleCommentBean;
import com.callevo.filament.entity.user.UserDetailsBean;
import com.callevo.filament.ui.activity.other.ImagePreActivity;
import com.callevo.filament.utlis.DateUtils;
import com.callevo.filament.view.GridDividerItemDecoration;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleAdministrationListViewHolder extends BaseRecyclerViewHolder<CircleBean> implements View.OnClickListener {
    /**
     * Holds the bean from the last setEntityView call. onClick reads it, so a click only has a
     * post to report after the holder has been bound at least once.
     */
    private CircleBean entity;
    private final ImageView mIvHeadPortrait;
    private final ImageView mIvState;

    private final TextView mTvName;
    private final TextView mTvIdentity;
    private final TextView mTvAddress;
    private final TextView mTvContent;
    private final RecyclerView mRecyclerViewPicture;
    private final TextView mTvReleaseTime;
    private final LinearLayout mLlDelete;
    private final LinearLayout mLlGeneral;
    private final TextView mTvShareNum;
    private final LinearLayout mLlShare;
    private final ImageView mIvCollect;
    private final LinearLayout mLlCollect;
    private final TextView mTvCommentNum;
    private final TextView mTvCollectNum;
    private final LinearLayout mLlComment;
    private final RecyclerView mRecyclerViewCircleComment;
    private final LinearLayout mLlCircleComment;

    public CircleAdministrationListViewHolder(@NonNull View itemView) {
        super(itemView);
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mIvState = itemView.findViewById(R.id.id_iv_state);
        mTvName = itemView.findViewById(R.id.id_tv_name);
        mTvIdentity = itemView.findViewById(R.id.id_tv_identity);
        mTvAddress = itemView.findViewById(R.id.id_tv_address);
        mTvContent = itemView.findViewById(R.id.id_tv_content);
        mRecyclerViewPicture = itemView.findViewById(R.id.id_recycler_view_picture);
        mTvReleaseTime = itemView.findViewById(R.id.id_tv_release_time);
        mLlDelete = itemView.findViewById(R.id.id_ll_delete);
        mLlGeneral = itemView.findViewById(R.id.id_ll_general);
        mTvShareNum = itemView.findViewById(R.id.id_tv_share_num);
        mLlShare = itemView.findViewById(R.id.id_ll_share);
        mIvCollect = itemView.findViewById(R.id.id_iv_collect);
        mLlCollect = itemView.findViewById(R.id.id_ll_collect);
        mTvCommentNum = itemView.findViewById(R.id.id_tv_comment_num);
        mTvCollectNum = itemView.findViewById(R.id.id_tv_collect_num);
        mLlComment = itemView.findViewById(R.id.id_ll_comment);
        mRecyclerViewCircleComment = itemView.findViewById(R.id.id_recycler_view_circle_comment);
        mLlCircleComment = itemView.findViewById(R.id.id_ll_circle_comment);
        // Click listeners are attached only to the action containers that exist in the inflated
        // layout.
        if (mLlDelete != null) {
            mLlDelete.setOnClickListener(this);
        }
        if (mLlShare != null) {
            mLlShare.setOnClickListener(this);
        }
        if (mLlCollect != null) {
            mLlCollect.setOnClickListener(this);
        }
        if (mLlComment != null) {
            mLlComment.setOnClickListener(this);
        }

        // The grid layout manager is made once per holder and kept across rebinds; only the
        // adapter is replaced each time a post with pictures is bound.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);//创建布局管理
        mGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        if (mRecyclerViewPicture != null) {
            mRecyclerViewPicture.setLayoutManager(mGridLayoutManager);
        }
    }

    @Override
    public void setEntityView(CircleBean entity) {
        // Each view is set in both branches of every check below, because a recycled holder still
        // shows the previous post's state.
        this.entity = entity;
        LogUtils.i(entity.toString());
        // The delete area appears only when a user is loaded and the post's userId equals that
        // user's id. With no loaded user it stays hidden.
        UserDetailsBean mUserBean = MainActivity.getUserTypeBean();
        if (mUserBean != null) {
            String currentUserId = mUserBean.getData().getUserId();
            if (entity.getUserId().equals(currentUserId)) {
                mLlDelete.setVisibility(View.VISIBLE);
            } else {
                mLlDelete.setVisibility(View.GONE);
            }
        } else {
            mLlDelete.setVisibility(View.GONE);
        }

        // A post with an empty avatar falls back to the bundled icon_share_logo image.
        if (StringUtils.isNotEmpty(entity.getAvatar())) {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), entity.getAvatar(), mIvHeadPortrait, 5);
        } else {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), R.mipmap.icon_share_logo, mIvHeadPortrait, 5);
        }

        if (StringUtils.isNotEmpty(entity.getUserType())) {
            mTvIdentity.setText(entity.getUserType());
            mTvIdentity.setVisibility(View.VISIBLE);
        } else {
            mTvIdentity.setVisibility(View.GONE);
        }
        // 判断是否点赞
        if (entity.isCollect()) {
            // The holder never flips this icon itself when collect is tapped. The icon changes
            // only on a later setEntityView call with a bean whose isCollect differs.
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_collection_true, mIvCollect);
        } else {
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_collection_false, mIvCollect);
        }

        mTvName.setText(entity.getUserName());
        // An updateTime of 0 counts as unset and hides the date view.
        if (entity.getUpdateTime() != 0) {
            mTvReleaseTime.setText(DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
            mTvReleaseTime.setVisibility(View.VISIBLE);
        } else {
            mTvReleaseTime.setVisibility(View.GONE);
        }
        // Only status 1 shows icon_start_up; any other status value shows icon_shield.
        if (entity.getStatus() == 1) {
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_start_up, mIvState);
        } else {
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_shield, mIvState);
        }

        mTvContent.setText(entity.getTitle());
        mTvAddress.setText(entity.getDistrict());
        // The counts are wrapped in parentheses, so 3 collects show as "(3)".
        mTvCollectNum.setText("(" + entity.getCountCollect() + ")");
        mTvCommentNum.setText("(" + entity.getCountComment() + ")");

        String pictures = entity.getPic();
        String videoUrl = entity.getVideoUrl();
        // A video URL goes first in the comma list, so it becomes grid item 0. For example,
        // "v.mp4" and "a.jpg,b.jpg" give "v.mp4,a.jpg,b.jpg", three grid items; no pictures give "v.mp4".
        if (StringUtils.isNotEmpty(videoUrl)) {
            pictures = StringUtils.isNotEmpty(pictures) ? videoUrl + "," + pictures : videoUrl;
        }
        // With neither pictures nor a video, the grid is hidden and keeps whatever adapter it had
        // before.
        if (StringUtils.isNotEmpty(pictures)) {
            setCirclePictureRecyclerAdapter(pictures);
            mRecyclerViewPicture.setVisibility(View.VISIBLE);
        } else {
            mRecyclerViewPicture.setVisibility(View.GONE);
        }

        // The comment block starts hidden. If getComments() returns null, size() throws and the
        // catch keeps the block hidden; an empty list hides it as well.
        try {
            mLlCircleComment.setVisibility(View.GONE);
            List<CircleCommentBean> mList = entity.getComments();
            if (mList.size() > 0) {
                loadData(mList);
                mLlCircleComment.setVisibility(View.VISIBLE);
            } else {
                mLlCircleComment.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            mLlCircleComment.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the nested comment list. Every bind sets a fresh vertical LinearLayoutManager and a
     * new CircleItemCommentRecyclerAdapter over the given comments, so no adapter state carries
     * over from a recycled row.
     */
    private void loadData(List<CircleCommentBean> mList) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(itemView.getContext());//创建布局管理
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        if (mRecyclerViewCircleComment != null) {
            // 复用的条目只添加一次分割线
            if (mRecyclerViewCircleComment.getItemDecorationCount() == 0) {
                mRecyclerViewCircleComment.addItemDecoration(new GridDividerItemDecoration(itemView.getContext(), 10, false));
            }
            mRecyclerViewCircleComment.setLayoutManager(mLayoutManager);
        }

        CircleItemCommentRecyclerAdapter mAdapter = new CircleItemCommentRecyclerAdapter(itemView.getContext(), mList);
        mRecyclerViewCircleComment.setAdapter(mAdapter);
    }

    /**
     * Turns the comma list into grid items and wires up the preview. String.split drops trailing
     * empty pieces but keeps leading and middle ones, so the loop below removes those. For
     * example, "a.jpg,,b.jpg" splits into three pieces and leaves ["a.jpg", "b.jpg"].
     */
    private void setCirclePictureRecyclerAdapter(String pictures) {
        List<String> pieces = Arrays.asList(pictures.split(","));//数组转集合
        ArrayList<String> pictureList = new ArrayList<>(pieces);  //数组转的集合不能移除元素,这里转成ArrayList再移除为空的照片

        //遍历集合,移除空对象
        for (Iterator<String> iterator = pictureList.iterator(); iterator.hasNext(); ) {
            String value = iterator.next();
            if (StringUtils.isEmpty(value)) {
                //通过 Iterator 的 remove 方法来删除列表里的元素,就不会有问题
                iterator.remove();
            }
        }
        CirclePictureRecyclerAdapter mAdapter = new CirclePictureRecyclerAdapter(itemView.getContext(), pictureList);
        mRecyclerViewPicture.setAdapter(mAdapter);
        // The tap position indexes the filtered list sent as imageList. When a video is present,
        // position 0 is the video URL and the pictures start at 1.
        mAdapter.setOnItemClickListener((v, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            bundle.putStringArrayList("imageList", pictureList);
            UiManager.startActivity(itemView.getContext(), ImagePreActivity.class, bundle);
        });
    }

    /**
     * Each action tap is dropped when NoDoubleClickUtils.isDoubleClick() returns true. Otherwise a
     * CircleListBus carrying the bound post and one action code is posted to the default EventBus,
     * and whichever subscriber handles it does the share, collect, comment or delete work. Taps on
     * other views match no case and do nothing beyond the log line.
     */
    @Override
    public void onClick(View v) {
        LogUtils.i(entity.toString());
        switch (v.getId()) {
            case R.id.id_ll_share:// 分享
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, CircleListBus.CIRCLE_SHARE));
                break;
            case R.id.id_ll_collect:// 点赞
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, CircleListBus.CIRCLE_COLLECT));
                break;
            case R.id.id_ll_comment:// 评论
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, CircleListBus.CIRCLE_COMMENT));
                break;
            case R.id.id_ll_delete:// 删除
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, CircleListBus.CIRCLE_DELETE));
                break;
        }
    }
}
