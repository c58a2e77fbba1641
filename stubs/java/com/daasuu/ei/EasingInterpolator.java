/*
 * Stand-in for com.daasuu.ei (easing interpolators): the interpolator the served shinebutton
 * library sets on its animators.
 */
package com.daasuu.ei;

import android.view.animation.Interpolator;

/**
 * Interpolator that follows the given easing curve.
 */
public class EasingInterpolator implements Interpolator {

    private final Ease mEase;

    public EasingInterpolator(Ease ease) {
        mEase = ease;
    }

    @Override
    public float getInterpolation(float input) {
        return mEase.getOffset(input);
    }
}
