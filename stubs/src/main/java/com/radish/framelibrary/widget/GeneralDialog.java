// Stand-in for the radish framelibrary's GeneralDialog: a Dialog with a title, a message and two
// buttons ("确定" / "取消" by default), built in code.
package com.radish.framelibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GeneralDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView yesView;
    private final TextView cureView;
    private final LinearLayout root;
    private OnDialogButtonClickListener sureListener;
    private OnDialogButtonClickListener cureListener;

    public GeneralDialog(Context context, int themeResId) {
        super(context, themeResId);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, pad, 0, pad);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cureView = button(context, "取消", Color.GRAY);
        yesView = button(context, "确定", Color.parseColor("#3B8CFF"));
        buttons.addView(cureView, new LinearLayout.LayoutParams(0, (int) (44 * density), 1));
        buttons.addView(yesView, new LinearLayout.LayoutParams(0, (int) (44 * density), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        yesView.setOnClickListener(v -> {
            if (sureListener != null) {
                sureListener.onClick(this);
            } else {
                dismiss();
            }
        });
        cureView.setOnClickListener(v -> {
            if (cureListener != null) {
                cureListener.onClick(this);
            } else {
                dismiss();
            }
        });
        setContentView(root);
    }

    private static TextView button(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setClickable(true);
        return tv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    public GeneralDialog setTitleTxt(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public GeneralDialog setContentTxt(String content) {
        contentView.setText(content);
        return this;
    }

    public GeneralDialog setYesTxt(String text) {
        yesView.setText(text);
        return this;
    }

    public GeneralDialog setCureTxt(String text) {
        cureView.setText(text);
        return this;
    }

    public GeneralDialog setOnSureButtonClickListener(OnDialogButtonClickListener listener) {
        sureListener = listener;
        return this;
    }

    public GeneralDialog setOnCureButtonClickListener(OnDialogButtonClickListener listener) {
        cureListener = listener;
        return this;
    }

    public TextView getContentView() {
        return contentView;
    }

    /** The confirm button ("确定" unless setYesTxt changed it). */
    public TextView getYesView() {
        return yesView;
    }

    public interface OnDialogButtonClickListener {
        void onClick(Dialog dialog);
    }
}
