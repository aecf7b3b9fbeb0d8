/*
 * An immutable holder of one photo path, set in the constructor and read back through getPhotoUri.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.model;

/**
 * One photo of a PhoneAlbum, by its file path.
 */
public class PhonePhoto {

    private String photoUri;

    public PhonePhoto(String photoUri) {
        this.photoUri = photoUri;
    }

    public String getPhotoUri() {
        return photoUri;
    }
}
