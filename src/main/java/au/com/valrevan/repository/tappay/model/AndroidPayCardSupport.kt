package au.com.valrevan.repository.tappay.model

import app.common.StateSource
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.cards.model.isCredit

/**
 * Tells which cards may go into the wallet, from feature flags keyed by card kind: one flag for
 * push provisioning an activated card and one for adding a card that is not activated yet.
 */
class AndroidPayCardSupport(
    private val featureFlags: StateSource,
    private val creditVisaActivatedKey: String,
    private val creditVisaUnactivatedKey: String,
    private val creditMasterCardActivatedKey: String,
    private val creditMasterCardUnactivatedKey: String,
    private val debitVisaActivatedKey: String,
    private val debitVisaUnactivatedKey: String,
    private val debitMasterCardActivatedKey: String,
    private val debitMasterCardUnactivatedKey: String
) {

    fun isPushProvisioningCreditVisa(): Boolean = featureFlags.isAllowed(creditVisaActivatedKey)

    fun isPushProvisioningCreditMasterCard(): Boolean = featureFlags.isAllowed(creditMasterCardActivatedKey)

    fun isPushProvisioningDebitVisa(): Boolean = featureFlags.isAllowed(debitVisaActivatedKey)

    fun isPushProvisioningDebitMasterCard(): Boolean = featureFlags.isAllowed(debitMasterCardActivatedKey)

    /**
     * The wallet verifies only activated cards.
     */
    fun canAddToAndroidPayNonActivatedCardViaVerification(card: Card): Boolean = isActivated(card)

    /**
     * An activated card may be pushed; one not activated yet only where its kind's flag allows.
     */
    fun canAddToAndroidPayNonActivatedCardViaPushProvisioning(card: Card): Boolean =
        isActivated(card) || featureFlags.isAllowed(unactivatedKey(card))

    private fun isActivated(card: Card) = card.cardActivationStatus == Card.CARD_ACTIVATION_STATUS_ACTIVE

    private fun unactivatedKey(card: Card): String = when {
        card.isVisa && card.isCredit -> creditVisaUnactivatedKey
        card.isVisa -> debitVisaUnactivatedKey
        card.isCredit -> creditMasterCardUnactivatedKey
        else -> debitMasterCardUnactivatedKey
    }
}
