/*
 * Rounds a raw rating up to the next half-point step between 1.0 and 5.0, so subclasses get values
 * on a half-star scale.
 */
package com.priletor.extensions.review.models;

public abstract class AbsCReviewModel {

    protected float getCalculatedRatingValue(float tempValue) {
        // Each test is strictly greater-than, so a value exactly on a step stays there: 3.5 stays
        // 3.5, 3.6 becomes 4.0, and anything above 4.5 becomes 5.0.
        if (tempValue > 4.5f) {
            tempValue = 5.0f;
        } else if (tempValue > 4.0f) {
            tempValue = 4.5f;
        } else if (tempValue > 3.5f) {
            tempValue = 4.0f;
        } else if (tempValue > 3.0f) {
            tempValue = 3.5f;
        } else if (tempValue > 2.5f) {
            tempValue = 3.0f;
        } else if (tempValue > 2.0f) {
            tempValue = 2.5f;
        } else if (tempValue > 1.5f) {
            tempValue = 2.0f;
        } else if (tempValue > 1.0f) {
            tempValue = 1.5f;
        } else if (tempValue > 0.0f) {
            tempValue = 1.0f;
        } else {
            // Zero, negatives and NaN fail every comparison and end here as 0.0.
            tempValue = 0.0f;
        }

        return tempValue;
    }
}
