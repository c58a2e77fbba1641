/*
 * Shows app dialogs with a shared rounded window background: a warning built from a custom layout,
 * and plain MaterialDialog messages with one positive button tinted by
 * CommonUtils.getButtonColor(). The resource-id overloads resolve their strings and delegate to
 * the String overloads. Every path sets the window background before calling show(). If a dialog
 * has no window, requireNonNull throws, the exception is logged through NLogger, and the dialog is
 * not shown.
 */
package com.common.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.app.R;
import com.priletor.common.utils.NLogger;

import java.util.Objects;

public class DialogUtil {

    public static void showWarn(Activity activity, int titleResId, int descResId) {
        String title = activity.getString(titleResId);
        String desc = activity.getString(descResId);
        showWarn(activity, title, desc);
    }

    /**
     * The warning has no buttons of its own, and a tap on its card dismisses it.
     */
    public static void showWarn(final Activity activity, String title, String desc) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_warn, null);

        TextView dialog_warn_title = dialogView.findViewById(R.id.dialog_warn_title);
        TextView dialog_warn_desc = dialogView.findViewById(R.id.dialog_warn_desc);
        CardView dialog_warn_cardView = dialogView.findViewById(R.id.dialog_warn_cardview);

        dialog_warn_title.setText(title);
        dialog_warn_desc.setText(desc);

        AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(dialogView).create();

        try {
            Window window = alertDialog.getWindow();
            // requireNonNull turns a missing window into a NullPointerException. It is caught
            // below, so show() is skipped rather than the dialog appearing without the rounded
            // background.
            Objects.requireNonNull(window).setBackgroundDrawableResource(R.drawable.background_dialog_rounded);
            alertDialog.show();
        } catch (NullPointerException e) {
            NLogger.e(e);
        }
        // Attached even when show() was skipped, and in that case the listener never fires.
        dialog_warn_cardView.setOnClickListener(v -> alertDialog.dismiss());
    }

    public static void showDialog(Context context, int titleId, int  contentId, int positiveId){
        String title = context.getString(titleId);
        String content = context.getString(contentId);
        String positive = context.getString(positiveId);

        showDialog(context, title, content, positive);
    }

    /**
     * No positive callback is attached, so the button gets only MaterialDialog's default handling.
     */
    public static void showDialog(Context context, String title, String content, String positive){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(positive)
                .positiveColor(CommonUtils.getButtonColor());
        showDialog(builder.build());
    }

    /**
     * Accepts any Dialog, so a caller with its own builder gets the same background and failure
     * handling.
     */
    public static void showDialog(Dialog alertDialog) {
        try {
            Window window = alertDialog.getWindow();
            Objects.requireNonNull(window).setBackgroundDrawableResource(R.drawable.background_dialog_rounded);
            alertDialog.show();
        } catch (NullPointerException e) {
            NLogger.e(e);
        }
    }
}
