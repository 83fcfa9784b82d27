/*
 * Stand-in for PictureSelector's image engine interface (its ImageEngine, relocated by the app into the package
 * "engine" under the name GroupAdapter). The members the app's engine (app.image.ImageLoaderImpl) implements.
 */
package engine;

import android.content.Context;
import android.widget.ImageView;

public interface GroupAdapter {
    void init(Context context);

    void loadImage(Context context, String url, ImageView imageView);

    void loadSized(Context context, ImageView imageView, String url, int maxWidth, int maxHeight);

    void pause(Context context);

    void loadSquare(Context context, String url, ImageView imageView);

    void loadCard(Context context, String url, ImageView imageView);
}
