package com.priletor.extensions.review.observers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Parses ISO 8601 date-times with a numeric offset, as judge.me sends them
 * ("2017-12-10T10:26:13-08:00").
 */
public final class Iso8601DateFormat {

    private Iso8601DateFormat() {
    }

    /**
     * Returns the epoch milliseconds of the date-time. The colon of the offset is removed first,
     * so the "Z" pattern (RFC 822 offset) reads it on every API level.
     */
    public static long stringToMillis(String iso8601) throws ParseException {
        String offsetWithoutColon = iso8601.substring(0, 22) + iso8601.substring(23);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        return format.parse(offsetWithoutColon).getTime();
    }
}
