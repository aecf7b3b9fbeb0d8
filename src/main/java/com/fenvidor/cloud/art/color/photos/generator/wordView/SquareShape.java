package com.fenvidor.cloud.art.color.photos.generator.wordView;

public class SquareShape extends RectangleShapeBase {
    public void initShape(int canvasWidth, int canvasHeight) {
        int smallerDimension = Math.min(canvasWidth, canvasHeight);
        width = smallerDimension;
        height = smallerDimension;
        // The margin is 2% of the side on each edge. A 1000x800 canvas gives side 800 and
        // margin (800-768)/2 = 16.
        marginX = (smallerDimension - (int) (smallerDimension * 0.96d)) / 2;
        marginY = marginX;
        halfWidth = smallerDimension / 2;
        halfHeight = smallerDimension / 2;
    }

    public int getIconName() {
        return 0;
    }
}
