/*
 * Binds the ad banner and the web view of a NewsDetailsActivity by layout id, and clears both
 * fields on unbind. Each lookup is required and type-checked, and the binder can be unbound only
 * once.
 */
package com.callevo.filament.ui.activity.information;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.filament.R;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.widget.MyWebView;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    // With no root view given, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
    this.target = target;

    target.mBannerViewAdvertisement = Utils.findRequiredViewAsType(source, R.id.id_banner_view_advertisement, "field 'mBannerViewAdvertisement'", BannerView.class);
    target.mShowDetailWv = Utils.findRequiredViewAsType(source, R.id.id_web_view_offer_detail, "field 'mShowDetailWv'", MyWebView.class);
  }

  @Override
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // Calling unbind() twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerViewAdvertisement = null;
    target.mShowDetailWv = null;
  }
}
