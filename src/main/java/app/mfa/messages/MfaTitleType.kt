package app.mfa.messages

/**
 * Signifies the type of title to display.
 */
enum class MfaTitleType {
    /**
     * A new constant must be mapped in formatDeclineMessage's exhaustive when.
     */
    MFA_TITLE_LANDING,
    MFA_TITLE_APPROVED,
    MFA_TITLE_DECLINE
}
