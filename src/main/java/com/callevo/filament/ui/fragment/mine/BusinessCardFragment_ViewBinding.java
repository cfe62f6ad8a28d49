/*
 * Ties BusinessCardFragment's annotated fields and click handler to the views of its inflated
 * layout, and undoes this again. The constructor finds each required view by id and assigns it to
 * the matching fragment field, then sends clicks on the identity and area rows to onViewClicked.
 * unbind reverses all of this and may be called only once.
 */
package com.callevo.filament.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.filament.R;
import com.callevo.filament.view.AutoPollRecyclerView;
import com.callevo.filament.view.ClearWriteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessCardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind checks it to detect a second call.
   */
  private BusinessCardFragment target;

  /**
   * Kept only so that unbind can remove the click listener it set on this view.
   */
  private View view7f0802b7;

  private View view7f0802b5;

  public BusinessCardFragment_ViewBinding(final BusinessCardFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout or has a different type, ButterKnife throws, and the
    // quoted field name appears in the message.
    target.mIdentityNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_identity, "field 'mIdentityNameTv'", TextView.class);
    target.mIdentityIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mIdentityIv'", ImageView.class);
    target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
    target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
    target.mRecyclerViewBusinessCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_business_card, "field 'mRecyclerViewBusinessCard'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_business_card, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mLlOldExpressNews = Utils.findRequiredViewAsType(source, R.id.id_ll_old_express_news, "field 'mLlOldExpressNews'", LinearLayout.class);
    target.mAutoPollRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_tv_old_express_news, "field 'mAutoPollRecyclerView'", AutoPollRecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_rl_select_identity, "method 'onViewClicked'");
    view7f0802b7 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    view7f0802b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessCardFragment target = this.target;
    // A second call fails at once instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null and no longer point at the destroyed layout.
    target.mIdentityNameTv = null;
    target.mIdentityIv = null;
    target.mAreaNameTv = null;
    target.mAreaIv = null;
    target.mRecyclerViewBusinessCard = null;
    target.mSmartRefreshLayout = null;
    target.mLlOldExpressNews = null;
    target.mAutoPollRecyclerView = null;
    target.mEtSearch = null;

    // Removing the listeners drops the fragment reference that the click callbacks hold.
    view7f0802b7.setOnClickListener(null);
    view7f0802b7 = null;
    view7f0802b5.setOnClickListener(null);
    view7f0802b5 = null;
  }
}
