/*
 * Binds the web view of an OfferAdministrationDetailsActivity by layout id, and clears the field
 * on unbind. The lookup is required and type-checked, and the binder can be unbound only once.
 */
package com.callevo.filament.ui.activity.information;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.filament.R;

public class OfferAdministrationDetailsActivity_ViewBinding implements Unbinder {
  private OfferAdministrationDetailsActivity target;

  public OfferAdministrationDetailsActivity_ViewBinding(OfferAdministrationDetailsActivity target) {
    // With no root view given, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OfferAdministrationDetailsActivity_ViewBinding(OfferAdministrationDetailsActivity target,
      View source) {
    this.target = target;

    target.mShowDetailWv = Utils.findRequiredViewAsType(source, R.id.id_web_view_offer_detail, "field 'mShowDetailWv'", WebView.class);
  }

  @Override
  public void unbind() {
    OfferAdministrationDetailsActivity target = this.target;
    // Calling unbind() twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowDetailWv = null;
  }
}
