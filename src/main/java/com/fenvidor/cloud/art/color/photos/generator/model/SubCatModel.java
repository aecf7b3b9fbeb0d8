package com.fenvidor.cloud.art.color.photos.generator.model;

import java.io.Serializable;

/**
 * A sub-category of a CategoryModel; Serializable so CategoryModel can be serialized.
 */
public class SubCatModel implements Serializable {
}
