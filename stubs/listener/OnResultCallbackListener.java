/*
 * Stand-in for PictureSelector's result listener (relocated by the app into the package "listener").
 */
package listener;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
