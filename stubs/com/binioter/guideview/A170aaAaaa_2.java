/* Stand-in for the GuideView library (com.binioter.guideview), which no registry serves; the app calls it under its
 * own names and under obfuscated aliases. Plain: the guide is a dimmed overlay over the activity content showing
 * the components views; a tap on it dismisses it. */
package com.binioter.guideview;

/** GuideBuilder under its obfuscated name. */
public class A170aaAaaa_2 extends GuideBuilder {
    /** OnVisibilityChangedListener under its obfuscated name: A0aa609aaaA() is onShown(). */
    public interface A170aaAaaa_3 {
        void A0aa609aaaA();

        void onDismiss();
    }
}
