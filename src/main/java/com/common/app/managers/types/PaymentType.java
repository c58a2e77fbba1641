package com.common.app.managers.types;

/**
 * How a checkout is paid.
 */
public enum PaymentType {
    GOOGLE_PAY,
    CARD_PAYMENT
}
