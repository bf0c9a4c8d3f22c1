package com.valrevan.service.api.androidpay;

import p00.b_2;

public interface AndroidPayService {

    String REQUEST_ACTIVATE_ANDROID_PAY_TOKEN = "activateAndroidPayToken";

    /**
     * Card types are two-letter codes and schemes are upper-case names. Matching is by exact
     * string.
     */
    String CARD_TYPE_DEBIT = "DR";
    String CARD_TYPE_CREDIT = "CR";
    String CARD_SCHEME_VISA = "VISA";
    String CARD_SCHEME_MASTER_CARD = "MASTERCARD";

    b_2 activateAndroidPayToken(String accountId,
                                String tokenId,
                                String deviceId);
}
