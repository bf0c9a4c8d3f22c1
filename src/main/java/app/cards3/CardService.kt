package app.cards3

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.CardHolderList
import au.com.valrevan.repository.accounts.model.Consents
import au.com.valrevan.repository.cards.model.Activate
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.cards.model.CardDetailsList
import au.com.valrevan.repository.cards.model.Pin
import au.com.valrevan.repository.twoFa.model.TwoFaAuthorization
import app.common.ModelWrapper
import p00.b_2
import p00.o_2
import p00.v_2

/**
 * Card and account operations: lookups, cache control, card state changes, consents, activation
 * and PIN setting.
 */
interface CardService {
    fun getCardById(cardId: String): o_2<ModelWrapper<Card>>
    fun watchCards(): o_2<ModelWrapper<CardDetailsList>>
    fun refreshAll(): b_2
     val isRefreshing: Boolean
    fun getCardList(): v_2<CardDetailsList>
    fun getCardDetailsList(): v_2<CardDetailsList>
    fun reloadCards()
    fun clearCache()
    val isCached: Boolean
    fun getAccountList(): o_2<ModelWrapper<AccountList>>
    fun getAccount(accountHandle: String): o_2<ModelWrapper<Account>>
    fun cancelCard(cardId: String): b_2
    fun blockCard(cardId: String): b_2
    fun unblockCard(cardId: String): b_2
    fun getConsents(accountId: String): v_2<Consents>
    fun postConsentOverlimit(accountId: String, overLimitFlag: Boolean): v_2<Consents>
    /**
     * Activation using card details. activateCardWith2Fa is the variant that uses a PIN and a
     * TwoFaAuthorization.
     */
    fun activateCardWithDetails(
        cardId: String,
        cvv: String,
        expiryDate: String,
        accountNumber: String
    ): v_2<Activate>

    /**
     * Sets a PIN using the card's CVV and expiry. setPinWith2Fa is the variant that uses a
     * TwoFaAuthorization.
     */
    fun setCardPin2(
        cardId: String,
        cvv: String,
        expiryDate: String,
        pin: String
    ): v_2<Pin>

    fun getAdditionalCardHolders(accountId: String): v_2<CardHolderList>
    fun activateCardWith2Fa(cardId: String, pin: String, twoFaReferenceId: TwoFaAuthorization): v_2<Activate>
    fun setPinWith2Fa(cardId: String, pin: String, twoFaReferenceId: TwoFaAuthorization): v_2<Pin>

    /**
     * Drops a single card from the cache; clearCache drops everything.
     */
    fun removeCardFromCache(cardId: String)
}
