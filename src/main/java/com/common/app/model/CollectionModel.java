package com.common.app.model;

import com.priletor.common.model.Modelable;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import java.util.ArrayList;

/**
 * A collection of the catalogue with its preview products and, when it came from a collection
 * page, the cursor where the next page starts.
 */
public class CollectionModel implements Modelable {
    private ID mID;
    private String mTitle;
    private String mImage;
    private String mCollectionCursor;
    private ArrayList<ProductModel> mPreviewProducts = new ArrayList<>();

    public CollectionModel(Storefront.CollectionEdge edge) {
        Storefront.Collection node = edge.getNode();
        mID = node.getId();
        mTitle = node.getTitle();
        mImage = node.getImage() != null ? node.getImage().getTransformedSrc() : null;
        mCollectionCursor = edge.getCursor();

        Storefront.ProductConnection productCon = node.getProducts();
        for (Storefront.ProductEdge productEdge : productCon.getEdges()) {
            mPreviewProducts.add(new ProductModel(productEdge, mID.toString(), productCon.getPageInfo().getHasNextPage()));
        }
    }

    private CollectionModel(ID id, String title, String image, String cursor, ArrayList<ProductModel> products) {
        mID = id;
        mTitle = title;
        mImage = image;
        mCollectionCursor = cursor;
        mPreviewProducts = products;
    }

    /**
     * A copy of the collection that holds only the given products.
     */
    public static CollectionModel buildCollection(CollectionModel collectionModel, ArrayList<ProductModel> products) {
        return new CollectionModel(collectionModel.getID(), collectionModel.getTitle(), collectionModel.getImage(),
                collectionModel.getCollectionCursor(), products);
    }

    /**
     * The collection of a home block, which has no page cursor.
     */
    public static CollectionModel buildFromSingleCollection(SingleCollectionModel collectionModel, ArrayList<ProductModel> products) {
        return new CollectionModel(collectionModel.getID(), collectionModel.getTitle(), collectionModel.getImage(), null, products);
    }

    public ID getID() {
        return mID;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getImage() {
        return mImage;
    }

    public ArrayList<ProductModel> getPreviewProducts() {
        return mPreviewProducts;
    }

    public String getCollectionCursor() {
        return mCollectionCursor;
    }
}
