/*
 * Binds HomePageFragment's views from the inflated layout, wires ten clickable views to the
 * fragment's single onClick handler, and undoes both on unbind. The constructor writes fourteen
 * view fields straight into the fragment, so those fields can be used only after construction and
 * are null again after unbind. The clickable views are also kept in this binder's own fields,
 * because unbind needs them to remove the listeners and most of them are not stored in the
 * fragment. The constructor must have run before unbind is called.
 */
package com.callevo.filament.ui.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.filament.R;
import com.callevo.filament.view.AutoPollRecyclerView;
import com.radish.framelibrary.banner.BannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private HomePageFragment target;

  /**
   * This and the following nine fields hold the click sources so unbind can detach their
   * listeners. Of these, only the video layout is also written into the fragment.
   */
  private View mLlCircleView;

  private View mLlSupplyView;

  private View mLlDemandView;

  private View mLlInformationView;

  private View mLlMoreSupplyView;

  private View mLlMoreEconomicDataView;

  private View mLlMoreDemandView;

  private View mLlMoreBusinessCarView;

  private View mIvCustomerServiceView;

  private View mLlVideoView;

  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // Scratch reference, reused for each clickable view in turn.
    View view;
    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // class. A layout edit that drops or retypes a view therefore fails here, at bind time, rather
    // than later.
    target.mBannerViewHomePage = Utils.findRequiredViewAsType(source, R.id.id_banner_view_home_page, "field 'mBannerViewHomePage'", BannerView.class);
    target.mSmartRefreshLayoutHomePage = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_home_page, "field 'mSmartRefreshLayoutHomePage'", SmartRefreshLayout.class);
    // The auto-scrolling list is looked up under id_tv_old_express_news, so the layout must
    // declare that id as an AutoPollRecyclerView for the cast to succeed.
    target.mAutoPollRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_tv_old_express_news, "field 'mAutoPollRecyclerView'", AutoPollRecyclerView.class);
    target.mRecyclerViewOffer = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_offer, "field 'mRecyclerViewOffer'", AutoPollRecyclerView.class);
    target.mRecyclerViewHomeBusinessCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_home_business_car, "field 'mRecyclerViewHomeBusinessCard'", RecyclerView.class);
    target.mLlHomeSupply = Utils.findRequiredViewAsType(source, R.id.id_ll_home_supply, "field 'mLlHomeSupply'", LinearLayout.class);
    target.mRecyclerViewSupply = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply, "field 'mRecyclerViewSupply'", RecyclerView.class);
    target.mLlHomeDemand = Utils.findRequiredViewAsType(source, R.id.id_ll_home_demand, "field 'mLlHomeDemand'", LinearLayout.class);
    target.mRecyclerViewDemand = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_demand, "field 'mRecyclerViewDemand'", RecyclerView.class);
    target.mRecyclerViewEconomicData = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_economic_data, "field 'mRecyclerViewEconomicData'", RecyclerView.class);
    target.mLlOldExpressNews = Utils.findRequiredViewAsType(source, R.id.id_ll_old_express_news, "field 'mLlOldExpressNews'", LinearLayout.class);
    target.mLlEconomicData = Utils.findRequiredViewAsType(source, R.id.id_ll_economic_data, "field 'mLlEconomicData'", LinearLayout.class);
    target.mLlHomeBusinessCar = Utils.findRequiredViewAsType(source, R.id.id_ll_home_business_car, "field 'mLlHomeBusinessCar'", LinearLayout.class);
    // For views bound only for clicks, the description string names the handler rather than a
    // field. It appears only in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.id_ll_circle, "method 'onClick'");
    mLlCircleView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released. Every view forwards to the same target.onClick, which has to tell the sources
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply, "method 'onClick'");
    mLlSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_demand, "method 'onClick'");
    mLlDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_information, "method 'onClick'");
    mLlInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_more_supply, "method 'onClick'");
    mLlMoreSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_more_economic_data, "method 'onClick'");
    mLlMoreEconomicDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_more_demand, "method 'onClick'");
    mLlMoreDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_more_business_car, "method 'onClick'");
    mLlMoreBusinessCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_customer_service, "method 'onClick'");
    mIvCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The video layout is both a field and a click source. It is looked up once, cast for the
    // fragment's field, and then given the same forwarding listener as the others.
    view = Utils.findRequiredView(source, R.id.id_ll_video, "field 'mLlVideo' and method 'onClick'");
    target.mLlVideo = Utils.castView(view, R.id.id_ll_video, "field 'mLlVideo'", LinearLayout.class);
    mLlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the binder's own reference can be cleared before the fragment's fields
    // are.
    HomePageFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be released while the fragment object
    // itself lives on.
    target.mBannerViewHomePage = null;
    target.mSmartRefreshLayoutHomePage = null;
    target.mAutoPollRecyclerView = null;
    target.mRecyclerViewOffer = null;
    target.mRecyclerViewHomeBusinessCard = null;
    target.mLlHomeSupply = null;
    target.mRecyclerViewSupply = null;
    target.mLlHomeDemand = null;
    target.mRecyclerViewDemand = null;
    target.mRecyclerViewEconomicData = null;
    target.mLlOldExpressNews = null;
    target.mLlEconomicData = null;
    target.mLlVideo = null;
    target.mLlHomeBusinessCar = null;

    // Each listener is removed before its view reference is dropped. Every listener captures the
    // fragment, so a view that kept its listener could still call into the fragment.
    mLlCircleView.setOnClickListener(null);
    mLlCircleView = null;
    mLlSupplyView.setOnClickListener(null);
    mLlSupplyView = null;
    mLlDemandView.setOnClickListener(null);
    mLlDemandView = null;
    mLlInformationView.setOnClickListener(null);
    mLlInformationView = null;
    mLlMoreSupplyView.setOnClickListener(null);
    mLlMoreSupplyView = null;
    mLlMoreEconomicDataView.setOnClickListener(null);
    mLlMoreEconomicDataView = null;
    mLlMoreDemandView.setOnClickListener(null);
    mLlMoreDemandView = null;
    mLlMoreBusinessCarView.setOnClickListener(null);
    mLlMoreBusinessCarView = null;
    mIvCustomerServiceView.setOnClickListener(null);
    mIvCustomerServiceView = null;
    mLlVideoView.setOnClickListener(null);
    mLlVideoView = null;
  }
}
