/*
 * Connects the app's screens to two backends: the Shopify Storefront GraphQL API, reached through
 * GraphClientManager, and Firestore, reached through the db field. Each network method starts one
 * asynchronous request and checks the response in a fixed order: transport failure, then top-level
 * GraphQL errors, then missing data, then the user errors inside the payload. It then writes the
 * result into shared state and reports through the callback it was given. That state lives in
 * DataManagerHelper, CurrentUser and CartManager, or in this object's own checkout and billing
 * fields, whose changes are usually followed by notifyObservers. UX blocks are read once into an
 * all-page list, and a page loader then copies one page into the current block list and gathers
 * the collection and product ids that the load_collections and load_products calls fetch
 * afterwards.
 */
package com.common.app.managers;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.common.app.PrileTorApp;
import com.common.app.R;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.managers.interfaces.CheckOutCallback;
import com.common.app.managers.interfaces.GraphMutationCallBack;
import com.common.app.managers.interfaces.GraphQueryCallBack;
import com.common.app.managers.interfaces.OnQueryProductVariantsListener;
import com.common.app.managers.interfaces.OnQueryProductsListener;
import com.common.app.managers.types.PaymentType;
import com.common.app.model.CollectionModel;
import com.common.app.model.CurrentUser;
import com.common.app.model.OrderModel;
import com.common.app.model.ProductModel;
import com.common.app.model.SingleCollectionModel;
import com.common.app.model.SingleProductModel;
import com.common.app.repository.CartManager;
import com.common.app.repository.NotificationManager;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.repository.SettingManager;
import com.common.app.repository.model.Notification;
import com.common.app.service.PreviewShopSearchCompleteListener;
import com.common.app.ui.block.callback.BaseMultiCallback;
import com.common.app.ui.block.callback.FirebaseCallBack;
import com.common.app.ui.block.model.BasicBlock;
import com.common.app.ui.block.model.CollectionBannerBlock;
import com.common.app.ui.block.model.CollectionBlock;
import com.common.app.ui.block.model.CollectionListBlock;
import com.common.app.ui.block.model.CountDownBannerBlock;
import com.common.app.ui.block.model.CustomBannerBlock;
import com.common.app.ui.block.model.ProductBlock;
import com.common.app.ui.block.model.PromoCodeBlock;
import com.common.app.ui.block.model.SlideShowBlock;
import com.common.app.ui.menu.MenuFirebaseCallBack;
import com.common.app.ui.menu.MenuItemModel;
import com.common.app.ui.menu.OnShopifyMenuCallback;
import com.common.app.utils.CommonUtils;
import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.CardInfo;
import com.google.android.gms.wallet.PaymentData;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;
import com.priletor.common.CommonConstants;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Holds one shared instance in INSTANCE, and the private constructor sends every caller through
 * getInstance. callOnFailure, callOnResponse and notifyObservers come from AbsManager. No network
 * method here returns its result. Each one starts a request and reports later through its
 * callback, after storing what came back in the caches named on that method.
 */
public final class DataManager extends AbsManager {
    public static final String NO_IMAGE_PLACEHOLDER_URL = "https://firebasestorage.googleapis.com/v0/b/app-placeholder.appspot.com/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=TOKEN_PLACEHOLDER";
    /**
     * Page sizes handed out by the getters below. Light mode swaps each full figure for a small
     * one: 6 products instead of 24, 1 image instead of 250, and 1 variant instead of 250. The
     * collection and search sizes have no light form and stay at 24.
     */
    public static final int QUERY_LIMIT_COLLETION_COUNT = 24;
    public static final int QUERY_LIMIT_IMAGE_COUNT = 250;
    public static final int QUERY_LIMIT_IMAGE_LIGHT_MODE_COUNT = 1;
    public static final int QUERY_LIMIT_ORDER_COUNT = 24;
    public static final int QUERY_LIMIT_PRODUCT_COUNT = 24;
    public static final int QUERY_LIMIT_PRODUCT_LIGHT_MODE_COUNT = 6;
    public static final int QUERY_LIMIT_SEARCH_PRODUCT_COUNT = 24;
    public static final int QUERY_LIMIT_VARIANT_LIGHT_MODE_COUNT = 1;
    public static final int QUERY_LIMIT_VARIANT_MAX_COUNT = 250;
    public static final int SCREEN_WIDTH_SIZE = 450;
    /**
     * Chosen once, when the class is loaded: 1 if the integration settings report light image
     * mode, otherwise 2. Because this and the two sizes below are static finals, a setting that
     * changes later does not alter them for the rest of the process.
     */
    public static final int QUERY_IMAGE_QUALITY_SCALE = SettingIntegrationManager.newInstance()
            .isSupportLightImageMode() ? 1 : 2;
    /**
     * Both image sizes scale from the factor above. With factor 2 a thumbnail is 450 and a full
     * image is 900. With factor 1 they are 225 and 450.
     */
    public static final int THUMBNAIL_IMAGE_SIZE = QUERY_IMAGE_QUALITY_SCALE * 225;
    public static final int FULL_IMAGE_IMAGE_SIZE = QUERY_IMAGE_QUALITY_SCALE * 450;
    /**
     * Created eagerly with the class, so the db initialiser below runs at class load.
     * FirebaseFirestore.getInstance() throws when the default Firebase app is not yet initialised,
     * so that app must exist before DataManager is first touched.
     */
    private static DataManager INSTANCE = new DataManager();
    /**
     * Current checkout for the cart. Both createCheckout methods and the email and address updates
     * set it. getCheckout reads it. resetCheckout or a successful Google Pay order clears it. Only
     * getCheckout and the updateCheckoutAddress callback access it while holding mLock.
     */
    private Storefront.Checkout mCheckout = null;
    /**
     * Billing address kept only on the device. updateBillingAddress sets it without sending any
     * request, and resetCheckout clears it.
     */
    private Storefront.MailingAddress mBillingAddress = null;
    /**
     * Monitor for the checkout and billing fields. Java monitors are reentrant, so a callback that
     * runs inside the lock can still call getCheckout or getBillingAddress on the same thread.
     */
    private final Object mLock = new Object();
    /**
     * Firestore instance used by every Firestore read and listener in this class. Each method
     * reads the field at call time, so setDBInstance must run first if reads should go to the
     * secondary app. Listeners already attached stay on the instance they were created with.
     */
    private FirebaseFirestore db = FirebaseFirestore.getInstance();

    public static DataManager getInstance() {
        return INSTANCE;
    }
    private DataManager() {
    }

    public final int getCollectonQueryLimit() {
        return QUERY_LIMIT_COLLETION_COUNT;
    }

    public final int getSearchProductQueryLimit() {
        return QUERY_LIMIT_SEARCH_PRODUCT_COUNT;
    }

    /**
     * Used as the page size for product queries: 6 products in light mode, 24 otherwise.
     */
    public final int getProductQueryLimit(boolean lightMode) {
        if (lightMode) {
            return QUERY_LIMIT_PRODUCT_LIGHT_MODE_COUNT;
        }
        return QUERY_LIMIT_PRODUCT_COUNT;
    }

    public final int getImageQueryLimit(boolean lightMode) {
        if (lightMode) {
            return QUERY_LIMIT_IMAGE_LIGHT_MODE_COUNT;
        }
        return QUERY_LIMIT_IMAGE_COUNT;
    }

    public final int getVariantQueryLimit(boolean lightMode) {
        if (lightMode) {
            return QUERY_LIMIT_VARIANT_LIGHT_MODE_COUNT;
        }
        return QUERY_LIMIT_VARIANT_MAX_COUNT;
    }

