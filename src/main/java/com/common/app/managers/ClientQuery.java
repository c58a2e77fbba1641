/*
 * Static builders for Storefront reads, plus the customerCreate mutation; nothing is sent from
 * here. Selection helpers nest: collectionFields and the collection and search queries call
 * productPage, which calls productFields, which calls variantFields. Address and thumbnail
 * selections are reused throughout. Paging queries pass an end cursor to after and select each
 * edge's cursor and hasNextPage, so the caller can request the following page. The light flag
 * travels from collectionFields into productPage and then into DataManager's limit getters, which
 * pick the smaller counts.
 */
package com.common.app.managers;

import com.common.app.utils.CommonUtils;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import java.util.List;

/**
 * Builds the Storefront queries GraphClientManager sends, selecting the fields the models read.
 * Page sizes and image sizes come from DataManager; light queries use its light-mode limits.
 */
final class ClientQuery {
    /** Addresses of one customer fetched at once; DataManager has no limit of its own for them. */
    private static final int QUERY_LIMIT_ADDRESS_COUNT = 24;

    /**
     * Private constructor; only the static builders are used.
     */
    private ClientQuery() {
    }

    static Storefront.QueryRootQuery queryForShop() {
        // Selects only shop-level text, payment currency and country, and policy URLs; no products
        // or collections.
        return Storefront.query(root -> root.shop(shop -> shop
                .name()
                .description()
                .paymentSettings(settings -> settings.currencyCode().countryCode())
                .privacyPolicy(policy -> policy.url())
                .termsOfService(policy -> policy.url())));
    }

    static Storefront.QueryRootQuery queryCollections(String endCursor) {
        DataManager manager = DataManager.getInstance();
        // Collections per page come from getCollectonQueryLimit. Each collection also carries its
        // first products at the non-light limits, so one call fills a collection list with
        // previews.
        return Storefront.query(root -> root.collections(
                args -> args.first(manager.getCollectonQueryLimit()).after(endCursor),
                collections -> collections
                        .edges(edge -> edge.cursor().node(collection -> collection
                                .id()
                                .title()
                                .image(ClientQuery::thumbnail)
                                .products(args -> args.first(manager.getProductQueryLimit(false)),
                                        products -> productPage(products, false))))
                        .pageInfo(pageInfo -> pageInfo.hasNextPage())));
    }

    static Storefront.QueryRootQuery queryProducts(ID collectionId, String endCursor) {
        // Selects fields only when collectionId names a Collection, since onCollection is an
        // inline fragment. The page size is the fixed QUERY_LIMIT_PRODUCT_COUNT, not the getter
        // used for collection previews.
        return Storefront.query(root -> root.node(collectionId, node -> node.onCollection(collection -> collection
                .id()
                .products(args -> args.first(DataManager.QUERY_LIMIT_PRODUCT_COUNT).after(endCursor),
                        products -> productPage(products, false)))));
    }

    /**
     * Like queryProducts, ordered as the sort type asks: by title, by price or by creation date,
     * each either way, or in the collection's own order.
     */
    static Storefront.QueryRootQuery queryProductsWithSort(CommonUtils.CoollectionSortType type, ID collectionId, String endCursor) {
        Storefront.ProductCollectionSortKeys sortKey;
        boolean reverse = false;
        // type must not be null, or the switch throws. Example: highToLow becomes PRICE reversed,
        // so the highest price comes first. newToOld becomes CREATED reversed, so the newest comes
        // first. Any constant not listed falls to COLLECTION_DEFAULT.
        switch (type) {
            case name:
                sortKey = Storefront.ProductCollectionSortKeys.TITLE;
                break;
            case reverseName:
                sortKey = Storefront.ProductCollectionSortKeys.TITLE;
                reverse = true;
                break;
            case lowToHigh:
                sortKey = Storefront.ProductCollectionSortKeys.PRICE;
                break;
            case highToLow:
                sortKey = Storefront.ProductCollectionSortKeys.PRICE;
                reverse = true;
                break;
            case newToOld:
                sortKey = Storefront.ProductCollectionSortKeys.CREATED;
                reverse = true;
                break;
            case oldToNew:
                sortKey = Storefront.ProductCollectionSortKeys.CREATED;
                break;
            default:
                sortKey = Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT;
                break;
        }
        // sortKey and reverse are assigned in several branches, so they are not effectively final.
        // The lambda below can only capture these single-assignment copies.
        Storefront.ProductCollectionSortKeys key = sortKey;
        boolean reversed = reverse;
        return Storefront.query(root -> root.node(collectionId, node -> node.onCollection(collection -> collection
                .id()
                .products(args -> args.first(DataManager.QUERY_LIMIT_PRODUCT_COUNT).after(endCursor).sortKey(key).reverse(reversed),
                        products -> productPage(products, false)))));
    }

