/*
 * Finds every generated Binding class in this package by listing the directory that holds its
 * class files. It calls each class's static inflate(LayoutInflater, ViewGroup, boolean) by
 * reflection, using an activity's inflater. Each inflation error is recorded rather than stopping
 * at the first one. The test fails when no class is found or any class fails, and the message
 * lists each failing name and cause.
 */
package com.common.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/** Issue 3: every binding class inflates its layout, with every view it binds, in the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Resolves one known binding's class file to its directory, which needs the compiled
        // classes on disk as files rather than inside a jar.
        File dir = new File(ActivityFeaturedBinding.class.getResource("ActivityFeaturedBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String file : dir.list()) {
            if (!file.endsWith("Binding.class")) {
                continue;
            }
            Class<?> binding = Class.forName(getClass().getPackage().getName() + "." + file.replace(".class", ""));
            count++;
            try {
                // The parent only supplies layout params; false keeps the inflated root
                // unattached.
                ViewBinding bound = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, new FrameLayout(activity), false);
                assertTrue(bound.getRoot() != null);
            } catch (InvocationTargetException e) {
                // The reflective call wraps what inflate threw, and keeping the cause makes the
                // message name the real error.
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue("no binding classes found", count > 0);
        assertEquals(new ArrayList<String>(), failures);
    }
}
