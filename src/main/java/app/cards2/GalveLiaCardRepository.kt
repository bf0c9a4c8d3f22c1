/*
 * Builds the in-app card list by joining the card list from CardService with wallet token data
 * fetched through GalveLiaService and CardsService, and offers actions that add a card, remove it
 * or mark it default through tapPayService. The core is watchCards: card list, then card options
 * narrowed by androidPayCardSupport flags, then cached active wallet cards, then one InAppCard per
 * card. getAllCards, getCards, getCard and checkCardEligibility all derive from that stream.
 * Wallet data is stored under a key built from the options' toString, so refreshCards writes to
 * the same entry that watchCards reads whenever their options are equal. watchCards also writes
 * the ENABLED_KEY flag that isWalletAvailable reads.
 */
package app.cards2

import android.app.Activity
import android.util.Log
import app.cache.Cache
import app.cards3.CardService
import app.common.ModelWrapper
import app.common.RepositoryCache
import app.common.RequestCache
import app.common.SchedulerProvider
import app.security.EncryptedRepository
import au.com.valrevan.repository.cards.model.InAppCard
import au.com.valrevan.repository.cards.model.CardDetailsList
import au.com.valrevan.repository.cards.model.InAppCardVerificationDetails
import au.com.valrevan.repository.tappay.model.AndroidPayCardSupport
import au.com.valrevan.repository.wealth.model.GalveLiaCard
import au.com.valrevan.repository.wealth.model.GalveLiaCardList
import com.valrevan.service.api.androidpay.AndroidPayService
import com.valrevan.service.api.card.CardsService
import com.valrevan.service.api.card.model.WalletCardListDto
import com.valrevan.service.api.galvelia.TokenStatus
import com.valrevan.service.api.twofa.GalveLiaService
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import teldalia.GalveLiaException

