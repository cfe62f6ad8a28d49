/*
 * Wraps the title bar views found by id under a root view. The constructor looks up four views
 * once. Each setter fills one view, makes it visible and returns this for chaining. Listener
 * setters only attach click handlers, and the two getters expose the right-hand views for later
 * changes.
 */
package com.callevo.filament.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevo.filament.R;

/**
 * 标题栏：驱动布局里 include 的 layout_title_bar，设置了的控件才显示
 */
public class TitleBuilderView {
    private final ImageView left_imageview;
    private final TextView middle_textview;
    private final TextView right_textview;
    private final ImageView right_imageview2;

    public TitleBuilderView(Activity activity) {
        // Searches the whole window's decor view, so this must run after the activity's content is
        // set. Otherwise the lookups return null and the first setter throws.
        this(activity.getWindow().getDecorView());
    }

    public TitleBuilderView(View contentView) {
        left_imageview = contentView.findViewById(R.id.title_left_imageview);
        middle_textview = contentView.findViewById(R.id.title_middle_textview);
        right_textview = contentView.findViewById(R.id.title_right_textview);
        right_imageview2 = contentView.findViewById(R.id.title_right_imageview2);
    }

    public TitleBuilderView setLeftImageRes(int resId) {
        // Visibility is switched on only here, so a view stays as the layout defines it unless its
        // setter is called.
        left_imageview.setImageResource(resId);
        left_imageview.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilderView setMiddleTitleText(String text) {
        middle_textview.setText(text);
        middle_textview.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilderView setRightText(String text) {
        right_textview.setText(text);
        right_textview.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilderView setRightImageRes2(int resId) {
        right_imageview2.setImageResource(resId);
        right_imageview2.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Attaches the listener to the left image view only.
     */
    public TitleBuilderView setLeftTextOrImageListener(View.OnClickListener listener) {
        left_imageview.setOnClickListener(listener);
        return this;
    }

    public TitleBuilderView setRightTextListener(View.OnClickListener listener) {
        right_textview.setOnClickListener(listener);
        return this;
    }

    public TitleBuilderView setRightImage2Listener(View.OnClickListener listener) {
        right_imageview2.setOnClickListener(listener);
        return this;
    }

    /**
     * Lets callers change the right text, or its state, after the bar is built.
     */
    public TextView getRight_textview() {
        return right_textview;
    }

    public ImageView getRight_imageview2() {
        return right_imageview2;
    }
}
