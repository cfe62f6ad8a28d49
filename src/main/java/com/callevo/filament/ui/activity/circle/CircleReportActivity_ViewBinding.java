/*
 * Connects CircleReportActivity to its layout. The constructor finds the content EditText and the
 * report ListView by id and stores them in the activity's fields. It then wires the confirm button
 * to onViewClicked through a debouncing click listener, and keeps the button so unbind can detach
 * it. unbind clears those fields and the listener, and it can run only once.
 */
package com.callevo.filament.ui.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.filament.R;

public class CircleReportActivity_ViewBinding implements Unbinder {
    private CircleReportActivity target;

    private View mBtnConfirmSubmission;

    @UiThread
    public CircleReportActivity_ViewBinding(CircleReportActivity target) {
        // The window's decor view is the root, so the ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleReportActivity_ViewBinding(final CircleReportActivity target, View source) {
        this.target = target;

        target.mEtReleaseContent = Utils.findRequiredViewAsType(source, R.id.circle_release_content_et, "field 'mEtReleaseContent'", EditText.class);
        target.mReportLv = Utils.findRequiredViewAsType(source, R.id.id_list_view_report, "field 'mReportLv'", ListView.class);
        View view;
        // The button is looked up only to attach the listener; it is kept in a field so unbind can
        // remove that listener.
        view = Utils.findRequiredView(source, R.id.id_btn_confirm_submission, "method 'onViewClicked'");
        mBtnConfirmSubmission = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleReportActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtReleaseContent = null;
        target.mReportLv = null;

        mBtnConfirmSubmission.setOnClickListener(null);
        mBtnConfirmSubmission = null;
    }
}
