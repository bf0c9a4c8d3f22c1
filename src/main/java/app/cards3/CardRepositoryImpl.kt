/*
 * Implements CardService by combining CardsService network calls, AccountRepository data and the
 * ActivatedCardStore. Card and account reads come from the account repository, keep only card
 * accounts, and pass through the store so locally activated cards show as active. Writes run on
 * the io scheduler and, on success, invalidate named entries in the DependencyRegistry. Consents
 * and additional card holders are read through a ReactiveCache keyed by method name plus account
 * id, falling back to the service and storing what it returns. Two boolean preferences back
 * clearCache/isRefreshing and reloadCards/isCached.
 */
package app.cards3

import accounts.AccountRepository
import app.account.checks.AccountChecks
import app.cache.Cache
import app.cache.DependencyRegistry
import app.cache.ReactiveCache
import app.common.ModelWrapper
import app.common.ObservablePreferences
import app.common.SchedulerProvider
import app.common.StateSource
import app.mfa.attachMfaAction
import app.repository.mapper.CardHolderListMapper
import app.repository.mapper.ConsentsMapper
import app.repository.mapper.PinMapper
import app.twofa.ActivateMapper
import app.twofa.TwoFaAuthorizationDtoMapper
import app.util.toArrayList
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.CardHolderList
import au.com.valrevan.repository.accounts.model.Consents
import au.com.valrevan.repository.cards.model.Activate
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.cards.model.CardDetailsList
import au.com.valrevan.repository.cards.model.Pin
import au.com.valrevan.repository.twoFa.model.TwoFaAuthorization
import com.valrevan.service.api.card.CardsService
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import option.Option
import option.option

