/*
 * Binds six views of an InformationListActivity to its fields by layout id, and clears those
 * fields again on unbind. Each lookup is required: Utils.findRequiredViewAsType fails when the id
 * is missing or the view has another type, and the quoted field name appears in the error. A
 * binder serves one activity and can be unbound only once.
 */
package com.callevo.filament.ui.activity.information;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.callevo.filament.R;
import com.callevo.filament.view.AutoPollRecyclerView;
import com.callevo.filament.view.ClearWriteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value here marks the binding as
   * released.
   */
  private InformationListActivity target;

  public InformationListActivity_ViewBinding(InformationListActivity target) {
    // With no root view given, the search runs over the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InformationListActivity_ViewBinding(InformationListActivity target, View source) {
    this.target = target;

    target.mRecyclerViewOffer = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_offer, "field 'mRecyclerViewOffer'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_offer, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTabInformation = Utils.findRequiredViewAsType(source, R.id.id_tab_information, "field 'mTabInformation'", TabLayout.class);
    target.mLlOldExpressNews = Utils.findRequiredViewAsType(source, R.id.id_ll_old_express_news, "field 'mLlOldExpressNews'", LinearLayout.class);
    // The AutoPollRecyclerView field is looked up under the id id_tv_old_express_news; the cast is
    // checked, so the layout entry must be that class or a subclass of it.
    target.mAutoPollRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_tv_old_express_news, "field 'mAutoPollRecyclerView'", AutoPollRecyclerView.class);
  }

  @Override
  public void unbind() {
    InformationListActivity target = this.target;
    // A second unbind() on the same binder throws here rather than silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewOffer = null;
    target.mEtSearch = null;
    target.mSmartRefreshLayout = null;
    target.mTabInformation = null;
    target.mLlOldExpressNews = null;
    target.mAutoPollRecyclerView = null;
  }
}
