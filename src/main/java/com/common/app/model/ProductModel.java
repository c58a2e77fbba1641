/*
 * Turns a Storefront product node into a serializable value object. The constructors copy the
 * scalar fields, flatten the image edges into URL strings, wrap each variant edge in a nested
 * ProductVariantModel and map each collection's graph ID through DataManager into mCollectionIds.
 * The edge-based constructor also records the page cursor, a next-page flag and the parent
 * collection ID, so paged product lists keep that context. Product-level price getters and
 * getPriceText read the first variant.
 */
package com.common.app.model;

import com.common.app.managers.DataManager;
import com.priletor.common.model.Modelable;
import com.priletor.common.utils.ObjectUtil;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.joda.time.DateTime;

public class ProductModel implements Modelable, Serializable{
    private ID mID;
    private String mTitle;
    private String mDescription;
    private DateTime mPublishedAt;
    private DateTime mUpdatedAt;
    private Boolean mAvailableForSale;

    private String[] mImages;
    private String mLastCursor;
    /**
     * Stays null when the product has no tags, so getTags can return null instead of an empty
     * array.
     */
    private String[] mTags = null;
    private String mProductType;
    private String mProductVendor;
    /**
     * Boxed because only the edge constructor sets it; getHasNextPage turns a null here into
     * false.
     */
    private Boolean mHasNextProductPage;
    /**
     * Set only by the edge constructor, from its parentID argument; null otherwise.
     */
    private String mCollectionID;


    /**
     * After this call getPublishedAt and getUpdatedAt both return null.
     */
    public void resetTimes(){
        this.mPublishedAt = null;
        this.mUpdatedAt = null;
    }

    /**
     * Returns the first image URL, or a fixed placeholder image address when ObjectUtil reports
     * mImages empty.
     */
    public String getMainImage(){
        if(!ObjectUtil.isEmpty(mImages)){
            return mImages[0];
        }
         return "https://images.example/common/placeholder/no_image.png";
    }

    /**
     * Boolean.TRUE.equals yields false for both null and FALSE.
     */
    public boolean getHasNextPage(){
        return Boolean.TRUE.equals(mHasNextProductPage);
    }


    private ArrayList<ProductVariantModel> mVariants = new ArrayList<>();
    public static class ProductVariantModel implements Serializable {
        /**
         * A LinkedHashMap keeps options in the order the node lists them, for example Size before
         * Color.
         */
        LinkedHashMap<String,String> mSelectabledOptions = new LinkedHashMap<>();
        private ID mID;
        private String mTitle;
        private BigDecimal mOldPrice;
        private BigDecimal mPrice;
        private String mSku;
        private Double mWeight;
        private String mWeightUnit;
        private boolean mAvailableForSale;
        private String mImage;
        private String mProductID;
        private boolean mCurrentlyNotInStock;
        private String mProductTitle;

        /**
         * Used through createProductVariantModel; mProductTitle is left null on this path.
         */
        ProductVariantModel(Storefront.ProductVariantEdge edge, String productID){
            final Storefront.ProductVariant node = edge.getNode();
            mID = node.getId();
            mTitle = node.getTitle();

            // The compare-at price is kept only when strictly above the price: compare-at 20.00
            // with price 15.00 gives old price 20.00, while 15.00 with 15.00 gives null; compareTo
            // ignores scale, so 15.0 equals 15.00.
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

            // mImage stays null when the variant has no image.
            if(ObjectUtil.isNotNull(node.getImage())){
                mImage = node.getImage().getTransformedSrc();
            }

            mProductID = productID;

            for(Storefront.SelectedOption option : node.getSelectedOptions()){
                mSelectabledOptions.put(option.getName(),option.getValue());
            }

            // A null stock flag from the node becomes false.
            if(ObjectUtil.isNotNull(node.getCurrentlyNotInStock())){
                mCurrentlyNotInStock = node.getCurrentlyNotInStock();
            } else {
                mCurrentlyNotInStock = false;
            }

        }

