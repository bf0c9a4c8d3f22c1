/*
 * Pairs each user-facing auth error with a display title and a detail line; ServiceErrorMapper
 * picks an entry from a backend error code, and callers read title and details from it.
 */
package auth.errors

enum class ErrorMessage(val title: String, val details: String) {
    /**
     * details carries a %1s format specifier, so it shows as raw text unless it is formatted with
     * an argument.
     */
    ACCOUNT_BLOCKED("Sorry!\nYour account\nhas been locked", "Call us on %1s"),
    INVALID_DETAILS("Hmm... We can't seem to find you", "Your details don't seem to match any of our records."),
    INVALID_TOKEN("Incorrect code", "That secure code was incorrect. Ensure the secure code is correct or resend it."),
    SESSION_TIME_OUT("Sorry!\nYour session has expired", "Return to log in or start over again"),
    PASSPHRASE_USED_PAST_6_TIMES("This is a password you’ve used recently. For your security, please choose a different password.", ""),
    PASSPHRASE_COMMON("This is a commonly used password. For your security, please choose a different password.", ""),
    CAN_NOT_SEND_SMS("Secure code not sent", "Sorry, we were unable to send a secure code. Please try again or call us"),
    MULTIPLE_MACS("We're going\nto need a bit\nmore information", "")
}
