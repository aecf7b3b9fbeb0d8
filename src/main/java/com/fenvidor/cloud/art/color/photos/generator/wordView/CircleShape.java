/*
 * Defines a circular area for placing words, centred on the canvas. initShape must run first,
 * because until then every field is zero and isWordWithin rejects every box. Both getWidth and
 * getHeight report the smaller canvas side, so the shape's bounds are a square.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

import com.fenvidor.cloud.art.color.photos.generator.R;

public class CircleShape extends WordsShape {
	private int mRadius;
	private float mCenterX;
	private float mCenterY;
	private int mDiameter;
	private int mWidth;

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
	public void initShape(int width, int height) {
		// The circle fits the smaller canvas side and keeps a 2% edge on each side. For example, a
		// 1000x800 canvas gives 800, then diameter 768 and radius 384.
		mWidth = Math.min(width, height);
		mDiameter = (int)(mWidth *0.96);
		mRadius = mDiameter / 2;
		// width / 2 is integer division done before the value becomes a float, so an odd width
		// such as 801 gives a centre of 400.0.
		mCenterX = width / 2;
		mCenterY = height / 2;
	}

	/* A word fits when all four corners of its bounds lie inside the circle. */
	@Override
	public boolean isWordWithin(int left, int top, int right, int bottom) {
		return ((Math.pow(left - mCenterX, 2) + Math.pow(top-mCenterY, 2) < Math.pow(mRadius, 2)) &&
				((Math.pow(left - mCenterX, 2) + Math.pow(bottom-mCenterY, 2) < Math.pow(mRadius, 2)) &&
				(Math.pow(right - mCenterX, 2) + Math.pow(bottom-mCenterY, 2) < Math.pow(mRadius, 2)) &&
						((Math.pow(right - mCenterX, 2) + Math.pow(top-mCenterY, 2) < Math.pow(mRadius, 2)))));
	}

	@Override
	public int getIconName() {
		// Returns the launcher icon's resource id to represent this shape.
		return R.mipmap.ic_launcher;
	}

}
