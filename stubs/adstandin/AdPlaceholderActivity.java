/*
 * Stand-in helper shared by the ad SDK stand-ins under stubs/: the one plain full-screen placeholder ad
 * (interstitial, reward video, full-screen video). It reports shown when it opens and dismissed when its "Close"
 * button or back closes it. No SDK's code.
 */
package adstandin;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdPlaceholderActivity extends Activity {
    static final Map<Integer, AdPlaceholderActivity> OPEN = new HashMap<>();
    private AdPlaceholder.Screen screen;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("id", 0);
        screen = AdPlaceholder.SCREENS.remove(id);
        setContentView(AdPlaceholder.view(this, null, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }));
        if (screen == null) {
            finish();
            return;
        }
        OPEN.put(id, this);
        screen.shown();
    }

    @Override
    public void finish() {
        AdPlaceholder.Screen done = screen;
        screen = null;
        OPEN.remove(id);
        super.finish();
        if (done != null) {
            done.dismissed();
        }
    }
}
