/*
 * Connects ShareActivity's annotated fields to views in a layout and sends clicks on the four
 * share buttons and the hint text to onViewClicked. The constructor looks up each view by id and
 * fails if a required one is missing. It keeps the clickable views so that unbind can detach their
 * listeners. unbind clears the activity's view fields and listeners and may run only once.
 */
package com.callevo.filament.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.filament.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View shareWxView, shareWxCircleView, shareQqView, shareQzoneView, shareHintView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_wx_tv, "field 'mWxTv' and method 'onViewClicked'");
    target.mWxTv = Utils.castView(view, R.id.share_wx_tv, "field 'mWxTv'", TextView.class);
    shareWxView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not start two
    // shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wxcircle_tv, "field 'mWxCircleTv' and method 'onViewClicked'");
    target.mWxCircleTv = Utils.castView(view, R.id.share_wxcircle_tv, "field 'mWxCircleTv'", TextView.class);
    shareWxCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_tv, "field 'mQQTv' and method 'onViewClicked'");
    target.mQQTv = Utils.castView(view, R.id.share_qq_tv, "field 'mQQTv'", TextView.class);
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qzone_tv, "field 'mQZoneTv' and method 'onViewClicked'");
    target.mQZoneTv = Utils.castView(view, R.id.share_qzone_tv, "field 'mQZoneTv'", TextView.class);
    shareQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views get no click handler, so lookup and cast happen in one step.
    target.mZXingLl = Utils.findRequiredViewAsType(source, R.id.share_zxing_ll, "field 'mZXingLl'", LinearLayout.class);
    target.mZXingIv = Utils.findRequiredViewAsType(source, R.id.share_zxing_iv, "field 'mZXingIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_hint_tv, "field 'mHintTv' and method 'onViewClicked'");
    target.mHintTv = Utils.castView(view, R.id.share_hint_tv, "field 'mHintTv'", TextView.class);
    shareHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second call throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWxTv = null;
    target.mWxCircleTv = null;
    target.mQQTv = null;
    target.mQZoneTv = null;
    target.mZXingLl = null;
    target.mZXingIv = null;
    target.mHintTv = null;

    // Removing the listeners drops their reference to the activity along with the views.
    shareWxView.setOnClickListener(null);
    shareWxView = null;
    shareWxCircleView.setOnClickListener(null);
    shareWxCircleView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareQzoneView.setOnClickListener(null);
    shareQzoneView = null;
    shareHintView.setOnClickListener(null);
    shareHintView = null;
  }
}
