/*
 * Lists past orders, each row showing a title, a date, a formatted total and a rounded image;
 * tapping a row opens that order's status URL. getItemId turns each order number into a stable ID,
 * which lets RecyclerView keep track of rows when the data changes.
 */
package com.common.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.model.OrderModel;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.MoneyFormatter;

import java.util.ArrayList;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.ItemViewHolder> {

    private Context mContext;
    private ArrayList<OrderModel> orders;

    public OrderHistoryAdapter(Context context, ArrayList<OrderModel> orders) {

        this.mContext = context;
        this.orders = orders;
        // Stable IDs come from getItemId. RecyclerView only accepts this setting while the adapter
        // has no observers, so the constructor is the place to set it.
        setHasStableIds(true);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflating with a null parent means the inflater does not apply the layout parameters
        // declared on the row's root.
        View view = layoutInflater.inflate(R.layout.order_list_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder ItemViewHolder, int position) {
        OrderModel singleItem = orders.get(position);
        ItemViewHolder.bind(singleItem);
    }

    @Override
    public int getItemCount() {
        return (orders == null) ? 0 : orders.size();
    }

    @Override
    public long getItemId(int position) {
        // The ID is derived from the order number's string form through CommonUtils.getUniqueId,
        // so two entries with the same order number would share an ID.
        return CommonUtils.getUniqueId(String.valueOf(orders.get(position).getOrderNumber()));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        protected TextView orderTitle;
        protected ImageView orderImage;
        protected TextView orderDate;
        protected TextView orderTotalPrice;

        ItemViewHolder(View convertView) {
            super(convertView);

            orderTitle = convertView.findViewById(R.id.orderTitle);
            orderImage = convertView.findViewById(R.id.orderImage);
            orderDate = convertView.findViewById(R.id.orderDate);
            orderTotalPrice = convertView.findViewById(R.id.orderTotalPrice);
        }

        void bind(final OrderModel singleItem) {
            String orderName = singleItem.getOrderTitle();
            String date = singleItem.getOrderDate();
            String image = singleItem.getMainImage();
            // The total is converted to a double before it is passed to
            // MoneyFormatter.getFormattedMoneyValue.
            double totalPrice = singleItem.getTotalPrice().doubleValue();
            final String orderStatusUrl = singleItem.getOrderStatusUrl();

            int cornerRadius = mContext.getResources().getInteger(R.integer.item_corner_radius);
            // The load call runs for every row, with no empty-URL check, and also receives
            // R.drawable.no_product_image as an extra argument.
            GlideUtil.loadRoundedShape(mContext, image, orderImage, R.drawable.no_product_image, cornerRadius);

            orderTitle.setText(orderName);
            orderDate.setText(date);
            orderTotalPrice.setText(MoneyFormatter.getFormattedMoneyValue(totalPrice));

            // The listener captures this row's status URL, so a recycled holder always opens the
            // order it currently shows.
            itemView.setOnClickListener(v -> OpenViewHelper.openOrderHistory(mContext, orderStatusUrl, true));
        }
    }
}
