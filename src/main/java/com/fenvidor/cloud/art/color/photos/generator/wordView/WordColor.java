/*
 * Mutable holder for one color int, which WordDrawer hands to Paint.setColor when it paints a
 * word.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

public class WordColor
{
	private int mColor;

	public WordColor(int color)
	{
		mColor = color;
	}

	public int getColor()
	{
		return mColor;
	}

	public void setColor(int color)
	{
		mColor = color;
	}
}
