/* Stand-in for the GuideView library (com.binioter.guideview), which no registry serves; the app calls it under its
 * own names and under obfuscated aliases. Plain: the guide is a dimmed overlay over the activity content showing
 * the components views; a tap on it dismisses it. */
package com.binioter.guideview;

/** Guide under its obfuscated name. */
public class A0aa609aaaA_2 extends Guide {
    A0aa609aaaA_2(GuideBuilder builder) {
        super(builder);
    }
}
