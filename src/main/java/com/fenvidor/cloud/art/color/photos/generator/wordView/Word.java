/*
 * Holds one word's text with the font, size, color and rotation angle it is drawn with.
 * WordProvider builds it and WordDrawer reads it. There are no setters.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

public class Word
{
	private String mWord;
	private FontDetails mFont;
	private int mSize;
	private WordColor mColor;
	/**
	 * Degrees passed to Canvas.rotate; WordDrawer skips rotation when this is zero.
	 */
	private int mRotationAngle;
	
	public Word(String word, FontDetails font, int size, WordColor color, int rotationAngle)
	{
		mWord = word;
		mFont = font;
		mSize = size;
		mColor = color;
		mRotationAngle = rotationAngle;
	}
		
	public WordColor getColor()
	{
		return mColor;
	}

	public FontDetails getFont()
	{
		return mFont;
	}

	public int getRotationAngle()
	{
		return mRotationAngle;
	}

	public int getSize()
	{
		return mSize;
	}

	public String getWord()
	{
		return mWord;
	}
}
