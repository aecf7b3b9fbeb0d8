/*
 * Lets a long drawing loop ask whether it should stop early.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

public interface IWordDrawerCancel {
    boolean isDrawingCanceled();
}
