/*
 * Builds and sends offset account applications by combining the saved username, user profile,
 * account snapshot, address lookup and offset service calls into RxJava Singles. The read methods
 * return OffsetApplicationDetails: either a new draft made from the current user, or a stored
 * application merged with its linked home loan account. The open and submit methods map those
 * details to a request payload, call the offset service and map its reply. A missing saved
 * username makes the Single fail with AppException. All methods except the two detail readers
 * subscribe on ioScheduler.
 */
package app.offset2

import analytics.AnalyticsTracker
import app.accounts.util.AddressFormatter
import app.common.AppException
import app.common.TextUtils2
import app.common.joinNonBlankWords
import app.ntb.mapping.OffsetOpenResponseMapper
import app.ntb.mapping.OpenOffsetResponseMapper
import app.offset.mapping.OffsetApplicationMapper
import app.offset.mapping.PrimaryApplicantMapper
import app.offset.mapping.RelatedPartyApplicantMapper
import app.auth.UserRepository
import accounts.AccountDisplayNames
import accounts.AccountRepository
import accounts.AccountFinder.findByResourceId
import au.com.valrevan.account.model.AddressModel
import au.com.valrevan.banking.offset.interactor.OffsetApplicationNotAtPendingStatusException
import au.com.valrevan.banking.offset.model.EligibleAddresses
import au.com.valrevan.banking.offset.model.HomeLoanAccount
import au.com.valrevan.banking.offset.model.OffsetApplicantDetails
import au.com.valrevan.banking.offset.model.OffsetApplicationDetails
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.ntb.model.OpenSubmitOffsetApplicationResponse
import au.com.valrevan.repository.offers.model.AccountHolder
import com.valrevan.service.api.ntb.model.NtbApplicationResponseDto
import com.valrevan.service.api.offset.model.OpeningAccountApplicationResponseDto
import offset2.OffsetService
import java.util.Locale
import io.reactivex.rxkotlin.Singles
import io.reactivex.Scheduler
import io.reactivex.Single

