/*
 * Reads one countdown banner's fields from a map and keeps defaults for absent keys: ratio 0.75,
 * started true, expired false, hasImage true. Event dates arrive as Firebase Timestamps and are
 * compared once with the current time when the object is built.
 */
package com.common.app.ui.block.model;

import com.google.firebase.Timestamp;

import java.util.Date;
import java.util.Map;

class CountDownBannerBlockInfo {
    String mImagesUrl;
    double mImageSizeRatio = 0.75;
    String mActionType;
    String mActionValue;
    boolean expired = false;
    boolean started = true;
    boolean hasImage = true;
    String mEventTitle;
    Date mEventStart;
    Date mEventFinish;


    public CountDownBannerBlockInfo(Map<String, Object> bannerInfo) {
        if (bannerInfo.containsKey("image_url")) {
            mImagesUrl = (String) bannerInfo.get("image_url");
        } else {
            hasImage = false;
        }
        // Both action keys must be present; with only one, type and value both stay null.
        if (bannerInfo.containsKey("action_type") && bannerInfo.containsKey("action_value")) {
            mActionType = (String) bannerInfo.get("action_type");
            mActionValue = (String) bannerInfo.get("action_value");
        }
        if (bannerInfo.containsKey("ratio")) {
            // Going through String.valueOf accepts either a number or numeric text, so a Long 1
            // gives 1.0 and the text "0.5" gives 0.5.
            mImageSizeRatio = Double.parseDouble(String.valueOf(bannerInfo.get("ratio")));
        }
        if (bannerInfo.containsKey("event_title")) {
            mEventTitle = bannerInfo.get("event_title").toString();
        }
        if (bannerInfo.containsKey("event_start")) {
            mEventStart = ((Timestamp) bannerInfo.get("event_start")).toDate();
            Date current = new Date();
            long differenceInMillis = (mEventStart.getTime()) - (current.getTime());
            // A start time equal to or before now counts as started. For example, a start one
            // second in the future gives a positive difference, so started is false.
            if (differenceInMillis <=0) {
                started = true;
            }else{
                started = false;
            }
        }
        if (bannerInfo.containsKey("event_finish")) {
            mEventFinish = ((Timestamp) bannerInfo.get("event_finish")).toDate();

            Date current = new Date();
            long differenceInMillis = (mEventFinish.getTime()) - (current.getTime());
            if (differenceInMillis <= 0) {
                expired = true;
            }else{
                expired = false;
            }
        }
    }
}
