/*
 * A single-method functional interface that judges whether a password passes.
 */
package validation

fun interface PasswordRule {
    fun isValid(password :String) :Boolean
}
