/*
 * Wraps the text of one entered word, given once when the object is built.
 */
package com.fenvidor.cloud.art.color.photos.generator.common;

/**
 * One word the user entered for the word cloud (an entry of Utils.tags).
 */
public class Tag {

    private String text;

    public Tag(String text) {
        this.text = text;
    }
}
