// Stand-in for the radish framelibrary's ShowCommentPopupWindows: a popup at the bottom of the
// screen with a text field and a send button; a non-empty text goes to the OnSendListener.
package com.radish.framelibrary.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ShowCommentPopupWindows extends PopupWindow {

    private final Activity activity;
    private final EditText editText;
    private final TextView sendView;
    private OnSendListener onSendListener;

    public ShowCommentPopupWindows(Activity activity) {
        super(activity);
        this.activity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (10 * density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        editText = new EditText(activity);
        editText.setHint("说点什么吧");
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        root.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        sendView = new TextView(activity);
        sendView.setText("发送");
        sendView.setTextColor(Color.parseColor("#3B8CFF"));
        sendView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        sendView.setPadding(pad, pad / 2, 0, pad / 2);
        sendView.setClickable(true);
        root.addView(sendView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        sendView.setOnClickListener(v -> {
            String text = editText.getText().toString().trim();
            if (text.isEmpty() || onSendListener == null) {
                return;
            }
            onSendListener.onSend(text);
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setOnSendListener(OnSendListener listener) {
        onSendListener = listener;
    }

    /** Shows the popup at the bottom of the anchor's window with the keyboard. */
    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        super.dismiss();
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getSendView() {
        return sendView;
    }

    public interface OnSendListener {
        void onSend(String text);
    }
}
