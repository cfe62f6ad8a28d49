/*
 * Writes the card list and refresh layout found by id in the inflated view into the fragment's
 * fields; unbind, called once, sets them back to null.
 */
package com.callevo.filament.ui.fragment.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.filament.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Connects the two views of CardSupplyFragment to the inflated layout and clears them again on
 * unbind.
 */
public class CardSupplyFragment_ViewBinding implements Unbinder {
    private CardSupplyFragment target;

    public CardSupplyFragment_ViewBinding(CardSupplyFragment target, View source) {
        this.target = target;

        // ButterKnife throws here if the id is missing or the view has another type, naming the
        // quoted field.
        target.mRecyclerViewCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_card, "field 'mRecyclerViewCard'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_card, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CardSupplyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail at the check above.
        this.target = null;

        target.mRecyclerViewCard = null;
        target.mSmartRefreshLayout = null;
    }
}
