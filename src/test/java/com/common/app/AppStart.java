/*
 * Drives the app from its launch intent to the home screen and reports what it shows. start
 * launches each activity and waits until it starts another or shows a toast, stopping at the first
 * one that holds the block list. It then prints the toolbar, tabs, drawer menu and blocks, saves a
 * screenshot, and prints the blocks again for each further tab. settle idles the main looper, and
 * collectTexts walks a view tree.
 */
package com.common.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.common.app.utils.COUNTDOWN.CountdownView;
import com.common.app.utils.CommonUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command, {@code mvn -B test -Dtest=AppStart}: runs the app in Robolectric from
 * the manifest's launcher activity (TestPrileTorApp starts the stand-ins and does the providers'
 * part), follows it to the home screen, prints what the screen shows and saves target/home.png.
 * Its name matches none of surefire's default test patterns, so the normal test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Each screen opens the next one: follow them until one holds the home page's blocks.
        Activity activity = launch(intent);
        // Each pass follows one started intent. An activity that only shows a toast ends the run,
        // with the toast's text as the error.
        while (activity.findViewById(R.id.featured_recycle) == null) {
            final Activity current = activity;
            TestUtil.waitFor(() -> shadowOf(current).peekNextStartedActivity() != null
                    || ShadowToast.getLatestToast() != null);
            // Unlike the peek above, this removes the intent from the queue, so each intent is
            // launched once.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                throw new AssertionError(current.getClass().getSimpleName() + " stopped with: "
                        + ShadowToast.getTextOfLatestToast());
            }
            activity = launch(next);
        }
        final RecyclerView blocks = activity.findViewById(R.id.featured_recycle);
        // The block list can still be empty right after launch, so this waits for at least one
        // block before reading.
        TestUtil.waitFor(() -> blocks.getAdapter() != null && blocks.getAdapter().getItemCount() > 0);
        settle();

        System.out.println("\n=== " + activity.getClass().getSimpleName() + " ===");
        printToolbar(activity.findViewById(R.id.toolbar));
        TabLayout tabs = activity.findViewById(R.id.main_multipage_tablayout);
        if (tabs.getVisibility() == View.VISIBLE) {
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // The selected tab gets a leading "*", so three tabs with the second selected
                // print as "A | *B | C".
                titles.add((tabs.getSelectedTabPosition() == i ? "*" : "") + tabs.getTabAt(i).getText());
            }
            System.out.println("Tabs: " + String.join(" | ", titles));
        }
        NavigationView drawer = activity.findViewById(R.id.drawer_options_container);
        TestUtil.waitFor(() -> drawer.getMenu().size() > 0);
        List<String> menu = new ArrayList<>();
        for (int i = 0; i < drawer.getMenu().size(); i++) {
            menu.add(String.valueOf(drawer.getMenu().getItem(i).getTitle()));
        }
        System.out.println("Drawer menu: " + String.join(" | ", menu));
        File png = new File("target", "home.png");
        // Taken before any other tab is selected, so the image shows the first page.
        screenshot(activity, png);
        printBlocks(blocks);
        // The other pages of a multi-page home, each after its tab is selected and its blocks are loaded.
        for (int page = 1; tabs.getVisibility() == View.VISIBLE && page < tabs.getTabCount(); page++) {
            final boolean[] changed = new boolean[1];
            // Only a whole-data change (onChanged) ends the wait for the selected tab's blocks;
            // item-range notifications do not set the flag.
            RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    changed[0] = true;
                }
            };
            // Registered before the tab is selected, so a change made during selection is still
            // seen.
            blocks.getAdapter().registerAdapterDataObserver(observer);
            tabs.getTabAt(page).select();
            TestUtil.waitFor(() -> changed[0]);
            blocks.getAdapter().unregisterAdapterDataObserver(observer);
            System.out.println("Tab " + tabs.getTabAt(page).getText() + ":");
            printBlocks(blocks);
        }
        System.out.println("Screenshot of the first page: " + png.getAbsolutePath() + "\n");
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so the intent must name one. setup() takes
        // the activity through create, start and resume and makes it visible.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper a little, so pending layout passes and posted work are done. */
    private static void settle() {
        // Advances the paused main looper's clock by 100ms, running only tasks due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void printToolbar(Toolbar toolbar) {
        List<String> actions = new ArrayList<>();
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            List<String> badge = new ArrayList<>();
            if (item.getActionView() != null) {
                // Texts inside an item's action view, such as a count badge, are added in
                // parentheses after the title.
                collectTexts(item.getActionView(), badge);
            }
            actions.add(item.getTitle() + (badge.isEmpty() ? "" : " (" + String.join(" ", badge) + ")"));
        }
        System.out.println("Toolbar: logo " + CommonUtils.getLogoImage() + "; actions: " + String.join(" | ", actions));
    }

    /** Scrolls the block list to each block in turn and prints the texts it shows. */
    private static void printBlocks(RecyclerView blocks) {
        RecyclerView.Adapter<?> adapter = blocks.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Scrolling first lets the holder for position i be laid out; without it,
            // findViewHolderForAdapterPosition can return null.
            blocks.scrollToPosition(i);
            settle();
            RecyclerView.ViewHolder holder = blocks.findViewHolderForAdapterPosition(i);
            List<String> texts = new ArrayList<>();
            collectTexts(holder.itemView, texts);
            // For example, a holder class named BannerBlockViewHolder prints as "Banner".
            String type = holder.getClass().getSimpleName().replace("ViewHolder", "").replace("Block", "");
            System.out.println("Block " + (i + 1) + " " + type + ": " + (texts.isEmpty() ? "[image]" : String.join(" | ", texts)));
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A non-empty TextView adds its trimmed text. An empty one adds nothing, since it is not a
        // ViewGroup.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        } else if (view instanceof CountdownView) {
            texts.add(countdownText((CountdownView) view));
        } else if (view instanceof ViewGroup) {
            // A ViewPager adds its page count, such as "[3 pages]", and its attached page views
            // are then walked like any other group.
            if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
                texts.add("[" + ((ViewPager) view).getAdapter().getCount() + " pages]");
            }
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The time the countdown draws (it has no text of its own). */
    private static String countdownText(CountdownView view) {
        try {
            // getTimeText is private, so it is reached by reflection. If the method is missing,
            // the run fails with an AssertionError.
            Method getTimeText = CountdownView.class.getDeclaredMethod("getTimeText");
            getTimeText.setAccessible(true);
            return (String) getTimeText.invoke(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized to the decor view so the whole window, toolbar included, is captured; native
        // graphics mode lets draw render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
