// Stand-in for the radish framelibrary's BannerView: a ViewPager of banner pages that advances by
// itself after start(), reports a tap on a page with its index, and has a close button ("×") in
// its top right corner.
package com.radish.framelibrary.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class BannerView extends FrameLayout {

    private final ViewPager viewPager;
    private final TextView closeView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private int interval = 3000;
    private boolean started;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (!started || adapter == null || adapter.getCount() < 2) {
                return;
            }
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
            handler.postDelayed(this, interval);
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        float density = context.getResources().getDisplayMetrics().density;
        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextColor(Color.WHITE);
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        closeView.setGravity(Gravity.CENTER);
        closeView.setBackgroundColor(0x66000000);
        closeView.setClickable(true);
        closeView.setVisibility(View.GONE);
        int size = (int) (24 * density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
        lp.setMargins(0, (int) (6 * density), (int) (6 * density), 0);
        addView(closeView, lp);
    }

    public void setAdapter(BannerAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(onItemClickListener);
        }
        viewPager.setAdapter(adapter);
    }

    public BannerAdapter getAdapter() {
        return adapter;
    }

    /** Time each page stays (ms); the time a page change takes is not kept. */
    public void setScrollDuration(int interval, int scrollDuration) {
        if (interval > 0) {
            this.interval = interval;
        }
    }

    /** Starts turning the pages every interval. */
    public void start() {
        handler.removeCallbacks(advance);
        started = true;
        handler.postDelayed(advance, interval);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    /** Acts as a tap on the page at position: the item listener gets that index. */
    public void performItemClick(int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(viewPager, position);
        }
    }

    /** Shows or hides the close button (spelled so by the callers). */
    public void seClosetVisibility(int visibility) {
        closeView.setVisibility(visibility);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    /** The close button ("×"). */
    public TextView getCloseView() {
        return closeView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            handler.removeCallbacks(advance);
            handler.postDelayed(advance, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
