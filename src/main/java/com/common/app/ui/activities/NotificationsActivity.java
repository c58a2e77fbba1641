/*
 * Shows the user's notifications in a single-column list fed by NotificationViewModel. onCreate
 * subscribes to the view model's notifications before calling load. Each value it publishes hides
 * the loading view, attaches a new adapter over that list and, when the list is empty, shows the
 * no-notification placeholder. The screen view is also reported to analytics on each creation.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.common.app.analytics.AnalyticsHelper;
import com.common.app.databinding.ActivityNotificationsBinding;
import com.common.app.ui.ViewBindingFactory;
import com.common.app.ui.adapters.NotificationAdapter;
import com.common.app.utils.EmptyViewHolderUtil;
import com.common.app.utils.ViewUtil;
import com.common.app.viewmodel.NotificationViewModel;
import com.priletor.common.utils.ObjectUtil;

public class NotificationsActivity extends BaseActivity {

    private NotificationViewModel mNotificationViewModel;
    private ActivityNotificationsBinding mViewBinding;

    public static Intent newIntent(Context context) {
        return new Intent(context, NotificationsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewBinding = ViewBindingFactory.getActivityNotificationsBinding(this);

        ViewUtil.initRecyclerView(mViewBinding.recyclerView, new GridLayoutManager(mContext, 1));

        mNotificationViewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        mNotificationViewModel.getNotifications().observe(this, notifications -> {
            hideLoadingView();

            // set the adapter
            mViewBinding.recyclerView.setAdapter(new NotificationAdapter(this, notifications));

            // configuration of empty view
            if(ObjectUtil.isEmpty(notifications)){
                EmptyViewHolderUtil.showEmptyHolderView(this, mViewBinding.emptyPlaceholder.getRoot(),
                        EmptyViewHolderUtil.EmptyViewType.NO_NOTIFICATION);
            }
        });
        mNotificationViewModel.load(this);

        // set loading view
        showLoadingView();

        AnalyticsHelper.logViewNotification(this);
    }
}
