/*
 * Binds CardSupplyDemandFragment's list and refresh-layout fields from the inflated view by id and
 * nulls them on unbind. unbind forgets the target first, so calling it twice throws.
 */
package com.callevo.filament.ui.fragment.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.filament.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardSupplyDemandFragment_ViewBinding implements Unbinder {
    private CardSupplyDemandFragment target;

    public CardSupplyDemandFragment_ViewBinding(CardSupplyDemandFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the string names the field for
        // the error message.
        target.mRecyclerViewCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_card, "field 'mRecyclerViewCard'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_card, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CardSupplyDemandFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewCard = null;
        target.mSmartRefreshLayout = null;
    }
}
