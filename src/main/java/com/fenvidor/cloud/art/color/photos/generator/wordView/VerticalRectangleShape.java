/*
 * Portrait 2:3 word area: its height is the full canvas height and its width is two thirds of
 * that. canvasWidth is not used.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

public class VerticalRectangleShape extends RectangleShapeBase {
    public void initShape(int canvasWidth, int canvasHeight) {
        height = canvasHeight;
        width = (canvasHeight * 2) / 3;
        // The margin is 2% of the width on each edge and is used for both axes. For example,
        // height 900 gives width 600 and margin 12.
        marginY = (int) ((width - width * 0.96d) / 2.0d);
        marginX = marginY;
        halfWidth = width / 2;
        halfHeight = height / 2;
    }

    public int getIconName() {
        return 0;
    }
}
