// Stand-in for com.shopify.buy3.Storefront (Shopify Mobile Buy SDK): the Storefront API types the app uses.
// Query builders write GraphQL text with com.shopify.graphql.support.Query; responses are AbstractResponse
// objects read from the answer's JSON, keyed as the query wrote them (an alias keeps its "field__alias" key).
package com.shopify.buy3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.Arguments;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Query;
import com.shopify.graphql.support.SchemaViolationError;

import org.joda.time.DateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Storefront API schema types: builders for queries and mutations, input objects, enums and
 * response objects, limited to the fields the app selects and reads.
 */
public final class Storefront {
    private Storefront() {
    }

    /** Fills in the selection (or the arguments) of one field. */
    public interface QueryDefinition<Q> {
        void define(Q query);
    }

    public static QueryRootQuery query(QueryDefinition<QueryRootQuery> definition) {
        StringBuilder text = new StringBuilder("{");
        QueryRootQuery query = new QueryRootQuery(text);
        definition.define(query);
        text.append('}');
        return query;
    }

    public static MutationQuery mutation(QueryDefinition<MutationQuery> definition) {
        StringBuilder text = new StringBuilder("mutation{");
        MutationQuery query = new MutationQuery(text);
        definition.define(query);
        text.append('}');
        return query;
    }

