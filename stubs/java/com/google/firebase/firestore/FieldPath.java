/*
 * Stand-in for com.google.firebase.firestore.FieldPath: the path of a field, one name per
 * nesting level, e.g. mobile_remote_config.integration_review.app_name.
 */
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.List;

public final class FieldPath {
    private final List<String> mSegments;

    private FieldPath(List<String> segments) {
        mSegments = segments;
    }

    public static FieldPath of(String... fieldNames) {
        return new FieldPath(Arrays.asList(fieldNames));
    }

    List<String> getSegments() {
        return mSegments;
    }
}
