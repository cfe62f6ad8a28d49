/*
 * Connects SupplyListActivity's six view fields to views in its layout and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup throws an
 * exception naming the field if its view is missing or has another type, so binding fails at once
 * rather than leaving a null field.
 */
package com.callevo.filament.ui.activity.supply;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.callevo.filament.R;
import com.callevo.filament.view.AutoPollRecyclerView;
import com.callevo.filament.view.ClearWriteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SupplyListActivity_ViewBinding implements Unbinder {
  private SupplyListActivity target;

  @UiThread
  public SupplyListActivity_ViewBinding(SupplyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyListActivity_ViewBinding(SupplyListActivity target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    target.mRecyclerViewSeek = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_demand_supply, "field 'mRecyclerViewSeek'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_demand_supply, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTabSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_tab_supply_demand, "field 'mTabSupplyDemand'", TabLayout.class);
    target.mLlOldExpressNews = Utils.findRequiredViewAsType(source, R.id.id_ll_old_express_news, "field 'mLlOldExpressNews'", LinearLayout.class);
    target.mAutoPollRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_tv_old_express_news, "field 'mAutoPollRecyclerView'", AutoPollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyListActivity target = this.target;
    // A second unbind is an error rather than a no-op, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views once it is unbound.
    target.mEtSearch = null;
    target.mRecyclerViewSeek = null;
    target.mSmartRefreshLayout = null;
    target.mTabSupplyDemand = null;
    target.mLlOldExpressNews = null;
    target.mAutoPollRecyclerView = null;
  }
}