    /** Writes a value as a GraphQL literal: strings, ids and money quoted, lists and input objects in full. */
    static void appendLiteral(StringBuilder text, Object value) {
        if (value instanceof String || value instanceof ID || value instanceof BigDecimal) {
            Query.appendQuotedString(text, value.toString());
        } else if (value instanceof InputObject) {
            ((InputObject) value).appendTo(text);
        } else if (value instanceof List) {
            text.append('[');
            for (Object item : (List<?>) value) {
                if (text.charAt(text.length() - 1) != '[') text.append(',');
                appendLiteral(text, item);
            }
            text.append(']');
        } else {
            text.append(value);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Query builders
    // ---------------------------------------------------------------------------------------------

    /** Makes the builder of a sub-selection writing into the same text. */
    interface SelectionFactory<S> {
        S create(StringBuilder text);
    }

    /** Common part of the builders: fields with arguments and their sub-selections. */
    public abstract static class Selection<T extends Selection<T>> extends Query<T> {
        Selection(StringBuilder text) {
            super(text);
        }

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        /** Starts a field, with its required arguments as name/value pairs. */
        T field(String name, Object... arguments) {
            startField(name);
            for (int i = 0; i < arguments.length; i += 2) {
                _queryBuilder.append(i == 0 ? '(' : ',').append(arguments[i]).append(':');
                appendLiteral(_queryBuilder, arguments[i + 1]);
            }
            if (arguments.length > 0) _queryBuilder.append(')');
            return self();
        }

        /** Writes the optional arguments of the field just started. */
        T args(QueryDefinition<Args> definition) {
            Args args = new Args(_queryBuilder);
            definition.define(args);
            Arguments.end(args);
            return self();
        }

        /** Writes the sub-selection of the field just started. */
        <S> T select(SelectionFactory<S> builder, QueryDefinition<S> definition) {
            _queryBuilder.append('{');
            definition.define(builder.create(_queryBuilder));
            _queryBuilder.append('}');
            return self();
        }

        /** Writes an inline fragment on a concrete type. */
        <S> T on(String type, SelectionFactory<S> builder, QueryDefinition<S> definition) {
            startInlineFragment(type);
            definition.define(builder.create(_queryBuilder));
            _queryBuilder.append('}');
            return self();
        }
    }

    /** Optional field arguments. */
    public static final class Args extends Arguments {
        private final StringBuilder mText;

        /**
         * Unlike the SDK, which gives each field its own argument class with just that field's
         * arguments, this one Args offers first, after, query, sortKey, reverse, maxWidth and
         * maxHeight on every field that takes arguments. The compiler therefore doesn't stop an
         * argument the field lacks, such as maxWidth on collections.
         */
        Args(StringBuilder text) {
            super(text, true);
            mText = text;
        }

        private Args arg(String name, Object value) {
            startArgument(name);
            appendLiteral(mText, value);
            return this;
        }

        public Args first(Integer first) {
            return arg("first", first);
        }

        public Args after(String after) {
            return arg("after", after);
        }

        public Args query(String query) {
            return arg("query", query);
        }

        /**
         * Only ProductCollectionSortKeys is accepted here. In the SDK, the sort key type depends
         * on the field: shop products take ProductSortKeys, collection products take
         * ProductCollectionSortKeys, and product images take ProductImageSortKeys.
         */
        public Args sortKey(ProductCollectionSortKeys sortKey) {
            return arg("sortKey", sortKey);
        }

        public Args reverse(Boolean reverse) {
            return arg("reverse", reverse);
        }

        public Args maxWidth(Integer maxWidth) {
            return arg("maxWidth", maxWidth);
        }

        public Args maxHeight(Integer maxHeight) {
            return arg("maxHeight", maxHeight);
        }
    }

    public static final class QueryRootQuery extends Selection<QueryRootQuery> {
        QueryRootQuery(StringBuilder text) {
            super(text);
        }

        public QueryRootQuery shop(QueryDefinition<ShopQuery> definition) {
            return field("shop").select(ShopQuery::new, definition);
        }

        public QueryRootQuery collections(QueryDefinition<Args> args, QueryDefinition<CollectionConnectionQuery> definition) {
            return field("collections").args(args).select(CollectionConnectionQuery::new, definition);
        }

        public QueryRootQuery node(ID id, QueryDefinition<NodeQuery> definition) {
            return field("node", "id", id).select(NodeQuery::new, definition);
        }

        public QueryRootQuery nodes(List<ID> ids, QueryDefinition<NodeQuery> definition) {
            return field("nodes", "ids", ids).select(NodeQuery::new, definition);
        }

        public QueryRootQuery customer(String customerAccessToken, QueryDefinition<CustomerQuery> definition) {
            return field("customer", "customerAccessToken", customerAccessToken).select(CustomerQuery::new, definition);
        }

        public QueryRootQuery productRecommendations(ID productId, QueryDefinition<ProductQuery> definition) {
            return field("productRecommendations", "productId", productId).select(ProductQuery::new, definition);
        }

        @Override
        public String toString() {
            return _queryBuilder.toString();
        }
    }

    public static final class MutationQuery extends Selection<MutationQuery> {
        MutationQuery(StringBuilder text) {
            super(text);
        }

        public MutationQuery customerAccessTokenCreate(CustomerAccessTokenCreateInput input, QueryDefinition<PayloadQuery> definition) {
            return field("customerAccessTokenCreate", "input", input).select(PayloadQuery::new, definition);
        }

        public MutationQuery customerCreate(CustomerCreateInput input, QueryDefinition<PayloadQuery> definition) {
            return field("customerCreate", "input", input).select(PayloadQuery::new, definition);
        }

        public MutationQuery customerUpdate(String customerAccessToken, CustomerUpdateInput customer, QueryDefinition<PayloadQuery> definition) {
            return field("customerUpdate", "customerAccessToken", customerAccessToken, "customer", customer).select(PayloadQuery::new, definition);
        }

        public MutationQuery customerRecover(String email, QueryDefinition<PayloadQuery> definition) {
            return field("customerRecover", "email", email).select(PayloadQuery::new, definition);
        }

        public MutationQuery customerAddressCreate(String customerAccessToken, MailingAddressInput address, QueryDefinition<PayloadQuery> definition) {
            return field("customerAddressCreate", "customerAccessToken", customerAccessToken, "address", address).select(PayloadQuery::new, definition);
        }

        public MutationQuery customerAddressUpdate(String customerAccessToken, ID id, MailingAddressInput address, QueryDefinition<PayloadQuery> definition) {
            return field("customerAddressUpdate", "customerAccessToken", customerAccessToken, "id", id, "address", address).select(PayloadQuery::new, definition);
        }

        public MutationQuery customerDefaultAddressUpdate(String customerAccessToken, ID addressId, QueryDefinition<PayloadQuery> definition) {
            return field("customerDefaultAddressUpdate", "customerAccessToken", customerAccessToken, "addressId", addressId).select(PayloadQuery::new, definition);
        }

        public MutationQuery checkoutCreate(CheckoutCreateInput input, QueryDefinition<PayloadQuery> definition) {
            return field("checkoutCreate", "input", input).select(PayloadQuery::new, definition);
        }

        public MutationQuery checkoutEmailUpdate(ID checkoutId, String email, QueryDefinition<PayloadQuery> definition) {
            return field("checkoutEmailUpdate", "checkoutId", checkoutId, "email", email).select(PayloadQuery::new, definition);
        }

        public MutationQuery checkoutShippingAddressUpdate(MailingAddressInput shippingAddress, ID checkoutId, QueryDefinition<PayloadQuery> definition) {
            return field("checkoutShippingAddressUpdate", "shippingAddress", shippingAddress, "checkoutId", checkoutId).select(PayloadQuery::new, definition);
        }

        public MutationQuery checkoutDiscountCodeApplyV2(String discountCode, ID checkoutId, QueryDefinition<PayloadQuery> definition) {
            return field("checkoutDiscountCodeApplyV2", "discountCode", discountCode, "checkoutId", checkoutId).select(PayloadQuery::new, definition);
        }

        public MutationQuery checkoutCompleteWithCreditCard(ID checkoutId, CreditCardPaymentInput payment, QueryDefinition<PayloadQuery> definition) {
            return field("checkoutCompleteWithCreditCard", "checkoutId", checkoutId, "payment", payment).select(PayloadQuery::new, definition);
        }

        @Override
        public String toString() {
            return _queryBuilder.toString();
        }
    }

    /** Selection on a mutation payload (customerUserErrors, userErrors, checkout ... as the payload type has them). */
    public static final class PayloadQuery extends Selection<PayloadQuery> {
        PayloadQuery(StringBuilder text) {
            super(text);
        }

        public PayloadQuery customerUserErrors(QueryDefinition<UserErrorQuery> definition) {
            return field("customerUserErrors").select(UserErrorQuery::new, definition);
        }

        public PayloadQuery userErrors(QueryDefinition<UserErrorQuery> definition) {
            return field("userErrors").select(UserErrorQuery::new, definition);
        }

        public PayloadQuery checkoutUserErrors(QueryDefinition<UserErrorQuery> definition) {
            return field("checkoutUserErrors").select(UserErrorQuery::new, definition);
        }

        public PayloadQuery customerAccessToken(QueryDefinition<CustomerAccessTokenQuery> definition) {
            return field("customerAccessToken").select(CustomerAccessTokenQuery::new, definition);
        }

        public PayloadQuery customer(QueryDefinition<CustomerQuery> definition) {
            return field("customer").select(CustomerQuery::new, definition);
        }

        public PayloadQuery customerAddress(QueryDefinition<MailingAddressQuery> definition) {
            return field("customerAddress").select(MailingAddressQuery::new, definition);
        }

        public PayloadQuery checkout(QueryDefinition<CheckoutQuery> definition) {
            return field("checkout").select(CheckoutQuery::new, definition);
        }

        public PayloadQuery payment(QueryDefinition<PaymentQuery> definition) {
            return field("payment").select(PaymentQuery::new, definition);
        }
    }

    /** Selection on UserError, CustomerUserError and CheckoutUserError (DisplayableError). */
    public static final class UserErrorQuery extends Selection<UserErrorQuery> {
        UserErrorQuery(StringBuilder text) {
            super(text);
        }

        /**
         * Message is the only thing a user-error selection can ask for here. The SDK has separate
         * selections for UserError, CustomerUserError and CheckoutUserError. All of them also
         * offer field, and the customer and checkout ones also offer code.
         */
        public UserErrorQuery message() {
            return field("message");
        }
    }

    public static final class CustomerAccessTokenQuery extends Selection<CustomerAccessTokenQuery> {
        CustomerAccessTokenQuery(StringBuilder text) {
            super(text);
        }

        public CustomerAccessTokenQuery accessToken() {
            return field("accessToken");
        }

        public CustomerAccessTokenQuery expiresAt() {
            return field("expiresAt");
        }
    }

    public static final class PaymentQuery extends Selection<PaymentQuery> {
        PaymentQuery(StringBuilder text) {
            super(text);
        }

        public PaymentQuery errorMessage() {
            return field("errorMessage");
        }
    }

    /** Selection on the Node interface: always asks for __typename and id, the rest per type. */
    public static final class NodeQuery extends Selection<NodeQuery> {
        NodeQuery(StringBuilder text) {
            super(text);
            field("__typename");
            field("id");
        }

        public NodeQuery onCollection(QueryDefinition<CollectionQuery> definition) {
            return on("Collection", CollectionQuery::new, definition);
        }

        public NodeQuery onProduct(QueryDefinition<ProductQuery> definition) {
            return on("Product", ProductQuery::new, definition);
        }

        public NodeQuery onProductVariant(QueryDefinition<ProductVariantQuery> definition) {
            return on("ProductVariant", ProductVariantQuery::new, definition);
        }
    }

    public static final class ShopQuery extends Selection<ShopQuery> {
        ShopQuery(StringBuilder text) {
            super(text);
        }

        public ShopQuery name() {
            return field("name");
        }

        public ShopQuery description() {
            return field("description");
        }

        public ShopQuery paymentSettings(QueryDefinition<PaymentSettingsQuery> definition) {
            return field("paymentSettings").select(PaymentSettingsQuery::new, definition);
        }

        public ShopQuery privacyPolicy(QueryDefinition<ShopPolicyQuery> definition) {
            return field("privacyPolicy").select(ShopPolicyQuery::new, definition);
        }

        public ShopQuery termsOfService(QueryDefinition<ShopPolicyQuery> definition) {
            return field("termsOfService").select(ShopPolicyQuery::new, definition);
        }

        public ShopQuery products(QueryDefinition<Args> args, QueryDefinition<ProductConnectionQuery> definition) {
            return field("products").args(args).select(ProductConnectionQuery::new, definition);
        }
    }

    public static final class PaymentSettingsQuery extends Selection<PaymentSettingsQuery> {
        PaymentSettingsQuery(StringBuilder text) {
            super(text);
        }

        public PaymentSettingsQuery currencyCode() {
            return field("currencyCode");
        }

        public PaymentSettingsQuery countryCode() {
            return field("countryCode");
        }
    }

    public static final class ShopPolicyQuery extends Selection<ShopPolicyQuery> {
        ShopPolicyQuery(StringBuilder text) {
            super(text);
        }

        public ShopPolicyQuery url() {
            return field("url");
        }
    }

    public static final class PageInfoQuery extends Selection<PageInfoQuery> {
        PageInfoQuery(StringBuilder text) {
            super(text);
        }

        public PageInfoQuery hasNextPage() {
            return field("hasNextPage");
        }
    }

    /** Selection on a connection: its edges and page info. */
    public abstract static class ConnectionQuery<T extends ConnectionQuery<T, E>, E> extends Selection<T> {
        ConnectionQuery(StringBuilder text) {
            super(text);
        }

        abstract E edgeQuery(StringBuilder text);

        public T edges(QueryDefinition<E> definition) {
            return field("edges").select(this::edgeQuery, definition);
        }

        public T pageInfo(QueryDefinition<PageInfoQuery> definition) {
            return field("pageInfo").select(PageInfoQuery::new, definition);
        }
    }

    /** Selection on an edge: its cursor and node. */
    public abstract static class EdgeQuery<T extends EdgeQuery<T, N>, N> extends Selection<T> {
        EdgeQuery(StringBuilder text) {
            super(text);
        }

        abstract N nodeQuery(StringBuilder text);

        public T cursor() {
            return field("cursor");
        }

        public T node(QueryDefinition<N> definition) {
            return field("node").select(this::nodeQuery, definition);
        }
    }

    public static final class CollectionConnectionQuery extends ConnectionQuery<CollectionConnectionQuery, CollectionEdgeQuery> {
        CollectionConnectionQuery(StringBuilder text) {
            super(text);
        }

        @Override
        CollectionEdgeQuery edgeQuery(StringBuilder text) {
            return new CollectionEdgeQuery(text);
        }
    }

    public static final class CollectionEdgeQuery extends EdgeQuery<CollectionEdgeQuery, CollectionQuery> {
        CollectionEdgeQuery(StringBuilder text) {
            super(text);
        }

        @Override
        CollectionQuery nodeQuery(StringBuilder text) {
            return new CollectionQuery(text);
        }
    }

    public static final class CollectionQuery extends Selection<CollectionQuery> {
        CollectionQuery(StringBuilder text) {
            super(text);
        }

        public CollectionQuery id() {
            return field("id");
        }

        public CollectionQuery title() {
            return field("title");
        }

        public CollectionQuery updatedAt() {
            return field("updatedAt");
        }

        public CollectionQuery image(QueryDefinition<ImageQuery> definition) {
            return field("image").select(ImageQuery::new, definition);
        }

        public CollectionQuery products(QueryDefinition<Args> args, QueryDefinition<ProductConnectionQuery> definition) {
            return field("products").args(args).select(ProductConnectionQuery::new, definition);
        }
    }

    public static final class ProductConnectionQuery extends ConnectionQuery<ProductConnectionQuery, ProductEdgeQuery> {
        ProductConnectionQuery(StringBuilder text) {
            super(text);
        }

        @Override
        ProductEdgeQuery edgeQuery(StringBuilder text) {
            return new ProductEdgeQuery(text);
        }
    }

    public static final class ProductEdgeQuery extends EdgeQuery<ProductEdgeQuery, ProductQuery> {
        ProductEdgeQuery(StringBuilder text) {
            super(text);
        }

        @Override
        ProductQuery nodeQuery(StringBuilder text) {
            return new ProductQuery(text);
        }
    }

    public static final class ProductQuery extends Selection<ProductQuery> {
        ProductQuery(StringBuilder text) {
            super(text);
        }

        public ProductQuery id() {
            return field("id");
        }

        public ProductQuery title() {
            return field("title");
        }

        public ProductQuery descriptionHtml() {
            return field("descriptionHtml");
        }

        public ProductQuery publishedAt() {
            return field("publishedAt");
        }

        public ProductQuery updatedAt() {
            return field("updatedAt");
        }

        public ProductQuery availableForSale() {
            return field("availableForSale");
        }

        public ProductQuery tags() {
            return field("tags");
        }

        public ProductQuery onlineStoreUrl() {
            return field("onlineStoreUrl");
        }

        public ProductQuery productType() {
            return field("productType");
        }

        public ProductQuery vendor() {
            return field("vendor");
        }

        public ProductQuery images(QueryDefinition<Args> args, QueryDefinition<ImageConnectionQuery> definition) {
            return field("images").args(args).select(ImageConnectionQuery::new, definition);
        }

        public ProductQuery collections(QueryDefinition<Args> args, QueryDefinition<CollectionConnectionQuery> definition) {
            return field("collections").args(args).select(CollectionConnectionQuery::new, definition);
        }

        public ProductQuery variants(QueryDefinition<Args> args, QueryDefinition<ProductVariantConnectionQuery> definition) {
            return field("variants").args(args).select(ProductVariantConnectionQuery::new, definition);
        }
    }

    public static final class ImageConnectionQuery extends ConnectionQuery<ImageConnectionQuery, ImageEdgeQuery> {
        ImageConnectionQuery(StringBuilder text) {
            super(text);
        }

        @Override
        ImageEdgeQuery edgeQuery(StringBuilder text) {
            return new ImageEdgeQuery(text);
        }
    }

    public static final class ImageEdgeQuery extends EdgeQuery<ImageEdgeQuery, ImageQuery> {
        ImageEdgeQuery(StringBuilder text) {
            super(text);
        }

        @Override
        ImageQuery nodeQuery(StringBuilder text) {
            return new ImageQuery(text);
        }
    }

    public static final class ImageQuery extends Selection<ImageQuery> {
        ImageQuery(StringBuilder text) {
            super(text);
        }

        public ImageQuery transformedSrc(QueryDefinition<Args> args) {
            return field("transformedSrc").args(args);
        }
    }

    public static final class ProductVariantConnectionQuery extends ConnectionQuery<ProductVariantConnectionQuery, ProductVariantEdgeQuery> {
        ProductVariantConnectionQuery(StringBuilder text) {
            super(text);
        }

        @Override
        ProductVariantEdgeQuery edgeQuery(StringBuilder text) {
            return new ProductVariantEdgeQuery(text);
        }
    }

    public static final class ProductVariantEdgeQuery extends EdgeQuery<ProductVariantEdgeQuery, ProductVariantQuery> {
        ProductVariantEdgeQuery(StringBuilder text) {
            super(text);
        }

        @Override
        ProductVariantQuery nodeQuery(StringBuilder text) {
            return new ProductVariantQuery(text);
        }
    }

    public static final class ProductVariantQuery extends Selection<ProductVariantQuery> {
        ProductVariantQuery(StringBuilder text) {
            super(text);
        }

        public ProductVariantQuery id() {
            return field("id");
        }

        public ProductVariantQuery title() {
            return field("title");
        }

        public ProductVariantQuery price() {
            return field("price");
        }

        public ProductVariantQuery compareAtPrice() {
            return field("compareAtPrice");
        }

        public ProductVariantQuery sku() {
            return field("sku");
        }

        public ProductVariantQuery weight() {
            return field("weight");
        }

        public ProductVariantQuery weightUnit() {
            return field("weightUnit");
        }

        public ProductVariantQuery availableForSale() {
            return field("availableForSale");
        }

        public ProductVariantQuery currentlyNotInStock() {
            return field("currentlyNotInStock");
        }

        public ProductVariantQuery image(QueryDefinition<ImageQuery> definition) {
            return field("image").select(ImageQuery::new, definition);
        }

        public ProductVariantQuery selectedOptions(QueryDefinition<SelectedOptionQuery> definition) {
            return field("selectedOptions").select(SelectedOptionQuery::new, definition);
        }

        public ProductVariantQuery product(QueryDefinition<ProductQuery> definition) {
            return field("product").select(ProductQuery::new, definition);
        }
    }

    public static final class SelectedOptionQuery extends Selection<SelectedOptionQuery> {
        SelectedOptionQuery(StringBuilder text) {
            super(text);
        }

        public SelectedOptionQuery name() {
            return field("name");
        }

        public SelectedOptionQuery value() {
            return field("value");
        }
    }

    public static final class CustomerQuery extends Selection<CustomerQuery> {
        CustomerQuery(StringBuilder text) {
            super(text);
        }

        public CustomerQuery email() {
            return field("email");
        }

        public CustomerQuery displayName() {
            return field("displayName");
        }

        public CustomerQuery defaultAddress(QueryDefinition<MailingAddressQuery> definition) {
            return field("defaultAddress").select(MailingAddressQuery::new, definition);
        }

        public CustomerQuery addresses(QueryDefinition<Args> args, QueryDefinition<MailingAddressConnectionQuery> definition) {
            return field("addresses").args(args).select(MailingAddressConnectionQuery::new, definition);
        }

        public CustomerQuery orders(QueryDefinition<Args> args, QueryDefinition<OrderConnectionQuery> definition) {
            return field("orders").args(args).select(OrderConnectionQuery::new, definition);
        }
    }

    public static final class MailingAddressConnectionQuery extends ConnectionQuery<MailingAddressConnectionQuery, MailingAddressEdgeQuery> {
        MailingAddressConnectionQuery(StringBuilder text) {
            super(text);
        }

        @Override
        MailingAddressEdgeQuery edgeQuery(StringBuilder text) {
            return new MailingAddressEdgeQuery(text);
        }
    }

    public static final class MailingAddressEdgeQuery extends EdgeQuery<MailingAddressEdgeQuery, MailingAddressQuery> {
        MailingAddressEdgeQuery(StringBuilder text) {
            super(text);
        }

        @Override
        MailingAddressQuery nodeQuery(StringBuilder text) {
            return new MailingAddressQuery(text);
        }
    }

    public static final class MailingAddressQuery extends Selection<MailingAddressQuery> {
        MailingAddressQuery(StringBuilder text) {
            super(text);
        }

        public MailingAddressQuery id() {
            return field("id");
        }

        public MailingAddressQuery name() {
            return field("name");
        }

        public MailingAddressQuery firstName() {
            return field("firstName");
        }

        public MailingAddressQuery lastName() {
            return field("lastName");
        }

        public MailingAddressQuery phone() {
            return field("phone");
        }

        public MailingAddressQuery company() {
            return field("company");
        }

        public MailingAddressQuery address1() {
            return field("address1");
        }

        public MailingAddressQuery address2() {
            return field("address2");
        }

        public MailingAddressQuery city() {
            return field("city");
        }

        public MailingAddressQuery province() {
            return field("province");
        }

        public MailingAddressQuery country() {
            return field("country");
        }

        public MailingAddressQuery zip() {
            return field("zip");
        }
    }

    public static final class OrderConnectionQuery extends ConnectionQuery<OrderConnectionQuery, OrderEdgeQuery> {
        OrderConnectionQuery(StringBuilder text) {
            super(text);
        }

        @Override
        OrderEdgeQuery edgeQuery(StringBuilder text) {
            return new OrderEdgeQuery(text);
        }
    }

    public static final class OrderEdgeQuery extends EdgeQuery<OrderEdgeQuery, OrderQuery> {
        OrderEdgeQuery(StringBuilder text) {
            super(text);
        }

        @Override
        OrderQuery nodeQuery(StringBuilder text) {
            return new OrderQuery(text);
        }
    }

    public static final class OrderQuery extends Selection<OrderQuery> {
        OrderQuery(StringBuilder text) {
            super(text);
        }

        public OrderQuery id() {
            return field("id");
        }

        public OrderQuery currencyCode() {
            return field("currencyCode");
        }

        public OrderQuery phone() {
            return field("phone");
        }

        public OrderQuery orderNumber() {
            return field("orderNumber");
        }

        public OrderQuery totalPrice() {
            return field("totalPrice");
        }

        public OrderQuery subtotalPrice() {
            return field("subtotalPrice");
        }

        public OrderQuery totalRefunded() {
            return field("totalRefunded");
        }

        public OrderQuery totalShippingPrice() {
            return field("totalShippingPrice");
        }

        public OrderQuery totalTax() {
            return field("totalTax");
        }

        public OrderQuery processedAt() {
            return field("processedAt");
        }

        public OrderQuery customerUrl() {
            return field("customerUrl");
        }

        public OrderQuery statusUrl() {
            return field("statusUrl");
        }

        public OrderQuery shippingAddress(QueryDefinition<MailingAddressQuery> definition) {
            return field("shippingAddress").select(MailingAddressQuery::new, definition);
        }

        public OrderQuery lineItems(QueryDefinition<Args> args, QueryDefinition<OrderLineItemConnectionQuery> definition) {
            return field("lineItems").args(args).select(OrderLineItemConnectionQuery::new, definition);
        }
    }

    public static final class OrderLineItemConnectionQuery extends ConnectionQuery<OrderLineItemConnectionQuery, OrderLineItemEdgeQuery> {
        OrderLineItemConnectionQuery(StringBuilder text) {
            super(text);
        }

        @Override
        OrderLineItemEdgeQuery edgeQuery(StringBuilder text) {
            return new OrderLineItemEdgeQuery(text);
        }
    }

    public static final class OrderLineItemEdgeQuery extends EdgeQuery<OrderLineItemEdgeQuery, OrderLineItemQuery> {
        OrderLineItemEdgeQuery(StringBuilder text) {
            super(text);
        }

        @Override
        OrderLineItemQuery nodeQuery(StringBuilder text) {
            return new OrderLineItemQuery(text);
        }
    }

    public static final class OrderLineItemQuery extends Selection<OrderLineItemQuery> {
        OrderLineItemQuery(StringBuilder text) {
            super(text);
        }

        public OrderLineItemQuery title() {
            return field("title");
        }

        public OrderLineItemQuery quantity() {
            return field("quantity");
        }

        public OrderLineItemQuery variant(QueryDefinition<ProductVariantQuery> definition) {
            return field("variant").select(ProductVariantQuery::new, definition);
        }
    }

    public static final class CheckoutQuery extends Selection<CheckoutQuery> {
        CheckoutQuery(StringBuilder text) {
            super(text);
        }

        public CheckoutQuery id() {
            return field("id");
        }

        public CheckoutQuery webUrl() {
            return field("webUrl");
        }

        public CheckoutQuery email() {
            return field("email");
        }

        public CheckoutQuery totalPrice() {
            return field("totalPrice");
        }

        public CheckoutQuery shippingAddress(QueryDefinition<MailingAddressQuery> definition) {
            return field("shippingAddress").select(MailingAddressQuery::new, definition);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Input objects
    // ---------------------------------------------------------------------------------------------

    /** An input object: its set fields, written as a GraphQL object literal (unset fields left out). */
    public abstract static class InputObject {
        private final LinkedHashMap<String, Object> mFields = new LinkedHashMap<>();

        void set(String name, Object value) {
            if (value != null) mFields.put(name, value);
        }

        void appendTo(StringBuilder text) {
            text.append('{');
            for (Map.Entry<String, Object> entry : mFields.entrySet()) {
                if (text.charAt(text.length() - 1) != '{') text.append(',');
                text.append(entry.getKey()).append(':');
                appendLiteral(text, entry.getValue());
            }
            text.append('}');
        }
    }

    public static final class CustomerAccessTokenCreateInput extends InputObject {
        public CustomerAccessTokenCreateInput(String email, String password) {
            set("email", email);
            set("password", password);
        }
    }

    public static final class CustomerCreateInput extends InputObject {
        public CustomerCreateInput(String email, String password) {
            set("email", email);
            set("password", password);
        }

        public CustomerCreateInput setFirstName(String firstName) {
            set("firstName", firstName);
            return this;
        }

        public CustomerCreateInput setLastName(String lastName) {
            set("lastName", lastName);
            return this;
        }
    }

    public static final class CustomerUpdateInput extends InputObject {
        public CustomerUpdateInput setFirstName(String firstName) {
            set("firstName", firstName);
            return this;
        }

        public CustomerUpdateInput setLastName(String lastName) {
            set("lastName", lastName);
            return this;
        }

        public CustomerUpdateInput setPhone(String phone) {
            set("phone", phone);
            return this;
        }
    }

    public static final class MailingAddressInput extends InputObject {
        public MailingAddressInput setFirstName(String firstName) {
            set("firstName", firstName);
            return this;
        }

        public MailingAddressInput setLastName(String lastName) {
            set("lastName", lastName);
            return this;
        }

        public MailingAddressInput setPhone(String phone) {
            set("phone", phone);
            return this;
        }

        public MailingAddressInput setCompany(String company) {
            set("company", company);
            return this;
        }

        public MailingAddressInput setAddress1(String address1) {
            set("address1", address1);
            return this;
        }

        public MailingAddressInput setAddress2(String address2) {
            set("address2", address2);
            return this;
        }

        public MailingAddressInput setCity(String city) {
            set("city", city);
            return this;
        }

        public MailingAddressInput setProvince(String province) {
            set("province", province);
            return this;
        }

        public MailingAddressInput setCountry(String country) {
            set("country", country);
            return this;
        }

        public MailingAddressInput setZip(String zip) {
            set("zip", zip);
            return this;
        }
    }

    public static final class CheckoutLineItemInput extends InputObject {
        public CheckoutLineItemInput(int quantity, ID variantId) {
            set("quantity", quantity);
            set("variantId", variantId);
        }
    }

    public static final class CheckoutCreateInput extends InputObject {
        public CheckoutCreateInput setEmail(String email) {
            set("email", email);
            return this;
        }

        public CheckoutCreateInput setLineItems(List<CheckoutLineItemInput> lineItems) {
            set("lineItems", lineItems);
            return this;
        }

        public CheckoutCreateInput setNote(String note) {
            set("note", note);
            return this;
        }
    }

    public static final class CreditCardPaymentInput extends InputObject {
        public CreditCardPaymentInput(BigDecimal amount, String idempotencyKey, MailingAddressInput billingAddress, String vaultId) {
            set("amount", amount);
            set("idempotencyKey", idempotencyKey);
            set("billingAddress", billingAddress);
            set("vaultId", vaultId);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Enums
    // ---------------------------------------------------------------------------------------------

    public enum ProductCollectionSortKeys { COLLECTION_DEFAULT, CREATED, PRICE, TITLE }

    public enum WeightUnit { GRAMS, KILOGRAMS, OUNCES, POUNDS, UNKNOWN_VALUE }

    /**
     * The SDK's CurrencyCode lists every currency the storefront supports, but this one lists only
     * these. enumValue turns any other code read from an answer into UNKNOWN_VALUE: a shop
     * answering "JPY" gives UNKNOWN_VALUE here, not a JPY constant.
     */
    public enum CurrencyCode { AUD, CAD, EUR, GBP, KRW, USD, UNKNOWN_VALUE }

    /**
     * As with CurrencyCode, the SDK's CountryCode holds every country, while this one holds only
     * these. Any other code, for example "JP", is read as UNKNOWN_VALUE by enumValue.
     */
    public enum CountryCode { AU, CA, DE, FR, GB, KR, US, UNKNOWN_VALUE }

    // ---------------------------------------------------------------------------------------------
    // Responses
    // ---------------------------------------------------------------------------------------------

    /** Reads one JSON object of the answer into a response object. */
    interface Reader<R> {
        R read(JsonObject fields) throws SchemaViolationError;
    }

    /** Common part of the response objects: each key of the JSON object read by its field's type. */
    public abstract static class Response<T extends Response<T>> extends AbstractResponse<T> {
        Response() {
        }

        Response(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
                String key = entry.getKey();
                String field = getFieldName(key);
                JsonElement value = entry.getValue();
                responseData.put(key, value.isJsonNull() ? null
                        : field.equals("__typename") ? jsonAsString(value, key) : read(field, value));
            }
        }

        /** The value of one field; a field this type doesn't have is a schema violation. */
        abstract Object read(String field, JsonElement value) throws SchemaViolationError;

        Object unknown(String field, JsonElement value) throws SchemaViolationError {
            throw new SchemaViolationError(this, field, value);
        }

        @SuppressWarnings("unchecked")
        <V> V value(String field) {
            return (V) get(field);
        }

        @Override
        public boolean unwrapsToObject(String key) {
            // Here the answer comes from the stored value's runtime type, so a field that came
            // back null, or a list of objects, gives false. The SDK's generated types answer by
            // the field's declared type, whatever value it holds.
            return get(key) instanceof AbstractResponse;
        }

        ID id(JsonElement value, String field) throws SchemaViolationError {
            return new ID(jsonAsString(value, field));
        }

        DateTime dateTime(JsonElement value, String field) throws SchemaViolationError {
            return new DateTime(jsonAsString(value, field));
        }

        /**
         * This takes the element's text with getAsString and makes no string check. A JSON number
         * 12.5 is therefore read as 12.5, where the SDK reads money through jsonAsString and
         * rejects a non-string with SchemaViolationError. A JSON object makes Gson throw
         * UnsupportedOperationException instead.
         */
        BigDecimal money(JsonElement value) {
            return new BigDecimal(value.getAsString());
        }

        <E extends Enum<E>> E enumValue(Class<E> type, JsonElement value, String field) throws SchemaViolationError {
            try {
                return Enum.valueOf(type, jsonAsString(value, field));
            } catch (IllegalArgumentException e) {
                return Enum.valueOf(type, "UNKNOWN_VALUE");
            }
        }

        <R> R object(JsonElement value, String field, Reader<R> reader) throws SchemaViolationError {
            return reader.read(jsonAsObject(value, field));
        }

        <R> List<R> list(JsonElement value, String field, Reader<R> reader) throws SchemaViolationError {
            List<R> list = new ArrayList<>();
            for (JsonElement item : jsonAsArray(value, field)) {
                list.add(item.isJsonNull() ? null : reader.read(jsonAsObject(item, field)));
            }
            return list;
        }

        List<String> strings(JsonElement value, String field) throws SchemaViolationError {
            List<String> list = new ArrayList<>();
            for (JsonElement item : jsonAsArray(value, field)) list.add(jsonAsString(item, field));
            return list;
        }
    }

    /** Node interface: objects fetched by id; the concrete type comes from __typename. */
    public interface Node extends com.shopify.graphql.support.Node {
    }

    /** Builds the concrete Node from __typename; a type the app doesn't query gives null. */
    static Node node(JsonObject fields) throws SchemaViolationError {
        switch (fields.get("__typename").getAsString()) {
            case "Collection":
                return new Collection(fields);
            case "Product":
                return new Product(fields);
            case "ProductVariant":
                return new ProductVariant(fields);
            // A __typename not listed here gives null, so getNode() or an entry of getNodes() is
            // null for such an object. The SDK instead returns an UnknownNode that still carries
            // the id.
            default:
                return null;
        }
    }

    public static final class QueryRoot extends Response<QueryRoot> {
        public QueryRoot(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            switch (field) {
                case "shop":
                    return object(value, field, Shop::new);
                case "collections":
                    return object(value, field, CollectionConnection::new);
                case "node":
                    return object(value, field, Storefront::node);
                case "nodes":
                    return list(value, field, Storefront::node);
                case "customer":
                    return object(value, field, Customer::new);
                case "productRecommendations":
                    return list(value, field, Product::new);
                default:
                    return unknown(field, value);
            }
        }

        public Shop getShop() {
            return value("shop");
        }

        public CollectionConnection getCollections() {
            return value("collections");
        }

        public Node getNode() {
            return value("node");
        }

        public List<Node> getNodes() {
            return value("nodes");
        }

        public Customer getCustomer() {
            return value("customer");
        }

        public List<Product> getProductRecommendations() {
            return value("productRecommendations");
        }
    }

    public static final class Mutation extends Response<Mutation> {
        public Mutation(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            switch (field) {
                case "customerAccessTokenCreate":
                    return object(value, field, CustomerAccessTokenCreatePayload::new);
                case "customerCreate":
                    return object(value, field, CustomerCreatePayload::new);
                case "customerUpdate":
                    return object(value, field, CustomerUpdatePayload::new);
                case "customerRecover":
                    return object(value, field, CustomerRecoverPayload::new);
                case "customerAddressCreate":
                    return object(value, field, CustomerAddressCreatePayload::new);
                case "customerAddressUpdate":
                    return object(value, field, CustomerAddressUpdatePayload::new);
                case "customerDefaultAddressUpdate":
                    return object(value, field, CustomerDefaultAddressUpdatePayload::new);
                case "checkoutCreate":
                    return object(value, field, CheckoutCreatePayload::new);
                case "checkoutEmailUpdate":
                    return object(value, field, CheckoutEmailUpdatePayload::new);
                case "checkoutShippingAddressUpdate":
                    return object(value, field, CheckoutShippingAddressUpdatePayload::new);
                case "checkoutDiscountCodeApplyV2":
                    return object(value, field, CheckoutDiscountCodeApplyV2Payload::new);
                case "checkoutCompleteWithCreditCard":
                    return object(value, field, CheckoutCompleteWithCreditCardPayload::new);
                default:
                    return unknown(field, value);
            }
        }

        /**
         * The customerUpdate key is read into a CustomerUpdatePayload by read above, but unlike
         * the SDK's Mutation it has no getter here.
         */
        public CustomerAccessTokenCreatePayload getCustomerAccessTokenCreate() {
            return value("customerAccessTokenCreate");
        }

        public CustomerCreatePayload getCustomerCreate() {
            return value("customerCreate");
        }

        public CustomerRecoverPayload getCustomerRecover() {
            return value("customerRecover");
        }

        public CustomerAddressCreatePayload getCustomerAddressCreate() {
            return value("customerAddressCreate");
        }

        public CustomerAddressUpdatePayload getCustomerAddressUpdate() {
            return value("customerAddressUpdate");
        }

        public CustomerDefaultAddressUpdatePayload getCustomerDefaultAddressUpdate() {
            return value("customerDefaultAddressUpdate");
        }

        public CheckoutCreatePayload getCheckoutCreate() {
            return value("checkoutCreate");
        }

        public CheckoutEmailUpdatePayload getCheckoutEmailUpdate() {
            return value("checkoutEmailUpdate");
        }

        public CheckoutShippingAddressUpdatePayload getCheckoutShippingAddressUpdate() {
            return value("checkoutShippingAddressUpdate");
        }

        public CheckoutDiscountCodeApplyV2Payload getCheckoutDiscountCodeApplyV2() {
            return value("checkoutDiscountCodeApplyV2");
        }

        public CheckoutCompleteWithCreditCardPayload getCheckoutCompleteWithCreditCard() {
            return value("checkoutCompleteWithCreditCard");
        }
    }

    /** Common part of the mutation payloads: their errors and the object the mutation touched. */
    public abstract static class Payload<T extends Payload<T>> extends Response<T> {
        Payload(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        /**
         * Every payload type shares this one reader, and every getter below appears on every
         * payload. A CustomerCreatePayload answer holding a "checkout" key is therefore read as a
         * Checkout and offered through getCheckout(). In the SDK, each payload has only its own
         * fields, and such a key raises SchemaViolationError.
         */
        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            switch (field) {
                case "customerUserErrors":
                    return list(value, field, CustomerUserError::new);
                case "userErrors":
                    return list(value, field, UserError::new);
                case "checkoutUserErrors":
                    return list(value, field, CheckoutUserError::new);
                case "customerAccessToken":
                    return object(value, field, CustomerAccessToken::new);
                case "customer":
                    return object(value, field, Customer::new);
                case "customerAddress":
                    return object(value, field, MailingAddress::new);
                case "checkout":
                    return object(value, field, Checkout::new);
                case "payment":
                    return object(value, field, Payment::new);
                default:
                    return unknown(field, value);
            }
        }

        public List<CustomerUserError> getCustomerUserErrors() {
            return value("customerUserErrors");
        }

        public List<UserError> getUserErrors() {
            return value("userErrors");
        }

        public List<CheckoutUserError> getCheckoutUserErrors() {
            return value("checkoutUserErrors");
        }

        public CustomerAccessToken getCustomerAccessToken() {
            return value("customerAccessToken");
        }

        public Customer getCustomer() {
            return value("customer");
        }

        public MailingAddress getCustomerAddress() {
            return value("customerAddress");
        }

        public Checkout getCheckout() {
            return value("checkout");
        }

        public Payment getPayment() {
            return value("payment");
        }
    }

    public static final class CustomerAccessTokenCreatePayload extends Payload<CustomerAccessTokenCreatePayload> {
        public CustomerAccessTokenCreatePayload(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }
    }

    public static final class CustomerCreatePayload extends Payload<CustomerCreatePayload> {
        public CustomerCreatePayload(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }
    }

    public static final class CustomerUpdatePayload extends Payload<CustomerUpdatePayload> {
        public CustomerUpdatePayload(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }
    }

    public static final class CustomerRecoverPayload extends Payload<CustomerRecoverPayload> {
        public CustomerRecoverPayload(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }
    }

    public static final class CustomerAddressCreatePayload extends Payload<CustomerAddressCreatePayload> {
        public CustomerAddressCreatePayload(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }
    }

    public static final class CustomerAddressUpdatePayload extends Payload<CustomerAddressUpdatePayload> {
        public CustomerAddressUpdatePayload(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }
    }

    public static final class CustomerDefaultAddressUpdatePayload extends Payload<CustomerDefaultAddressUpdatePayload> {
        public CustomerDefaultAddressUpdatePayload(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }
    }

    public static final class CheckoutCreatePayload extends Payload<CheckoutCreatePayload> {
        public CheckoutCreatePayload(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }
    }

    public static final class CheckoutEmailUpdatePayload extends Payload<CheckoutEmailUpdatePayload> {
        public CheckoutEmailUpdatePayload(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }
    }

    public static final class CheckoutShippingAddressUpdatePayload extends Payload<CheckoutShippingAddressUpdatePayload> {
        public CheckoutShippingAddressUpdatePayload(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }
    }

    public static final class CheckoutDiscountCodeApplyV2Payload extends Payload<CheckoutDiscountCodeApplyV2Payload> {
        public CheckoutDiscountCodeApplyV2Payload(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }
    }

    public static final class CheckoutCompleteWithCreditCardPayload extends Payload<CheckoutCompleteWithCreditCardPayload> {
        public CheckoutCompleteWithCreditCardPayload(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }
    }

    /** Common part of UserError, CustomerUserError and CheckoutUserError (DisplayableError). */
    public abstract static class DisplayableError<T extends DisplayableError<T>> extends Response<T> {
        DisplayableError(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        /**
         * Only message is read. A "field" key, which the SDK's user errors have, or a "code" key,
         * which its customer and checkout user errors also have, raises SchemaViolationError here;
         * UserErrorQuery can't select either of them anyway.
         */
        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            return field.equals("message") ? jsonAsString(value, field) : unknown(field, value);
        }

        public String getMessage() {
            return value("message");
        }
    }

    public static final class UserError extends DisplayableError<UserError> {
        public UserError(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }
    }

    public static final class CustomerUserError extends DisplayableError<CustomerUserError> {
        public CustomerUserError(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }
    }

    public static final class CheckoutUserError extends DisplayableError<CheckoutUserError> {
        public CheckoutUserError(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }
    }

    public static final class CustomerAccessToken extends Response<CustomerAccessToken> {
        public CustomerAccessToken(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            switch (field) {
                case "accessToken":
                    return jsonAsString(value, field);
                case "expiresAt":
                    return dateTime(value, field);
                default:
                    return unknown(field, value);
            }
        }

        public String getAccessToken() {
            return value("accessToken");
        }

        public DateTime getExpiresAt() {
            return value("expiresAt");
        }
    }

    public static final class Payment extends Response<Payment> {
        public Payment(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            return field.equals("errorMessage") ? jsonAsString(value, field) : unknown(field, value);
        }

        public String getErrorMessage() {
            return value("errorMessage");
        }
    }

    public static final class Shop extends Response<Shop> {
        public Shop(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            switch (field) {
                case "name":
                case "description":
                    return jsonAsString(value, field);
                case "paymentSettings":
                    return object(value, field, PaymentSettings::new);
                case "privacyPolicy":
                case "termsOfService":
                    return object(value, field, ShopPolicy::new);
                case "products":
                    return object(value, field, ProductConnection::new);
                default:
                    return unknown(field, value);
            }
        }

        public String getName() {
            return value("name");
        }

        public String getDescription() {
            return value("description");
        }

        public PaymentSettings getPaymentSettings() {
            return value("paymentSettings");
        }

        public ShopPolicy getPrivacyPolicy() {
            return value("privacyPolicy");
        }

        public ShopPolicy getTermsOfService() {
            return value("termsOfService");
        }

        public ProductConnection getProducts() {
            return value("products");
        }
    }

    public static final class PaymentSettings extends Response<PaymentSettings> {
        public PaymentSettings(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            switch (field) {
                case "currencyCode":
                    return enumValue(CurrencyCode.class, value, field);
                case "countryCode":
                    return enumValue(CountryCode.class, value, field);
                default:
                    return unknown(field, value);
            }
        }

        public CurrencyCode getCurrencyCode() {
            return value("currencyCode");
        }

        public CountryCode getCountryCode() {
            return value("countryCode");
        }
    }

    public static final class ShopPolicy extends Response<ShopPolicy> {
        public ShopPolicy(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            return field.equals("url") ? jsonAsString(value, field) : unknown(field, value);
        }

        public String getUrl() {
            return value("url");
        }
    }

    public static final class PageInfo extends Response<PageInfo> {
        public PageInfo(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            return field.equals("hasNextPage") ? jsonAsBoolean(value, field) : unknown(field, value);
        }

        public Boolean getHasNextPage() {
            return value("hasNextPage");
        }
    }

    /** Common part of the connections: a page of edges and its page info. */
    public abstract static class Connection<T extends Connection<T, E>, E> extends Response<T> {
        Connection(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        abstract E edge(JsonObject fields) throws SchemaViolationError;

        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            switch (field) {
                case "edges":
                    return list(value, field, this::edge);
                case "pageInfo":
                    return object(value, field, PageInfo::new);
                default:
                    return unknown(field, value);
            }
        }

        public List<E> getEdges() {
            return value("edges");
        }

        public PageInfo getPageInfo() {
            return value("pageInfo");
        }
    }

    /** Common part of the edges: a cursor and a node. */
    public abstract static class Edge<T extends Edge<T, N>, N> extends Response<T> {
        Edge(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        abstract N node(JsonObject fields) throws SchemaViolationError;

        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            switch (field) {
                case "cursor":
                    return jsonAsString(value, field);
                case "node":
                    return object(value, field, this::node);
                default:
                    return unknown(field, value);
            }
        }

        public String getCursor() {
            return value("cursor");
        }

        public N getNode() {
            return value("node");
        }
    }

    public static final class CollectionConnection extends Connection<CollectionConnection, CollectionEdge> {
        public CollectionConnection(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        CollectionEdge edge(JsonObject fields) throws SchemaViolationError {
            return new CollectionEdge(fields);
        }
    }

    public static final class CollectionEdge extends Edge<CollectionEdge, Collection> {
        public CollectionEdge(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Collection node(JsonObject fields) throws SchemaViolationError {
            return new Collection(fields);
        }
    }

    public static final class Collection extends Response<Collection> implements Node {
        public Collection(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            switch (field) {
                case "id":
                    return id(value, field);
                case "title":
                    return jsonAsString(value, field);
                case "updatedAt":
                    return dateTime(value, field);
                case "image":
                    return object(value, field, Image::new);
                case "products":
                    return object(value, field, ProductConnection::new);
                default:
                    return unknown(field, value);
            }
        }

        @Override
        public String getGraphQlTypeName() {
            return "Collection";
        }

        @Override
        public ID getId() {
            return value("id");
        }

        public String getTitle() {
            return value("title");
        }

        public DateTime getUpdatedAt() {
            return value("updatedAt");
        }

        public Image getImage() {
            return value("image");
        }

        public ProductConnection getProducts() {
            return value("products");
        }
    }

    public static final class ProductConnection extends Connection<ProductConnection, ProductEdge> {
        public ProductConnection(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        ProductEdge edge(JsonObject fields) throws SchemaViolationError {
            return new ProductEdge(fields);
        }
    }

    public static final class ProductEdge extends Edge<ProductEdge, Product> {
        public ProductEdge(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Product node(JsonObject fields) throws SchemaViolationError {
            return new Product(fields);
        }
    }

    public static final class Product extends Response<Product> implements Node {
        public Product(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            switch (field) {
                case "id":
                    return id(value, field);
                case "title":
                case "descriptionHtml":
                case "onlineStoreUrl":
                case "productType":
                case "vendor":
                    return jsonAsString(value, field);
                case "publishedAt":
                case "updatedAt":
                    return dateTime(value, field);
                case "availableForSale":
                    return jsonAsBoolean(value, field);
                case "tags":
                    return strings(value, field);
                case "images":
                    return object(value, field, ImageConnection::new);
                case "collections":
                    return object(value, field, CollectionConnection::new);
                case "variants":
                    return object(value, field, ProductVariantConnection::new);
                default:
                    return unknown(field, value);
            }
        }

        @Override
        public String getGraphQlTypeName() {
            return "Product";
        }

        @Override
        public ID getId() {
            return value("id");
        }

        public String getTitle() {
            return value("title");
        }

        public String getDescriptionHtml() {
            return value("descriptionHtml");
        }

        public String getOnlineStoreUrl() {
            return value("onlineStoreUrl");
        }

        public String getProductType() {
            return value("productType");
        }

        public String getVendor() {
            return value("vendor");
        }

        public DateTime getPublishedAt() {
            return value("publishedAt");
        }

        public DateTime getUpdatedAt() {
            return value("updatedAt");
        }

        public Boolean getAvailableForSale() {
            return value("availableForSale");
        }

        public List<String> getTags() {
            return value("tags");
        }

        public ImageConnection getImages() {
            return value("images");
        }

        public CollectionConnection getCollections() {
            return value("collections");
        }

        public ProductVariantConnection getVariants() {
            return value("variants");
        }
    }

    public static final class ImageConnection extends Connection<ImageConnection, ImageEdge> {
        public ImageConnection(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        ImageEdge edge(JsonObject fields) throws SchemaViolationError {
            return new ImageEdge(fields);
        }
    }

    public static final class ImageEdge extends Edge<ImageEdge, Image> {
        public ImageEdge(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Image node(JsonObject fields) throws SchemaViolationError {
            return new Image(fields);
        }
    }

    public static final class Image extends Response<Image> {
        public Image(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            return field.equals("transformedSrc") ? jsonAsString(value, field) : unknown(field, value);
        }

        public String getTransformedSrc() {
            return value("transformedSrc");
        }
    }

    public static final class ProductVariantConnection extends Connection<ProductVariantConnection, ProductVariantEdge> {
        public ProductVariantConnection(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        ProductVariantEdge edge(JsonObject fields) throws SchemaViolationError {
            return new ProductVariantEdge(fields);
        }
    }

    public static final class ProductVariantEdge extends Edge<ProductVariantEdge, ProductVariant> {
        public ProductVariantEdge(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        ProductVariant node(JsonObject fields) throws SchemaViolationError {
            return new ProductVariant(fields);
        }
    }

    public static final class ProductVariant extends Response<ProductVariant> implements Node {
        public ProductVariant(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            switch (field) {
                case "id":
                    return id(value, field);
                case "title":
                case "sku":
                    return jsonAsString(value, field);
                case "price":
                case "compareAtPrice":
                    return money(value);
                case "weight":
                    return jsonAsDouble(value, field);
                case "weightUnit":
                    return enumValue(WeightUnit.class, value, field);
                case "availableForSale":
                case "currentlyNotInStock":
                    return jsonAsBoolean(value, field);
                case "image":
                    return object(value, field, Image::new);
                case "selectedOptions":
                    return list(value, field, SelectedOption::new);
                case "product":
                    return object(value, field, Product::new);
                default:
                    return unknown(field, value);
            }
        }

        @Override
        public String getGraphQlTypeName() {
            return "ProductVariant";
        }

        @Override
        public ID getId() {
            return value("id");
        }

        public String getTitle() {
            return value("title");
        }

        public String getSku() {
            return value("sku");
        }

        public BigDecimal getPrice() {
            return value("price");
        }

        public BigDecimal getCompareAtPrice() {
            return value("compareAtPrice");
        }

        public Double getWeight() {
            return value("weight");
        }

        public WeightUnit getWeightUnit() {
            return value("weightUnit");
        }

        public Boolean getAvailableForSale() {
            return value("availableForSale");
        }

        public Boolean getCurrentlyNotInStock() {
            return value("currentlyNotInStock");
        }

        public Image getImage() {
            return value("image");
        }

        public List<SelectedOption> getSelectedOptions() {
            return value("selectedOptions");
        }

        public Product getProduct() {
            return value("product");
        }
    }

    public static final class SelectedOption extends Response<SelectedOption> {
        public SelectedOption(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            return field.equals("name") || field.equals("value") ? jsonAsString(value, field) : unknown(field, value);
        }

        public String getName() {
            return value("name");
        }

        public String getValue() {
            return value("value");
        }
    }

    public static final class Customer extends Response<Customer> {
        public Customer(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            switch (field) {
                case "email":
                case "displayName":
                    return jsonAsString(value, field);
                case "defaultAddress":
                    return object(value, field, MailingAddress::new);
                case "addresses":
                    return object(value, field, MailingAddressConnection::new);
                case "orders":
                    return object(value, field, OrderConnection::new);
                default:
                    return unknown(field, value);
            }
        }

        public String getEmail() {
            return value("email");
        }

        public String getDisplayName() {
            return value("displayName");
        }

        public MailingAddress getDefaultAddress() {
            return value("defaultAddress");
        }

        public MailingAddressConnection getAddresses() {
            return value("addresses");
        }

        public OrderConnection getOrders() {
            return value("orders");
        }
    }

    public static final class MailingAddressConnection extends Connection<MailingAddressConnection, MailingAddressEdge> {
        public MailingAddressConnection(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        MailingAddressEdge edge(JsonObject fields) throws SchemaViolationError {
            return new MailingAddressEdge(fields);
        }
    }

    public static final class MailingAddressEdge extends Edge<MailingAddressEdge, MailingAddress> {
        public MailingAddressEdge(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        MailingAddress node(JsonObject fields) throws SchemaViolationError {
            return new MailingAddress(fields);
        }
    }

    /** A mailing address; also built by the app (no-arg constructor and setters) for a shipping address. */
    public static final class MailingAddress extends Response<MailingAddress> {
        public MailingAddress() {
        }

        public MailingAddress(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            // Here id is read as an ID and every other key as a string, with none of the
            // unknown-field check the other types make. In the SDK, MailingAddress reads each
            // field by its type, for example formatted as a list of strings and latitude as a
            // number, and rejects keys it doesn't know.
            return field.equals("id") ? id(value, field) : jsonAsString(value, field);
        }

        private MailingAddress put(String field, String value) {
            optimisticData.put(getKey(field), value);
            return this;
        }

        public ID getId() {
            return value("id");
        }

        public String getName() {
            return value("name");
        }

        public String getFirstName() {
            return value("firstName");
        }

        public MailingAddress setFirstName(String firstName) {
            return put("firstName", firstName);
        }

        public String getLastName() {
            return value("lastName");
        }

        public MailingAddress setLastName(String lastName) {
            return put("lastName", lastName);
        }

        public String getPhone() {
            return value("phone");
        }

        public MailingAddress setPhone(String phone) {
            return put("phone", phone);
        }

        public String getCompany() {
            return value("company");
        }

        public MailingAddress setCompany(String company) {
            return put("company", company);
        }

        public String getAddress1() {
            return value("address1");
        }

        public MailingAddress setAddress1(String address1) {
            return put("address1", address1);
        }

        public String getAddress2() {
            return value("address2");
        }

        public MailingAddress setAddress2(String address2) {
            return put("address2", address2);
        }

        public String getCity() {
            return value("city");
        }

        public MailingAddress setCity(String city) {
            return put("city", city);
        }

        public String getProvince() {
            return value("province");
        }

        public MailingAddress setProvince(String province) {
            return put("province", province);
        }

        public String getCountry() {
            return value("country");
        }

        /**
         * The SDK pairs this setter with getCountryCode, which isn't here. getCountry reads the
         * separate "country" key, so a value set through setCountryCode is not what getCountry
         * returns.
         */
        public MailingAddress setCountryCode(String countryCode) {
            return put("countryCode", countryCode);
        }

        public String getZip() {
            return value("zip");
        }

        public MailingAddress setZip(String zip) {
            return put("zip", zip);
        }
    }

    public static final class OrderConnection extends Connection<OrderConnection, OrderEdge> {
        public OrderConnection(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        OrderEdge edge(JsonObject fields) throws SchemaViolationError {
            return new OrderEdge(fields);
        }
    }

    public static final class OrderEdge extends Edge<OrderEdge, Order> {
        public OrderEdge(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Order node(JsonObject fields) throws SchemaViolationError {
            return new Order(fields);
        }
    }

    public static final class Order extends Response<Order> {
        public Order(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            switch (field) {
                case "id":
                    return id(value, field);
                case "currencyCode":
                    return enumValue(CurrencyCode.class, value, field);
                case "phone":
                case "customerUrl":
                case "statusUrl":
                    return jsonAsString(value, field);
                case "orderNumber":
                    return jsonAsInteger(value, field);
                case "totalPrice":
                case "subtotalPrice":
                case "totalRefunded":
                case "totalShippingPrice":
                case "totalTax":
                    return money(value);
                case "processedAt":
                    return dateTime(value, field);
                case "shippingAddress":
                    return object(value, field, MailingAddress::new);
                case "lineItems":
                    return object(value, field, OrderLineItemConnection::new);
                default:
                    return unknown(field, value);
            }
        }

        public ID getId() {
            return value("id");
        }

        public CurrencyCode getCurrencyCode() {
            return value("currencyCode");
        }

        public String getPhone() {
            return value("phone");
        }

        public Integer getOrderNumber() {
            return value("orderNumber");
        }

        public BigDecimal getTotalPrice() {
            return value("totalPrice");
        }

        public BigDecimal getSubtotalPrice() {
            return value("subtotalPrice");
        }

        public BigDecimal getTotalRefunded() {
            return value("totalRefunded");
        }

        public BigDecimal getTotalShippingPrice() {
            return value("totalShippingPrice");
        }

        public BigDecimal getTotalTax() {
            return value("totalTax");
        }

        public MailingAddress getShippingAddress() {
            return value("shippingAddress");
        }

        public DateTime getProcessedAt() {
            return value("processedAt");
        }

        public String getCustomerUrl() {
            return value("customerUrl");
        }

        public String getStatusUrl() {
            return value("statusUrl");
        }

        public OrderLineItemConnection getLineItems() {
            return value("lineItems");
        }
    }

    public static final class OrderLineItemConnection extends Connection<OrderLineItemConnection, OrderLineItemEdge> {
        public OrderLineItemConnection(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        OrderLineItemEdge edge(JsonObject fields) throws SchemaViolationError {
            return new OrderLineItemEdge(fields);
        }
    }

    public static final class OrderLineItemEdge extends Edge<OrderLineItemEdge, OrderLineItem> {
        public OrderLineItemEdge(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        OrderLineItem node(JsonObject fields) throws SchemaViolationError {
            return new OrderLineItem(fields);
        }
    }

    public static final class OrderLineItem extends Response<OrderLineItem> {
        public OrderLineItem(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            switch (field) {
                case "title":
                    return jsonAsString(value, field);
                case "quantity":
                    return jsonAsInteger(value, field);
                case "variant":
                    return object(value, field, ProductVariant::new);
                default:
                    return unknown(field, value);
            }
        }

        public String getTitle() {
            return value("title");
        }

        public Integer getQuantity() {
            return value("quantity");
        }

        public ProductVariant getVariant() {
            return value("variant");
        }
    }

    public static final class Checkout extends Response<Checkout> {
        public Checkout(JsonObject fields) throws SchemaViolationError {
            super(fields);
        }

        @Override
        Object read(String field, JsonElement value) throws SchemaViolationError {
            switch (field) {
                case "id":
                    return id(value, field);
                case "webUrl":
                case "email":
                    return jsonAsString(value, field);
                case "totalPrice":
                    return money(value);
                case "shippingAddress":
                    return object(value, field, MailingAddress::new);
                default:
                    return unknown(field, value);
            }
        }

        public ID getId() {
            return value("id");
        }

        public String getWebUrl() {
            return value("webUrl");
        }

        public String getEmail() {
            return value("email");
        }

        public BigDecimal getTotalPrice() {
            return value("totalPrice");
        }

        public MailingAddress getShippingAddress() {
            return value("shippingAddress");
        }
    }
}
