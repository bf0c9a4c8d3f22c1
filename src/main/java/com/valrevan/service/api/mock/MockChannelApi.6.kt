package com.valrevan.service.api.mock

import b40.Body
import b40.Header
import b40.Path
import b40.Query
import b40.QueryMap
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.account.model.CloseAccountDto
import com.valrevan.service.api.account.model.CloseAccountRequestDto
import com.valrevan.service.api.account.model.CloseAccountResponse
import com.valrevan.service.api.account.model.ConsentDto
import com.valrevan.service.api.account.model.ConsentsWrapperDto
import com.valrevan.service.api.account.model.CreditLimitDto
import com.valrevan.service.api.account.model.NewAccountConfirmDtoWrapper
import com.valrevan.service.api.account.model.NewAccountDto
import com.valrevan.service.api.announcement.model.AnnouncementDto
import com.valrevan.service.api.card.model.WalletCardListWrapperDto
import com.valrevan.service.api.gcm.model.MarkAlertLastSeenRequestDto
import com.valrevan.service.api.gcm.model.MarkAlertReadRequestDto
import com.valrevan.service.api.marketplace.model.PurchaseRequestDto
import com.valrevan.service.api.marketplace.model.PurchaseResultDto
import com.valrevan.service.api.marketplace.model.PurchaseResultWrapperDto
import com.valrevan.service.api.marketplace.model.ReceiptDtoWrapper
import com.valrevan.service.api.marketplace.model.RedemptionRequestDtoWrapper
import com.valrevan.service.api.mock.randomise.AutoValueRandomiser
import com.valrevan.service.api.offers.model.OpenProductOfferRequestDto
import com.valrevan.service.api.offers.model.OpenProductOfferResponseDto
import com.valrevan.service.api.payee.model.PayeeDto
import com.valrevan.service.api.payee.model.PayeeDtoWrapper
import com.valrevan.service.api.payment.model.PaymentRequestDto
import com.valrevan.service.api.payment.model.PaymentResponseWrapperDto
import com.valrevan.service.api.stats.model.StatsDtoWrapper
import com.valrevan.service.api.tnc.model.AuthSetTncReadDto
import com.valrevan.service.api.transaction.model.AddAttachmentDtoWrapper
import com.valrevan.service.api.transaction.model.TransactionDtoWrapper
import com.valrevan.service.api.transaction.model.TransactionListDto
import com.valrevan.service.api.twofa.model.SecureCodeWrapper
import com.valrevan.service.api.twofa.model.SmsCodeDto
import com.valrevan.service.api.twofa.model.TwoFaQuestionPoolDtoWrapper
import com.valrevan.service.api.twofa.model.TwoFaRegistrationRequestDto
import com.valrevan.service.api.twofa.model.TwoFaTokenDto
import com.valrevan.service.api.twofa.model.TwoFaTokenDtoWrapper
import com.valrevan.service.api.twofa.model.TwoFaVerificationTokenDto
import com.valrevan.service.api.user.model.UserStatusWrapperDto
import com.valrevan.service.api.user.model.UserWrapperDto
import com.valrevan.service.api.user.model.profile.UserProfileWrapperDto
import com.valrevan.service.api.user.model.profile.UserTwoFaStateDtoWrapper
import com.valrevan.service.api.wealth.model.balancehistory.WealthBalanceHistoryDtoWrapper
import com.valrevan.service.api.wealth.model.beneficiary.WealthDetailsbeneficiariesDtoWrapper
import com.valrevan.service.api.wealth.model.insurance.WealthDetailsInsuranceDtoWrapper
import com.valrevan.service.api.wealth.model.personal.WealthDetailsPensionDtoWrapper
import com.valrevan.service.api.wealth.model.personal.WealthDetailsPersonalDtoWrapper
import com.valrevan.service.api.wealth.model.statements.WealthStatementsDto
import com.valrevan.service.api.wealth.model.superannuation.WealthDetailsSuperDtoWrapper
import p00.Completable
import p00.Observable
import p00.Single
import x20.RequestBody
import x20.ResponseBody
import app.asset.MockDataLoader

/**
 * Mocks 2fa auth and all private rest endpoints
 */
