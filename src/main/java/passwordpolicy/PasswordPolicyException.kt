package passwordpolicy

/**
 * A new password that the password policy rejects, with the title and detail to show for it.
 */
class PasswordPolicyException(val title: String, val detail: String) : Exception(detail)
