/*
 * Validates usernames with six ordered rules: not blank, none of the listed special characters,
 * length limits of 6 and 56, at least one letter, and no two whitespace characters in a row.
 */
package au.com.valrevan.helper.validators

import validation.PasswordRule

class UsernameValidator : AdvancedStringValidator() {

    companion object {
        private fun isNoConsecutiveSpaces(value: String): Boolean {
            // Any two adjacent whitespace characters fail the check, for example two spaces, or a
            // space followed by a tab.
            return Regex("\\s\\s").containsMatchIn(value).not()
        }
    }

    /**
     * IGNORE_CASE lets this match capitals too, so "A" alone meets the letter rule.
     */
    private val letterPattern: Regex = Regex("[a-z]", RegexOption.IGNORE_CASE)
    private val specialCharPattern: Regex = Regex("[\\*\\/\\|\\\\\\\"\\<\\>\\(\\)\\[\\]\\{\\}]")
    private val consecutiveSpaceCheck: PasswordRule = PasswordRule { value -> isNoConsecutiveSpaces(value) }

    /**
     * The list is built on the first createRules call and then reused by every later call.
     */
    private val lazyRules: Lazy<List<RuleItem>> = lazy {
        listOf(
            getNotBlankRule(),
            getForbiddenCharsRule(specialCharPattern, "Your username must cannot contain */|\\\"<>()[]{}"),
            getMinLengthRule(6, "Your username must be a minimum of 6 characters in length"),
            getMaxLengthRule(56, "Your username must be a maximum of 56 characters in length"),
            getMustHaveCharsRule(letterPattern, "Your username must contain at least 1 alphabetic character"),
            RuleItem(
                ruleName = "rule_no_consecutive_space",
                validator = consecutiveSpaceCheck,
                error = "Your username must cannot have consecutive spaces",
            ),
        )
    }

    override fun createRules(): List<RuleItem> {
        return lazyRules.value
    }
}
