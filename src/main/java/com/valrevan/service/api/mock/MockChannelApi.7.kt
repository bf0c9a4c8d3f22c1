package com.valrevan.service.api.mock

import android.content.Context
import app.asset.MockDataLoader
import b40.a_2
import b40.i_2
import b40.s_2
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.account.model.AccountApplicationDto
import com.valrevan.service.api.account.model.AccountNickNameDto
import com.valrevan.service.api.account.model.DirectDebitDto
import com.valrevan.service.api.account.model.DirectDebitRequestDto
import com.valrevan.service.api.account.model.UpdateTermDepositMaturityFormDto
import com.valrevan.service.api.card.model.PinDto
import com.valrevan.service.api.card.model.PinWrapper
import com.valrevan.service.api.card.model.UnlockCardDto
import com.valrevan.service.api.cdr.model.AccountCdrDisclosureWrapperDto
import com.valrevan.service.api.cdr.model.CdrDisclosureOption
import com.valrevan.service.api.cdr.model.CdrRevokeAccountConsentRequestDto
import com.valrevan.service.api.cdr.model.DisclosureOption
import com.valrevan.service.api.emailreceipt.EmailServiceDto
import com.valrevan.service.api.feedback.model.MedalliaFeedbackDto
import com.valrevan.service.api.gcm.model.NotificationRulesDtoWrapper
import com.valrevan.service.api.gcm.model.NotificationRulesRequestDtoWrapper
import com.valrevan.service.api.gcm.model.RegisterAccountDto
import com.valrevan.service.api.gcm.model.RegisterAccountsToPushNotificationDto
import com.valrevan.service.api.gcm.model.RegisterDeviceToPushNotificationDto
import com.valrevan.service.api.gcm.model.v3notificationsrules.NotificationTypeListDto
import com.valrevan.service.api.mfa.model.MfaChallengeRequestDto
import com.valrevan.service.api.mfa.model.MfaChallengeRequiredWrapperDto
import com.valrevan.service.api.mfa.model.MfaChallengeWrapperDto
import com.valrevan.service.api.mock.randomise.AutoValueRandomiser
import com.valrevan.service.api.model.SuccessResultDto
import com.valrevan.service.api.npp.model.PayIdActionRequestDto
import com.valrevan.service.api.npp.model.RegisterNppRequestDto
import com.valrevan.service.api.npp.model.RegisterNppResponseDtoWrapper
import com.valrevan.service.api.npp.model.UpdateNppResponseDtoWrapper
import com.valrevan.service.api.payee.model.PayIdPayeeDtoListWrapper
import com.valrevan.service.api.payee.model.SearchPayIdPayeeDto
import com.valrevan.service.api.preference.model.MicroDto
import com.valrevan.service.api.securitysettings.model.RevokeAllTrustedBrowsersRequestDto
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceUpdateDto
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceUpdateDtoWrapper
import com.valrevan.service.api.securitysettings.model.UpdateBrowserNicknameRequestDto
import com.valrevan.service.api.transaction.model.AddAttachmentDtoWrapper
import com.valrevan.service.api.transaction.model.InternalPaymentFlagDto
import com.valrevan.service.api.transaction.model.NoteDto
import com.valrevan.service.api.transaction.model.NoteDtoWrapper
import com.valrevan.service.api.transaction.model.UpdateCategoryDto
import com.valrevan.service.api.user.model.AmlVerificationDto
import com.valrevan.service.api.user.model.UpdatePhoneNumberDto
import com.valrevan.service.api.user.model.profile.UpdateAddressesDto
import com.valrevan.service.api.user.model.profile.UpdateEmailDto
import p00.b_2
import p00.v_2
import x20.h0_2