class GalveLiaCardRepository(
        private val clusterRequest: RequestCache,
        private val androidPayService: AndroidPayService,
        private val cardsService: CardsService,
        private val cardRepository: CardService,
        private val tapPayService: GalveLiaService,
        encryptedRepository: EncryptedRepository,
        private val requestScheduler: SchedulerProvider,
        private val cacheExpiryMillis: Long,
        private val androidPayCardSupport: AndroidPayCardSupport,
        private val mobileAppId: String,
        private val cache: Cache,
        packageApp: String
) : InAppCardRepository {
    /**
     * isPackageInstalled and verifyCard compare incoming actions against this value and
     * masterCardIntentAction, both derived from packageApp.
     */
    private val visaIntentAction: String = InAppCardRepository.getA2aAction(packageApp)
    private val masterCardIntentAction: String = InAppCardRepository.getActivateTokenAction(packageApp)
    /**
     * Every key-value read and write in this class goes through this wrapper around
     * encryptedRepository.
     */
    private val observableRepository = RepositoryCache(encryptedRepository)

    /**
     * Mutable state shared by the steps of [watchCards].
     */
    data class Wrapper(var cardDetailsList: CardDetailsList? = null,
                       var galveLiaCardList: GalveLiaCardList? = null,
                       var option: InAppCardRepository.CardOptions? = null,
                       var throwable: Throwable? = null)


    /**
     * Re-emits on every watchCards emission, keeping only the cards that pass
     * CONDITION_ADD_TO_ANDROID_PAY.
     */
    override fun getAllCards(): Observable<List<InAppCard>> {
        return watchCards().map {
            it.filter(InAppCard.CONDITION_ADD_TO_ANDROID_PAY)
        }
    }

    override fun getCards(): Observable<List<InAppCard>> {
        return watchCards().map {
            it.filter(InAppCard.CONDITION_ADD_TO_ANDROID_PAY_VIA_PUSH_PROVSIONING)
        }
    }

    /**
     * Kotlin's first throws NoSuchElementException when no card has this id, so the returned
     * stream ends with that error.
     */
    override fun getCard(cardId: String): Observable<InAppCard> {
        return watchCards().map {
            it.first {
                it.card.id == cardId
            }
        }
    }

    /**
     * Takes one snapshot of the card list, narrows its options, and fetches wallet cards under the
     * same key that fetchActiveCardsCached uses, so the refreshed result reaches watchCards' cache
     * entry. It fails when the narrowed options are null or none.
     */
    override fun refreshCards(): Completable {
        return cardRepository.watchCards()
                .filter { it.model != null }
                .map { it.model!! }
                .firstOrError()
                .flatMap {
                    // cardList!! throws when the model has no card list, which fails the
                    // Completable.
                    val cardOptions = it.cardList!!.mergeCardOptions()
                    isPushProvisioningSupported(cardOptions)
                }
                .flatMap {
                    // The key must match the one built in fetchActiveCardsCached, or the stored
                    // result would land in an entry watchCards never reads.
                    val requestKeyBase = buildTokenStatusKey(it)
                    fetchAndSaveActiveCards(it, requestKeyBase)
                }.ignoreElement()
    }

    override fun isWalletAvailable(): Observable<Boolean> {
        // Stays false until watchCards has stored ENABLED_KEY at least once.
        return observableRepository.getValueOrDefault(Boolean::class.java, ENABLED_KEY, false)
                .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun isDeviceSupported(): Boolean {
        // Support is judged only by whether verification details were stored through
        // setVerificationDetails.
        return getVerificationDetails() != null
    }

    override fun isPackageInstalled(androidPayAction: String): Boolean {
        // True only for visaIntentAction; every other action, masterCardIntentAction included,
        // gives false.
        return androidPayAction == visaIntentAction
    }

    override fun checkCardEligibility(id: String): Observable<Boolean> {
        return getCard(id)
                .map {
                    InAppCard.CONDITION_ADD_TO_ANDROID_PAY_VIA_PUSH_PROVSIONING(it)
                }.subscribeOn(requestScheduler.ioScheduler)
    }

    override fun getVerificationDetails(): InAppCardVerificationDetails? {
        return observableRepository.repository.get(InAppCardVerificationDetails::class.java, VERIFICATION_KEY)
    }

    override fun setVerificationDetails(data: InAppCardVerificationDetails) {
        observableRepository.putValue(VERIFICATION_KEY, data)
    }

    /**
     * Maps the intent action to a brand and a second code: visaIntentAction gives "VISA"/"CR" and
     * masterCardIntentAction gives "MASTERCARD"/"DR". Any other action returns an error
     * Completable without calling the service.
     */
    override fun verifyCard(androidPayAction: String, data: String): Completable {
        val brand: String
        val token: String
        when (androidPayAction) {
            visaIntentAction -> {
                brand = "VISA"; token = "CR"
            }
            masterCardIntentAction -> {
                brand = "MASTERCARD"
                token = "DR"
            }
            else -> return Completable.error(RuntimeException("Unknown intent type $androidPayAction"))
        }
        return androidPayService.activateAndroidPayToken(brand, token, data)
                .subscribeOn(requestScheduler.getScheduler("activateAndroidPayToken"))
    }

    /**
     * Removes only the verification details; ENABLED_KEY and the cached wallet lists stay stored.
     */
    override fun clearCache() {
        observableRepository.removeKey(VERIFICATION_KEY)
    }

    /**
     * Each call creates one Wrapper, shared by every step and every emission of the returned
     * stream. Steps write into it and later steps read it, so values from an earlier emission stay
     * set until they are overwritten.
     */
    override fun watchCards(): Observable<List<InAppCard>> {

        val state = Wrapper()

        return cardRepository.watchCards()
                .filter { it.model != null }
                .map { cardDetailsListModel ->
                    val list = cardDetailsListModel.model
                    // Kept on the shared state for the final mapping step.
                    state.cardDetailsList = list
                    return@map list!!
                }
                // Applies the feature flags for the latest card list only
                .switchMap {
                    Log.d(TAG, "Apply feature flags")
                    // cardList!! throws when the model has no card list, ending the stream with an
                    // error.
                    val cardOptions = it.cardList!!.mergeCardOptions()
                    return@switchMap isPushProvisioningSupported(cardOptions)
                            .map { cardOptions ->
                                state.option = cardOptions
                                Log.d(TAG, "Applied feature flags ${state.option}")
                                return@map state
                            }.toObservable()
                }
                .switchMap { state ->
                    //Fetch the cache if any that can be found
                    Observable.merge(Observable.just(state), fetchActiveCardsCached(state.option)
                            .map {
                                // Each cache emission overwrites both the model and the error, so
                                // the state reflects only the latest wallet result, and a null
                                // model means only an error arrived.
                                state.galveLiaCardList = it.model
                                state.throwable = it.error
                                if (state.throwable != null) {
                                    Log.e(TAG, state.throwable?.message, state.throwable)
                                }
                                return@map state
                            })
                }
                .filter {
                    Log.d(TAG, "filet wit $it")
                    // On the first pass, the state emitted immediately by merge has neither a
                    // wallet list nor an error, so it is dropped until the cache emits. On later
                    // card-list changes the shared state still holds the earlier wallet list or
                    // error, so the immediate emission passes.
                    return@filter state.cardDetailsList?.cardList != null && state.option != null && (state.throwable != null || state.galveLiaCardList != null)
                }
                .map { state ->

                    val list = state.cardDetailsList!!.cardList!!
                    // Null when the cache delivered only an error, which makes every card's push
                    // provisioning flag false.
                    val cachedList = state.galveLiaCardList?.list
                    val cardList = state.option!!

                    // One InAppCard per card, in list order. A wallet entry matches when the card
                    // id contains its cardNumber as a substring: an id "AB1234" matches cardNumber
                    // "1234".
                    return@map list.map {
                        // The Tap and Pay card matching this card, if any
                        val defaultPayment = cachedList?.find { tap ->
                            it.id?.contains(tap.cardNumber) == true
                        }

                        val canAddToAndroidPayNonActivatedCardViaVerification =
                                androidPayCardSupport.canAddToAndroidPayNonActivatedCardViaVerification(it)
                        val canAddToAndroidPayNonActivatedCardViaPushProvisioning =
                                androidPayCardSupport.canAddToAndroidPayNonActivatedCardViaPushProvisioning(it)
                        // Requires a wallet list, matching options, no error and support for a
                        // non-activated card; any one false makes the flag false.
                        val canAddToAndroidPayViaPushProvisioning = cachedList != null &&
                                matchesOption(it, cardList) &&
                                state.throwable == null && //don't display if there is an error already
                                canAddToAndroidPayNonActivatedCardViaPushProvisioning
                        Log.d(TAG, "check for card ${it.id} ${cachedList != null} && ${matchesOption(it, cardList)} && ${state.throwable == null}) default ? ${defaultPayment?.isDefault
                                ?: false} and canAddUnacticatedCard $canAddToAndroidPayNonActivatedCardViaPushProvisioning")
                        Log.d(TAG, "canAddToAndroidPayViaPushProvisioning for card ${it.id} $canAddToAndroidPayViaPushProvisioning with error ${state.throwable} and isdefault = ${defaultPayment?.isDefault
                                ?: false}\"")

                        // The second argument records whether any wallet entry matched; isDefault
                        // falls back to false and tokenRefId to null, and provisionCard and
                        // pushProvisioning need that tokenRefId.
                        InAppCard(it, defaultPayment != null, defaultPayment?.isDefault
                                ?: false, canAddToAndroidPayViaPushProvisioning,
                                canAddToAndroidPayNonActivatedCardViaVerification,
                                defaultPayment?.tokenRefId)
                    }

                }.doOnNext {
                    // Stores whether any card passes CONDITION_ADD_TO_ANDROID_PAY for
                    // isWalletAvailable. This runs before distinctUntilChanged, so the flag is
                    // written even for emissions that are then suppressed as equal.
                    val addedToAndroidPay = it.find(InAppCard.CONDITION_ADD_TO_ANDROID_PAY) != null
                    observableRepository.putValue(ENABLED_KEY, addedToAndroidPay)
                }.distinctUntilChanged()
    }

    /**
     * Fetches the hardware id and wallet id together, asks cardsService for push tokenize data,
     * then calls pushTokenize with that data. The Completable finishes once pushTokenize has been
     * called and waits for no later outcome.
     */
    override fun addCardToPay(activity: Activity, inAppCard: InAppCard): Completable {
        // id!! is evaluated when the method is called, so a null id throws at once rather than
        // reaching a subscriber as an error.
        val cardId = inAppCard.card.id!!
        val cardNetwork = inAppCard.card.getNetworkName()
        val isVisa = inAppCard.card.isVisa

        val tokenProvider = tapPayService.getTokenServideProvider(isVisa)
        val cardNetworkType = tapPayService.getCardNetwork(isVisa)

        return Single.zip(
                        tapPayService.getHardwareId(),
                        tapPayService.getWalletId(),
                        { hardwareId, walletId ->
                            Pair(hardwareId, walletId)
                        }
                )
                .flatMap { pair ->
                    cardsService.generatePushTokenizeData(cardId,
                            cardNetwork,
                            pair.first,
                            pair.second,
                            mobileAppId)
                            .subscribeOn(requestScheduler.ioScheduler)
                }.flatMap { GalveLiaData ->
                    tapPayService.pushTokenize(activity,
                            PUSH_PROVISINING_REQUESTED,
                            GalveLiaData.opaquePaymentCard,
                            cardNetworkType, tokenProvider,
                            GalveLiaData.displayName,
                            GalveLiaData.lastFourDigits)
                    // The value only keeps the chain going; ignoreElement discards it.
                    Single.just(1)
                }.ignoreElement()

    }

    /**
     * Calls removeCardFromWallet with CARD_REMOVE_REQUEST. Without a tokenRefId it returns an
     * error and touches no service.
     */
    override fun provisionCard(activity: Activity, inAppCard: InAppCard): Completable {
        val isVisa = inAppCard.card.isVisa
        val tokenProvider = tapPayService.getTokenServideProvider(isVisa)
        val referenceId = inAppCard.tokenRefId
        return if (referenceId == null) {
            Completable.error(GalveLiaException("Token reference Id is null"))
        } else {
            // The call runs when provisionCard is invoked, not on subscription, and the returned
            // Completable completes regardless.
            tapPayService.removeCardFromWallet(activity, CARD_REMOVE_REQUEST, referenceId, tokenProvider)
            Completable.complete()
        }

    }

    /**
     * Same shape as provisionCard, but calls markCardAsDefault with CARD_DEFAULT_REQUEST.
     */
    override fun pushProvisioning(activity: Activity, inAppCard: InAppCard): Completable {
        val isVisa = inAppCard.card.isVisa
        val tokenProvider = tapPayService.getTokenServideProvider(isVisa)
        val referenceId = inAppCard.tokenRefId
        return if (referenceId == null) {
            Completable.error(GalveLiaException("Token reference Id is null"))
        } else {
            tapPayService.markCardAsDefault(activity, CARD_DEFAULT_REQUEST, referenceId, tokenProvider)
            Completable.complete()

        }

    }



    private fun isPushProvisioningSupported(option: InAppCardRepository.CardOptions): Single<InAppCardRepository.CardOptions> {
        // defer makes the support flags be read again on every subscription, not once when the
        // Single is built.
        return Single.defer { resolvePushProvisioningFlags(cardOptions = option) }
    }

    private fun resolvePushProvisioningFlags(cardOptions: InAppCardRepository.CardOptions): Single<InAppCardRepository.CardOptions> {
        Log.d(TAG, "isPushProvisioningSupported with $cardOptions")
        val pushProvisioningCreditVisa = androidPayCardSupport.isPushProvisioningCreditVisa()
        val pushProvisioningCreditMasterCard = androidPayCardSupport.isPushProvisioningCreditMasterCard()

        val pushProvisioningDebitMasterCard = androidPayCardSupport.isPushProvisioningDebitMasterCard()
        val pushProvisioningDebitVisa = androidPayCardSupport.isPushProvisioningDebitVisa()

        // Each option stays true only when the card list allows it and its support flag is set:
        // isVisaDebit true with isPushProvisioningDebitVisa false gives visaDebit false.
        val pushProvisioningSupported = cardOptions.copy(
                visaDebit = cardOptions.isVisaDebit and pushProvisioningDebitVisa,
                visaCredit = cardOptions.isVisaCredit and pushProvisioningCreditVisa,
                masterCardCredit = cardOptions.isMasterCardCredit and pushProvisioningCreditMasterCard,
                masterCardDebit = cardOptions.isMasterCardDebit and pushProvisioningDebitMasterCard)
        Log.d(TAG, "isPushProvisioningSupported with feature flags$pushProvisioningSupported")
        return Single.just(pushProvisioningSupported)
    }

    /**
     * Issues one request per enabled option, up to four, and merges them into a Flowable that
     * emits each result as it completes. With no option enabled the Flowable completes empty.
     */
    private fun fetchWalletCards(walletId: String, cardOptions: InAppCardRepository.CardOptions): Flowable<WalletCardListDto> {

        Log.d(TAG, "walletId found ${walletId}")
        val items = ArrayList<Single<WalletCardListDto>>().apply {

            if (cardOptions.isMasterCardCredit)
                // Credit options pass "CR" and debit options pass "DR", together with the network
                // name.
                add(fetchWalletCardsForType(walletId, "mastercard", "CR"))
            if (cardOptions.isMasterCardDebit)
                add(fetchWalletCardsForType(walletId, "mastercard", "DR"))
            if (cardOptions.isVisaDebit)
                add(fetchWalletCardsForType(walletId, "visa", "DR"))
            if (cardOptions.isVisaCredit)
                add(fetchWalletCardsForType(walletId, "visa", "CR"))
        }
        return Single.merge(items).subscribeOn(requestScheduler.ioScheduler)
    }

    private fun fetchWalletCardsForType(walletId: String,
                                        type: String, creditOrDebit: String)
            : Single<WalletCardListDto> {
        // A failed request becomes an empty WalletCardListDto, so one failing type does not fail
        // the merged fetch.
        return cardsService.getWalletCards(walletId,
                type, creditOrDebit).subscribeOn(requestScheduler.ioScheduler)
                .onErrorReturn { WalletCardListDto() }
    }


    /**
     * Rejects null or none options before any request. Otherwise the fetch runs through
     * clusterRequest under tag, and a successful result is stored under the same tag through
     * storeConsumer.
     */
    private fun fetchAndSaveActiveCards(option: InAppCardRepository.CardOptions?, tag: String): Single<GalveLiaCardList> {

        if (option == null || option.isNone) {
            Log.d(TAG, "Error because of no options")
            return Single.error(GalveLiaException("No option provided"))
        }
        Log.d(TAG, "fetchAndSaveActiveCards with option $option and tag $tag")
        return clusterRequest.runSingleCached(tag) {
            Log.d(TAG, "actually fetchAndSaveActiveCards with option $option")
            tapPayService.getWalletId()
                    .subscribeOn(requestScheduler.ioScheduler)
                    .flatMap {
                        fetchWalletCards(it, option)
                                .flatMap { verifyActiveAccounts(it).toFlowable() }.toList()
                    }.map { result: List<GalveLiaCardList> ->
                        val merged = GalveLiaCardList()
                        // Lists are appended in the order the per-type results completed.
                        for (item in result) {
                            merged.list.addAll(item.list)
                        }
                        // The merged list takes its timeReceived from the first result. An empty
                        // result keeps the default of a new GalveLiaCardList.
                        if (result.isNotEmpty()) merged.copy(timeReceived = result[0].timeReceived) else merged
                    }.doOnSuccess(observableRepository.storeConsumer(tag))
        }
    }


    private fun buildTokenStatusKey(option: InAppCardRepository.CardOptions?): String {
        // The key depends only on the options' toString, so equal options share one entry; a null
        // option gives "getTokenStatusnull".
        return "getTokenStatus" + option.toString()
    }

    /**
     * Keeps accounts where at least one token has status "A" and a non-empty ref id. Each ref id
     * of a kept account is then checked, and the resulting cards are collected into one list
     * stamped with the current time.
     */
    private fun verifyActiveAccounts(dto: WalletCardListDto): Single<GalveLiaCardList> {
        Log.d(TAG, "verifyActiveAccounts - List of items found ${dto}")
        return Observable.merge(
                dto.accountTokens?.filter {
                    it.tokens?.any {
                        // An account is kept when any of its tokens has status "A" and a non-empty
                        // ref id. Every token of a kept account that has a ref id is then
                        // checked through getTokenStatus.
                        it.status == "A" && !it.tokenRefId.isNullOrEmpty()
                    } == true
                }.orEmpty().flatMap { data ->
                    data.tokens?.filter { it.tokenRefId != null }?.map { token ->

                        val tokenRefId = token.tokenRefId!!
                        // A failed status request becomes a default TokenStatus, which is kept
                        // only if it passes the filter below.
                        tapPayService.getTokenStatus(tokenRefId, true).toObservable()
                                .subscribeOn(requestScheduler.ioScheduler)
                                .onErrorReturn {
                                    TokenStatus()
                                }
                                .filter {
                                    // Only statuses with a non-empty ref id that report isActive
                                    // produce a card.
                                    it.tokenRefId?.isNotEmpty() == true && it.isActive

                                }.map {
                                    // The card uses the requested tokenRefId rather than the
                                    // returned one, and cardNumber!! throws when the account has
                                    // no card number.
                                    GalveLiaCard(data.cardNumber!!, it.isDefault, tokenRefId, true)
                                }

                    }.orEmpty()
                })
                .subscribeOn(requestScheduler.ioScheduler)
                .toList().map { cards ->
                    GalveLiaCardList(ArrayList<GalveLiaCard>(), System.currentTimeMillis()).also {
                        // Order follows completion of the status requests, not their order in the
                        // dto.
                        for (card in cards) {
                            it.list.add(card)
                        }
                    }
                }
    }

    /**
     * Reads the cached list for these options and refreshes it through fetchAndSaveActiveCards
     * using cacheExpiryMillis. Each emission is a ModelWrapper carrying a model or an error.
     */
    private fun fetchActiveCardsCached(option: InAppCardRepository.CardOptions?): Observable<ModelWrapper<GalveLiaCardList>> {
        val tag = buildTokenStatusKey(option)
        return observableRepository.watchWithRefresh(GalveLiaCardList::class.java,
                tag,
                {
                    // Fetches the active wallet cards and stores them under the tag
                    fetchAndSaveActiveCards(option, tag).toObservable()
                },
                cacheExpiryMillis)
    }


    companion object {
        /**
         * Written by watchCards and read by isWalletAvailable.
         */
        private const val ENABLED_KEY = "eligibleForAndroidPay"
        /**
         * Written by setVerificationDetails, read by getVerificationDetails and removed by
         * clearCache.
         */
        private const val VERIFICATION_KEY = "InAppCardVerificationDetails"
        /**
         * Request code passed to removeCardFromWallet by provisionCard.
         */
        const val CARD_REMOVE_REQUEST = 1300
        /**
         * Request code passed to markCardAsDefault by pushProvisioning.
         */
        const val CARD_DEFAULT_REQUEST = 1299
        /**
         * Request code passed to pushTokenize by addCardToPay.
         */
        private const val PUSH_PROVISINING_REQUESTED = 1298
        val TAG: String = GalveLiaCardRepository::class.java.simpleName
    }
}
