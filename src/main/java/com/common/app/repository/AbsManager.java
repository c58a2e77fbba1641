package com.common.app.repository;

import com.google.firebase.firestore.DocumentSnapshot;

/**
 * Base of the managers that keep a Firestore settings document in local storage.
 */
public abstract class AbsManager {
    /**
     * Stores what this manager needs from the document.
     */
    public abstract void setData(DocumentSnapshot documentSnapshot);
}