class MockChannelApi @JvmOverloads constructor(
    private val mockAssetManager: MockDataLoader,
    private val autoValueRandomiser: AutoValueRandomiser = AutoValueRandomiser(),
    private val context: Context? = null
) : ChannelServicesAPI {
    override fun postUpdateCategory(
        @a_2 updateCategoryDto: UpdateCategoryDto
    ): b_2 = mockAssetManager.emitResultFromPath(
        "ChannelApi/postUpdateCategory"
    )

    /**
     * Returns an empty list straight away and reads no asset, so callers always see zero
     * registered accounts.
     */
    override fun register(accountId: String, jwtToken: String): v_2<List<RegisterAccountDto>> {
        return v_2.I(arrayListOf())
    }

    override fun registerPayId(
        token: String?,
        dto: RegisterNppRequestDto
    ): v_2<RegisterNppResponseDtoWrapper> = mockAssetManager.loadSingle(
        RegisterNppResponseDtoWrapper::class.java,
        "ChannelApi/registerPayId"
    )

    override fun registerToPushNotifications(
        @i_2("jwt-token") jwtToken: String,
        @a_2 token: RegisterAccountsToPushNotificationDto
    ): b_2 = mockAssetManager.emitResultFromPath(
        "ChannelApi/registerToPushNotifications"
    )

    override fun revokeAllTrustedBrowsers(
        revokeAllTrustedBrowsersRequestDto: RevokeAllTrustedBrowsersRequestDto
    ): b_2 = mockAssetManager.emitResultFromPath(
        "ChannelApi/revokeAllTrustedBrowser"
    )

    /**
     * Shares "ChannelApi/revokeTalviVex" with revokeTalviVex, so editing that asset changes
     * the response of both methods.
     */
    override fun revokeCdrAccountConsent(payload: CdrRevokeAccountConsentRequestDto): b_2 =
        mockAssetManager.emitResultFromPath("ChannelApi/revokeTalviVex")

    override fun revokeTalviVex(consentId: String): b_2 = mockAssetManager.emitResultFromPath(
        "ChannelApi/revokeTalviVex"
    )

    override fun revokeTrustedBrowser(browserId: String?): b_2 = mockAssetManager.emitResultFromPath(
        "ChannelApi/revokeTrustedBrowser"
    )

    /**
     * A null search dto is accepted and makes no difference, because the payee list always comes
     * from "ChannelApi/searchPayIdPayees".
     */
    override fun searchPayIdPayees(dto: SearchPayIdPayeeDto?): v_2<PayIdPayeeDtoListWrapper> =
        mockAssetManager.loadSingle(PayIdPayeeDtoListWrapper::class.java, "ChannelApi/searchPayIdPayees")

    override fun sendEmailsToRecipients(
        emailServiceDto: EmailServiceDto
    ): b_2 =
        mockAssetManager.emitResultFromPath("ChannelApi/sendEmailsToRecipients")


    override fun setAccountNickName(
        @s_2("id") accountId: String,
        @a_2 accountNickName: AccountNickNameDto
    ): v_2<AccountNickNameDto> = mockAssetManager.loadSingle(
        AccountNickNameDto::class.java,
        "ChannelApi/setAccountNickname")

    /**
     * Shares "ChannelApi/cardSetPin" with setCardPinWithMfa, so both PIN flows return the same
     * PinWrapper.
     */
    override fun setCardPin(
        @s_2("id") cardId: String,
        @a_2 pin: PinDto
    ): v_2<PinWrapper> = mockAssetManager.loadSingle(
        PinWrapper::class.java,
        "ChannelApi/cardSetPin"
    )

    override fun setCardPinWithMfa(
        cardId: String?,
        pin: PinDto
    ): v_2<PinWrapper> = mockAssetManager.loadSingle(
        PinWrapper::class.java,
        "ChannelApi/cardSetPin")

    override fun setNote(
        @a_2 noteDto: NoteDto
    ): v_2<NoteDtoWrapper> = mockAssetManager.loadSingle(
        NoteDtoWrapper::class.java,
        "ChannelApi/setNotes"
    )

    /**
     * The key and value are not checked, so any preference write gets the same SuccessResultDto.
     */
    override fun setPreference(
        @s_2("key") key: String,
        @a_2 value: MicroDto<*>
    ): v_2<SuccessResultDto> = mockAssetManager.loadSingle(
        SuccessResultDto::class.java,
        "ChannelApi/setPreference")

    override fun setSecurityPreference(
        securityPreferenceUpdateDto: SecurityPreferenceUpdateDto
    ): v_2<SecurityPreferenceUpdateDtoWrapper> = mockAssetManager.loadSingle(
        SecurityPreferenceUpdateDtoWrapper::class.java,
        "ChannelApi/setSecurityPreference")

    /**
     * The response comes from "ChannelApi/postComputeFlag", not a path named after this method, so
     * that is the asset to edit.
     */
    override fun setTransactionAsInternalPayment(
        @a_2 transactionFlagDto: InternalPaymentFlagDto
    ): b_2 = mockAssetManager.emitResultFromPath(
        "ChannelApi/postComputeFlag"
    )

    override fun submitAmlVerification(dto: AmlVerificationDto): b_2 =
        mockAssetManager.emitResultFromPath("ChannelApi/submitAmlVerification")

    override fun submitMedalliaFeedback(
        feedbackDto: MedalliaFeedbackDto
    ): b_2 = mockAssetManager.emitResultFromPath(
        "ChannelApi/submitMedalliaFeedback"
    )

    override fun submitTermDepositMaturity(
        accountId: String,
        body: UpdateTermDepositMaturityFormDto
    ): b_2 = mockAssetManager.emitResultFromPath(
        "ChannelApi/submitTermDepositMaturity")

    /**
     * The flag is ignored. Null, true and false all return the same challenge from
     * "ChannelApi/mfaTriggerMfaChallenge".
     */
    override fun triggerMfaChallenge(
        body: MfaChallengeRequestDto,
        flag: Boolean?
    ): v_2<MfaChallengeWrapperDto> = mockAssetManager.loadSingle(
        MfaChallengeWrapperDto::class.java,
        "ChannelApi/mfaTriggerMfaChallenge"
    )

    override fun unBlockCard(
        @s_2("cardId") cardId: String, @a_2 unblockCard: UnlockCardDto
    ): b_2 = mockAssetManager.emitResultFromPath(
        "ChannelApi/cardUnblock"
    )

    /**
     * The chosen option decides which named response is used, so callers can exercise each
     * disclosure outcome without a server.
     */
    override fun updateAccountCdrDisclosure(
        resourceId: String,
        cdrDisclosureOption: CdrDisclosureOption
    ): v_2<AccountCdrDisclosureWrapperDto> = mockChannelApi(
        mockAssetManager,
        AccountCdrDisclosureWrapperDto::class.java,
        "updateAccountCdrDisclosure",
        when(cdrDisclosureOption.disclosureOption) {
            // Options other than the two listed fall to "error_400", so a new DisclosureOption
            // value lands there until it gets its own branch.
            DisclosureOption.NON_DISCLOSURE -> "non_disclosure"
            DisclosureOption.PRE_APPROVAL -> "pre_approval_other_acct_owner_pending"
            else -> "error_400"
        }
    )

    override fun updateBrowserNickname(
        request: UpdateBrowserNicknameRequestDto
    ): b_2 = mockAssetManager.emitResultFromPath(
        "ChannelApi/updateBrowserNickname")

    /**
     * The direct-debit responses sit under "ChannelApi/directDebit/", unlike the other paths in
     * this class.
     */
    override fun updateDirectDebits(
        dto: DirectDebitDto?
    ): b_2 = mockAssetManager.emitResultFromPath(
        "ChannelApi/directDebit/updateDirectDebits"
    )

    override fun updateFeesAccount(
        accountId: String?,
        directDebitId: String?,
        dto: DirectDebitRequestDto?
    ): b_2 = mockAssetManager.emitResultFromPath(
        "ChannelApi/directDebit/feesUpdate"
    )

    override fun updateLoanRepayment(
        accountId: String?,
        directDebitId: String?,
        dto: DirectDebitRequestDto?
    ): b_2 = mockAssetManager.emitResultFromPath(
        "ChannelApi/directDebit/loanRepaymentUpdate"
    )

    override fun updateNotificationRules(
        wrapper: NotificationRulesRequestDtoWrapper
    ): v_2<NotificationRulesDtoWrapper> =
        mockAssetManager.loadSingle(NotificationRulesDtoWrapper::class.java, "ChannelApi/updateNotificationRules")
            .J { it }

    override fun updateNotificationType(
        @a_2 notificationTypeListDto: NotificationTypeListDto
    ): v_2<NotificationTypeListDto> = mockAssetManager.loadSingle(
        NotificationTypeListDto::class.java,
        "ChannelApi/updateNotificationType")

    override fun updatePayId(
        payId: String?,
        dto: PayIdActionRequestDto?
    ): v_2<UpdateNppResponseDtoWrapper> =
        mockAssetManager.loadSingle(UpdateNppResponseDtoWrapper::class.java, "ChannelApi/payIdUpdate")

    /**
     * The address, email and phone updates each answer with an MfaChallengeRequiredWrapperDto from
     * their own asset. userId and version are not read, so every version string gets the same
     * reply.
     */
    override fun updateUserAddress(
        userId: String?,
        version: String,
        @a_2 updateAddressesDto: UpdateAddressesDto
    ): v_2<MfaChallengeRequiredWrapperDto> =
        mockAssetManager.loadSingle(MfaChallengeRequiredWrapperDto::class.java, "ChannelApi/updateUserAddress")

    override fun updateUserEmail(
        userId: String?,
        version: String,
        @a_2 updateEmailDto: UpdateEmailDto
    ): v_2<MfaChallengeRequiredWrapperDto> =
        mockAssetManager.loadSingle(MfaChallengeRequiredWrapperDto::class.java, "ChannelApi/updateUserEmail")

    override fun updateUserPhoneNumber(
        userId: String?,
        version: String,
        @a_2 updatePhoneNumberDto: UpdatePhoneNumberDto
    ): v_2<MfaChallengeRequiredWrapperDto> =
        mockAssetManager.loadSingle(MfaChallengeRequiredWrapperDto::class.java, "ChannelApi/updateUserPhoneNumber")

    /**
     * Reads the same "ChannelApi/registerToPushNotifications" asset as the overload that takes a
     * JWT, so both registration paths answer alike.
     */
    override fun registerToPushNotifications(dto: RegisterDeviceToPushNotificationDto?): b_2 {
        return mockAssetManager.emitResultFromPath("ChannelApi/registerToPushNotifications")
    }

    /**
     * This is not an override, so it is only reachable through a MockChannelApi reference, not
     * through ChannelServicesAPI. Both arguments are ignored.
     */
    fun cancelPendingApplication(id: String, flag: Boolean): v_2<AccountApplicationDto> =
        mockAssetManager.loadSingle(AccountApplicationDto::class.java, "ChannelApi/cancelPendingApplication")

    /**
     * The request body is never read, so an attachment of any size returns the one fixed
     * "ChannelApi/addAttachment" result.
     */
    override fun postAttachment(body: h0_2): v_2<AddAttachmentDtoWrapper> {
        return mockAssetManager.loadSingle(AddAttachmentDtoWrapper::class.java, "ChannelApi/addAttachment")
    }

    companion object
}