    public void resetPassword(String email, final BaseCallback callback) {
        // Sends the customer recover mutation for the email. Only the first message of the first
        // non-empty error source reaches the callback: top-level GraphQL errors first, then
        // missing data, then the payload's customer user errors. An empty user error list is the
        // success case and reports 200. Nothing local changes.
        GraphClientManager graphClientManager = new GraphClientManager();
        graphClientManager.resetUserPassword(email, new GraphMutationCallBack() {
            @Override
            public void onResponse(GraphResponse<Storefront.Mutation> response) {
                if (response.getHasErrors()) {
                    // callOnFailure and callOnResponse are the AbsManager helpers. Some methods
                    // below use them, and others call the callback directly.
                    callOnFailure(callback,response.getErrors().get(0).message());
                } else {
                    if (response.getData() == null) {
                        callOnFailure(callback,"Data is null");
                        return;
                    }
                    List<Storefront.CustomerUserError> userErrors = response.getData().getCustomerRecover().getCustomerUserErrors();
                    if (userErrors.size() > 0) {
                        callOnFailure(callback,userErrors.get(0).getMessage());
                    } else {
                        callOnResponse(callback,200);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                // A transport failure, where no usable GraphQL response came back, arrives here
                // instead of in onResponse. The error's localized message is passed on.
                callOnFailure(callback,error.getLocalizedMessage());
            }
        });
    }

    // ***
    // Utility Manager
    // ***
    public void setDBInstance() {
        // When the helper asks for the main database, Firestore is bound to a secondary
        // FirebaseApp named second. Otherwise the default app's instance is used. Calling this
        // again only reselects between the two, because an existing second app is reused and never
        // rebuilt.
        if (DataManagerHelper.getInstance().needToConnectMainDb()) {
            FirebaseApp exist_app = null;
            FirebaseOptions options;
            FirebaseApp firebase_app = null;

            // Looks for the second app among all initialised apps. FirebaseApp rejects an
            // initializeApp call with a name that is already in use, so a repeat call would fail
            // without this lookup.
            List<FirebaseApp> apps_status = FirebaseApp.getApps(PrileTorApp.getAppContext());

            if (apps_status.isEmpty() == false) {
                for (FirebaseApp app: apps_status) {
                    if (app.getName().equals("second")) {
                        exist_app = app;
                    }
                }
            }
            if (ObjectUtil.isNull(exist_app)) {
                // The secondary app takes its application id from the string resource and its
                // database URL and project id from CommonConstants, not from the default app's
                // configuration.
                options = new FirebaseOptions.Builder()
                        .setApplicationId(PrileTorApp.getAppContext().getResources().getString(R.string.google_app_id))
                        .setDatabaseUrl(CommonConstants.getFirebaseDbUrl())
                        .setApiKey("randomstring")
                        .setProjectId(CommonConstants.getFirebaseProjectId())
                        .build();
                FirebaseApp.initializeApp(PrileTorApp.getAppContext(), options, "second");
                firebase_app = FirebaseApp.getInstance("second");
            } else {
                firebase_app = exist_app;
            }
            // The Firestore instance is tied to whichever app was chosen, and every later read
            // through db goes to that app's project.
            db = FirebaseFirestore.getInstance(firebase_app);
        } else {
            db = FirebaseFirestore.getInstance();
        }
    }

    public void supportOfflineFireSotreMode(boolean flag) {
        // Turns the local Firestore cache on or off for the instance currently in db. Firestore
        // accepts new settings only before an instance is first used, and setFirestoreSettings
        // throws IllegalStateException after that. So call this after setDBInstance and before any
        // read or listener in this class.
        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(flag)
                .build();
        db.setFirestoreSettings(settings);
    }

    public void requestShop(final BaseCallback callback) {
        // Loads the shop record and stores it in DataManagerHelper. The shop getters further down
        // read that stored record, so they need this call to have succeeded at least once. Errors,
        // null data and a null shop each fail with their own fixed message and leave any earlier
        // shop in place.
        new GraphClientManager().getShop(new GraphQueryCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> shopQuery) {
                if (shopQuery.getHasErrors()) {
                    callOnFailure(callback,"Response: Errors retrieving shop");
                } else {
                    Storefront.QueryRoot data = shopQuery.getData();

                    if (data == null) {
                        callOnFailure(callback,"Response: Null data");
                    } else if (data.getShop() == null) {
                        callOnFailure(callback,"Response: Null shop");
                    } else {
                        DataManagerHelper.getInstance().setShop(data.getShop());
                        callOnResponse(callback, 200);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                callOnFailure(callback, error.getLocalizedMessage());
            }
        });
    }


    public void login(String email, String password, final BaseCallback callback, Context context) {
        // Signs in with two chained requests. The first creates a customer access token, and the
        // second fetches the customer with that token. The caller sees 200 only after both
        // succeed. A failure at either step reports only the first message available.
        GraphClientManager graphClientManager = new GraphClientManager();
        graphClientManager.login(email, password, new GraphMutationCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> userResponse) {
                if (!userResponse.getHasErrors()) {
                    Storefront.Mutation signInResponse = userResponse.getData();
                    // Missing data and a missing token payload each fail with a fixed message
                    // instead of the server's text.
                    if (ObjectUtil.isNull(signInResponse)) {
                        callOnFailure(callback, "Error logging in");
                        return;
                    }

                    Storefront.CustomerAccessTokenCreatePayload accessTokenCreatePayload = signInResponse.getCustomerAccessTokenCreate();
                    if (ObjectUtil.isNull(accessTokenCreatePayload)) {
                        callOnFailure(callback, "An unknown error occurred while trying to sign in");
                        return;
                    }

                    List<Storefront.CustomerUserError> userErrors = accessTokenCreatePayload.getCustomerUserErrors();
                    // Customer user errors, such as wrong credentials, come back inside a
                    // successful response. The first one is reported and the second request is
                    // never sent.
                    if (userErrors.size() > 0) {
                        callOnFailure(callback,userErrors.get(0).getMessage());
                        return;
                    }

                    Storefront.CustomerAccessToken accessToken = accessTokenCreatePayload.getCustomerAccessToken();
                    // Stores the access token on the current user before the details request. If
                    // that second request fails, the token stays stored while the callback reports
                    // failure.
                    CurrentUser.getInstance(accessToken);

                    // Second step: the new token fetches the customer record. userDetails and
                    // userAddresses later read the same token back from CurrentUser.
                    new GraphClientManager().getUserDetails(accessToken.getAccessToken(), new GraphQueryCallBack() {

                        @Override
                        public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                            if (response.getHasErrors()) {
                                callOnFailure(callback, response.getErrors().get(0).message());
                            } else {
                                Storefront.QueryRoot customerQuery = response.getData();
                                if (customerQuery == null) {
                                    callOnFailure(callback,"Error retrieving user data");
                                } else if (customerQuery.getCustomer() == null) {
                                    callOnFailure(callback,"Error retrieving user data");
                                } else {
                                    // The customer record replaces what CurrentUser held, and only
                                    // then is success reported.
                                    CurrentUser.getInstance(customerQuery.getCustomer());
                                    callOnResponse(callback,200);
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull GraphError error) {
                            callOnFailure(callback,error.getLocalizedMessage());
                            NLogger.e(error);
                        }
                    });
                } else {
                    // Top-level GraphQL errors of the sign-in mutation itself. Only the first
                    // message is passed on.
                    callOnFailure(callback,userResponse.getErrors().get(0).message());
                }
            }
            @Override
            public void onFailure(@NonNull GraphError error) {
                callOnFailure(callback,error.getLocalizedMessage());
            }
        });
    }

    public void userDetails(final BaseCallback callback) {
        // Refreshes the stored customer using the token that login saved. Unlike login, it calls
        // the callback directly instead of through callOnFailure and callOnResponse. A transport
        // failure reports getMessage rather than the localized message.
        new GraphClientManager().getUserDetails(CurrentUser.getInstance().getAccessToken(), new GraphQueryCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                if (response.getHasErrors()) {
                    callback.onFailure(response.getErrors().get(0).message());
                } else {
                    if (response.getData() == null) {
                        callback.onFailure("Error retrieving user details");
                    } else if (response.getData().getCustomer() == null) {
                        callback.onFailure("Error retrieving user details");
                    } else {
                        CurrentUser.getInstance(response.getData().getCustomer());
                        callback.onResponse(200);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                callback.onFailure(error.getMessage());
            }
        });
    }

    public void createUserAddress(String firstName, String lastName, String phoneNumber, String company, String address1, String address2, String zip, String city, String state, String country, boolean addressDefault, final BaseCallback callback) {
        // The argument order here differs from this method's own: city, state and country come
        // before zip, while the signature puts zip before city. Keep both lists in step when
        // changing either.
        new GraphClientManager().createUserAddress(firstName, lastName, phoneNumber, company, address1, address2, city, state, country, zip, new GraphMutationCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                if (response.getHasErrors()) {
                    callback.onFailure(response.getErrors().get(0).message());
                } else if (response.getData() == null) {
                    callback.onFailure("Null body");
                } else {
                    Storefront.CustomerAddressCreatePayload addressCreatePayload = response.getData().getCustomerAddressCreate();
                    // A non-empty user error list fails the call with its first message. An empty
                    // list means the address was created.
                    if (addressCreatePayload.getUserErrors().size() != 0) {
                        callback.onFailure(addressCreatePayload.getUserErrors().get(0).getMessage());
                    } else {
                        Storefront.MailingAddress mailingAddress = addressCreatePayload.getCustomerAddress();
                        if (mailingAddress == null) {
                            callback.onFailure("Null address retrieved");
                        } else {
                            // The new address is cached before the optional default step. If that
                            // step fails, the address already exists on the server and in
                            // CurrentUser while the caller is told of failure.
                            CurrentUser.getInstance().addAddress(mailingAddress);
                            if (addressDefault) {
                                // With addressDefault set, a second mutation marks the new address
                                // as the default, and the callback waits for it. The default
                                // address read back from the returned customer replaces
                                // CurrentUser's default.
                                new GraphClientManager().updateUserDefaultAddress(mailingAddress.getId(), new GraphMutationCallBack() {
                                    @Override
                                    public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                                        if (response.getHasErrors()) {
                                            callback.onFailure(response.getErrors().get(0).message());
                                        } else {
                                            if (response.getData() == null) {
                                                callback.onFailure("Data null");
                                            } else {
                                                Storefront.CustomerDefaultAddressUpdatePayload defaultAddressUpdatePayload = response.getData().getCustomerDefaultAddressUpdate();
                                                if (defaultAddressUpdatePayload.getUserErrors().size() != 0) {
                                                    callback.onFailure(defaultAddressUpdatePayload.getUserErrors().get(0).getMessage());
                                                } else {
                                                    Storefront.Customer customer = defaultAddressUpdatePayload.getCustomer();
                                                    if (customer == null) {
                                                        callback.onFailure("Customer is null");
                                                    } else {
                                                        Storefront.MailingAddress defaultAddress = customer.getDefaultAddress();
                                                        if (defaultAddress == null) {
                                                            callback.onFailure("Address is null");
                                                        } else {
                                                            CurrentUser.getInstance().setDefaultAddress(defaultAddress);
                                                            callback.onResponse(200);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull GraphError error) {
                                        callback.onFailure(error.getLocalizedMessage());
                                    }
                                });
                            } else {
                                // Without addressDefault, the flow ends after the create.
                                callback.onResponse(200);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }

    public void updateUserDetails(String id, String firstName, String lastName, String phoneNumber, String company, String address1, String address2, String zip, String city, String state, String country, boolean addressDefault, final BaseCallback callback) {
        // Refuses a null or empty address id before any request is made. The mutation receives
        // company after address2, unlike this method's parameter order, and zip last.
        if (id == null || id.isEmpty()) {
            callback.onFailure("Null Address ID");
            return;
        }
        new GraphClientManager().updateUserAddress(id, firstName, lastName, phoneNumber, address1, address2, company, city, state, country, zip, new GraphMutationCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                if (response.getHasErrors()) {
                    callback.onFailure(response.getErrors().get(0).message());
                } else if (response.getData() == null) {
                    callback.onFailure("Null body");
                } else {
                    Storefront.CustomerAddressUpdatePayload updatePayload = response.getData().getCustomerAddressUpdate();
                    // The payload counts as failed when no address came back and an error list is
                    // present. The first error's message is reported.
                    if (updatePayload.getCustomerAddress() == null && updatePayload.getUserErrors() != null) {
                        callback.onFailure(updatePayload.getUserErrors().get(0).getMessage());
                    } else {
                        Storefront.MailingAddress mailingAddress = updatePayload.getCustomerAddress();
                        // The cached address with this id is replaced by the server's copy before
                        // the optional default step, so that copy stays cached even if the default
                        // step fails.
                        CurrentUser.getInstance().updateAddress(id, mailingAddress);
                        if (!addressDefault) {
                            callback.onResponse(200);
                            return;
                        }
                        // An update with addressDefault is followed by making this address the default.
                        // The caller sees success only if that second mutation also succeeds.
                        updateDefaultAddress(id, new BaseCallback() {
                            @Override
                            public void onResponse(int code) {
                                callback.onResponse(200);
                            }

                            @Override
                            public void onFailure(String errorMessage) {
                                callback.onFailure(errorMessage);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }

    public void updateDefaultAddress(String id, final BaseCallback callback) {
        // Wraps the string id in ID and asks the server to make that address the default. It then
        // stores the default address read back from the returned customer. updateUserDetails
        // relies on this method for its second step and passes its result straight through.
        new GraphClientManager().updateUserDefaultAddress(new ID(id), new GraphMutationCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                if (response.getHasErrors()) {
                    callback.onFailure(response.getErrors().get(0).message());
                } else if (response.getData() == null) {
                    callback.onFailure("Null data");
                } else {
                    Storefront.CustomerDefaultAddressUpdatePayload updatePayload = response.getData().getCustomerDefaultAddressUpdate();
                    // A missing payload and a missing default address each fail with their own
                    // short message, so the caller can tell which level was empty.
                    if (updatePayload == null) {
                        callback.onFailure("Null Payload");
                    } else {
                        Storefront.Customer customer = updatePayload.getCustomer();
                        Storefront.MailingAddress defaultAddress = customer.getDefaultAddress();
                        if (defaultAddress == null) {
                            callback.onFailure("Null Address");
                        } else {
                            CurrentUser.getInstance().setDefaultAddress(defaultAddress);
                            callback.onResponse(200);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }

    public void userAddresses(final BaseCallback callback) {
        // Replaces CurrentUser's address list with the customer's address connection, fetched with
        // the stored token. Each missing level, from data to customer to addresses, fails with its
        // own message and leaves the cached list unchanged.
        new GraphClientManager().getUserAddresses(CurrentUser.getInstance().getAccessToken(), new GraphQueryCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                if (response.getHasErrors()) {
                    callback.onFailure(response.getErrors().get(0).message());
                } else if (response.getData() == null) {
                    callback.onFailure("Null data");
                } else {
                    Storefront.Customer customer = response.getData().getCustomer();
                    if (customer == null) {
                        callback.onFailure("Null customer");
                    } else {
                        Storefront.MailingAddressConnection addresses = customer.getAddresses();
                        if (addresses == null) {
                            callback.onFailure("Addresses null");
                        } else {
                            CurrentUser.getInstance().setAddresses(addresses);
                            callback.onResponse(200);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }

    public void register(String email, String mPassword, String firstName, String lastName, boolean acceptsMarketing, final BaseCallback callback) {
        // Creates the customer account only. Nothing is stored locally and no token is obtained,
        // so signing in is a separate login call.
        GraphClientManager graphClientManager = new GraphClientManager();
        graphClientManager.register(email, mPassword, firstName, lastName, acceptsMarketing, new GraphMutationCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                if (!response.getHasErrors()) {
                    if (response.getData() == null) {
                        callback.onFailure("Error creating user");
                        return;
                    }

                    // Missing data and a missing create payload both report the same fixed
                    // message.
                    if (response.getData().getCustomerCreate() == null) {
                        callback.onFailure("Error creating user");
                        return;
                    }

                    List<Storefront.CustomerUserError> userErrors = response.getData().getCustomerCreate().getCustomerUserErrors();
                    if (userErrors.size() > 0) {
                        callback.onFailure(userErrors.get(0).getMessage());
                    } else {

                        callback.onResponse(200);
                    }
                } else {
                    // Top-level GraphQL errors are reported with a Response: prefix, unlike the
                    // user errors above.
                    callback.onFailure("Response: " + response.getErrors().get(0).message());
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }


    public Storefront.Checkout getCheckout() {
        // Read under mLock. Callers receive the shared Storefront object itself, so later writes
        // to mCheckout do not change a reference already handed out.
        synchronized (mLock) {
            return mCheckout;
        }
    }

    public void resetCheckout() {
        // Ends the checkout session locally. It clears the checkout and billing address, clears
        // the email only for a guest (an empty access token), and clears the cart. No request is
        // sent, observers are not notified, and the fields are cleared without taking mLock.
        mCheckout = null;
        mBillingAddress = null;
        if (CurrentUser.getInstance().getAccessToken().isEmpty()) {
            CurrentUser.getInstance().setEmail(null);
        }
        CartManager.newInstance().clear();
    }

    public void createCheckout(final BaseCallback callback) {
        // Creates a new checkout and stores it, replacing any previous one. The callback runs
        // before notifyObservers, so the caller's own code sees the new checkout before the
        // observers do.
        new GraphClientManager().createCheckout(new GraphMutationCallBack() {

            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                if (response.getHasErrors()) {
                    callback.onFailure(response.getErrors().get(0).message());
                    NLogger.e("onResponse: CreateCheckout: " + response.getErrors().get(0).message());
                } else if (response.getData() == null) {
                    callback.onFailure("Null body");
                } else {
                    Storefront.CheckoutCreatePayload checkoutCreatePayload = response.getData().getCheckoutCreate();

                    // Only the first checkout user error is reported. When there is one, the
                    // previous checkout stays stored.
                    List<Storefront.CheckoutUserError> checkoutUserErrors = checkoutCreatePayload.getCheckoutUserErrors();

                    if (ObjectUtil.isNotEmpty(checkoutUserErrors)) {
                        callback.onFailure(checkoutUserErrors.get(0).getMessage());
                        return;
                    }

                    mCheckout = checkoutCreatePayload.getCheckout();
                    callback.onResponse(200);
                    notifyObservers();
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                NLogger.e("onFailure: CreateCheckout: " + error.getLocalizedMessage());
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }

    public void createCheckout(final PaymentData paymentData, final BaseCallback callback) {
        // A null token from Google Pay is replaced by an empty string, which is still sent to
        // placeOrder at the last step.
        String paymentToken = paymentData.getPaymentMethodToken().getToken() != null ? paymentData.getPaymentMethodToken().getToken() : "";

        CardInfo cardInfo = paymentData.getCardInfo();

        String email = paymentData.getEmail();
        cardInfo.getBillingAddress();
        UserAddress shippingAddress = paymentData.getShippingAddress();

        // The Google Pay email is saved on the current user before any request, so it stays set
        // even if a later step fails. resetCheckout clears it again for a guest.
        CurrentUser.getInstance().setEmail(email);
        {
            // Google Pay flow in three chained steps. It creates a checkout, sets the checkout's
            // shipping address from the Google Pay address, then completes the checkout with the
            // payment token as GOOGLE_PAY. A failure at any step reports its message and stops the
            // chain, and the checkout stored by earlier steps stays in place.
            new GraphClientManager().createCheckout(new GraphMutationCallBack() {
                @Override
                public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                    if (response.getHasErrors()) {
                        callback.onFailure(response.getErrors().get(0).message());
                        return;
                    }
                    if (response.getData() == null) {
                        callback.onFailure("Null body");
                        return;
                    }

                    Storefront.CheckoutCreatePayload checkoutCreatePayload = response.getData().getCheckoutCreate();

                    List<Storefront.CheckoutUserError> checkoutUserErrors = checkoutCreatePayload.getCheckoutUserErrors();

                    if (ObjectUtil.isNotEmpty(checkoutUserErrors)) {
                        callback.onFailure(checkoutUserErrors.get(0).getMessage());
                        return;
                    }

                    // The new checkout is stored and observers are told before the shipping step,
                    // because that step needs the checkout's id.
                    mCheckout = checkoutCreatePayload.getCheckout();
                    notifyObservers();

                    // Example: the name Ana Maria Lopez gives the first name Ana and the last name
                    // Maria Lopez, because the split happens at the first space only. A null name
                    // gives two empty strings.
                    String rawName = shippingAddress.getName();

                    // A name without a space is taken whole as the first name
                    int spaceIndex = rawName != null ? rawName.indexOf(' ') : -1;
                    String firstName = rawName == null ? "" : spaceIndex >= 0 ? rawName.substring(0, spaceIndex) : rawName;
                    // spaceIndex >= 0 only when rawName is non-null, so this substring never
                    // runs on null.
                    String lastName = spaceIndex >= 0 ? rawName.substring(spaceIndex + 1) : "";

                    // Google Pay fields are mapped to Shopify ones: locality becomes city,
                    // administrative area becomes province, postal code becomes zip, and the
                    // country code is copied as is.
                    Storefront.MailingAddress shipping = new Storefront.MailingAddress()
                            .setFirstName(firstName)
                            .setLastName(lastName)
                            .setPhone(shippingAddress.getPhoneNumber())
                            .setCompany(shippingAddress.getCompanyName())
                            .setAddress1(shippingAddress.getAddress1())
                            .setAddress2(shippingAddress.getAddress2())
                            .setCity(shippingAddress.getLocality())
                            .setCountryCode(shippingAddress.getCountryCode())
                            .setProvince(shippingAddress.getAdministrativeArea())
                            .setZip(shippingAddress.getPostalCode());

                    // Uses the id of the checkout just stored by the first step.
                    new GraphClientManager().updateCheckoutAddress(mCheckout.getId(), shipping, new GraphMutationCallBack() {
                        @Override
                        public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                            if (response.getHasErrors()) {
                                callback.onFailure(response.getErrors().get(0).message());
                                NLogger.e("onResponse: UpdateChkAdd: " + response.getErrors().get(0).message());
                            } else if (response.getData() == null) {
                                callback.onFailure("Null body");
                            } else {
                                Storefront.CheckoutShippingAddressUpdatePayload checkoutShippingAddressUpdatePayload = response.getData()
                                        .getCheckoutShippingAddressUpdate();

                                // Shipping address user errors stop the flow before payment, and
                                // the message is logged as well as reported.
                                if (checkoutShippingAddressUpdatePayload.getUserErrors().size() != 0) {
                                    callback.onFailure(checkoutShippingAddressUpdatePayload.getUserErrors().get(0).getMessage());
                                    NLogger.e("onResponse: UpdateChkAdd: " + checkoutShippingAddressUpdatePayload.getUserErrors().get(0).getMessage());
                                } else {
                                    Storefront.Checkout checkout = checkoutShippingAddressUpdatePayload.getCheckout();
                                    if (checkout == null) {
                                        callback.onFailure("Null checkout");
                                    } else if (checkout.getShippingAddress() == null) {
                                        callback.onFailure("Null address");
                                    } else {
                                        // The checkout returned with the shipping address replaces
                                        // the stored one and observers are notified before payment
                                        // starts.
                                        mCheckout = checkout;
                                        notifyObservers();

                                        new GraphClientManager().placeOrder(paymentToken, PaymentType.GOOGLE_PAY, new GraphMutationCallBack() {
                                            @Override
                                            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                                                // The payload is read before the error check.
                                                // Missing data and a missing payload therefore both
                                                // end in the Data is null branch.
                                                Storefront.CheckoutCompleteWithCreditCardPayload payload = response.getData() != null ? response.getData().getCheckoutCompleteWithCreditCard() : null;
                                                if (response.getHasErrors()) {
                                                    callback.onFailure(response.getErrors().get(0).message());
                                                } else if (payload == null) {
                                                    callback.onFailure("Data is null");
                                                } else if (payload.getUserErrors().size() != 0) {
                                                    callback.onFailure(payload.getUserErrors().get(0).getMessage());
                                                } else if (payload.getPayment() != null && payload.getPayment().getErrorMessage() != null) {
                                                    callback.onFailure(payload.getPayment().getErrorMessage());
                                                } else {

                                                    // On success the checkout and the cart are cleared
                                                    // directly. The billing address is kept and
                                                    // observers are not notified.
                                                    mCheckout = null;
                                                    CartManager.newInstance().clear();
                                                    callback.onResponse(200);
                                                }
                                            }

                                            @Override
                                            public void onFailure(@NonNull GraphError error) {
                                                callback.onFailure(error.getLocalizedMessage());
                                            }
                                        });
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull GraphError error) {
                            callback.onFailure(error.getLocalizedMessage());
                        }
                    });
                }

                @Override
                public void onFailure(@NonNull GraphError error) {
                    callback.onFailure(error.getLocalizedMessage());
                }
            });
        }
    }

    public void updateCheckoutEmail(ID checkoutId, String email, final BaseCallback callback) {
        // Sets the email on the checkout with the given id. The returned checkout is kept only
        // when it actually carries an email, and a missing checkout or a missing email each fail
        // with their own message. As in createCheckout, the callback runs before observers are
        // notified.
        new GraphClientManager().updateCheckoutEmail(checkoutId, email, new GraphMutationCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                if (response.getHasErrors()) {
                    NLogger.e("onResponse: UpdateChkEmail: " + response.getErrors().get(0).message());
                    callback.onFailure(response.getErrors().get(0).message());
                } else if (response.getData() == null) {
                    callback.onFailure("Null body");
                } else {
                    Storefront.CheckoutEmailUpdatePayload checkoutEmailUpdatePayload = response.getData().getCheckoutEmailUpdate();
                    if (checkoutEmailUpdatePayload.getUserErrors().size() != 0) {
                        callback.onFailure(checkoutEmailUpdatePayload.getUserErrors().get(0).getMessage());
                        NLogger.e("onResponse: UpdateChkEmail: " + checkoutEmailUpdatePayload.getUserErrors().get(0).getMessage());
                    } else if (checkoutEmailUpdatePayload.getCheckout() == null) {
                        callback.onFailure("Null checkout");
                    } else if (checkoutEmailUpdatePayload.getCheckout().getEmail() == null) {
                        callback.onFailure("Null email");
                    } else {
                        mCheckout = checkoutEmailUpdatePayload.getCheckout();
                        callback.onResponse(200);
                        notifyObservers();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                NLogger.e("onFailure: UpdateChkEmail: " + error.getLocalizedMessage());
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }

    public void updateCheckoutAddress(ID checkoutId, Storefront.MailingAddress address, final BaseCallback callback) {
        // Sets the shipping address on the given checkout. All response handling runs under mLock,
        // including the callback and notifyObservers, so any code they run holds the lock too.
        // Reentrancy still lets that code call getCheckout on the same thread.
        new GraphClientManager().updateCheckoutAddress(checkoutId, address, new GraphMutationCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                synchronized (mLock) {
                    if (response.getHasErrors()) {
                        callback.onFailure(response.getErrors().get(0).message());
                        NLogger.e("onResponse: UpdateChkAdd: " + response.getErrors().get(0).message());
                    } else if (response.getData() == null) {
                        callback.onFailure("Null body");
                    } else {
                        Storefront.CheckoutShippingAddressUpdatePayload checkoutShippingAddressUpdatePayload = response.getData()
                                .getCheckoutShippingAddressUpdate();

                        if (checkoutShippingAddressUpdatePayload.getUserErrors().size() != 0) {
                            callback.onFailure(checkoutShippingAddressUpdatePayload.getUserErrors().get(0).getMessage());
                            NLogger.e("onResponse: UpdateChkAdd: " + checkoutShippingAddressUpdatePayload.getUserErrors().get(0).getMessage());
                        } else {
                            Storefront.Checkout checkout = checkoutShippingAddressUpdatePayload.getCheckout();
                            if (checkout == null) {
                                callback.onFailure("Null checkout");
                            } else if (checkout.getShippingAddress() == null) {
                                callback.onFailure("Null address");
                            } else {
                                // The stored checkout is replaced only when the returned checkout
                                // has a shipping address.
                                mCheckout = checkout;
                                callback.onResponse(200);
                                notifyObservers();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }

    public void applyDiscountCode(String checkoutId, String discountCode, final CheckOutCallback callback) {
        // Applies a discount code to the checkout with this string id. Every kind of failure
        // reaches onFailure without a message and is only logged here. On success the returned
        // checkout is handed to the caller but not stored in mCheckout, so getCheckout keeps
        // returning the earlier object.
        new GraphClientManager().applyDiscountCode(checkoutId, discountCode, new GraphMutationCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                if (response.getHasErrors()) {
                    callback.onFailure();
                    NLogger.e("onResponse: UpdateChkAdd: " + response.getErrors().get(0).message());
                } else {
                    Storefront.Mutation data = response.getData();
                    if (data == null) {
                        callback.onFailure();
                    } else {
                        Storefront.CheckoutDiscountCodeApplyV2Payload discountCodeApplyV2Payload = data.getCheckoutDiscountCodeApplyV2();

                        List<Storefront.CheckoutUserError> checkoutUserErrors = discountCodeApplyV2Payload.getCheckoutUserErrors();

                        if (ObjectUtil.isNotEmpty(checkoutUserErrors)) {
                            NLogger.e("onResponse: applyDiscountCode: " + checkoutUserErrors.get(0).getMessage());
                            callback.onFailure();
                            return;
                        }

                        callback.onResponse(discountCodeApplyV2Payload.getCheckout());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                callback.onFailure();
            }
        });
    }

    public void updateBillingAddress(Storefront.MailingAddress address, BaseCallback callback) {
        // Stores the billing address with no request. It then calls back synchronously with 200
        // and notifies observers, all while holding mLock.
        synchronized (mLock) {
            mBillingAddress = address;
            callback.onResponse(200);
            notifyObservers();
        }
    }

    public Storefront.MailingAddress getBillingAddress() {
        synchronized (mLock) {
            return mBillingAddress;
        }
    }


    public void placeOrder(String creditCardVaultURL, final BaseCallback callback) {
        // Completes a checkout with a card payment, passing the vault URL as the payment data and
        // CARD_PAYMENT as the type. Unlike the Google Pay flow, success leaves mCheckout, the
        // billing address and the cart unchanged. resetCheckout is what clears them.
        new GraphClientManager().placeOrder(creditCardVaultURL, PaymentType.CARD_PAYMENT, new GraphMutationCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.Mutation> response) {
                if (response.getHasErrors()) {
                    callback.onFailure(response.getErrors().get(0).message());
                    NLogger.e("onResponse: Order: " + response.getErrors().get(0).message());
                } else {
                    Storefront.Mutation body = response.getData();
                    // The payload is null whenever the body is, and the body check below then
                    // reports Data is null.
                    Storefront.CheckoutCompleteWithCreditCardPayload checkoutCompleteWithCreditCardPayload = body != null ? body.getCheckoutCompleteWithCreditCard() : null;

                    if (body == null) {
                        callback.onFailure("Data is null");
                    } else {
                        if (checkoutCompleteWithCreditCardPayload.getUserErrors().size() != 0) {
                            NLogger.e("onResponse: Order: " + checkoutCompleteWithCreditCardPayload.getUserErrors().get(0).getMessage());
                            callback.onFailure(checkoutCompleteWithCreditCardPayload.getUserErrors().get(0).getMessage());
                        } else {
                            Storefront.Payment payment = checkoutCompleteWithCreditCardPayload.getPayment();
                            // A non-null payment error message fails the order even though the
                            // mutation reported no user errors.
                            if (payment.getErrorMessage() != null) {
                                callback.onFailure(payment.getErrorMessage());
                                NLogger.e("onResponse: Order: " + payment.getErrorMessage());
                            } else {
                                callback.onResponse(200);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }

    public void collections(String cursor, final BaseCallback callback) {
        // Loads one page of collections after the cursor. Each collection is added to the helper's
        // sorted list, tagged with whether more pages follow, and to its collection map. Each
        // collection also gets a product list filled from its preview products, and every preview
        // product is indexed by its own id. Earlier pages are not removed here, so successive
        // cursors build up the caches.
        new GraphClientManager().getCollections(cursor, new GraphQueryCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                if (!response.getHasErrors()) {
                    Storefront.CollectionConnection collectionConnection = response.getData().getCollections();

                    NLogger.d("카탈로그 loading - 새로 가져온다.");
                    for (Storefront.CollectionEdge edge : collectionConnection.getEdges()) {
                        CollectionModel collectionModel = new CollectionModel(edge);
                        DataManagerHelper.getInstance().addCollectionModelIntoSortedCollections(collectionModel, collectionConnection.getPageInfo().getHasNextPage());
                        DataManagerHelper.getInstance().addCollectionModelIntoCollections(collectionModel);

                        // The product list must exist before the get on the next lines adds
                        // products to it.
                        DataManagerHelper.getInstance().createProductsListForCollectionId(collectionModel.getID().toString());
                        for (ProductModel product : collectionModel.getPreviewProducts()) {
                            DataManagerHelper.getInstance().getProductsByCollectionID(collectionModel.getID().toString()).add(product);
                            DataManagerHelper.getInstance().createProductsListByProductId(product.getID().toString(), product);
                        }
                    }

                    callback.onResponse(200);
                } else {
                    callback.onFailure(response.getErrors().get(0).message());
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }

    public void products(String collectionID, String cursor, boolean isLoadMore, final BaseCallback callback) {
        // For a first page of a collection already in the collection map, no request is made and
        // 200 is reported at once. This relies on the preview products cached by collections or
        // load_collections. Otherwise one page is fetched, and a null node also reports 200 with
        // nothing changed.
        if (!isLoadMore && DataManagerHelper.getInstance().getCollections().containsKey(collectionID)) {
            callback.onResponse(200);
        } else {
            new GraphClientManager().getProducts(new ID(collectionID), cursor, new GraphQueryCallBack() {
                @Override
                public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                    if (!response.getHasErrors()) {
                        Storefront.Collection collection = (Storefront.Collection) response.getData().getNode();

                        if (ObjectUtil.isNull(collection)) {
                            callback.onResponse(200);
                            return;
                        }

                        Storefront.ProductConnection products = collection.getProducts();

                        // A first page replaces the collection's list. An existing list is cleared
                        // whichever branch the size check takes, and a missing list is created.
                        // Only pages loaded with isLoadMore are also indexed by product id.
                        if (!isLoadMore) {
                            if (DataManagerHelper.getInstance().getProductsByCollectionID(collectionID) != null
                                    && DataManagerHelper.getInstance().getProductsByCollectionID(collectionID).size() == products.getEdges().size()) {
                                DataManagerHelper.getInstance().getProductsByCollectionID(collectionID).clear();
                            } else {
                                if (DataManagerHelper.getInstance().getProductsByCollectionID(collectionID) != null) {
                                    DataManagerHelper.getInstance().getProductsByCollectionID(collectionID).clear();
                                } else {
                                    DataManagerHelper.getInstance().createProductsListForCollectionId(collectionID);
                                }
                            }

                            for (Storefront.ProductEdge edge : products.getEdges()) {
                                DataManagerHelper.getInstance().getProductsByCollectionID(collectionID).add(new ProductModel(edge, collectionID, products.getPageInfo().getHasNextPage()));
                            }
                        } else {
                            // Later pages append to the collection's list and index each product
                            // by id. Each of the two stores gets its own ProductModel built from
                            // the same edge, and every model carries this page's hasNextPage flag.
                            for (Storefront.ProductEdge edge : products.getEdges()) {
                                DataManagerHelper.getInstance().createProductsListByProductId(edge.getNode().getId().toString(), new ProductModel(edge, collectionID, products.getPageInfo().getHasNextPage()));
                                DataManagerHelper.getInstance().getProductsByCollectionID(collectionID).add(new ProductModel(edge, collectionID, products.getPageInfo().getHasNextPage()));
                            }
                        }
                    } else {
                        callback.onFailure(response.getErrors().get(0).message());
                        return;
                    }

                    // Reached after either branch. Response errors have already returned above
                    // with the first message.
                    callback.onResponse(200);
                }

                @Override
                public void onFailure(@NonNull GraphError error) {
                    callback.onFailure(error.getLocalizedMessage());
                }
            });
        }
    }

    public void productsWithSort(CommonUtils.CoollectionSortType sortingWay, String collectionID, String cursor, boolean isLoadMore, final OnQueryProductsListener listener) {
        // Follows the same caching rules as products, but the page is fetched with the given sort
        // and its products are also returned to the listener. A cache hit or a null collection
        // node reports onResponse with a null list, not an empty one, so listeners must accept
        // null.
        if (!isLoadMore && DataManagerHelper.getInstance().getCollections().containsKey(collectionID)) {
            listener.onResponse(200, null);
        } else {
            new GraphClientManager().getProductsWithSort(sortingWay, new ID(collectionID), cursor, new GraphQueryCallBack() {
                @Override
                public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                    // Built alongside the cache: the listener gets its own ProductModel objects
                    // for this page only, separate from those stored in the helper.
                    ArrayList<ProductModel> products = new ArrayList<>();
                    if (!response.getHasErrors()) {
                        Storefront.Collection collection = (Storefront.Collection) response.getData().getNode();

                        if (ObjectUtil.isNull(collection)) {
                            listener.onResponse(200, null);
                            return;
                        }

                        Storefront.ProductConnection rawProducts = collection.getProducts();

                        if (!isLoadMore) {
                            if (DataManagerHelper.getInstance().getProductsByCollectionID(collectionID) != null
                                    && DataManagerHelper.getInstance().getProductsByCollectionID(collectionID).size() == rawProducts.getEdges().size()) {
                            } else {
                                if (DataManagerHelper.getInstance().getProductsByCollectionID(collectionID) != null) {
                                    DataManagerHelper.getInstance().getProductsByCollectionID(collectionID).clear();
                                } else {
                                    DataManagerHelper.getInstance().createProductsListForCollectionId(collectionID);
                                }
                            }

                            for (Storefront.ProductEdge edge : rawProducts.getEdges()) {
                                DataManagerHelper.getInstance().getProductsByCollectionID(collectionID).add(new ProductModel(edge, collectionID, rawProducts.getPageInfo().getHasNextPage()));
                                products.add(new ProductModel(edge, collectionID, rawProducts.getPageInfo().getHasNextPage()));
                            }
                        } else {
                            for (Storefront.ProductEdge edge : rawProducts.getEdges()) {
                                DataManagerHelper.getInstance().createProductsListByProductId(edge.getNode().getId().toString(), new ProductModel(edge, collectionID, rawProducts.getPageInfo().getHasNextPage()));
                                DataManagerHelper.getInstance().getProductsByCollectionID(collectionID).add(new ProductModel(edge, collectionID, rawProducts.getPageInfo().getHasNextPage()));
                                products.add(new ProductModel(edge, collectionID, rawProducts.getPageInfo().getHasNextPage()));
                            }
                        }
                    } else {
                        // Only the first GraphQL error message reaches the listener, and the cache
                        // is left as it was.
                        listener.onFailure(response.getErrors().get(0).message());
                        return;
                    }

                    listener.onResponse(200, products);
                }

                @Override
                public void onFailure(@NonNull GraphError error) {
                    listener.onFailure(error.getLocalizedMessage());
                }
            });
        }
    }

    // Catelog part
    public ArrayList<CollectionModel> getCollectionsBySearchCriteria(String term) {
        // Filters the cached collections by product title. A product matches when its lowercased
        // title contains the lowercased term, so Shirt matches T-shirt. Collections with no match
        // are left out, and each kept collection is copied through buildCollection with only its
        // matching products. No request is made, so only products already cached can be found.
        ArrayList<CollectionModel> collectionModelArrayList = new ArrayList<>();

        for (CollectionModel tempCollectionModel : getCollections()) {
            ArrayList<ProductModel> productModels = getProducts(tempCollectionModel.getID());
            ArrayList<ProductModel> filteredProductModels = new ArrayList<>();
            for (ProductModel tempProductModel : productModels) {
                if (tempProductModel.getTitle().toLowerCase().contains(term.toLowerCase()))
                    filteredProductModels.add(tempProductModel);
            }

            if (filteredProductModels.size() != 0)
                collectionModelArrayList.add(CollectionModel.buildCollection(tempCollectionModel, filteredProductModels));
        }
        return collectionModelArrayList;
    }

    // Shop Information
    public String getShopName() {
        // The shop getters read the record stored by requestShop and need it to have been loaded
        // first.
        return DataManagerHelper.getInstance().getShop().getName();
    }

    public String getShopDescription() {
        return DataManagerHelper.getInstance().getShop().getDescription();
    }

    public String getShopCurrency() {
        return DataManagerHelper.getInstance().getShop().getCurrencyCode().toString();
    }

    public String getShopCountryCode() {
        return DataManagerHelper.getInstance().getShop().getCountryCode().toString();
    }

    public String getShopCurrencySymbol() {
        // A custom symbol from the helper takes priority. Otherwise the Java Currency for the
        // shop's code is used, and Currency.getInstance throws IllegalArgumentException for a code
        // Java does not know. The symbol depends on the default locale. Where that locale has no
        // symbol for Singapore dollars, getSymbol returns the code SGD, and $ is shown instead.
        if (DataManagerHelper.getInstance().isSupportCustomCurrencySymbol()) {
            return DataManagerHelper.getInstance().getCusomCurrencySymbol();
        }

        Currency currency = Currency.getInstance(getShopCurrency());
        if (currency.getSymbol().equals("SGD")) {
            return "$";
        }
        return currency.getSymbol();
    }

    public String getShopPrivacyUrl() {
        return DataManagerHelper.getInstance().getShop().getPrivacyPolicyUrl();
    }

    public String getShopTermsUrl() {
        return DataManagerHelper.getInstance().getShop().getTermsOfServiceUrl();
    }

    public ArrayList<CollectionModel> getCollections() {
        // Returns a new list of the map's values, so adding or removing entries in it does not
        // touch the map. The models inside are the same objects the helper holds.
        return new ArrayList<>(DataManagerHelper.getInstance().getCollections().values());
    }

    public ArrayList<CollectionModel> getSortedCollections() {
        // Unlike getCollections, this returns the helper's own list rather than a copy of it.
        return DataManagerHelper.getInstance().getSortedCollections();
    }

    public CollectionModel getCollectionByID(String collectionID) {
        return DataManagerHelper.getInstance().getCollections().get(collectionID);
    }

    public ArrayList<ProductModel> getProducts(ID collectionID) {
        return DataManagerHelper.getInstance().getProductsByCollectionID(collectionID.toString());
    }

    public ProductModel getProductByID(String productID) {
        return DataManagerHelper.getInstance().getProductByID(productID);
    }

    // **
    // notification
    // **
    public void loadNotificationHistory(String shopUrl, final FirebaseCallBack callBack) {
        // Reads the shop's push history under shopUrl/push/history. It keeps only sent and valid
        // notifications whose time lies between recentDays before now and now, newest first.
        CollectionReference col =  db.collection(shopUrl).document("push").collection("history");

        int recentDays = SettingIntegrationManager.newInstance().getNotificationRecentDays();

        Date now = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);
        // Example: with 7 recent days, a call at noon keeps notifications from noon seven days
        // earlier up to this moment. With 0, only notifications stamped at or before now on the
        // same instant's day range count, which means from now back to now.
        cal.add(Calendar.DATE, -recentDays);
        Date recentDaysAgo = cal.getTime();

        // Firestore needs the first orderBy to be on the field that carries the range filters,
        // which is time here.
        Query query = col.orderBy("time", Query.Direction.DESCENDING)
                .whereEqualTo("sent", true)
                .whereEqualTo("valid", true)
                .whereLessThanOrEqualTo("time", now)
                .whereGreaterThanOrEqualTo("time", recentDaysAgo);

        query.get().addOnCompleteListener(task -> {
            // On success the notification manager's data is replaced with the result and 200 is
            // reported. A failed task or a null result reports the fixed string error.
            if (task.isSuccessful() && task.getResult() != null) {
                QuerySnapshot snapshot = task.getResult();

                List<Notification> notifications = snapshot.toObjects(Notification.class);

                NotificationManager.newInstance().setData(notifications);

                callBack.onFirebaseResponse(200);
            } else {
                callBack.onFirebaseFailure("error");
            }
        });
    }

    // **
    // shopify settings
    // **

    public void read_shopify_setting(String shopUrl) {
        // Attaches a live listener to the shop's settings document, so every later change is
        // applied again. The registration returned by addSnapshotListener is not kept.
        DocumentReference docRef =  db.collection(shopUrl).document("settings");
        docRef.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot snapshot, @Nullable FirebaseFirestoreException e) {
                if (e != null) {
                    NLogger.e("setting: Listen failed.\n", e);
                    return;
                }

                if (snapshot != null && snapshot.exists()) {
                    NLogger.d("setting: Current data: " + snapshot.getData());

                    // A missing user_account is passed on as null, while a missing menu_editable
                    // is stored as false. The whole snapshot also goes to the setting and
                    // integration managers, which read their own fields from it.
                    String userAccountSetting = snapshot.getString("user_account");
                    Boolean isMenuEditableSetting = snapshot.getBoolean("menu_editable");
                    if (isMenuEditableSetting == null) {
                        isMenuEditableSetting = false;
                    }

                    DataManagerHelper instance = DataManagerHelper.getInstance();
                    instance.setUserAccountSetting(userAccountSetting);
                    instance.setMenuEditableSetting(isMenuEditableSetting);

                    SettingManager.newInstance().setData(snapshot);

                    SettingIntegrationManager.newInstance().setData(snapshot);
                } else {
                    // A missing document only logs a warning. Settings stored earlier stay as they
                    // were.
                    NLogger.w("setting: Current data: null");
                }
            }
        });
    }



    public void read_ux_block_setting_as_multi_page(String shopUrl, final FirebaseCallBack callBack) {
        // Loads every UX block of every page from shopUrl/ux/blocks in order, from the cache or
        // the server, then fills the current block list for page 0. The all-page list is cleared
        // before the request, so it is empty until the response arrives and stays empty after a
        // failure. On success the page loader reports to the callback, and on failure the callback
        // gets Error.
        long requestStartTime = System.currentTimeMillis();

        Source source = Source.SERVER;

        DataManagerHelper helper = DataManagerHelper.getInstance();
        // Reads come from the local cache only when the helper supports cache mode and says no
        // server call is needed. Otherwise they come from the server.
        if (helper.supportFirebaseCacheMode() && helper.needFireStoreServerCall() == false) {
            NLogger.w("[모드] Firebase가 캐시에서 데이터를 가져온다");
            source = Source.CACHE;
        } else {
            NLogger.w("[모드] Firebase가 서버에서 데이터를 가져온다");
        }

        helper.clearBlockInAllPage();

        db.collection(shopUrl).document("ux").collection("blocks").orderBy("order").get(source)
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            long responseTime = System.currentTimeMillis();
                            long diffTime = responseTime - requestStartTime;
                            boolean supportLightMode = DataManagerHelper.getInstance().supportLightCollectionMode();
                            NLogger.w(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Firebase api Time: " + diffTime);

                            DataManagerHelper helper = DataManagerHelper.getInstance();
                            // The response time is stored in the helper before any document is
                            // parsed.
                            helper.setLastFirebaseCallTime(responseTime);

                            for (QueryDocumentSnapshot document : task.getResult()) {
                                BasicBlock basicBlock = new BasicBlock(document.getData());
                                // Every document contributes page title info, including one whose
                                // type matches none of the branches below and so adds no block.
                                helper.addPageTitleInfo(basicBlock);

                                // Each known type is rebuilt as its own subclass from the same
                                // data. The page loaders rely on this when they cast blocks back
                                // by mType.
                                if (basicBlock.mType.equals("collection")) {
                                    CollectionBlock block = new CollectionBlock(document.getData());
                                    helper.addBlockInAllPage(block);
                                } else if (basicBlock.mType.equals("custom_banner")) {
                                    CustomBannerBlock block = new CustomBannerBlock(document.getData());
                                    helper.addBlockInAllPage(block);
                                } else if (basicBlock.mType.equals("promocode")) {
                                    PromoCodeBlock block = new PromoCodeBlock(document.getData());
                                    helper.addBlockInAllPage(block);
                                } else if (basicBlock.mType.equals("collection_banner")) {
                                    CollectionBannerBlock block = new CollectionBannerBlock(document.getData());
                                    helper.addBlockInAllPage(block);
                                } else if (basicBlock.mType.equals("collection_list")) {
                                    CollectionListBlock block = new CollectionListBlock(document.getData());
                                    helper.addBlockInAllPage(block);
                                } else if (basicBlock.mType.equals("product")) {
                                    ProductBlock block = new ProductBlock(document.getData());
                                    helper.addBlockInAllPage(block);
                                } else if (basicBlock.mType.equals("countdown")) {
                                    CountDownBannerBlock block = new CountDownBannerBlock(document.getData());
                                    helper.addBlockInAllPage(block);
                                } else if (basicBlock.mType.equals("slideshow")) {
                                    SlideShowBlock block = new SlideShowBlock(document.getData());
                                    helper.addBlockInAllPage(block);
                                }
                            }

                            // Page 0 is loaded through the light or the full loader, according to
                            // the helper's current light collection mode. The two loaders route
                            // collection ids into different sets.
                            if (helper.supportLightCollectionMode()) {
                                loadUXBlockDataOnThisPageAsLight(0, callBack);
                            } else {
                                loadUXBlockDataOnThisPage(0, callBack);
                            }
                        } else {
                            callBack.onFirebaseFailure("Error");
                            NLogger.e("Error getting documents: ", task.getException());
                        }
                    }
                });
    }

    public void read_ux_block_setting(String shopUrl, final FirebaseCallBack callBack) {
        // Single-list loader reading shopUrl/ux/block. Blocks go straight into the current block
        // list and their referenced ids into the helper's sets, with no split into pages. The
        // current list is cleared before the request, and the callback may be null here.
        DataManagerHelper helper = DataManagerHelper.getInstance();
        helper.clearBlock();

        db.collection(shopUrl).document("ux").collection("block").orderBy("order").get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            DataManagerHelper helper = DataManagerHelper.getInstance();

                            for (QueryDocumentSnapshot document : task.getResult()) {
                                BasicBlock basicBlock = new BasicBlock(document.getData());

                                // Routing of referenced ids in this loader. Collection, custom
                                // banner and slideshow actions go into the unique collection set.
                                // Collection banners, collection lists and countdowns go into the
                                // collection-list set. Product ids go into the product set, and
                                // promo codes add none. An action id counts only when the action
                                // is view_collection and its value is non-empty.
                                if (basicBlock.mType.equals("collection")) {
                                    CollectionBlock block = new CollectionBlock(document.getData());
                                    helper.addBlock(block);
                                    // update help info
                                    helper.addCollectionIdAsUnique(block.getId());
                                } else if (basicBlock.mType.equals("custom_banner")) {
                                    CustomBannerBlock block = new CustomBannerBlock(document.getData());
                                    helper.addBlock(block);
                                    // update help info
                                    if (block.getActionType().equals("view_collection") && ObjectUtil.isNotEmpty(block.getActionValue())) {
                                        helper.addCollectionIdAsUnique(block.getActionValue());
                                    }
                                } else if (basicBlock.mType.equals("promocode")) {
                                    PromoCodeBlock block = new PromoCodeBlock(document.getData());
                                    helper.addBlock(block);
                                } else if (basicBlock.mType.equals("collection_banner")) {
                                    CollectionBannerBlock block = new CollectionBannerBlock(document.getData());
                                    helper.addBlock(block);
                                    // update help info
                                    helper.addCollectionIdsAsUniqueInCollectionListAsArray(block.getCollectionIds());
                                } else if (basicBlock.mType.equals("collection_list")) {
                                    CollectionListBlock block = new CollectionListBlock(document.getData());
                                    helper.addBlock(block);
                                    // update help info
                                    helper.addCollectionIdsAsUniqueInCollectionListAsArray(block.getCollectionIds());
                                } else if (basicBlock.mType.equals("product")) {
                                    ProductBlock block = new ProductBlock(document.getData());
                                    helper.addBlock(block);
                                    // update help info
                                    helper.addProductIdAsUnique(block.getProductId());
                                } else if (basicBlock.mType.equals("countdown")) {
                                    CountDownBannerBlock block = new CountDownBannerBlock(document.getData());
                                    helper.addBlock(block);
                                    // update help info
                                    if (block.getActionType().equals("view_collection") && ObjectUtil.isNotEmpty(block.getActionValue())) {
                                        helper.addCollectionIdAsUniqueInCollectionList(block.getActionValue());
                                    }
                                } else if (basicBlock.mType.equals("slideshow")) {
                                    SlideShowBlock block = new SlideShowBlock(document.getData());
                                    helper.addBlock(block);
                                    // update help info
                                    for (int i = 0; i < block.getSlideShowCount(); i++) {
                                        if (block.getActionType(i).equals("view_collection") && ObjectUtil.isNotEmpty(block.getActionValue(i))) {
                                            helper.addCollectionIdAsUnique(block.getActionValue(i));
                                        }
                                    }
                                }
                            }

                            if (callBack != null) {
                                callBack.onFirebaseResponse(200);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onFirebaseFailure("Error");
                            }
                            NLogger.e("Error getting documents: ", task.getException());
                        }
                    }
                });
    }

    public void loadUXBlockDataOnThisPageAsLight(int currentPageIndex, FirebaseCallBack callBack) {
        // Rebuilds the current block list from the blocks of one page, kept in the order of the
        // all-page list. It first clears the unique id sets and the collection-list set. A page
        // with no blocks leaves an empty list and still reports 200.
        DataManagerHelper helper = DataManagerHelper.getInstance();
        helper.clearBlock();

        helper.clearUniqueCollectionAndProductIds();
        helper.clearUniqueCollectionsInCollectionList();

        ArrayList<BasicBlock> tempBlocks = new ArrayList<>();

        ArrayList<BasicBlock> blocks = helper.getBlocksInAllPage();

        for (BasicBlock block : blocks) {
            // Blocks are selected by sectionIndex. Example: with page index 1, only blocks whose
            // sectionIndex is 1 are copied, and all others stay in the all-page list untouched.
            if (block.sectionIndex == currentPageIndex) {
                tempBlocks.add(block);
            }
        }

        // In this light loader, collection blocks and slideshow actions feed the unique collection
        // set. Custom banner and countdown actions, and the ids of collection banners and
        // collection lists, feed the collection-list set.
        for (BasicBlock basicBlock : tempBlocks) {
            if (basicBlock.mType.equals("collection")) {
                // The cast relies on the all-page list holding the subclass that matches mType,
                // which read_ux_block_setting_as_multi_page builds.
                CollectionBlock block = (CollectionBlock) basicBlock;
                helper.addBlock(basicBlock);
                // update help info
                helper.addCollectionIdAsUnique(block.getId());
            } else if (basicBlock.mType.equals("custom_banner")) {
                CustomBannerBlock block = (CustomBannerBlock) basicBlock;
                helper.addBlock(block);
                // update help info
                if (block.getActionType().equals("view_collection") && ObjectUtil.isNotEmpty(block.getActionValue())) {
                    helper.addCollectionIdAsUniqueInCollectionList(block.getActionValue());
                }
            } else if (basicBlock.mType.equals("promocode")) {
                PromoCodeBlock block = (PromoCodeBlock)  basicBlock;
                helper.addBlock(block);
            } else if (basicBlock.mType.equals("collection_banner")) {
                CollectionBannerBlock block = (CollectionBannerBlock) basicBlock;
                helper.addBlock(block);
                // update help info
                helper.addCollectionIdsAsUniqueInCollectionListAsArray(block.getCollectionIds());
            } else if (basicBlock.mType.equals("collection_list")) {
                CollectionListBlock block = (CollectionListBlock) basicBlock;
                helper.addBlock(block);
                // update help info
                helper.addCollectionIdsAsUniqueInCollectionListAsArray(block.getCollectionIds());
            } else if (basicBlock.mType.equals("product")) {
                ProductBlock block = (ProductBlock) basicBlock;
                helper.addBlock(block);
                // update help info
                helper.addProductIdAsUnique(block.getProductId());
            } else if (basicBlock.mType.equals("countdown")) {
                CountDownBannerBlock block = (CountDownBannerBlock) basicBlock;
                helper.addBlock(block);
                // update help info
                if (block.getActionType().equals("view_collection") && ObjectUtil.isNotEmpty(block.getActionValue())) {
                    helper.addCollectionIdAsUniqueInCollectionList(block.getActionValue());
                }
            } else if (basicBlock.mType.equals("slideshow")) {
                SlideShowBlock block = (SlideShowBlock) basicBlock;
                helper.addBlock(block);
                // update help info
                for (int i = 0; i < block.getSlideShowCount(); i++) {
                    if (block.getActionType(i).equals("view_collection") && ObjectUtil.isNotEmpty(block.getActionValue(i))) {
                        helper.addCollectionIdAsUnique(block.getActionValue(i));
                    }
                }
            }
        }

        // Reported synchronously, before this method returns, so callBack must not be null.
        callBack.onFirebaseResponse(200);
    }

    public void loadUXBlockDataOnThisPage(int currentPageIndex, FirebaseCallBack callBack) {
        // Selects blocks the same way as the light loader, but clears only the unique collection
        // and product sets. The collection-list set keeps whatever earlier calls put there.
        DataManagerHelper helper = DataManagerHelper.getInstance();
        helper.clearBlock();

        helper.clearUniqueCollectionAndProductIds();

        ArrayList<BasicBlock> tempBlocks = new ArrayList<>();

        ArrayList<BasicBlock> blocks = helper.getBlocksInAllPage();

        for (BasicBlock block : blocks) {
            if (block.sectionIndex == currentPageIndex) {
                tempBlocks.add(block);
            }
        }

        // In this full loader, every collection reference goes into the unique collection set,
        // including collection banners and collection lists. The exception is slideshow actions,
        // which go into the collection-list set.
        for (BasicBlock basicBlock : tempBlocks) {
            if (basicBlock.mType.equals("collection")) {
                CollectionBlock block = (CollectionBlock) basicBlock;
                helper.addBlock(basicBlock);
                // update help info
                helper.addCollectionIdAsUnique(block.getId());
            } else if (basicBlock.mType.equals("custom_banner")) {
                CustomBannerBlock block = (CustomBannerBlock) basicBlock;
                helper.addBlock(block);
                // update help info
                if (block.getActionType().equals("view_collection") && ObjectUtil.isNotEmpty(block.getActionValue())) {
                    helper.addCollectionIdAsUnique(block.getActionValue());
                }
            } else if (basicBlock.mType.equals("promocode")) {
                PromoCodeBlock block = (PromoCodeBlock)  basicBlock;
                helper.addBlock(block);
            } else if (basicBlock.mType.equals("collection_banner")) {
                CollectionBannerBlock block = (CollectionBannerBlock) basicBlock;
                helper.addBlock(block);
                // update help info
                helper.addCollectionIdsAsUnique(block.getCollectionIds());
            } else if (basicBlock.mType.equals("collection_list")) {
                CollectionListBlock block = (CollectionListBlock) basicBlock;
                helper.addBlock(block);
                // update help info
                helper.addCollectionIdsAsUnique(block.getCollectionIds());
            } else if (basicBlock.mType.equals("product")) {
                ProductBlock block = (ProductBlock) basicBlock;
                helper.addBlock(block);
                // update help info
                helper.addProductIdAsUnique(block.getProductId());
            } else if (basicBlock.mType.equals("countdown")) {
                CountDownBannerBlock block = (CountDownBannerBlock) basicBlock;
                helper.addBlock(block);
                // update help info
                if (block.getActionType().equals("view_collection") && ObjectUtil.isNotEmpty(block.getActionValue())) {
                    helper.addCollectionIdAsUnique(block.getActionValue());
                }
            } else if (basicBlock.mType.equals("slideshow")) {
                SlideShowBlock block = (SlideShowBlock) basicBlock;
                helper.addBlock(block);
                // update help info
                for (int i = 0; i < block.getSlideShowCount(); i++) {
                    if (block.getActionType(i).equals("view_collection") && ObjectUtil.isNotEmpty(block.getActionValue(i))) {
                        helper.addCollectionIdAsUniqueInCollectionList(block.getActionValue(i));
                    }
                }
            }
        }

        callBack.onFirebaseResponse(200);
    }

    public void read_ux_menuv2_setting(String shopUrl, final MenuFirebaseCallBack callBack) {
        // Live listener on the visible menu_v2 entries, ordered by order. Each event builds a
        // fresh list and passes it to the callback, which may be null.
        NLogger.d("[STEP] 메뉴 리스너 생성");
        db.collection(shopUrl).document("ux").collection("menu_v2").whereEqualTo("visible", true).orderBy("order").addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot snapshot,
                                @Nullable FirebaseFirestoreException e) {
                if (e != null) {
                    NLogger.e("design listen failed.", e);
                    return;
                }

                ArrayList<MenuItemModel> menuItems = new ArrayList<>();
                ArrayList<DocumentSnapshot> addedDocuments = new ArrayList<>();

                // A null snapshot still calls back, with an empty list.
                if (snapshot == null) {
                    if (callBack != null) {
                        callBack.onFirebaseMenuLoadResponse(menuItems);
                    }
                    return;
                }

                // only newly added menu documents are taken
                for (DocumentChange change : snapshot.getDocumentChanges()) {
                    if (change.getType() == DocumentChange.Type.ADDED) {
                        addedDocuments.add(change.getDocument());
                    }
                }

                for (DocumentSnapshot document : addedDocuments) {
                    MenuItemModel menuItem = new MenuItemModel(document.getData());
                    // account and order menus are hidden when accounts can't be created
                    if (!DataManagerHelper.getInstance().canCreateAccount()
                            && (menuItem.type.toLowerCase().equals("account") || menuItem.type.toLowerCase().equals("order"))) {
                        continue;
                    }
                    menuItems.add(menuItem);
                }

                NLogger.d("[STEP] 변화가 있어 뿌려질 ROW 개수: " + menuItems.size());
                if (callBack != null) {
                    callBack.onFirebaseMenuLoadResponse(menuItems);
                }
            }
        });
    }

    public void read_ux_block_setting_as_sanpshot(String shopUrl, final FirebaseCallBack callBack) {
        // Live version of the single-list loader. Every event clears the current block list,
        // rebuilds it from the full snapshot and reports 200. Only collections, collection banners
        // and collection lists add collection ids, all to the unique set, and product blocks add
        // product ids. Custom banners and promo codes add blocks only, and other types are
        // skipped.
        db.collection(shopUrl).document("ux").collection("block").orderBy("order").addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot snapshot,
                                @Nullable FirebaseFirestoreException e) {
                if (e != null) {
                    NLogger.e("design listen failed.\n", e);
                    return;
                }

                // Firestore delivers a non-null snapshot whenever the error is null, so the loop
                // below can use it directly.
                DataManagerHelper.getInstance().clearBlock();
                for (QueryDocumentSnapshot document : snapshot) {
                    BasicBlock basicBlock = new BasicBlock(document.getData());

                    if (basicBlock.mType.equals("collection")) {
                        CollectionBlock block = new CollectionBlock(document.getData());
                        DataManagerHelper.getInstance().addBlock(block);
                        // update help info
                        DataManagerHelper.getInstance().addCollectionIdAsUnique(block.getId());
                    } else if (basicBlock.mType.equals("custom_banner")) {
                        CustomBannerBlock block = new CustomBannerBlock(document.getData());
                        DataManagerHelper.getInstance().addBlock(block);
                    } else if (basicBlock.mType.equals("promocode")) {
                        PromoCodeBlock block = new PromoCodeBlock(document.getData());
                        DataManagerHelper.getInstance().addBlock(block);
                    } else if (basicBlock.mType.equals("collection_banner")) {
                        CollectionBannerBlock block = new CollectionBannerBlock(document.getData());
                        DataManagerHelper.getInstance().addBlock(block);
                        // update help info
                        DataManagerHelper.getInstance().addCollectionIdsAsUnique(block.getCollectionIds());
                    } else if (basicBlock.mType.equals("collection_list")) {
                        CollectionListBlock block = new CollectionListBlock(document.getData());
                        DataManagerHelper.getInstance().addBlock(block);
                        // update help info
                        DataManagerHelper.getInstance().addCollectionIdsAsUnique(block.getCollectionIds());
                    } else if (basicBlock.mType.equals("product")) {
                        ProductBlock block = new ProductBlock(document.getData());
                        DataManagerHelper.getInstance().addBlock(block);
                        // update help info
                        DataManagerHelper.getInstance().addProductIdAsUnique(block.getProductId());
                    }
                }
                callBack.onFirebaseResponse(200);
            }
        });
    }

    public void read_ux_design(String shopUrl) {
        // Live listener on the design documents, each matched by its document id. accent_color and
        // primary_color both go to setAppColor, told apart by the boolean. button_color sets the
        // button colour, cart_icon the icon name and brand_logo the logo URL, and other ids are
        // ignored. There is no callback, so results are visible only through the helper.
        db.collection(shopUrl).document("ux").collection("design").addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot snapshot,
                                @Nullable FirebaseFirestoreException e) {
                if (e != null) {
                    NLogger.e("design listen failed.", e);
                    return;
                }

                DataManagerHelper manager = DataManagerHelper.getInstance();

                // Every event walks all design documents present, so unchanged ones are applied
                // again along with the changed one.
                for (QueryDocumentSnapshot document : snapshot) {
                    if (document.getId().equals("accent_color")) {
                        manager.setAppColor(document.getString("color_value"), false);
                    }

                    if (document.getId().equals("button_color")) {
                        manager.setButtonColor(document.getString("color_value"));
                    }

                    if (document.getId().equals("primary_color")) {
                        manager.setAppColor(document.getString("color_value"), true);
                    }

                    if (document.getId().equals("cart_icon")) {
                        manager.setCartIconName(document.getString("icon_type"));
                        NLogger.d("design cart_icon " + document.getString("icon_type"));
                    }

                    if (document.getId().equals("brand_logo")) {
                        manager.setShopLogoUrl(document.getString("image_url"));
                    }
                }
            }
        });
    }

    // **
    // preview shop search
    // **

    public void find_preview_shop(String userUid, PreviewShopSearchCompleteListener listener) {

        // Finds the shop that a preview user points to, using two reads. user_list/userUid gives
        // shopify_url, and shopUrl/shopify gives sf_access_token. With a null listener nothing is
        // requested.
        if (ObjectUtil.isNull(listener)) {
            return;
        }

        db.collection("user_list").document(userUid)
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            // A missing user document or a failed first read reports false with
                            // two nulls.
                            if (document == null || !document.exists()) {
                                NLogger.i("No such document");
                                listener.PreviewShopSearchComplete(false, null, null);
                                return;
                            }

                            NLogger.d("DocumentSnapshot data: " + document.getData());

                            String shopUrl = document.getString("shopify_url");

                            // 다음 작업에 전달할 엘리먼트를 가진다.
                            DataManagerHelper.getInstance().setShopUrlForPreview(shopUrl);

                            // The URL is stored in the helper before the second read, so it stays
                            // stored even when no key is found.
                            db.collection(shopUrl).document("shopify")
                                    .get()
                                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                        @Override
                                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                            if (task.isSuccessful()) {
                                                DocumentSnapshot document = task.getResult();
                                                if (document == null || !document.exists()) {
                                                    NLogger.i("No such document");
                                                    listener.PreviewShopSearchComplete(false, null, null);
                                                    return;
                                                }
                                                NLogger.d("DocumentSnapshot data: " + document.getData());
                                                String shopKey = document.getString("sf_access_token");
                                                // 다음 작업에 전달할 엘리먼트를 가진다.
                                                DataManagerHelper.getInstance().setShopApiKeyForPreview(shopKey);
                                                // The key was stored in the helper before this
                                                // check, even when empty or null. A non-empty key
                                                // reports true with the URL and key. An empty key
                                                // reports false with the URL only.
                                                if (ObjectUtil.isNotEmpty(shopKey)) {
                                                    listener.PreviewShopSearchComplete(true, shopUrl, shopKey);
                                                } else {
                                                    listener.PreviewShopSearchComplete(false, shopUrl, null);
                                                }
                                            } else {
                                                NLogger.e("get failed with : ", task.getException());
                                                // A failed second read still passes the URL found by
                                                // the first read, with a null key.
                                                listener.PreviewShopSearchComplete(false, shopUrl, null);
                                            }
                                        }
                                    });
                        } else {
                            NLogger.e("get failed with : ", task.getException());
                            listener.PreviewShopSearchComplete(false, null, null);
                        }
                    }
                });

    }

    // **
    // ShopifyApi
    // **
    public void load_collections(Boolean needSync, List<ID> collectionIds, BaseMultiCallback callback) {
        // Fetches the listed collections in one nodes query. Each result that is a Collection,
        // which excludes null entries, becomes a SingleCollectionModel and is added to the
        // helper's collection map. It also gets a product list of its preview products, each
        // indexed by product id. The same models are gathered by id for bridging with the blocks
        // when needSync is set.
        long requestStartTime = System.currentTimeMillis();
        new GraphClientManager().getCollections(collectionIds, new GraphQueryCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                if (!response.getHasErrors()) {
                    long responseTime = System.currentTimeMillis();
                    long diffTime = responseTime - requestStartTime;
                    NLogger.w(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Firebase (collection) api Time: " + diffTime);
                    // 결과로부터 사용자가 원한 정보를 추출한다.
                    HashMap<String, SingleCollectionModel> collections = new HashMap<>();

                    // 응답에서 Nodes를 가져온다.
                    List<Storefront.Node> nodes = response.getData().getNodes();
                    DataManagerHelper helper = DataManagerHelper.getInstance();

                    // Nodes 에서 각각의 collection을 뽑아낸다.
                    for (Storefront.Node node: nodes) {
                        // node가 collection타입인지 확인
                        if (node instanceof Storefront.Collection) {
                            String collectionId = node.getId().toString();
                            NLogger.d("콜렉션 아이디: " + collectionId);
                            // 해당 콜렉션을 모델 타입으로 바꿔 맵에 저장한다.
                            SingleCollectionModel collectionModel = new SingleCollectionModel((Storefront.Collection) node);
                            collections.put(collectionId, collectionModel);

                            helper.addSingleCollectionModelIntoCollections(collectionModel);
                            // Makes sure the collection's product list exists before the get below
                            // adds preview products to it.
                            helper.createProductsListForCollectionId(collectionModel.getID().toString());
                            for (ProductModel product : collectionModel.getPreviewProducts()) {
                                helper.getProductsByCollectionID(collectionModel.getID().toString()).add(product);
                                helper.createProductsListByProductId(product.getID().toString(), product);
                            }
                        }
                    }

                    if (needSync) {
                        helper.bridgeCollectionInfosWithBlocks(collections, true);
                    }

                    // The second argument is false for collection loads and true in the product
                    // loaders.
                    callback.onMultiRequestResponse(200, false);
                } else {
                    callback.onMultiRequestFailure(response.getErrors().get(0).message());
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                callback.onMultiRequestFailure(error.getLocalizedMessage());
            }
        });
    }

    public void load_products(List<ID> collectionIds, boolean needSync, BaseMultiCallback callback) {
        // Sends the ids to getProducts as a nodes query and uses only Product results. Each one is
        // stored in the helper as a ProductModel under its id, and a SingleProductModel of it is
        // kept by id for bridging with blocks when needSync is set. Collections are not touched.
        long requestStartTime = System.currentTimeMillis();
        new GraphClientManager().getProducts(collectionIds, new GraphQueryCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                if (!response.getHasErrors()) {
                    long responseTime = System.currentTimeMillis();
                    long diffTime = responseTime - requestStartTime;
                    NLogger.w(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Firebase (product) api Time: " + diffTime);
                    // 결과로부터 사용자가 원한 정보를 추출한다.
                    HashMap<String, SingleProductModel> products = new HashMap<>();

                    // 응답에서 Nodes를 가져온다.
                    List<Storefront.Node> nodes = response.getData().getNodes();
                    DataManagerHelper helper = DataManagerHelper.getInstance();

                    for (Storefront.Node node: nodes) {
                        if (node instanceof Storefront.Product) {
                            String productId = node.getId().toString();
                            NLogger.i("콜렉션 아이디: " + productId);
                            SingleProductModel productModel = new SingleProductModel((Storefront.Product) node);
                            products.put(productId, productModel);
                            helper.createProductsListByProductId(node.getId().toString(), new ProductModel((Storefront.Product) node));
                        }
                    }

                    if (needSync) {
                        helper.bridgeProductInfosWithBlocks(products);
                    }
                    // 결과를 넘긴다.
                    callback.onMultiRequestResponse(200, true);
                } else {
                    callback.onMultiRequestFailure(response.getErrors().get(0).message());
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                callback.onMultiRequestFailure(error.getLocalizedMessage());
            }
        });
    }

    public void loadProduct (ID productId, BaseMultiCallback callback) {
        // Fetches one product with one of two queries, chosen by an integration setting checked
        // here. Both responses are handled the same way. A result that is not a Product, null
        // included, still reports 200 with nothing stored, and the callback may be null.
        if (SettingIntegrationManager.newInstance().isSupportKiwiSizeChart()) {
            new GraphClientManager().getProductForSizeChart(productId, new GraphQueryCallBack() {

                @Override
                public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                    boolean hasResponseErrors = response.getHasErrors();
                    NLogger.i("response has error: " + hasResponseErrors);

                    if (hasResponseErrors) {
                        if (callback != null) {
                            callback.onMultiRequestFailure(response.getErrors().get(0).message());
                        }
                    } else {
                        Storefront.Node node = response.getData().getNode();
                        // instanceof is false for a null node, so an unknown id skips the store
                        // and falls through to the success report.
                        if (node instanceof Storefront.Product)
                        {
                            String node_id = node.getId().toString();
                            NLogger.i("Product IDs - 콜렉션 아이디는? " + node_id);
                            DataManagerHelper.getInstance().createProductsListByProductId(node_id, new ProductModel((Storefront.Product) node));
                        }

                        if (callback != null) {
                            callback.onMultiRequestResponse(200, true);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull GraphError error) {
                    if (callback != null) {
                        callback.onMultiRequestFailure(error.getLocalizedMessage());
                    }
                }
            });
        } else {
            new GraphClientManager().getProduct(productId, new GraphQueryCallBack() {

                @Override
                public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                    boolean hasResponseErrors = response.getHasErrors();
                    NLogger.i("response has error: " + hasResponseErrors);

                    if (hasResponseErrors) {
                        if (callback != null) {
                            callback.onMultiRequestFailure(response.getErrors().get(0).message());
                        }
                    } else {
                        Storefront.Node node = response.getData().getNode();
                        if (node instanceof Storefront.Product)
                        {
                            String node_id = node.getId().toString();
                            NLogger.i("Product IDs - 콜렉션 아이디는? " + node_id);
                            DataManagerHelper.getInstance().createProductsListByProductId(node_id, new ProductModel((Storefront.Product) node));
                        }

                        if (callback != null) {
                            callback.onMultiRequestResponse(200, true);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull GraphError error) {
                    if (callback != null) {
                        callback.onMultiRequestFailure(error.getLocalizedMessage());
                    }
                }
            });
        }
    }

    public void load_product_varaints_for_latest_cart(List<ID> variants, OnQueryProductVariantsListener listener) {
        // Fetches the cart's variants by id and passes the listener only ProductVariant nodes. Ids
        // that no longer resolve are dropped, so the list can be shorter than the request or
        // empty.
        new GraphClientManager().getProductVariantForLatestCart(variants, new GraphQueryCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                if (!response.getHasErrors()) {
                    ArrayList<Storefront.ProductVariant> latestCartSrcs = new ArrayList<>();
                    // 응답에서 Nodes를 가져온다.
                    List<Storefront.Node> nodes = response.getData().getNodes();

                    for (Storefront.Node node: nodes) {
                        if (node instanceof Storefront.ProductVariant) {
                            latestCartSrcs.add((Storefront.ProductVariant) node);
                        }
                    }
                    // 결과를 넘긴다.
                    if (listener != null) {
                        listener.onResponse(latestCartSrcs);
                    }
                } else if (listener != null) {
                    // Response errors are reported as null, the same way transport failures are
                    // below.
                    listener.onResponse(null);
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                if (listener != null) {
                    // A transport failure, like an error response, is reported as onResponse(null).
                    // That is distinct from an empty list, which means no variants matched.
                    listener.onResponse(null);
                }
            }
        });
    }

    public void searchProduct(String term, String cursor, final BaseCallback callback) {
        // Runs one page of a product search after the cursor. Each product is passed with its edge
        // cursor to the helper's searched list, and the page's hasNextPage flag is stored for the
        // next call. Errors use the formatted message of all errors rather than only the first.
        GraphClientManager client = new GraphClientManager();
        client.searchProducts(term, cursor , new GraphQueryCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                if (response.getHasErrors()) {
                    NLogger.e(response.getFormattedErrorMessage());
                    callback.onFailure(response.getFormattedErrorMessage());
                    return;
                }

                Storefront.Shop shop = response.getData().getShop();
                List<Storefront.ProductEdge> edges = shop.getProducts().getEdges();

                DataManagerHelper helper = DataManagerHelper.getInstance();

                for (Storefront.ProductEdge edge : edges) {
                    // The node's static type is already Product, so this check only skips null
                    // nodes.
                    if (edge.getNode() instanceof Storefront.Product) {
                        helper.createSearchedProductList(new ProductModel(edge.getNode(), edge.getCursor()));
                    }
                }

                helper.updateSearchedProductsHasNextPage(shop.getProducts().getPageInfo().getHasNextPage());

                if (callback != null) {
                    callback.onResponse(200);
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                if (callback != null) {
                    callback.onFailure(error.getLocalizedMessage());
                }
            }
        });
    }

    public void getCustomerOrders(String accessToken, String cursor, boolean loadMore, final BaseCallback callback) {
        // A first load clears the stored orders before the request, so a failed first load leaves
        // them empty. Later pages add to what is already stored.
        if (!loadMore) {
            DataManagerHelper.getInstance().clearCustomerOrders();
        }

        new GraphClientManager().getCustomerOrders(accessToken, cursor, new GraphQueryCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                if (!response.getHasErrors()) {
                    Storefront.QueryRoot data = response.getData();
                    Storefront.Customer customer = data.getCustomer();

                    // A response without a customer still reports 200 with no orders added.
                    if (ObjectUtil.isNotNull(customer)) {
                        Storefront.OrderConnection orderConnection = customer.getOrders();
                        ArrayList<OrderModel> result = new ArrayList<>();
                        for (Storefront.OrderEdge edge : orderConnection.getEdges()) {
                            result.add(new OrderModel(edge));
                        }
                        DataManagerHelper.getInstance().addCustomerOrders(result);
                    }
                } else {
                    callback.onFailure(response.getErrors().get(0).message());
                    return;
                }
                callback.onResponse(200);
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                callback.onFailure(error.getLocalizedMessage());
            }
        });
    }

    public void getCollectionProductForMenu(List<ID> collectionIds, OnShopifyMenuCallback callback) {
        // Builds a map from collection id to an image URL for the menu. The collection's own image
        // is used first, then the first preview product's main image, then an empty string.
        // Example: a collection with no image whose first product has one maps to that product's
        // image.
        new GraphClientManager().getCollectionProductForMenu(collectionIds, new GraphQueryCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                HashMap<String, String> menuCache = new HashMap<>();

                if (!response.getHasErrors()) {
                    List<Storefront.Node> nodes = response.getData().getNodes();

                    for (Storefront.Node node : nodes) {
                        if (node instanceof Storefront.Collection) {
                            NLogger.d("콜렉션 아이디: " + node.getId().toString());
                            SingleCollectionModel collectionModel = new SingleCollectionModel((Storefront.Collection) node);
                            String tempImage = collectionModel.getImage();

                            if (ObjectUtil.isNotEmpty(tempImage)) {
                                menuCache.put(collectionModel.getID().toString(), tempImage);
                            } else {
                                // A collection with no image and no preview products gets no entry
                                // at all, which differs from one mapped to an empty string.
                                if (ObjectUtil.isNotEmpty(collectionModel.getPreviewProducts())) {
                                    ProductModel firstProduct = collectionModel.getPreviewProducts().get(0);
                                    if (ObjectUtil.isNotNull(firstProduct)) {
                                        String productImagesrc = firstProduct.getMainImage();
                                        if (ObjectUtil.isNotEmpty(productImagesrc)) {
                                            menuCache.put(collectionModel.getID().toString(), productImagesrc);
                                        } else {
                                            menuCache.put(collectionModel.getID().toString(), "");
                                        }
                                    } else {
                                        menuCache.put(collectionModel.getID().toString(), "");
                                    }
                                }
                            }
                        }
                    }
                    // Response errors give an empty map, and a transport failure gives null.
                    callback.onShopifyMenuCollectionLoadResponse(menuCache);
                } else  {
                    callback.onShopifyMenuCollectionLoadResponse(menuCache);
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                callback.onShopifyMenuCollectionLoadResponse(null);
            }
        });
    }

    public void getUserInformationForLoggedInUser(String customerLoginAccessToken, final BaseCallback callback) {
        // Loads the customer for a token the caller already holds and stores the customer on the
        // current user. Unlike login, it does not store the token itself. The failure paths check
        // for a null callback before reporting.
        GraphClientManager graphClientManager = new GraphClientManager();
        graphClientManager.getUserDetails(customerLoginAccessToken, new GraphQueryCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                if (response.getHasErrors()) {
                    if (callback != null) {
                        callOnFailure(callback,response.getFormattedErrorMessage());
                    }
                } else {
                    Storefront.QueryRoot customerQuery = response.getData();

                    if (customerQuery == null) {
                        if (callback != null) {
                            callOnFailure(callback,"Error retrieving user data");
                        }
                    } else if (customerQuery.getCustomer() == null) {
                        if (callback != null) {
                            callOnFailure(callback,"Error retrieving user data");
                        }
                    } else {
                        CurrentUser.getInstance(customerQuery.getCustomer());
                        callOnResponse(callback,200);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                if (callback != null) {
                    callOnFailure(callback, error.getLocalizedMessage());
                }
                NLogger.e(error);
            }
        });
    }

    public void load_collections_in_collectionList(Boolean needSync, List<ID> collectionIds, BaseMultiCallback callback) {
        // Works like load_collections but uses the lighter collection query and times the call
        // through CommonUtils. When needSync is set, the light bridging method is used. The
        // callback may be null.
        long startTime = CommonUtils.startShopifyAPiCall();
        new GraphClientManager().getCollectionsAsLight(collectionIds, new GraphQueryCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                if (!response.getHasErrors()) {
                    HashMap<String, SingleCollectionModel> collections = new HashMap<>();

                    // 응답에서 Nodes를 가져온다.
                    List<Storefront.Node> nodes = response.getData().getNodes();

                    // The timing is measured only on a response without errors, after the nodes
                    // are read.
                    CommonUtils.measureShopifyApiResponseTime(startTime, "load_collections_in_collectionList");

                    DataManagerHelper helper = DataManagerHelper.getInstance();

                    // Nodes 에서 각각의 collection을 뽑아낸다.
                    for (Storefront.Node node: nodes) {
                        // node가 collection타입인지 확인
                        if (node instanceof Storefront.Collection) {
                            String collectionId = node.getId().toString();
                            NLogger.d("콜렉션 아이디: " + collectionId);
                            // 해당 콜렉션을 모델 타입으로 바꿔 맵에 저장한다.
                            SingleCollectionModel collectionModel = new SingleCollectionModel((Storefront.Collection) node);
                            collections.put(collectionId, collectionModel);
                            helper.addSingleCollectionModelIntoCollections(collectionModel);
                            helper.createProductsListForCollectionId(collectionModel.getID().toString());
                            for (ProductModel product : collectionModel.getPreviewProducts()) {
                                helper.getProductsByCollectionID(collectionModel.getID().toString()).add(product);
                                helper.createProductsListByProductId(product.getID().toString(), product);
                            }
                        }
                    }

                    if (needSync) {
                        helper.bridgeCollectionInfosWithBlocksAsLight(collections);
                    }

                    if (callback != null) {
                        callback.onMultiRequestResponse(200, false);
                    }
                } else {
                    NLogger.e(response.getFormattedErrorMessage());
                    if (callback != null) {
                        callback.onMultiRequestFailure(response.getFormattedErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                if (callback != null) {
                    callback.onMultiRequestFailure(error.getLocalizedMessage());
                }
            }
        });
    }

    public void fetchProductRecommendation(ID productId, OnQueryProductsListener listener) {
        // Fetches recommendations for one product and returns them as new ProductModel objects.
        // Nothing is cached in the helper.
        long startTime = System.currentTimeMillis();
        new GraphClientManager().fetchProductRecommendation(productId, new GraphQueryCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                boolean hasResponseErrors = response.getHasErrors();
                if (hasResponseErrors) {
                    NLogger.e(response.getFormattedErrorMessage());
                    if (listener != null) {
                        listener.onFailure(response.getFormattedErrorMessage());
                    }
                    return;
                }

                long responseTime = System.currentTimeMillis();
                long diffTime = responseTime - startTime;
                NLogger.w(">>>>>>>>>>>>> Firebase (fetchProductRecommendation) api Time: " + diffTime);

                ArrayList<ProductModel> products = new ArrayList<>();
                // 응답에서 ProductRecommendationList를 가져온다.
                List<Storefront.Product> nodes = response.getData().getProductRecommendations();

                // A null recommendation list reports 200 with an empty list.
                if (ObjectUtil.isNotNull(nodes)) {
                    for (Storefront.Node node : nodes) {
                        products.add(new ProductModel((Storefront.Product) node));
                    }
                }

                if (listener != null) {
                    listener.onResponse(200, products);
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                if (listener != null) {
                    listener.onFailure(error.getLocalizedMessage());
                }
            }
        });
    }

    public void load_product_as_light(ID productId, BaseMultiCallback callback) {
        // Stores one product by id from the light product query. A result that is not a Product
        // still reports 200 with nothing stored.
        new GraphClientManager().getProductAsLight(productId, new GraphQueryCallBack() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                if (!response.getHasErrors()) {
                    Storefront.Node node = response.getData().getNode();
                    DataManagerHelper helper = DataManagerHelper.getInstance();
                    if (node instanceof Storefront.Product ) {
                        String nodeId = node.getId().toString();
                        NLogger.i("콜렉션 아이디: " + nodeId);
                        helper.createProductsListByProductId(node.getId().toString(), new ProductModel((Storefront.Product) node));
                    }
                    callback.onMultiRequestResponse(200, true);
                } else {
                    NLogger.e(response.getFormattedErrorMessage());
                    callback.onMultiRequestFailure(response.getFormattedErrorMessage());
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                if (callback != null) {
                    callback.onMultiRequestFailure(error.getLocalizedMessage());
                }
            }
        });
    }

    public static String getShopifyProductIdByGraphId(String productId) {
        try {
            byte[] decodedBytes = Base64.decode(productId, Base64.DEFAULT);
            // new String uses the platform default charset, which is UTF-8 on Android.
            String decodedId = new String(decodedBytes);
            return Uri.parse(decodedId).getLastPathSegment();
        } catch (Exception e) {
            NLogger.e(e);
        }
        return productId;
    }

    public static String getGraphQLIdFromShopifyId(String productId) {
        try {
            String gid = "gid://shopify/Product/" + productId;
            return Base64.encodeToString(gid.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (Exception e) {
            NLogger.e(e);
        }
        return productId;
    }

    public static String getShopifyCollectionIdByGraphId(String collectionId) {
        // Decodes the same way as for products. The path prefix is not checked, so a global id of
        // any type yields its last segment.
        try {
            byte[] decodedBytes = Base64.decode(collectionId, Base64.DEFAULT);
            String decodedId = new String(decodedBytes);
            return Uri.parse(decodedId).getLastPathSegment();
        } catch (Exception e) {
            NLogger.e(e);
        }
        return collectionId;
    }

}
