/*
 * Static factories that each turn app values into one Storefront MutationQuery; nothing is sent
 * from here. Customer mutations take the customer access token. Checkout mutations take the
 * checkout id as a string and wrap it in an ID. Every mutation selects error messages. The four
 * checkout-editing ones also read back the fields of checkoutFields, and address payloads reuse
 * ClientQuery.addressFields, so changing either helper changes what all those mutations return.
 * mutationForCreateCheckout and createCreditCardOrder read the cart, the settings and DataManager
 * at build time, so that state must be in place before they are called.
 */
package com.common.app.managers;

import com.common.app.repository.CartManager;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.repository.model.CartItem;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the Storefront mutations GraphClientManager sends, selecting the errors and the objects
 * DataManager reads back.
 */
final class ClientMutation {
    /**
     * Private constructor; only the static factories are used.
     */
    private ClientMutation() {
    }

    static Storefront.MutationQuery mutationForLoginUser(Storefront.CustomerAccessTokenCreateInput input) {
        // The token and its expiry are all a successful login selects; no customer fields come
        // back here.
        return Storefront.mutation(root -> root.customerAccessTokenCreate(input, payload -> payload
                .customerAccessToken(token -> token.accessToken().expiresAt())
                .customerUserErrors(error -> error.message())));
    }

    static Storefront.MutationQuery mutationForUpdateUser(String customerAccessToken, String firstName, String lastName, String phone) {
        // Only names and phone go into the input; e-mail and password are not part of this update.
        Storefront.CustomerUpdateInput input = new Storefront.CustomerUpdateInput()
                .setFirstName(firstName)
                .setLastName(lastName)
                .setPhone(phone);
        // Only error messages are selected, so the updated customer is not returned and its new
        // values must be fetched by a separate query.
        return Storefront.mutation(root -> root.customerUpdate(customerAccessToken, input, payload -> payload
                .customerUserErrors(error -> error.message())));
    }

    /** Makes addressId the customer's default address (the one used for billing). */
    static Storefront.MutationQuery mutationForUpdateBillingAddress(String customerAccessToken, ID addressId) {
        // Reads the new default address back with the shared address fields, so the caller can
        // show it without another query.
        return Storefront.mutation(root -> root.customerDefaultAddressUpdate(customerAccessToken, addressId, payload -> payload
                .customer(customer -> customer.defaultAddress(ClientQuery::addressFields))
                .userErrors(error -> error.message())));
    }

    static Storefront.MutationQuery mutationForCreateAddress(String customerAccessToken, String firstName, String lastName, String phone,
                                                              String company, String address1, String address2, String city,
                                                              String province, String country, String zip) {
        // This method takes country before zip, the same order address() uses.
        Storefront.MailingAddressInput address = address(firstName, lastName, phone, company, address1, address2, city, province, country, zip);
        return Storefront.mutation(root -> root.customerAddressCreate(customerAccessToken, address, payload -> payload
                .customerAddress(ClientQuery::addressFields)
                .userErrors(error -> error.message())));
    }

    /**
     * Unlike mutationForCreateAddress, this signature takes zip before country. The call below
     * still passes them to address() as country then zip, so callers must follow each method's own
     * order.
     */
    static Storefront.MutationQuery mutationForUpdateAddress(String customerAccessToken, String addressId, String firstName, String lastName,
                                                              String phone, String company, String address1, String address2,
                                                              String city, String province, String zip, String country) {
        Storefront.MailingAddressInput address = address(firstName, lastName, phone, company, address1, address2, city, province, country, zip);
        // addressId arrives as a string and is wrapped here, whereas
        // mutationForUpdateBillingAddress takes an ID directly.
        return Storefront.mutation(root -> root.customerAddressUpdate(customerAccessToken, new ID(addressId), address, payload -> payload
                .customerAddress(ClientQuery::addressFields)
                .userErrors(error -> error.message())));
    }

    /** A checkout of the cart's variants and quantities, with the order note when the shop takes notes. */
    static Storefront.MutationQuery mutationForCreateCheckout(String email) {
        // One line item per cart entry, with its count as quantity and its variant's id. An empty
        // cart gives an empty line-item list.
        List<Storefront.CheckoutLineItemInput> lineItems = new ArrayList<>();
        for (CartItem item : CartManager.newInstance().getCartProducts()) {
            lineItems.add(new Storefront.CheckoutLineItemInput(item.count, item.variantModel.getID()));
        }
        Storefront.CheckoutCreateInput input = new Storefront.CheckoutCreateInput()
                .setEmail(email)
                .setLineItems(lineItems);
        // The note is set only when the shop setting allows order notes; otherwise the input
        // carries none.
        if (SettingIntegrationManager.newInstance().isSupportOrderNote()) {
            input.setNote(DataManagerHelper.getInstance().getOrderNote());
        }
        return Storefront.mutation(root -> root.checkoutCreate(input, payload -> payload
                .checkout(ClientMutation::checkoutFields)
                .checkoutUserErrors(error -> error.message())));
    }

