/*
 * Fills the three text-view fields of CardEnterpriseIntroductionFragment from the inflated view by
 * id, and clears them again on unbind. The target is dropped on the first unbind, so a second call
 * throws IllegalStateException.
 */
package com.callevo.filament.ui.fragment.card;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.filament.R;

public class CardEnterpriseIntroductionFragment_ViewBinding implements Unbinder {
    private CardEnterpriseIntroductionFragment target;

    public CardEnterpriseIntroductionFragment_ViewBinding(CardEnterpriseIntroductionFragment target, View source) {
        this.target = target;

        // Throws if no view has this id or it is not a TextView, naming the field in the message.
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.id_tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mTvCompanyDetails = Utils.findRequiredViewAsType(source, R.id.id_tv_company_details, "field 'mTvCompanyDetails'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        CardEnterpriseIntroductionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCompanyName = null;
        target.mTvCompanyDetails = null;
        target.mTvPhone = null;
    }
}
