/*
 * Stand-in for PictureSelector's selection settings (com.luck.picture.lib, io.github.lucksiege:pictureselector): the
 * served release has no PictureSelectionConfig and the code uses its obfuscated members. Called members only.
 */
package com.luck.picture.lib.config;

import engine.GroupAdapter;

public final class PictureSelectionConfig {
    /** The image engine the picker draws its thumbnails with. */
    public static GroupAdapter BxxxBx3821x;

    /** How many items may be picked. */
    public int maxSelectNum = 1;

    /** Whether the camera tile is offered in the picker (this stand-in has none). */
    public boolean Aa9944Aaaaa = true;
}
