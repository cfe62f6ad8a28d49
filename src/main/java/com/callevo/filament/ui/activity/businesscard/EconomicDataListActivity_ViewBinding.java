/*
 * Finds the recycler view and the refresh layout by id in the activity's view tree and stores them
 * in its fields; unbind releases them again.
 */
package com.callevo.filament.ui.activity.businesscard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.filament.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EconomicDataListActivity_ViewBinding implements Unbinder {
  private EconomicDataListActivity target;

  public EconomicDataListActivity_ViewBinding(EconomicDataListActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole layout
    // the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public EconomicDataListActivity_ViewBinding(EconomicDataListActivity target, View source) {
    this.target = target;

    target.mRecyclerViewMyCircle = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_my_circle, "field 'mRecyclerViewMyCircle'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_my_circle, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EconomicDataListActivity target = this.target;
    // A second unbind throws instead of passing silently, because the target reference has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewMyCircle = null;
    target.mSmartRefreshLayout = null;
  }
}
