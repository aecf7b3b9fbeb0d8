/*
 * An immutable value set once by the constructor, with no setters. getAlbumPhotos returns the same
 * Vector the constructor was given, so a caller that adds to or removes from it changes this
 * album.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.model;

import java.util.Vector;

/**
 * An album of the phone's gallery: its name, the path of its cover image and its photos.
 */
public class PhoneAlbum {

    private String name;
    private String coverUri;
    private Vector<PhonePhoto> albumPhotos;

    public PhoneAlbum(String name, String coverUri, Vector<PhonePhoto> albumPhotos) {
        this.name = name;
        this.coverUri = coverUri;
        this.albumPhotos = albumPhotos;
    }

    public String getName() {
        return name;
    }

    public String getCoverUri() {
        return coverUri;
    }

    public Vector<PhonePhoto> getAlbumPhotos() {
        return albumPhotos;
    }
}
