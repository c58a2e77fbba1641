/*
 * Stand-in for com.google.firebase.firestore.DocumentReference: one document path of the
 * in-memory store, which may or may not hold a document.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

public class DocumentReference {
    private final FirebaseFirestore mFirestore;
    private final String mPath;

    DocumentReference(FirebaseFirestore firestore, String path) {
        mFirestore = firestore;
        mPath = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(mFirestore, mPath + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return mFirestore.completeOnMainThread(snapshot());
    }

    /**
     * Fires at once with the current document. The store is never written to, so no later
     * snapshot follows.
     */
    public void addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        listener.onEvent(snapshot(), null);
    }

    private DocumentSnapshot snapshot() {
        String id = mPath.substring(mPath.lastIndexOf('/') + 1);
        return new DocumentSnapshot(id, mFirestore.document(mPath));
    }
}
