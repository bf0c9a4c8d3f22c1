/*
 * A serializable model of one MFA notification that carries its challenge type, action code and
 * timing fields, and derives approval rules from the action. Two flags, isCdrLogin and
 * isMboAction, are computed once at construction by exact string matches of action against the
 * companion constants. shouldActionBeApprovedByPush combines those flags with two caller-supplied
 * booleans. rsaTokenFilter lets an answer through only for SMS challenges. The companion also
 * decides which action codes are supported and holds the default expiry and two date patterns.
 */
package au.com.valrevan.repository.mfa.model

import com.valrevan.service.api.mfa.MfaService
import java.io.Serializable

data class IdentifyMfaNotification(
        val id: String,
        val title: String,
        val body: String,
        val macId: String,
        val otpCode: String? = null,
        val answers: MfaAnswers? = null,
        val challenge: MfaService.ChallengeType,
        val challengeId: String? = null,
        val action: String,
        val activityId: String,
        val traceId: String? = null,
        val challengeAttemptCount: Int = 0,
        val eventTime: String,
        val challengeTimeToLive: Long? = null,
        val expiryMs: Long = EXPIRY_DEFAULT
) : Serializable {
    /**
     * This is a body property, not a constructor property, so it is left out of equals, hashCode
     * and toString. copy() still recomputes it through the constructor.
     */
    private val isCdrLogin: Boolean = action == ACTION_CDR_LOGIN

    /**
     * This is true only for the seven BFS payment-create codes. For example, "BFS_PAYMENT_CREATE"
     * gives true and "PAYMENT" gives false. A new payment code must be added here and to
     * isSupportedAction to count as both an MBO action and a supported one.
     */
    val isMboAction: Boolean =
            setOf(
                    ACTION_BB_SINGLE_PAYMENT,
                    ACTION_BB_FILE_PAYMENT,
                    ACTION_BB_GROUP_PAYMENT,
                    ACTION_BB_BULK_BPAY,
                    ACTION_BB_ITT_PAYMENT,
                    ACTION_BB_DTT_PAYMENT,
                    ACTION_BB_CHEQUE_PAYMENT
            ).contains(action)

    /**
     * The answer comes back unchanged only for SMS challenges, and every other challenge type
     * yields null. For example, SMS with "123456" returns "123456", while any other type returns
     * null.
     */
    fun rsaTokenFilter(answer: String?): String? =
            if (challenge != MfaService.ChallengeType.SMS) null else answer

    /**
     * CDR logins qualify whatever the flags are. MBO actions qualify only when both flags are
     * true, and all other actions give false. For example, BFS_CHEQUE_PAYMENT_CREATE with push
     * allowed but an untrusted device gives false.
     */
    fun shouldActionBeApprovedByPush(isPushAllowed: Boolean, isDeviceTrusted: Boolean) =
            isCdrLogin || (isMboAction && isPushAllowed && isDeviceTrusted)

    /**
     * With both flags fixed to true, the result reduces to isCdrLogin or isMboAction, so it
     * depends on the action code alone.
     */
    fun wasActionApprovedByPush() = shouldActionBeApprovedByPush(true, true)

    companion object {
        const val ACTION_AO_ESI = "ESI_CRED_GENERATION"
        const val ACTION_AO_AIP_EFT = "AIP_EFT_CREATE"
        const val ACTION_AO_AIP_BPAY = "AIP_BPAY_CREATE"
        const val ACTION_AO_PENSION = "PENSION_PAYMENT"
        const val ACTION_NPP = "NPP"
        const val ACTION_NOT_SUPPORTED = "not supported"
        const val ACTION_DELETE = "DELETE"
        const val ACTION_CARD_SET_PIN = "CARD_PIN_CHANGE"
        const val ACTION_PAYMENT = "PAYMENT"
        const val ACTION_DEREGISTER = "DEVICE_DEREGISTER"
        const val ACTION_TXN_ACCOUNT_OPENING = "TXN_ACCOUNT_OPENING"
        const val ACTION_JOINT_CMA_APPROVE = "CMA_ACCOUNT_OPENING"
        const val ACTION_TD_ACCOUNT_OPENING = "TD_ACCOUNT_OPENING"
        const val ACTION_NTB_ACCOUNT_OPENING = "NTB_ACCOUNT_OPENING"
        const val ACTION_BOS_ACCOUNT_OPENING = "BSA_OPENING"
        const val ACTION_OFFSET_ACCOUNT_OPENING = "OFFSET_ACCOUNT_OPENING"
        const val ACTION_OFFSET_ACCOUNT_OPENING_APPROVAL = "OFFSET_ACCOUNT_OPENING_APPROVAL"
        const val ACTION_CLOSE_SAVINGS_ACCOUNT = "CLOSE_SAVINGS_ACCOUNT"
        const val ACTION_GIFT_CARD = "GIFTCARD"
        const val ACTION_UCD = "UCD"
        const val ACTION_CHANGE_PASSWORD = "CHANGE_PASSWORD"
        const val ACTION_CHANGE_TEMP_PASSWORD = "CHANGE_TEMP_PASSWORD"
        const val ACTION_ADD_BB_PAYEE = "BFS_PAYEE_CREATE"
        const val ACTION_EDIT_BB_PAYEE = "BFS_PAYEE_UPDATE"
        const val ACTION_CARD_ACTIVATION = "CARD_ACTIVATION"
        const val ACTION_CDR_LOGIN = "CDR_LOGIN"
        const val ACTION_DEVICE_VERIFICATION = "DEVICE_VERIFICATION"

        const val ACTION_BB_SINGLE_PAYMENT = "BFS_PAYMENT_CREATE"
        const val ACTION_BB_FILE_PAYMENT = "BFS_FILE_PAYMENT_CREATE"
        const val ACTION_BB_GROUP_PAYMENT = "BFS_GROUP_PAYMENT_CREATE"
        const val ACTION_BB_BULK_BPAY = "BFS_BULK_BPAY_PAYMENT"
        const val ACTION_BB_ITT_PAYMENT = "BFS_INTERNATIONAL_PAYMENT_CREATE"
        const val ACTION_BB_DTT_PAYMENT = "BFS_RTGS_PAYMENT_CREATE"
        const val ACTION_BB_CHEQUE_PAYMENT = "BFS_CHEQUE_PAYMENT_CREATE"
        const val ACTION_UPDATE_SECURITY_PREFERENCE = "UPDATE_SECURITY_PREFERENCE"
        const val ACTION_BROWSER_REGISTRATION = "BROWSER_REGISTRATION"
        const val ACTION_FORGOT_PASSWORD = "FORGOT_PASSWORD"

        // This does an exact, case-sensitive search over an array built fresh on each call. Every
        // action constant except ACTION_NOT_SUPPORTED is listed, so that code, unknown strings and
        // differently cased strings all return false.
        fun isSupportedAction(action: String): Boolean {
            return arrayOf(
                    ACTION_CARD_ACTIVATION,
                    ACTION_CARD_SET_PIN,
                    ACTION_CLOSE_SAVINGS_ACCOUNT,
                    ACTION_JOINT_CMA_APPROVE,
                    ACTION_NTB_ACCOUNT_OPENING,
                    ACTION_BOS_ACCOUNT_OPENING,
                    ACTION_TXN_ACCOUNT_OPENING,
                    ACTION_OFFSET_ACCOUNT_OPENING,
                    ACTION_OFFSET_ACCOUNT_OPENING_APPROVAL,
                    ACTION_TD_ACCOUNT_OPENING,
                    ACTION_DELETE,
                    ACTION_DEREGISTER,
                    ACTION_GIFT_CARD,
                    ACTION_PAYMENT,
                    ACTION_UCD,
                    ACTION_CHANGE_PASSWORD,
                    ACTION_CHANGE_TEMP_PASSWORD,
                    ACTION_ADD_BB_PAYEE,
                    ACTION_EDIT_BB_PAYEE,
                    ACTION_NPP,
                    ACTION_DEVICE_VERIFICATION,
                    ACTION_BB_SINGLE_PAYMENT,
                    ACTION_BB_FILE_PAYMENT,
                    ACTION_BB_GROUP_PAYMENT,
                    ACTION_BB_BULK_BPAY,
                    ACTION_BB_ITT_PAYMENT,
                    ACTION_BB_DTT_PAYMENT,
                    ACTION_BB_CHEQUE_PAYMENT,
                    ACTION_UPDATE_SECURITY_PREFERENCE,
                    ACTION_BROWSER_REGISTRATION,
                    ACTION_FORGOT_PASSWORD,
                    ACTION_AO_ESI,
                    ACTION_AO_AIP_EFT,
                    ACTION_AO_AIP_BPAY,
                    ACTION_AO_PENSION,
                    ACTION_CDR_LOGIN
            ).contains(action)
        }

        // 3 * 60 * 1000 = 180000 ms, which is three minutes, and it is the constructor default for
        // expiryMs.
        const val EXPIRY_DEFAULT = 3 * 60 * 1000L
        // The two patterns differ only in the fractional-seconds part, so a caller can accept
        // timestamps with or without milliseconds.
        val MFA_DATE_FORMATS: List<String> =
                listOf(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",
                        "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
                )
    }
}
