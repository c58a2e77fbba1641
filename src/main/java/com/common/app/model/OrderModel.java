/*
 * Turns one Storefront order edge into a plain model for display. The constructor copies the
 * order's fields and cursor and wraps each line item edge in an inner OrderLineItemModel. The
 * getters then derive display values from the copied data: a title that sums up the items, a main
 * image, an address on two lines, a date-only string, and a check of whether the price parts add
 * up to the total.
 */
package com.common.app.model;

import com.priletor.common.model.Modelable;
import com.priletor.common.utils.ObjectUtil;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class OrderModel implements Modelable {
    private ID mID;
    private String mPhone;
    private BigDecimal mTotalPrice;
    private BigDecimal mSubtotalPrice;
    private Storefront.CurrencyCode mCurrencyCode;
    private BigDecimal mTotalTax;
    private BigDecimal mTotalShippingPrice;
    private BigDecimal mTotalRefunded;
    private Storefront.MailingAddress mShippingAddresses;
    private ArrayList<OrderLineItemModel> mLineItems = new ArrayList<>();
    private int mOrderNumber;
    private DateTime mProcessedAt;
    private String mCustomerUrl;
    private String mOrderStatusUrl;
    private String mCursor;

    public OrderModel(Storefront.OrderEdge order) {

        Storefront.Order singleorder = order.getNode();
        mCursor = order.getCursor();
        mID = singleorder.getId();
        mCurrencyCode = singleorder.getCurrencyCode();
        mPhone = singleorder.getPhone();
        mOrderNumber = singleorder.getOrderNumber();
        mTotalPrice = singleorder.getTotalPrice();
        mSubtotalPrice = singleorder.getSubtotalPrice();
        mTotalRefunded = singleorder.getTotalRefunded();
        mTotalShippingPrice = singleorder.getTotalShippingPrice();
        mTotalTax = singleorder.getTotalTax();
        mShippingAddresses = singleorder.getShippingAddress();
        mProcessedAt = singleorder.getProcessedAt();
        mCustomerUrl= singleorder.getCustomerUrl();

        // Line items keep the edge order of the response, and getOrderTitle and getMainImage read
        // only the first of them.
        for (Storefront.OrderLineItemEdge orderLineItem : singleorder.getLineItems().getEdges()) {
            orderLineItem.getNode();
            mLineItems.add(new OrderLineItemModel(orderLineItem,mID.toString()));
        }

        mOrderStatusUrl = singleorder.getStatusUrl();

    }

    public String getPhone() {
        return mPhone;
    }

    public BigDecimal getTotalPrice() {
        return mTotalPrice;
    }

    public BigDecimal getSubtotalPrice() {
        return mSubtotalPrice;
    }

    public BigDecimal getTotalRefunded() {
        return mTotalRefunded;
    }

    public BigDecimal getTotalShippingPrice() {
        return mTotalShippingPrice;
    }
    public BigDecimal getTotalTax() {
        return mTotalTax;
    }

    public int getOrderNumber() {
        return mOrderNumber;
    }

    // First line item's title, followed by the count of the remaining items
    public String getOrderTitle() {
        // With three items whose first title is "Shirt" the result is "Shirt +2", and with one
        // item it is just "Shirt". At least one item is needed, because get(0) on an empty list
        // throws IndexOutOfBoundsException.
        int length = (mLineItems.size()-1);
        if (mLineItems.size()>1)
            return mLineItems.get(0).getTitle() +" +" + length;
        else  return mLineItems.get(0).getTitle();
    }

    public String getCustomerUrl() {
        return mCustomerUrl;
    }

    public String getOrderStatusUrl() {
        return mOrderStatusUrl;
    }

    /** Cursor of this order in the customer's order list, where the next page starts. */
    public String getCursor() {
        return mCursor;
    }

    public String getAddressName() {
        return mShippingAddresses.getName(); }

    public boolean IsTaxInCluded() {
        // Compares subtotal plus shipping plus tax against the total with compareTo, so scale is
        // ignored: 10.00 + 2.00 + 1.00 against 13 gives true, and against 12.00 gives false. A
        // null amount throws NullPointerException.
        return mSubtotalPrice.add(mTotalShippingPrice).add(mTotalTax).compareTo(mTotalPrice) == 0;
    }

    public  String getCombinedAddress(){
        // An order without a shipping address yields an empty string, not null.
        if (ObjectUtil.isNotNull(mShippingAddresses)) {
            // Gives "address1 address2", a line break, then "city country". A null address2
            // becomes empty, so "1 Main St" in "Paris, France" gives "1 Main St " with a trailing
            // space, then "Paris France".
            return mShippingAddresses.getAddress1() + " " + (ObjectUtil.isNotNull(mShippingAddresses.getAddress2()) ? mShippingAddresses.getAddress2() : "") + "\n" + mShippingAddresses.getCity() + " " + mShippingAddresses.getCountry();
        }else return "";
    }
        /**
         * An inner, non-static class, so each item is tied to the OrderModel that creates it. It
         * keeps the title, quantity and image read from the item's node.
         */
        public class OrderLineItemModel {
            private String mProductID;
            private String mTitle;
            private BigDecimal mIndividualPrice;
            private  int mQuantity;
            private Double mTotalPrice;
            HashMap<String,String> mSelectedOptions = new HashMap<String,String>();
            private Storefront.SelectedOption[] mSelectedOption;
            private ID mID;
            private String mImage;



            OrderLineItemModel(Storefront.OrderLineItemEdge element,String order) {
                Storefront.OrderLineItem item = element.getNode();
                mTitle = item.getTitle();
                mQuantity = item.getQuantity();

                // The image stays null when the item has no variant or the variant has no image.
                if (ObjectUtil.isNotNull(item.getVariant()) && ObjectUtil.isNotNull(item.getVariant().getImage())) {
                    mImage = item.getVariant().getImage().getTransformedSrc();
                }
            }

            public ID getID () { return  mID;}
            public String getTitle() { return mTitle; }
            public String getImage() {
                return mImage;
            }
            public HashMap<String,String> getSelectedOptions() {
                return mSelectedOptions;
            }
       }

    public String getMainImage() {
        // Like getOrderTitle, this needs at least one line item. It may return null when that item
        // has no image.
        return mLineItems.get(0).getImage();
    }

    public String getOrderDate() {
        // Formats the processed time as year-month-day in the DateTime's own zone and drops the
        // time of day.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        return mProcessedAt.toString(formatter);
    }
}
