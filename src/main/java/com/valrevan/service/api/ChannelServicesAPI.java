/*
 * Declares HTTP endpoints as a Retrofit service interface. Retrofit generates the implementation
 * at runtime, and each method turns its annotations into a request by filling path segments, query
 * parameters, headers and a serialized body. Every call returns an RxJava 2 type: a Single yields
 * one converted body, a Completable only reports success or failure, and an Observable of
 * ResponseBody hands back raw bytes for files and reports. Many multi-factor methods hit one
 * shared activity endpoint and differ only in the class the response is parsed into, so callers
 * must pick the method that matches the activity's kind. The interface holds no state apart from
 * its header-name and device constants.
 */
package com.valrevan.service.api;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Tag;
import retrofit2.http.Url;

import com.valrevan.service.api.account.model.AccountApplicationDto;
import com.valrevan.service.api.account.model.AccountApplicationListDtoWrapper;
import com.valrevan.service.api.account.model.AccountClosureEligibilityResponse;
import com.valrevan.service.api.account.model.AccountClosureEligibilityResponseDto;
import com.valrevan.service.api.account.model.AccountCollateral;
import com.valrevan.service.api.account.model.AccountDtoListWrapper;
import com.valrevan.service.api.account.model.AccountDtoWrapper;
import com.valrevan.service.api.account.model.AccountListAndFacilityListDtoWrapper;
import com.valrevan.service.api.account.model.AccountNickNameDto;
import com.valrevan.service.api.account.model.AccountPositionDtoWrapper;
import com.valrevan.service.api.account.model.AccountSummariesDto;
import com.valrevan.service.api.account.model.CardHolderDtoListWrapper;
import com.valrevan.service.api.account.model.CloseAccountDto;
import com.valrevan.service.api.account.model.CloseAccountRequestDto;
import com.valrevan.service.api.account.model.CloseAccountResponse;
import com.valrevan.service.api.account.model.ConsentDto;
import com.valrevan.service.api.account.model.ConsentsWrapperDto;
import com.valrevan.service.api.account.model.CreditLimitDto;
import com.valrevan.service.api.account.model.DeclinationDto;
import com.valrevan.service.api.account.model.DirectDebitDataResponseDto;
import com.valrevan.service.api.account.model.DirectDebitDto;
import com.valrevan.service.api.account.model.DirectDebitRequestDto;
import com.valrevan.service.api.account.model.InterestBalanceDtoListWrapper;
import com.valrevan.service.api.account.model.InterestRateDtoListWrapper;
import com.valrevan.service.api.account.model.JointAccountApprovalDto;
import com.valrevan.service.api.account.model.NewAccountConfirmDtoWrapper;
import com.valrevan.service.api.account.model.NewAccountDto;
import com.valrevan.service.api.account.model.RepaymentsDtoListWrapper;
import com.valrevan.service.api.account.model.UpdateTermDepositMaturityFormDto;
import com.valrevan.service.api.address.model.SuggestionsAddressDtoWrapper;
import com.valrevan.service.api.androidpay.model.AndroidPayTokenDto;
import com.valrevan.service.api.announcement.model.AnnouncementDto;
import com.valrevan.service.api.announcement.model.AnnouncementsWrapper;
import com.valrevan.service.api.budgets.model.BudgetSummaryListDto;
import com.valrevan.service.api.card.model.ActivateDto;
import com.valrevan.service.api.card.model.ActivateWrapper;
import com.valrevan.service.api.card.model.CardProvisioningInputDto;
import com.valrevan.service.api.card.model.CardProvisioningOutputWrapperDto;
import com.valrevan.service.api.card.model.LockCardDto;
import com.valrevan.service.api.card.model.PinDto;
import com.valrevan.service.api.card.model.PinWrapper;
import com.valrevan.service.api.card.model.UnlockCardDto;
import com.valrevan.service.api.card.model.WalletCardListWrapperDto;
import com.valrevan.service.api.cdr.model.AccountCdrDisclosureWrapperDto;
import com.valrevan.service.api.cdr.model.TalviVexDetailsWrapperDto;
import com.valrevan.service.api.cdr.model.CdrConsentsWrapperDto;
import com.valrevan.service.api.cdr.model.CdrDisclosureOption;
import com.valrevan.service.api.cdr.model.CdrRevokeAccountConsentRequestDto;
import com.valrevan.service.api.devicemanagement.model.DeactivateDevicesRequestDto;
import com.valrevan.service.api.devicemanagement.model.DeactivateDevicesResponseDto;
import com.valrevan.service.api.devicemanagement.model.DeviceListDtoWrapper;
import com.valrevan.service.api.emailreceipt.EmailServiceDto;
import com.valrevan.service.api.exchangerate.model.ExchangeRateWrapperDto;
import com.valrevan.service.api.feedback.model.MedalliaFeedbackDto;
import com.valrevan.service.api.gcm.model.AlertCountWrapperDto;
import com.valrevan.service.api.gcm.model.AlertsWrapperDto;
import com.valrevan.service.api.gcm.model.ApproveJointApplicationDto;
import com.valrevan.service.api.gcm.model.CatalogueDtoWrapper;
import com.valrevan.service.api.gcm.model.DenyJointApplicationDto;
import com.valrevan.service.api.gcm.model.MarkAlertLastSeenRequestDto;
import com.valrevan.service.api.gcm.model.MarkAlertReadRequestDto;
import com.valrevan.service.api.gcm.model.NotificationListDtoWrapper;
import com.valrevan.service.api.gcm.model.NotificationRulesDtoWrapper;
import com.valrevan.service.api.gcm.model.NotificationRulesRequestDtoWrapper;
import com.valrevan.service.api.gcm.model.RegisterAccountDto;
import com.valrevan.service.api.gcm.model.RegisterAccountsToPushNotificationDto;
import com.valrevan.service.api.gcm.model.RegisterDeviceToPushNotificationDto;
import com.valrevan.service.api.gcm.model.RegisteredDevicesToPushNotificationDto;
import com.valrevan.service.api.gcm.model.v3notificationsrules.NotificationTypeListDto;
import com.valrevan.service.api.gcm.model.v3notificationsrules.NotificationTypeListDtoWrapper;
import com.valrevan.service.api.marketplace.model.ArchiveRequestDto;
import com.valrevan.service.api.marketplace.model.GiftCardDetailsDtoWrapper;
import com.valrevan.service.api.marketplace.model.MarketplaceCatalogueDto;
import com.valrevan.service.api.marketplace.model.MarketplaceTransactionListDto;
import com.valrevan.service.api.marketplace.model.PurchaseRequestDto;
import com.valrevan.service.api.marketplace.model.PurchaseResultDto;
import com.valrevan.service.api.marketplace.model.PurchaseResultWrapperDto;
import com.valrevan.service.api.marketplace.model.ReceiptDtoWrapper;
import com.valrevan.service.api.marketplace.model.RecommendedSuppliersDto;
import com.valrevan.service.api.marketplace.model.RedemptionRequestDtoWrapper;
import com.valrevan.service.api.mfa.MfaService;
import com.valrevan.service.api.mfa.model.MfaCancelDto;
import com.valrevan.service.api.mfa.model.MfaChallengeRequestDto;
import com.valrevan.service.api.mfa.model.MfaChallengeRequiredWrapperDto;
import com.valrevan.service.api.mfa.model.MfaChallengeWrapperDto;
import com.valrevan.service.api.mfa.model.MfaConfirmationDto;
import com.valrevan.service.api.mfa.model.MfaDecliningDto;
import com.valrevan.service.api.mfa.model.MfaPendingActionsV2WrapperDto;
import com.valrevan.service.api.mfa.model.MfaPendingActionsWrapperDto;
import com.valrevan.service.api.mfa.model.MfaPreferenceListWrapperDto;
import com.valrevan.service.api.mfa.model.MfaStatusWrapperDto;
import com.valrevan.service.api.mfa.model.TaskDetailsWrapperDto;
import com.valrevan.service.api.mfa.model.account.MfaCloseSavingsAccountWrapperDto;
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoAipWrapperDto;
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoEsiWrapperDto;
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoPensionWrapperDto;
import com.valrevan.service.api.mfa.model.cdr.MfaCdrLoginActivityDetailsWrapperDto;
import com.valrevan.service.api.mfa.model.device.MfaVerifyDeviceActivityDetailsWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaAuthorisationsWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaBbBankChequeWrapper;
import com.valrevan.service.api.mfa.model.payment.MfaBbBulkBPayWrapper;
import com.valrevan.service.api.mfa.model.payment.MfaBbDttPaymentWrapper;
import com.valrevan.service.api.mfa.model.payment.MfaBbFilePaymentWrapper;
import com.valrevan.service.api.mfa.model.payment.MfaBbGroupPaymentWrapper;
import com.valrevan.service.api.mfa.model.payment.MfaBbIttPaymentWrapper;
import com.valrevan.service.api.mfa.model.payment.MfaBbPayeeUpdateWrapper;
import com.valrevan.service.api.mfa.model.payment.MfaBbPaymentFilesWrapper;
import com.valrevan.service.api.mfa.model.payment.MfaBbSinglePaymentWrapper;
import com.valrevan.service.api.mfa.model.payment.MfaCardActivateActivityConfirmedWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaCardActivateActivityDetailsWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaCardSetPinActivityConfirmedWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaCardSetPinActivityDetailsWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaChangePasswordActivityConfirmedWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaChangePasswordActivityDetailsWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaCmaJointApprovalActivityDetailsWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaDeregisterDeviceActivityDetailsWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaEgiftCardActivityConfirmedWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaEgiftCardActivityDetailsWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaForgotPasswordActivityConfirmedWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaForgotPasswordActivityDetailsWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaNppActivityConfirmedWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaNtbAccountOpeningActivityDetailsWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaOffsetAccountOpeningActivityDetailsWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaOpeningAccountSubmittingActivityDetailsWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaPaymentActivityConfirmedWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaPaymentActivityDetailsWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaTermDepositAccountOpeningActivityDetailsWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaUcdActivityConfirmedWrapperDto;
import com.valrevan.service.api.mfa.model.payment.MfaUcdActivityDetailsWrapperDto;
import com.valrevan.service.api.mfa.model.securitysettings.MfaBrowserRegisterActivityDetailsWrapperDto;
import com.valrevan.service.api.mfa.model.securitysettings.MfaSecurityPreferenceUpdateActivityDetailsWrapperDto;
import com.valrevan.service.api.model.SuccessResultDto;
import com.valrevan.service.api.npp.model.NppAccountsListDtoWrapper;
import com.valrevan.service.api.npp.model.PayIdActionRequestDto;
import com.valrevan.service.api.npp.model.PayIdAvailabilityListResponseDtoWrapper;
import com.valrevan.service.api.npp.model.PayIdAvailabilityListResponsetDtoWrapper;
import com.valrevan.service.api.npp.model.PayIdListDtoWrapper;
import com.valrevan.service.api.npp.model.PayIdNamesDtoWrapper;
import com.valrevan.service.api.npp.model.RegisterNppRequestDto;
import com.valrevan.service.api.npp.model.RegisterNppResponseDtoWrapper;
import com.valrevan.service.api.npp.model.UpdateNppResponseDtoWrapper;
import com.valrevan.service.api.offers.model.EligibleJointAccountHoldersDto;
import com.valrevan.service.api.offers.model.OpenProductOfferRequestDto;
import com.valrevan.service.api.offers.model.OpenProductOfferResponseDto;
import com.valrevan.service.api.offers.model.ProductOfferListDtoWrapper;
import com.valrevan.service.api.offers.model.PublicProductOfferListDtoWrapper;
import com.valrevan.service.api.payee.model.BillerDtoWrapper;
import com.valrevan.service.api.payee.model.BsbDtoWrapper;
import com.valrevan.service.api.payee.model.PayIdPayeeDtoListWrapper;
import com.valrevan.service.api.payee.model.PayeeDto;
import com.valrevan.service.api.payee.model.PayeeDtoListWrapper;
import com.valrevan.service.api.payee.model.PayeeDtoWrapper;
import com.valrevan.service.api.payee.model.SearchPayIdPayeeDto;
import com.valrevan.service.api.payment.model.DailyLimitWrapperDto;
import com.valrevan.service.api.payment.model.PaymentRequestDto;
import com.valrevan.service.api.payment.model.PaymentRequestDtoListWrapper;
import com.valrevan.service.api.payment.model.PaymentResponseWrapperDto;
import com.valrevan.service.api.payment.model.TimingPaymentRequestDto;
import com.valrevan.service.api.payment.model.TimingPaymentResultWrapperDto;
import com.valrevan.service.api.permission.model.PaymentPermissionDtoListWrapper;
import com.valrevan.service.api.ping.model.AuthenticatorPingDto;
import com.valrevan.service.api.preference.model.MicroDto;
import com.valrevan.service.api.preference.model.PreferenceWrapperDto;
import com.valrevan.service.api.report.model.AuditReportDto;
import com.valrevan.service.api.rollingcode.model.RegisterRollingCodeDto;
import com.valrevan.service.api.rollingcode.model.RollingCodeDtoWrapper;
import com.valrevan.service.api.securitysettings.model.LoginHistoryDetailsListDtoWrapper;
import com.valrevan.service.api.securitysettings.model.RegisteredBrowserListDtoWrapper;
import com.valrevan.service.api.securitysettings.model.RevokeAllTrustedBrowsersRequestDto;
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceDtoWrapper;
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceUpdateDto;
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceUpdateDtoWrapper;
import com.valrevan.service.api.securitysettings.model.UpdateBrowserNicknameRequestDto;
import com.valrevan.service.api.statement.model.StatementListDto;
import com.valrevan.service.api.statement.model.StatementListDtoWrapper;
import com.valrevan.service.api.statement.model.StatementWrapper;
import com.valrevan.service.api.stats.model.StatsDtoWrapper;
import com.valrevan.service.api.tnc.model.AuthSetTncReadDto;
import com.valrevan.service.api.tnc.model.AuthTncDto;
import com.valrevan.service.api.transaction.model.AddAttachmentDtoWrapper;
import com.valrevan.service.api.transaction.model.CategoryDtoListWrapper;
import com.valrevan.service.api.transaction.model.DeleteAttachmentDtoWrapper;
import com.valrevan.service.api.transaction.model.InternalPaymentFlagDto;
import com.valrevan.service.api.transaction.model.MerchantDetailsDtoWrapper;
import com.valrevan.service.api.transaction.model.NoteDto;
import com.valrevan.service.api.transaction.model.NoteDtoWrapper;
import com.valrevan.service.api.transaction.model.TransactionDtoWrapper;
import com.valrevan.service.api.transaction.model.TransactionListDto;
import com.valrevan.service.api.transaction.model.TransactionPayeeDetailsDtoWrapper;
import com.valrevan.service.api.transaction.model.UpdateCategoryDto;
import com.valrevan.service.api.transaction.model.WealthTransactionsListDtoWrapper;
import com.valrevan.service.api.trip.model.TripDto;
import com.valrevan.service.api.twofa.model.SecureCodeWrapper;
import com.valrevan.service.api.twofa.model.SmsCodeDto;
import com.valrevan.service.api.twofa.model.TwoFaQuestionPoolDtoWrapper;
import com.valrevan.service.api.twofa.model.TwoFaRegistrationRequestDto;
import com.valrevan.service.api.twofa.model.TwoFaTokenDto;
import com.valrevan.service.api.twofa.model.TwoFaTokenDtoWrapper;
import com.valrevan.service.api.twofa.model.TwoFaVerificationTokenDto;
import com.valrevan.service.api.twofa.model.VerifyDeviceRequestDto;
import com.valrevan.service.api.twofa.model.VerifyDeviceResponseDtoWrapper;
import com.valrevan.service.api.user.model.AmlVerificationDto;
import com.valrevan.service.api.user.model.AuthCodeRegistrationDto;
import com.valrevan.service.api.user.model.UpdatePhoneNumberDto;
import com.valrevan.service.api.user.model.UserStatusWrapperDto;
import com.valrevan.service.api.user.model.UserWrapperDto;
import com.valrevan.service.api.user.model.profile.AddressDto;
import com.valrevan.service.api.user.model.profile.UpdateAddressesDto;
import com.valrevan.service.api.user.model.profile.UpdateEmailDto;
import com.valrevan.service.api.user.model.profile.UserProfileWrapperDto;
import com.valrevan.service.api.user.model.profile.UserTwoFaStateDtoWrapper;
import com.valrevan.service.api.wealth.model.CorporateActionsDtoWrapper;
import com.valrevan.service.api.wealth.model.PortfolioDtoWrapper;
import com.valrevan.service.api.wealth.model.assetallocation.AssetAllocationDtoWrapper;
import com.valrevan.service.api.wealth.model.balancehistory.WealthBalanceHistoryDtoWrapper;
import com.valrevan.service.api.wealth.model.beneficiary.WealthDetailsbeneficiariesDtoWrapper;
import com.valrevan.service.api.wealth.model.insurance.WealthDetailsInsuranceDtoWrapper;
import com.valrevan.service.api.wealth.model.personal.WealthDetailsPensionDtoWrapper;
import com.valrevan.service.api.wealth.model.personal.WealthDetailsPersonalDtoWrapper;
import com.valrevan.service.api.wealth.model.statements.WealthStatementsDto;
import com.valrevan.service.api.wealth.model.superannuation.MarketLastUpdatedDtoWrapper;
import com.valrevan.service.api.wealth.model.superannuation.WealthDetailsSuperDtoWrapper;

