package com.valrevan.service.api.mock

import android.annotation.SuppressLint

import app.asset.MockDataLoader
import common.orEmpty

import b40.Body
import b40.Path
import b40.Query
import b40.QueryMap

import c40.Timber

import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.account.model.AccountDtoListWrapper
import com.valrevan.service.api.account.model.CreditLimitDto
import com.valrevan.service.api.address.model.SuggestionsAddressDtoWrapper
import com.valrevan.service.api.gcm.model.NotificationListDtoWrapper
import com.valrevan.service.api.gcm.model.NotificationRulesDtoWrapper
import com.valrevan.service.api.gcm.model.RegisteredDevicesToPushNotificationDto
import com.valrevan.service.api.gcm.model.v3notificationsrules.NotificationTypeListDtoWrapper
import com.valrevan.service.api.marketplace.model.MarketplaceTransactionListDto
import com.valrevan.service.api.marketplace.model.RecommendedSuppliersDto
import com.valrevan.service.api.mfa.MfaService
import com.valrevan.service.api.mfa.MfaService.GetTasksAtEvent.CONFIRMED_PAYMENT
import com.valrevan.service.api.mfa.MfaService.GetTasksAtEvent.DECLINED_PAYMENT
import com.valrevan.service.api.mfa.MfaService.GetTasksAtEvent.GET_HISTORY
import com.valrevan.service.api.mfa.MfaService.GetTasksAtEvent.GET_PAYMENT_ACTIVITY_DETAILS
import com.valrevan.service.api.mfa.model.MfaPendingActionsV2WrapperDto
import com.valrevan.service.api.mfa.model.MfaPendingActionsWrapperDto
import com.valrevan.service.api.mfa.model.TaskDetailsWrapperDto
import com.valrevan.service.api.mfa.model.device.MfaVerifyDeviceActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaPaymentActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaTermDepositAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaUcdActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.securitysettings.MfaSecurityPreferenceUpdateActivityDetailsWrapperDto
import com.valrevan.service.api.mock.randomise.AutoValueRandomiser
import com.valrevan.service.api.npp.model.NppAccountsListDtoWrapper
import com.valrevan.service.api.npp.model.PayIdListDtoWrapper
import com.valrevan.service.api.npp.model.PayIdNamesDtoWrapper
import com.valrevan.service.api.offers.model.ProductOfferListDtoWrapper
import com.valrevan.service.api.offers.model.PublicProductOfferListDtoWrapper
import com.valrevan.service.api.payee.model.PayeeDtoListWrapper
import com.valrevan.service.api.payment.model.TimingPaymentRequestDto
import com.valrevan.service.api.payment.model.TimingPaymentResultWrapperDto
import com.valrevan.service.api.permission.model.PaymentPermissionDtoListWrapper
import com.valrevan.service.api.preference.model.PreferenceWrapperDto
import com.valrevan.service.api.rollingcode.model.RegisterRollingCodeDto
import com.valrevan.service.api.rollingcode.model.RollingCodeDtoWrapper
import com.valrevan.service.api.securitysettings.model.RegisteredBrowserListDtoWrapper
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceDtoWrapper
import com.valrevan.service.api.statement.model.StatementListDto
import com.valrevan.service.api.statement.model.StatementListDtoWrapper
import com.valrevan.service.api.statement.model.StatementWrapper
import com.valrevan.service.api.transaction.model.TransactionListDto
import com.valrevan.service.api.transaction.model.TransactionPayeeDetailsDtoWrapper
import com.valrevan.service.api.wealth.model.PortfolioDtoWrapper

import p00.Observable
import p00.Single

import x20.ResponseBody

/**
 * Each override returns a canned asset from mockAssetManager, read under a "ChannelApi/..." path.
 * Request arguments are ignored unless a method says otherwise, so renaming an asset means
 * updating the path string here.
 */
