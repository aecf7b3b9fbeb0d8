package com.fenvidor.cloud.art.color.photos.generator.wordView;

public class SquareShape extends RectangleShapeBase {
    public void initShape(int canvasWidth, int canvasHeight) {
        int smallerDimension = Math.min(canvasWidth, canvasHeight);
        width = smallerDimension;
        height = smallerDimension;
        // The margin comes from canvasWidth, not the side. A 1000x800 canvas gives side 800 and
        // margin (1000-768)/2 = 116.
        marginX = (canvasWidth - ((int) (((double) smallerDimension) * 0.96d))) / 2;
        marginY = marginX;
        halfWidth = smallerDimension / 2;
        int i = smallerDimension / 2;
    }

    public int getIconName() {
        return 0;
    }
}