class OffsetApplicationService2(
    private val analytics: AnalyticsTracker,
    private val ioScheduler: Scheduler,
    private val addressModel: AddressModel,
    private val accountsRepository: AccountRepository,
    private val userRepository: UserRepository,
    private val offsetRepository: OffsetService
) : OffsetApplicationService {
    override fun getOffsetApplicationDetails(
        productId: String,
        preselectedHomeLoanAccountResourceId: String?
    ): Single<OffsetApplicationDetails> {
        // Pairs the saved username with the first user emission. If either source fails, or
        // getUser completes without emitting, the returned Single fails.
        return userRepository.getSavedUsername().zipWith(
            userRepository.getUser().firstOrError()
        ) { username, user -> Pair(username, user) }.map { usernameAndUser ->
            val username = usernameAndUser.first.get()
                ?: throw AppException("No mac Id found to create offset application")
            val user = usernameAndUser.second
            // Blank name parts are dropped before joining. For example, "Ann" and "" give "Ann",
            // and two blank parts give "".
            val fullName = listOf(user.personFirstName, user.personLastName)
                .filter { it.isNotBlank() }.joinToString(" ")

            // A new draft has no applicationId, selected account or joint holder. Its primary
            // holder is the current user, with the username as macId.
            OffsetApplicationDetails(
                productId = productId,
                currentApplicantId = username,
                preselectedHomeLoanAccountResourceId = preselectedHomeLoanAccountResourceId,
                primaryAccountHolder = OffsetApplicantDetails(
                    false,
                    AccountHolder(macId = username, name = fullName),
                    null,
                    null
                )
            )
        }
    }


    /**
     * Turns a stored application response and an optional linked account into details. A null
     * account leaves selectedHomeLoanAccount null, and missing payload parts leave the matching
     * fields null.
     */
    private fun createApplicationDetails(
        response: OpeningAccountApplicationResponseDto,
        accountDto: Account?, macId: String
    ): OffsetApplicationDetails {

        val account = if (accountDto != null) {
            // Nullable account fields fall back to "", so HomeLoanAccount always gets non-null
            // strings. The BSB is passed through formatDigitsWithDash.
            HomeLoanAccount(
                resourceId = accountDto.resourceId,
                accountId = accountDto.id,
                nickName = AccountDisplayNames.getTruncatedName(accountDto) ?: "",
                accountName = accountDto.accountName ?: "",
                bsb = TextUtils2.formatDigitsWithDash(accountDto.bsb) ?: "",
                accountNumber = accountDto.accountNumber ?: ""
            )
        } else {
            null
        }
        return OffsetApplicationDetails(
            applicationId = response.id,
            productId = response.payload?.newAccountDetails?.productId,
            currentApplicantId = macId,
            selectedHomeLoanAccount = account,
            primaryAccountHolder = response.payload?.primaryApplicant?.let {
                PrimaryApplicantMapper().toPrimaryApplicantDetails(
                    it
                )
            },
            jointAccountHolder = response.payload?.relatedParties?.firstOrNull()
                ?.let {
                    RelatedPartyApplicantMapper().toRelatedPartyDetails(
                        it
                    )
                }
        )
    }

    override fun getApplicationDetailsById(applicationId: String): Single<OffsetApplicationDetails> {
        val applicationSingle = offsetRepository.getOffsetApplication(applicationId)
            .doOnSuccess {
                // An exception thrown in doOnSuccess becomes the Single's error. Any status other
                // than pending approval therefore ends the chain before the account snapshot is
                // read.
                if (it.status != NtbApplicationResponseDto.Status.STATUS_PENDING_APPROVAL) {
                    throw OffsetApplicationNotAtPendingStatusException(it.status)
                }
            }.flatMap { response ->
                accountsRepository.getAccountListSnapshot()
                    .map {
                        // The lookup result is kept as a nullable Account and passed through to
                        // createApplicationDetails.
                        findByResourceId(it, response.payload?.linkedAccount?.resourceId)
                    }
                    .map { Pair(response, it) }
            }

        val macIdSingle = userRepository.getSavedUsername()
        // zipWith waits for both the application chain and the username. An error from either one
        // fails the combined Single.
        return applicationSingle.zipWith(macIdSingle) { pair, macIdOptional ->
            createApplicationDetails(
                pair.first,
                pair.second,
                macIdOptional.get() ?: throw AppException("No mac Id found")
            )
        }
    }

    override fun openOffsetApplication(
        offsetApplicationDetails: OffsetApplicationDetails
    ): Single<OpenSubmitOffsetApplicationResponse> {
        // A null applicationId is sent as an empty string.
        return offsetRepository.submitOffsetApplication2(
            offsetApplicationDetails.applicationId ?: "",
            OffsetApplicationMapper().toRequestPayload(offsetApplicationDetails)
        ).map {
            OffsetOpenResponseMapper().toOpenOffsetResponse(it)
        }.subscribeOn(ioScheduler)
    }

    override fun getAccountHolders(
        resourceId: String,
        productId: String
    ): Single<List<AccountHolder>> {
        return offsetRepository.getJointAccountHoldersV2(resourceId, productId)
            .subscribeOn(ioScheduler)
    }

    override fun submitOffsetApplication(
        offsetApplicationDetails: OffsetApplicationDetails
    ): Single<OpenSubmitOffsetApplicationResponse> {
        // Unlike openOffsetApplication, this call sends only the mapped payload, with no
        // application id. Its reply is converted with OpenOffsetResponseMapper.
        return offsetRepository.openOffsetAccount(
            OffsetApplicationMapper().toRequestPayload(offsetApplicationDetails)
        ).map {
            OpenOffsetResponseMapper().toOpenOffsetResponse(it)
        }.subscribeOn(ioScheduler)
    }

    override fun getEligibleAddresses(accountId: String): Single<EligibleAddresses> {
        // Combines the user profile with the address stored for this account. Either failing fails
        // the result.
        return Singles.zip(
            userRepository.getUserProfile(), addressModel.getAddress(accountId)
        ) { userProfile, eligibleAddress ->
            val onlineIdAddress = userProfile.residentialAddress
            val setAddressesAddress = eligibleAddress.get()?.address
            val accountHolderAddresses = userProfile.accountDetailsList.map { it.address }
            // Order matters here: distinctBy keeps the first occurrence. So the residential
            // address wins over the account's set address, and both win over account holder
            // addresses with the same text.
            val onlineId = listOf(onlineIdAddress, setAddressesAddress)

            // Addresses whose formatted text matches are kept only once
            val allAddresses = onlineId
                .plus(accountHolderAddresses)
                .filterNotNull()
                .distinctBy {
                    // The dedup key is the formatted address, lowercased and passed through
                    // joinNonBlankWords. For example, "1 Main St" and "1 MAIN ST" map to the same
                    // key, so only the first is kept.
                    AddressFormatter.formatAddress(it).lowercase(Locale.getDefault())
                        .joinNonBlankWords()
                }

            // Addresses that AddressFormatter flags as not in Australia are removed from the
            // eligible list.
            val eligibleAddresses =
                allAddresses.filterNot { AddressFormatter.isNotInAustralia(it) }

            // The flag is true when filtering removed at least one address. For example, 3
            // distinct addresses with 2 eligible gives true.
            EligibleAddresses(
                eligibleAddresses, allAddresses.size > eligibleAddresses.size
            )
        }.subscribeOn(ioScheduler)
    }

    override fun getHomeLoanAccounts(productId: String): Single<List<HomeLoanAccount>> {
        // Each eligible account is mapped with the same field fallbacks used in
        // createApplicationDetails. An empty account list gives an empty result.
        return offsetRepository.getEligibleAccounts(productId).map {
            it.map { account ->
                HomeLoanAccount(
                    resourceId = account.resourceId,
                    accountId = account.id,
                    nickName = AccountDisplayNames.getTruncatedName(account) ?: "",
                    accountName = account.accountName ?: "",
                    bsb = TextUtils2.formatDigitsWithDash(account.bsb) ?: "",
                    accountNumber = account.accountNumber ?: ""
                )
            }
        }.subscribeOn(ioScheduler)
    }
}
