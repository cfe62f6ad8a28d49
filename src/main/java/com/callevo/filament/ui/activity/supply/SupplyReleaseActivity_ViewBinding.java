/*
 * Connects SupplyReleaseActivity's form fields to its layout and routes clicks on seven views to
 * target.onViewClicked. Each listener is a DebouncingOnClickListener, which suppresses rapid
 * repeat clicks before it passes the clicked view on. Each clickable view is also held in a field
 * of this binder, so unbind can remove its listener after the activity's fields are cleared.
 */
package com.callevo.filament.ui.activity.supply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.filament.R;

public class SupplyReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private SupplyReleaseActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners. The seven fields match the
   * seven setOnClickListener calls below.
   */
  private View mTvClassificationView;

  private View mTvProvinceView;

  private View mTvCityView;

  private View mTvDistrictView;

  private View mTvReleaseNumberUnitView;

  private View mIvVideoUrlView;

  private View mBtnReleaseView;

  @UiThread
  public SupplyReleaseActivity_ViewBinding(SupplyReleaseActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyReleaseActivity_ViewBinding(final SupplyReleaseActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup: findRequiredView finds the view, castView checks its type
    // for the field, and the same view then receives the listener.
    View view;
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.id_et_title, "field 'mEtTitle'", EditText.class);
    // The description names both the field and the method, and it appears in the exception thrown
    // when the id is absent or the cast fails.
    view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
    target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
    mTvClassificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mSelectProvinceTv' and method 'onViewClicked'");
    target.mSelectProvinceTv = Utils.castView(view, R.id.id_tv_province, "field 'mSelectProvinceTv'", TextView.class);
    mTvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mSelectCityTv' and method 'onViewClicked'");
    target.mSelectCityTv = Utils.castView(view, R.id.id_tv_city, "field 'mSelectCityTv'", TextView.class);
    mTvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mSelectCountyTv' and method 'onViewClicked'");
    target.mSelectCountyTv = Utils.castView(view, R.id.id_tv_district, "field 'mSelectCountyTv'", TextView.class);
    mTvDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in one step with
    // findRequiredViewAsType.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mEtContacts = Utils.findRequiredViewAsType(source, R.id.id_et_contacts, "field 'mEtContacts'", EditText.class);
    target.mEtContactNumber = Utils.findRequiredViewAsType(source, R.id.id_et_contact_number, "field 'mEtContactNumber'", EditText.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.id_et_number, "field 'mEtNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_release_number_unit, "field 'mTvReleaseNumberUnit' and method 'onViewClicked'");
    target.mTvReleaseNumberUnit = Utils.castView(view, R.id.id_tv_release_number_unit, "field 'mTvReleaseNumberUnit'", TextView.class);
    mTvReleaseNumberUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSpecifications = Utils.findRequiredViewAsType(source, R.id.id_et_specifications, "field 'mEtSpecifications'", EditText.class);
    target.mEtGrade = Utils.findRequiredViewAsType(source, R.id.id_et_grade, "field 'mEtGrade'", EditText.class);
    target.mEtColour = Utils.findRequiredViewAsType(source, R.id.id_et_colour, "field 'mEtColour'", EditText.class);
    target.mEtColorLustre = Utils.findRequiredViewAsType(source, R.id.id_et_color_lustre, "field 'mEtColorLustre'", EditText.class);
    target.mEtSupplyDemandDetails = Utils.findRequiredViewAsType(source, R.id.id_et_supply_demand_details, "field 'mEtSupplyDemandDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    mIvVideoUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The release button has a click binding but no field in the activity, so it is found without
    // a cast, and mBtnReleaseView is the binder's only reference to it.
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    mBtnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second call because the first call already set target to null.
    SupplyReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mTvClassification = null;
    target.mSelectProvinceTv = null;
    target.mSelectCityTv = null;
    target.mSelectCountyTv = null;
    target.recyclerView = null;
    target.mEtContacts = null;
    target.mEtContactNumber = null;
    target.mEtNumber = null;
    target.mTvReleaseNumberUnit = null;
    target.mEtSpecifications = null;
    target.mEtGrade = null;
    target.mEtColour = null;
    target.mEtColorLustre = null;
    target.mEtSupplyDemandDetails = null;
    target.mIvVideoUrl = null;

    // Listeners are removed because each anonymous listener holds the final target captured at
    // bind time. Without this step the views would keep the activity reachable.
    mTvClassificationView.setOnClickListener(null);
    mTvClassificationView = null;
    mTvProvinceView.setOnClickListener(null);
    mTvProvinceView = null;
    mTvCityView.setOnClickListener(null);
    mTvCityView = null;
    mTvDistrictView.setOnClickListener(null);
    mTvDistrictView = null;
    mTvReleaseNumberUnitView.setOnClickListener(null);
    mTvReleaseNumberUnitView = null;
    mIvVideoUrlView.setOnClickListener(null);
    mIvVideoUrlView = null;
    mBtnReleaseView.setOnClickListener(null);
    mBtnReleaseView = null;
  }
}
