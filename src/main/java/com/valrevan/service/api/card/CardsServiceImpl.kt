/*
 * Implements CardsService as a thin layer over ChannelServicesAPI: each request method builds the
 * DTO a card operation needs, calls one API endpoint and hands the resulting Single or Completable
 * to snitchToAnalytics with an operation label. Nine of the ten Single results first go through
 * toDataOrThrowable. PIN setting and activation each pick between a Mfa endpoint and the older
 * endpoint by useV4Api. Each also has a 2Fa confirm method that always uses the older endpoint.
 * getValrevanThrowable is the one method that makes no API call.
 */
package com.valrevan.service.api.card

import analytics.AnalyticsTracker

import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.account.model.CardHolderDtoListWrapper
import com.valrevan.service.api.account.model.ConsentDto
import com.valrevan.service.api.card.model.ActivateDto
import com.valrevan.service.api.card.model.CardProvisioningInputDto
import com.valrevan.service.api.card.model.CardProvisioningOutputDto
import com.valrevan.service.api.card.model.LockCardDto
import com.valrevan.service.api.card.model.PinDto
import com.valrevan.service.api.card.model.UnlockCardDto
import com.valrevan.service.api.card.model.WalletCardListDto
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.model.toDataOrThrowable
import com.valrevan.service.api.twofa.model.TwoFaAuthorizationDto

import io.reactivex.Completable
import io.reactivex.Single

