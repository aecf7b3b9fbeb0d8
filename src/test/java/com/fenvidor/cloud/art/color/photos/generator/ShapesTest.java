/*
 * Checks shape geometry and how thumbnails map to shapes. Path shapes must reject a word box that
 * crosses or leaves their outline, including the holes in a letter. Rectangle shapes must report
 * their own centres and margins. When the thumbnail assets are sorted case-insensitively, the file
 * at index i must name the shape class that Utils.shapeID = i selects. Utils.shapeID is static and
 * shared, so it is reset after every test.
 */
package com.fenvidor.cloud.art.color.photos.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.fenvidor.cloud.art.color.photos.generator.Shapes.Shapes;
import com.fenvidor.cloud.art.color.photos.generator.common.Utils;
import com.fenvidor.cloud.art.color.photos.generator.wordView.HorizontalRectangleShape;
import com.fenvidor.cloud.art.color.photos.generator.wordView.SquareShape;
import com.fenvidor.cloud.art.color.photos.generator.wordView.WordContent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Path shapes keep words inside their outline; the shape thumbnails line up with the shape ids. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapesTest {

    @After
    public void resetShape() {
        // The thumbnail test leaves shapeID at 237. Resetting it stops later tests from starting
        // on that shape.
        Utils.shapeID = 0;
    }

    @Test
    public void wordBoxMustLieInsideTheOutline() {
        Shapes.HeartWordsShape heart = new Shapes.HeartWordsShape();
        heart.initShape(1200, 1200);
        // A 100x100 box around the middle of the 1200x1200 canvas lies inside the heart.
        assertTrue(heart.isWordWithin(550, 550, 650, 650));
        // Crosses the right side of the heart, and sits in the notch between its lobes.
        assertFalse(heart.isWordWithin(550, 550, 1190, 650));
        assertFalse(heart.isWordWithin(560, 100, 640, 200));

        // A letter's outline has holes: the middle of the O is outside, its stroke inside.
        Shapes.Alphabet_o letter = new Shapes.Alphabet_o();
        letter.initShape(1200, 1200);
        RectF bounds = new RectF();
        // The bounds of the letter's first path give the stroke's left edge.
        letter.getPath()[0].computeBounds(bounds, true);
        // A 20x20 box at the canvas centre falls in the O's hole.
        assertFalse(letter.isWordWithin(590, 590, 610, 610));
        // A box 30 to 50 px to the right of the left edge, at the same height, lands on the
        // stroke.
        assertTrue(letter.isWordWithin((int) bounds.left + 30, 590, (int) bounds.left + 50, 610));
    }

    @Test
    public void rectanglesCentreOnTheirOwnSides_andSquareMarginsComeFromTheSide() {
        HorizontalRectangleShape wide = new HorizontalRectangleShape();
        wide.initShape(900, 900);
        assertEquals(450f, wide.centerX(), 0f);
        // centerY is 300, not the canvas middle of 450, so the horizontal rectangle is not
        // vertically centred on the 900x900 canvas.
        assertEquals(300f, wide.centerY(), 0f);
        // A 1000x800 canvas gives a side of 800, whose 4% margin is 16 on each side.
        SquareShape square = new SquareShape();
        square.initShape(1000, 800);
        // The box 20..780 clears the 16 margin at both ends of the 800 side.
        assertTrue(square.isWordWithin(20, 20, 780, 780));
    }

    @Test
    public void sortedThumbnailsFollowTheShapeIds() throws Exception {
        // Lists the file names in the shapethumb asset folder.
        ArrayList<String> names = new ArrayList<>(Arrays.asList(RuntimeEnvironment.getApplication().getAssets().list("shapethumb")));
        // The rule of WAGWordImage's ShapeNameComparator and ShapeListComparator.
        Collections.sort(names, String::compareToIgnoreCase);
        // Exactly 238 thumbnails. Adding or removing one asset changes every index after it and
        // fails this check.
        assertEquals(238, names.size());
        for (int i = 0; i < names.size(); i++) {
            // The position a thumbnail is tapped at becomes Utils.shapeID, which picks the shape.
            Utils.shapeID = i;
            // WordContent().getShape() gives a class name for the current shapeID. Class.forName
            // loads that class to get its simple name.
            String shape = Class.forName(new WordContent().getShape()).getSimpleName();
            // A class with the simple name HeartWordsShape, for example, needs a thumbnail name
            // containing "_HeartWordsShape." at that index.
            assertTrue(names.get(i) + " is not " + shape, names.get(i).contains("_" + shape + "."));
        }
    }
}
