/*
 * Puts three strings from the arguments into three text views, with no network calls or listeners.
 */
package com.callevo.filament.ui.fragment.card;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.callevo.filament.R;
import com.radish.framelibrary.base.BaseFragment;

/**
 * Static card showing the company name, the details and a contact phone, all passed to the
 * constructor, which keeps them in the arguments for a fragment the system re-creates.
 */
public class CardEnterpriseIntroductionFragment extends BaseFragment {
    @BindView(R.id.id_tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.id_tv_company_details)
    TextView mTvCompanyDetails;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    private String companyName;
    private String companyDetails;
    private String phone;

    /**
     * Form the system uses when it re-creates the fragment; the values then come from the
     * arguments.
     */
    public CardEnterpriseIntroductionFragment() {
    }

    public CardEnterpriseIntroductionFragment(String companyName,String companyDetails,String phone) {
this.companyName=companyName;
this.companyDetails=companyDetails;
this.phone=phone;
        Bundle bundle = new Bundle();
        bundle.putString("companyName", companyName);
        bundle.putString("companyDetails", companyDetails);
        bundle.putString("phone", phone);
        setArguments(bundle);
    }

    /**
     * No listeners: the card has nothing to tap.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected void initBundle() {
        // Needs the arguments set by the three-argument constructor; a re-created fragment gets
        // its values back from here.
        companyName = getArguments().getString("companyName");
        companyDetails = getArguments().getString("companyDetails");
        phone = getArguments().getString("phone");
    }

    @Override
    protected void initView() {
        mTvCompanyName.setText(companyName);
        mTvCompanyDetails.setText(companyDetails);
        // The phone is shown after a fixed label; a null phone shows as the text null.
        mTvPhone.setText("联系电话："+phone);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_card_enterprise_introduction;
    }

    /**
     * No data load: everything shown comes from the arguments.
     */
    @Override
    protected void initData() {

    }
}