    static Storefront.MutationQuery createUpdateCheckoutEmail(String checkoutId, String email) {
        return Storefront.mutation(root -> root.checkoutEmailUpdate(new ID(checkoutId), email, payload -> payload
                .checkout(ClientMutation::checkoutFields)
                .userErrors(error -> error.message())));
    }

    static Storefront.MutationQuery createUpdateCheckoutAddress(String checkoutId, String address1, String address2, String firstName,
                                                                 String lastName, String phone, String zip, String city, String country,
                                                                 String province) {
        // A checkout shipping address has no company parameter, so null is passed in that
        // position.
        Storefront.MailingAddressInput address = address(firstName, lastName, phone, null, address1, address2, city, province, country, zip);
        return Storefront.mutation(root -> root.checkoutShippingAddressUpdate(address, new ID(checkoutId), payload -> payload
                .checkout(ClientMutation::checkoutFields)
                .userErrors(error -> error.message())));
    }

    static Storefront.MutationQuery mutationForApplyingDiscountCode(String checkoutId, String discountCode) {
        // The SDK takes the discount code before the checkout id, the reverse of this method's
        // parameters.
        return Storefront.mutation(root -> root.checkoutDiscountCodeApplyV2(discountCode, new ID(checkoutId), payload -> payload
                .checkout(ClientMutation::checkoutFields)
                .checkoutUserErrors(error -> error.message())));
    }

    static Storefront.MutationQuery mutationForRecoverPassword(String email) {
        return Storefront.mutation(root -> root.customerRecover(email, payload -> payload
                .customerUserErrors(error -> error.message())));
    }

    /**
     * Pays DataManager's current checkout with the card stored in the vault (vaultId is what
     * DataManager.placeOrder passes), for its total, billed to DataManager's billing address.
     */
    static Storefront.MutationQuery createCreditCardOrder(String vaultId) {
        // Both the checkout and the billing address must already be held by DataManager. A null
        // billing address throws at getFirstName before any mutation is built.
        DataManager manager = DataManager.getInstance();
        Storefront.Checkout checkout = manager.getCheckout();
        Storefront.MailingAddress billing = manager.getBillingAddress();
        Storefront.MailingAddressInput billingAddress = address(billing.getFirstName(), billing.getLastName(), billing.getPhone(),
                billing.getCompany(), billing.getAddress1(), billing.getAddress2(), billing.getCity(), billing.getProvince(),
                billing.getCountry(), billing.getZip());
        // The amount charged is the checkout's total price as last read into DataManager. The
        // idempotency key is read from GraphClientManager when the input is built.
        Storefront.CreditCardPaymentInput payment = new Storefront.CreditCardPaymentInput(checkout.getTotalPrice(),
                GraphClientManager.IDEMPOTENCY_KEY, billingAddress, vaultId);
        // Selects the payment's error message alongside the user errors, since a card payment can
        // fail without a user error.
        return Storefront.mutation(root -> root.checkoutCompleteWithCreditCard(checkout.getId(), payment, payload -> payload
                .payment(result -> result.errorMessage())
                .userErrors(error -> error.message())));
    }

    /**
     * Shared by the four checkout-editing mutations; a field added here is returned by all of
     * them.
     */
    private static void checkoutFields(Storefront.CheckoutQuery checkout) {
        checkout.id()
                .webUrl()
                .email()
                .totalPrice()
                .shippingAddress(ClientQuery::addressFields);
    }

    /**
     * Arguments are positional, all strings: first and last name, phone, company, two address
     * lines, city, province, country, zip. Swapping two compiles but fills the wrong fields.
     */
    private static Storefront.MailingAddressInput address(String firstName, String lastName, String phone, String company, String address1,
                                                          String address2, String city, String province, String country, String zip) {
        return new Storefront.MailingAddressInput()
                .setFirstName(firstName)
                .setLastName(lastName)
                .setPhone(phone)
                .setCompany(company)
                .setAddress1(address1)
                .setAddress2(address2)
                .setCity(city)
                .setProvince(province)
                .setCountry(country)
                .setZip(zip);
    }
}
