/* Stand-in for the GuideView library (com.binioter.guideview), which no registry serves; the app calls it under its
 * own names and under obfuscated aliases. Plain: the guide is a dimmed overlay over the activity content showing
 * the components views; a tap on it dismisses it. */
package com.binioter.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.reflect.Method;

public class Guide {
    private final GuideBuilder builder;
    private ViewGroup parent;
    private View overlay;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        A64aaaa6Aa(activity, (ViewGroup) activity.findViewById(android.R.id.content));
    }

    public void A4aaaaaA275(Activity activity) {
        show(activity);
    }

    /** Shows the overlay over the given parent. */
    public void A64aaaa6Aa(Activity activity, ViewGroup parent) {
        if (overlay != null) {
            return;
        }
        LinearLayout layer = new LinearLayout(activity);
        layer.setOrientation(LinearLayout.VERTICAL);
        layer.setBackgroundColor(Color.argb(builder.alpha, 0, 0, 0));
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Object component : builder.components) {
            View view = viewOf(component, inflater);
            if (view != null) {
                layer.addView(view);
            }
        }
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A2076aAaaaa();
            }
        });
        this.parent = parent;
        overlay = layer;
        parent.addView(layer, new FrameLayout.LayoutParams(-1, -1));
        if (builder.onShown != null) {
            builder.onShown.run();
        }
    }

    /** Dismisses the overlay. */
    public void A2076aAaaaa() {
        if (overlay == null) {
            return;
        }
        parent.removeView(overlay);
        overlay = null;
        if (builder.onDismiss != null) {
            builder.onDismiss.run();
        }
    }

    /** A component's view: the result of its one public method that takes a LayoutInflater and returns a View. */
    private static View viewOf(Object component, LayoutInflater inflater) {
        for (Method method : component.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (types.length == 1 && types[0] == LayoutInflater.class && View.class.isAssignableFrom(method.getReturnType())) {
                try {
                    return (View) method.invoke(component, inflater);
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
