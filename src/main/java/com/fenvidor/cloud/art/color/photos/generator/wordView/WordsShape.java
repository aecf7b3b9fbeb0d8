/*
 * Abstract region that words are packed into. It gives a spiral center, size, an icon id, sizing
 * to a canvas, and a containment test for word boxes.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

public abstract class WordsShape
{
	abstract public float centerX();
	abstract public float centerY();
	abstract public int getHeight();
	abstract public int getIconName();
	abstract public int getWidth();
	abstract public void initShape(int canvasWidth, int canvasHeight);	
	abstract public boolean isWordWithin(int x1, int y1, int x2, int y2);
}
