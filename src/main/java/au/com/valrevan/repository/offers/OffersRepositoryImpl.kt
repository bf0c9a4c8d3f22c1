/*
 * Supplies product offers, offer eligibility and account data for opening new products, and opens
 * a selected offer. It combines the remote offer services, a reactive cache over the shared Cache,
 * account lookups and disclaimers from remote config. Cached data is stored and read under string
 * keys such as "getProductOffers" and "getProductOffersEligibility", so the writer and the watcher
 * of a value must use the same key. Account and TFN data built here feed into an OfferData, which
 * updateOfferData turns into an open request; it then invalidates dependent caches and clears
 * payment permissions before copying the response into the returned OfferData. useV2API selects
 * the new-to-bank service over the offers service for offer lists and eligibility.
 */
package au.com.valrevan.repository.offers

import accounts.AccountRepository
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.RelatedParty
import au.com.valrevan.repository.disclaimer.model.Disclaimers
import au.com.valrevan.repository.disclaimer.model.OfferDisclaimer
import au.com.valrevan.repository.offers.model.EligibleJointAccountHoldersModel
import au.com.valrevan.repository.offers.model.OfferData
import au.com.valrevan.repository.offers.model.PrimaryApplicant
import au.com.valrevan.repository.offers.model.ProductOffer
import au.com.valrevan.repository.offers.model.ProductOfferEligibilityListModel
import au.com.valrevan.repository.offers.model.ProductOfferListModel
import au.com.valrevan.repository.offers.model.PublicProductOfferListModel
import au.com.valrevan.repository.offers.model.isCashProduct
import au.com.valrevan.repository.openaccount.model.AccountMatcher
import au.com.valrevan.repository.openaccount.model.JointSavingsAccountMatcher
import au.com.valrevan.repository.openaccount.model.OpenSavingsAccountMatcher
import timber.log.Timber
import app.cache.Cache
import app.cache.DependencyRegistry
import app.cache.ReactiveCache
import com.valrevan.service.api.ntb.NewToBankService
import com.valrevan.service.api.offers.OffersService
import com.valrevan.service.api.offers.model.ApplicantDto
import com.valrevan.service.api.offers.model.EligibleJointAccountHoldersDto
import com.valrevan.service.api.offers.model.LinkedAccountDto
import com.valrevan.service.api.offers.model.NewProductDto
import com.valrevan.service.api.offers.model.OpenProductOfferRequestDto
import com.valrevan.service.api.offers.model.OpenProductOfferResponseDto
import com.valrevan.service.api.offers.model.ProductOfferDto
import com.valrevan.service.api.offers.model.ProductOfferListDtoWrapper
import com.valrevan.service.api.offers.model.TfnDetailsDto
import com.valrevan.service.api.offers.model.isSupportedForOneClickEligibility
import com.valrevan.service.api.offers.model.isSupportedForOneClickEligibilityV2
import app.common.ModelWrapper
import app.common.PreferenceStore2
import app.common.SchedulerProvider
import app.common.orEmpty
import app.offers.mapper.EligibleJointAccountHoldersMapper
import app.offers.mapper.OneClickProductOfferListMapper
import app.offers.mapper.ProductOfferEligibilityMapper
import app.offers.mapper.PublicProductOfferListMapper
import io.reactivex.rxkotlin.Singles
import offers2.ProductOfferRepository
import app.account.openaccount.OpenAccountApi
import option.None
import option.Option
import option.option
import io.reactivex.Observable
import io.reactivex.Single
import app.payments2.PaymentPermissionGate
import app.reactive.flattenOptional
import app.reactive.toOptionalSingle
import app.reactive.toSingle
import io.reactivex.functions.BiFunction
import teldalia.MessageWalletException

/**
 * cacheDuration is the freshness window passed to every watchFresh call, requestScheduler supplies
 * both a default scheduler and schedulers looked up by name, and disclaimerPinKey is the
 * remote-config key the offer disclaimers are read from.
 */
class OffersRepositoryImpl(private val offerService: OffersService, private val newToBankService: NewToBankService, private val cache: Cache, private val cacheDuration: Long, private val requestScheduler: SchedulerProvider, private val remoteConfig: PreferenceStore2, private val useV2API: Boolean, private val disclaimerPinKey: String, private val openAccountModel: OpenAccountApi, private val accountsRepository: AccountRepository, private val cacheDependencyManager: DependencyRegistry, private val permissionsRepository: PaymentPermissionGate) : ProductOfferRepository {