        /**
         * Also records the product title; this constructor never sets mCurrentlyNotInStock, so it
         * keeps its default of false.
         */
        public ProductVariantModel(String productID, String productTitle, Storefront.ProductVariant node){
            mID = node.getId();
            mTitle = node.getTitle();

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

            if(ObjectUtil.isNotNull(node.getImage())){
                mImage = node.getImage().getTransformedSrc();
            }

            mProductID = productID;
            mProductTitle = productTitle;

            for(Storefront.SelectedOption option : node.getSelectedOptions()){
                mSelectabledOptions.put(option.getName(),option.getValue());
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


        public String getProductTitle() {
            return mProductTitle;
        }

        /**
         * Returns the live map, so changes made by callers change this variant.
         */
        public LinkedHashMap<String,String> getSelectableOptions() {
            return mSelectabledOptions;
        }

        public String getImage() {
            return mImage;
        }

        public boolean isCurrentlyNotInStock() {
            return mCurrentlyNotInStock;
        }
    }

    /**
     * The constructor overwrites this with the node's URL, which can be null.
     */
    private String mOnlineStoreUrl = "";

    private ArrayList<String> mCollectionIds = new ArrayList<>();

    public ArrayList<String> getCollectionIds() {
        return mCollectionIds;
    }

    public ArrayList<ProductVariantModel> getVariants() {
        return mVariants;
    }

    public String getCollectionID() {
        return mCollectionID;
    }

    /**
     * An empty option name gives false and an empty value gives true; otherwise it is true when
     * any variant maps the option name to exactly that value, e.g. option "Size" with value "M"
     * matches a variant holding {Size=M}.
     */
    public boolean containsSelectedOption(String option, String value) {
        if(option.isEmpty()){
            return false;
        } else if (value.isEmpty()) {
            return true;
        } else {
            boolean match = false;
            for (ProductVariantModel productVariantModel : mVariants){
                if (productVariantModel.getSelectableOptions().containsKey(option) && value.equals(productVariantModel.getSelectableOptions().get(option))) {
                    match = true;
                    break;
                }
            }
            return match;

        }


    }

    /**
     * cursor may be null; it is stored as mLastCursor.
     */
    public ProductModel(Storefront.Product node, String cursor) {
        mID = node.getId();
        mTitle = node.getTitle();
        mDescription = node.getDescriptionHtml();
        mPublishedAt = node.getPublishedAt();
        mUpdatedAt = node.getUpdatedAt();
        mAvailableForSale = node.getAvailableForSale();
        List<String> tags = node.getTags();
        if(ObjectUtil.isNotEmpty(tags)) {
            // Arrays.copyOf with String[].class turns the Object[] from toArray into a String[].
            mTags = Arrays.copyOf(tags.toArray(), tags.size(), String[].class);
        }

        // When there are no image edges mImages stays null and getImages falls back to the
        // placeholder.
        if(node.getImages() != null && node.getImages().getEdges() != null) {
            mImages = new String[node.getImages().getEdges().size()];
            int i = 0;
            for (Storefront.ImageEdge edge : node.getImages().getEdges()) {
                mImages[i] = edge.getNode().getTransformedSrc();
                i++;
            }
        }

        // This loop must run after mID is assigned, because createProductVariantModel passes
        // mID.toString() to each variant.
        for (Storefront.ProductVariantEdge edge : node.getVariants().getEdges()) {
            mVariants.add(createProductVariantModel(edge));
        }
        mLastCursor = cursor;
        mOnlineStoreUrl = node.getOnlineStoreUrl();

        mProductType = node.getProductType();
        mProductVendor = node.getVendor();

        // Each collection's graph ID string goes through DataManager, and the results are added in
        // edge order.
        if(ObjectUtil.isNotEmpty(node.getCollections()) && node.getCollections().getEdges().size() > 0 ){
            for (Storefront.CollectionEdge collection : node.getCollections().getEdges()) {
                mCollectionIds.add(DataManager.getShopifyCollectionIdByGraphId(collection.getNode().getId().toString()));
            }
        }
    }

    public ProductModel(Storefront.Product node) {
        this(node,null);
    }

    /**
     * Keeps the edge's cursor; parentID is the owning collection's ID and hasNextProductPage is
     * that connection's page flag.
     */
    public ProductModel(Storefront.ProductEdge edge, String parentID, Boolean hasNextProductPage) {
        this(edge.getNode(), edge.getCursor());
        this.mHasNextProductPage = hasNextProductPage;
        this.mCollectionID = parentID;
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



    /**
     * An empty image set yields a one-element array holding the placeholder URL.
     */
    public String[] getImages() {
        return ObjectUtil.isEmpty(mImages) ? new String[]{"https://images.example/common/placeholder/no_image.png"} : mImages;
    }

    public String[] getTags() {
        return mTags;
    }




    /**
     * The first variant's price, or null when there are no variants.
     */
    public BigDecimal getPrice(){
        return ObjectUtil.isEmpty(mVariants) ? null : mVariants.get(0).getPrice();
    }

    public BigDecimal getOldPrice(){
        return ObjectUtil.isEmpty(mVariants) ? null : mVariants.get(0).getOldPrice();
    }


    /**
     * With an old price the text is both prices joined by a space, e.g. "15.00 20.00"; otherwise
     * it is the price alone.
     */
    public String getPriceText(){
        if (ObjectUtil.isNotNull(mVariants.get(0).getOldPrice()))
            return mVariants.get(0).getPrice().toString() + " " + mVariants.get(0).getOldPrice().toString();
        else
            return mVariants.get(0).getPrice().toString();
    }


    /**
     * Wraps the string in an ID, compares it with ID.equals and returns the first match, or null.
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

    public String getLastCursor()
    {
        return mLastCursor;
    }

    public String hasNextPage()
    {
        return mLastCursor;
    }

    public String getOnlineStoreUrl()
    {
        return mOnlineStoreUrl;
    }

    public boolean isAvailableForSale(){
        return mAvailableForSale;
    }



    /**
     * Passes the product ID as a string, so each variant knows its parent.
     */
    private ProductVariantModel createProductVariantModel(Storefront.ProductVariantEdge producVariantEdge){
        return new ProductVariantModel(producVariantEdge,mID.toString());
    }

    public String getProductType() {
        return mProductType;
    }

    public String getProductVendor() {
        return mProductVendor;
    }

    /**
     * Both bounds are inclusive: between(5, 5, 10) and between(10, 5, 10) are true.
     */
    public boolean between(double i, double minValueInclusive, double maxValueInclusive) {
        return i >= minValueInclusive && i <= maxValueInclusive;
    }
}
