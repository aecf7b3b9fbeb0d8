/*
 * A zoomable image view that starts drawing of its WordContent on a DrawAsyncTask. setContent,
 * setProgressBar and setOnDrawingFihishedNotify only store values, which the next redraw hands to
 * a fresh task.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class WordView extends ImageViewTouch {
    private IOnDrawingFinishedNotify mNotify;
    private ProgressBar mProgressBar;
    private DrawAsyncTask mTask;
    WordContent content;

    public WordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A placeholder task, so redraw can cancel unconditionally; the progress bar is still null
        // here.
        this.mTask = new DrawAsyncTask(this, mProgressBar, null, null);
        setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
    }

    public WordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mTask = new DrawAsyncTask(this, mProgressBar, null, null);
        setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
    }

    public void redraw() {
        // cancel(true) may interrupt a running task. A new task is created because an AsyncTask
        // can be executed only once.
        this.mTask.cancel(true);
        this.mTask = new DrawAsyncTask(this, mProgressBar, content, mNotify);
        mTask.execute();
    }

    public void setContent(WordContent content) {
        this.content = content;
    }

    public void setOnDrawingFihishedNotify(IOnDrawingFinishedNotify notify) {
        mNotify = notify;
    }

    public void setProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }
}
