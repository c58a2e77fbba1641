/*
 * Stand-in for com.google.firebase.firestore.QuerySnapshot: the documents of a query result, in
 * query order.
 */
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<QueryDocumentSnapshot> mDocuments;

    QuerySnapshot(List<QueryDocumentSnapshot> documents) {
        mDocuments = documents;
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return mDocuments.iterator();
    }

    /**
     * Every document of this result as ADDED (see DocumentChange).
     */
    public List<DocumentChange> getDocumentChanges() {
        List<DocumentChange> changes = new ArrayList<>();
        for (QueryDocumentSnapshot document : mDocuments) {
            changes.add(new DocumentChange(document));
        }
        return changes;
    }

    /**
     * One new object per document, made with the class's no-argument constructor. Each field of
     * the document goes to the public setter named after it (set + capitalised name) or else to
     * the public field of the same name; fields the class has no place for are skipped.
     */
    public <T> List<T> toObjects(Class<T> clazz) {
        List<T> objects = new ArrayList<>();
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            for (QueryDocumentSnapshot document : mDocuments) {
                T object = constructor.newInstance();
                for (Map.Entry<String, Object> entry : document.mData.entrySet()) {
                    setProperty(object, entry.getKey(), entry.getValue());
                }
                objects.add(object);
            }
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new RuntimeException("Could not deserialize object of class " + clazz.getName(), e);
        }
        return objects;
    }

    private static void setProperty(Object object, String name, Object value) throws ReflectiveOperationException {
        String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method method : object.getClass().getMethods()) {
            if (method.getName().equals(setterName) && method.getParameterTypes().length == 1) {
                method.invoke(object, DocumentSnapshot.convert(value, method.getParameterTypes()[0]));
                return;
            }
        }
        Field field;
        try {
            field = object.getClass().getField(name);
        } catch (NoSuchFieldException e) {
            return;
        }
        field.set(object, DocumentSnapshot.convert(value, field.getType()));
    }
}
