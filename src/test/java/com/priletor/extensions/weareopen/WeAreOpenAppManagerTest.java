package com.priletor.extensions.weareopen;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.common.app.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * WeAreOpenAppManager asks the store status through its worker: open or closed from the shop's opening hours
 * at the stand-in's clock (standin.now), and open when the service has no answer for the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class WeAreOpenAppManagerTest {

    @Test
    public void statusFollowsTheOpeningHours() {
        try {
            // Thursday 19:00 in New York: open until 20:00.
            System.setProperty("standin.now", "2024-03-08T00:00:00Z");
            assertEquals("true|We're open until 20:00.|", status("priletor-demo.myshopify.com"));
            // Sunday noon: closed until Monday 09:00, with the checkout message.
            System.setProperty("standin.now", "2024-03-10T16:00:00Z");
            assertEquals("false|We're closed now. We open again tomorrow at 09:00.|Checkout is available when we are open.",
                    status("priletor-demo.myshopify.com"));
            assertEquals("true||", status("unknown-shop.myshopify.com"));
        } finally {
            System.clearProperty("standin.now");
        }
    }

    private static String status(String shop) {
        String[] answer = new String[1];
        new WeAreOpenAppManager(RuntimeEnvironment.getApplication(), shop,
                (isOpen, message, checkoutMessage) -> answer[0] = isOpen + "|" + message + "|" + checkoutMessage)
                .getStoreOpenStatus(new ResumedOwner());
        TestUtil.waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** The lifecycle owner of a screen on display. */
    static class ResumedOwner implements LifecycleOwner {
        private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);

        ResumedOwner() {
            mLifecycle.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return mLifecycle;
        }
    }
}
