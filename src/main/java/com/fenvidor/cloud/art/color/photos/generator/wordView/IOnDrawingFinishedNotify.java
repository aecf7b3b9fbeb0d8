/*
 * Callback that runs on completion, once a drawing has been shown.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

public interface IOnDrawingFinishedNotify {
    void drawingFinished();
}
