package com.fenvidor.cloud.art.color.photos.generator.wordView;

/**
 * Hands out text sizes from a fixed set of indexed buckets. init resets per-drawing state.
 */
public interface ISizeProvider {
    int getBiggestSizeCount();

    int getBucketsCount();

    int getSize();

    int getSize(int i);

    void init(int i);

    void setBiggestSizeCount(int i);

    void setSize(int i, int i2);
}