class MockChannelApi(
    private val autoValueRandomiser: AutoValueRandomiser,
    private val mockAssetManager: MockDataLoader,
) : ChannelServicesAPI {

    override fun getPayIds(): Single<PayIdListDtoWrapper> {
        return mockAssetManager.mock(PayIdListDtoWrapper::class.java, "ChannelApi/getPayIds")
    }

    override fun getPendingActions(): Single<MfaPendingActionsWrapperDto> {
        return mockAssetManager.mock(MfaPendingActionsWrapperDto::class.java, "ChannelApi/mfaPendingActions")
            .map {
                it
            }
    }

    override fun getPendingActionsV2(status: String, channels: List<String>): Single<MfaPendingActionsV2WrapperDto> {
        return mockAssetManager.mock(MfaPendingActionsV2WrapperDto::class.java, "ChannelApi/mfaPendingActionsV2")
    }

    override fun getSuggestions(@Query("search") search: String,): Single<SuggestionsAddressDtoWrapper> {
        return mockAssetManager.mock(SuggestionsAddressDtoWrapper::class.java, "ChannelApi/getSuggestions")
    }

    override fun getPaymentTiming(@Body timingPaymentRequestDto: TimingPaymentRequestDto): Single<TimingPaymentResultWrapperDto> {
        return mockAssetManager.mock(TimingPaymentResultWrapperDto::class.java, "ChannelApi/getPaymentTiming")
    }

    override fun getPreferences(): Single<PreferenceWrapperDto> {
        return mockAssetManager.mock(PreferenceWrapperDto::class.java, "ChannelApi/getPreference")
    }

    override fun getPreference(@Query("key") key: String): Single<PreferenceWrapperDto> {
        // The key is ignored. This returns the same asset as getPreferences, so every key yields
        // the full preference set.
        return mockAssetManager.mock(PreferenceWrapperDto::class.java, "ChannelApi/getPreference")
    }

    override fun getSmaDetails(
        accountId: String,
        smaId: String,
        currentDate: String
    ): Single<PortfolioDtoWrapper> {
        // The loaded portfolio goes through autoValueRandomiser before it is emitted. accountId,
        // smaId and currentDate do not affect which file is read.
        return mockAssetManager.mock(PortfolioDtoWrapper::class.java, "ChannelApi/getSmaDetails").map {
            autoValueRandomiser.randomise(it)
        }
    }

    override fun getRecommendedSuppliers(accountId: List<String>): Single<RecommendedSuppliersDto> {
        return mockAssetManager.mock(RecommendedSuppliersDto::class.java, "ChannelApi/getRecommendedSuppliers")
    }

    override fun getRegisteredDevices(): Single<RegisteredDevicesToPushNotificationDto> {
        return mockAssetManager.mock(RegisteredDevicesToPushNotificationDto::class.java, "ChannelApi/getRegisteredDevices")
    }

    override fun getPendingTransactionsMortgage(@QueryMap options: Map<String, Any>): Single<TransactionListDto> {
        // Delegates to getTransactions with the fixed first argument "ds" and passes the query
        // options through unchanged.
        return getTransactions("ds", options)
    }

    override fun getPortfolio(accountId: String, currentDate: String, viewMode: String): Single<PortfolioDtoWrapper> {
        // As with getSmaDetails, the values are randomised after loading. accountId, currentDate
        // and viewMode are not used.
        return mockAssetManager.mock(PortfolioDtoWrapper::class.java, "ChannelApi/getPortfolio").map {
            autoValueRandomiser.randomise(it)
        }
    }

    override fun getPurchaseAndRedemptionHistory(accountIds: List<String>?): Single<MarketplaceTransactionListDto> {
        // The asset name differs from the method name: purchase and redemption history is served
        // from "getRewardsAndPurchaseHistory".
        return mockAssetManager.mock(MarketplaceTransactionListDto::class.java, "ChannelApi/getRewardsAndPurchaseHistory")
    }

    override fun getRegisteredBrowsers(): Single<RegisteredBrowserListDtoWrapper?>? {
        return mockAssetManager.mock(RegisteredBrowserListDtoWrapper::class.java, "ChannelApi/getRegisteredBrowsers")
    }

    override fun getSeed(
        registerRollingCodeDto: RegisterRollingCodeDto?,
    ): Single<RollingCodeDtoWrapper> {
        return mockAssetManager.mock(RollingCodeDtoWrapper::class.java, "ChannelApi/getSeed")
    }

    override fun getMfaPaymentDetails(activityId: String?): Single<MfaPaymentActivityDetailsWrapperDto> {
        // Only this exact activity id loads the PayId variant. Every other id, including null,
        // falls back to the plain payment details file.
        val jsonFileName = when (activityId) {
            "145555a2-d423-4343-9ef0-16f2dcc12b8d125" -> "mfaPayIdPaymentDetails"
            else -> "mfaPaymentDetails"
        }
        return mockAssetManager.mock(MfaPaymentActivityDetailsWrapperDto::class.java, "ChannelApi/$jsonFileName")
    }

    override fun getMfaTermDepositAccountOpeningDetails(activityId: String?): Single<MfaTermDepositAccountOpeningActivityDetailsWrapperDto> {
        return mockAssetManager.mock(MfaTermDepositAccountOpeningActivityDetailsWrapperDto::class.java, "ChannelApi/mfaTermDepositAccountOpeningDetails")
    }

    override fun getMfaUcd(activityId: String?): Single<MfaUcdActivityDetailsWrapperDto> {
        return mockAssetManager.mock(MfaUcdActivityDetailsWrapperDto::class.java, "ChannelApi/mfaUcdDetails")
    }

    override fun getMfaVerifyDeviceDetails(activityId: String?): Single<MfaVerifyDeviceActivityDetailsWrapperDto> {
        return mockAssetManager.mock(MfaVerifyDeviceActivityDetailsWrapperDto::class.java, "ChannelApi/mfaVerifyDeviceDetails")
    }

    override fun getMfaSecurityPreferenceUpdate(activityId: String?): Single<MfaSecurityPreferenceUpdateActivityDetailsWrapperDto> {
        return mockAssetManager.mock(MfaSecurityPreferenceUpdateActivityDetailsWrapperDto::class.java, "ChannelApi/mfaSecurityPreferenceUpdateDetails")
    }

    override fun getNotificationRules(accountIdList: List<String>?): Single<NotificationRulesDtoWrapper> {
        return mockAssetManager.mock(NotificationRulesDtoWrapper::class.java, "ChannelApi/getNotificationRules")
    }

    override fun getSecurityPreference(deviceId: String?): Single<SecurityPreferenceDtoWrapper> {
        return mockAssetManager.mock(SecurityPreferenceDtoWrapper::class.java, "ChannelApi/getSecurityPreference")
    }

    /**
     * The account id list is ignored, so every account gets the same notification types.
     */
    override fun getNotificationTypes(@Query("account-id") accountIdList: List<String>): Single<NotificationTypeListDtoWrapper> {
        return mockAssetManager.mock(NotificationTypeListDtoWrapper::class.java, "ChannelApi/getNotificationTypes")
    }

    override fun getPayIdNames(fields: String?): Single<PayIdNamesDtoWrapper> {
        return mockAssetManager.mock(PayIdNamesDtoWrapper::class.java, "ChannelApi/getPayIdNames")
    }

    override fun getNppEligibleAccounts(): Single<NppAccountsListDtoWrapper>{
        return mockAssetManager.mock(NppAccountsListDtoWrapper::class.java, "ChannelApi/getNppEligibleAccounts")
    }

    override fun getPayeeDetails(
        @Path("sourceId") sourceId: String,
        @Query("account-id") accountId: String
    ): Single<TransactionPayeeDetailsDtoWrapper?>? {
        // The asset is named after transaction payee details. sourceId and accountId do not select
        // a variant, so every transaction shows the same payee.
        return mockAssetManager.mock(TransactionPayeeDetailsDtoWrapper::class.java, "ChannelApi/getTransactionPayeeDetails")
    }

    override fun getPayees(@QueryMap options: Map<String, String>): Single<PayeeDtoListWrapper> {
        return mockAssetManager.mock(PayeeDtoListWrapper::class.java, "ChannelApi/getPayees")
    }

    override fun getStatementAsPdfForNonCoreAccounts(@Path("id") statementId: String): Observable<ResponseBody> {
        return Observable.error<ResponseBody>(Throwable("Not implemented yet"))
    }

    override fun getStatementAsPdfForCashAndCore(@Path("id") statementId: String): Observable<ResponseBody> {
        return Observable.error<ResponseBody>(Throwable("Not implemented yet"))
    }

    override fun getNotificationHistory(accountId: String?, limit: Int): Single<NotificationListDtoWrapper> {
        // the last character of the account id selects the mock file variant
        val key = accountId?.get(accountId.length-1)?.toString()
        // A null accountId gives a null key. A non-null id must have at least one character,
        // because get(length - 1) on an empty string throws. An id ending in "7" selects variant
        // "7". The limit is not applied.
        return mockAssetManager.mock(NotificationListDtoWrapper::class.java, "ChannelApi/getNotificationHistory", key)
    }

    override fun getQuickBalances(@Query("account-id") accountIdList: MutableList<String>): Single<AccountDtoListWrapper?>? {
        // The asset name is singular, "getQuickBalance". The requested account ids do not filter
        // the returned balances.
        return mockAssetManager.mock(AccountDtoListWrapper::class.java, "ChannelApi/getQuickBalance")
    }

    override fun getStatementSummary(@Query("account-id") accountId: String, @Query("billing-cycle") billingCycle: List<String>): Single<StatementWrapper> {
        return mockAssetManager.mock(StatementWrapper::class.java, "ChannelApi/getStatementSummary").map { statementWrapper ->
            statementWrapper
        }
    }

    override fun getTagReport(
        tagId: String?,
        fromDate: String?,
        toDate: String?,
        format: String?
    ): Observable<ResponseBody>? {
        return Observable.error<ResponseBody>(Throwable("Not supported in mock"))
    }

    override fun getPaymentPermissions(): Single<PaymentPermissionDtoListWrapper?>? {
        return mockAssetManager.mock(PaymentPermissionDtoListWrapper::class.java, "ChannelApi/getPaymentPermissions")
    }

    override fun getStatementsForNonCoreAccounts(
        @Query("account-id") accountId: String,
    ): Single<StatementListDtoWrapper> {
        // getStatementsForCoreAndCashAccounts reads the same "getStatements" asset as
        // StatementListDto, so that file has to deserialise into both types.
        return mockAssetManager.mock(StatementListDtoWrapper::class.java, "ChannelApi/getStatements")
    }

    /**
     * Suppresses the Timber lint check for the string-template messages logged below.
     */
    @SuppressLint("BinaryOperationInTimber")
    override fun getTaskDetails(intentId: String, atEvent: MfaService.GetTasksAtEvent): Single<TaskDetailsWrapperDto?>? {

        // (directory, file, whether the file is looked up through mockChannelApi)
        val t: Triple<String, String?, Boolean> =
            when (intentId) {
                "ead19180-e79c-11ec-b19c-87218963266a" -> {
                    // This is a when expression without else, so it must cover every
                    // GetTasksAtEvent value. Adding a value to that type stops this from compiling
                    // until a branch is added here and below.
                    when (atEvent) {
                        GET_PAYMENT_ACTIVITY_DETAILS -> {
                            Triple("authPaymentDtt", "dtt_tasks_at_get_activity", true)
                        }

                        CONFIRMED_PAYMENT -> {
                            Triple("authPaymentDtt", "dtt_tasks_at_confirm", true)
                        }

                        DECLINED_PAYMENT -> {
                            Triple("authPaymentDtt", "dtt_tasks_at_decline", true)
                        }

                        GET_HISTORY -> {
                            Triple("authPaymentDtt", "dtt_tasks_at_get_history", true)
                        }
                    }
                }

                "400354f0-01d7-11ed-abd2-2f2a1c6abf00" -> {
                    // This intent returns the same file for all four events, so its task state
                    // does not change between confirm, decline and history.
                    when (atEvent) {
                        GET_PAYMENT_ACTIVITY_DETAILS -> {
                            Triple("authPaymentDtt", "bank_cheque_tasks_after_confirm", true)
                        }

                        CONFIRMED_PAYMENT -> {
                            Triple("authPaymentDtt", "bank_cheque_tasks_after_confirm", true)
                        }

                        DECLINED_PAYMENT -> {
                            Triple("authPaymentDtt", "bank_cheque_tasks_after_confirm", true)
                        }

                        GET_HISTORY -> {
                            Triple("authPaymentDtt", "bank_cheque_tasks_after_confirm", true)
                        }
                    }
                }

                "ad4bb200-3d06-11ec-b652-8f3ed25ac8b3" -> {
                    // Intents with false as the third value are resolved through
                    // mockAssetManager.mock with the file as a suffix key, not through
                    // mockChannelApi.
                    Triple("getTaskDetails", "_bb_group_payment_task", false)
                }

                "984aec60-c508-11ec-ba01-e1cee652adb6" -> {
                    Triple("getTaskDetails", "_bb_itt_task", false)
                }

                else -> Triple("getTaskDetails", null, false)
            }

        val directory = t.first
        val file = t.second
        val isThreeTierFile = t.third

        if (isThreeTierFile) {
            Timber.a("getTaskDetails() intentId = $intentId atEvent = ${atEvent.name} file = $directory/$file.json")
            // The !! holds only because every branch above that sets the third value to true also
            // gives a non-null file name. A new true entry with a null file would throw here.
            return mockChannelApi(mockAssetManager, TaskDetailsWrapperDto::class.java, directory, file!!)
        } else {
            // The logged path assumes the loader builds "default" plus the optional suffix. A null
            // file logs default.json, and "_bb_itt_task" logs default_bb_itt_task.json.
            Timber.a("getTaskDetails() intentId = $intentId atEvent = ${atEvent.name} file = $directory/default${file.orEmpty()}.json")
            // The file is passed as the variant key and may be null. Unknown intent ids reach this
            // line with null and ignore atEvent.
            return mockAssetManager.mock(TaskDetailsWrapperDto::class.java, "ChannelApi/$directory", file)
        }
    }

    override fun getStatementsForCoreAndCashAccounts(
        @QueryMap options: Map<String, Any>
    ): Single<StatementListDto> {

        // The asset is shared with getStatementsForNonCoreAccounts but read as StatementListDto,
        // and the options map is ignored.
        return mockAssetManager.mock(StatementListDto::class.java, "ChannelApi/getStatements")
    }

    override fun getProductOffers(): Single<ProductOfferListDtoWrapper> {
        return mockAssetManager.mock(ProductOfferListDtoWrapper::class.java, "ChannelApi/getProductOffers")
    }

    override fun getPublicProductOffers(): Single<PublicProductOfferListDtoWrapper>? {
        return mockAssetManager.mock(PublicProductOfferListDtoWrapper::class.java, "ChannelApi/getPublicProductOffers")
    }

    override fun getProductOffersEligibility(): Single<ProductOfferListDtoWrapper> {
        // This uses the same DTO type as getProductOffers but a separate asset, so eligibility and
        // the offer list can differ.
        return mockAssetManager.mock(ProductOfferListDtoWrapper::class.java, "ChannelApi/getProductOffersEligibility")
    }

    override fun getProfilePicture(ltsToken: String?, membercrn: String?): Single<String?>? {
        // The asset is read as a plain String rather than a DTO, and both tokens are ignored.
        return mockAssetManager.mock(String::class.java, "ChannelApi/getProfilePicture")
    }

    override fun getProductCreditLimit(productCode: String): Single<CreditLimitDto> {
        return mockAssetManager.mock(CreditLimitDto::class.java, "ChannelApi/getProductCreditLimit")
    }
}
