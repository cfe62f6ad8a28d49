// Stand-in for the zxw area library's AreaUntil (spelled so): shows a list dialog of provinces,
// of a province's cities, or of a city's districts, and reports the pick with its code.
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

    /** Shows the provinces; a pick goes to OnProvinceClickListener. Returns the names shown. */
    public List<String> getProvinceDatas() {
        List<String> names = AreaData.provinces();
        show("选择省份", names, name -> {
            if (onAreaClickListener != null) {
                onAreaClickListener.OnProvinceClickListener(name, AreaData.provinceCode(name));
            }
        });
        return names;
    }

    /** Shows the province's cities; a pick goes to OnCityClickListener. Returns the names shown. */
    public List<String> getCityDatasName(String province) {
        List<String> names = AreaData.cities(province);
        show("选择城市", names, name -> {
            if (onAreaClickListener != null) {
                onAreaClickListener.OnCityClickListener(name, AreaData.cityCode(province, name));
            }
        });
        return names;
    }

    /** Shows the city's districts; a pick goes to OnCountyClickListener. Returns the names shown. */
    public List<String> getDistrictDatasName(String province, String city) {
        List<String> names = AreaData.districts(province, city);
        show("选择区县", names, name -> {
            if (onAreaClickListener != null) {
                onAreaClickListener.OnCountyClickListener(name, AreaData.districtCode(province, city, name));
            }
        });
        return names;
    }

    /** The dialog last shown (for a caller that needs to dismiss it). */
    public AlertDialog getDialog() {
        return dialog;
    }

    private void show(String title, List<String> names, Pick pick) {
        if (names.isEmpty() || activity == null || activity.isFinishing()) {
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
                    pick.onPick(items[which]);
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
