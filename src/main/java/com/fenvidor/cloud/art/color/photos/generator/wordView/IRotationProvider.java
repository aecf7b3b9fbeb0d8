/*
 * Returns a drawing angle, in degrees, for a given word.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

public interface IRotationProvider {
    int getAngle(String word);
}
