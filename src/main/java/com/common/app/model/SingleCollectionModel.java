/*
 * Builds a collection model from a Storefront collection node, turning each product edge into a
 * ProductModel that carries this collection's ID and the connection's shared next-page flag.
 * buildCollection makes a new instance with the same ID, title and update time but a
 * caller-supplied product list and no image.
 */
package com.common.app.model;

import com.priletor.common.model.Modelable;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class SingleCollectionModel implements Modelable{
    private ID mID;
    private String mTitle;
    private Storefront.Image mImage;
    private DateTime mUpdatedAt;


    private ArrayList<ProductModel> mPreviewProducts = new ArrayList<>();

    public SingleCollectionModel(Storefront.Collection node){
        mID = node.getId();
        // The title is read from the node's raw field map under this key instead of through
        // getTitle.
        mTitle = (String)node.get("title__collection");
        mImage = node.getImage();
        mUpdatedAt = node.getUpdatedAt();

        Storefront.ProductConnection productCon = node.getProducts();

        for (Storefront.ProductEdge productEdge : productCon.getEdges()){
            // Every product in the page gets the same hasNextPage value from the connection's page
            // info.
            ProductModel model = new ProductModel(productEdge,mID.toString(),productCon.getPageInfo().getHasNextPage());
            mPreviewProducts.add(model);
        }
    }

    /**
     * Used only by buildCollection; mImage is left null, so getImage returns null for built
     * collections.
     */
    private SingleCollectionModel(ID id, String title,DateTime updatedAt){
        mID = id;
        mTitle = title;
        mUpdatedAt = updatedAt;
        mPreviewProducts = new ArrayList<>();
    }



    public ID getID() {
        return mID;
    }


    public String getTitle() {
        return mTitle;
    }


    public String getImage() {
        return mImage != null ? mImage.getTransformedSrc() : null;
    }

    public Storefront.Image getImageObject() {
        return mImage != null ? mImage : null;
    }


    public DateTime getUpdatedAt() {
        return mUpdatedAt;
    }

    public ArrayList<ProductModel> getPreviewProducts(){
        return mPreviewProducts;
    }

    private void setPreview(ArrayList<ProductModel> products){
        mPreviewProducts = products;
    }

    /**
     * The given list is stored as it is, not copied, so later changes to it show through
     * getPreviewProducts.
     */
    public static SingleCollectionModel buildCollection(SingleCollectionModel collectionModel,ArrayList<ProductModel> collectionProducts){
        SingleCollectionModel model = new SingleCollectionModel(collectionModel.getID(),collectionModel.getTitle(),collectionModel.getUpdatedAt());
        model.setPreview(collectionProducts);
        return model;
    }
}
