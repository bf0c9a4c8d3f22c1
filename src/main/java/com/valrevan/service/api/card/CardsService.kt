/*
 * Declares the card operations as RxJava calls: wallet card lookup, push tokenize data, additional
 * card holders, consents, activation and PIN setting, and blocking. Activation and PIN setting
 * each have a confirm variant that takes the same card number and expiry plus a two-factor
 * authorisation. The companion holds request names, request codes, the allowed values for the two
 * string annotations, and status and error codes.
 */
package com.valrevan.service.api.card

import androidx.annotation.StringDef
import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.account.model.CardHolderDtoListWrapper
import com.valrevan.service.api.account.model.ConsentDto
import com.valrevan.service.api.card.model.ActivateDto
import com.valrevan.service.api.card.model.CardProvisioningOutputDto
import com.valrevan.service.api.card.model.PinDto
import com.valrevan.service.api.card.model.WalletCardListDto
import com.valrevan.service.api.twofa.model.TwoFaAuthorizationDto
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import io.reactivex.Completable
import io.reactivex.Single

interface CardsService : ValrevanService {
    /**
     * Source-retention StringDef for lint checks only; it limits the annotated String to
     * CARD_TYPE_DEBIT or CARD_TYPE_CREDIT and leaves nothing at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(CARD_TYPE_DEBIT, CARD_TYPE_CREDIT)
    annotation class CardType

    /**
     * Lint restricts a parameter marked with this, such as cardScheme in getWalletCards, to the
     * two scheme constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(CARD_SCHEME_VISA, CARD_SCHEME_MASTER_CARD)
    annotation class CardScheme

    /**
     * Get a list of Wallet cards for this device
     */
    fun getWalletCards(
        @CardScheme cardScheme: String,
        walletID: String,
        deviceID: String
    ): Single<WalletCardListDto>

    /**
     * Get the additional card holders of a card
     */
    fun getAdditionalCardHolders(
        cardIdentifier: String
    ): Single<CardHolderDtoListWrapper>

    /**
     * Generate the required data to push tokenize processing
     */
    fun generatePushTokenizeData(
        cardId: String,
        walletId: String,
        deviceId: String,
        cardScheme: String,
        subScheme: String
    ): Single<CardProvisioningOutputDto>

    fun getConsents(cardIdentifier: String): Single<ConsentDto>

    fun postConsentCreditLimitIncreaseInvite(cardIdentifier: String, decision: Boolean): Single<ConsentDto>

    fun postConsentOverlimit(cardIdentifier: String, decision: Boolean): Single<ConsentDto>

    /**
     * birthDate defaults to null, but password has no default and must always be passed, even as
     * null.
     */
    fun activateCard(
        cardNumber: String,
        cardExpiry: String,
        birthDate: String? = null,
        password: String?,
        createPinOnNotPrimary: Boolean
    ): Single<ActivateDto>

    /**
     * Takes a nullable authorisation in place of the birth date, password and flag of
     * activateCard.
     */
    fun confirmActivateCardWith2Fa(
        cardNumber: String,
        cardExpiry: String,
        authorisation: TwoFaAuthorizationDto?
    ): Single<ActivateDto>

    /**
     * Same parameters as activateCard, but the result is a PinDto.
     */
    fun setCardPin(
        cardNumber: String,
        cardExpiry: String,
        birthDate: String? = null,
        password: String?,
        createPinOnNotPrimary: Boolean
    ): Single<PinDto>

    /**
     * Pairs with setCardPin as confirmActivateCardWith2Fa pairs with activateCard.
     */
    fun confirmASetCardPinWith2Fa(
        cardNumber: String,
        cardExpiry: String,
        authorisation: TwoFaAuthorizationDto?
    ): Single<PinDto>

    /**
     * Completable, so only success or an error comes back, with no body.
     */
    fun blockCard(cardNumber: String): Completable

    fun unblockCard(cardNumber: String): Completable

    companion object {
        /**
         * Unlike the string request names below, these are Int codes; the three are consecutive
         * and distinct.
         */
        const val REQUEST_ADD_TO_ANDROID_PAY = 1298
        const val REQUEST_MARK_CARD_AS_DEFAULT_IN_ANDROID_PAY = 1299
        const val REQUEST_REMOVE_CARD_FROM_ANDROID_PAY = 1300

        /**
         * String request names of the same kind BudgetServiceImpl passes to snitchToAnalytics.
         */
        const val REQUEST_GET_WALLET_CARD_LIST = "getWalletCardList"
        const val REQUEST_POST_GENERATE_PUSH_TOKENIZE = "postGenerateInAppProvisioningData"
        const val REQUEST_GET_ADDITIONAL_CARD_HOLDERS = "getAdditionalCardHolders"
        const val REQUEST_GET_CONSENTS = "getConsents"
        const val REQUEST_POST_CONSENTS_CREDIT_LIMIT_INVITE = "postConsentsCreditLimitInvite"
        const val REQUEST_POST_CONSENTS_OVERLIMIT = "postConsentsOverlimit"
        const val REQUEST_ACTIVATE_CARD = "activateCard"
        const val REQUEST_SET_CARD_PIN = "setCardPin"
        const val REQUEST_BLOCK_CARD_OPERTATION = "blockCardOperation"
        const val REQUEST_UNBLOCK_CARD_OPERTATION = "unblockCardOperation"
        /**
         * The only values CardType allows.
         */
        const val CARD_TYPE_DEBIT = "DR"
        const val CARD_TYPE_CREDIT = "CR"

        /**
         * The only values CardScheme allows, in lower case.
         */
        const val CARD_SCHEME_VISA = "visa"
        const val CARD_SCHEME_MASTER_CARD = "mastercard"

        /**
         * Codes are compared as exact strings, so the dotted prefixes in some of them are part of
         * the value.
         */
        const val BIRTH_DATE_NOT_PIN = "birthDateNotInPIN"
        const val INVALID_PIN = "invalidPIN"
        const val CARD_ALREADY_ACTIVATED = "cardAlreadyActivated"
        const val INCORRECT_CARD_NUMBER = "activateCard.invalidAccountNumber"
        const val PIN_CHANGE_UNEXPECTED = "pinChange.unexpected"
        const val PIN_CHANGE_UNEXPECTED_FIS = "pinChange.unexpectedFIS"
        const val PIN_CHANGE_LOCKED = "pinChangeLocked"
        const val CARD_HAS_BEEN_LOCKED = "activateCard.lockedAccount"
        const val PRIMARY_CARD_NOT_YET_ACTIVATED = "activateCard.primaryCardNotYetActivated"
        const val STATUS_CARD_ACTIVE = "A"

        const val CARDS_UNAVAILABLE = "cardsUnavailable"
        /**
         * Consent states held as lower-case strings.
         */
        const val CONSENT_YES = "yes"
        const val CONSENT_NO = "no"
        const val CONSENT_BANK_ENFORCED = "bank_enforced"

        /**
         * Codes for a block request that cannot be carried out.
         */
        const val BLOCK_DEBIT_CARD_NOT_SUPPORTED = "cardBlockDebitCardNotSupported"
        const val BLOCK_CARD_ACTION_DENIED = "cardBlockActionDenied"
    }
}
