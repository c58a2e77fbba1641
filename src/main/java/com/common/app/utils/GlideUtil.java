/*
 * Loads images into ImageView widgets through Glide, either from a drawable resource or from a URL
 * string, applying shared rules for background, placeholder, scale type and cross-fade. Every URL
 * loader first compares the URL with one hard-coded URL. On a match it skips Glide and calls
 * setEmptyImage to show a local empty-state drawable. CircleImageView targets get a plain request
 * with no transition, placeholder colour or transformation, while other views get a cross-fade
 * and, in the rounded variants, a corner transformation sized through dpToPx. Shorter overloads
 * forward to longer ones and take the scale type from SettingIntegrationManager when none is
 * passed.
 */
package com.common.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.common.app.R;
import com.common.app.repository.SettingIntegrationManager;
import com.priletor.common.utils.ObjectUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideUtil {

    /**
     * Each request is built from the caller's context, so Glide scopes it to that context's
     * lifecycle when the context is an Activity.
     */
    private static RequestManager glide(Context context) {
        return Glide.with(context);
    }

    private static DrawableTransitionOptions withCrossFace() {
        return DrawableTransitionOptions.withCrossFade();
    }

    /**
     * The value is read through SettingIntegrationManager.newInstance() on every call, so a
     * changed setting applies to the next load.
     */
    private static ScaleType getImageScaleType() {
        return SettingIntegrationManager.newInstance().getImageScaleType();
    }

    /**
     * Returns without touching the view when the context or view is empty by ObjectUtil's test.
     * Otherwise a white background sits behind the image while it loads.
     */
    public static void load(Context context, int drawableRes, ImageView imageView) {
        if (ObjectUtil.isAnyEmpty(context, imageView)) {
            return;
        }
        imageView.setBackgroundResource(R.color.white);
        if (imageView instanceof CircleImageView) {
            glide(context)
                    .load(drawableRes)
                    .into(imageView);
        } else {
            glide(context)
                    .load(drawableRes)
                    .transition(withCrossFace())
                    .placeholder(R.color.white)
                    .into(imageView);
        }
    }

    /**
     * Uses the configured scale type and a white background, then goes through the five-argument
     * overload.
     */
    public static void load(Context context, String url, ImageView imageView) {
        load(context, url, imageView, getImageScaleType());
    }

    public static void load(Context context, String url, ImageView imageView, ScaleType scaleType) {
        load(context, url, imageView, scaleType, R.color.white);
    }

    /**
     * An empty URL returns here before the background is set, so a recycled view keeps whatever it
     * showed before. This differs from the placeholder overloads, which draw the placeholder
     * instead.
     */
    public static void load(Context context, String url, ImageView imageView, ScaleType scaleType, @DrawableRes int background) {
        if (ObjectUtil.isAnyEmpty(context, url, imageView)) {
            return;
        }
        // The same background resource is also the Glide placeholder in the non-circle branch, so
        // the view looks the same before and during the load.
        imageView.setBackgroundResource(background);
        if ("https://firebasestorage.googleapis.com/v0/b/example-bucket/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_STORAGE_TOKEN".equals(url)) {
            setEmptyImage(imageView);
        } else if (imageView instanceof CircleImageView) {
            glide(context)
                    .load(url)
                    .into(imageView);
        } else {
            // Scale type is applied only to non-circle views; a CircleImageView keeps its own.
            imageView.setScaleType(scaleType);
            glide(context)
                    .load(url)
                    .transition(withCrossFace())
                    .placeholder(background)
                    .into(imageView);
        }
    }

    /**
     * This takes the placeholder after the ImageView. The overload that takes it before the
     * ImageView differs in how an empty URL is handled.
     */
    public static void load(Context context, String url, ImageView imageView, @DrawableRes int placeHolder) {
        load(context, url, imageView, placeHolder, getImageScaleType());
    }

    /**
     * An empty URL shows the placeholder at FIT_CENTER with no Glide request. A failed request
     * shows it through error(), and white fills the view while loading.
     */
    public static void load(Context context, String url, ImageView imageView, @DrawableRes int placeholder, ScaleType scaleType) {
        if (ObjectUtil.isAnyEmpty(context, imageView)) {
            return;
        }
        imageView.setBackgroundResource(R.color.white);
        if (ObjectUtil.isEmpty(url)) {
            imageView.setScaleType(ScaleType.FIT_CENTER);
            imageView.setImageResource(placeholder);
            return;
        }
        if ("https://firebasestorage.googleapis.com/v0/b/example-bucket/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_STORAGE_TOKEN".equals(url)) {
            setEmptyImage(imageView);
            return;
        }
        imageView.setBackgroundResource(R.color.white);
        if (imageView instanceof CircleImageView) {
            glide(context)
                    .load(url)
                    .error(placeholder)
                    .into(imageView);
        } else {
            imageView.setScaleType(scaleType);
            glide(context)
                    .load(url)
                    .transition(withCrossFace())
                    .placeholder(R.color.white)
                    .error(placeholder)
                    .into(imageView);
        }
    }

    public static void load(Context context, String url, @DrawableRes int placeHolder, ImageView imageView) {
        load(context, url, placeHolder, imageView, getImageScaleType());
    }

    /**
     * An empty or null URL is not handled here. It passes straight to Glide, while only the
     * hard-coded URL is intercepted before the request.
     */
    public static void load(Context context, String url, @DrawableRes int placeHolder, ImageView imageView, ScaleType scaleType) {
        if (ObjectUtil.isAnyEmpty(context, imageView)) {
            return;
        }
        imageView.setBackgroundResource(R.color.white);
        if ("https://firebasestorage.googleapis.com/v0/b/example-bucket/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_STORAGE_TOKEN".equals(url)) {
            setEmptyImage(imageView);
        } else if (imageView instanceof CircleImageView) {
            glide(context)
                    .load(url)
                    .error(placeHolder)
                    .into(imageView);
        } else {
            imageView.setScaleType(scaleType);
            glide(context)
                    .load(url)
                    .transition(withCrossFace())
                    .placeholder(R.color.white)
                    .error(placeHolder)
                    .into(imageView);
        }
    }

    /**
     * Context and imageView must be non-null because the view is used at once. The radius is in dp
     * with zero margin, and it applies only to non-circle views.
     */
    public static void loadRoundedShape(Context context, String url, ImageView imageView, int radius) {
        imageView.setBackgroundResource(R.color.white);
        if ("https://firebasestorage.googleapis.com/v0/b/example-bucket/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_STORAGE_TOKEN".equals(url)) {
            setEmptyImage(imageView);
        } else if (imageView instanceof CircleImageView) {
            glide(context)
                    .load(url)
                    .into(imageView);
        } else {
            glide(context)
                    .load(url)
                    .transition(withCrossFace())
                    .transform(new RoundedCornersTransformation(dpToPx(radius), 0))
                    .placeholder(R.color.white)
                    .into(imageView);
        }
    }

    /**
     * An empty URL shows the placeholder directly. No placeholder is set for the loading phase, so
     * only the white background shows until the image or the error drawable arrives.
     */
    public static void loadRoundedShape(Context context, String url, ImageView imageView, @DrawableRes int placeholder, int radius) {
        imageView.setBackgroundResource(R.color.white);
        if (ObjectUtil.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        if ("https://firebasestorage.googleapis.com/v0/b/example-bucket/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_STORAGE_TOKEN".equals(url)) {
            setEmptyImage(imageView);
        } else if (imageView instanceof CircleImageView) {
            glide(context)
                    .load(url)
                    .error(placeholder)
                    .into(imageView);
        } else {
            glide(context)
                    .load(url)
                    .transition(withCrossFace())
                    .transform(new RoundedCornersTransformation(dpToPx(radius), 0))
                    .error(placeholder)
                    .into(imageView);
        }
    }

    /**
     * Only the top two corners are rounded, through CornerType.TOP. The bottom corners stay
     * square.
     */
    public static void loadRoundedShapeTop(Context context, String url, ImageView imageView, int radius) {
        imageView.setBackgroundResource(R.color.white);
        if ("https://firebasestorage.googleapis.com/v0/b/example-bucket/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_STORAGE_TOKEN".equals(url)) {
            setEmptyImage(imageView);
        } else if (imageView instanceof CircleImageView) {
            glide(context)
                    .load(url)
                    .into(imageView);
        } else {
            glide(context)
                    .load(url)
                    .transition(withCrossFace())
                    .transform(new RoundedCornersTransformation(dpToPx(radius), 0, RoundedCornersTransformation.CornerType.TOP))
                    .placeholder(R.color.white)
                    .into(imageView);
        }
    }

    /**
     * Cancels any pending request for the view, so a load that finishes later cannot replace what
     * is then shown.
     */
    public static void clear(Context context, ImageView imageView) {
        glide(context).clear(imageView);
    }

    /**
     * Uses the system display metrics and truncates toward zero. For example, with density 2.75,
     * 10 dp gives 27.5, which becomes 27 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // Shows the local "no product image" drawable in place of the remote placeholder image
    public static void setEmptyImage(ImageView imageView) {
        // A pending load for a recycled view would otherwise replace the empty image later.
        clear(imageView.getContext(), imageView);
        // CENTER_INSIDE keeps the empty-state drawable no larger than its own size inside the
        // view, instead of using the configured scale type.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setBackgroundResource(R.drawable.background_empty_image);
        imageView.setImageResource(R.drawable.no_product_image);
    }
}
