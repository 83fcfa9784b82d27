/*
 * Stand-in helper shared by the ad SDK stand-ins under stubs/ (CSJ/Pangle + GroMore, GDT, Kuaishou, Baidu,
 * TopOn). It is no SDK's code: the stand-ins use it to answer loads asynchronously on the main thread, to put a
 * plain placeholder ad (a coloured block with the word "Ad" and a "Close" button) into a container, and to open
 * the one plain full-screen placeholder, AdPlaceholderActivity, for interstitial, reward and full-screen video ads.
 * No network.
 */
package adstandin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class AdPlaceholder {
    /** What a full-screen placeholder reports: shown when it opens, dismissed when it is closed. */
    public interface Screen {
        void shown();

        void dismissed();
    }

    static final Map<Integer, Screen> SCREENS = new HashMap<>();
    private static int nextId;

    private AdPlaceholder() {
    }

    /** Runs r later on the main thread, as the SDKs answer a load. */
    public static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * A plain placeholder ad view. shown (may be null) runs once, when the view is first attached to a window;
     * closed (may be null) runs when its "Close" button is pressed, after the view has left its parent.
     */
    public static FrameLayout view(Context context, Runnable shown, Runnable closed) {
        return view(context, shown, closed, 0);
    }

    /** A splash placeholder: as {@link #view}, and it closes itself 5 seconds after it is shown. */
    public static FrameLayout splash(Context context, Runnable shown, Runnable closed) {
        return view(context, shown, closed, 5000);
    }

    private static FrameLayout view(Context context, final Runnable shown, final Runnable closed, final long autoCloseMs) {
        final FrameLayout block = new FrameLayout(context) {
            private boolean reported;

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (reported) {
                    return;
                }
                reported = true;
                if (shown != null) {
                    shown.run();
                }
                if (autoCloseMs > 0) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getParent() != null) {
                                getChildAt(1).performClick();
                            }
                        }
                    }, autoCloseMs);
                }
            }
        };
        float dp = context.getResources().getDisplayMetrics().density;
        block.setBackgroundColor(Color.rgb(0x37, 0x47, 0x8f));
        block.setMinimumHeight((int) (100 * dp));
        TextView word = new TextView(context);
        word.setText("Ad");
        word.setTextColor(Color.WHITE);
        word.setTextSize(32);
        block.addView(word, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (block.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) block.getParent()).removeView(block);
                }
                if (closed != null) {
                    closed.run();
                }
            }
        });
        block.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return block;
    }

    /** Opens the full-screen placeholder; returns its handle for {@link #close(int)}. */
    public static int open(Context context, Screen screen) {
        int id = ++nextId;
        SCREENS.put(id, screen);
        Intent intent = new Intent(context, AdPlaceholderActivity.class).putExtra("id", id);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return id;
    }

    /** Closes the full-screen placeholder opened under this handle, as its close button does. */
    public static void close(int id) {
        AdPlaceholderActivity open = AdPlaceholderActivity.OPEN.get(id);
        if (open != null) {
            open.finish();
        }
    }
}
