/*
 * Asks WeAreOpenAppManager for the open status of a shop the service has no answer for, and checks
 * that the callback reports it open with empty messages. status joins the callback's three values
 * with "|", so "true||" means open with both messages as empty strings. A null message would print
 * as "null" instead.
 */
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
 * WeAreOpenAppManager asks the store status through its worker; a shop the service has no answer for is open.
 */
@RunWith(RobolectricTestRunner.class)
public class WeAreOpenAppManagerTest {

    @Test
    public void shopWithoutAnAnswerIsOpen() {
        assertEquals("true||", status("unknown-shop.myshopify.com"));
    }

    private static String status(String shop) {
        // A one-element array lets the callback lambda hand its result out; waitFor polls until it
        // is set.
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
            // The state is set in the constructor, so the owner is already resumed when
            // getStoreOpenStatus receives it.
            mLifecycle.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return mLifecycle;
        }
    }
}
