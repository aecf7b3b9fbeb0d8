package com.fenvidor.cloud.art.color.photos.generator.Activity;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops clicks that come within one second of the previous click.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 1000;
    private long mLastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - mLastClickTime;

        // Updated even for dropped clicks, so taps 900 ms apart keep being dropped after the
        // first.
        mLastClickTime = currentClickTime;

        /* if the click interval is at most MIN_CLICK_INTERVAL milliseconds, don't do anything (it's a multiple click) */
        if (elapsedTime <= MIN_CLICK_INTERVAL)
            return;
        onSingleClick(v);
    }
}
