/*
 * Landscape 3:2 word area: its width is the full canvas width and its height is two thirds of
 * that. canvasHeight is not used.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

public class HorizontalRectangleShape extends RectangleShapeBase {
    public void initShape(int canvasWidth, int canvasHeight) {
        width = canvasWidth;
        height = (canvasWidth * 2) / 3;
        // One margin, 2% of the height on each edge, is used for both axes. For example, width 900
        // gives height 600 and margin (600-576)/2 = 12.
        marginY = (int) ((height - height * 0.96d) / 2.0d);
        marginX = marginY;
        halfWidth = width / 2;
        halfHeight = height / 2;
    }

    public int getIconName() {
        return 0;
    }
}
