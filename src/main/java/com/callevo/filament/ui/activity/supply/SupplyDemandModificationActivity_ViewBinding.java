/*
 * Binds the views of SupplyDemandModificationActivity by id into the activity's fields, routes
 * clicks from seven of them to its onViewClicked, and lets unbind undo all of it. The constructor
 * looks up each id under the given root and fails at once if a required view is missing or has the
 * wrong type. It keeps the clickable views so their listeners can be removed later. unbind may run
 * only once: it clears the target first, so a second call throws IllegalStateException.
 */
package com.callevo.filament.ui.activity.supply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.filament.R;

public class SupplyDemandModificationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and checks it to detect a repeated call.
   */
  private SupplyDemandModificationActivity target;

  /**
   * The clickable views are held only so unbind can detach their listeners.
   */
  private View mTvProvinceView;

  private View mTvCityView;

  private View mTvDistrictView;

  private View mTvReleaseNumberUnitView;

  private View mTvClassificationView;

  private View mIvVideoUrlView;

  private View mBtnReleaseView;

  public SupplyDemandModificationActivity_ViewBinding(SupplyDemandModificationActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public SupplyDemandModificationActivity_ViewBinding(final SupplyDemandModificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description names the field and
    // method in that error. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mTvProvince' and method 'onViewClicked'");
    target.mTvProvince = Utils.castView(view, R.id.id_tv_province, "field 'mTvProvince'", TextView.class);
    mTvProvinceView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the view to
    // onViewClicked, and every click binding below repeats this pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.id_tv_city, "field 'mTvCity'", TextView.class);
    mTvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mTvDistrict' and method 'onViewClicked'");
    target.mTvDistrict = Utils.castView(view, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
    mTvDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and typed in a single call.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.id_et_title, "field 'mEtTitle'", EditText.class);
    target.mEtContactNumber = Utils.findRequiredViewAsType(source, R.id.id_et_contact_number, "field 'mEtContactNumber'", EditText.class);
    target.mEtContacts = Utils.findRequiredViewAsType(source, R.id.id_et_contacts, "field 'mEtContacts'", EditText.class);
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
    target.mEtSupplyDemandDetails = Utils.findRequiredViewAsType(source, R.id.id_et_supply_demand_details, "field 'mEtSupplyDemandDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
    target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
    mTvClassificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    mIvVideoUrlView = view;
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
    // The release button has no field. Only its click is bound, and the view is kept so unbind can
    // detach it.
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
  public void unbind() {
    SupplyDemandModificationActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail fast instead of touching
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvDistrict = null;
    target.mEtTitle = null;
    target.mEtContactNumber = null;
    target.mEtContacts = null;
    target.mEtNumber = null;
    target.mTvReleaseNumberUnit = null;
    target.mEtSupplyDemandDetails = null;
    target.mTvClassification = null;
    target.recyclerView = null;
    target.mIvVideoUrl = null;
    target.mEtSpecifications = null;
    target.mEtGrade = null;
    target.mEtColour = null;
    target.mEtColorLustre = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    mTvProvinceView.setOnClickListener(null);
    mTvProvinceView = null;
    mTvCityView.setOnClickListener(null);
    mTvCityView = null;
    mTvDistrictView.setOnClickListener(null);
    mTvDistrictView = null;
    mTvReleaseNumberUnitView.setOnClickListener(null);
    mTvReleaseNumberUnitView = null;
    mTvClassificationView.setOnClickListener(null);
    mTvClassificationView = null;
    mIvVideoUrlView.setOnClickListener(null);
    mIvVideoUrlView = null;
    mBtnReleaseView.setOnClickListener(null);
    mBtnReleaseView = null;
  }
}