    static Storefront.QueryRootQuery queryForCustomerOrders(String customerAccessToken, String endCursor) {
        // Orders page by cursor. Each order's line items are capped at
        // QUERY_LIMIT_VARIANT_MAX_COUNT, and each line gives only its title, quantity and variant
        // thumbnail.
        return Storefront.query(root -> root.customer(customerAccessToken, customer -> customer
                .orders(args -> args.first(DataManager.QUERY_LIMIT_ORDER_COUNT).after(endCursor),
                        orders -> orders.edges(edge -> edge.cursor().node(order -> order
                                .id()
                                .currencyCode()
                                .phone()
                                .orderNumber()
                                .totalPrice()
                                .subtotalPrice()
                                .totalRefunded()
                                .totalShippingPrice()
                                .totalTax()
                                .shippingAddress(ClientQuery::addressFields)
                                .processedAt()
                                .customerUrl()
                                .statusUrl()
                                .lineItems(args -> args.first(DataManager.QUERY_LIMIT_VARIANT_MAX_COUNT),
                                        items -> items.edges(item -> item.node(line -> line
                                                .title()
                                                .quantity()
                                                .variant(variant -> variant.image(ClientQuery::thumbnail))))))))));
    }

    /** customerCreate; the customer signs in afterwards with the same e-mail and password. */
    static Storefront.MutationQuery mutationForCreateUser(String email, String password, String firstName, String lastName) {
        Storefront.CustomerCreateInput input = new Storefront.CustomerCreateInput(email, password)
                .setFirstName(firstName)
                .setLastName(lastName);
        // Only error messages are selected; no customer or access token is returned from creation.
        return Storefront.mutation(root -> root.customerCreate(input, payload -> payload
                .customerUserErrors(error -> error.message())));
    }

    static Storefront.QueryRootQuery queryUserDetails(String customerAccessToken) {
        // The default address is selected on its own and may appear again among the listed
        // addresses.
        return Storefront.query(root -> root.customer(customerAccessToken, customer -> customer
                .email()
                .displayName()
                .defaultAddress(ClientQuery::addressFields)
                .addresses(args -> args.first(QUERY_LIMIT_ADDRESS_COUNT),
                        addresses -> addresses.edges(edge -> edge.node(ClientQuery::addressFields)))));
    }

    static Storefront.QueryRootQuery queryUserAddresses(String customerAccessToken) {
        // No cursor or page info is selected, so the result is the first QUERY_LIMIT_ADDRESS_COUNT
        // (24) addresses in one response.
        return Storefront.query(root -> root.customer(customerAccessToken, customer -> customer
                .addresses(args -> args.first(QUERY_LIMIT_ADDRESS_COUNT),
                        addresses -> addresses.edges(edge -> edge.node(ClientQuery::addressFields)))));
    }

    static Storefront.QueryRootQuery queryCollectionsProducts(List<ID> collectionIds) {
        // nodes returns one entry per id. Ids that are not collections get no fields through
        // onCollection.
        return Storefront.query(root -> root.nodes(collectionIds, node -> node
                .onCollection(collection -> collectionFields(collection, false))));
    }

    static Storefront.QueryRootQuery queryCollectionsAsLight(List<ID> collectionIds) {
        // Same as queryCollectionsProducts with light set, so DataManager's light limits apply to
        // the products.
        return Storefront.query(root -> root.nodes(collectionIds, node -> node
                .onCollection(collection -> collectionFields(collection, true))));
    }