internal open class CardRepositoryImpl(
    val cardsService: CardsService,
    val accountsRepository: AccountRepository,
    private val requestScheduler: SchedulerProvider,
    val cacheDependencyManager: DependencyRegistry,
    val activateCardHackWrapper: ActivatedCardStore,
    // todo rename or extend `repository` to feature settings
    private val repository: ObservablePreferences,
    private val cache: Cache,
    private val featureFlagManager: StateSource,
    private val useV4ApiFlagName: String
) : CardService {

    /**
     * Keys are a method name followed by the account id, e.g. "getConsents" and "42" give
     * "getConsents42".
     */
    val responseCache = ReactiveCache(cache)

    val activateMapper = ActivateMapper()

    /**
     * Invalidates cached activation data, then records the card in the local store that
     * watchCards, getCardList, getCardDetailsList and getAccount apply, so the card shows as active
     * right away.
     */
    override fun removeCardFromCache(cardId: String) {
        cacheDependencyManager.invalidate("activateCard")
        activateCardHackWrapper.activateCard(cardId)
    }

    /**
     * Second step of activation. Unlike activateCardWithDetails, a successful response here always
     * records the card as active, with no two-factor check.
     */
    override fun activateCardWith2Fa(
        cardId: String,
        cardNumber: String,
        twoFaAuthorization: TwoFaAuthorization
    ): Single<Activate> {

        return cardsService
            .confirmActivateCardWith2Fa(
                cardId,
                cardNumber,
                twoFaMapper.invoke(twoFaAuthorization)
            )
            .map(activateMapper::map)
            .doOnSuccess {
                removeCardFromCache(cardId)
            }
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun activateCardWithDetails(
        cardId: String,
        cardNumber: String,
        pin: String?,
        confirmPin: String?
    ): Single<Activate> =
        cardsService.activateCard(cardId, cardNumber, pin, confirmPin, isFeatureEnabled())
            .attachMfaAction("CARD_ACTIVATION")
            .map(activateMapper::map)
            .doOnSuccess {
                // A response that still asks for two-factor authentication means activation is not
                // finished, so the card is left alone until activateCardWith2Fa succeeds.
                if (!it.requiresTwoFaAuthentication()) {
                    removeCardFromCache(cardId)
                }
            }
            .subscribeOn(requestScheduler.ioScheduler)

    /**
     * Sets the flag that isRefreshing reports. That flag reads false until this has been called
     * once.
     */
    override fun clearCache() {
        repository.putBoolean(KEY_CARDS_ADDED_TO_ANDROID_PAY_TAG, true)
    }

    override val isRefreshing: Boolean
        get() = repository.getBoolean(KEY_CARDS_ADDED_TO_ANDROID_PAY_TAG, false)

    /**
     * Sets the flag that isCached reports.
     */
    override fun reloadCards() {
        repository.putBoolean(KEY_CARDS_ACTIVATED_BANNER_TAG, true)
    }

    /**
     * Cancels a card by closing the account that holds it. It fails with NullPointerException when
     * no account in the snapshot has a card with this id.
     */
    override fun cancelCard(cardId: String): Completable =
        findAccountIdForCard(cardId)
            .flatMap {
                val accountId = it.get()
                if (accountId != null) {
                    // toSingle gives both branches the same Single<String> type. ignoreElement
                    // then discards the id.
                    accountsRepository.closeAccount(accountId).toSingle { accountId }
                } else {
                    Single.error<String>(NullPointerException("account id null"))
                }
            }
            .ignoreElement()

    private fun findAccountIdForCard(cardId: String): Single<Option<String>> {
        // Cards and ids are compared by equality against a non-null cardId, so accounts without a
        // card never match. Only the first matching account is used.
        return accountsRepository.getAccountListSnapshot().map({ accountList ->
            option(accountList.all.find { it.card?.id == cardId }?.id)
        })
    }

    /**
     * attachMfaAction tags the request as a PIN change. No cache entry is invalidated here or in
     * setPinWith2Fa.
     */
    override fun setCardPin2(
        cardId: String,
        newPin: String,
        currentPin: String?,
        confirmNewPin: String?
    ): Single<Pin> =
        cardsService.setCardPin(cardId, newPin, currentPin, confirmNewPin, isFeatureEnabled())
            .attachMfaAction("CARD_PIN_CHANGE")
            .map(pinMapper::mapPin)
            .subscribeOn(requestScheduler.ioScheduler)

    val pinMapper = PinMapper()
    override fun setPinWith2Fa(
        cardId: String,
        newPin: String,
        twoFaAuthorization: TwoFaAuthorization
    ): Single<Pin> =
        cardsService.confirmASetCardPinWith2Fa(cardId, newPin, twoFaMapper.invoke(twoFaAuthorization))
            .map(pinMapper::mapPin)
            .subscribeOn(requestScheduler.ioScheduler)

    override fun postConsentOverlimit(accountId: String, value: Boolean): Single<Consents> {
        return this.cardsService
            .postConsentOverlimit(accountId, value)
            .map { consentDto -> ConsentsMapper().map(consentDto) }
            .doOnSuccess {
                cacheDependencyManager.invalidate("postConsentsOverlimit")
            }
            .subscribeOn(requestScheduler.ioScheduler)

    }

    override fun postConsentCreditLimitIncreaseInvite(accountId: String, inviteFlag: Boolean): Single<Consents> =
        cardsService.postConsentCreditLimitIncreaseInvite(accountId, inviteFlag)
            .map { consentDto -> ConsentsMapper().map(consentDto) }
            .doOnSuccess { cacheDependencyManager.invalidate("postConsentsCreditLimitInvite") }
            .subscribeOn(requestScheduler.ioScheduler)

    /**
     * A cached Consents is returned as is. Otherwise the service result is mapped and stored under
     * the same key before it is emitted. Errors are passed to the caller, unlike in
     * getAdditionalCardHolders.
     */
    override fun getConsents(accountId: String): Single<Consents> = responseCache
        .watchOptional(Consents::class.java, "getConsents$accountId")
        .flatMap {
            val consents = it.get()
            if (consents != null) Single.just(consents)
            else cardsService.getConsents(accountId)
                .map { consentDto -> ConsentsMapper().map(consentDto) }
                .doOnSuccess(responseCache.valuePutter("getConsents$accountId"))

        }
        .subscribeOn(requestScheduler.ioScheduler)

    /**
     * Emits on each watchCards emission. The card is null when the list is missing or has no card
     * with this id, and the list's error is kept either way.
     */
    override fun getCardById(cardId: String): Observable<ModelWrapper<Card>> = watchCards()
        .map {
            val card = it.model?.cardList?.find { card ->
                card.id == cardId
            }
            ModelWrapper(card, it.error)
        }

    /**
     * Card-unavailable errors are filtered out of the account list's error list. Any remaining
     * errors travel in the CardDetailsList, apart from the stream-level error.
     */
    override fun watchCards(): Observable<ModelWrapper<CardDetailsList>> = accountsRepository
        .observeAccountList()
        .map { accountResult ->

            val errors = AccountChecks.filterCardUnavailableErrors(accountResult.model?.errorList)

            // every card account is expected to carry a card
            val cards = accountResult.model
                ?.all
                ?.filter { it.isCard() }
                ?.map { it.card!! }

            // Applies the locally recorded activations, so a card activated through this
            // repository shows as active before the account data catches up.
            val modelWithUpdatedActiveState = CardDetailsList(cards, errors)
                .let(activateCardHackWrapper::markCardDetailsActive)
            ModelWrapper(modelWithUpdatedActiveState, accountResult.error)
        }.distinctUntilChanged()

    /**
     * Same mapping as getCardDetailsList, but the source is getAccounts(false) instead of
     * loadAccountList.
     */
    override fun getCardList(): Single<CardDetailsList> {
        return accountsRepository
            .getAccounts(false)
            .map(accountToCardMapper())
            .map(activateCardHackWrapper::markCardDetailsActive)
    }

    override fun getCardDetailsList(): Single<CardDetailsList> {
        return accountsRepository
            .loadAccountList()
            .map(accountToCardMapper())
            .map(activateCardHackWrapper::markCardDetailsActive)
    }

    private val twoFaMapper = TwoFaAuthorizationDtoMapper()

    /**
     * On completion, invalidates "blockCardOperation" so dependent cached data is reloaded.
     * unblockCard does the same with its own key.
     */
    override fun blockCard(cardId: String): Completable = cardsService.blockCard(cardId)
        .doOnComplete { cacheDependencyManager.invalidate("blockCardOperation") }
        .subscribeOn(requestScheduler.ioScheduler)

    /**
     * onErrorReturn catches failures from both the cache lookup and the network call and turns
     * them into an empty CardHolderList. Callers therefore cannot tell a failure from an account
     * with no extra holders.
     */
    override fun getAdditionalCardHolders(accountId: String): Single<CardHolderList> = responseCache
        .watchOptional(CardHolderList::class.java, "getAdditionalCardHolders" + accountId)
        .flatMap {
            val cardHolderList = it.get()
            if (cardHolderList != null) Single.just(cardHolderList)
            else cardsService
                .getAdditionalCardHolders(accountId)
                .map { cardHolderDtoListWrapper -> CardHolderListMapper().map(cardHolderDtoListWrapper) }
                .doOnSuccess(responseCache.valuePutter("getAdditionalCardHolders" + accountId))
        }
        .onErrorReturn { CardHolderList() }
        .subscribeOn(requestScheduler.ioScheduler)

    override fun unblockCard(cardId: String): Completable = cardsService.unblockCard(cardId)
        .doOnComplete { cacheDependencyManager.invalidate("unblockCardOperation") }
        .subscribeOn(requestScheduler.ioScheduler)

    /**
     * Each card account is copied with its card marked active, and then the first account whose
     * card id matches is picked. The account is null when the model is null or nothing matches.
     */
    override fun getAccount(cardId: String): Observable<ModelWrapper<Account>> = accountsRepository
        .observeAccountList()
        .map { accountListWrapper ->
            val account = accountListWrapper.model
                ?.all
                ?.filter { it.isCard() }
                ?.map {
                    val card = it.card?.let(activateCardHackWrapper::markCardActive)
                    it.copy(card = card)
                }
                ?.find { it.card?.id == cardId }
            ModelWrapper(account, accountListWrapper.error)
        }

    /**
     * When the model is null the result is an empty AccountList, not null. The repository's error
     * is still passed through.
     */
    override fun getAccountList(): Observable<ModelWrapper<AccountList>> = accountsRepository
        .observeAccountList()
        .map { accountList ->
            val all = accountList.model?.all
                ?.filter { it.isCard() }
                ?.toArrayList()
            val fixedAccountList = AccountList(all ?: ArrayList())
            ModelWrapper(activateCardHackWrapper.markAccountsActive(fixedAccountList), accountList.error)
        }
        .distinctUntilChanged()

    /**
     * Reads the flag that reloadCards sets. It defaults to false.
     */
    override val isCached: Boolean
        get() = repository.getBoolean(KEY_CARDS_ACTIVATED_BANNER_TAG, false)

    /**
     * Delegates to AccountRepository. The observing methods above pick up the refreshed list from
     * its stream.
     */
    override fun refreshAll(): Completable {
        return accountsRepository.refreshAccounts()
    }

    /**
     * The flag name is injected, and the result is passed as the last argument to activateCard and
     * setCardPin.
     */
    private fun isFeatureEnabled(): Boolean {
        return featureFlagManager.isAllowed(useV4ApiFlagName)
    }

    /**
     * Open so a subclass can replace the mapping. Unlike watchCards it reads accountList and
     * mapNotNull skips accounts without a card, so a missing card is dropped and does not throw.
     */
    open fun accountToCardMapper(): Function<AccountList, CardDetailsList> =
        Function { accounts ->
            CardDetailsList(
                accounts.accountList.mapNotNull { it.card },
                AccountChecks.filterCardUnavailableErrors(accounts.errorList)
            )
        }

    /**
     * Preference keys for the two boolean flags read and written above.
     */
    companion object {
        private const val KEY_CARDS_ACTIVATED_BANNER_TAG = "cards_activated_banner_tag"

        private const val KEY_CARDS_ADDED_TO_ANDROID_PAY_TAG = "cards_added_to_android_pay_tag"
    }
}
