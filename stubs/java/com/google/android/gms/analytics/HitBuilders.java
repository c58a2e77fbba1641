/*
 * Stand-in for com.google.android.gms.analytics (Google Analytics): builds event hits as
 * parameter maps, with the Measurement Protocol keys "&t" (hit type), "&ec" (category) and
 * "&ea" (action) beside the caller's own parameters.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Builders of analytics hits.
 */
public class HitBuilders {

    private HitBuilders() {
    }

    /**
     * Builds one event hit.
     */
    public static class EventBuilder {
        private final Map<String, String> mParams = new HashMap<>();

        public EventBuilder() {
            mParams.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            mParams.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            mParams.put("&ea", action);
            return this;
        }

        public EventBuilder setAll(Map<String, String> params) {
            mParams.putAll(params);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mParams);
        }
    }
}
