/*
 * RecyclerView that scrolls forward by itself. After start(), a self-rescheduling runnable
 * advances one first-child width or height every 3000 ms while running is true. stop() clears the
 * flag and the pending post, and detaching from the window calls stop().
 */
package com.callevo.filament.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动滚动的列表：start() 后每 3 秒向前滚动一行，stop() 停止
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long TIME_AUTO_POLL = 3000;
    /**
     * The flag is checked inside the task, so a run already taken off the queue ends without
     * posting again after stop().
     */
    private boolean running;
    private final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                View first = getChildAt(0);
                if (first != null) {
                    // The scroll distance is the size of the first attached child, and only along
                    // a direction that can still scroll forward. At the end both are 0, so the
                    // list stays put but polling continues.
                    smoothScrollBy(canScrollHorizontally(1) ? first.getWidth() : 0,
                            canScrollVertically(1) ? first.getHeight() : 0);
                }
                // The task reposts only inside the running check. That keeps exactly one chain
                // alive while running.
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Stopping first removes any queued run, so calling start() twice does not create two
        // chains that scroll twice as often.
        stop();
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends polling when the view leaves the window, so no posts outlive the screen.
        stop();
        super.onDetachedFromWindow();
    }
}
