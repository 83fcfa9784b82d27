/*
 * Stand-in for PictureSelector's picked item (com.luck.picture.lib.entity.LocalMedia). Called members only.
 */
package com.luck.picture.lib.entity;

public final class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** The item's path: its content:// address in MediaStore. */
    public String AAa2aa378aa() {
        return path;
    }
}
