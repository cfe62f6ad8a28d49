/*
 * Binds a DemandReleaseActivity's view fields to views in its layout and sends clicks on seven
 * views to the activity's one onViewClicked handler. The constructor finds each view by id under
 * the source view, casts it to the field's type and stores it on the target. Views that take
 * clicks are also kept in private fields so that unbind can detach their listeners later. unbind
 * clears each bound field and each listener, and it can run only once for a given binding.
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

public class DemandReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs, then null; unbind uses the null value to tell that the
   * bindings were already cleared.
   */
  private DemandReleaseActivity target;

  /**
   * This field and the six below hold the clicked views only so that unbind can remove their
   * listeners; they are not fields of the activity.
   */
  private View classificationClick;

  private View provinceClick;

  private View cityClick;

  private View countyClick;

  private View releaseNumberUnitClick;

  private View videoUrlClick;

  private View releaseClick;

  public DemandReleaseActivity_ViewBinding(DemandReleaseActivity target) {
    // Uses the window's decor view as the root, so each id lookup searches the whole window's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public DemandReleaseActivity_ViewBinding(final DemandReleaseActivity target, View source) {
    this.target = target;

    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.id_et_title, "field 'mEtTitle'", EditText.class);
    View view;
    // The description string appears only in the IllegalStateException that findRequiredView
    // throws when the id is not in the layout; castView likewise reports a view of the wrong type.
    view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
    target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
    classificationClick = view;
    // Each listener forwards to the same onViewClicked, so that handler has to tell the views
    // apart by their id; DebouncingOnClickListener drops rapid repeat clicks across all bound
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mSelectProvinceTv' and method 'onViewClicked'");
    target.mSelectProvinceTv = Utils.castView(view, R.id.id_tv_province, "field 'mSelectProvinceTv'", TextView.class);
    provinceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mSelectCityTv' and method 'onViewClicked'");
    target.mSelectCityTv = Utils.castView(view, R.id.id_tv_city, "field 'mSelectCityTv'", TextView.class);
    cityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mSelectCountyTv' and method 'onViewClicked'");
    target.mSelectCountyTv = Utils.castView(view, R.id.id_tv_district, "field 'mSelectCountyTv'", TextView.class);
    countyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups: these views only get fields and no click listener, so unbind just nulls them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mEtContacts = Utils.findRequiredViewAsType(source, R.id.id_et_contacts, "field 'mEtContacts'", EditText.class);
    target.mEtContactNumber = Utils.findRequiredViewAsType(source, R.id.id_et_contact_number, "field 'mEtContactNumber'", EditText.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.id_et_number, "field 'mEtNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_release_number_unit, "field 'mTvReleaseNumberUnit' and method 'onViewClicked'");
    target.mTvReleaseNumberUnit = Utils.castView(view, R.id.id_tv_release_number_unit, "field 'mTvReleaseNumberUnit'", TextView.class);
    releaseNumberUnitClick = view;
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
    videoUrlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The release button gets a click listener but no field on the activity, so unbind only
    // detaches its listener.
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    releaseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DemandReleaseActivity target = this.target;
    // A second unbind fails here because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a call that fails partway still counts as unbound.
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

    // Removing each listener stops the views from calling into the activity after unbind; these
    // fields are all set by the constructor, so none is null here on the first call.
    classificationClick.setOnClickListener(null);
    classificationClick = null;
    provinceClick.setOnClickListener(null);
    provinceClick = null;
    cityClick.setOnClickListener(null);
    cityClick = null;
    countyClick.setOnClickListener(null);
    countyClick = null;
    releaseNumberUnitClick.setOnClickListener(null);
    releaseNumberUnitClick = null;
    videoUrlClick.setOnClickListener(null);
    videoUrlClick = null;
    releaseClick.setOnClickListener(null);
    releaseClick = null;
  }
}
