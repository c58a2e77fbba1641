package com.priletor.common.utils;

import androidx.appcompat.app.ActionBar;

/**
 * The <code>ActionBarUtil</code> class is for setting actionbar title and
 * showing the back button in top left.
 */
public class ActionBarUtil {

    /**
     * Sets the title of the ActionBar
     *
     * @param actionBar   the actionBar to which the title has to be set
     * @param title       the new title to be set
     * @param showBackBtn whether back button should be displayed.
     */
    public static void setActionBarTitle(ActionBar actionBar, String title,
                                         boolean showBackBtn) {
        if (ObjectUtil.isNull(actionBar)) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(showBackBtn);
        actionBar.setTitle(title);
    }
}
