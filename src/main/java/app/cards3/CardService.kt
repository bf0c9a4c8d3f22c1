/*
 * Declares the card and account operations of the cards module as RxJava types. Observable of
 * ModelWrapper is used for watched or looked-up models, Single for one-shot requests that return a
 * model, and Completable for actions that report only completion or an error. The interface also
 * exposes refresh and cache state as plain properties.
 */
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
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface CardService {
    fun getCardById(cardId: String): Observable<ModelWrapper<Card>>
    fun watchCards(): Observable<ModelWrapper<CardDetailsList>>
    /**
     * The result carries no data, and subscribers learn only that the refresh completed or failed.
     */
    fun refreshAll(): Completable
     val isRefreshing: Boolean
    fun getCardList(): Single<CardDetailsList>
    fun getCardDetailsList(): Single<CardDetailsList>
    fun reloadCards()
    fun clearCache()
    val isCached: Boolean
    fun getAccountList(): Observable<ModelWrapper<AccountList>>
    fun getAccount(accountHandle: String): Observable<ModelWrapper<Account>>
    fun cancelCard(cardId: String): Completable
    fun blockCard(cardId: String): Completable
    fun unblockCard(cardId: String): Completable
    fun getConsents(accountId: String): Single<Consents>
    fun postConsentOverlimit(accountId: String, overLimitFlag: Boolean): Single<Consents>
    fun postConsentCreditLimitIncreaseInvite(accountId: String, inviteFlag: Boolean): Single<Consents>
    /**
     * Only cardId and cvv are required, because expiryDate and accountNumber are nullable and
     * implementations must accept calls without them.
     */
    fun activateCardWithDetails(
        cardId: String,
        cvv: String,
        expiryDate: String?,
        accountNumber: String?
    ): Single<Activate>

    /**
     * The pin is nullable here, unlike in setPinWith2Fa, where it must be given along with a
     * TwoFaAuthorization.
     */
    fun setCardPin2(
        cardId: String,
        cvv: String,
        expiryDate: String?,
        pin: String?
    ): Single<Pin>

    fun getAdditionalCardHolders(accountId: String): Single<CardHolderList>
    /**
     * Both two-factor variants take the authorization object rather than a plain reference string.
     */
    fun activateCardWith2Fa(cardId: String, pin: String, twoFaReferenceId: TwoFaAuthorization): Single<Activate>
    fun setPinWith2Fa(cardId: String, pin: String, twoFaReferenceId: TwoFaAuthorization): Single<Pin>

    /**
     * This is synchronous and returns nothing, unlike the network actions above.
     */
    fun removeCardFromCache(cardId: String)
}