    /**
     * Every cached read and write in this class goes through this wrapper, so they all share the
     * same underlying cache.
     */
    private val observableCache = ReactiveCache(cache)

    /**
     * The getter builds a new Single on each access, so each read performs its own account lookup
     * once subscribed.
     */
    val jointSavingsAccounts: Single<ArrayList<Account>> get() = fetchAccounts(JointSavingsAccountMatcher())

    fun getCurrentAccounts(): Single<ArrayList<Account>> = fetchAccounts(OpenSavingsAccountFilter())

    /**
     * Also writes the mapped model to the cache under the key that observeEligibleJointHolders
     * watches, so a call from getAccountData refreshes that cached value too.
     */
    private fun fetchEligibleJointAccountHolders(): Single<EligibleJointAccountHoldersModel> {
        return offerService.getEligibleJointAccountHolders()
            .map(EligibleJointAccountHoldersMapping::invoke)
            .doOnSuccess(observableCache.valuePutter("getEligibleJointAccountHolders"))
            .subscribeOn(requestScheduler.getScheduler("getEligibleJointAccountHolders"))
    }

    override fun observeEligibleJointHolders(): Observable<ModelWrapper<EligibleJointAccountHoldersModel>> {
        // The loader passed to watchFresh is fetchEligibleJointAccountHolders, which itself stores
        // its result under the same key.
        return observableCache.watchFresh(EligibleJointAccountHoldersModel::class.java, "getEligibleJointAccountHolders", { this.fetchEligibleJointAccountHolders().toObservable() }, cacheDuration)
            .subscribeOn(requestScheduler.scheduler)
    }

    private fun fetchAccounts(matcher: AccountMatcher): Single<ArrayList<Account>> {
        // getMatchingAccounts emits matching accounts one by one; toList collects them, and the
        // copier turns the list into the ArrayList that callers expect.
        return openAccountModel.getMatchingAccounts(matcher).toList()
            .map(AccountListCopier::invoke)
            .subscribeOn(requestScheduler.scheduler)
    }

