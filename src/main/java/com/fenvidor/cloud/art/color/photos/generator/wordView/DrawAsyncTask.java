/*
 * Renders a WordContent to a Bitmap off the UI thread and shows the result in an ImageViewTouch.
 * onPreExecute starts a delay timer and shows the shared progress view. doInBackground then draws
 * a private copy of the content, passing this task so the drawer can check for cancellation.
 * onPostExecute shows the bitmap, notifies the listener and stops the timer.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;

import com.fenvidor.cloud.art.color.photos.generator.Activity.WAGWordImage;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.lang.ref.WeakReference;

public class DrawAsyncTask extends AsyncTask<Void, Void, Bitmap> implements IWordDrawerCancel {
    /**
     * The local progress bar appears only if drawing takes longer than this many milliseconds.
     */
    private static final int MIN_DELAY = 250;
    private final CountDownTimer mCountDownTimer = createCountDownTimer();
    private WordContent mContent;
    private WordDrawer mDrawer;
    private WeakReference<ImageViewTouch> mImageView;
    private IOnDrawingFinishedNotify mNotify;
    private ProgressBar mProgressBar;

    /**
     * The tick interval is one millisecond longer than the countdown, so only onFinish matters. It
     * fires once, 250 ms after start.
     */
    class ProgressDelayTimer extends CountDownTimer {
        ProgressDelayTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            // The cancellation check keeps a cancelled task from showing the bar after the user
            // has moved on.
            if (!DrawAsyncTask.this.isCancelled() && DrawAsyncTask.this.mProgressBar != null) {
                DrawAsyncTask.this.mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public DrawAsyncTask(ImageViewTouch imageView, ProgressBar progressBar, WordContent wordContent, IOnDrawingFinishedNotify updater) {
        mProgressBar = progressBar;
        mContent = wordContent;
        mNotify = updater;
        // The drawer works on a copy, so edits to wordContent during drawing do not affect this
        // render. If the content is null, mDrawer stays null and doInBackground returns null.
        if (wordContent != null) {
            WordContent copy = new WordContent();
            copy.copyFrom(wordContent);
            mDrawer = new WordDrawer(copy);
        }
        // A weak reference lets the view be collected while drawing runs. That is why
        // onPostExecute checks get() for null.
        mImageView = new WeakReference<>(imageView);
    }

    private CountDownTimer createCountDownTimer() {
        return new ProgressDelayTimer(MIN_DELAY, MIN_DELAY + 1);
    }

    protected Bitmap doInBackground(Void... params) {
        if (mDrawer != null) {
            mDrawer.draw(this);
            // Stores the finished bitmap back into the caller's original content as well as
            // returning it.
            mContent.initBitmap(mDrawer.getBitmap());
            return mDrawer.getBitmap();
        }
        return null;
    }

    protected void onPostExecute(Bitmap result) {
        // A null result only stops the timer and hides the shared progress view.
        if (result != null) {
            WAGWordImage.wordView_Progress.setVisibility(View.GONE);
            if (mImageView != null) {
                ImageViewTouch imageView = mImageView.get();
                if (imageView != null) {
                    // Passes the view's current display matrix with zoom limits of 1.0, so the new
                    // image replaces the old one without resetting its matrix.
                    imageView.setImageBitmap(result, imageView.getDisplayMatrix(), 1.0f, 1.0f);
                }
            }
            if (mNotify != null) {
                mNotify.drawingFinished();
            }
            // Stopping the timer here keeps its delayed onFinish from showing the bar after the
            // result is already shown.
            mCountDownTimer.cancel();
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.INVISIBLE);
            }
            mDrawer.printDebug();
        } else {
            mCountDownTimer.cancel();
            WAGWordImage.wordView_Progress.setVisibility(View.GONE);
        }
    }

    public boolean isDrawingCanceled() {
        return isCancelled();
    }

    /**
     * AsyncTask calls this instead of onPostExecute once the task is cancelled. Here only the
     * timer is stopped.
     */
    protected void onCancelled() {
        super.onCancelled();
        mCountDownTimer.cancel();
    }

    protected void onPreExecute() {
        // The timer starts on the UI thread before any background work begins, so the 250 ms delay
        // covers the whole drawing.
        mCountDownTimer.start();
        WAGWordImage.wordView_Progress.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
