/*
 * Shared base for the app's screens: it wraps the base context with ViewPump when portrait support
 * is on, sets slide transitions and a loading overlay in onCreate, and handles the toolbar's home,
 * search and cart actions. Subclasses call createOptionMenuItems from their menu callback so the
 * menu is kept in mMenu, which later updateCartMenuItem calls need to refresh the cart badge. The
 * setCustomUp methods install a toolbar, set its title, then apply the primary color and, in white
 * icon mode, white icons and title text.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;

import com.common.app.R;
import com.common.app.repository.CartManager;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.ToastFactory;
import com.common.app.views.LoadingView;
import com.priletor.common.utils.KeyboardUtil;
import com.priletor.common.utils.ObjectUtil;
import com.mikepenz.actionitembadge.library.ActionItemBadge;
import com.mikepenz.actionitembadge.library.utils.BadgeStyle;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to the activity itself in onCreate; used as the context for intents, toasts and the
     * loading view.
     */
    protected Context mContext;

    private LoadingView mLoadingView;
    /**
     * Stays null until createOptionMenuItems stores the menu, so the public updateCartMenuItem
     * does nothing before then.
     */
    protected Menu mMenu;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped with ViewPump only when the portrait setting is on; otherwise the
        // plain base context is attached.
        if(SettingIntegrationManager.newInstance().isSupportPortrait()) {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    /** Set status bar icons color and text color of Android 6.0 and above devices.*/
    private void setLightStatusBarColor() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return; // implement this method only for >= 6.0 devices

        final View decorView = getWindow().getDecorView();
        if (SettingIntegrationManager.newInstance().isWhiteIconMode()) {
            // For white icons-dark background
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // For dark color icons - light background
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Created here, so showLoadingView and hideLoadingView do nothing if called before
        // onCreate.
        mLoadingView  =new LoadingView(mContext);

        // Applies the slide-in-right and slide-out-left animations to the transition that opens
        // this activity.
        super.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Inflates the menu resource, keeps the menu for later badge refreshes and draws the cart
     * badge; the white tint runs last so it also covers the icons just inflated.
     */
    protected void createOptionMenuItems(int  menuId, Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(menuId, menu);
        mMenu = menu;
        updateCartMenuItem();
        makeWhiteModeIfNecessary(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            // When this is the task root there is no previous screen to return to, so up opens the
            // featured screen instead of finishing.
            if (isTaskRoot()) {
                FeaturedActivity.open(mContext);
            } else {
                onBackPressed();
            }
        }

        if (id == R.id.item_search) {
            startActivity(SearchActivity.newIntent(mContext));
        } else if (id == R.id.item_cart) {
            // An empty cart shows a warning toast rather than opening the cart screen.
            if (CartManager.newInstance().getCartItemCount() == 0) {
                ToastFactory.warn(mContext, R.string.msg_empty_cart);
            } else {
                CartActivity.open(mContext);
            }
        }

        // Returns true for every item, including ones handled by neither branch.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        KeyboardUtil.hideSoftInput(this);
    }

    @Override
    public void onBackPressed() {
        // When the soft keyboard is showing, back only closes it; a further press then goes back.
        if(KeyboardUtil.isSoftInputVisible(this)) {
            KeyboardUtil.hideSoftInput(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Redraws the cart badge from the current cart count; call it after the cart changes.
     */
    public void updateCartMenuItem() {
        if(ObjectUtil.isNotNull(mMenu)) updateCartMenuItem(mMenu);
    }

    private void updateCartMenuItem(final Menu menu) {
        if (ObjectUtil.isEmpty(menu)) {
            return;
        }

        Drawable icCartWhite = CommonUtils.getCartIcon();
        if (SettingIntegrationManager.newInstance().isWhiteIconMode()) {
            // In white icon mode the cart icon is tinted white with SRC_ATOP to match the other
            // toolbar icons.
            icCartWhite.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        }

        final int cartItemCount = CartManager.newInstance().getCartItemCount();
        BadgeStyle badgeStyle = new BadgeStyle(BadgeStyle.Style.DEFAULT,
                R.layout.menu_action_item_badge,
                CommonUtils.getAccentColor(),
                CommonUtils.getAccentColor(),
                getContrastTextColor());

        // The badge shows the cart count on an accent-colored background, with a text color chosen
        // for contrast against the accent.
        ActionItemBadge.update(this, menu.findItem(R.id.item_cart), icCartWhite, badgeStyle, cartItemCount);
    }

    /**
     * Returns White when the accent color contrasts enough with White,
     * otherwise returns Black
     */
    private int getContrastTextColor() {
        double contrastRate = ColorUtils.calculateContrast(CommonUtils.getAccentColor(), Color.WHITE);
        // calculateContrast gives a ratio from 1 to 21; a white accent gives 1, not above 1.5, so
        // black text is used, while a black accent gives 21 and white text.
        return contrastRate > 1.5 ? Color.WHITE : Color.BLACK;
    }

    public void setCustomUpActionBar(int resId, String title) {
        // resId must name a Toolbar in the current layout; making it the support action bar is
        // what lets the title and color steps find an action bar.
        super.setSupportActionBar((Toolbar)findViewById(resId));

        setCustomUpActionbarTitle(title);
        // Runs after the title step so that, in white icon mode, the white back arrow replaces the
        // dark one set there.
        setActionbarColor();
    }

    public void setCustomUpActionBar(Toolbar toolbar, String title) {
        super.setSupportActionBar(toolbar);

        setCustomUpActionbarTitle(title);
        setActionbarColor();
    }

    private void setCustomUpActionbarTitle(String title) {
        ActionBar ab = getSupportActionBar();
        if(ObjectUtil.isNull(ab)) {
            return;
        }
        // The built-in title is hidden; the text goes into the layout's toolbar_title_tv view, and
        // only if that view exists.
        ab.setHomeAsUpIndicator(R.drawable.ic_back_24dp);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);

        TextView toolbarTitle = findViewById(R.id.toolbar_title_tv);
        if (ObjectUtil.isNotNull(toolbarTitle)) {
            toolbarTitle.setText(title);
        }
    }

    public void setActionbarColor() {
        ActionBar ab = getSupportActionBar();
        if(ObjectUtil.isNull(ab)) {
            return;
        }

        int primaryColor = CommonUtils.getPrimaryColor();
        // The status bar and the action bar both take the primary color; the white back arrow and
        // white title follow only in white icon mode.
        getWindow().setStatusBarColor(primaryColor);
        ab.setBackgroundDrawable(new ColorDrawable(primaryColor));
        if(SettingIntegrationManager.newInstance().isWhiteIconMode()) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back_white_24dp);
            TextView toolbarTitle = findViewById(R.id.toolbar_title_tv);
            if (ObjectUtil.isNotNull(toolbarTitle)) {
                toolbarTitle.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * An intent extra under paramName overrides the default title; without it the string resource
     * resId is used.
     */
    public String getTitle(String paramName, int resId) {
        Intent intent = getIntent();
        if(intent != null && intent.hasExtra(paramName)) {
            return intent.getStringExtra(paramName);
        }

        return getString(resId);
    }

    public void setCustomUpNoActionBar(int resId, String title) {
        super.setSupportActionBar((Toolbar)findViewById(resId));
        setCustomUpNoActionbarTitle(title);
        setActionbarColor();
    }

    /**
     * Like the up variant but with the up arrow turned off, for screens that show no back
     * navigation.
     */
    private void setCustomUpNoActionbarTitle(String title) {
        ActionBar ab = getSupportActionBar();
        if(ObjectUtil.isNull(ab)) {
            return;
        }
        ab.setDisplayHomeAsUpEnabled(false);
        ab.setDisplayShowTitleEnabled(false);

        TextView toolbarTitle = findViewById(R.id.toolbar_title_tv);
        if (ObjectUtil.isNotNull(toolbarTitle)) {
            toolbarTitle.setText(title);
        }
    }

    public void showLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.show();
        }
    }

    protected void showLoadingViewAsync() {
        // runOnUiThread lets worker threads call this; on the main thread it runs at once.
        runOnUiThread(() -> showLoadingView());
    }

    public void hideLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
    }

    protected void hideLoadingViewAsync() {
        runOnUiThread(() -> hideLoadingView());
    }

    private void makeWhiteModeIfNecessary(Menu menu) {
        if (!SettingIntegrationManager.newInstance().isWhiteIconMode()) return;

        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                // mutate gives this item its own drawable state so the white filter does not tint
                // other users of the same drawable.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    protected void showToastError(String message) {
        ToastFactory.error(this, message);
    }
}