    override fun getProductOffers(forceRefresh: Boolean): Single<ProductOfferListModel> {
        // The service is chosen when this method is called, but the request only runs if the cache
        // loader below subscribes to it.
        val fetchedOffersSource: Single<ProductOfferListDtoWrapper> = if (useV2API) newToBankService.getProductOffersV2() else offerService.getOneClickProductOffers()

        // The offers and the disclaimers are zipped, so a failed offer fetch fails the result,
        // while a failed disclaimer read only leaves the disclaimers out.
        return observableCache.getCachedObject(
                ProductOfferListModel::class.java,
                "getProductOffers",
                forceRefresh
            ) { _ ->
                Singles.zip(
                    fetchedOffersSource,
                    Single.fromCallable {
                        // Any exception from remote config is logged and swallowed, so this
                        // callable never errors and a missing value ends up as an empty disclaimer
                        // list in the mapper.
                        var disclaimers: List<OfferDisclaimer>? = null
                        try {
                            disclaimers = remoteConfig.get(Disclaimers::class.java, disclaimerPinKey)?.offers
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                        option(disclaimers)
                    }
                ).map(ProductOfferDisclaimerMapper::invoke)
            }
            .subscribeOn(requestScheduler.getScheduler("getProductOffers"))
    }

    /**
     * Public offers are cached under their own key and are mapped without disclaimers.
     */
    override fun getPublicProductOffers(forceRefresh: Boolean): Single<PublicProductOfferListModel> {
        return observableCache.getCachedObject(
                PublicProductOfferListModel::class.java,
                "getPublicProductOffers",
                forceRefresh
            ) { _ ->
                offerService.getPublicProductOffers()
                    .map(PublicProductOfferListMapping::invoke)
            }
            .subscribeOn(requestScheduler.getScheduler("getPublicProductOffers"))
    }

    override fun watchProductOfferEligibility(): Observable<ModelWrapper<ProductOfferEligibilityListModel>> {
        // The loader forces a refresh, so getEligibleOffers skips the cache, fetches from the
        // network and writes the result back under the key watched here.
        return observableCache.watchFresh(
                ProductOfferEligibilityListModel::class.java,
                "getProductOffersEligibility",
                { this.getEligibleOffers(true).toObservable() },
                cacheDuration
            )
            .subscribeOn(requestScheduler.scheduler)
    }

    /**
     * An empty list yields null.
     */
    private fun findRelatedParty(relatedParties: ArrayList<RelatedParty>, bpid: String?): RelatedParty? {
        // Only the first party with a different id is used; later ones are ignored.
        return relatedParties.firstOrNull { it.id != bpid }
    }

    override fun buildTfnData(offer: ProductOffer, accountData: OfferData.AccountData, applicant: PrimaryApplicant?): OfferData.TfnData? {
        // Single accounts get no joint TFN data.
        if (accountData.isSingleAccount) {
            return null
        }

        // For non-cash products the status comes from the clone account's party whose id differs
        // from the applicant bpid. A null bpid matches the first party with a non-null id.
        if (!offer.isCashProduct()) {
            // Look up the joint holder among the clone account's related parties
            accountData.cloneAccount?.relatedPartyList?.let { relatedParties ->
                findRelatedParty(relatedParties, applicant?.bpid)?.let { matchingRelatedParty ->
                    return matchingRelatedParty.isTfnProvided.let { tfnStatus ->
                        OfferData.TfnData(
                            tfnProvided = tfnStatus,
                            updateRequired = tfnStatus.not(),
                            tfnRequired = tfnStatus.not(),
                            tfnChangeRequired = tfnStatus
                        )
                    }
                }
            }
            // Reached when the clone account, its related parties or a party with a different id
            // is missing. For example, a matching party with isTfnProvided = true gives
            // tfnProvided true, updateRequired false, tfnRequired false and tfnChangeRequired
            // true.
            return null
        } else {
            // For cash products, a missing joint holder or a null tfnProvided gives null, and
            // updateRequired is always true here, unlike the non-cash branch.
            return accountData.jointHolder?.tfnProvided?.let { tfnStatus ->
                OfferData.TfnData(
                    tfnProvided = tfnStatus,
                    updateRequired = true,
                    tfnRequired = tfnStatus.not(),
                    tfnChangeRequired = tfnStatus
                )
            }
        }
    }

    /**
     * Never returns null. The two branches differ only in updateRequired: it is always true for
     * cash products, while for other products it is true only when no TFN has been provided. For
     * example, tfnProvided = false gives tfnRequired true in both branches.
     */
    override fun buildTfnDataForApplicant(offer: ProductOffer, primaryApplicant: PrimaryApplicant): OfferData.TfnData {
        val isTfnProvided = primaryApplicant.tfnProvided
        return if (offer.isCashProduct()) {
            OfferData.TfnData(
                tfnProvided = isTfnProvided,
                updateRequired = true,
                tfnRequired = !isTfnProvided,
                tfnChangeRequired = isTfnProvided
            )
        } else {
            OfferData.TfnData(
                tfnProvided = isTfnProvided,
                updateRequired = !isTfnProvided,
                tfnRequired = !isTfnProvided,
                tfnChangeRequired = isTfnProvided
            )
        }
    }

    override fun getAccountData(offer: ProductOffer): Single<OfferData.AccountData> {
        return if (offer.isCashProduct()) {
            // Cash products take their account data from joint-holder eligibility, which also
            // refreshes that cache. Other products zip the open savings accounts (first argument)
            // with the joint savings accounts (second argument); AccountsZipper relies on this
            // order.
            fetchEligibleJointAccountHolders().map(AccountDataMapper::invoke)
                .subscribeOn(requestScheduler.scheduler)
        } else Single.zip(
            getCurrentAccounts(),
            jointSavingsAccounts,
            AccountsZipper()
        ).subscribeOn(requestScheduler.scheduler)
    }

    override fun getEligibleOffers(forceRefresh: Boolean): Single<ProductOfferEligibilityListModel> {
        val offersEligibilitySource: Single<List<ProductOfferDto>>
        // Both branches reduce the response to the offers supported for one-click eligibility,
        // using the filter that matches the API version.
        if (useV2API) {
            offersEligibilitySource = newToBankService.getProductOffersEligibilityV2()
                .map(SupportedV2OffersFilter::invoke)
        } else {
            offersEligibilitySource = offerService.getOneClickProductOffersEligibility()
                .map(SupportedOneClickOffersFilter::invoke)
        }
        // This chain is only subscribed when the cache step yields nothing, so a cache hit makes
        // no network call.
        val cachePutter = offersEligibilitySource.map(ProductOfferEligibilityMapping::invoke)
            .doOnSuccess(observableCache.valuePutter("getProductOffersEligibility"))
        val cacheFetch: Single<Option<ProductOfferEligibilityListModel>>
        // A forced refresh skips the cache entirely; otherwise a cache read error is treated the
        // same as a miss.
        if (forceRefresh) {
            cacheFetch = Single.just(None)
        } else {
            cacheFetch = observableCache.watchOptional(ProductOfferEligibilityListModel::class.java, "getProductOffersEligibility")
                .onErrorReturn { None }
        }
        // concat subscribes to the network source only after the cache source completes.
        // flattenOptional drops empty values, and firstOrError takes the first present value; if
        // neither source yields one, it signals NoSuchElementException.
        return Single.concat(cacheFetch, cachePutter.toOptionalSingle())
            .toObservable()
            .flattenOptional()
            .firstOrError()
            .subscribeOn(requestScheduler.getScheduler("getProductOffersEligibility"))
    }

    override fun getAccounts(isSingle: Boolean): Single<ArrayList<Account>> {
        // true selects open savings accounts, false selects joint savings accounts.
        val accountSources = if (isSingle) getCurrentAccounts() else jointSavingsAccounts
        return accountSources.subscribeOn(requestScheduler.scheduler)
    }

    /**
     * Both lists use the same forceRefresh flag, and a failure in either one fails the zip. The
     * result lists the one-click offers first, followed by the public offers.
     */
    override fun getAllProductOffers(forceRefresh: Boolean): Single<List<ProductOffer>> {
        val productOffers = getProductOffers(forceRefresh)
            .map(ProductOfferListExtractor::invoke)
        val publicProductOffers = getPublicProductOffers(forceRefresh)
            .map(PublicProductOfferListExtractor::invoke)
        return productOffers.zipWith(publicProductOffers, ProductOfferListMerger::invoke)
    }

    override fun updateOfferData(offerData: OfferData, applicantId: String): Single<OfferData> {
        // Building the request inside fromCallable turns a missing selected offer or a missing
        // accountData into an error signal instead of an exception thrown at call time.
        return Single.fromCallable { buildOpenProductOfferRequest(offerData, applicantId) }
            .flatMap { offerService.openProductOffer(it) }
            // Invalidate dependent caches once the offer is opened
            .doOnSuccess { cacheDependencyManager.invalidate("openProductOffer") }
            .doOnSuccess { permissionsRepository.clearPermissions() }
            .map { applyOpenProductResponse(it, offerData) }
            .subscribeOn(requestScheduler.scheduler)
    }

    /**
     * Called after the cache invalidation and permission clearing have run, so a null status
     * errors the Single after those side effects.
     */
    private fun applyOpenProductResponse(response: OpenProductOfferResponseDto, offerData: OfferData): OfferData {
        val status = response.status ?: throw MessageWalletException("status cannot be null")
        // copy keeps every other field of the input; only newAccountStatus is replaced, with the
        // product id and name taken from the selected offer.
        return offerData.copy(
            newAccountStatus = OfferData.AccountStatus(
                status = status,
                accountNumber = response.accountNumber,
                productId = offerData.selectedOffer?.productId,
                productName = offerData.selectedOffer?.headline?.productName,
                resourceId = response.resourceId,
                channelId = response.channelId,
                bsb = response.bsb
            )
        )
    }

    /**
     * Resolves in this order: null tfnData gives null; no user input but supplied gives
     * reuseExistingTfn; noDetails gives null; an exemption of 0 or 1 gives a fixed code and any
     * other exemption throws; a non-empty tfn is sent as given; anything else gives null. An
     * exemption takes precedence over a TFN when both are set.
     */
    private fun buildTfnDetails(tfnData: OfferData.TfnData?): TfnDetailsDto? {
        val userInput = tfnData?.userInput
        return if (userInput == null) {
            if (tfnData != null && tfnData.supplied) TfnDetailsDto(reuseExistingTfn = true) else null
        } else if (!userInput.noDetails) {
            if (userInput.exemption != null) {
                // Exemptions are sent as fixed TFN codes
                val exemptionCode = when (userInput.exemption) {
                    0 -> "444444441"
                    1 -> "444444442"
                    else -> throw IllegalArgumentException("Unhandled tfn exemption")
                }
                TfnDetailsDto(taxExemptionCode = exemptionCode)
            } else if (userInput.tfn.orEmpty().isNotEmpty()) {
                TfnDetailsDto(userInput.tfn)
            } else {
                null
            }
        } else {
            null
        }
    }

    private fun buildOpenProductOfferRequest(offerData: OfferData, applicantId: String?): OpenProductOfferRequestDto {
        // Throws when no offer is selected; updateOfferData turns this into an error signal.
        val selectedOffer = offerData.selectedOffer ?: throw RuntimeException("Selected offer can't be null")
        val newProduct = NewProductDto(selectedOffer.productId)
        return if (selectedOffer.isCashProduct()) {
            val userTfnDetails = buildTfnDetails(offerData.userTfn)
            // accountData must be set for both product types, or this throws a
            // NullPointerException.
            val jointApplicants = if (!offerData.accountData!!.isSingleAccount) {
                val jointTfnDetails = buildTfnDetails(offerData.jointTfn)
                arrayListOf(
                    ApplicantDto(
                        offerData.accountData.jointHolder?.mac,
                        "MACID",
                        jointTfnDetails,
                        offerData.accountData.jointHolder?.firstName
                    )
                )
            } else {
                null
            }
            // The cash-product primary applicant carries no id or id type, only applicantId as its
            // name, while the joint applicant is identified by its mac with type "MACID".
            OpenProductOfferRequestDto(newProduct, ApplicantDto(tfnDetails = userTfnDetails, name = applicantId), jointApplicants)
        } else {
            val userTfnDetails = buildTfnDetails(offerData.userTfn)
            val jointApplicants = if (!offerData.accountData!!.isSingleAccount) {
                val jointTfnDetails = buildTfnDetails(offerData.jointTfn)
                // If the clone account, its parties or a party other than the primary bpid is
                // missing, jointApplicants stays null and the request is sent without a joint
                // applicant.
                offerData.accountData.cloneAccount?.relatedPartyList?.let { relatedParties ->
                    findRelatedParty(relatedParties, offerData.productOffersListModel?.primaryApplicant?.bpid)?.let { party ->
                        arrayListOf(ApplicantDto(party.id, "BPID", jointTfnDetails))
                    }
                }
            } else {
                null
            }
            // Non-cash applicants are identified by bpid with type "BPID"; a missing bpid leaves
            // the id null.
            val primaryApplicant = ApplicantDto(offerData.productOffersListModel?.primaryApplicant?.bpid, "BPID", userTfnDetails)
            // A clone account is required even for single accounts; without one this throws a
            // NullPointerException.
            val linkedAccount = LinkedAccountDto(offerData.accountData.cloneAccount!!.resourceId)
            OpenProductOfferRequestDto(newProduct, primaryApplicant, jointApplicants, linkedAccount)
        }
    }

    /**
     * A default account is set only when exactly one account of that kind exists. The clone
     * account prefers the single open savings account and falls back to the single joint account
     * only when there are no open savings accounts. For example, open savings [A] and joint [B, C]
     * give clone account A, a null default joint account and areMultipleJointAccounts true; open
     * savings [A, B] gives a null clone account.
     */
    class AccountsZipper : BiFunction<ArrayList<Account>, ArrayList<Account>, OfferData.AccountData> {
        override fun apply(openSavingsAccounts: ArrayList<Account>, jointSavingsAccounts: ArrayList<Account>): OfferData.AccountData {
            val linkableAccount = if (openSavingsAccounts.size == 1) openSavingsAccounts.first() else null
            val cloneableAccount = if (jointSavingsAccounts.size == 1) jointSavingsAccounts.first() else null

            val linkedAccount = if (openSavingsAccounts.isNotEmpty()) linkableAccount else cloneableAccount

            // The first positional argument is true when any open savings account exists; the next
            // two are always true and false.
            return OfferData.AccountData(
                openSavingsAccounts.isNotEmpty(),
                true,
                false,
                defaultSingleAccount = linkableAccount,
                defaultJointAccount = cloneableAccount,
                cloneAccount = linkedAccount,
                canOpenSingleAccount = openSavingsAccounts.isNotEmpty(),
                canOpenJointAccount = jointSavingsAccounts.isNotEmpty(),
                areMultipleSingleAccounts = openSavingsAccounts.size > 1,
                areMultipleJointAccounts = jointSavingsAccounts.size > 1
            )
        }
    }

    class MacMissingException : Exception("Mac missing")

    /**
     * Delegates to a single OpenSavingsAccountMatcher that each filter instance holds.
     */
    class OpenSavingsAccountFilter : AccountMatcher {
        private val openSavingsMatcher = OpenSavingsAccountMatcher()
        override fun matches(account: Account): Boolean {
            return openSavingsMatcher.matches(account)
        }
    }

    /**
     * For cash products, a single account can always be opened, a joint account only when at least
     * one eligible holder exists, and no default or clone accounts are set.
     */
    private object AccountDataMapper : (EligibleJointAccountHoldersModel) -> OfferData.AccountData {
        override fun invoke(it: EligibleJointAccountHoldersModel): OfferData.AccountData {
            return OfferData.AccountData(
                true,
                false,
                true,
                canOpenSingleAccount = true,
                canOpenJointAccount = it.list.isNotEmpty()
            )
        }
    }

    /**
     * Copies into a new ArrayList so the result matches the ArrayList type that the account
     * methods return.
     */
    private object AccountListCopier : (List<Account>) -> ArrayList<Account> {
        override fun invoke(it: List<Account>): ArrayList<Account> {
            return ArrayList(it)
        }
    }

    private object ProductOfferEligibilityMapping : (List<ProductOfferDto>) -> ProductOfferEligibilityListModel {
        override fun invoke(productOfferDtoList: List<ProductOfferDto>): ProductOfferEligibilityListModel {
            // A new mapper is created for each invocation, and the output keeps the order of the
            // input offers.
            val mapper = ProductOfferEligibilityMapper()
            return ProductOfferEligibilityListModel(productOfferDtoList.map {
                mapper.toProductOfferEligibility(it)
            })
        }
    }

    private object SupportedOneClickOffersFilter : (ArrayList<ProductOfferDto>) -> List<ProductOfferDto> {
        override fun invoke(it: ArrayList<ProductOfferDto>): List<ProductOfferDto> {
            return it.filter { it.isSupportedForOneClickEligibility() }
        }
    }

    private object SupportedV2OffersFilter : (ProductOfferListDtoWrapper) -> List<ProductOfferDto> {
        override fun invoke(it: ProductOfferListDtoWrapper): List<ProductOfferDto> {
            // A null offer list from the V2 response becomes an empty list, so the result is an
            // empty eligibility model rather than an error.
            return it.productOffers?.filter { it.isSupportedForOneClickEligibilityV2() } ?: arrayListOf()
        }
    }

    private object ProductOfferListExtractor : (ProductOfferListModel) -> List<ProductOffer> {
        override fun invoke(it: ProductOfferListModel): List<ProductOffer> {
            return it.list
        }
    }

    private object ProductOfferListMerger : (List<ProductOffer>, List<ProductOffer>) -> List<ProductOffer> {
        override fun invoke(
            productOffersFromOldApi: List<ProductOffer>,
            ntbProductOffers: List<ProductOffer>
        ): List<ProductOffer> {
            // Plain concatenation keeps duplicates and keeps the order of both inputs.
            return productOffersFromOldApi + ntbProductOffers
        }
    }

    private object ProductOfferDisclaimerMapper : (Pair<ProductOfferListDtoWrapper, Option<List<OfferDisclaimer>>>) -> ProductOfferListModel {
        override fun invoke(pair: Pair<ProductOfferListDtoWrapper, Option<List<OfferDisclaimer>>>): ProductOfferListModel {
            val result = pair.first
            // An empty Option leaves disclaimers null, which is replaced by an empty list before
            // mapping.
            val disclaimers = pair.second.get()
            return OneClickProductOfferListMapper().toProductOfferListModel(
                result to (disclaimers ?: emptyList())
            )
        }
    }

    private object PublicProductOfferListExtractor : (PublicProductOfferListModel) -> List<ProductOffer> {
        override fun invoke(it: PublicProductOfferListModel): List<ProductOffer> {
            return it.list
        }
    }

    private object PublicProductOfferListMapping : (ProductOfferListDtoWrapper) -> PublicProductOfferListModel {
        override fun invoke(dto: ProductOfferListDtoWrapper): PublicProductOfferListModel {
            // Public offers are always mapped with an empty disclaimer list.
            return PublicProductOfferListMapper().toPublicProductOfferListModel(dto to emptyList())
        }
    }

    private object EligibleJointAccountHoldersMapping : (EligibleJointAccountHoldersDto) -> EligibleJointAccountHoldersModel {
        override fun invoke(it: EligibleJointAccountHoldersDto): EligibleJointAccountHoldersModel {
            return EligibleJointAccountHoldersMapper().toEligibleModel(it)
        }
    }
}