import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface ChannelServicesAPI {

    String RSA_HEADER = "ch-device-info";
    /**
     * Like the next constant, this is a plain string inlined at compile time into any caller that
     * reads it; nothing in this interface reads it.
     */
    String DEVICE_TYPE_AUTHENTICATOR = "authenticator";
    String DEVICE_STATE_VERIFIED = "verified";

    @GET("api/channel/statement/v3s/statements/generate")
    Observable<ResponseBody> generateMonthlyStatement(@QueryMap Map<String, Object> options);

    /**
     * Paths that start with a slash resolve from the host root and drop any path on the base URL.
     * Paths without one, such as the statement call above, are appended to the base URL's path, so
     * the two styles can reach different servers' paths under a base URL that has its own path.
     */
    @GET("/api/cdr/v1/consents")
    Single<CdrConsentsWrapperDto> getCdrConsents();

    /**
     * The consent id is URL-encoded into the path, so characters such as a slash are escaped
     * rather than adding a new path segment.
     */
    @GET("/api/cdr/v1/consents/{consent_id}")
    Single<TalviVexDetailsWrapperDto> getTalviVexDetails(
            @Path(value = "consent_id") String consentId);

    /**
     * The Completable ignores any response body. It completes on a 2xx status and signals an error
     * otherwise, so callers learn only whether the revocation was accepted.
     */
    @POST("/api/cdr/v1/consents/revoke/{consent_id}")
    Completable revokeTalviVex(@Path(value = "consent_id") String consentId);

    /**
     * Unlike revokeTalviVex, the target is carried in the request body rather than the path, so
     * the body's fields must identify what to revoke.
     */
    @POST("/api/cdr/v1/consents/account-data-sharing")
    Completable revokeCdrAccountConsent(
            @Body CdrRevokeAccountConsentRequestDto body);

    @GET("api/channel/user/v3s/notifications/history")
    Single<NotificationListDtoWrapper> getNotificationHistory(
            @Query("pagingToken") String pagingToken,
            @Query("size") int pageSize);

    @GET("api/channel/user/v4/notifications/rules")
    Single<NotificationRulesDtoWrapper> getNotificationRules(
            @Query("account-id") List<String> accountIds);

    /**
     * Shares its path with getNotificationRules but uses PUT with a wrapper body. It returns the
     * same wrapper type as the GET, so a caller can swap the result straight into its cached
     * rules.
     */
    @PUT("api/channel/user/v4/notifications/rules")
    Single<NotificationRulesDtoWrapper> updateNotificationRules(
            @Body NotificationRulesRequestDtoWrapper body);

    /**
     * Returns the count alone, without alerts, so badge displays can refresh without paging
     * through getAlerts.
     */
    @GET("api/channel/notification-centre/v1/alert/count")
    Single<AlertCountWrapperDto> getAlertCount();

    /**
     * Both this call and markLastSeen are fire-and-forget Completables. The request DTO alone
     * tells the server which alerts or which point in the list is meant.
     */
    @POST("api/channel/notification-centre/v1/alert/mark-read")
    Completable markAlertRead(@Body MarkAlertReadRequestDto body);

    @POST("api/channel/notification-centre/v1/alert/mark-last-seen")
    Completable markLastSeen(@Body MarkAlertLastSeenRequestDto body);

    /**
     * A null pagingToken is dropped from the query, which leaves an unpaged first request. Unlike
     * getNotificationHistory, no page size is sent, so the server picks the size.
     */
    @GET("api/channel/notification-centre/v1/alert")
    Single<AlertsWrapperDto> getAlerts(@Query("pagingToken") String pagingToken);

    /**
     * The leading slash makes this resolve from the host root, unlike the relative v4 rules paths
     * above that share the same api/channel/user prefix.
     */
    @GET("/api/channel/user/v4/notifications/catalogue")
    Single<CatalogueDtoWrapper> getCatalogue();

    /**
     * Read side of a pair with updateAccountCdrDisclosure. Both use the same resource id in the
     * path and return the same wrapper type.
     */
    @GET("/api/cdr/v1/disclosure/{resource_id}")
    Single<AccountCdrDisclosureWrapperDto> getAccountCdrDisclosure(
            @Path(value = "resource_id") String resourceId);

    /**
     * The chosen option is posted to a /change sub-path. The reply is parsed into the same type as
     * the GET, so the screen can show the new state without a second fetch.
     */
    @POST("/api/cdr/v1/disclosure/{resource_id}/change")
    Single<AccountCdrDisclosureWrapperDto> updateAccountCdrDisclosure(
            @Path(value = "resource_id") String resourceId,
            @Body CdrDisclosureOption optionSelected);

    /**
     * The response is parsed straight into AccountCollateral with no wrapper, unlike most calls
     * here.
     */
    @GET("api/account-management/v1/accounts/{resourceId}/collateral")
    Single<AccountCollateral> getAccountCollateral(@Path(value = "resourceId") String resourceId);

    /**
     * Version 1 of close eligibility. Version 2 below uses the same path shape under v2 but parses
     * into a different response class, so the two results are not interchangeable.
     */
    @GET("api/account-management/v1/accounts/{resourceId}/close-eligibility")
    Single<AccountClosureEligibilityResponseDto> getAccountCloseEligibility(
            @Path(value = "resourceId") String resourceId);

    @GET("api/account-management/v2/accounts/{resourceId}/close-eligibility")
    Single<AccountClosureEligibilityResponse> getAccountCloseEligibilityV2(
            @Path(value = "resourceId") String resourceId);

    /**
     * The server's parameter name is resource_id with an underscore, repeated once per id. An
     * empty list sends the request with no ids.
     */
    @GET("api/account-management/v1/interest-rates")
    Single<InterestRateDtoListWrapper> getAccountInterestRates(
            @Query("resource_id") List<String> resourceIds);

    /**
     * Built the same way as getAccountInterestRates: one resource_id parameter per list element.
     */
    @GET("api/account-management/v1/repayments")
    Single<RepaymentsDtoListWrapper> getAccountRepayments(
            @Query("resource_id") List<String> resourceIds);

    /**
     * Takes a single resource id, not a list, even though the sibling calls on this host accept
     * several.
     */
    @GET("api/account-management/v1/fees")
    Single<DirectDebitDataResponseDto> getDirectDebitAccountFees(
            @Query("resource_id") String resourceId);

    /**
     * Takes a list despite the singular parameter name. Each element becomes its own resource_id
     * parameter.
     */
    @GET("api/account-management/v1/positions")
    Single<AccountPositionDtoWrapper> getAccountBalance(@Query("resource_id") List<String> resourceId);

    /**
     * Every map entry becomes a query parameter under its key, so the caller decides which
     * parameter names are sent. The leading slash resolves this from the host root.
     */
    @GET("/api/account-management/v1/daily-limits")
    Single<DailyLimitWrapperDto> getDailyLimitOfAccount(
            @QueryMap Map<String, Object> options);

    /**
     * Each element of resourceIds becomes its own resource_id parameter, following the same
     * pattern as the other account-management list calls.
     */
    @GET("api/account-management/v1/interest-balances")
    Single<InterestBalanceDtoListWrapper> getAccountInterestBalance(
            @Query("resource_id") List<String> resourceIds);

    /**
     * The account id fills the final path segment of a v2 path. Note this host's paths use the key
     * id here but resourceId elsewhere.
     */
    @GET("api/account-management/v2/account-summary/{id}")
    Single<AccountSummariesDto> getAccountSummary(@Path(value = "id") String accountId);

    /**
     * The query key uses a hyphen (account-id), unlike the underscore used by the
     * account-management calls. Each list element is sent separately.
     */
    @GET("api/channel/user/v3s/spending-budget")
    Single<BudgetSummaryListDto> getBudgetSummary(@Query("account-id") List<String> accountId);

    /**
     * Looks up a limit by product code, not by account, so it can run before any account exists.
     */
    @GET("api/card-products/v1/products/{productCode}/credit-limit")
    Single<CreditLimitDto> getProductCreditLimit(@Path(value = "productCode") String productCode);

    /**
     * Uses the same CreditLimitDto type for the request body and the parsed reply, with the
     * account's resource id in the path.
     */
    @POST("api/card-accounts/v1/accounts/{resourceId}/decrease-credit-limit")
    Single<CreditLimitDto> postDecreaseCreditLimit(@Path(value = "resourceId") String resourceId,
                                                @Body CreditLimitDto body);

    /**
     * Takes no parameters, so the server picks the holders from the signed-in session.
     */
    @GET("api/product-offers/v1/eligible-joint-holders")
    Single<EligibleJointAccountHoldersDto> getEligibleJointHolders();

    /**
     * Returns the same list wrapper as getProductOffers. Only the /eligibility path tells the two
     * apart.
     */
    @GET("api/product-offers/v1/eligibility")
    Single<ProductOfferListDtoWrapper> getProductOffersEligibility();

    /**
     * The trailing slash is part of the path and is sent as written. Removing it changes the URL
     * the server sees.
     */
    @GET("api/product-offers/v1/")
    Single<ProductOfferListDtoWrapper> getProductOffers();

    /**
     * Starts with /public from the host root and returns a wrapper class separate from the
     * signed-in offer calls.
     */
    @GET("/public/api/product-offers/v1/products")
    Single<PublicProductOfferListDtoWrapper> getPublicProductOffers();

    /**
     * Untyped decline: the reply is discarded. The declineMfaBb calls below post the same path and
     * body but parse the reply into a type per payment kind.
     */
    @POST("api/v1/mfa-activity/{activityId}/decline")
    Completable declineMfa(@Path(value = "activityId") String activityId, @Body MfaDecliningDto body);

    /**
     * Single request that starts account opening from an offer. Its response DTO differs from the
     * request DTO.
     */
    @POST("api/account-opening/v1/open")
    Single<OpenProductOfferResponseDto> openProductOffer(
            @Body OpenProductOfferRequestDto body);

    /**
     * The application id goes in the path and the approval details in the body. Its sibling
     * denyApplication uses a different body type and reply type.
     */
    @POST("api/account-opening/v1/applications/{id}/approve")
    Single<JointAccountApprovalDto> approvePendingApplication(@Path("id") String applicationId,
                                                            @Body ApproveJointApplicationDto body);

    /**
     * Mirrors approvePendingApplication on a /deny path. The reply is parsed into DeclinationDto.
     */
    @POST("api/account-opening/v1/applications/{id}/deny")
    Single<DeclinationDto> denyApplication(@Path("id") String applicationId, @Body DenyJointApplicationDto body);

    /**
     * This call and the six below post an identical request to the shared decline endpoint. The
     * method chosen only fixes the class the response JSON is parsed into, so it must match the
     * activity's kind.
     */
    @POST("api/v1/mfa-activity/{activityId}/decline")
    Single<MfaBbDttPaymentWrapper> declineMfaBbDttPayment(@Path("activityId") String activityId,
                                                          @Body MfaDecliningDto body);

    @POST("api/v1/mfa-activity/{activityId}/decline")
    Single<MfaBbIttPaymentWrapper> declineMfaBbIttPayment(@Path("activityId") String activityId,
                                                          @Body MfaDecliningDto body);

    @POST("api/v1/mfa-activity/{activityId}/decline")
    Single<MfaBbSinglePaymentWrapper> declineMfaBbSinglePayment(@Path("activityId") String activityId,
                                                                @Body MfaDecliningDto body);

    @POST("api/v1/mfa-activity/{activityId}/decline")
    Single<MfaBbGroupPaymentWrapper> declineMfaBbGroupPayment(@Path("activityId") String activityId,
                                                              @Body MfaDecliningDto body);

    @POST("api/v1/mfa-activity/{activityId}/decline")
    Single<MfaBbBulkBPayWrapper> declineMfaBbBulkBPay(@Path("activityId") String activityId,
                                                      @Body MfaDecliningDto body);

    @POST("api/v1/mfa-activity/{activityId}/decline")
    Single<MfaBbBankChequeWrapper> declineMfaBbBankCheque(@Path("activityId") String activityId,
                                                          @Body MfaDecliningDto body);

    @POST("api/v1/mfa-activity/{activityId}/decline")
    Single<MfaBbFilePaymentWrapper> declineMfaBbFilePayment(@Path("activityId") String activityId,
                                                            @Body MfaDecliningDto body);

    /**
     * Deletion is sent as a POST to a /delete sub-path with the full request DTO as body, not as
     * an HTTP DELETE.
     */
    @POST("api/channel/pay/v4/payment-requests/{id}/delete")
    Completable postDeletePaymentRequest(@Path(value = "id") String paymentId, @Body PaymentRequestDto object);

    /**
     * The type=aml query is fixed in the path string, so it is always sent, and the same endpoint
     * is reached without it by createTrip.
     */
    @POST("api/channel/message-delivery/v1/message?type=aml")
    Completable submitAmlVerification(@Body AmlVerificationDto body);

    /**
     * Posts to the same message-delivery endpoint as submitAmlVerification but with no fixed type
     * query. The TripDto body alone describes the message.
     */
    @POST("api/channel/message-delivery/v1/message")
    Completable createTrip(@Body TripDto body);

    /**
     * forceOffboard is a boxed Boolean: null leaves the force_offboard parameter out, while true
     * or false send the literal strings.
     */
    @POST("api/account-opening/v1/applications/{id}/cancel")
    Single<AccountApplicationDto> cancelPendingApplication(@Path("id") String applicationId,
                                                        @Query("force_offboard") Boolean forceOffboard);

    /**
     * Each status becomes its own status parameter. An empty list sends none, and the server then
     * decides which applications to return.
     */
    @GET("api/account-opening/v1/applications")
    Single<AccountApplicationListDtoWrapper> getAccountsByStatus(@Query("status") List<String> statuses);

    @POST("api/channel/account/v3s/apply-account")
    Single<NewAccountConfirmDtoWrapper> openAccount(@Body NewAccountDto object);

    @GET("api/channel/user/v3s/userDetails")
    Single<UserWrapperDto> getUserDetails();

    @GET("api/channel/user/v3s/user-profile")
    Single<UserProfileWrapperDto> getUserProfile();

    @GET("api/channel/user/v3s/home")
    Single<UserStatusWrapperDto> getUserStatus();

    /**
     * The account id fills the path segment. The returned wrapper lists the card holders attached
     * to that account.
     */
    @GET("api/channel/account/v3s/accounts/{accountId}/cardholders")
    Single<CardHolderDtoListWrapper> getAdditionalCardHolders(
            @Path("accountId") String accountId);

    @GET("api/channel/account/v3s/accounts/{accountId}/consents")
    Single<ConsentsWrapperDto> getConsents(@Path(value = "accountId") String accountId);

    /**
     * Request body and parsed reply share AccountNickNameDto, so the reply can replace the local
     * copy directly.
     */
    @POST("api/channel/account/v3s/accounts/{id}/nickname")
    Single<AccountNickNameDto> setAccountNickName(@Path(value = "id") String accountId, @Body AccountNickNameDto body);

    /**
     * Only success or failure comes back. The maturity choice is entirely in the form DTO.
     */
    @POST("api/channel/account/v3s/accounts/{accountId}/instructions/maturity")
    Completable submitTermDepositMaturity(@Path(value = "accountId") String accountId,
                                  @Body UpdateTermDepositMaturityFormDto body);

    /**
     * Declares a form-encoded content type on a POST that has no body, and passes both document id
     * and token by URL. It returns an Observable, while its transaction counterpart below returns
     * a Single.
     */
    @Headers("content-type: application/x-www-form-urlencoded")
    @POST("api/channel/micro/v3s/attachments/payment/{documentId}/delete")
    Observable<DeleteAttachmentDtoWrapper> deletePaymentAttachment(
            @Path("documentId") String documentId,
            @Query(value = "token") String token);

    /**
     * Same shape as deletePaymentAttachment plus an id query. Null id or token values are dropped
     * from the URL rather than sent empty.
     */
    @Headers("content-type: application/x-www-form-urlencoded")
    @POST("api/channel/micro/v3s/attachments/transaction/{documentId}/delete")
    Single<DeleteAttachmentDtoWrapper> deleteAttachment(
            @Path("documentId") String documentId,
            @Query(value = "id") String id,
            @Query(value = "token") String token);

    /**
     * Edits by posting the payee to its own path, with the account passed as a query parameter.
     * Nothing is returned.
     */
    @POST("api/channel/payee/v3s/payees/{id}")
    Completable postEditPayee(@Path(value = "id") String id,
                              @Query("account-id") String accountId,
                              @Body PayeeDto object);

    /**
     * Deletion is a POST to the payee's /delete sub-path and still carries the full PayeeDto as
     * body.
     */
    @POST("api/channel/payee/v3s/payees/{id}/delete")
    Completable postDeletePayee(@Path(value = "id") String id, @Body PayeeDto object);

    /**
     * Creating uses the collection path with no id. The reply wrapper carries the saved payee.
     */
    @POST("api/channel/payee/v3s/payees")
    Single<PayeeDtoWrapper> postNewPayee(@Query("account-id") String accountId,
                                @Body PayeeDto object);

    /**
     * Same path, body and reply type as confirmMfEditPayee. The two names only separate the add
     * and edit flows in callers.
     */
    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaBbPayeeUpdateWrapper> confirmMfaAddPayee(
            @Path(value = "activityId") String activityId,
            @Body MfaConfirmationDto body, @Header(RSA_HEADER) String mfaToken);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaBbPayeeUpdateWrapper> confirmMfEditPayee(
            @Path(value = "activityId") String activityId,
            @Body MfaConfirmationDto body, @Header(RSA_HEADER) String mfaToken);

    /**
     * String-valued map: each entry becomes one query parameter, so the caller controls filters
     * and paging by the keys it adds.
     */
    @GET("api/channel/payee/v3s/payees")
    Single<PayeeDtoListWrapper> getPayees(@QueryMap Map<String, String> options);

    /**
     * Looks up a single code with no account context. The hyphenated key biller-code must match
     * the server's spelling.
     */
    @GET("api/channel/pay/v4/biller")
    Single<BillerDtoWrapper> getBiller(@Query("biller-code") String billerCode);

    /**
     * Same pattern as getBiller, keyed by bsb-code.
     */
    @GET("api/channel/pay/v4/bsb")
    Single<BsbDtoWrapper> getBsb(@Query("bsb-code") String bsb);

    /**
     * Uses the transaction path keyed by sourceId and an account-id query, but the reply is parsed
     * as payee details.
     */
    @GET("api/channel/transaction/v3s/transactions/{sourceId}")
    Single<TransactionPayeeDetailsDtoWrapper> getPayeeDetails(@Path(value = "sourceId") String sourceId,
                                                              @Query("account-id") String accountId);

    /**
     * Version 1 returns a bare PurchaseResultDto, while version 2 returns a wrapper. Callers
     * switching versions must unwrap differently.
     */
    @POST("api/channel/giftcard/v1/purchase")
    Single<PurchaseResultDto> postMarketplacePurchaseGiftCardV1(
            @Body PurchaseRequestDto object,
            @Header(RSA_HEADER) String rsaProfileHeader);

    /**
     * Same request body and device header as version 1. Only the path version and the reply type
     * change.
     */
    @POST("api/channel/giftcard/v2/purchase")
    Single<PurchaseResultWrapperDto> postMarketplacePurchaseGiftCardV2(
            @Body PurchaseRequestDto object,
            @Header(RSA_HEADER) String rsaProfileHeader);

    /**
     * Body and account-id query are both needed. The result is completion only.
     */
    @POST("api/channel/micro/v3s/rewards/archive")
    Completable archiveCard(@Body ArchiveRequestDto object,
                            @Query(value = "account-id") String accountId);

    /**
     * This endpoint's key is account_id with an underscore. The rewards history call below uses
     * account-id with a hyphen, and each spelling must match its own endpoint.
     */
    @GET("api/channel/giftcard/v1/recommendations")
    Single<RecommendedSuppliersDto> getRecommendedSuppliers(@Query(value = "account_id") List<String> accounts);

    /**
     * One account-id parameter is sent per list element. An empty list sends none.
     */
    @GET("api/channel/micro/v3s/rewards/redemptions")
    Single<MarketplaceTransactionListDto> getPurchaseAndRedemptionHistory(
            @Query(value = "account-id") List<String> accounts);

    /**
     * Each order reference becomes its own order-ref-num parameter, so several cards can be
     * fetched in one request.
     */
    @GET("api/channel/giftcard/v2/details")
    Single<GiftCardDetailsDtoWrapper> getGiftCardDetails(@Query(value = "order-ref-num") List<String> orderRefNumbers);

    /**
     * The account goes in the path and the redemption details in a wrapper body. The reply is a
     * receipt wrapper.
     */
    @POST("api/channel/account/v3s/accounts/{accountId}/rewards/redeem")
    Single<ReceiptDtoWrapper> postMarketplaceRedeemRewards(@Path(value = "accountId") String accountId,
                                                   @Body RedemptionRequestDtoWrapper object);

    @GET("api/channel/giftcard/v1/catalogue")
    Single<MarketplaceCatalogueDto> getMarketplaceCatalogue();

    /**
     * Both parameters are optional in the URL: a null state or type is omitted, which widens the
     * device list returned.
     */
    @GET("api/channel/user/v3s/devices/v2")
    Single<DeviceListDtoWrapper> getDevices(@Query("state") String state, @Query("type") String type);

    /**
     * Posts input DTO and gets back the generated provisioning content wrapped for the caller.
     */
    @POST("api/channel/user/v3s/card-provisioning-android/generate")
    Single<CardProvisioningOutputWrapperDto> generateCardProvisioningContent(@Body CardProvisioningInputDto body);

    @POST("api/channel/user/v3s/payment-token/activate")
    Completable activateAndroidPayTokens(@Body AndroidPayTokenDto body);

    /**
     * Four optional filters: any null value is left out of the query rather than sent as an empty
     * string.
     */
    @GET("api/channel/user/v3s/payment-tokens/retrieve")
    Single<WalletCardListWrapperDto> getWalletCards(
            @Query("cardScheme") String cardScheme,
            @Query("cardType") String cardType,
            @Query("walletAccountId") String walletAccountId,
            @Query("tokenRequestorId") String tokenRequestorId);

    /**
     * offset and limit are primitive ints, so both are always sent. A caller paging through
     * results raises offset by limit each time, for example 0, 20, 40 with limit 20.
     */
    @GET("wealth/channel/portfolio/v1/{id}/transactions/investment-list")
    Single<WealthTransactionsListDtoWrapper> getInvestmentTransactions(@Path(value="id") String id,@Query(value = "offset") int offset,
                                                             @Query(value = "limit") int limit);

    /**
     * The date query is spelled as-at-date here, while getPortfolio below spells it asAtDate. Each
     * must stay as its endpoint expects.
     */
    @GET("wealth/channel/portfolio/v1/{id}/detailed/sma")
    Single<PortfolioDtoWrapper> getSmaDetails(@Path(value = "id") String id, @Query(value = "sma-holding-code") String smaHoldingCode,
                                @Query(value = "as-at-date") String asAtDateStr);

    /**
     * Hits the detailed portfolio path without the /sma suffix and adds a view query. A null view
     * or date is omitted.
     */
    @GET("wealth/channel/portfolio/v1/{id}/detailed")
    Single<PortfolioDtoWrapper> getPortfolio(@Path(value = "id") String id, @Query(value = "asAtDate") String asAtDateStr,
            @Query(value = "view") String view);

    /**
     * This call and the next two differ only in the final path segment and the DTO the reply is
     * parsed into.
     */
    @GET("wealth/channel/account/v1/{id}/accountdetails/pension")
    Single<WealthDetailsPensionDtoWrapper> getWealthAccountDetailsPension(@Path("id") String accountId);

    @GET("wealth/channel/account/v1/{id}/accountdetails/personal")
    Single<WealthDetailsPersonalDtoWrapper> getWealthAccountDetailsPersonal(@Path("id") String accountId);

    @GET("wealth/channel/account/v1/{id}/accountdetails/superannuation")
    Single<WealthDetailsSuperDtoWrapper> getWealthAccountDetailsSuperAnnuation(@Path("id") String accountId);

    /**
     * inForceOnly is a primitive boolean, so in-force-only is always sent as true or false.
     */
    @GET("wealth/channel/account/v1/{id}/superannuation/insurance")
    Single<WealthDetailsInsuranceDtoWrapper> getWealthAccountDetailsInsurance(@Path("id") String accountId,
                                                                             @Query("in-force-only") boolean inForceOnly);
    /**
     * Every path segment is fixed, so the call takes no parameters and always asks for the same
     * quote.
     */
    @GET("wealth/channel/market/v1/delayed/quote/XJO/exchange/ASX")
    Single<MarketLastUpdatedDtoWrapper> getLastMarketDataUpdated();

    @GET("wealth/channel/account/v1/{id}/beneficiaries")
    Single<WealthDetailsbeneficiariesDtoWrapper> getWealthAccountDetailsBeneficiaries(@Path("id") String accountId);

    /**
     * No parameters. The category list is the same for any caller the server sees.
     */
    @GET("api/channel/micro/v3s/search/categories")
    Single<CategoryDtoListWrapper> getCategories();

    /**
     * Single account-id query. The core and cash accounts use getStatementsForCoreAndCashAccounts
     * with a query map instead.
     */
    @GET("api/channel/statement/v3s/statements")
    Single<StatementListDtoWrapper> getStatementsForNonCoreAccounts(@Query("account-id") String accountId);

    /**
     * Each billing cycle becomes a separate billing-cycle parameter alongside the single
     * account-id.
     */
    @GET("api/channel/statement/v3s/statement-summary")
    Single<StatementWrapper> getStatementSummary(@Query("account-id") String accountId, @Query("billing-cycle") List<String>billingCycle);

    /**
     * Filters come from a map, so the keys the caller adds are sent as query names.
     */
    @GET("api/channel/micro/v3s/statements")
    Single<StatementListDto> getStatementsForCoreAndCashAccounts(@QueryMap Map<String, Object> options);

    @GET("api/channel/micro/v3s/statements/{id}")
    Observable<ResponseBody> getStatementAsPdfForCashAndCore(@Path("id") String statementId);

    /**
     * Non-core statements download from the statement service's /download path, not the micro path
     * above. The body is buffered the same way.
     */
    @GET("api/channel/statement/v3s/statements/{id}/download")
    Observable<ResponseBody> getStatementAsPdfForNonCoreAccounts(@Path("id") String statementId);

    /**
     * Same path as getPreference. With no key parameter, the server returns every entry.
     */
    @GET("api/channel/micro/v3s/preference/entries")
    Single<PreferenceWrapperDto> getPreferences();
    /**
     * A null key is dropped from the query, which makes the request identical to getPreferences.
     */
    @GET("api/channel/micro/v3s/preference/entries")
    Single<PreferenceWrapperDto> getPreference(@Query("key") String key);

    /**
     * The key is in the path and the value in the MicroDto body. The reply only reports success.
     */
    @POST("api/channel/micro/v3s/preference/entry/{key}")
    Single<SuccessResultDto> setPreference(
            @Path(value = "key") String key,
            @Body MicroDto body);

    @GET("api/channel/home/v1/announcements")
    Single<AnnouncementsWrapper> getAnnouncements();

    /**
     * Lists what is already registered. The register and delete calls further down change this
     * list.
     */
    @GET("api/channel/micro/v3s/push/registration")
    Single<RegisteredDevicesToPushNotificationDto> getRegisteredDevices();

    /**
     * Reads rules from the v3s notificationRules path. getNotificationRules above uses the
     * separate v4 rules path and types.
     */
    @GET("api/channel/user/v3s/notificationRules")
    Single<NotificationTypeListDtoWrapper> getNotificationTypes(@Query("account-id") List<String> accountIds);

    /**
     * Posts and returns the same NotificationTypeListDto type, unlike the GET, which wraps the
     * list.
     */
    @POST("api/channel/user/v3s/notificationRules")
    Single<NotificationTypeListDto> updateNotificationType(@Body NotificationTypeListDto body);

    @GET("api/channel/micro/npp/v1/pay_id")
    Single<PayIdListDtoWrapper> getPayIds();

    /**
     * Registration sends the device-info header along with the body. A null header value is
     * skipped by Retrofit, so the header would simply be absent.
     */
    @POST("api/channel/micro/npp/v1/pay_id/register")
    Single<RegisterNppResponseDtoWrapper> registerPayId(@Header(RSA_HEADER) String rsaHeader, @Body RegisterNppRequestDto body);

    /**
     * Same header pattern as registerPayId but with an action request body.
     */
    @POST("api/channel/micro/npp/v1/pay_id/update")
    Single<UpdateNppResponseDtoWrapper> updatePayId(@Header(RSA_HEADER) String rsaHeader, @Body PayIdActionRequestDto body);

    @GET("api/channel/micro/npp/v1/eligible_accounts")
    Single<NppAccountsListDtoWrapper> getNppEligibleAccounts();

    /**
     * The resource id in the path selects which account's names are returned.
     */
    @GET("api/channel/micro/npp/v1/pay_id_names/{resourceId}")
    Single<PayIdNamesDtoWrapper> getPayIdNames(@Path(value = "resourceId") String resourceId);

    /**
     * Posts a list of candidates and gets their availability back. The reply class name differs
     * from the request class by one letter, so the two must not be swapped.
     */
    @POST("api/channel/micro/npp/v1/pay_id/check")
    Single<PayIdAvailabilityListResponsetDtoWrapper> checkPayIdListAvailabilities(@Body PayIdAvailabilityListResponseDtoWrapper body);

    /**
     * Version 4 creation. Version 5 below differs only in the path version, with the same body,
     * header and reply types.
     */
    @POST("api/channel/pay/v4/payment-requests")
    Single<PaymentResponseWrapperDto> postPaymentRequest(@Header(RSA_HEADER) String rsaHeader, @Body PaymentRequestDto object);

    @POST("api/channel/pay/v5/payment-requests")
    Single<PaymentResponseWrapperDto> postPaymentRequestV5(@Header(RSA_HEADER) String rsaHeader, @Body PaymentRequestDto object);

    /**
     * Completable form of the shared confirm endpoint. It discards the reply, so it only suits
     * activities whose result the caller does not read. Retrofit matches by annotation, so the
     * header being last does not matter.
     */
    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Completable confirmMfa(@Path("activityId") String activityId, @Body MfaConfirmationDto body, @Header(RSA_HEADER) String header);

    /**
     * Shares the path with the GET below: POST records the terms as read, and GET fetches them.
     */
    @POST("api/v2/authenticator/terms-and-conditions")
    Completable markAuthenticatorTncAsRead(@Body AuthSetTncReadDto authTncSet);

    @GET("api/v2/authenticator/terms-and-conditions")
    Single<AuthTncDto> getAuthenticatorTermsAndConditions();

    /**
     * Host-root path on a v5 transaction route. The email body decides recipients, and only
     * success or failure returns.
     */
    @POST("/api/channel/transaction/v5/email_receipts")
    Completable sendEmailsToRecipients(@Body EmailServiceDto emailService);

    /**
     * Version 4 confirms one payment by id in the path, with extra query parameters from the map
     * and the full request DTO as body.
     */
    @POST("api/channel/pay/v4/payment-requests/{id}/pay")
    Single<PaymentResponseWrapperDto> postConfirmPaymentV4(@Header(RSA_HEADER) String rsaHeader, @Path(value = "id") String id, @QueryMap Map<String, Object> options, @Body PaymentRequestDto object);

    /**
     * Version 5 drops the path id. Everything else is the same as version 4: device header, query
     * map and request body.
     */
    @POST("api/channel/pay/v5/payment-requests/pay")
    Single<PaymentResponseWrapperDto> postConfirmPaymentV5(@Header(RSA_HEADER) String rsaHeader, @QueryMap Map<String, Object> options, @Body PaymentRequestDto object);

    /**
     * This consent call and postConsentOverlimit share the body and reply types and differ only in
     * the final path segment.
     */
    @POST("api/channel/account/v3s/accounts/{accountId}/consents/credit-limit-increase-invite")
    Single<ConsentsWrapperDto> postConsentCreditLimitIncreaseInvite(@Path(value = "accountId") String accountId, @Body ConsentDto object);

    @POST("api/channel/account/v3s/accounts/{accountId}/consents/overlimit")
    Single<ConsentsWrapperDto> postConsentOverlimit(@Path(value = "accountId") String accountId, @Body ConsentDto object);

    /**
     * Searches by posting a DTO rather than by query string. The reply is a list wrapper.
     */
    @POST("api/bfs-digital/payid/v1/lookup")
    Single<PayIdPayeeDtoListWrapper> searchPayIdPayees(@Body SearchPayIdPayeeDto object);

    @POST("api/channel/pay/v4/smscode")
    Single<SecureCodeWrapper> postResendSecureCode(@Body SmsCodeDto object);

    /**
     * Uses POST even though it reads data, because the filter is a JSON list of maps in the body.
     * An empty list is still posted as [].
     */
    @POST("api/channel/pay/v4/payment-requests-list")
    Single<TransactionListDto> getFutureTransactionList(@Body List<Map<String, Object>> martiniFilterTransactionList);

    /**
     * The API version is a path segment. Retrofit encodes path values, so a slash inside version
     * is escaped rather than adding another segment.
     */
    @GET("api/channel/transaction/{version}/transactions")
    Single<TransactionListDto> getTransactions(@Path(value = "version") String version, @QueryMap Map<String, Object> options);

    /**
     * Combines a repeated account-id list with free-form interval parameters from the map. Both
     * end up in one query string.
     */
    @GET("api/channel/transaction/v3s/transaction-stats/summary")
    Single<StatsDtoWrapper> getTransactionStatsSummary(@Query("account-id") List<String> accountIds, @QueryMap Map<String, Object> interval);

    /**
     * Editing posts to the payment request's own path. Creation uses the collection path without
     * an id.
     */
    @POST("api/channel/pay/v4/payment-requests/{id}")
    Single<PaymentResponseWrapperDto> editPaymentRequest(@Header(RSA_HEADER) String rsaHeader, @Path(value = "id") String id, @Body PaymentRequestDto object);

    /**
     * This endpoint and getPendingTransactionsMortgage are the same GET. Only the parse target
     * differs, so the map keys decide which records come back.
     */
    @GET("api/channel/pay/v4/payment-requests")
    Single<PaymentRequestDtoListWrapper> getDualAuthTransactions(@QueryMap Map<String, Object> options);

    @GET("api/channel/pay/v4/payment-requests")
    Single<TransactionListDto> getPendingTransactionsMortgage(@QueryMap Map<String, Object> options);

    /**
     * Sends the token with the device-info header. Resending uses the /resend sub-path with the
     * same types.
     */
    @POST("api/channel/user/v3s/twofactor/verification")
    Single<TwoFaTokenDtoWrapper> postTwoFactorMobileVerification(@Header(RSA_HEADER) String rsaHeader, @Body TwoFaTokenDto object);

    @POST("api/channel/user/v3s/twofactor/verification/resend")
    Single<TwoFaTokenDtoWrapper> postResendTwoFaToken(@Header(RSA_HEADER) String rsaHeader, @Body TwoFaTokenDto object);

    /**
     * The answer for an already registered device returns the user's two-factor state rather than
     * a new token.
     */
    @POST("api/channel/user/v3s/device/verification/answer")
    Single<UserTwoFaStateDtoWrapper> postTwoFaMobileVerificationForRegisteredDevice(
            @Header(RSA_HEADER) String rsaHeader,
            @Body TwoFaVerificationTokenDto object);

    /**
     * Header names are literal strings, so the two headers must be set by the caller. A null value
     * is omitted.
     */
    @GET("api/v1/2faregister/questions")
    Single<TwoFaQuestionPoolDtoWrapper> getTwoFaRegistrationQuestions(@Header("ch-device-info") String rsaHeader,
                                                                @Header("mgl-brand") String brandName);

    /**
     * Registration returns only completion. The chosen answers travel in the request DTO.
     */
    @POST("api/channel/user/v3s/twofactor/registration")
    Completable postTwoFactorUserRegistration(@Header("ch-device-info") String rsaHeader,
                                              @Body TwoFaRegistrationRequestDto registrationRequestDto);

    @GET("/api/channel/bb/task-centre/v2/tasks/{intentId}")
    Single<TaskDetailsWrapperDto> getTaskDetails(@Path(value = "intentId") String intentId,
                                                 @Tag MfaService.GetTasksAtEvent getTasksAtEvent);

    //Authenticator
    @GET("/api/v1/authenticator/ping")
    Single<AuthenticatorPingDto> getAuthenticatorPing();

    /**
     * Despite its get-style name, this is a POST that registers the device and returns the seed
     * wrapper.
     */
    @POST("api/v1/authenticator/register")
    Single<RollingCodeDtoWrapper> getSeed(@Body RegisterRollingCodeDto registerRollingCodeDto);

    /**
     * Plain deactivation with no reply. deleteDeviceWithMfa posts the same body to a separate mfa
     * path with the device-info header and returns a response DTO.
     */
    @POST("api/v1/devicemanagement/deactivate")
    Completable deleteDevice(@Body DeactivateDevicesRequestDto deviceIdentifierRequestDto);

    @POST("api/v1/devicemanagement/mfa/deactivate")
    Single<DeactivateDevicesResponseDto> deleteDeviceWithMfa(@Header(RSA_HEADER) String mfaTokenHeader,
            @Body DeactivateDevicesRequestDto deviceIdentifierRequestDto);

    /**
     * A null key is dropped from the query, leaving an unfiltered request.
     */
    @GET("api/v1/security/preference")
    Single<SecurityPreferenceDtoWrapper> getSecurityPreference(@Query("key") String key);

    /**
     * Posts to the same path as the GET. The reply is an update wrapper, not the read wrapper.
     */
    @POST("api/v1/security/preference")
    Single<SecurityPreferenceUpdateDtoWrapper>
    setSecurityPreference(@Body SecurityPreferenceUpdateDto securityPreferenceUpdate);

    /**
     * The challenge_originator flag is a boxed Boolean. null omits it, while true or false are
     * sent as text.
     */
    @POST("api/v1/mfa/challenge")
    Single<MfaChallengeWrapperDto> triggerMfaChallenge(@Body MfaChallengeRequestDto challengeRequest,
            @Query("challenge_originator") Boolean mfaChallengeTriggeredOnAuthenticator);

    /**
     * The first of many typed calls on the shared confirm endpoint. Each posts the same
     * confirmation body with the device-info header and differs only in the class the reply is
     * parsed into.
     */
    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaPaymentActivityConfirmedWrapperDto> confirmMfaPayment(@Path("activityId") String activityId,
            @Body MfaConfirmationDto mfaConfirmationDto, @Header(RSA_HEADER) String mfaToken);

    /**
     * Cancelling uses a /cancel sub-path with its own DTO. Declining uses /decline with
     * MfaDecliningDto.
     */
    @POST("api/v1/mfa-activity/{activityId}/cancel")
    Completable cancelMfa(@Path("activityId") String activityId,
            @Body MfaCancelDto mfaCancelDto);

    /**
     * Polling target: it returns just the status wrapper, not the activity's details.
     */
    @GET("api/v1/mfa-activity/{activityId}/status")
    Single<MfaStatusWrapperDto> getMfaActivityStatus(@Path("activityId") String activityId);

    /**
     * The first of many typed reads of the same GET path. The class chosen must match the
     * activity's kind, or fields will not map.
     */
    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaPaymentActivityDetailsWrapperDto> getMfaPaymentDetails(@Path("activityId") String activityId);

    /**
     * The activity id travels as the activity_id query, not in the path, unlike the activity calls
     * around it.
     */
    @GET("api/v1/mfa/preferences")
    Single<MfaPreferenceListWrapperDto> getAvailableChallengeTypes(@Query("activity_id") String activityId);

    /**
     * Parses into the submitting-activity class. The opening-activity pair below reads the same
     * path into a different class.
     */
    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaOpeningAccountSubmittingActivityDetailsWrapperDto> getMfaOffsetAccountSubmittingDetails(
            @Path("activityId") String activityId);

    /**
     * Confirms and parses the reply into the same class as the preceding GET.
     */
    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaOpeningAccountSubmittingActivityDetailsWrapperDto> confirmMfaOffsetAccountSubmitting(
            @Path("activityId") String activityId,
            @Body MfaConfirmationDto mfaConfirmationDto,
            @Header(RSA_HEADER) String mfaToken);

    /**
     * Reads the shared activity path as an offset account opening. Its confirm call below uses the
     * same class.
     */
    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaOffsetAccountOpeningActivityDetailsWrapperDto> getMfaOffsetAccountOpeningDetails(
            @Path("activityId") String activityId);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaOffsetAccountOpeningActivityDetailsWrapperDto> confirmMfaOffsetAccountOpening(
            @Path("activityId") String activityId,
            @Body MfaConfirmationDto mfaConfirmationDto,
            @Header(RSA_HEADER) String mfaToken);

    /**
     * Term deposit opening pair: GET and confirm both parse into this one class.
     */
    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaTermDepositAccountOpeningActivityDetailsWrapperDto> getMfaTermDepositAccountOpeningDetails(
            @Path("activityId") String activityId);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaTermDepositAccountOpeningActivityDetailsWrapperDto> confirmMfaTermDepositAccountOpening(
            @Path("activityId") String activityId,
            @Body MfaConfirmationDto mfaConfirmationDto,
            @Header(RSA_HEADER) String mfaToken);

    /**
     * Reads the activity as an opening of the kind named in the class. It pairs with the confirm
     * call below.
     */
    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaNtbAccountOpeningActivityDetailsWrapperDto> getMfaNtbAccountOpeningDetails(
        @Path("activityId") String activityId);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaNtbAccountOpeningActivityDetailsWrapperDto> confirmMfaNtbAccountOpening(
            @Path("activityId") String activityId,
            @Body MfaConfirmationDto mfaConfirmationDto,
            @Header(RSA_HEADER) String mfaToken);

    /**
     * This call and the six following read the same path, each into one payment kind's wrapper.
     * The confirm calls after them return the same wrappers.
     */
    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaBbBankChequeWrapper> getMfaBbBankCheque(@Path("activityId") String activityId);

    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaBbIttPaymentWrapper> getMfaBbIttPayment(@Path("activityId") String activityId);

    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaBbSinglePaymentWrapper> getMfaBbSinglePayment(@Path("activityId") String activityId);

    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaBbGroupPaymentWrapper> getMfaBbGroupPayment(@Path("activityId") String activityId);

    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaBbBulkBPayWrapper> getMfaBbBulkBPay(@Path("activityId") String activityId);

    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaBbDttPaymentWrapper> getMfaBbDttPayment(@Path("activityId") String activityId);

    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaBbFilePaymentWrapper> getMfaBbFilePayment(@Path("activityId") String activityId);

    /**
     * Confirm side of the cheque activity: same confirmation body and header as the other
     * confirms, with the reply parsed as the cheque wrapper.
     */
    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaBbBankChequeWrapper> confirmMfaBbBankCheque(
            @Path(value = "activityId") String activityId,
            @Body MfaConfirmationDto body,
            @Header(RSA_HEADER) String mfaToken);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaBbIttPaymentWrapper> confirmMfaBbIttPayment(
            @Path(value = "activityId") String activityId,
            @Body MfaConfirmationDto body, @Header(RSA_HEADER) String mfaToken);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaBbSinglePaymentWrapper> confirmMfaBbSinglePayment(
            @Path(value = "activityId") String activityId,
            @Body MfaConfirmationDto body, @Header(RSA_HEADER) String mfaToken);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaBbDttPaymentWrapper> confirmMfaBbDttPayment(
            @Path(value = "activityId") String activityId,
            @Body MfaConfirmationDto body, @Header(RSA_HEADER) String mfaToken);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaBbGroupPaymentWrapper> confirmMfaBbGroupPayment(
            @Path(value = "activityId") String activityId,
            @Body MfaConfirmationDto body, @Header(RSA_HEADER) String mfaToken);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaBbFilePaymentWrapper> confirmMfaBbFilePayment(
            @Path(value = "activityId") String activityId,
            @Body MfaConfirmationDto body, @Header(RSA_HEADER) String mfaToken);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaBbBulkBPayWrapper> confirmMfaBbBulkBPay(
            @Path(value = "activityId") String activityId,
            @Body MfaConfirmationDto body, @Header(RSA_HEADER) String mfaToken);

    /**
     * Host-root path on a separate authorisation service, keyed by intent id rather than activity
     * id.
     */
    @GET("/api/bfs-bb-digital/authorisation/v1/intent/{intentId}")
    Single<MfaAuthorisationsWrapperDto> getAuthorisations(
            @Path(value = "intentId") String intentId);

    /**
     * The file id path key uses an underscore. The reply wraps the payment file's details.
     */
    @GET("/api/channel/bb/authenticator/file-payments/v1/file-payments/{file_id}")
    Single<MfaBbPaymentFilesWrapper> getBbPaymentFile(@Path(value = "file_id") String fileId);

    /**
     * Version 1 takes no filters. Version 2 below filters by a status string and a repeated
     * channel list.
     */
    @GET("api/v1/mfa-activity/pending")
    Single<MfaPendingActionsWrapperDto> getPendingActions();

    /**
     * A null status is left out, and each channel becomes its own channel parameter.
     */
    @GET("api/v2/mfa-activity/activities")
    Single<MfaPendingActionsV2WrapperDto> getPendingActionsV2(@Query("status") String status,
                                                              @Query("channel") List<String> channels);

    /**
     * Identical request to getMfaEditPayee, including the path and parse type. The two names only
     * route separate flows.
     */
    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaBbPayeeUpdateWrapper> getMfaAddPayee(
            @Path(value = "activityId") String activityId);

    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaBbPayeeUpdateWrapper> getMfaEditPayee(
            @Path(value = "activityId") String activityId);

    /**
     * This call and the next two read the shared activity path, each into its own wrapper class.
     */
    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaAoAipWrapperDto> getMfaAoAip(@Path("activityId") String activityId);

    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaAoEsiWrapperDto> getMfaAoEsi(@Path("activityId") String activityId);

    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaAoPensionWrapperDto> getMfaAoPension(@Path("activityId") String activityId);

    /**
     * Pairs with confirmMfaBrowserRegister, which posts to the confirm path and parses into this
     * same class.
     */
    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaBrowserRegisterActivityDetailsWrapperDto> getMfaBrowserRegisterDetails(@Path("activityId") String activityId);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaBrowserRegisterActivityDetailsWrapperDto> confirmMfaBrowserRegister(
            @Path("activityId") String activityId,
            @Body MfaConfirmationDto mfaConfirmationDto,
            @Header(RSA_HEADER) String mfaToken);

    /**
     * The details and confirmed replies use separate classes. The confirm call below returns the
     * confirmed class.
     */
    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaCardActivateActivityDetailsWrapperDto> getMfaCardActivateDetails(@Path("activityId") String activityId);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaCardActivateActivityConfirmedWrapperDto> confirmMfaCardActivation(
            @Path("activityId") String activityId,
            @Body MfaConfirmationDto mfaConfirmationDto,
            @Header(RSA_HEADER) String mfaToken);

    /**
     * As with card activation, details and confirmation parse into different classes.
     */
    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaCardSetPinActivityDetailsWrapperDto> getMfaCardSetPinDetails(@Path("activityId") String activityId);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaCardSetPinActivityConfirmedWrapperDto> confirmMfaCardSetPin(
            @Path("activityId") String activityId,
            @Body MfaConfirmationDto mfaConfirmationDto,
            @Header(RSA_HEADER) String mfaToken);

    /**
     * A read-only call. There is no typed confirm for this activity, so the generic confirmMfa
     * would be used.
     */
    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaCdrLoginActivityDetailsWrapperDto> getMfaCdrLogin(@Path("activityId") String activityId);

    /**
     * Details and confirmed wrappers are separate types, mirroring the card calls.
     */
    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaChangePasswordActivityDetailsWrapperDto> getMfaChangePasswordDetails(@Path("activityId") String activityId);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaChangePasswordActivityConfirmedWrapperDto> confirmChangePassword(
            @Path("activityId") String activityId,
            @Body MfaConfirmationDto mfaConfirmationDto,
            @Header(RSA_HEADER) String mfaToken);

    /**
     * GET and confirm use one wrapper class for the account-closing activity.
     */
    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaCloseSavingsAccountWrapperDto> getMfaCloseSavingsAccount(@Path("activityId") String activityId);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaCloseSavingsAccountWrapperDto> confirmMfaCloseSavingsAccount(
            @Path("activityId") String activityId,
            @Body MfaConfirmationDto mfaConfirmationDto,
            @Header(RSA_HEADER) String mfaToken);

    /**
     * Read and confirm of the joint approval share one details class.
     */
    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaCmaJointApprovalActivityDetailsWrapperDto> getMfaCmaJointApproval(@Path("activityId") String activityId);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaCmaJointApprovalActivityDetailsWrapperDto> confirmMfaCmaJointApproval(
            @Path("activityId") String activityId,
            @Body MfaConfirmationDto mfaConfirmationDto,
            @Header(RSA_HEADER) String mfaToken);

    /**
     * This call and confirmDeregisterDevice parse into the same details class.
     */
    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaDeregisterDeviceActivityDetailsWrapperDto> getMfaDeregisterDevice(@Path("activityId") String activityId);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaDeregisterDeviceActivityDetailsWrapperDto> confirmDeregisterDevice(
            @Path("activityId") String activityId,
            @Body MfaConfirmationDto mfaConfirmationDto,
            @Header(RSA_HEADER) String mfaToken);

    /**
     * Separate details and confirmed classes, like the card and password flows.
     */
    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaEgiftCardActivityDetailsWrapperDto> getMfaEgiftCardDetails(@Path("activityId") String activityId);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaEgiftCardActivityConfirmedWrapperDto> confirmMfaEgiftCard(
            @Path("activityId") String activityId,
            @Body MfaConfirmationDto mfaConfirmationDto,
            @Header(RSA_HEADER) String mfaToken);

    /**
     * The confirm call below returns a confirmed class distinct from these details.
     */
    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaForgotPasswordActivityDetailsWrapperDto> getMfaForgotPasswordDetails(@Path("activityId") String activityId);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaForgotPasswordActivityConfirmedWrapperDto> confirmForgotPassword(
            @Path("activityId") String activityId,
            @Body MfaConfirmationDto mfaConfirmationDto,
            @Header(RSA_HEADER) String mfaToken);

    /**
     * Read and confirm share the security preference update details class.
     */
    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaSecurityPreferenceUpdateActivityDetailsWrapperDto> getMfaSecurityPreferenceUpdate(
            @Path("activityId") String activityId);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaSecurityPreferenceUpdateActivityDetailsWrapperDto> confirmMfaSecurityPreferenceUpdate(
            @Path("activityId") String activityId,
            @Body MfaConfirmationDto mfaConfirmationDto,
            @Header(RSA_HEADER) String mfaToken);

    /**
     * Details and confirmed wrappers differ, following the same split as the card flows.
     */
    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaUcdActivityDetailsWrapperDto> getMfaUcd(@Path("activityId") String activityId);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaUcdActivityConfirmedWrapperDto> confirmMfaUcd(
            @Path("activityId") String activityId,
            @Body MfaConfirmationDto mfaConfirmationDto,
            @Header(RSA_HEADER) String mfaToken);

    /**
     * Only a confirm is declared for this activity. There is no typed read beside it.
     */
    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaNppActivityConfirmedWrapperDto> confirmNppCreation(
            @Path("activityId") String activityId,
            @Body MfaConfirmationDto mfaConfirmationDto,
            @Header(RSA_HEADER) String mfaToken);

    /**
     * Read and confirm both parse into the verify-device details class.
     */
    @GET("api/v1/mfa-activity/{activityId}")
    Single<MfaVerifyDeviceActivityDetailsWrapperDto> getMfaVerifyDeviceDetails(@Path("activityId") String activityId);

    @POST("api/v1/mfa-activity/{activityId}/confirm")
    Single<MfaVerifyDeviceActivityDetailsWrapperDto> confirmVerifyDevice(
            @Path("activityId") String activityId,
            @Body MfaConfirmationDto mfaConfirmationDto,
            @Header(RSA_HEADER) String mfaToken);

    /**
     * page and size are primitive ints and always sent. A page of 0 with size 20 asks for the
     * first twenty entries.
     */
    @GET("api/v1/browser/loginhistory")
    Single<LoginHistoryDetailsListDtoWrapper> getLoginHistory(@Query("page") int pageNumber,
                                                              @Query("size") int itemCount);

    /**
     * The trailing slash is sent as written. Removing it would change the requested path.
     */
    @GET("api/v1/browser/")
    Single<RegisteredBrowserListDtoWrapper> getRegisteredBrowsers();

    /**
     * Revoking every browser is a POST with a body. Revoking one uses HTTP DELETE with the
     * fingerprint in the path.
     */
    @POST("api/v1/browser/untrust")
    Completable revokeAllTrustedBrowsers(@Body RevokeAllTrustedBrowsersRequestDto rawBody);

    /**
     * The fingerprint is URL-encoded into the path. Only success or failure is reported.
     */
    @DELETE("api/v1/browser/{fingerprint}")
    Completable revokeTrustedBrowser(@Path("fingerprint") String browserFingerPrint);

    /**
     * A partial update via PATCH. The request DTO carries both the target and the new nickname.
     */
    @PATCH("api/v1/browser/nickname")
    Completable updateBrowserNickname(@Body UpdateBrowserNicknameRequestDto updateBrowserNicknameRequest);

    /**
     * A flag change is posted as a body, and the call gives back only completion.
     */
    @POST("api/channel/transaction/v3s/flags")
    Completable setTransactionAsInternalPayment(@Body InternalPaymentFlagDto body);

    /**
     * Unlike the flag call, this returns the saved note in a wrapper.
     */
    @POST("api/channel/transaction/v3s/notes")
    Single<NoteDtoWrapper> setNote(@Body NoteDto noteDto);

    @GET("api/channel/transaction/v3s/transactions-merchant-info")
    Single<MerchantDetailsDtoWrapper> getMerchantDetails(@Query("merchant-id") String merchantId);

    @GET("api/channel/micro/v3s/attachments/transaction/thumbnails/{attachmentId}")
    @Streaming
    Observable<ResponseBody> getThumbnailAttachment(@Path(value = "attachmentId") String attachmentId,
                                              @Query(value = "token") String key);

    /**
     * The caller builds the RequestBody itself, so its media type becomes the request's content
     * type. The overload below builds a multipart body instead.
     */
    @POST("api/channel/attachments/transaction/v2/multi-transactions")
    Single<AddAttachmentDtoWrapper> postAttachment(@Body RequestBody file);

    /**
     * Multipart upload: each map key names a part and each RequestBody is that part's content.
     * token and id travel as query parameters.
     */
    @Multipart
    @POST("api/channel/micro/v3s/attachments/transaction")
    Single<AddAttachmentDtoWrapper> postAttachment(@Query("token") String token,
                            @Query("id") String transactionHrefId,
                            @PartMap Map<String, RequestBody> fileParts);

    /**
     * Same multipart scheme as the transaction upload but without an id, posted to the payment
     * attachment path.
     */
    @Multipart
    @POST("api/channel/micro/v3s/attachments/payment")
    Single<AddAttachmentDtoWrapper> postPaymentAttachment(@Query("token") String token,
                            @PartMap Map<String, RequestBody> fileParts);

    /**
     * Full-size counterpart of getThumbnailAttachment. It is streamed the same way, so the body
     * must be closed after reading.
     */
    @GET("api/channel/micro/v3s/attachments/transaction/{attachmentId}")
    @Streaming
    Observable<ResponseBody> getAttachment(@Path(value = "attachmentId") String attachmentId,
                                                    @Query(value = "token") String key);

    /**
     * Same path as getAddressDetails. A search query returns suggestions, while a monikerid query
     * returns one AddressDto.
     */
    @GET("edq-qas/v1/addresses")
    Single<SuggestionsAddressDtoWrapper> getSuggestions(@Query("search") String search);

    @GET("edq-qas/v1/addresses")
    Single<AddressDto> getAddressDetails(@Query("monikerid") String monikerId);

    /**
     * Host-root path. It takes no parameters, so the session alone decides which token comes back.
     */
    @GET("/api/v1/qr/mobile/registration")
    Single<AuthCodeRegistrationDto> getAuthToken();

    /**
     * The whole list of announcements is posted as a JSON array. An empty list still sends [].
     */
    @POST("api/channel/home/v1/announcements/read")
    Completable postAnnouncementsRead(@Body List<AnnouncementDto> announcements);

    @POST("api/channel/transaction/v3s/category")
    Completable postUpdateCategory(@Body UpdateCategoryDto body);

    /**
     * POST creates and PUT on the same path updates. Both send the whole DirectDebitDto.
     */
    @POST("api/account-management/v1/direct-debits")
    Completable addDirectDebits(@Body DirectDebitDto body);

    @PUT("api/account-management/v1/direct-debits")
    Completable updateDirectDebits(@Body DirectDebitDto body);

    /**
     * The fixed segments LoanRepayment and Charges pick the kind, and the final segment picks add,
     * update or delete. All five calls are POSTs with the same body type.
     */
    @POST("api/channel/account/v3s/accounts/{accountId}/productCode/{productCode}/directDebitAccounts/LoanRepayment/add")
    Completable addLoanRepayment(@Path("accountId") String accountId, @Path("productCode") String productCode,
                                 @Body DirectDebitRequestDto body);

    @POST("api/channel/account/v3s/accounts/{accountId}/productCode/{productCode}/directDebitAccounts/LoanRepayment/update")
    Completable updateLoanRepayment(@Path("accountId") String accountId, @Path("productCode") String productCode,
                                 @Body DirectDebitRequestDto body);

    @POST("api/channel/account/v3s/accounts/{accountId}/productCode/{productCode}/directDebitAccounts/LoanRepayment/delete")
    Completable cancelLoanRepayment(@Path("accountId") String accountId, @Path("productCode") String productCode,
                                    @Body DirectDebitRequestDto body);

    @POST("api/channel/account/v3s/accounts/{accountId}/productCode/{productCode}/directDebitAccounts/Charges/add")
    Completable addFeesAccount(@Path("accountId") String accountId, @Path("productCode") String productCode,
                                 @Body DirectDebitRequestDto body);

    @POST("api/channel/account/v3s/accounts/{accountId}/productCode/{productCode}/directDebitAccounts/Charges/update")
    Completable updateFeesAccount(@Path("accountId") String accountId, @Path("productCode") String productCode,
                                 @Body DirectDebitRequestDto body);

    @GET("wealth/channel/corporateaction/v1/client/{id}")
    Single<CorporateActionsDtoWrapper> getCorporateActions(@Path(value = "id") String wealthAccountId);

    /**
     * A relative path with the version as a path segment. Logging out reports only completion.
     */
    @GET("mobile/int/api/channel/{version}/oauth20/logout")
    Completable logoutUser(@Path(value = "version") String version);

    /**
     * Dates are passed as path segments and encoded, so their string form must not contain
     * characters the server would not decode back.
     */
    @GET("wealth/channel/portfolio/v1/{id}/transactions/cash/from/{fromDate}/to/{toDate}")
    Single<TransactionListDto> getCashTransactions(@Path(value="id") String accountId, @Path(value="fromDate") String fromDate, @Path(value="toDate") String toDate);

    /**
     * The reply is parsed into a String, which needs a converter that can produce one. A JSON
     * converter expects the body to be a JSON string.
     */
    @GET("api/channel/micro/v3s/preference/applications/{applicationId}/profile_picture/{creatorsMac}")
    Single<String> getProfilePicture(
            @Path(value="applicationId") String applicationId,
            @Path(value="creatorsMac") String creatorsMac);

    /**
     * The token travels in a jwt-token header. The reply is a bare list of registered accounts
     * rather than a wrapper.
     */
    @POST("/api/channel/micro/v3s/push/registration/account/{account_id}")
    Single<List<RegisterAccountDto>> register(@Path(value="account_id") String accountId,
                                              @Header("jwt-token") String token);

    @GET
    Observable<ResponseBody> getWealthStatementPdf(@Url String url);

    @GET("wealth/channel/portfolio/v1/{id}/assetallocation")
    Single<AssetAllocationDtoWrapper> getAssetAllocation(@Path(value="id") String id);

    /**
     * Posts the proposed payment and gets its timing back. Nothing is stored.
     */
    @POST("api/channel/pay/v4/timings")
    Single<TimingPaymentResultWrapperDto> getPaymentTiming(@Body TimingPaymentRequestDto item);

    @GET("api/channel/pay/v4/permissions")
    Single<PaymentPermissionDtoListWrapper> getPaymentPermissions();

    /**
     * One account-id parameter per list element, reading from a separate quick-view service.
     */
    @GET("api/channel/quickview/v3s/accounts")
    Single<AccountDtoListWrapper> getQuickBalances(@Query("account-id") List<String> accountIds);

    /**
     * This call and the next two all PATCH the same user-profile path and differ only in body
     * type. Each may answer with a wrapper saying a multi-factor challenge is required.
     */
    @PATCH("api/channel/user/{version}/user-profile")
    Single<MfaChallengeRequiredWrapperDto> updateUserPhoneNumber(@Header(RSA_HEADER) String rsaHeader,
                                                         @Path(value = "version") String version,
                                                              @Body UpdatePhoneNumberDto body);

    @PATCH("api/channel/user/{version}/user-profile")
    Single<MfaChallengeRequiredWrapperDto> updateUserAddress(@Header(RSA_HEADER) String rsaHeader,
                                           @Path(value = "version") String version,
                                           @Body UpdateAddressesDto body);

    @PATCH("api/channel/user/{version}/user-profile")
    Single<MfaChallengeRequiredWrapperDto> updateUserEmail(@Header(RSA_HEADER) String rsaHeader,
                                                           @Path(value = "version") String version,
                                                           @Body UpdateEmailDto body);

    /**
     * Version 1 posts and returns the same CloseAccountDto type. Version 2 adds mac and
     * account_type queries and separate request and reply types.
     */
    @POST("api/account-management/v1/accounts/{resourceId}/close")
    Single<CloseAccountDto> postCloseAccount(@Path(value = "resourceId") String resourceId,
                                             @Body CloseAccountDto object);

    @POST("api/account-management/v2/accounts/{resourceId}/close")
    Single<CloseAccountResponse> postCloseAccountV2(@Path("resourceId") String resourceId,
                                                    @Query("mac") String mac,
                                                    @Query("account_type") String accountType,
                                                    @Body CloseAccountRequestDto closeAccountRequest);

    @GET("wealth/channel/statement/v1/{id}/statements")
    Single<WealthStatementsDto> getWealthAccountStatements(@Path("id") String id);

    /**
     * from and to are path segments here, whereas getCashTransactions names them fromDate and
     * toDate. Both are encoded.
     */
    @GET("wealth/channel/portfolio/v1/{id}/balance/from/{from}/to/{to}")
    Single<WealthBalanceHistoryDtoWrapper> getWealthBalanceHistory(@Path(value = "id") String id,
                                                                @Path(value = "from") String from,
                                                                @Path(value = "to") String to);

    /**
     * A null currency is omitted from the query rather than sent empty.
     */
    @GET("api/forex/v1/exchange/rate")
    Single<ExchangeRateWrapperDto> getExchangeRates(@Query("from") String fromCurrency, @Query("to") String toCurrency);

    @GET("api/channel/statement/v3s/balance-report")
    Observable<ResponseBody> getBalanceReport(@Query("account-id") List<String> accountIds,
                                       @Query("from-date") String fromDate,
                                       @Query("to-date") String toDate);

    @GET("api/channel/statement/v3s/interest-report")
    Observable<ResponseBody> getInterestReport(@Query("account-id") List<String> accountIds,
                                        @Query("from-date") String fromDate,
                                        @Query("to-date") String toDate);

    /**
     * Filters one account by tag. The other reports take either an account list or a single
     * account.
     */
    @GET("api/channel/statement/v3s/tag-report")
    Observable<ResponseBody> getTagReport(@Query("tag") String tag,
                                   @Query("account-id") String accountId,
                                   @Query("from-date") String fromDate,
                                   @Query("to-date") String toDate);

    @GET("api/channel/statement/v3s/transaction-report")
    Observable<ResponseBody> getTransactionReport(@Query("account-id") String accountId,
                                           @Query("from-date") String fromDate,
                                           @Query("to-date") String toDate);

    /**
     * Posts the feedback DTO and reports only success or failure.
     */
    @POST("api/voc/v1/feedback")
    Completable submitMedalliaFeedback(@Body MedalliaFeedbackDto body);

    /**
     * The MFA versions send the device header with the card identity in the body. The v3s pair
     * below puts the id in the path instead.
     */
    @POST("api/channel/account/v4/cards/activate")
    Single<ActivateWrapper> activateCardWithMfa(@Header(RSA_HEADER) String rsaHeader, @Body ActivateDto object);

    @POST("api/channel/account/v4/cards/pin")
    Single<PinWrapper> setCardPinWithMfa(@Header(RSA_HEADER) String rsaHeader, @Body PinDto object);

    @POST("api/channel/account/v3s/cards/{id}/activate")
    Single<ActivateWrapper> activateCard(@Path(value = "id") String accountId, @Body ActivateDto body);

    @POST("api/channel/account/v3s/cards/{id}/pin")
    Single<PinWrapper> setCardPin(@Path(value = "id") String accountId, @Body PinDto body);

    /**
     * A POST that returns raw bytes, with the encrypted id in the path and report options in the
     * body.
     */
    @POST("api/channel/statement/v3s/auditletter/{encryptedAccountId}/download")
    Observable<ResponseBody> getAuditReport(@Path(value = "encryptedAccountId") String encryptedAccountId, @Body AuditReportDto body);

    @GET("api/channel/transaction/v3s/transactions/find-by-hrefid/{hrefid}")
    Single<TransactionDtoWrapper> getTransaction(@Path(value = "hrefid") String transactionId, @Query("account-id") String accountId);

    /**
     * blockCard and unBlockCard post to the same path. The body type, LockCardDto or
     * UnlockCardDto, is the only thing that tells the server which action is meant.
     */
    @POST("api/channel/account/v3s/cards/{cardId}/block")
    Completable blockCard(@Path(value = "cardId") String cardId, @Body LockCardDto body);

    @POST("api/channel/account/v3s/cards/{cardId}/block")
    Completable unBlockCard(@Path(value = "cardId") String cardId, @Body UnlockCardDto body);

    /**
     * Overload on a separate path. This one sends only a device body, while the one below adds a
     * jwt-token header and an accounts body.
     */
    @POST("api/v1/push/registration")
    Completable registerToPushNotifications(@Body RegisterDeviceToPushNotificationDto body);

    @POST("api/channel/micro/v3s/push/registration")
    Completable registerToPushNotifications(@Header("jwt-token") String jwt,
                                     @Body RegisterAccountsToPushNotificationDto body);

    /**
     * Unregisters by posting to the device's /delete sub-path, with no body.
     */
    @POST("api/channel/micro/v3s/push/registration/{deviceId}/delete")
    Completable deleteRegisterGcm(@Path(value = "deviceId") String deviceId);

    /**
     * A GET that returns only completion: the outcome is the status code, and any body is ignored.
     */
    @GET("api/v2/online/device/verification")
    Completable getDeviceVerificationStatus();

    @POST("api/v2/online/device/verification")
    Single<VerifyDeviceResponseDtoWrapper> challengeMfaDeviceVerification(@Header(RSA_HEADER) String rsaHeader,
                                                                       @Body VerifyDeviceRequestDto body);

    /**
     * Each embed value is sent separately. An empty list embeds nothing extra.
     */
    @GET("api/channel/account/v3s/accounts/{id}")
    Single<AccountDtoWrapper> getAccount(@Path(value = "id") String accountId, @Query("embed") List<String> embed);

    /**
     * Returns an Observable that emits the parsed list once, the same as a Single would. Both
     * filters repeat per element.
     */
    @GET("api/channel/account/v3s/accounts")
    Observable<AccountDtoListWrapper> getAccounts(@Query("embed") List<String> embed,
                                           @Query("product-type") List<String> productTypes);

    /**
     * Adds a single structure value and an exclude list to the accounts filters. A null structure
     * is omitted.
     */
    @GET("api/channel/account/v3s/accounts-facilities")
    Single<AccountListAndFacilityListDtoWrapper> getAccountsAndFacilities(@Query("embed") List<String> embed,
                                                                       @Query("product-type") List<String> productTypes,
                                                                       @Query("structure") String structure,
                                                                       @Query("exclude") List<String> exclude);

}
