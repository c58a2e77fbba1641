/*
 * Maps the two review providers to fixed integer codes and back.
 */
package com.priletor.extensions.review;

public enum ReviewAppType {
    STAMPED(0), JUDGEME(1);

    private int intValue;
    ReviewAppType(int value) {
        intValue = value;
    }

    public int getIntValue() {
        return intValue;
    }

    /**
     * Any code other than 0 or 1 falls back to STAMPED, so getType(7) returns STAMPED.
     */
    public static ReviewAppType getType(int value) {
        if (value == 0) {
            return STAMPED;
        }
        else if (value == 1) {
            return JUDGEME;
        }
        else {
            return STAMPED;
        }
    }
}
