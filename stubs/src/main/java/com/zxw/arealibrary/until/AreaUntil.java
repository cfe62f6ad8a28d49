// Stand-in for the zxw area library's AreaUntil (spelled so): shows a list dialog of provinces,
// of a province's cities, or of a city's districts, and reports the pick (the code argument is null).
package com.zxw.arealibrary.until;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;

public class AreaUntil {

    private final Activity activity;
    private OnAreaClickListener onAreaClickListener;
    private AlertDialog dialog;

    public AreaUntil(Activity activity) {
        this.activity = activity;
    }

    public void setOnAreaClickListener(OnAreaClickListener listener) {
        onAreaClickListener = listener;
    }

    /** Shows the provinces; a pick goes to OnProvinceClickListener. */
    public void getProvinceDatas() {
        show("选择省份", AreaData.provinces(), name -> onAreaClickListener.OnProvinceClickListener(name, null));
    }

    /** Shows the province's cities; a pick goes to OnCityClickListener. */
    public void getCityDatasName(String province) {
        show("选择城市", AreaData.cities(province), name -> onAreaClickListener.OnCityClickListener(name, null));
    }

    /** Shows the city's districts; a pick goes to OnCountyClickListener. */
    public void getDistrictDatasName(String province, String city) {
        show("选择区县", AreaData.districts(province, city), name -> onAreaClickListener.OnCountyClickListener(name, null));
    }

    private void show(String title, List<String> names, Pick pick) {
        if (names.isEmpty() || activity.isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        final String[] items = names.toArray(new String[0]);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items, (d, which) -> {
                    d.dismiss();
                    if (onAreaClickListener != null) {
                        pick.onPick(items[which]);
                    }
                })
                .create();
        dialog.show();
    }

    private interface Pick {
        void onPick(String name);
    }

    public interface OnAreaClickListener {
        void OnProvinceClickListener(String name, String code);

        void OnCityClickListener(String name, String code);

        void OnCountyClickListener(String name, String code);
    }
}
