/*
 * Parses a block description map into the fields every block type shares: its type, order, nested
 * info map, and an optional section order and title. Subclass constructors run this first, then
 * read mInfo and replace the default mHeight of 250.
 */
package com.common.app.ui.block.model;

import com.priletor.common.utils.ObjectUtil;

import java.util.Map;

public class BasicBlock {

    public String mType;
    public long mOrder;
    public Map<String, Object> mInfo;
    public double mHeight = 250;
    public long sectionIndex = 0;
    public String sectionTitle;

    public BasicBlock(Map<String, Object> blockInfo) {
        mType = (String) blockInfo.get("type");
        mOrder = (long) blockInfo.get("order");
        mInfo = (Map<String, Object>) blockInfo.get("info");
        if (ObjectUtil.isNotEmpty(blockInfo.get("section"))) {
            Map<String,Object> section  = (Map<String, Object>) blockInfo.get("section");
            sectionIndex = (long) section.get("order");
            sectionTitle = (String) section.get("title");
        }
    }

    public String getType() {
        return mType;
    }
}
