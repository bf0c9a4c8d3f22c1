/*
 * Declares one call activating a token for an account and device, as a Completable signalling only
 * success or error, plus request-name, card-type and scheme constants.
 */
package com.valrevan.service.api.androidpay;

import io.reactivex.Completable;

public interface AndroidPayService {

    String REQUEST_ACTIVATE_ANDROID_PAY_TOKEN = "activateAndroidPayToken";

    String CARD_TYPE_DEBIT = "DR";
    String CARD_TYPE_CREDIT = "CR";
    String CARD_SCHEME_VISA = "VISA";
    String CARD_SCHEME_MASTER_CARD = "MASTERCARD";

    Completable activateAndroidPayToken(String accountId,
                                String tokenId,
                                String deviceId);
}
