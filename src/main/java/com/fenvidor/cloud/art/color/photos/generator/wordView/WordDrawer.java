/*
 * Renders a word cloud into a new bitmap. draw prepares the content and shape, fills the canvas
 * with a palette color and strokes any path outline. It then loops: the WordProvider supplies a
 * word, WordPlacer finds a free box for it, placeWord paints it, and the result goes back to the
 * provider. That feedback is what eventually ends the loop.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import com.fenvidor.cloud.art.color.photos.generator.common.PathWordsShapeBase;
import com.fenvidor.cloud.art.color.photos.generator.common.Utils;

public class WordDrawer
{
    /**
     * Non-final and public, so callers can change the border color; the fixed fallback in draw
     * applies only when this is set to 0.
     */
    public static int DEF_COLOR = Color.parseColor("#000000");
    /**
     * Counts successful placements and is never reset, so it accumulates across repeated draw
     * calls on one instance.
     */
    public int mCount = 0;
    private Canvas mCanvas;
    private Bitmap mDrawingBitmap;
    private WordContent mContent;

    public WordDrawer(WordContent content) {
        mContent = content;
    }

    private void initBitmap() {
        // Called on every draw, so each run gets a fresh bitmap sized from the content; getBitmap
        // returns null until the first draw.
        mDrawingBitmap = Bitmap.createBitmap(mContent.getCanvasWidth(), mContent.getCanvasHeight(), Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mDrawingBitmap);
    }

    /**
     * The paint is shared across words, so typeface, size and color must be reset here for every
     * word before measuring.
     */
    private boolean placeWord(Word word, Paint paint, WordPlacer wordPlacer, Rect canvasRect, WordsShape shape) {
        paint.setTypeface(mContent.typefaceFactory().getTypeface(word.getFont()));
        paint.setTextSize(word.getSize());
        paint.setColor(word.getColor().getColor());
        boolean needRotate = word.getRotationAngle() != 0;
        // The paint must already carry this word's size and typeface, because the placer measures
        // the text with it.
        WordPlacer.WordPlace place = wordPlacer.getNextPlace(paint, word, canvasRect, shape, needRotate);
        if (place == null) {
            return false;
        }
        // Canvas.rotate turns about the origin, so the placer returns a point already expressed in
        // rotated coordinates.
        if (needRotate) {
            mCanvas.rotate(word.getRotationAngle());
        }
        mCanvas.drawText(word.getWord(), place.Point.x, place.Point.y, paint);
        // Rotating back restores the canvas for the next word, whose angle may differ.
        if (needRotate) {
            mCanvas.rotate(-word.getRotationAngle());
        }
        mCount++;
        return true;
    }

    public void draw(IWordDrawerCancel cancel) {
        // prepare and initShape run before initBitmap, so the content's canvas size and shape are
        // ready when the bitmap is created.
        mContent.prepare();
        WordsShape shape = mContent.initShape();
        initBitmap();
        this.mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The background takes the last color of the selected palette; placeWord later overwrites
        // this paint color per word.
        paint.setColor(Utils.palleteList.get(Utils.selectedPalleteID).get(Utils.palleteList.get(Utils.selectedPalleteID).size() - 1).getColor());
        Rect canvasRect = this.mCanvas.getClipBounds();
        this.mCanvas.drawRect(canvasRect, paint);
        // true gives an unseeded Random, so layouts differ between runs.
        WordPlacer wordPlacer = new WordPlacer(true);
        // The outline is drawn before any word, so words paint over it.
        if (mContent.getBorderWidth() > 0 && (mContent.shape() instanceof PathWordsShapeBase)) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStrokeWidth(mContent.getBorderWidth());
            borderPaint.setColor(DEF_COLOR == 0 ? Color.parseColor("#23B8FF") : DEF_COLOR);
            borderPaint.setStyle(Paint.Style.STROKE);
            for (Path path : ((PathWordsShapeBase) mContent.shape()).getPath()) {
                this.mCanvas.drawPath(path, borderPaint);
            }
        }
        WordProvider wordProvider = mContent.getWordProvider();
        while (true) {
            // Ends only when the provider returns null, which happens once every word has been
            // dropped or, without fill, after one pass.
            Word nextWord = wordProvider.getNextWord(mContent.getAllowFill());
            if (nextWord == null) {
                return;
            }
            // Checked after fetching, so a canceled run still counts the fetched word as tried in
            // the provider's statistics.
            if (cancel.isDrawingCanceled()) {
                return;
            }
            wordProvider.setWasPlaced(nextWord, placeWord(nextWord, paint, wordPlacer, canvasRect, shape));
        }
    }

    public Bitmap getBitmap() {
        return mDrawingBitmap;
    }

    public void printDebug() {
        System.out.println("--- Debug info ---");
        System.out.println("Words placed: " + this.mCount);
        mContent.getWordProvider().printDebug();
    }
}
