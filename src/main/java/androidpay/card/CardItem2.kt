package androidpay.card

import au.com.afg.R
import au.com.valrevan.repository.cards.model.InAppCard

/**
 * The actions offered for a card. An action shows when its filter passes for the card; a
 * selectable action also needs a registered user. Higher priority sorts first.
 */
enum class CardItem2(
    val titleRes: Int,
    val iconRes: Int,
    val priority: Int,
    val isSelectable: Boolean,
    val filter: (InAppCard) -> Boolean,
    val isEnabled: Boolean = true
) {
    ACTIVATE(R.string.card_action_activate, R.drawable.ic_one_ui_activate_your_card_24, 8, true, InAppCard.CONDITION_CAN_ACTIVATE),
    ADD_TO_ANDROID_PAY(R.string.card_action_add_to_android_pay, R.drawable.ic_one_ui_wallet_32, 7, true, InAppCard.CONDITION_ADD_TO_ANDROID_PAY),
    SET_AS_DEFAULT_IN_ANDROID_PAY(R.string.card_action_set_as_default_in_android_pay, R.drawable.ic_one_ui_wallet_32, 6, true, InAppCard.CONDITION_CAN_SET_AS_DEFAULT_IN_ANDROID_PAY),
    LOCK(R.string.card_action_lock, R.drawable.ic_one_ui_lock_24, 5, true, InAppCard.CONDITION_LOCKED),
    UNLOCK(R.string.card_action_unlock, R.drawable.ic_one_ui_unlock_24, 5, true, InAppCard.CONDITION_UNLOCKED),
    SET_PIN(R.string.card_action_set_pin, R.drawable.ic_one_ui_pin_code_32, 4, true, InAppCard.CONDITION_SET_PIN),
    REMOVE_FROM_ANDROID_PAY(R.string.card_action_remove_from_android_pay, R.drawable.ic_one_ui_wallet_32, 2, true, InAppCard.CONDITION_REMOVE_FROM_ANDROID_PAY),
    SUPPORT(R.string.card_action_support, R.drawable.ic_one_ui_phone_24, 1, false, { true })
}
