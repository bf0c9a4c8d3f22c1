/*
 * Builds an email validator from an ordered rule list: not blank, length limits of 7 and 256, then
 * a format check handed to the imported email checker. Each rule carries its own error message.
 */
package au.com.valrevan.helper.validators

import validation.EmailValidator as EmailFormatChecker
import validation.PasswordRule

class EmailValidator : AdvancedStringValidator() {

    companion object {
        private fun isValidFormat(value: String): Boolean {
            return EmailFormatChecker.isValid(value)
        }
    }

    /**
     * Wraps the companion's format check as a PasswordRule so it can sit in a RuleItem beside the
     * length rules.
     */
    private val formatCheck: PasswordRule = PasswordRule { value -> isValidFormat(value) }

    override fun createRules(): List<RuleItem> {
        return listOf(
            getNotBlankRule(),
            getMinLengthRule(7, "Please enter an email address that is more than 7 characters"),
            getMaxLengthRule(256, "Please enter an email address less than 256 characters"),
            RuleItem(
                ruleName = "rule_valid_format",
                validator = formatCheck,
                error = "Please provide a valid email address",
            ),
        )
    }
}
