/*
 * Hands out word font sizes from numbered buckets, with a cap on how many words get the biggest
 * size.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

public interface ISizeProvider {
    int getBiggestSizeCount();

    int getBucketsCount();

    int getSize();

    int getSize(int index);

    void init(int wordsCount);

    void setBiggestSizeCount(int count);

    void setSize(int index, int size);
}
