/*
 * A subclass's setter records the kind and numbers during construction. initShape then builds the
 * unit-sized outline, maps it into the centred square, keeps it as a region clipped to the canvas,
 * and exposes it through getPath. isWordWithin tests word boxes against that region, so initShape
 * must run first; before it, the region is empty and no box fits. Calling initShape again rebuilds
 * both for the new canvas size.
 */
package com.fenvidor.cloud.art.color.photos.generator.common;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;

import com.fenvidor.cloud.art.color.photos.generator.wordView.WordsShape;

/**
 * A shape whose outline is a Path. A subclass picks its outline in its constructor with one of
 * star, polygon, roundRect, oval, heart or glyph; initShape builds it and fits it, keeping its
 * proportions, into a centred square of 96% of the smaller canvas side, as CircleShape sizes its
 * circle. A word fits when its whole box lies inside the outline. The outline is tested through
 * android.graphics.Region, so under Robolectric it needs the native graphics mode.
 */
public abstract class PathWordsShapeBase extends WordsShape {
    /**
     * Kind codes chosen in buildOutline; any unlisted value falls to the glyph branch.
     */
    private static final int STAR = 0;
    private static final int ROUND_RECT = 1;
    private static final int OVAL = 2;
    private static final int HEART = 3;
    private static final int GLYPH = 4;

    private int mKind;
    private int mPoints;
    private float mRatio;
    private float mAspect = 1f;
    private String mText;
    /**
     * Empty until initShape, so getPath gives a zero-length array before then.
     */
    private Path[] mPaths = new Path[0];
    private final Region mRegion = new Region();
    /**
     * One scratch region reused for every test, so tests must not run at the same time.
     */
    private final Region mWordRegion = new Region();
    private int mWidth;
    private float mCenterX;
    private float mCenterY;

    /**
     * Star with the given number of points; its inner corners lie at inner times the radius.
     */
    protected void star(int points, float inner) {
        mKind = STAR;
        mPoints = points;
        mRatio = inner;
    }

    /**
     * Regular polygon, first corner at the top: a star whose inner corners sit on the edges.
     */
    protected void polygon(int sides) {
        // An edge midpoint lies at cos(π / n) from the centre. For n = 4 that is about 0.707,
        // which puts each notch exactly on the edge.
        star(sides, (float) Math.cos(Math.PI / sides));
    }

    /**
     * Rectangle aspect times as wide as high, corners rounded by radius times its height.
     */
    protected void roundRect(float aspect, float radius) {
        mKind = ROUND_RECT;
        mAspect = aspect;
        mRatio = radius;
    }

    protected void oval(float aspect) {
        mKind = OVAL;
        mAspect = aspect;
    }

    protected void heart(float aspect) {
        mKind = HEART;
        mAspect = aspect;
    }

    /**
     * Outline of the text's glyphs in the default bold typeface.
     */
    protected void glyph(String text) {
        mKind = GLYPH;
        mText = text;
    }

    private Path buildOutline() {
        Path path = new Path();
        switch (mKind) {
            case STAR:
                // 2 × points vertices, π / points apart, starting at -π / 2. With y growing
                // downward that is the top. Even vertices are tips at radius 1, odd ones notches
                // at mRatio.
                for (int i = 0; i < mPoints * 2; i++) {
                    double angle = Math.PI * i / mPoints - Math.PI / 2;
                    float radius = i % 2 == 0 ? 1f : mRatio;
                    float x = (float) (radius * Math.cos(angle));
                    float y = (float) (radius * Math.sin(angle));
                    if (i == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                path.close();
                break;
            case ROUND_RECT:
                // The radius is in box units with height 1, and is scaled together with the box
                // when fitted.
                path.addRoundRect(new RectF(0f, 0f, mAspect, 1f), mRatio, mRatio, Path.Direction.CW);
                break;
            case OVAL:
                path.addOval(new RectF(0f, 0f, mAspect, 1f), Path.Direction.CW);
                break;
            case HEART:
                // Starts at the top notch (0.5a, 0.25), curves round the left lobe down to the
                // point at (0.5a, 1), then round the right lobe back to the notch.
                path.moveTo(0.5f * mAspect, 0.25f);
                path.cubicTo(0.5f * mAspect, 0f, 0f, 0f, 0f, 0.3f);
                path.cubicTo(0f, 0.6f, 0.5f * mAspect, 0.8f, 0.5f * mAspect, 1f);
                path.cubicTo(0.5f * mAspect, 0.8f, mAspect, 0.6f, mAspect, 0.3f);
                path.cubicTo(mAspect, 0f, 0.5f * mAspect, 0f, 0.5f * mAspect, 0.25f);
                path.close();
                break;
            default:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setTextSize(100f);
                // Drawn on baseline y = 0 at size 100. Only the shape of the bounds matters, since
                // initShape rescales them.
                paint.getTextPath(mText, 0, mText.length(), 0f, 0f, path);
                break;
        }
        return path;
    }

    public Path[] getPath() {
        return mPaths;
    }

    @Override
    public float centerX() {
        return mCenterX;
    }

    @Override
    public float centerY() {
        return mCenterY;
    }

    @Override
    public int getHeight() {
        return mWidth;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getIconName() {
        return 0;
    }

    @Override
    public void initShape(int canvasWidth, int canvasHeight) {
        // The side of the fitting square; getWidth and getHeight both return it.
        mWidth = Math.min(canvasWidth, canvasHeight);
        // Integer division: a 1001-pixel width gives a centre of 500.
        mCenterX = canvasWidth / 2;
        mCenterY = canvasHeight / 2;
        Path path = buildOutline();
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // Half the side of a square 96% of mWidth: 1000 gives 480, a 960 square.
        float half = mWidth * 0.96f / 2f;
        Matrix matrix = new Matrix();
        // CENTER keeps the outline's proportions and centres it in the square. Only the longer
        // side reaches 96%.
        matrix.setRectToRect(bounds, new RectF(mCenterX - half, mCenterY - half, mCenterX + half, mCenterY + half), Matrix.ScaleToFit.CENTER);
        path.transform(matrix);
        // The outline is clipped to the canvas.
        mRegion.setPath(path, new Region(0, 0, canvasWidth, canvasHeight));
        mPaths = new Path[]{path};
    }

    /**
     * The box is inside when nothing of it is left after taking away the outline's region; an
     * empty box never fits.
     */
    @Override
    public boolean isWordWithin(int x1, int y1, int x2, int y2) {
        // Region.set returns false for an empty box, as when x1 >= x2. Region.op returns true when
        // anything of the box remains outside the outline, so any uncovered part makes the result
        // false.
        return mWordRegion.set(x1, y1, x2, y2) && !mWordRegion.op(mRegion, Region.Op.DIFFERENCE);
    }
}
