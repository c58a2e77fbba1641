package com.common.app.repository.model;

import com.google.firebase.Timestamp;

/**
 * One sent push message of the shop's history ({shop}/push/history), kept as JSON on the device.
 */
public class Notification {
    public String title;
    public String message;
    public String type;
    public String target_id;
    public String target_type;
    public Timestamp time;
    /**
     * Image URLs separated by commas, as in the push message's "imageUrl" data.
     */
    public String imageUrl;

    /**
     * The first image of the message, or null when it has none.
     */
    public String getImageUrl() {
        return imageUrl == null ? null : imageUrl.split(",")[0].trim();
    }
}
