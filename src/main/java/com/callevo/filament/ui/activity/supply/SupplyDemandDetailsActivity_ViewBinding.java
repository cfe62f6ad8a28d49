/*
 * Wires a SupplyDemandDetailsActivity to its layout by finding each widget by id under a root view
 * and writing it into the activity's fields. Eight views get debounced click listeners, and every
 * listener forwards to the same onViewClicked with the clicked view. Some of those eight also fill
 * a field; others are only clickable and have no activity field. The binding holds the activity
 * plus each clickable view, and unbind uses them to null the fields and detach every listener,
 * which it can do only once.
 */
package com.callevo.filament.ui.activity.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.filament.R;
import com.radish.framelibrary.banner.BannerView;

public class SupplyDemandDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; null after unbind, which makes any later unbind call throw.
     */
    private SupplyDemandDetailsActivity target;

    /**
     * One field per clickable view, each set in the constructor and used only by unbind to detach
     * its listener; the eight must stay in step with the eight setOnClickListener calls.
     */
    private View view7f080321;
    private View view7f08033f;
    private View view7f08022a;
    private View view7f08024c;
    private View view7f080271;
    private View view7f080272;
    private View view7f08024b;
    private View view7f08024d;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or the required lookups throw.
     */
    public SupplyDemandDetailsActivity_ViewBinding(SupplyDemandDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a widget of another type throws at once, so adding
     * a view to the activity means adding it to the layout too.
     */
    public SupplyDemandDetailsActivity_ViewBinding(final SupplyDemandDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mTvDetailsTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_details_title, "field 'mTvDetailsTitle'", TextView.class);
        target.mDtailContent = Utils.findRequiredViewAsType(source, R.id.id_tv_detail_content, "field 'mDtailContent'", TextView.class);
        target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.id_tv_contacts, "field 'mTvContacts'", TextView.class);
        target.mTvContactInformation = Utils.findRequiredViewAsType(source, R.id.id_tv_contact_information, "field 'mTvContactInformation'", TextView.class);
        // The phone text is both a field and a click target, so it is looked up untyped, cast to
        // TextView, and the plain reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.id_tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
        target.mTvPhone = Utils.castView(view, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
        view7f080321 = view;
        // All listeners route to one onViewClicked, so that method must tell the widgets apart by
        // the view it receives; debouncing drops quick repeat taps first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
        target.mLlContact = Utils.findRequiredViewAsType(source, R.id.id_ll_contact, "field 'mLlContact'", LinearLayout.class);
        target.mRecyclerViewSupply = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply, "field 'mRecyclerViewSupply'", RecyclerView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'mTvTime'", TextView.class);
        // Same field-plus-click pattern as the phone view, for the release text.
        view = Utils.findRequiredView(source, R.id.id_tv_supply_demand_release, "field 'mTvSupplyDemandRelease' and method 'onViewClicked'");
        target.mTvSupplyDemandRelease = Utils.castView(view, R.id.id_tv_supply_demand_release, "field 'mTvSupplyDemandRelease'", TextView.class);
        view7f08033f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mBannerViewSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_banner_view_supply_demand, "field 'mBannerViewSupplyDemand'", BannerView.class);
        target.mLlSupplyDemandRecommendation = Utils.findRequiredViewAsType(source, R.id.id_ll_supply_demand_recommendation, "field 'mLlSupplyDemandRecommendation'", LinearLayout.class);
        target.mLlSupplyDemandEditButton = Utils.findRequiredViewAsType(source, R.id.id_ll_supply_demand_edit_button, "field 'mLlSupplyDemandEditButton'", LinearLayout.class);
        // Same field-plus-click pattern for the contact image.
        view = Utils.findRequiredView(source, R.id.id_iv_shelter_contact, "field 'mIvShelterContact' and method 'onViewClicked'");
        target.mIvShelterContact = Utils.castView(view, R.id.id_iv_shelter_contact, "field 'mIvShelterContact'", ImageView.class);
        view7f08022a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mIvDetailCollect = Utils.findRequiredViewAsType(source, R.id.id_iv_detail_collect, "field 'mIvDetailCollect'", ImageView.class);
        target.mTvDetailNum = Utils.findRequiredViewAsType(source, R.id.id_tv_detail_num, "field 'mTvDetailNum'", TextView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.id_tv_description, "field 'mTvDescription'", TextView.class);
        target.mTvClassification = Utils.findRequiredViewAsType(source, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
        target.mTvSpecs = Utils.findRequiredViewAsType(source, R.id.id_tv_specs, "field 'mTvSpecs'", TextView.class);
        target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.id_tv_grade, "field 'mTvGrade'", TextView.class);
        target.mTvColour = Utils.findRequiredViewAsType(source, R.id.id_tv_colour, "field 'mTvColour'", TextView.class);
        target.mTvColorLustre = Utils.findRequiredViewAsType(source, R.id.id_tv_color_lustre, "field 'mTvColorLustre'", TextView.class);
        // From here on, the views are bound for clicks only; the description names just the method
        // because no activity field receives them, so the binding field is their sole stored
        // reference.
        view = Utils.findRequiredView(source, R.id.id_ll_detail_service, "method 'onViewClicked'");
        view7f08024c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_close, "method 'onViewClicked'");
        view7f080271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_edit, "method 'onViewClicked'");
        view7f080272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_detail_collect, "method 'onViewClicked'");
        view7f08024b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_detail_share, "method 'onViewClicked'");
        view7f08024d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SupplyDemandDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each widget field lets the activity release its views; this list must match the
        // fields assigned in the constructor.
        target.mTvDetailsTitle = null;
        target.mDtailContent = null;
        target.mTvContacts = null;
        target.mTvContactInformation = null;
        target.mTvPhone = null;
        target.mTvCorporateName = null;
        target.mLlContact = null;
        target.mRecyclerViewSupply = null;
        target.mTvAddress = null;
        target.mTvTime = null;
        target.mTvSupplyDemandRelease = null;
        target.mBannerViewSupplyDemand = null;
        target.mLlSupplyDemandRecommendation = null;
        target.mLlSupplyDemandEditButton = null;
        target.mIvShelterContact = null;
        target.mIvDetailCollect = null;
        target.mTvDetailNum = null;
        target.mTvDescription = null;
        target.mTvClassification = null;
        target.mTvSpecs = null;
        target.mTvGrade = null;
        target.mTvColour = null;
        target.mTvColorLustre = null;

        // Each anonymous listener captures the activity, so every clickable view has its listener
        // removed; leaving one in place would keep the activity reachable from that view.
        view7f080321.setOnClickListener(null);
        view7f080321 = null;
        view7f08033f.setOnClickListener(null);
        view7f08033f = null;
        view7f08022a.setOnClickListener(null);
        view7f08022a = null;
        view7f08024c.setOnClickListener(null);
        view7f08024c = null;
        view7f080271.setOnClickListener(null);
        view7f080271 = null;
        view7f080272.setOnClickListener(null);
        view7f080272 = null;
        view7f08024b.setOnClickListener(null);
        view7f08024b = null;
        view7f08024d.setOnClickListener(null);
        view7f08024d = null;
    }

}
