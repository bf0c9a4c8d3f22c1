/*
 * Wraps a Card with its Android Pay state and offers predicates that decide which card actions
 * apply. Card-level conditions delegate to Card's predicates on the wrapped card, while the
 * Android Pay ones combine these wallet flags with card state.
 */
package au.com.valrevan.repository.cards.model

import java.io.Serializable

data class InAppCard(
    var card: Card,
    var isAddedToAndroidPay: Boolean = false,
    var isDefaultInAndroidPay: Boolean = false,
    var canAddToAndroidPayViaPushProvisioning: Boolean = false,
    var canAddToAndroidPayViaVerification: Boolean = false,
    var tokenRefId: String? = null
) : Serializable {
    companion object {
        val CONDITION_CAN_ACTIVATE: (InAppCard) -> Boolean = { Card.CONDITION_CAN_ACTIVATE(it.card) }
        val CONDITION_LOCKED: (InAppCard) -> Boolean = { Card.CONDITION_LOCKED(it.card) }
        val CONDITION_UNLOCKED: (InAppCard) -> Boolean = { Card.CONDITION_UNLOCKED(it.card) }
        val CONDITION_SET_PIN: (InAppCard) -> Boolean = { Card.CONDITION_SET_PIN(it.card) }
        /**
         * True when either add path qualifies; the verification check runs first and
         * short-circuits, so push provisioning is evaluated only if verification fails.
         */
        val CONDITION_ADD_TO_ANDROID_PAY: (InAppCard) -> Boolean = {
            (CONDITION_ADD_TO_ANDROID_PAY_VIA_VERIFICATION(it) ||
            CONDITION_ADD_TO_ANDROID_PAY_VIA_PUSH_PROVSIONING(it))
        }
        val CONDITION_ADD_TO_ANDROID_PAY_VIA_VERIFICATION: (InAppCard) -> Boolean = {
            it.canAddToAndroidPayViaVerification &&
                !it.isAddedToAndroidPay &&
                !CONDITION_UNLOCKED(it)
        }
        /**
         * Same as the verification path, but it also requires the card itself to have in-app push
         * provisioning enabled.
         */
        val CONDITION_ADD_TO_ANDROID_PAY_VIA_PUSH_PROVSIONING: (InAppCard) -> Boolean = {
            it.canAddToAndroidPayViaPushProvisioning &&
                !it.isAddedToAndroidPay &&
                !CONDITION_UNLOCKED(it) &&
                it.card.isInAppPushProvisioningEnabled
        }
        val CONDITION_REMOVE_FROM_ANDROID_PAY: (InAppCard) -> Boolean = {
            it.isAddedToAndroidPay &&
                it.card.cardActivationStatus != 2
        }
        /**
         * A card that is already the default, or that has activation status 2, returns false even
         * when it is in Android Pay.
         */
        val CONDITION_CAN_SET_AS_DEFAULT_IN_ANDROID_PAY: (InAppCard) -> Boolean = {
            it.isAddedToAndroidPay &&
                !it.isDefaultInAndroidPay &&
                it.card.cardActivationStatus != 2
        }
    }
}
