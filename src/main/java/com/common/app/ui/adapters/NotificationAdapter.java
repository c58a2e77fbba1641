/*
 * Shows a list of notifications in a RecyclerView, each row with a title, a message, a relative
 * age such as "3 hours ago" and an optional rounded image. The adapter inflates a view binding for
 * each row and passes the Notification at that position to its holder. The holder fills the views
 * and sets a click listener. That listener logs an analytics event, then opens a collection or
 * product screen based on the target type, but only for notifications that have an image URL.
 */
package com.common.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.databinding.NotificationItemBinding;
import com.common.app.repository.model.Notification;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.utils.GlideUtil;
import com.priletor.common.utils.ObjectUtil;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ItemViewHolder> {

    /**
     * Millisecond spans used by getDay; for example, DAY works out to 24 * 60 * 60 * 1000 =
     * 86,400,000.
     */
    static final long MINUTE  = 60 * 1000;
    static final long HOUR = 60 * MINUTE;
    static final long DAY     = 24 * HOUR;

    private Context mContext;
    private List<Notification> mNotifications;
    private LayoutInflater mLayoutInflater;


    public NotificationAdapter(Context context, List<Notification> notifications) {
        mContext = context;
        mNotifications = notifications;

        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NotificationItemBinding viewBinding = NotificationItemBinding.inflate(mLayoutInflater, viewGroup, false);
        return new ItemViewHolder(viewBinding);
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.ItemViewHolder holder, int position) {
        holder.bind(mNotifications.get(position));
    }

    @Override
    public int getItemCount() {
        // Relies on ObjectUtil.isEmpty to report zero rows, so size() is only called on a list
        // that has entries.
        return ObjectUtil.isEmpty(mNotifications) ? 0 : mNotifications.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private NotificationItemBinding mViewBinding;
        private Context mContext;

        public ItemViewHolder(NotificationItemBinding viewBinding) {
            super(viewBinding.getRoot());
            mViewBinding = viewBinding;
            mContext = viewBinding.getRoot().getContext();
        }

        public void bind(final Notification notification) {

            final String imageUrl = notification.getImageUrl();
            mViewBinding.title.setText(notification.title);
            mViewBinding.message.setText(notification.message);
            // The time value is read in seconds and multiplied by 1000, so getDay receives epoch
            // milliseconds it can compare with System.currentTimeMillis().
            mViewBinding.dayView.setText(getDay(notification.time.getSeconds()*1000));

            // Holders are recycled, so the else branch clears the image view through GlideUtil and
            // hides it; otherwise a row without an image could still show the picture of an
            // earlier row.
            if (ObjectUtil.isNotEmpty(imageUrl)) {
                int cornerRadius = itemView.getContext().getResources().getInteger(R.integer.item_corner_radius);
                GlideUtil.loadRoundedShape(mContext, imageUrl, mViewBinding.productIv, cornerRadius);
                mViewBinding.productIv.setVisibility(View.VISIBLE);
            } else {
                GlideUtil.clear(itemView.getContext(), mViewBinding.productIv);
                mViewBinding.productIv.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind, so a recycled row acts on the notification
            // it currently shows. The analytics event is logged even when no screen is opened.
            itemView.setOnClickListener(v -> {
                AnalyticsHelper.logClickNotification(mContext, notification.title, notification.type, notification.target_id, notification.target_type);

                // Rows without an image URL are not navigable, and target types other than
                // "collection" or "product" (compared case-insensitively) also open nothing.
                if (ObjectUtil.isEmpty(imageUrl)) {
                    return;
                }

                if ("collection".equalsIgnoreCase(notification.target_type)) {
                    OpenViewHelper.openCollection(mContext, notification.target_id, false, false);
                } else if ("product".equalsIgnoreCase(notification.target_type)) {
                    OpenViewHelper.openProduct(mContext, notification.target_id);
                }
            });
        }

        /**
         * diff is now minus dt, in milliseconds. Example: a notification from 90 minutes ago gives
         * 5,400,000, which is above HOUR, and 5,400,000 / 3,600,000 = 1, so the result is "1 hour
         * ago". The tests use a strict >, so exactly 24 hours falls into the hour branch as "24
         * hours ago". Any diff under one minute divides to 0 and is shown as "1 minute ago".
         */
        private String getDay(long dt) {

            long diff = -(dt-System.currentTimeMillis());

            if (diff > DAY) {
                long day = diff / DAY;
                if (day == 1) {
                    return day + " day ago";
                } else {
                    return day + " days ago";
                }

            } else if (diff > HOUR) {
                long hour = diff / HOUR;

                if (hour == 1) {
                    return hour + " hour ago";
                } else {
                    return hour + " hours ago";
                }
            } else {

                long minute = diff / MINUTE;

                if (minute == 0) {
                    minute = 1;
                }

                if (minute == 1) {
                    return minute + " minute ago";
                } else {
                    return minute + " minutes ago";
                }
            }
        }
    }
}
