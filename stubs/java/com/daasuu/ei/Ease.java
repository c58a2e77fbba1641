/*
 * Stand-in for com.daasuu.ei (easing interpolators): the one easing curve the served shinebutton
 * library uses (ShineView and ShineAnimator build an EasingInterpolator with Ease.QUART_OUT).
 */
package com.daasuu.ei;

/**
 * Easing curves, each mapping animation progress 0..1 to eased progress 0..1.
 */
public enum Ease {
    /** Quartic ease-out: fast at the start, slowing to the end (1 - (1 - t)^4). */
    QUART_OUT {
        @Override
        float getOffset(float t) {
            float u = 1f - t;
            return 1f - u * u * u * u;
        }
    };

    abstract float getOffset(float t);
}