class CardsServiceImpl(channelServicesAPI: ChannelServicesAPI,
                       analytics: AnalyticsTracker)
    : BaseChannelService(channelServicesAPI, analytics), CardsService {


    companion object {
        /**
         * Sent unchanged as the token requestor id in both the wallet card lookup and the
         * provisioning request, so both calls identify the same requestor.
         */
        const val ANDROID_PAY_TOKEN_REQUESTOR_ID = "40010075001"
    }

    override fun setCardPin(cardId: String,
                            newPin: String,
                            deviceAccessToken: String?,
                            mfaToken: String?,
                            useV4Api: Boolean): Single<PinDto> {

        // With useV4Api the card id travels inside the PinDto body and mfaToken goes to
        // setCardPinWithMfa; otherwise the card id is a separate argument and the PinDto holds
        // only the PIN. Both branches attach deviceAccessToken, which may be null, and both report
        // under the label "setCardPin", which confirmASetCardPinWith2Fa also uses.
        return snitchToAnalytics(
                if (useV4Api) {
                    channelServicesAPI.setCardPinWithMfa(
                            mfaToken,
                            PinDto(newPin, cardId).apply {
                                deviceToken = deviceAccessToken
                            }
                    ).toDataOrThrowable()
                } else {
                    channelServicesAPI.setCardPin(
                            cardId,
                            PinDto(newPin).apply {
                                deviceToken = deviceAccessToken
                            }
                    ).toDataOrThrowable()
                }, "setCardPin")
    }

    override fun getAdditionalCardHolders(accountId: String): Single<CardHolderDtoListWrapper> {
        // The API result is handed on as returned, without toDataOrThrowable, unlike the other
        // Single methods here.
        return snitchToAnalytics(
                channelServicesAPI.getAdditionalCardHolders(accountId),
                "getAdditionalCardHolders")
    }

    override fun getWalletCards(walletId: String, scheme: String, cardType: String): Single<WalletCardListDto> {
        // The API takes scheme, cardType, walletId and then the requestor id, an order that
        // differs from this method's parameters; all are Strings, so a swap would still compile.
        // The label getWalletCardList does not match the method name.
        return snitchToAnalytics(
                channelServicesAPI
                        .getWalletCards(scheme, cardType, walletId, ANDROID_PAY_TOKEN_REQUESTOR_ID)
                        .toDataOrThrowable(),
                "getWalletCardList")
    }

    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable {
        // Builds a new MacServiceThrowable from the httpStatusCode, errorType, url and message of
        // the given one; let only scopes the old instance as it.
        return macServiceThrowableOld.let {
            MacServiceThrowable(it.httpStatusCode, it.errorType, it.url, it.message)
        }
    }

    override fun generatePushTokenizeData(cardId: String,
                                          scheme: String,
                                          hardwareId: String,
                                          walletId: String,
                                          mobileApplicationId: String): Single<CardProvisioningOutputDto> {
        // hardwareId fills the deviceId field of CardProvisioningInputDto; the arguments are
        // positional Strings, so their order must match that constructor.
        return snitchToAnalytics(
                channelServicesAPI.generateCardProvisioningContent(
                        CardProvisioningInputDto(
                                cardId,
                                scheme,
                                hardwareId,
                                walletId,
                                ANDROID_PAY_TOKEN_REQUESTOR_ID,
                                mobileApplicationId)).toDataOrThrowable(),
                "postGenerateInAppProvisioningData")
    }

    override fun activateCard(cardId: String,
                              cardNumber: String,
                              deviceAccessToken: String?,
                              mfaToken: String?,
                              useV4Api: Boolean): Single<ActivateDto> {
        // Same split as setCardPin: the V4 path sends cardId inside ActivateDto and passes
        // mfaToken, while the other path sends cardId beside a DTO holding only cardNumber.
        return snitchToAnalytics(
                if (useV4Api) {
                    channelServicesAPI.activateCardWithMfa(
                            mfaToken,
                            ActivateDto(cardNumber, cardId).apply {
                                deviceToken = deviceAccessToken
                            }).toDataOrThrowable()
                } else {
                    channelServicesAPI.activateCard(
                            cardId,
                            ActivateDto(cardNumber).apply {
                                deviceToken = deviceAccessToken
                            })
                            .toDataOrThrowable()
                },
                "activateCard")
    }

    override fun getConsents(accountId: String): Single<ConsentDto> {
        return snitchToAnalytics(
                channelServicesAPI.getConsents(accountId).toDataOrThrowable(),
                "getConsents")
    }

    override fun postConsentOverlimit(accountId: String, value: Boolean): Single<ConsentDto> {
        // Sends a fresh ConsentDto with only overlimit set, mapping true to "yes" and false to
        // "no"; for example value = false posts overlimit "no".
        return snitchToAnalytics(
                channelServicesAPI.postConsentOverlimit(
                        accountId,
                        ConsentDto().apply { overlimit = if (value) "yes" else "no" })
                        .toDataOrThrowable(),
                "postConsentsOverlimit")
    }

    override fun postConsentCreditLimitIncreaseInvite(accountId: String, value: Boolean)
            : Single<ConsentDto> {
        // Same pattern as postConsentOverlimit, but only creditLimitIncreaseInvite is set on the
        // new ConsentDto.
        return snitchToAnalytics(
                channelServicesAPI.postConsentCreditLimitIncreaseInvite(
                        accountId,
                        ConsentDto().apply { creditLimitIncreaseInvite = if (value) "yes" else "no" })
                        .toDataOrThrowable(),
                "postConsentsCreditLimitInvite")
    }

    override fun blockCard(cardId: String): Completable {
        // The card id is sent twice, as the path argument and as the LockCardDto id. The
        // Completable is passed on without toDataOrThrowable, so only completion or an error
        // reaches the caller.
        return snitchToAnalytics(
                channelServicesAPI.blockCard(cardId, LockCardDto()
                        .apply { id = cardId }),
                "blockCardOperation")
    }

    override fun confirmASetCardPinWith2Fa(cardId: String,
                                           newPin: String,
                                           twoFaAuthorizationResponseObject: TwoFaAuthorizationDto?)
            : Single<PinDto> {

        // Always uses the older setCardPin endpoint, whatever useV4Api a caller chose elsewhere.
        // It attaches the 2Fa authorization, which may be null, instead of a device token.
        return snitchToAnalytics(
                channelServicesAPI.setCardPin(
                        cardId,
                        PinDto(newPin).apply {
                            twofaAuthorizationDto = twoFaAuthorizationResponseObject
                        }).toDataOrThrowable(),
                "setCardPin")

    }


    override fun confirmActivateCardWith2Fa(cardId: String,
                                            cardNumber: String,
                                            twoFaAuthorizationResponseObject: TwoFaAuthorizationDto?)
            : Single<ActivateDto> {

        // Counterpart of confirmASetCardPinWith2Fa for activation: it uses the older activateCard
        // endpoint, puts the 2Fa authorization in the body and shares the label "activateCard".
        return snitchToAnalytics(
                channelServicesAPI.activateCard(
                        cardId,
                        ActivateDto(cardNumber).apply {
                            twofaAuthorizationDto = twoFaAuthorizationResponseObject
                        }).toDataOrThrowable(),
                "activateCard")

    }

    override fun unblockCard(cardId: String): Completable {
        // Mirrors blockCard, with UnlockCardDto carrying the same card id as the path argument.
        return snitchToAnalytics(
                channelServicesAPI
                        .unBlockCard(cardId, UnlockCardDto().apply { id = cardId }),
                "unblockCardOperation")
    }

}
