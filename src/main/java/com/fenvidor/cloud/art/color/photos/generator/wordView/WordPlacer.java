/*
 * Finds non-overlapping boxes for words by walking an outward spiral from the shape's center. Each
 * candidate box, widened by margins scaled to the text height, is accepted only if it fits the
 * canvas, misses every box already taken and lies within the shape. Accepted boxes are remembered,
 * so one instance serves one drawing.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Random;

public class WordPlacer {
    /**
     * Counts candidates that passed the canvas and overlap checks; it always equals hitsWithin
     * plus hitsOutside.
     */
    public int hitsIntersect = 0;
    public int hitsOutside = 0;
    public int hitsWithin = 0;
    private Random mRandom;
    /**
     * Every accepted box including its margins; never cleared.
     */
    private ArrayList<Rect> mWordPlaces;

    public class WordPlace {
        public Point Point;
        public Rect Rect;
    }

    public WordPlacer(boolean randomPlace) {
        // A fixed seed of 1 replays the same spiral offsets on every run.
        mRandom = randomPlace ? new Random() : new Random(1);
        mWordPlaces = new ArrayList<>();
    }

    /**
     * Cheap checks run first; the shape test runs only for boxes that already fit the canvas and
     * overlap nothing. Android's Rect.intersects treats boxes that only touch edges as not
     * overlapping.
     */
    private boolean isPlaceOkay(Word word, int x1, int y1, int x2, int y2, Rect canvasRect, WordsShape wordsShape) {
        if (!canvasRect.contains(x1, y1, x2, y2)) {
            return false;
        }
        for (Rect place : mWordPlaces) {
            if (place.intersects(x1, y1, x2, y2)) {
                return false;
            }
        }
        hitsIntersect++;
        if (wordsShape.isWordWithin(x1, y1, x2, y2)) {
            hitsWithin++;
            return true;
        }
        hitsOutside++;
        return false;
    }

    public WordPlace getNextPlace(Paint paint, Word word, Rect canvasRect, WordsShape wordsShape, boolean rotate) {
        Rect bounds = new Rect();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        paint.getTextBounds(word.getWord(), 0, word.getWord().length(), bounds);
        // Extends the ink bounds down by the font descent so descenders get room.
        bounds.bottom = (int) (bounds.bottom + fontMetrics.descent);
        // Margins are in twentieths of the text height: with a 40 px box, a step is 2 px, so an
        // unrotated word gets 4 px left and right and 1.6 px below. The -5 px top value shrinks
        // the top edge inward.
        double px_per_step = bounds.height() / 20.0d;
        double decWidth = rotate ? 0.0d : 2.0d * px_per_step;
        double incWidth = rotate ? px_per_step : px_per_step * 2.0d;
        double decHeight = rotate ? 2.0d * px_per_step : (-2.5d * px_per_step);
        double incHeight = px_per_step * (rotate ? 2.0d : 0.8d);
        // For rotated words width and height swap, since the box must hold the text turned
        // sideways.
        int width = rotate ? bounds.height() : bounds.width();
        int height = rotate ? bounds.width() : bounds.height();
        // Walk outward along a spiral around the shape center until a free spot is found
        for (int t = this.mRandom.nextInt(60); t < (canvasRect.width() + canvasRect.height()) * 10; t += this.mRandom.nextInt(30)) {
            // Archimedean spiral: radius 1+d pixels at angle d radians. On an 800x600 canvas t
            // stays below 14000, so the radius stays under 701 px.
            double d = 0.05d * t;
            int x = (int) (wordsShape.centerX() + (1.0d + d) * Math.cos(d) - width / 2);
            int y = (int) (wordsShape.centerY() + (1.0d + d) * Math.sin(d) - height / 2);
            int x1 = (int) (x - decWidth);
            int y1 = (int) (y - decHeight);
            int x2 = (int) (x + width + incWidth);
            int y2 = (int) (y + height + incHeight);
            if (isPlaceOkay(word, x1, y1, x2, y2, canvasRect, wordsShape)) {
                Rect newPlaceRect = new Rect(x1, y1, x2, y2);
                mWordPlaces.add(newPlaceRect);
                WordPlace place = new WordPlace();
                place.Rect = newPlaceRect;
                // Unrotated, the drawing origin is the left end at the bottom of the unmargined
                // box. Rotated, the same corner is mapped into the rotated canvas coordinates that
                // placeWord uses.
                place.Point = new Point(rotate ? -y - height : x, rotate ? x + width : y + height);
                return place;
            }
        }
        // Null once the spiral leaves the range with no fit; the drawer reports the word as not
        // placed.
        return null;
    }
}
