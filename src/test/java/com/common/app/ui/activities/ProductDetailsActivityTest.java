/*
 * Robolectric tests of the product detail screen, each opened through OpenViewHelper from the
 * launcher and checked on the page view that openProduct returns. pick taps an option value by its
 * title and addToCart taps the floating cart button, and both idle the main looper so the
 * selection's UI updates land before the next assertion. Variant choice drives price, carousel
 * image, availability and what the cart button adds, while the cart refuses with a toast when no
 * option is chosen and with a dialog when full. CartManager and the wish list keep their contents,
 * so the tests that count them clear them first.
 */
package com.common.app.ui.activities;

import static com.common.app.ui.activities.CollectionItemsActivityTest.gid;
import static com.common.app.ui.activities.CollectionItemsActivityTest.itemTitled;
import static com.common.app.ui.activities.CollectionItemsActivityTest.next;
import static com.common.app.ui.activities.CollectionItemsActivityTest.startApp;
import static com.common.app.ui.activities.CollectionItemsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.app.Integrations.WishIntegration;
import com.common.app.R;
import com.common.app.TestUtil;
import com.common.app.activities.LauncherActivity;
import com.common.app.model.ProductModel;
import com.common.app.repository.CartManager;
import com.google.gson.JsonParser;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.synnapps.carouselview.CarouselView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J4: a product's images, options, price, cart button, wish, share, description and related products. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest {

    /** Opens the product as the app's screens do and returns its page once shown. */
    static View openProduct(Activity from, int product) {
        // gid builds the product's global id, and next returns the ProductDetailsActivity that
        // this call started.
        OpenViewHelper.openProduct(from, gid("Product", product));
        final ProductDetailsActivity activity = next(from, ProductDetailsActivity.class);
        // Waiting for the first option container to exist, then idling the main looper, lets the
        // asynchronous product load and its posted UI work finish before the page is returned.
        TestUtil.waitFor(() -> activity.findViewById(R.id.product_option_1_container) != null);
        shadowOf(Looper.getMainLooper()).idle();
        // Every lookup in the tests goes through this pager view rather than through the activity.
        return activity.findViewById(R.id.product_viewpager);
    }

    private static void pick(View page, int row, String value) {
        // itemTitled finds, within that option row's list, the item whose name text equals value,
        // and the click goes to its card view.
        itemTitled(page.findViewById(row), R.id.product_option_item_name, value).findViewById(R.id.product_option_item_cardview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void addToCart(View page) {
        page.findViewById(R.id.floatingCartBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void productShowsImagesOptionsAndAddsTheChosenVariant() {
        CartManager cart = CartManager.newInstance();
        // Clearing first makes the item count start at zero whatever earlier tests added.
        cart.clear();
        WishIntegration.getInstance().clearWish();
        View page = openProduct(startApp(), 2002);
        assertEquals("Linen Midi Dress", text(page, R.id.item_title));
        // K65.00 is the price shown before any option is picked.
        assertEquals("K65.00", text(page, R.id.product_item_new_price));

        // Two images; a tap opens them in the photo viewer at the tapped one.
        ViewPager images = (ViewPager) ((CarouselView) page.findViewById(R.id.productImageSlider)).getChildAt(0);
        assertEquals(2, images.getAdapter().getCount());
        // The second image is made current without animation and the looper idled, so child 1 is
        // that image's view before it is tapped.
        images.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        images.getChildAt(1).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        // The photo viewer's first content child is its own pager; current item 1 shows it opened
        // at the tapped image, not the first.
        ViewPager photos = (ViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, photos.getAdapter().getCount());
        assertEquals(1, photos.getCurrentItem());
        viewer.dismiss();

        // Size L costs more; it is what the cart button adds. Without a size nothing is added.
        pick(page, R.id.product_option_1_recyclerview, "L");
        assertEquals("K69.00", text(page, R.id.product_item_new_price));
        addToCart(page);
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cart.getCartItemCount());
        assertTrue(cart.getProductVariantIds().contains(new ID(gid("ProductVariant", 3007))));
        // Tapping L a second time leaves no size chosen, so the add is refused with a toast and
        // the count stays at 1.
        pick(page, R.id.product_option_1_recyclerview, "L");
        addToCart(page);
        assertEquals("Please select option first", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cart.getCartItemCount());

        ShineButton wish = page.findViewById(R.id.product_wish_button);
        // Each tap flips both the button's checked state and the stored wish list, so the first
        // tap stores this product and the second empties the list again.
        wish.performClick();
        assertTrue(wish.isChecked());
        assertEquals("Linen Midi Dress", WishIntegration.getInstance().readWish().get(0).getTitle());
        wish.performClick();
        assertFalse(wish.isChecked());
        assertTrue(WishIntegration.getInstance().readWish().isEmpty());

        page.findViewById(R.id.product_share_button).performClick();
        // Sharing starts a chooser, so the shared text is read from the chooser's EXTRA_INTENT:
        // the title, a space, then the product's storefront URL.
        Intent share = shadowOf((Activity) page.getContext()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Linen Midi Dress https://priletor-demo.myshopify.com/products/linen-midi-dress",
                share.getStringExtra(Intent.EXTRA_TEXT));

        WebView description = page.findViewById(R.id.product_description_webview);
        // The description goes in as HTML through loadDataWithBaseURL, so the check searches the
        // loaded data for the sentence.
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("A breezy midi dress in pure linen."));
        final RecyclerView related = page.findViewById(R.id.product_fragment_related_products);
        // Related products load separately from the product, hence a wait of their own.
        TestUtil.waitFor(() -> related.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.product_fragment_related_products_title).getVisibility());
        // itemTitled serves as the assertion that a related product with this title is listed.
        itemTitled(related, R.id.item_title, "Floral Wrap Dress");
    }

    @Test
    public void choosingAVariantShowsItsImage() {
        View page = openProduct(startApp(), 2003);
        ViewPager images = (ViewPager) ((CarouselView) page.findViewById(R.id.productImageSlider)).getChildAt(0);
        // M / White has the third of the product's three images.
        pick(page, R.id.product_option_1_recyclerview, "M");
        // Picking M selects the variant tied to the third image, so the carousel moves to index 2.
        assertEquals(2, images.getCurrentItem());
    }

    @Test
    public void availabilityFollowsTheVariantAndRefusalsUseTheAppsMessages() throws Exception {
        CartManager cart = CartManager.newInstance();
        cart.clear();
        LauncherActivity launcher = startApp();
        View page = openProduct(launcher, 2001);
        // The sold-out label stays hidden while at least one of the product's variants is for
        // sale.
        assertEquals(View.GONE, page.findViewById(R.id.product_fragment_item_sold_out_label).getVisibility());
        // S / Blue is sold out, M / Blue is not.
        pick(page, R.id.product_option_2_recyclerview, "Blue");
        assertEquals("Sold out", text(page, R.id.product_add_card_textview));
        assertFalse(page.findViewById(R.id.floatingCartBtn).isEnabled());
        pick(page, R.id.product_option_1_recyclerview, "M");
        assertEquals("Add to cart", text(page, R.id.product_add_card_textview));
        assertTrue(page.findViewById(R.id.floatingCartBtn).isEnabled());

        // A full cart (200 rows) takes nothing more.
        for (int i = 0; i < 200; i++) {
            // Each filler row gets its own variant id from 90000 upward, parsed from a minimal
            // JSON variant, so 200 separate rows fill the cart.
            cart.addItem(new ProductModel.ProductVariantModel(gid("Product", 9000), "Filler", new Storefront.ProductVariant(
                    JsonParser.parseString("{'id':'" + gid("ProductVariant", 90000 + i) + "','title':'T','price':'1.00',"
                            + "'weightUnit':'KILOGRAMS','availableForSale':true,'selectedOptions':[]}").getAsJsonObject())), false);
        }
        addToCart(page);
        // The full cart answers with a MaterialDialog titled Cart is full rather than a toast, and
        // the count stays at 200.
        assertEquals("Cart is full", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        assertEquals(200, cart.getCartItemCount());
        // Clearing here keeps the filler rows from affecting the next product opened and any later
        // test.
        cart.clear();

        // With no variant for sale the product is labelled sold out.
        View soldOut = openProduct(launcher, 2005);
        // Product 2005 has no variant for sale, so both the label and the button text report it.
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.product_fragment_item_sold_out_label).getVisibility());
        assertEquals("Sold out", text(soldOut, R.id.product_add_card_textview));
    }

    /** With the shop's pre-order setting on, a variant that keeps selling when out of stock offers a pre-order. */
    @Test
    public void variantSellingOutOfStockIsPreOrdered() {
        View page = openProduct(startApp(), 2003);
        // M / Black has no stock but keeps selling.
        pick(page, R.id.product_option_1_recyclerview, "M");
        pick(page, R.id.product_option_2_recyclerview, "Black");
        // The button offers a pre-order only for this variant; no cart change is checked.
        assertEquals("Pre-order", text(page, R.id.product_add_card_textview));
    }
}
