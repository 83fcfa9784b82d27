/*
 * Stand-in for PictureSelector's request builder (relocated by the app into the package "picker"; the app calls it
 * under its obfuscated member names too). There is no picker screen: a request answers with the newest images of
 * MediaStore, as many as the selection limit allows, or is cancelled when there is none. Called members only.
 */
package picker;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import listener.OnResultCallbackListener;

public final class PictureSelectionModel {
    private final PictureSelector selector;
    public final PictureSelectionConfig selectionConfig = new PictureSelectionConfig();
    public final PictureSelectionConfig A0aa609aaaA = selectionConfig;

    /** chooseMode: the kind of media (1 = images, the only kind this stand-in picks). */
    public PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
    }

    public PictureSelectionModel selectLimit(int count) {
        selectionConfig.maxSelectNum = count;
        return this;
    }

    public PictureSelectionModel C387bbbbCb1(int count) {
        return selectLimit(count);
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = selector.activity.getContentResolver().query(images,
                new String[]{MediaStore.Images.Media._ID}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext() && picked.size() < selectionConfig.maxSelectNum) {
                picked.add(new LocalMedia(ContentUris.withAppendedId(images, cursor.getLong(0)).toString()));
            }
        }
        if (picked.isEmpty()) {
            listener.onCancel();
        } else {
            listener.onResult(picked);
        }
    }

    public void A1aa605aaAa(OnResultCallbackListener<LocalMedia> listener) {
        forResult(listener);
    }
}
