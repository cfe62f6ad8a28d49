/*
 * Connects a SupplyDemandAdministrationDetailsActivity to its layout. The constructor looks up
 * each widget by resource id under a root view and stores it in the matching activity field. It
 * also attaches a debounced click listener to the contact image, which forwards to the activity's
 * onViewClicked. The binding keeps the activity and that clickable view so unbind can later clear
 * every field and detach the listener; unbind succeeds only once per binding.
 */
package com.callevo.filament.ui.activity.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.filament.R;
import com.radish.framelibrary.banner.BannerView;

public class SupplyDemandAdministrationDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled; unbind sets this to null, and a null value is how a second
     * unbind call is detected.
     */
    private SupplyDemandAdministrationDetailsActivity target;

    /**
     * The one view that gets a click listener here, held only so unbind can remove that listener
     * again.
     */
    private View view7f08022a;

    /**
     * Searches from the window's decor view, so the activity's content must already be in place;
     * otherwise the first required lookup throws.
     */
    public SupplyDemandAdministrationDetailsActivity_ViewBinding(SupplyDemandAdministrationDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws an IllegalStateException naming the field when the id is absent
     * under source, and a widget of the wrong type also throws, so the layout must contain every
     * one of these views.
     */
    public SupplyDemandAdministrationDetailsActivity_ViewBinding(final SupplyDemandAdministrationDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mTvDetailsTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_details_title, "field 'mTvDetailsTitle'", TextView.class);
        target.mDtailContent = Utils.findRequiredViewAsType(source, R.id.id_tv_detail_content, "field 'mDtailContent'", TextView.class);
        target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.id_tv_contacts, "field 'mTvContacts'", TextView.class);
        target.mTvContactInformation = Utils.findRequiredViewAsType(source, R.id.id_tv_contact_information, "field 'mTvContactInformation'", TextView.class);
        target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
        target.mLlContact = Utils.findRequiredViewAsType(source, R.id.id_ll_contact, "field 'mLlContact'", LinearLayout.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'mTvTime'", TextView.class);
        target.mBannerViewSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_banner_view_supply_demand, "field 'mBannerViewSupplyDemand'", BannerView.class);
        // This view needs both a field and a click listener, so it is found untyped first, then
        // cast, and the untyped reference is also saved for unbind.
        view = Utils.findRequiredView(source, R.id.id_iv_shelter_contact, "field 'mIvShelterContact' and method 'onViewClicked'");
        target.mIvShelterContact = Utils.castView(view, R.id.id_iv_shelter_contact, "field 'mIvShelterContact'", ImageView.class);
        view7f08022a = view;
        // The debouncing listener filters rapid repeat taps before they reach doClick; the clicked
        // view is passed on so onViewClicked can tell which widget fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvDetailNum = Utils.findRequiredViewAsType(source, R.id.id_tv_detail_num, "field 'mTvDetailNum'", TextView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.id_tv_description, "field 'mTvDescription'", TextView.class);
        target.mTvClassification = Utils.findRequiredViewAsType(source, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
        target.mTvSpecs = Utils.findRequiredViewAsType(source, R.id.id_tv_specs, "field 'mTvSpecs'", TextView.class);
        target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.id_tv_grade, "field 'mTvGrade'", TextView.class);
        target.mTvColour = Utils.findRequiredViewAsType(source, R.id.id_tv_colour, "field 'mTvColour'", TextView.class);
        target.mTvColorLustre = Utils.findRequiredViewAsType(source, R.id.id_tv_color_lustre, "field 'mTvColorLustre'", TextView.class);
    }

    @Override
    public void unbind() {
        SupplyDemandAdministrationDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDetailsTitle = null;
        target.mDtailContent = null;
        target.mTvContacts = null;
        target.mTvContactInformation = null;
        target.mTvCorporateName = null;
        target.mLlContact = null;
        target.mTvAddress = null;
        target.mTvTime = null;
        target.mBannerViewSupplyDemand = null;
        target.mIvShelterContact = null;
        target.mTvDetailNum = null;
        target.mTvDescription = null;
        target.mTvClassification = null;
        target.mTvSpecs = null;
        target.mTvGrade = null;
        target.mTvColour = null;
        target.mTvColorLustre = null;

        // Removing the listener drops the anonymous class's reference to the activity, so the view
        // no longer keeps the activity reachable after unbind.
        view7f08022a.setOnClickListener(null);
        view7f08022a = null;
    }

}
