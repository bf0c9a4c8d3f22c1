/*
 * Four overall card states, from no card through to active and unlocked.
 */
package au.com.valrevan.repository.accounts.model

enum class CardOverallStatus {
    NO_CARD,
    INACTIVE_CARD,
    LOCKED_CARD,
    ACTIVE_AND_UNLOCKED_CARD
}
