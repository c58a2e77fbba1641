/*
 * Stand-in for com.yarolegovich.discretescrollview (centre-snapping carousel): the hook that
 * restyles each item from its distance to the centre.
 */
package com.yarolegovich.discretescrollview;

import android.view.View;

/**
 * Transforms an item from its position relative to the centre: 0 centred, -1/1 one item width to
 * the left/right.
 */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