    static Storefront.QueryRootQuery queryProducts(List<ID> productIds) {
        // Full-size images, with the full image and variant limits through the two-argument
        // productFields.
        return Storefront.query(root -> root.nodes(productIds, node -> node
                .onProduct(product -> productFields(product, DataManager.FULL_IMAGE_IMAGE_SIZE))));
    }

    static Storefront.QueryRootQuery queryProduct(ID productId) {
        return Storefront.query(root -> root.node(productId, node -> node
                .onProduct(product -> productFields(product, DataManager.FULL_IMAGE_IMAGE_SIZE))));
    }

    /** The product with what the size chart looks up: vendor, type, tags and collections. */
    static Storefront.QueryRootQuery queryProductForSizeChart(ID productId) {
        // productFields already selects vendor, productType, tags and collection ids, so the full
        // product query serves the size chart unchanged.
        return queryProduct(productId);
    }

    /** The cart's variants as they are now, each with its product's id and title. */
    static Storefront.QueryRootQuery queryProductsForLatestCart(List<ID> variantIds) {
        // Uses variantFields directly, so unlike variants inside productFields,
        // currentlyNotInStock is not selected here.
        return Storefront.query(root -> root.nodes(variantIds, node -> node
                .onProductVariant(variant -> variantFields(variant, DataManager.THUMBNAIL_IMAGE_SIZE).product(product -> product.id().title()))));
    }

    /** One page of the shop's products matching keyword, in Shopify's search syntax. */
    static Storefront.QueryRootQuery queryForSearchProduct(String keyword, String cursor) {
        // keyword is passed unchanged as the query argument; the cursor pages through results at
        // QUERY_LIMIT_SEARCH_PRODUCT_COUNT per page.
        return Storefront.query(root -> root.shop(shop -> shop
                .products(args -> args.first(DataManager.QUERY_LIMIT_SEARCH_PRODUCT_COUNT).after(cursor).query(keyword),
                        products -> productPage(products, false))));
    }

    /** The collections and the products of both id lists in one request. */
    static Storefront.QueryRootQuery multiquerytest(List<ID> collectionIds, List<ID> productIds) {
        // Two nodes fields at the root need different response names, so the second is aliased
        // "products" and the reader must look for products under that alias.
        return Storefront.query(root -> root
                .nodes(collectionIds, node -> node.onCollection(collection -> collectionFields(collection, false)))
                .withAlias("products")
                .nodes(productIds, node -> node.onProduct(product -> productFields(product, DataManager.FULL_IMAGE_IMAGE_SIZE))));
    }

    /** Collections for the drawer menu: only their image and their first products' images are used. */
    static Storefront.QueryRootQuery queryCollectionsProductsForMenu(List<ID> collectionIds) {
        // Delegates to the light collection query, which takes fewer products, images and
        // variants.
        return queryCollectionsAsLight(collectionIds);
    }

    static Storefront.QueryRootQuery queryForProductRecommendation(ID productId) {
        // Recommended products use the full image and variant limits but thumbnail-size images.
        return Storefront.query(root -> root.productRecommendations(productId,
                product -> productFields(product, DataManager.THUMBNAIL_IMAGE_SIZE)));
    }

    /** The product for a quick add: every variant, but only its first image. */
    static Storefront.QueryRootQuery queryProductAsLight(ID productId) {
        // The variant cap stays at its maximum so every option is selectable; only the image count
        // is reduced to its light limit.
        return Storefront.query(root -> root.node(productId, node -> node.onProduct(product -> productFields(product,
                DataManager.QUERY_LIMIT_IMAGE_LIGHT_MODE_COUNT, DataManager.QUERY_LIMIT_VARIANT_MAX_COUNT, DataManager.THUMBNAIL_IMAGE_SIZE))));
    }

