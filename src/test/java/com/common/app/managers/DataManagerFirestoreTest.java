package com.common.app.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.common.app.TestUtil;
import com.common.app.repository.NotificationManager;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.repository.SettingManager;
import com.common.app.repository.model.Notification;
import com.common.app.ui.block.callback.FirebaseCallBack;
import com.common.app.ui.block.model.BasicBlock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shop's Firestore documents read through DataManager as the launch calls it (issue 8). */
@RunWith(RobolectricTestRunner.class)
public class DataManagerFirestoreTest {

    @Test
    public void readsSettingsHomeBlocksAndRecentNotifications() {
        String shop = GraphClientManager.SHOP_DOMAIN;
        DataManager dataManager = DataManager.getInstance();
        dataManager.setDBInstance();

        dataManager.read_shopify_setting(shop);
        SettingIntegrationManager integrations = SettingIntegrationManager.newInstance();
        assertTrue(integrations.isSupportMultiPage());
        assertEquals(30, integrations.getNotificationRecentDays());
        assertEquals("judge.me", integrations.getConnectedReviewApp().getName());
        assertFalse(SettingManager.newInstance().shouldForceUpdate());
        assertEquals("optional", DataManagerHelper.getInstance().getUserAccountSetting());

        final int[] status = new int[1];
        FirebaseCallBack callBack = new FirebaseCallBack() {
            @Override
            public void onFirebaseResponse(int responseCode) {
                status[0] = responseCode;
            }

            @Override
            public void onFirebaseFailure(String message) {
                status[0] = -1;
            }
        };
        dataManager.read_ux_block_setting_as_multi_page(shop, callBack);
        TestUtil.waitFor(() -> status[0] != 0);
        assertEquals(200, status[0]);
        DataManagerHelper helper = DataManagerHelper.getInstance();
        assertEquals(Arrays.asList("Home", "Sale"), new ArrayList<>(helper.getMultiPageTitles()));
        List<String> firstPage = new ArrayList<>();
        for (Object block : helper.getBlocks()) {
            firstPage.add(((BasicBlock) block).mType);
        }
        assertEquals(Arrays.asList("slideshow", "collection", "promocode", "product", "custom_banner"), firstPage);
        assertTrue(helper.getBlocksInAllPage().size() > firstPage.size());

        // Left out: not sent, withdrawn (not valid), 60 days old and 2024's, with 30 recent days.
        status[0] = 0;
        dataManager.loadNotificationHistory(shop, callBack);
        TestUtil.waitFor(() -> status[0] != 0);
        assertEquals(200, status[0]);
        List<String> titles = new ArrayList<>();
        for (Notification notification : NotificationManager.newInstance().getHistory()) {
            titles.add(notification.title);
        }
        assertEquals(Arrays.asList("New arrivals are in", "Back in stock", "Welcome"), titles);
    }
}
