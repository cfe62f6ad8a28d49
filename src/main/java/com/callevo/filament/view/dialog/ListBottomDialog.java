/*
 * Bottom sheet style dialog with a full-width list of strings. setList fills the rows. Tapping a
 * row dismisses the dialog and then reports the row's index to the callback, while cancel only
 * dismisses. The window is pinned to the bottom at full width and content height.
 */
package com.callevo.filament.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.callevo.filament.R;

import java.util.List;

/**
 * 底部列表选择框，点一项回调其下标后关闭
 */
public class ListBottomDialog extends Dialog {

    private final ListView mListView;
    private Callback callback;

    public ListBottomDialog(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_list_bottom, null);
        mListView = view.findViewById(R.id.id_list_view);
        view.findViewById(R.id.id_tv_cancel).setOnClickListener(v -> dismiss());
        // The dialog is already dismissed when the callback runs. The index refers to the list
        // most recently passed to setList.
        mListView.setOnItemClickListener((parent, v, position, id) -> {
            dismiss();
            if (callback != null) {
                callback.onItemClick(position);
            }
        });
        // The no-title feature has to be requested before setContentView. Requesting it after
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        // Gravity and size are applied after setContentView, on the dialog's own window.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setList(List<String> list) {
        // Each call installs a new adapter over the platform's simple one-line row, replacing the
        // previous rows.
        mListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, list));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onItemClick(int index);
    }
}
