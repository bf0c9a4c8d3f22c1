/*
 * Uses the same rule chain as the general email validator, with one change: the upper length limit
 * is 56 instead of 256, and its message says the address cannot be used as an ID. The rules are
 * listed in order: not blank, minimum 7, maximum 56, then the format check handed to the imported
 * email checker.
 */
package au.com.valrevan.helper.validators

import validation.EmailValidator as EmailFormatChecker
import validation.PasswordRule

class MacIdEmailValidator : AdvancedStringValidator() {

    companion object {
        private fun isValidFormat(value: String): Boolean {
            return EmailFormatChecker.isValid(value)
        }
    }

    private val formatCheck: PasswordRule = PasswordRule { value -> isValidFormat(value) }

    override fun createRules(): List<RuleItem> {
        return listOf(
            getNotBlankRule(),
            getMinLengthRule(7, "Please enter an email address that is more than 7 characters"),
            getMaxLengthRule(56, "This email cannot be used as a valid Examplebank ID"),
            RuleItem(
                ruleName = "rule_valid_format",
                validator = formatCheck,
                error = "Please provide a valid email address",
            ),
        )
    }
}
