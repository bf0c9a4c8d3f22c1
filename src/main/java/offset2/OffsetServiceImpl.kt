/*
 * Delegates each OffsetService call to NewToBankService and reshapes the replies, subscribing
 * every chain on the scheduler from SchedulerProvider. Eligible accounts are filtered by their
 * flag, then matched against the AccountRepository snapshot. Joint holders go through a
 * ReactiveCache keyed by product and account number. Submit and open invalidate a named
 * DependencyRegistry entry, but only after success.
 */
package offset2

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.offers.model.AccountHolder
import au.com.valrevan.repository.offers.model.AccountHolderList

import com.valrevan.service.api.ntb.NewToBankService
import com.valrevan.service.api.offers.model.OpenOffsetResponseDto
import com.valrevan.service.api.offers.model.name
import com.valrevan.service.api.offset.model.EligibleAccountDto
import com.valrevan.service.api.offset.model.OffsetApplicationRequestPayloadDto
import com.valrevan.service.api.offset.model.OffsetSubmitApplicationResponseDto
import com.valrevan.service.api.offset.model.OpeningAccountApplicationResponseDto

import accounts.AccountRepository
import accounts.AccountFinder.findByResourceId

import app.cache.Cache
import app.cache.DependencyRegistry
import app.cache.ReactiveCache
import app.common.SchedulerProvider

import io.reactivex.Single

import io.reactivex.functions.BiFunction

/**
 * Internal, so code outside the module reaches it only through OffsetService.
 */
internal class OffsetServiceImpl(
    private val requestScheduler: SchedulerProvider,
    private val accountsRepository: AccountRepository,
    private val cacheDependencyManager: DependencyRegistry,
    private val cache: Cache,
    private val newToBankService: NewToBankService
) : OffsetService {
    /**
     * Built once per instance, so all joint-holder lookups share this wrapper around the injected
     * cache.
     */
    private val cacheLoader = ReactiveCache(cache)

    /**
     * A null eligibleAccounts list gives an empty result; of three accounts with one flagged
     * ineligible, two are returned.
     */
    override fun getEligibleOffsetAccounts(productId: String): Single<List<EligibleAccountDto>> =
        newToBankService.getEligibleAccounts(productId)
            .map { it.eligibleAccounts.orEmpty().filter { account -> account.isEligible} }
            .subscribeOn(requestScheduler.scheduler)

    /**
     * flatMap issues the submit only after the patch succeeds, and the patch result is dropped; if
     * either step fails, invalidation is skipped and the error reaches the subscriber.
     */
    override fun submitOffsetApplication2(applicationId: String, application: OffsetApplicationRequestPayloadDto): Single<OffsetSubmitApplicationResponseDto> =
        newToBankService.patchOffsetApplication(applicationId, application)
            .flatMap { newToBankService.submitOffsetApplication(applicationId) }
            .doOnSuccess { cacheDependencyManager.invalidate("submitOffsetApplication") }
            .subscribeOn(requestScheduler.scheduler)

    // Keeps only the eligible accounts that are present in the account list.
    override fun getEligibleAccounts(productId: String): Single<List<Account>> = Single.zip(
        accountsRepository.getAccountListSnapshot(),
        getEligibleOffsetAccounts(productId),
        BiFunction<AccountList, List<EligibleAccountDto>, List<Account>> { accountList, eligibleAccounts ->
            eligibleAccounts.mapNotNull { account -> findByResourceId(accountList, account.resourceId) }
        }
    ).subscribeOn(requestScheduler.scheduler)

    /**
     * Product P1 with account 123 gives the key getJointAccountHoldersV2_P1_123, and a null
     * account number gives getJointAccountHoldersV2_P1_null. The whole AccountHolderList is cached
     * and unwrapped to its holders afterwards.
     */
    override fun getJointAccountHoldersV2(accountNumber: String?, productId: String): Single<List<AccountHolder>> = cacheLoader.getCachedObject(
        AccountHolderList::class.java,
        "getJointAccountHoldersV2_$productId" + "_$accountNumber",
        forceRefresh = false,
        refreshCall = {
            newToBankService.getJointAccountHoldersV2(accountNumber, productId)
                .map {
                    // A null jointHolders list becomes an empty holder list, and each holder's mac
                    // is stored as macId.
                    AccountHolderList(
                        accountHolders = it.jointHolders.orEmpty().map { accountHolder ->
                            AccountHolder(
                                macId = accountHolder.mac,
                                name = accountHolder.name(),
                                isDuplicate = accountHolder.isDuplicate
                            )
                        }
                    )
                }
        })
        .map { it.accountHolders }
        .subscribeOn(requestScheduler.scheduler)

    /**
     * Returns the response unchanged; only the scheduler is added.
     */
    override fun getOffsetApplication(applicationId: String): Single<OpeningAccountApplicationResponseDto> =
        newToBankService.getOffsetApplication(applicationId)
            .subscribeOn(requestScheduler.scheduler)

    /**
     * Invalidates openProductOffer, not the submit key, and only on success.
     */
    override fun openOffsetAccount(payloadDto: OffsetApplicationRequestPayloadDto): Single<OpenOffsetResponseDto> =
        newToBankService.openOffsetAccount(payloadDto)
            .doOnSuccess { cacheDependencyManager.invalidate("openProductOffer") }
            .subscribeOn(requestScheduler.scheduler)
}
