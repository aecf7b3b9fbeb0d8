/*
 * Hands out font sizes from four buckets. The first maxBiggest calls to getSize return size1, and
 * later calls pick one of the other three buckets at random. init resets the count, so it must run
 * before each new layout or no word will get the biggest size again.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

import java.util.Random;

public class RandomSizeProviderExceptForBiggest implements ISizeProvider {
    private int mBiggestCurrentCount = 0;
    private int mMaxBiggestWords;
    private Random mRandom;
    private int[] mSizes;

    public RandomSizeProviderExceptForBiggest(int maxBiggest, int size1, int size2, int sizeOthers, int sizeNumbers) {
        mMaxBiggestWords = maxBiggest;
        // Bucket indexes are 0 for size1, 1 for size2, 2 for other words and 3 for numbers.
        mSizes = new int[]{size1, size2, sizeOthers, sizeNumbers};
        mRandom = new Random();
    }

    public int getBiggestSizeCount() {
        return mMaxBiggestWords;
    }

    public int getBucketsCount() {
        return mSizes.length;
    }

    public int getSize() {
        if (mBiggestCurrentCount < mMaxBiggestWords) {
            mBiggestCurrentCount++;
            return mSizes[0];
        } else {
            // nextInt(3) + 1 gives an index from 1 to 3, so once the quota is used, bucket 0 is
            // never picked.
            return mSizes[mRandom.nextInt(mSizes.length - 1) + 1];
        }
    }

    public int getSize(int index) {
        return mSizes[index];
    }

    /**
     * wordsCount is ignored. Only the biggest-size counter is reset.
     */
    public void init(int wordsCount) {
        mBiggestCurrentCount = 0;
    }

    public void setBiggestSizeCount(int count) {
        mMaxBiggestWords = count;
    }

    public void setSize(int index, int size) {
        mSizes[index] = size;
    }
}
