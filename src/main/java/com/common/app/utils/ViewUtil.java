/*
 * Binds product and list views. It covers sold-out badge visibility, price text with a
 * struck-through original price, scale type for product images, and default RecyclerView and
 * WebView setup. The three model overloads of setPriceView pull out the old and current price and
 * pass them to the BigDecimal overload. That overload builds spans with Spanny and formats amounts
 * through MoneyFormatter. When B2B pricing is on and the user is not signed in, a member-only
 * label replaces the price and a tap posts a need-login notification.
 */
package com.common.app.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.PrileTorApp;
import com.common.app.R;
import com.common.app.model.CurrentUser;
import com.common.app.model.ProductModel;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.block.model.ProductBlock;
import com.priletor.common.utils.ObjectUtil;

import java.math.BigDecimal;

public class ViewUtil {

    /**
     * Relative text size for the struck-through original price, so 0.9 draws it at 90% of the
     * price size.
     */
    private static final float ORIGINAL_PRICE_RATIO = 0.9F;

    /**
     * Hides the badge with INVISIBLE when not sold out, so the view keeps its layout space.
     */
    public static void setSoldOutView(View view, boolean isSoldOut) {
        setSoldOutView(view, isSoldOut, View.INVISIBLE);
    }

    /**
     * oldStatus is the visibility used when not sold out. Passing View.GONE, for example,
     * collapses the badge's space.
     */
    public static void setSoldOutView(View view, boolean isSoldOut, int oldStatus) {
        if (isSoldOut) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(oldStatus);
        }
    }

    /**
     * The model's old and current price are passed on unchanged, and the old price may be null.
     */
    public static void setPriceView(@NonNull ProductModel model, @NonNull TextView textView) {
        if (ObjectUtil.isAnyNull(model, textView)) {
            return;
        }
        setPriceView(model.getOldPrice(), model.getPrice(), textView);
    }

    public static void setPriceView(@NonNull ProductBlock productBlockModel, @NonNull TextView textView) {
        if (ObjectUtil.isAnyNull(productBlockModel, textView)) {
            return;
        }
        setPriceView(productBlockModel.getProductOldPrice(), productBlockModel.getProductPrice(), textView);
    }


    public static void setPriceView(@NonNull ProductModel.ProductVariantModel model, @NonNull TextView textView) {
        if (ObjectUtil.isAnyNull(model, textView)) {
            return;
        }
        setPriceView(model.getOldPrice(), model.getPrice(), textView);
    }

    /**
     * A null originalPrice falls back to price, which sends the call to the single-price branch.
     * The price argument itself must be non-null. For example, original 120 with price 100 shows
     * the formatted 100 in bold and "120.00" struck through.
     */
    public static void setPriceView(BigDecimal originalPrice, BigDecimal price, @NonNull TextView textView) {
        Context context = textView.getContext();
        if (ObjectUtil.isNull(originalPrice)) {
            originalPrice = price;
        }

        int primary = ContextCompat.getColor(context, R.color.primary_price_color);
        int primaryGray = ContextCompat.getColor(context, R.color.primary_price_origin_color);

        if (SettingIntegrationManager.newInstance().isSupportB2bPrice() && !CurrentUser.getInstance().isAuthenticated()) {
            String memberOnlyPrice = context.getString(R.string.member_only_price);
            Spannable spannable = new Spanny(memberOnlyPrice,
                    new ForegroundColorSpan(primary),
                    new StyleSpan(Typeface.BOLD));
            textView.setText(spannable);

            // The tap uses the application context, so it works even after the view's context is
            // gone.
            textView.setOnClickListener(v -> {
                NotificationCenter.postNeedLoginNotification(PrileTorApp.getAppContext());
            });
            return;
        }

        // A recycled or re-bound view may still carry the need-login listener from that branch.
        textView.setOnClickListener(null);
        textView.setClickable(false);

        // Fixing the text direction to LTR keeps digits and currency symbols in order. The append
        // order below then decides which price comes first.
        textView.setTextDirection(View.TEXT_DIRECTION_LTR);
        // Compared as doubles, an equal or higher current price (for example old 100, price 100)
        // shows only the current price in black bold.
        if (price.doubleValue() >= originalPrice.doubleValue()) {
            String priceText = MoneyFormatter.getFormattedMoneyValue(price.doubleValue());

            Spannable spannable = new Spanny(priceText,
                    new ForegroundColorSpan(ContextCompat.getColor(PrileTorApp.getAppContext(), R.color.black)),

                    new StyleSpan(Typeface.BOLD));
            textView.setText(spannable);
        } else {
            // The original price carries no currency symbol, so the symbol appears only once, on
            // the current price.
            String originalPriceText = MoneyFormatter.getFormattedMoneyValueWithNoCurrencySymbol(originalPrice.doubleValue());
            String priceText = MoneyFormatter.getFormattedMoneyValue(price.doubleValue());

            Spanny originalPriceSpannable = new Spanny();
            // In RTL layouts the two parts are appended in reverse order. Because the text
            // direction is fixed to LTR, this swaps which side the current price sits on.
            if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                originalPriceSpannable.append(originalPriceText, new StyleSpan(Typeface.NORMAL),
                        new ForegroundColorSpan(primaryGray),
                        new RelativeSizeSpan(ORIGINAL_PRICE_RATIO),
                        new StrikethroughSpan());

                // Two spaces separate the two prices in both orders.
                originalPriceSpannable.append("  ");
                originalPriceSpannable.append(priceText,
                        new ForegroundColorSpan(primary),
                        new StyleSpan(Typeface.BOLD));

                textView.setText(originalPriceSpannable);
            } else {
                originalPriceSpannable.append(priceText,
                        new ForegroundColorSpan(primary),
                        new StyleSpan(Typeface.BOLD));
                originalPriceSpannable.append("  ");
                originalPriceSpannable.append(originalPriceText, new StyleSpan(Typeface.NORMAL),
                        new ForegroundColorSpan(primaryGray),
                        new RelativeSizeSpan(ORIGINAL_PRICE_RATIO),
                        new StrikethroughSpan());

                textView.setText(originalPriceSpannable);
            }
        }
    }

    /**
     * Only the hard-coded URL gets CENTER_INSIDE, to match setEmptyImage. Any other URL, including
     * null, gets the configured scale type.
     */
    public static void setImageScaleType(ImageView imageView, String url) {
        if (imageView == null) return;

        if ("https://firebasestorage.googleapis.com/v0/b/example-bucket/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_STORAGE_TOKEN".equals(url)) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            imageView.setScaleType(SettingIntegrationManager.newInstance().getImageScaleType());
        }

    }
    /**
     * The same as the two-argument form, but the caller's scaleType replaces the configured one
     * for ordinary URLs.
     */
    public static void setImageScaleType(ImageView imageView, String url, ScaleType scaleType) {
        if (imageView == null) return;

        if ("https://firebasestorage.googleapis.com/v0/b/example-bucket/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_STORAGE_TOKEN".equals(url)) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            imageView.setScaleType(scaleType);
        }

    }

    /**
     * A vertical-list divider drawn with the given drawable resource, obtained through
     * DrawableUtil.
     */
    public static DividerItemDecoration createDividerItemDecoration(Context context, int dividerRes) {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(DrawableUtil.drawable(context, dividerRes));
        return itemDecoration;
    }

    /**
     * Uses the default animator and an item_divider decoration built from the RecyclerView's own
     * context.
     */
    public static void initRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        initRecyclerView(recyclerView, layoutManager, null, ViewUtil.createDividerItemDecoration(recyclerView.getContext(), R.drawable.item_divider));
    }

    /**
     * setHasFixedSize(true) tells RecyclerView that adapter changes never change its own size, so
     * it should not be sized by its content. addItemDecoration adds rather than replaces, so
     * calling this twice on one view stacks two decorations. A null layoutManager leaves the
     * current one in place.
     */
    public static void initRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, RecyclerView.ItemAnimator itemAnimator, RecyclerView.ItemDecoration itemDecoration) {
        if (ObjectUtil.isNull(recyclerView)) {
            return;
        }

        recyclerView.setHasFixedSize(true);

        if (ObjectUtil.isNotNull(layoutManager)) {
            recyclerView.setLayoutManager(layoutManager);
        }

        if (ObjectUtil.isNotNull(itemAnimator)) {
            recyclerView.setItemAnimator(itemAnimator);
        } else {
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }

        if (ObjectUtil.isNotNull(itemDecoration)) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Enables JavaScript and DOM storage, lets the wide viewport follow the page's viewport
     * settings, allows zoom, and keeps network images loading.
     */
    public static void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBlockNetworkImage(false);
    }
}
