/*
 * Stand-in for com.google.firebase.firestore.FirebaseFirestore: a read-only, in-memory document
 * store loaded once from the class-path resource /firestore-data.json, shared by the instances of
 * every FirebaseApp. get() tasks complete on the main thread, as Firestore's do.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.Timestamp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The data file maps each document path ("{collection}/{document}[/{collection}/{document}...]")
 * to its fields. Whole numbers load as Long, other numbers as Double, arrays as ArrayList and
 * objects as HashMap. A timestamp is written as {"__timestamp": "2026-12-01T10:00:00Z"}, or as
 * {"__daysFromNow": -2} counted from the moment the file is loaded, so dated entries keep their
 * age whatever today's date is.
 */
public class FirebaseFirestore {
    private static final String DATA_FILE = "/firestore-data.json";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static final HashMap<String, FirebaseFirestore> sInstances = new HashMap<>();
    private static TreeMap<String, Map<String, Object>> sDocuments;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseFirestore getInstance(FirebaseApp app) {
        FirebaseFirestore instance = sInstances.get(app.getName());
        if (instance == null) {
            instance = new FirebaseFirestore();
            sInstances.put(app.getName(), instance);
        }
        return instance;
    }

    /**
     * The only setting the app sets is disk persistence, which an in-memory store does not have.
     */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /**
     * Fields of the document at path, or null when there is no such document.
     */
    Map<String, Object> document(String path) {
        return documents().get(path);
    }

    /**
     * Documents directly inside the collection at collectionPath, by document id in id order.
     */
    TreeMap<String, Map<String, Object>> documentsIn(String collectionPath) {
        String prefix = collectionPath + "/";
        TreeMap<String, Map<String, Object>> result = new TreeMap<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents().tailMap(prefix).entrySet()) {
            String path = entry.getKey();
            if (!path.startsWith(prefix)) {
                break;
            }
            String id = path.substring(prefix.length());
            if (id.indexOf('/') < 0) {
                result.put(id, entry.getValue());
            }
        }
        return result;
    }

    /**
     * A task that succeeds with result once the main thread runs the posted completion.
     */
    <T> Task<T> completeOnMainThread(final T result) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                source.setResult(result);
            }
        });
        return source.getTask();
    }

    private static synchronized TreeMap<String, Map<String, Object>> documents() {
        if (sDocuments == null) {
            sDocuments = load();
        }
        return sDocuments;
    }

    private static TreeMap<String, Map<String, Object>> load() {
        TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
        try (InputStream stream = FirebaseFirestore.class.getResourceAsStream(DATA_FILE)) {
            if (stream == null) {
                throw new IllegalStateException("Missing Firestore data file " + DATA_FILE);
            }
            JsonObject root = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
            long now = System.currentTimeMillis();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                documents.put(entry.getKey(), (Map<String, Object>) toValue(entry.getValue(), now));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read Firestore data file " + DATA_FILE, e);
        }
        return documents;
    }

    private static Object toValue(JsonElement element, long now) {
        if (element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isString()) {
                return primitive.getAsString();
            }
            String number = primitive.getAsString();
            if (number.matches("-?\\d+")) {
                return Long.parseLong(number);
            }
            return Double.parseDouble(number);
        }
        if (element.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(toValue(item, now));
            }
            return list;
        }
        JsonObject object = element.getAsJsonObject();
        if (object.has("__timestamp")) {
            return new Timestamp(Date.from(Instant.parse(object.get("__timestamp").getAsString())));
        }
        if (object.has("__daysFromNow")) {
            double days = object.get("__daysFromNow").getAsDouble();
            return new Timestamp(new Date(now + (long) (days * DAY_MILLIS)));
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.put(entry.getKey(), toValue(entry.getValue(), now));
        }
        return map;
    }
}
