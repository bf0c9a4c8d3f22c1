/*
 * Models one card record that Gson reads from the serialized field names shown, and caches it with
 * the time it was received. The cardActivationStatus getter reduces the raw activationStatus
 * string to one of three Int codes. The companion's predicate lambdas then test a card using that
 * code together with its blocked, change-PIN and secondary-holder flags.
 */
package au.com.valrevan.repository.cards.model

import au.com.valrevan.repository.accounts.model.Product
import com.google.gson.annotations.SerializedName
import app.common.CachedResponse

/**
 * The timeReceived property is stamped with the current time when the object is built, unless a
 * value is passed in.
 */
data class Card(
    @SerializedName("mId")                           val id: String? = null,
    @SerializedName("resourceId")                    val resourceId: String = EMPTY,
    @SerializedName("mActivationStatus")             val activationStatus : String? = null,
    @SerializedName("mCanChangePin")                 val isCanChangePin: Boolean = false,
    @SerializedName("mCardNumber")                   val cardNumber : String = NO_CARD_NUMBER,
    @SerializedName("mCardHolderName")               val cardHolderName: String = EMPTY,
    @SerializedName("mProductName")                  val productName: String? = null,
    @SerializedName("mIsVisa")                       val isVisa: Boolean = false,
    @SerializedName("mIsSecondaryCardHolder")        val isSecondaryHolder: Boolean = false,
    @SerializedName("mProduct")                      val product: Product? = null,
    @SerializedName("mIsTemporarilyBlocked")         val isTemporarilyBlocked: Boolean = false,
    @SerializedName("isInAppPushProvisioningEnabled") val isInAppPushProvisioningEnabled: Boolean = false,
    @SerializedName("hasSecondaryHolder")            val hasSecondaryHolder: Boolean = false,
    override var timeReceived:  Long = currentTimeMillis()
) : CachedResponse() {

    companion object {

        /**
         * These are raw activationStatus values. Only STATUS_ACTIVE maps to the active code. The
         * awaiting-primary value counts as not active, and on a secondary holder it also marks the
         * card as on hold.
         */
        const val ACTIVATION_STATUS_NOT_ACTIVE_AWAITING_PRIMARY_HOLDER : String = "not_active_awaiting_primary"
        const val STATUS_ACTIVE : String = "active"

        /**
         * The isCredit extension compares this against the start of id, ignoring case.
         */
        const val CREDIT_PREFIX  : String = "CRD"
        const val EMPTY  : String = ""

        /**
         * These are the Int codes returned by cardActivationStatus and listed in the
         * CardActivationStatus annotation.
         */
        const val CARD_ACTIVATION_STATUS_ACTIVE     = 0
        const val CARD_ACTIVATION_STATUS_NOT_ACTIVE = 1
        const val CARD_ACTIVATION_STATUS_UNKNOWN    = 2

        /**
         * A sixteen-character placeholder used as the default cardNumber.
         */
        const val NO_CARD_NUMBER : String  = "XXXXXXXXXXXXXXXX"

        /**
         * Conditions
         */
        val CONDITION_ACTIVE : (Card) -> Boolean = { it.cardActivationStatus == CARD_ACTIVATION_STATUS_ACTIVE }
        val CONDITION_LOCKED : (Card) -> Boolean = { it.cardActivationStatus == CARD_ACTIVATION_STATUS_ACTIVE
                &&  ! it.isTemporarilyBlocked }

        val CONDITION_UNLOCKED : (Card) -> Boolean = { it.cardActivationStatus == CARD_ACTIVATION_STATUS_ACTIVE && it.isTemporarilyBlocked }
        /**
         * A card can be activated only when it is not active and not on hold for its primary
         * holder. For example, status "not_active_awaiting_primary" on a secondary holder fails
         * this test, while the same status on a primary holder's card passes.
         */
        val CONDITION_CAN_ACTIVATE : (Card) -> Boolean = { it.cardActivationStatus == CARD_ACTIVATION_STATUS_NOT_ACTIVE &&  ! it.isActivationStatusOnHoldToPrimaryHolder }
        /**
         * Any known status, active or not, allows a PIN change when isCanChangePin is true. A null
         * status blocks it.
         */
        val CONDITION_SET_PIN  : (Card) -> Boolean =  { it.cardActivationStatus != CARD_ACTIVATION_STATUS_UNKNOWN &&  it.isCanChangePin }

        val CONDITION_LOCKED_II  : (Card) -> Boolean = { it.cardActivationStatus == CARD_ACTIVATION_STATUS_ACTIVE && it.isTemporarilyBlocked }
    }

    /**
     * Get card activation
     *
     * Card Activation Status:
     * ACTIVE           = 0
     * NOT_ACTIVE       = 1
     * UNKNOWN          = 2
     */
    @CardActivationStatus
    val cardActivationStatus : Int
        get() {
            val status : String? = this.activationStatus
            return when {
            // A null status maps to UNKNOWN. Any other string except exactly "active"
            // (case-sensitive), such as "not_active_awaiting_primary", maps to NOT_ACTIVE.
            status == null
                -> CARD_ACTIVATION_STATUS_UNKNOWN
                status == STATUS_ACTIVE -> CARD_ACTIVATION_STATUS_ACTIVE
                else -> CARD_ACTIVATION_STATUS_NOT_ACTIVE
             }
        }

    /**
     * Is active status on hold to primary holder
     *
     * @return true if awaiting primary holder to activate this secondary card, false otherwise
     */
    val isActivationStatusOnHoldToPrimaryHolder : Boolean
        get() = activationStatus != null &&
                activationStatus == ACTIVATION_STATUS_NOT_ACTIVE_AWAITING_PRIMARY_HOLDER &&
                isSecondaryHolder
}
