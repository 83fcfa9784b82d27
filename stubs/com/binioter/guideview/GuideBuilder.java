/* Stand-in for the GuideView library (com.binioter.guideview), which no registry serves; the app calls it under its
 * own names and under obfuscated aliases. Plain: the guide is a dimmed overlay over the activity content showing
 * the components views; a tap on it dismisses it. */
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    final List<Object> components = new ArrayList<>();
    int alpha = 150;
    Runnable onShown;
    Runnable onDismiss;

    public GuideBuilder setTargetView(View view) {
        return this;
    }

    /** The views to highlight (one or more, or an array of them). */
    public GuideBuilder AAaaa3461aa(View view, View... more) {
        return this;
    }

    public GuideBuilder AAaaa3461aa(View[] views) {
        return this;
    }

    /** The overlay's alpha, 0-255. */
    public GuideBuilder A173aaa6Aaa(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** The highlight's corner radius. */
    public GuideBuilder A4Aaa277aaa(int corner) {
        return this;
    }

    /** The highlight's padding. */
    public GuideBuilder A4a229Aaaaa(int padding) {
        return this;
    }

    public GuideBuilder AA927aaaaa2(boolean outsideTouchable) {
        return this;
    }

    public GuideBuilder AAa2aa378aa(boolean autoDismiss) {
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(final OnVisibilityChangedListener listener) {
        onShown = new Runnable() {
            @Override
            public void run() {
                listener.onShown();
            }
        };
        onDismiss = new Runnable() {
            @Override
            public void run() {
                listener.onDismiss();
            }
        };
        return this;
    }

    public GuideBuilder A867aaa6aAa(final A170aaAaaa_2.A170aaAaaa_3 listener) {
        onShown = new Runnable() {
            @Override
            public void run() {
                listener.A0aa609aaaA();
            }
        };
        onDismiss = new Runnable() {
            @Override
            public void run() {
                listener.onDismiss();
            }
        };
        return this;
    }

    /** A component: an object with a method that makes its view from a LayoutInflater. */
    public GuideBuilder addComponent(Object component) {
        components.add(component);
        return this;
    }

    public GuideBuilder A0aa609aaaA(Object component) {
        return addComponent(component);
    }

    public A0aa609aaaA_2 createGuide() {
        return new A0aa609aaaA_2(this);
    }

    public A0aa609aaaA_2 A170aaAaaa() {
        return createGuide();
    }
}
