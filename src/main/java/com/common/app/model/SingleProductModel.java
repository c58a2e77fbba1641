/*
 * Maps a Storefront product node into a detail model with ID, text fields, timestamps, tags, image
 * URLs and one ProductVariantModel per variant edge. Unlike ProductModel it keeps no cursor,
 * paging flag or collection data. Its variants use a non-static inner class with a HashMap of
 * selected options. Price and option lookups go through the variant list.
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

public class SingleProductModel implements Modelable {
    private ID mID;
    private String mTitle;
    private String mDescription;
    private DateTime mPublishedAt;
    private DateTime mUpdatedAt;
    private String[] mImages;
    private String[] mTags = null;
    private String mOnlineStoreUrl = "";

    private String mCollectionID;


    private ArrayList<ProductVariantModel> mVariants = new ArrayList<>();
    /**
     * A non-static inner class, so each variant holds a reference to the SingleProductModel that
     * built it via convertToVariantModel.
     */
    public class ProductVariantModel {
        /**
         * A HashMap, so option order is not kept the way ProductModel's LinkedHashMap keeps it.
         */
        HashMap<String,String> mSelectedOptions = new HashMap<>();
        private ID mID;
        private String mTitle;
        private BigDecimal mOldPrice;
        private BigDecimal mPrice;
        private String mSku;
        private Double mWeight;
        private String mWeightUnit;
        private boolean mAvailableForSale;
        private String mProductID;



        ProductVariantModel(Storefront.ProductVariantEdge edge, String productID){
            final Storefront.ProductVariant node = edge.getNode();
            mID = node.getId();
            mTitle = node.getTitle();
            // The compare-at price is kept only when strictly above the price, e.g. 20.00 over
            // 15.00; an equal or lower one is dropped to null.
            if(node.getCompareAtPrice() != null && node.getCompareAtPrice().compareTo(node.getPrice()) > 0) { // old price > price
                mOldPrice = node.getCompareAtPrice();
                mPrice = node.getPrice();
            } else {
                mOldPrice = null;
                mPrice = node.getPrice();
            }
            mSku = node.getSku();
            mWeight = node.getWeight();
            mWeightUnit = node.getWeightUnit().toString();
            mAvailableForSale = node.getAvailableForSale();

            mProductID = productID;

            for(Storefront.SelectedOption option : node.getSelectedOptions()){
                mSelectedOptions.put(option.getName(),option.getValue());
            }

        }




        public ID getID() {
            return mID;
        }


        public String getTitle() {
            return mTitle;
        }

        public boolean isAvailableForSale() {
            return mAvailableForSale;
        }

        /**
         * Falls back to mOldPrice only when mPrice is null.
         */
        public BigDecimal getPrice(){
            return mPrice == null ? mOldPrice : mPrice;
        }

        public BigDecimal getOldPrice() {
            return mOldPrice;
        }

        public String getSku() {
            return mSku;
        }

        public Double getWeight() {
            return mWeight;
        }

        public String getWeightUnit() {
            return mWeightUnit;
        }

        public String getProductID() {
            return mProductID;
        }

        public HashMap<String, String> getSelectedOptions() {
            return mSelectedOptions;
        }
    }



    public SingleProductModel(Storefront.Product node){
        mID = node.getId();
        mTitle = node.getTitle();
        mDescription = node.getDescriptionHtml();
        mPublishedAt = node.getPublishedAt();
        mUpdatedAt = node.getUpdatedAt();
        // Any non-null tag list is copied, so an empty list gives a zero-length array;
        // ProductModel keeps null in that case.
        if(node.getTags() != null) {
            mTags = new String[node.getTags().size()];
            int i = 0;
            for (String tag : node.getTags()) {
                mTags[i] = tag;
                i++;
            }
        }
        // Without image edges mImages stays null and getImages returns the placeholder array.
        if(node.getImages() != null && node.getImages().getEdges() != null) {
            mImages = new String[node.getImages().getEdges().size()];
            int i = 0;
            for (Storefront.ImageEdge edge : node.getImages().getEdges()) {
                mImages[i] = edge.getNode().getTransformedSrc();
                i++;
            }
        }
        // Runs after mID is set, since convertToVariantModel passes mID.toString() to each
        // variant.
        for(Storefront.ProductVariantEdge edge : node.getVariants().getEdges() ){
            mVariants.add(convertToVariantModel(edge));
        }
        mOnlineStoreUrl = node.getOnlineStoreUrl();
    }


    public ID getID() {
        return mID;
    }


    public String getTitle() {
        return mTitle;
    }


    public String getDescription() {
        return mDescription;
    }

    public DateTime getPublishedAt() {
        return mPublishedAt;
    }


    public DateTime getUpdatedAt() {
        return mUpdatedAt;
    }

    public String getOnlineStoreUrl()
    {
        return mOnlineStoreUrl;
    }

    public String[] getImages() {
        return ObjectUtil.isEmpty(mImages) ? new String[]{"https://images.example/common/placeholder/no_image.png"} : mImages;
    }

    public String[] getTags() {
        return mTags;
    }

    public ArrayList<ProductVariantModel> getVariants(){
        return mVariants;
    }

    /**
     * An empty option name gives false and an empty value gives true; otherwise it is true when
     * any variant has that option name with exactly that value.
     */
    public boolean containsSelectedOption(String option, String value) {
        if(option.isEmpty()){
            return false;
        } else if (value.isEmpty()) {
            return true;
        } else {
            boolean match = false;
            for (ProductVariantModel productVariantModel : mVariants){
                if (productVariantModel.getSelectedOptions().containsKey(option) && value.equals(productVariantModel.getSelectedOptions().get(option))) {
                    match = true;
                    break;
                }
            }
            return match;

        }


    }

    /**
     * Null when the variant list is null or empty; otherwise the first variant's price.
     */
    public BigDecimal getPrice(){
        return (mVariants == null || mVariants.size() == 0) ? null : mVariants.get(0).getPrice();
    }


    /**
     * Returns the first variant whose ID equals new ID(id), or null.
     */
    public ProductVariantModel getVariantByID(String id){
        ProductVariantModel result = null;
        for (ProductVariantModel model : mVariants){
            if(ID.equals(new ID(id), model.getID())){
                result=model;
                break;
            }
        }
        return result;
    }

    private ProductVariantModel convertToVariantModel(Storefront.ProductVariantEdge producVariantEdge){
        return new ProductVariantModel(producVariantEdge,mID.toString());
    }

    /**
     * Inclusive on both ends, e.g. between(3, 3, 7) is true.
     */
    public boolean between(double i, double minValueInclusive, double maxValueInclusive) {
        return i >= minValueInclusive && i <= maxValueInclusive;
    }
}
