/*
 * Stand-in for com.google.firebase.firestore.Query: filters and orders the documents of one
 * collection of the in-memory store, as Firestore does for the app's queries.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Each call returns a new query and leaves this one unchanged. Filters match only values of the
 * same kind (numbers with numbers, timestamps with timestamps or dates, strings with strings,
 * booleans with booleans). orderBy leaves out documents that lack the field; documents with equal
 * values are ordered by id, in the direction of the last orderBy.
 */
public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    private static final int EQUAL = 0;
    private static final int AT_MOST = 1;
    private static final int AT_LEAST = 2;

    final FirebaseFirestore mFirestore;
    final String mPath;
    private final List<Filter> mFilters;
    private final List<Order> mOrders;

    Query(FirebaseFirestore firestore, String path, List<Filter> filters, List<Order> orders) {
        mFirestore = firestore;
        mPath = path;
        mFilters = filters;
        mOrders = orders;
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        List<Order> orders = new ArrayList<>(mOrders);
        orders.add(new Order(field, direction));
        return new Query(mFirestore, mPath, mFilters, orders);
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, EQUAL, value);
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return where(field, AT_MOST, value);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return where(field, AT_LEAST, value);
    }

    public Task<QuerySnapshot> get() {
        return mFirestore.completeOnMainThread(snapshot());
    }

    /**
     * Server and cache are the same in-memory store, so source does not change the result.
     */
    public Task<QuerySnapshot> get(Source source) {
        return get();
    }

    /**
     * Fires at once with the current result, every document reported as ADDED. The store is never
     * written to, so no later snapshot follows.
     */
    public void addSnapshotListener(EventListener<QuerySnapshot> listener) {
        listener.onEvent(snapshot(), null);
    }

    private Query where(String field, int operator, Object value) {
        // Firestore stores a Date as a Timestamp, and compares it so.
        Object stored = value instanceof Date ? new Timestamp((Date) value) : value;
        List<Filter> filters = new ArrayList<>(mFilters);
        filters.add(new Filter(field, operator, stored));
        return new Query(mFirestore, mPath, filters, mOrders);
    }

    private QuerySnapshot snapshot() {
        final List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : mFirestore.documentsIn(mPath).entrySet()) {
            if (matches(entry.getValue())) {
                documents.add(new QueryDocumentSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        Collections.sort(documents, new Comparator<QueryDocumentSnapshot>() {
            @Override
            public int compare(QueryDocumentSnapshot first, QueryDocumentSnapshot second) {
                Direction lastDirection = Direction.ASCENDING;
                for (Order order : mOrders) {
                    int result = compareForOrder(first.mData.get(order.mField), second.mData.get(order.mField));
                    if (result != 0) {
                        return order.mDirection == Direction.DESCENDING ? -result : result;
                    }
                    lastDirection = order.mDirection;
                }
                int result = first.getId().compareTo(second.getId());
                return lastDirection == Direction.DESCENDING ? -result : result;
            }
        });
        return new QuerySnapshot(documents);
    }

    private boolean matches(Map<String, Object> data) {
        for (Order order : mOrders) {
            if (!data.containsKey(order.mField)) {
                return false;
            }
        }
        for (Filter filter : mFilters) {
            Integer result = compareValues(data.get(filter.mField), filter.mValue);
            if (result == null
                    || (filter.mOperator == EQUAL && result != 0)
                    || (filter.mOperator == AT_MOST && result > 0)
                    || (filter.mOperator == AT_LEAST && result < 0)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Values of different kinds are ordered by kind name, so a mixed field still sorts steadily.
     */
    private static int compareForOrder(Object first, Object second) {
        Integer result = compareValues(first, second);
        if (result != null) {
            return result;
        }
        return kind(first).compareTo(kind(second));
    }

    private static String kind(Object value) {
        return value == null ? "" : value.getClass().getName();
    }

    /**
     * Null when the two values are not of one comparable kind.
     */
    @SuppressWarnings("unchecked")
    private static Integer compareValues(Object first, Object second) {
        if (first instanceof Number && second instanceof Number) {
            return Double.compare(((Number) first).doubleValue(), ((Number) second).doubleValue());
        }
        if (first instanceof Timestamp && second instanceof Timestamp) {
            return ((Timestamp) first).toDate().compareTo(((Timestamp) second).toDate());
        }
        if (first instanceof Comparable && second != null && first.getClass() == second.getClass()) {
            return ((Comparable<Object>) first).compareTo(second);
        }
        return null;
    }

    static final class Filter {
        final String mField;
        final int mOperator;
        final Object mValue;

        Filter(String field, int operator, Object value) {
            mField = field;
            mOperator = operator;
            mValue = value;
        }
    }

    static final class Order {
        final String mField;
        final Direction mDirection;

        Order(String field, Direction direction) {
            mField = field;
            mDirection = direction;
        }
    }
}
