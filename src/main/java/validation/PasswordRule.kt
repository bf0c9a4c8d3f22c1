package validation

/**
 * One password check; true means the password is accepted.
 */
interface PasswordRule {
    fun isValid(password :String) :Boolean
}
