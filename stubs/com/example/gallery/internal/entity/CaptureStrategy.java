// Stand-in for the private picker's com.example.gallery.internal.entity.CaptureStrategy: where a
// camera shot taken from the picker would be stored (FileProvider authority and folder).
package com.example.gallery.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