    /**
     * A collection as SingleCollectionModel reads it (title under the alias "collection") with its
     * first page of products; light mode takes fewer products, each with one image and one variant.
     */
    private static Storefront.CollectionQuery collectionFields(Storefront.CollectionQuery collection, boolean light) {
        DataManager manager = DataManager.getInstance();
        // Title is aliased "collection", and the reader must use that name; updatedAt is selected
        // alongside it.
        return collection
                .id()
                .withAlias("collection").title()
                .image(ClientQuery::thumbnail)
                .updatedAt()
                .products(args -> args.first(manager.getProductQueryLimit(light)),
                        products -> productPage(products, light));
    }

    /** A page of products (thumbnails) with each edge's cursor and whether more follow. */
    private static void productPage(Storefront.ProductConnectionQuery products, boolean light) {
        DataManager manager = DataManager.getInstance();
        // light picks both the image and variant counts. The image size stays at thumbnail either
        // way.
        products.edges(edge -> edge.cursor().node(product -> productFields(product,
                        manager.getImageQueryLimit(light), manager.getVariantQueryLimit(light), DataManager.THUMBNAIL_IMAGE_SIZE)))
                .pageInfo(pageInfo -> pageInfo.hasNextPage());
    }

    /** A product with all its images and variants. */
    private static Storefront.ProductQuery productFields(Storefront.ProductQuery product, int imageSize) {
        // Full counts: QUERY_LIMIT_IMAGE_COUNT images and QUERY_LIMIT_VARIANT_MAX_COUNT variants.
        return productFields(product, DataManager.QUERY_LIMIT_IMAGE_COUNT, DataManager.QUERY_LIMIT_VARIANT_MAX_COUNT, imageSize);
    }

    /** A product as ProductModel and SingleProductModel read it. */
    private static Storefront.ProductQuery productFields(Storefront.ProductQuery product, int imageCount, int variantCount, int imageSize) {
        // transformedSrc bounds each image by imageSize in both width and height. Collections
        // contribute only their ids, up to QUERY_LIMIT_COLLETION_COUNT. Variants add
        // currentlyNotInStock on top of variantFields.
        return product
                .id()
                .title()
                .descriptionHtml()
                .publishedAt()
                .updatedAt()
                .availableForSale()
                .tags()
                .onlineStoreUrl()
                .productType()
                .vendor()
                .images(args -> args.first(imageCount),
                        images -> images.edges(edge -> edge.node(image -> image
                                .transformedSrc(args -> args.maxWidth(imageSize).maxHeight(imageSize)))))
                .collections(args -> args.first(DataManager.QUERY_LIMIT_COLLETION_COUNT),
                        collections -> collections.edges(edge -> edge.node(collection -> collection.id())))
                .variants(args -> args.first(variantCount),
                        variants -> variants.edges(edge -> edge.node(variant -> variantFields(variant, imageSize).currentlyNotInStock())));
    }

    /** A variant as ProductVariantModel reads it, its image at the size of its product's images. */
    private static Storefront.ProductVariantQuery variantFields(Storefront.ProductVariantQuery variant, int imageSize) {
        // Shared with queryProductsForLatestCart, so a field added here reaches both product and
        // cart reads.
        return variant
                .id()
                .title()
                .price()
                .compareAtPrice()
                .sku()
                .weight()
                .weightUnit()
                .availableForSale()
                .image(image -> image.transformedSrc(args -> args.maxWidth(imageSize).maxHeight(imageSize)))
                .selectedOptions(option -> option.name().value());
    }

    private static void thumbnail(Storefront.ImageQuery image) {
        // Thumbnails are bounded by THUMBNAIL_IMAGE_SIZE on both sides, whatever size the product
        // images use.
        image.transformedSrc(args -> args.maxWidth(DataManager.THUMBNAIL_IMAGE_SIZE).maxHeight(DataManager.THUMBNAIL_IMAGE_SIZE));
    }

    /** Every address field the account screens and order history show. */
    static void addressFields(Storefront.MailingAddressQuery address) {
        // Package-visible rather than private because ClientMutation selects addresses through
        // this same method reference.
        address.id()
                .name()
                .firstName()
                .lastName()
                .phone()
                .company()
                .address1()
                .address2()
                .city()
                .province()
                .country()
                .zip();
    }
}
