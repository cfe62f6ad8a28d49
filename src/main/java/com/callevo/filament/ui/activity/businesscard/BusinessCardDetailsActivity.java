/*
 * Shows one company's business card. It takes the user id and an already fetched card detail from
 * the launching intent, fills the header views from that detail, and puts four fragments under
 * tabs in a ViewPager. The header and the introduction tab read from the same cardDetail, while
 * the supply, demand and supply-demand tabs get only the user id. userId and cardDetail are
 * protected so a subclass can add more content from the same detail.
 */
package com.callevo.filament.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.callevo.filament.R;
import com.callevo.filament.base.MyBaseActivity;
import com.callevo.filament.entity.businesscard.CardDetailBean;
import com.callevo.filament.ui.fragment.card.CardDemandFragment;
import com.callevo.filament.ui.fragment.card.CardEnterpriseIntroductionFragment;
import com.callevo.filament.ui.fragment.card.CardSupplyDemandFragment;
import com.callevo.filament.ui.fragment.card.CardSupplyFragment;
import com.callevo.filament.view.TitleBuilderView;
import com.google.android.material.tabs.TabLayout;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

/**
 * 名片详情：企业信息，下方为企业介绍、供应、采购、供求四个标签页
 */
public class BusinessCardDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Tab titles, indexed by the same position as the fragments array in initData; the two must
     * keep the same order and length.
     */
    private static final String[] TITLES = {"企业介绍", "供应", "采购", "供求"};

    ImageView mIvHeadPortrait;
    TextView mTvCompanyName;
    TextView mTvName;
    TextView mTvAddress;
    /**
     * Left untouched by this class; PowerfulDetailsActivity fills it with the company pictures and
     * makes it visible.
     */
    RecyclerView mRecyclerViewPicture;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    protected String userId;
    protected CardDetailBean.DataBean cardDetail;

    @Override
    protected void initBundle() {
        userId = getIntent().getStringExtra("userId");
        // The launcher must put a CardDetailBean under "cardDetailBean"; the cast and the getData
        // call assume it is there, and initView reads the result.
        cardDetail = ((CardDetailBean) getIntent().getSerializableExtra("cardDetailBean")).getData();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_business_card_details;
    }

    @Override
    protected void initView() {
        mIvHeadPortrait = findViewById(R.id.id_iv_head_portrait);
        mTvCompanyName = findViewById(R.id.id_tv_company_name);
        mTvName = findViewById(R.id.id_tv_name);
        mTvAddress = findViewById(R.id.id_tv_address);
        mRecyclerViewPicture = findViewById(R.id.id_recycler_view_picture);
        mTabLayout = findViewById(R.id.id_tab_layout);
        mViewPager = findViewById(R.id.id_view_pager);
        ImageLoaderManager.loadRoundImage(mActivity, cardDetail.getHeadPortrait(), mIvHeadPortrait, 5);
        mTvCompanyName.setText(cardDetail.getCompanyName());
        // Name and identity share one line, separated by two spaces.
        mTvName.setText(cardDetail.getUserName() + "  " + cardDetail.getUserType());
        mTvAddress.setText(cardDetail.getDistrict());
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("企业名片")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        Fragment[] fragments = {
                new CardEnterpriseIntroductionFragment(cardDetail.getCompanyName(), cardDetail.getEnterpriseIntroduction(), cardDetail.getPhone()),
                new CardSupplyFragment(userId),
                new CardDemandFragment(userId),
                new CardSupplyDemandFragment(userId)};
        // 四个标签页同时保留
        mViewPager.setOffscreenPageLimit(fragments.length - 1);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed; the other
        // kept pages stay merely started.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        // The only listener registered here is the title bar's back image, so any click closes the
        // screen.
        finish();
    }
}
