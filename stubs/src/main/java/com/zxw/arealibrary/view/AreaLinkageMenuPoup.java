// Stand-in for the zxw area library's AreaLinkageMenuPoup (spelled so): a drop-down with two
// lists, the provinces (first "全国") and the cities of the province picked; picking a city, or
// "全国", reports province and city to the listener.
package com.zxw.arealibrary.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zxw.arealibrary.until.AreaData;

import java.util.ArrayList;
import java.util.List;

public class AreaLinkageMenuPoup extends PopupWindow {

    public static final String ALL = "全国";

    private final View arrowIcon;
    private final ListView provinceListView;
    private final ListView cityListView;
    private final List<String> provinces = new ArrayList<>();
    private final List<String> cities = new ArrayList<>();
    private final ArrayAdapter<String> cityAdapter;
    private String selectedProvince;
    private OnAreaLinkageMenuClickListener onAreaPopClickListener;

    public AreaLinkageMenuPoup(Activity activity, View arrowIcon) {
        super(activity);
        this.arrowIcon = arrowIcon;
        float density = activity.getResources().getDisplayMetrics().density;

        provinces.add(ALL);
        provinces.addAll(AreaData.provinces());

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);

        provinceListView = new ListView(activity);
        provinceListView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, provinces));
        provinceListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        root.addView(provinceListView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        cityListView = new ListView(activity);
        cityAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, cities);
        cityListView.setAdapter(cityAdapter);
        cityListView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        root.addView(cityListView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        provinceListView.setOnItemClickListener((parent, view, position, id) -> {
            String province = provinces.get(position);
            provinceListView.setItemChecked(position, true);
            if (ALL.equals(province)) {
                selectedProvince = null;
                cities.clear();
                cityAdapter.notifyDataSetChanged();
                if (onAreaPopClickListener != null) {
                    onAreaPopClickListener.OnLinkageMenuClickListener(ALL, ALL);
                }
                return;
            }
            selectedProvince = province;
            cities.clear();
            cities.addAll(AreaData.cities(province));
            cityAdapter.notifyDataSetChanged();
        });
        cityListView.setOnItemClickListener((parent, view, position, id) -> {
            if (onAreaPopClickListener != null && selectedProvince != null) {
                onAreaPopClickListener.OnLinkageMenuClickListener(selectedProvince, cities.get(position));
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) (320 * density));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOnDismissListener(() -> {
            if (this.arrowIcon != null) {
                this.arrowIcon.setRotation(0);
            }
        });
    }

    public void setOnAreaPopClickListener(OnAreaLinkageMenuClickListener listener) {
        onAreaPopClickListener = listener;
    }

    /** Drops down below the anchor; the arrow icon turns up. */
    public void show(View anchor, int xoff, int yoff) {
        showAsDropDown(anchor, xoff, yoff);
        if (arrowIcon != null) {
            arrowIcon.setRotation(180);
        }
    }

    /** The provinces list: "全国" first, then the provinces. */
    public ListView getProvinceListView() {
        return provinceListView;
    }

    /** The cities of the province picked last. */
    public ListView getCityListView() {
        return cityListView;
    }

    public interface OnAreaLinkageMenuClickListener {
        void OnLinkageMenuClickListener(String provinceStr, String cityStr);
    }
}
