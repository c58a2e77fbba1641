/*
 * Stand-in for com.google.firebase.firestore.DocumentSnapshot: the fields of one document of the
 * in-memory store as read at one moment, or a missing document.
 */
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values keep the types they were loaded with (Long, Double, Boolean, String, Timestamp,
 * ArrayList, HashMap); get(FieldPath, Class) converts numbers to the number class asked for.
 */
public class DocumentSnapshot {
    private final String mId;
    final Map<String, Object> mData;

    DocumentSnapshot(String id, Map<String, Object> data) {
        mId = id;
        mData = data;
    }

    public String getId() {
        return mId;
    }

    public boolean exists() {
        return mData != null;
    }

    /**
     * A new map of the top-level fields, or null when the document does not exist.
     */
    public Map<String, Object> getData() {
        return mData == null ? null : new HashMap<>(mData);
    }

    public String getString(String field) {
        return (String) get(FieldPath.of(field), Object.class);
    }

    public Boolean getBoolean(String field) {
        return (Boolean) get(FieldPath.of(field), Object.class);
    }

    public boolean contains(String field) {
        return contains(FieldPath.of(field));
    }

    /**
     * True when the field is present, even with a null value.
     */
    public boolean contains(FieldPath fieldPath) {
        Map<String, Object> parent = parentOf(fieldPath);
        return parent != null && parent.containsKey(last(fieldPath));
    }

    /**
     * Null when the field is missing; a value of another type throws ClassCastException.
     */
    public <T> T get(FieldPath fieldPath, Class<T> valueType) {
        Map<String, Object> parent = parentOf(fieldPath);
        Object value = parent == null ? null : parent.get(last(fieldPath));
        return valueType.cast(convert(value, valueType));
    }

    /**
     * Numbers are stored as Long or Double; this gives the number class (or primitive) asked for.
     */
    static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Integer.class || type == int.class) {
                return number.intValue();
            }
            if (type == Long.class || type == long.class) {
                return number.longValue();
            }
            if (type == Double.class || type == double.class) {
                return number.doubleValue();
            }
        }
        return value;
    }

    /**
     * The map holding the path's last field, or null when a level on the way is missing.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> parentOf(FieldPath fieldPath) {
        Object level = mData;
        List<String> segments = fieldPath.getSegments();
        for (int i = 0; i < segments.size() - 1; i++) {
            if (!(level instanceof Map)) {
                return null;
            }
            level = ((Map<String, Object>) level).get(segments.get(i));
        }
        return level instanceof Map ? (Map<String, Object>) level : null;
    }

    private static String last(FieldPath fieldPath) {
        List<String> segments = fieldPath.getSegments();
        return segments.get(segments.size() - 1);
    }
}
