/*
 * Stand-in for com.google.firebase.firestore.DocumentChange: how a document of a query result
 * changed since the listener's previous snapshot. The store is never written to, so every
 * snapshot is a first one, and in a first snapshot every document is ADDED.
 */
package com.google.firebase.firestore;

public class DocumentChange {

    public enum Type {
        ADDED
    }

    private final QueryDocumentSnapshot mDocument;

    DocumentChange(QueryDocumentSnapshot document) {
        mDocument = document;
    }

    public Type getType() {
        return Type.ADDED;
    }

    public QueryDocumentSnapshot getDocument() {
        return mDocument;
    }
}
