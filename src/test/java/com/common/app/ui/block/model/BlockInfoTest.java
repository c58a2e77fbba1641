/*
 * Builds a CustomBannerBlockInfo from a map shaped like a Firestore document and checks two
 * parsing rules. An action type given without its value leaves both action fields null. A ratio
 * given as the string "0.5" is read as the number 0.5.
 */
package com.common.app.ui.block.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** A home block's info as Firestore hands it over. */
public class BlockInfoTest {

    @Test
    public void customBannerTakesActionOnlyAsAPairAndReadsTextRatio() {
        Map<String, Object> info = new HashMap<>();
        info.put("image_url", "https://cdn.stand-in.test/banner.png");
        info.put("action_type", "view_collection");
        info.put("ratio", "0.5");
        CustomBannerBlockInfo banner = new CustomBannerBlockInfo(info);
        assertNull(banner.mActionType);
        assertNull(banner.mActionValue);
        // A delta of 0.0 demands exact equality, which holds because 0.5 is exactly representable
        // as a double.
        assertEquals(0.5, banner.mImageSizeRatio, 0.0);
    }
}
