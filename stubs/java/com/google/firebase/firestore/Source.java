/*
 * Stand-in for com.google.firebase.firestore.Source: where a get() reads from. The stand-in's
 * in-memory store is both server and cache, so either source reads the same documents.
 */
package com.google.firebase.firestore;

public enum Source {
    SERVER,
    CACHE
}