class MockChannelApi(
    private val mockAssetManager: MockDataLoader,
    private val autoValueRandomiser: AutoValueRandomiser
) : ChannelServicesAPI {

    /* Credit Card Onboarding */

    override fun getAccountApplyNow(): Single<List<OfferDto>> =
        mockAssetManager.mock(OfferListDtoWrapper::class.java,
            "ChannelApi/getAccountApplyNow").map { it.offers }

    /* Wealth accounts */

    override fun getWealthBalanceHistory(
        accountId: String,
        fromDate: String,
        toDate: String
    ) =
        mockAssetManager.mock(WealthBalanceHistoryDtoWrapper::class.java,
            "ChannelApi/getWealthBalanceHistory").map(autoValueRandomiser::randomise)

    /**
     * Like the other mocks here, this ignores accountId, so every account shows the same
     * statements.
     */
    override fun getWealthAccountStatements(accountId: String) =
        mockAssetManager.mock(WealthStatementsDto::class.java,
            "ChannelApi/getWealthAccountStatements")

    /**
     * Any accountId, including null, gets the same personal details, because the id is never read.
     */
    override fun getWealthStatementPdf(accountId: String?): Observable<ResponseBody> = Observable.error(Throwable("Not implemented yet"))

    override fun getWealthAccountDetailsPersonal(accountId: String?) =
        mockAssetManager.mock(WealthDetailsPersonalDtoWrapper::class.java,
            "ChannelApi/getWealthAccountDetailsPersonal")

    /**
     * The nullable accountId is ignored, so the pension details are the same for every account.
     */
    override fun getWealthAccountDetailsPension(accountId: String?) =
        mockAssetManager.mock(WealthDetailsPensionDtoWrapper::class.java,
            "ChannelApi/getWealthAccountDetailsPension")

    /**
     * The asset path ends in "getWealthAccountDetailsSuper", not the method name, so renaming the
     * asset file means editing this string.
     */
    override fun getWealthAccountDetailsSuperAnnuation(accountId: String?) =
        mockAssetManager.mock(WealthDetailsSuperDtoWrapper::class.java,
            "ChannelApi/getWealthAccountDetailsSuper")

    /**
     * setFlag is ignored, so true and false return the same insurance asset.
     */
    override fun getWealthAccountDetailsInsurance(
        accountId: String?,
        setFlag: Boolean
    ) =
        mockAssetManager.mock(WealthDetailsInsuranceDtoWrapper::class.java,
            "ChannelApi/getWealthAccountDetailsInsurance")

    /**
     * The asset path uses the singular "Beneficiary", while the method and DTO use the plural.
     */
    override fun getWealthAccountDetailsBeneficiaries(accountId: String?) =
        mockAssetManager.mock(WealthDetailsbeneficiariesDtoWrapper::class.java,
            "ChannelApi/getWealthAccountDetailsBeneficiary")

    /* Basic Accounts */
    override fun getAccounts(@Query("v") v: String, @QueryMap options: Map<String, Any>): Single<AccountsListDto> =
        mockAssetManager.mock(AccountsListDtoWrapper::class.java,
            "ChannelApi/getAccounts").map { it.accountsList }

    /**
     * Every accountId returns the same goal from one asset.
     */
    override fun getAccountGoal(@Path("id") accountId: String): Single<AccountGoalDto> =
        mockAssetManager.mock(AccountGoalDto::class.java, "ChannelApi/getAccountGoal")

    /**
     * The from-date and to-date values are ignored, so any range returns the full history held in
     * the asset.
     */
    override fun getAccountGoalHistory(
        @Path("id") accountId: String,
        @Query("from-date") fromDate: String,
        @Query("to-date") toDate: String
    ): Single<DayHistoryListDto> =
        mockAssetManager.mock(DayHistoryListDtoWrapper::class.java,
            "ChannelApi/getAccountGoalHistory").map { it.history }

    /**
     * The confirmation comes from the asset whatever newAccountDto holds, so an invalid request
     * still succeeds.
     */
    override fun openAccount(@Body newAccountDto: NewAccountDto): Single<NewAccountConfirmDtoWrapper> =
        mockAssetManager.mock(NewAccountConfirmDtoWrapper::class.java,
            "ChannelApi/openAccount")

    /**
     * The returned limit is the one in the asset, not the one in creditLimitDto.
     */
    override fun postDecreaseCreditLimit(
        resourceId: String,
        creditLimitDto: CreditLimitDto
    ): Single<CreditLimitDto> =
        mockAssetManager.mock(CreditLimitDto::class.java,
            "ChannelApi/postDecreaseCreditLimit")

    /**
     * V1 and V2 read different assets with different response types, so editing one does not
     * affect the other.
     */
    override fun postCloseAccount(resourceId: String, request: CloseAccountDto): Single<CloseAccountDto> =
        mockAssetManager.mock(CloseAccountDto::class.java, "ChannelApi/postCloseAccount")

    /**
     * The mac, accountType and a null dto are all accepted, because none of them is read.
     */
    override fun postCloseAccountV2(
        resourceId: String,
        mac: String,
        accountType: String,
        dto: CloseAccountRequestDto?
    ): Single<CloseAccountResponse> =
        mockAssetManager.mock(CloseAccountResponse::class.java,
            "ChannelApi/postCloseAccountV2")

    /* Credit accounts */

    override fun getCreditCardLatestStatement(@Path("accountId") accountId: String): Single<CardStatementDto> =
        mockAssetManager.mock(CardStatementDtoWrapper::class.java,
            "ChannelApi/getCreditStatementLatest").map { it.statement }

    /**
     * The asset "getCreditStatements" does not follow the method name, and the date range is
     * ignored.
     */
    override fun getCreditCardStatements(
        @Path("accountId") accountId: String,
        @Query("from-date") fromDate: String,
        @Query("to-date") toDate: String
    ): Single<CardStatementListDtoWrapper> =
        mockAssetManager.mock(CardStatementListDtoWrapper::class.java,
            "ChannelApi/getCreditStatements")

    /**
     * The asset path is "getCreditTransactions", not one named after unbilled transactions.
     */
    override fun getCreditCardUnbilledTransactions(@Path("accountId") accountId: String): Single<UnBilledTransactionDtoWrapper> =
        mockAssetManager.mock(UnBilledTransactionDtoWrapper::class.java,
            "ChannelApi/getCreditTransactions")

    /**
     * The asset path is "getCreditSummary", and every accountId gets the same summary.
     */
    override fun getCreditCardAccountSummary(@Path("accountId") accountId: String) =
        mockAssetManager.mock(CreditCardAccountSummaryDtoWrapper::class.java,
            "ChannelApi/getCreditSummary")

    /* Transactions */

    override fun getTransactions(version: String, @QueryMap options: Map<String, Any>) =
        mockAssetManager.mock(TransactionListDto::class.java,
            "ChannelApi/getPastTransactions")

    /**
     * hrefId and accountId are ignored, so every transaction detail screen shows the same item.
     */
    override fun getTransaction(hrefId: String, accountId: String?) =
        mockAssetManager.mock(TransactionDtoWrapper::class.java,
            "ChannelApi/getTransaction")

    /**
     * accountIdList and options are ignored, so the stats do not change with the accounts
     * selected.
     */
    override fun getTransactionStatsSummary(
        @Query("account-id") accountIdList: List<String>,
        @QueryMap options: Map<String, Any>
    ): Single<StatsDtoWrapper> =
        mockAssetManager.mock(StatsDtoWrapper::class.java,
            "ChannelApi/getTransactionStatsSummary")

    override fun getTransactionReport(
        accountId: String,
        fromDate: String,
        toDate: String
    ): Observable<ResponseBody> =
        Observable.error(Throwable("Not implemented yet"))

    /**
     * This reads the same "addAttachment" asset as postAttachment, and the multipart params are
     * never read.
     */
    override fun postPaymentAttachment(@Query("token") accountToken: String,
                                       params: Map<String, RequestBody>): Single<AddAttachmentDtoWrapper> =
            mockAssetManager.mock(AddAttachmentDtoWrapper::class.java, "ChannelApi/addAttachment")

    /**
     * transactionId is ignored, so attaching to any transaction returns the same wrapper as
     * postPaymentAttachment.
     */
    override fun postAttachment(@Query("token") accountToken: String,
                                @Query("id") transactionId: String,
                                params: Map<String, RequestBody>): Single<AddAttachmentDtoWrapper> =
            mockAssetManager.mock(AddAttachmentDtoWrapper::class.java, "ChannelApi/addAttachment")

    /**
     * The body is loaded as a Single and converted, so the Observable emits at most one item, then
     * completes or errors.
     */
    override fun getThumbnailAttachment(@Path("attachmentId") attachmentId: String,
                                        @Query("token") accountToken: String): Observable<ResponseBody> =
            mockAssetManager.mock(ResponseBody::class.java, "ChannelApi/getAttachmentThumbnail").toObservable()

    /* Counterparties */

    override fun getCounterParty(): Single<PayeeDtoListWrapper> =
        mockAssetManager.mock(PayeeDtoListWrapper::class.java, "ChannelApi/getCounterParty")

    /**
     * The new payee is not added to the list from getCounterParty, which always reads its own
     * fixed asset.
     */
    override fun postNewPayee(@Query("account-id") accountId: String, @Body payee: PayeeDto): Single<PayeeDtoWrapper> =
        mockAssetManager.mock(PayeeDtoWrapper::class.java, "ChannelApi/postNewPayee")

    /**
     * The outcome comes only from loadCompletable for this path, and the id and body are not used.
     */
    override fun postEditPayee(
        @Path("id") payeeId: String,
        @Query("account-id") accountId: String,
        @Body payeeDto: PayeeDto
    ): Completable =
        mockAssetManager.loadCompletable("ChannelApi/postEditPayee")

    /**
     * A deletion leaves getCounterParty unchanged, because that list comes from a fixed asset.
     */
    override fun postDeletePayee(@Path("id") payeeId: String, @Body payeeDto: PayeeDto): Completable =
        mockAssetManager.loadCompletable("ChannelApi/postDeletePayee")

    /* Payments */

    override fun getPayments(@QueryMap options: Map<String, Any>): Single<PaymentsListDtoWrapper> =
        mockAssetManager.mock(PaymentsListDtoWrapper::class.java, "ChannelApi/getPayments")

    /**
     * This shares "createPayment" with postPaymentRequestV5, so editing that asset changes both
     * versions.
     */
    override fun postPaymentRequest(@Header("ch-device-info") deviceInfo: String?, @Body paymentRequest: PaymentRequestDto): Single<PaymentResponseWrapperDto> =
        mockAssetManager.mock(PaymentResponseWrapperDto::class.java, "ChannelApi/createPayment")

    /**
     * It returns the same response as the non-V5 call, because the asset and type are shared.
     */
    override fun postPaymentRequestV5(@Header("ch-device-info") deviceInfo: String?, @Body paymentRequest: PaymentRequestDto): Single<PaymentResponseWrapperDto> =
        mockAssetManager.mock(PaymentResponseWrapperDto::class.java, "ChannelApi/createPayment")

    /**
     * V4 and V5 confirmations share "confirmPayment"; the path id, options and body are ignored.
     */
    override fun postConfirmPaymentV4(@Header("ch-device-info") deviceInfo: String?,
                                      @Path("id") paymentRequestId: String,
                                      @QueryMap options: Map<String, Any>,
                                      @Body paymentRequest: PaymentRequestDto): Single<PaymentResponseWrapperDto> =
        mockAssetManager.mock(PaymentResponseWrapperDto::class.java, "ChannelApi/confirmPayment")

    /**
     * It has the same asset as V4, so a V5-only response shape needs its own asset path.
     */
    override fun postConfirmPaymentV5(@Header("ch-device-info") deviceInfo: String?,
                                      @QueryMap options: Map<String, Any>,
                                      @Body paymentRequest: PaymentRequestDto): Single<PaymentResponseWrapperDto> =
        mockAssetManager.mock(PaymentResponseWrapperDto::class.java, "ChannelApi/confirmPayment")

    /**
     * The payment lists are unaffected, because getPayments reads a fixed asset.
     */
    override fun postDeletePaymentRequest(@Path("id") paymentRequestId: String, @Body paymentRequest: PaymentRequestDto): Completable =
        mockAssetManager.loadCompletable("ChannelApi/deletePayment")

    /* Consents */

    override fun postConsentOverlimit(@Path("accountId") accountId: String,
                                      @Body consentDto: ConsentDto): Single<ConsentsWrapperDto> =
            mockAssetManager.mock(ConsentsWrapperDto::class.java, "ChannelApi/postConsentsOverlimit")

    /**
     * The asset path is "postConsentsCreditLimitInvite", which differs from the method name.
     */
    override fun postConsentCreditLimitIncreaseInvite(@Path("accountId") accountId: String,
                                                      @Body consentDto: ConsentDto): Single<ConsentsWrapperDto> =
            mockAssetManager.mock(ConsentsWrapperDto::class.java, "ChannelApi/postConsentsCreditLimitInvite")

    /* Insights */

    override fun getServerNotifications(
        @Query("v") v: String,
        @Query("currency") referenceCurrency: String,
        @QueryMap options: Map<String, Any>
    ): Single<InsightsListDtoWrapper> =
        mockAssetManager.mock(InsightsListDtoWrapper::class.java,
            "ChannelApi/getServerNotifications")

    /**
     * The request is ignored, so a later getServerNotifications call returns the same insights.
     */
    override fun markLastSeen(req: MarkAlertLastSeenRequestDto): Completable = mockAssetManager
        .loadCompletable("ChannelApi/markAlertLastSeen")

    /**
     * Marking an alert read does not change the insights asset.
     */
    override fun markAlertRead(req: MarkAlertReadRequestDto): Completable = mockAssetManager
        .loadCompletable("ChannelApi/markAlertRead")

    /* Two factor auth */

    override fun getTwoFaRegistrationQuestions(
        @Header("ch-device-info") deviceInfo: String?,
        brand: String
    ) =
        mockAssetManager.mock(TwoFaQuestionPoolDtoWrapper::class.java,
            "ChannelApi/getTwoFaRegistrationQuestions")

    /**
     * Registration never stores the answers, so later calls do not depend on them.
     */
    override fun postTwoFactorUserRegistration(
        @Header("ch-device-info") deviceInfo: String?,
        @Body
        twoFaRegistrationRequestDto: TwoFaRegistrationRequestDto
    ): Completable = mockAssetManager.loadCompletable("ChannelApi/postTwoFactorUserRegistration")

    /**
     * It returns the same wrapper type as postResendTwoFaToken but reads a different asset.
     */
    override fun postTwoFactorMobileVerification(
        @Header("ch-device-info") deviceInfo: String?,
        @Body twoFaTokenDto: TwoFaTokenDto
    ) =
        mockAssetManager.mock(TwoFaTokenDtoWrapper::class.java,
            "ChannelApi/postTwoFactorMobileVerification")

    /**
     * The asset path ends in the plural "Devices", unlike the method name.
     */
    override fun postTwoFaMobileVerificationForRegisteredDevice(
        @Header("ch-device-info") deviceInfo: String?,
        @Body twoFaTokenDto: TwoFaVerificationTokenDto
    ) =
        mockAssetManager.mock(UserTwoFaStateDtoWrapper::class.java,
            "ChannelApi/postTwoFaMobileVerificationForRegisteredDevices")

    /**
     * The asset path is "resendSecureCode", without the "post" prefix.
     */
    override fun postResendSecureCode(@Body smsCodeRequest: SmsCodeDto) =
        mockAssetManager.mock(SecureCodeWrapper::class.java, "ChannelApi/resendSecureCode")

    /**
     * Every resend returns the same token wrapper, because the request body is ignored.
     */
    override fun postResendTwoFaToken(
        @Header("ch-device-info") deviceInfo: String?,
        @Body
        twoFaTokenDto: TwoFaTokenDto
    ) =
        mockAssetManager.mock(TwoFaTokenDtoWrapper::class.java,
            "ChannelApi/postResendTwoFaToken")

    /* Tnc */

    override fun markAuthenticatorTncAsRead(authSetTncReadDto: AuthSetTncReadDto): Completable = mockAssetManager
        .loadCompletable("ChannelApi/getAuthTnc")

    /**
     * This shares the "getAuthTnc" asset with markAuthenticatorTncAsRead, so one file drives both
     * completions.
     */
    override fun setMobileAuthTncAsRead(appToken: String): Completable = mockAssetManager
        .loadCompletable("ChannelApi/getAuthTnc")

    /* User */

    override fun getUserDetails(): Single<UserWrapperDto> =
        mockAssetManager.mock(UserWrapperDto::class.java, "ChannelApi/getUser")
            .map { userWrapperDto ->
                userWrapperDto
            }

    /**
     * One fixed asset backs this call, so the status does not change after other mocked calls.
     */
    override fun getUserStatus(): Single<UserStatusWrapperDto> =
        mockAssetManager.mock(UserStatusWrapperDto::class.java, "ChannelApi/getUserStatus")

    /**
     * The asset path is "getProfile", not "getUserProfile".
     */
    override fun getUserProfile(): Single<UserProfileWrapperDto> = mockAssetManager
        .mock(UserProfileWrapperDto::class.java, "ChannelApi/getProfile")

    /**
     * This completes at once and reads no asset, so no asset file is needed and logout never
     * errors.
     */
    override fun logoutUser(versionApi: String): Completable = Completable.complete()

    /* Marketplace */

    override fun postMarketplaceRedeemRewards(deviceInfo: String?,
                                              wrapper: RedemptionRequestDtoWrapper?): Single<ReceiptDtoWrapper> = mockAssetManager
            .mock(ReceiptDtoWrapper::class.java, "ChannelApi/postRedeemRewards")

    /**
     * V1 returns a bare PurchaseResultDto and ignores rsaToken, while V2 returns a wrapper from a
     * separate asset.
     */
    override fun postMarketplacePurchaseGiftCardV1(dto: PurchaseRequestDto?,
                                                  rsaToken: String): Single<PurchaseResultDto> = mockAssetManager
            .mock(PurchaseResultDto::class.java, "ChannelApi/postPurchaseGiftcard")

    /**
     * deviceInfo and a null dto are accepted, because neither is read.
     */
    override fun postMarketplacePurchaseGiftCardV2(dto: PurchaseRequestDto?,
                                           deviceInfo: String?): Single<PurchaseResultWrapperDto> = mockAssetManager
            .mock(PurchaseResultWrapperDto::class.java, "ChannelApi/postPurchaseGiftcardV2")

    /**
     * Every productId returns the same details.
     */
    override fun getMarketplaceProductDetails(@Path("id") productId: Int): Single<ProductDetailsDtoWrapper>  = mockAssetManager
            .mock(ProductDetailsDtoWrapper::class.java, "ChannelApi/getProductDetails")

    /* Credit Card Onboarding */

    override fun getIdvQuestionAnswersAppId(@Path("applicationId") applicationId: String) =
        mockAssetManager.mock(AccountIdvDetailsDto::class.java,
            "ChannelApi/getIdvQuestionAnswersAppId")

    /**
     * This reads the asset path used by getIdvQuestionAnswersAppId, so changing that file affects
     * both calls.
     */
    override fun getIdvSummaryAppId(@Path("applicationId") applicationId: String) =
        mockAssetManager.mock(AccountIdvSummaryDto::class.java,
            "ChannelApi/getIdvQuestionAnswersAppId")

    /* SSO */

    override fun getSSOToken(@Query("cardNumber") cardNumber: String?) = Single.just("New Token")

    /* Offers */

    override fun openProductOffer(openProductOfferRequestDto: OpenProductOfferRequestDto): Single<OpenProductOfferResponseDto> =
        mockAssetManager.mock(OpenProductOfferResponseDto::class.java, "ChannelApi/openProductOffer")

    /**
     * All four wallet parameters are ignored, and the card list comes only from the asset.
     */
    override fun getWalletCards(cardScheme: String,
                                cardType: String,
                                walletAccountId: String,
                                tokenRequestorId: String): Single<WalletCardListWrapperDto> =
            mockAssetManager.mock(WalletCardListWrapperDto::class.java,
                    "ChannelApi/getWalletCardList")

    /* Announcements */

    override fun getAnnouncement(@Query("cardNumber") cardNumber: String?) = mockAssetManager
        .mock(AnnouncementDtoListWrapper::class.java, "ChannelApi/getAnnouncement")

    /**
     * The list is not recorded, so getAnnouncement still returns the same announcements
     * afterwards.
     */
    override fun postAnnouncementsRead(@Body
                                       announcementList: List<AnnouncementDto>): Completable = mockAssetManager
        .loadCompletable("ChannelApi/postAnnouncementsRead")
}
