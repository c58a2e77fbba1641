/*
 * Account operations on top of a GraphClientManager: signup, password reset and loading the
 * current user's details. Each method sends one GraphQL request and turns the reply into a
 * BaseCallback call: code 200 on success, or the first error message on failure, both posted to
 * the main thread through AbsManager. Top-level GraphQL errors are checked before the payload's
 * customer user errors, so a general failure is reported ahead of a field-level one.
 */
package com.common.app.managers;

import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.managers.interfaces.GraphMutationCallBack;
import com.common.app.managers.interfaces.GraphQueryCallBack;
import com.common.app.model.CurrentUser;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;

public class AccountManager extends AbsManager {

    /**
     * Created once in the constructor and shared by every request this manager sends.
     */
    private GraphClientManager clientManager;

    public AccountManager() {
        this.clientManager = new GraphClientManager();
    }

    public void signup(String email, String password, String firstName, String lastname, boolean acceptsMarketing, BaseCallback callback) {
        clientManager.register(email, password, firstName, lastname, acceptsMarketing, new GraphMutationCallBack() {
            @Override
            public void onResponse(GraphResponse<Storefront.Mutation> mutationGraphResponse) {
                if (mutationGraphResponse.getHasErrors()) {
                    // Only the first response error is reported, prefixed with "Response: "; any
                    // others are dropped.
                    callOnFailure(callback, "Response: " + mutationGraphResponse.getErrors().get(0).message());
                } else if (mutationGraphResponse.getData() != null && mutationGraphResponse.getData().getCustomerCreate() != null) {
                    Storefront.CustomerCreatePayload payload = mutationGraphResponse.getData().getCustomerCreate();
                    // A mutation can return a payload and still carry customer user errors.
                    // Success therefore requires that list to be empty; otherwise its first
                    // message is reported.
                    if (ObjectUtil.isNotEmpty(payload.getCustomerUserErrors())) {
                        callOnFailure(callback, payload.getCustomerUserErrors().get(0).getMessage());
                    } else {
                        callOnResponse(callback, 200);
                    }
                } else {
                    // Reached when there are no errors but also no customerCreate payload.
                    callOnFailure(callback, "Error creating user");
                }
            }

            @Override
            public void onFailure(GraphError graphError) {
                callOnFailure(callback, graphError.getLocalizedMessage());
            }
        });
    }

    public void resetPassword(String email, BaseCallback callback) {
        clientManager.resetUserPassword(email, new GraphMutationCallBack() {
            @Override
            public void onResponse(GraphResponse<Storefront.Mutation> mutationGraphResponse) {
                if (mutationGraphResponse.getHasErrors()) {
                    callOnFailure(callback, mutationGraphResponse.getErrors().get(0).message());
                } else if (mutationGraphResponse.getData() != null) {
                    Storefront.CustomerRecoverPayload payload = mutationGraphResponse.getData().getCustomerRecover();
                    if (ObjectUtil.isNotEmpty(payload.getCustomerUserErrors())) {
                        callOnFailure(callback, payload.getCustomerUserErrors().get(0).getMessage());
                    } else {
                        callOnResponse(callback, 200);
                    }
                } else {
                    // Reached when the response has no errors and no data.
                    callOnFailure(callback, "Data is null");
                }
            }

            @Override
            public void onFailure(GraphError graphError) {
                callOnFailure(callback, graphError.getLocalizedMessage());
            }
        });
    }

    public void getUserDetails(BaseCallback callback) {
        // The access token is read from CurrentUser when the request is built, not when the reply
        // arrives.
        clientManager.getUserDetails(CurrentUser.getInstance().getAccessToken(), new GraphQueryCallBack() {
            @Override
            public void onResponse(GraphResponse<Storefront.QueryRoot> queryRootGraphResponse) {
                if (!queryRootGraphResponse.getHasErrors()) {
                    if (queryRootGraphResponse.getData() != null && queryRootGraphResponse.getData().getCustomer() != null) {
                        // Success
                        CurrentUser.getInstance(queryRootGraphResponse.getData().getCustomer());
                        callOnResponse(callback, 200);
                    } else {
                        callOnFailure(callback, "Error retrieving user details");
                    }
                } else {
                    callOnFailure(callback, queryRootGraphResponse.getErrors().get(0).message());
                }
            }

            @Override
            public void onFailure(GraphError graphError) {
                // Uses getMessage here, where the other two methods use getLocalizedMessage.
                callOnFailure(callback, graphError.getMessage());
                NLogger.e(graphError);
            }
        });
    }
}
