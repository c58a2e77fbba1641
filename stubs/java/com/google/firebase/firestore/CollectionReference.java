/*
 * Stand-in for com.google.firebase.firestore.CollectionReference: a collection of the in-memory
 * store, queried as a whole or narrowed with the Query methods.
 */
package com.google.firebase.firestore;

import java.util.Collections;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, Collections.<Filter>emptyList(), Collections.<Order>emptyList());
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(mFirestore, mPath + "/" + documentPath);
    }
}
