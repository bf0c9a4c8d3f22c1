/*
 * Combines a list of named sub-rules into one PasswordRule, where each sub-rule pairs a check with
 * an error message and a priority. Subclasses supply the list through createRules, usually built
 * from the get...Rule factories here, and it is built once and then reused. A check runs every
 * sub-rule, keeps the ones that fail and sorts them highest priority first, so the first entry
 * holds the message to show. The value is valid only when nothing fails.
 */
package au.com.valrevan.helper.validators

import app.common.matchesRegex
import validation.PasswordRule

abstract class AdvancedStringValidator : PasswordRule {

    /**
     * Lazy, so createRules runs on first validation and not during construction, when subclass
     * fields such as their regex would not yet be set.
     */
    private val rules: List<RuleItem> by lazy { createRules() }

    data class RuleItem(val ruleName: String, val validator: PasswordRule, val error: String, val priority: Int = 0)

    private fun cachedRules(): List<RuleItem> {
        return rules
    }

    protected abstract fun createRules(): List<RuleItem>

    /**
     * Every rule is evaluated, so one value can fail several rules, and the stable sort keeps
     * creation order among equal priorities.
     */
    fun getFailedRules(value: String): List<RuleItem> {
        return cachedRules()
            .filter { !it.validator.isValid(value) }
            .sortedWith(PriorityComparator())
    }

    override fun isValid(value: String): Boolean = getFailedRules(value).isEmpty()

    /**
     * The check passes when the value has at least one non-whitespace character, e.g. "  " fails
     * and " a" passes; the helper it calls returns true for non-blank values.
     */
    fun getNotBlankRule(error: String = "This field cannot be blank", priority: Int = 0, ruleName: String = "rule_not_blank"): RuleItem {
        return RuleItem(
            ruleName = ruleName,
            validator = PasswordRule { isBlank(it) },
            error = error,
            priority = priority
        )
    }

    /**
     * Fails when any part of the value matches regex.
     */
    fun getForbiddenCharsRule(regex: Regex, error: String, priority: Int = 0, ruleName: String = "rule_forbidden_chars"): RuleItem {
        return RuleItem(
            ruleName = ruleName,
            validator = PasswordRule { doesNotMatchPattern(regex, it) },
            error = error,
            priority = priority
        )
    }

    /**
     * Passes if any part of the value matches, e.g. a regex of [0-9] accepts "ab1"; it is the
     * opposite of the forbidden-chars rule.
     */
    fun getMustHaveCharsRule(regex: Regex, error: String, priority: Int = 0, ruleName: String = "rule_must_have_chars"): RuleItem {
        return RuleItem(
            ruleName = ruleName,
            validator = PasswordRule { matchesPattern(regex, it) },
            error = error,
            priority = priority
        )
    }

    /**
     * Both length limits are inclusive and count UTF-16 chars, so a maximum of 10 accepts exactly
     * 10 characters.
     */
    fun getMaxLengthRule(maxLength: Int, error: String, priority: Int = 0, ruleName: String = "rule_max_length"): RuleItem {
        return RuleItem(
            ruleName = ruleName,
            validator = PasswordRule { withinMaxLength(maxLength, it) },
            error = error,
            priority = priority
        )
    }

    fun getMinLengthRule(minLength: Int, error: String, priority: Int = 0, ruleName: String = "rule_min_length"): RuleItem {
        return RuleItem(
            ruleName = ruleName,
            validator = PasswordRule { meetsMinLength(minLength, it) },
            error = error,
            priority = priority
        )
    }

    fun getValidFormatRule(regex: Regex, error: String, priority: Int = 0, ruleName: String = "rule_valid_format"): RuleItem {
        return RuleItem(
            ruleName = ruleName,
            validator = PasswordRule { regexMatches(regex, it) },
            error = error,
            priority = priority
        )
    }

    companion object {
        private fun regexMatches(regex: Regex, value: String): Boolean = value.matchesRegex(regex)

        private fun doesNotMatchPattern(regex: Regex, value: String): Boolean = !regex.containsMatchIn(value)

        private fun withinMaxLength(maxLength: Int, value: String): Boolean = value.length <= maxLength

        private fun meetsMinLength(minLength: Int, value: String): Boolean = value.length >= minLength

        private fun matchesPattern(regex: Regex, value: String): Boolean = regex.containsMatchIn(value)

        // Passes when the value is not blank
        private fun isBlank(value: String): Boolean = !value.isBlank()
    }

    class PriorityComparator<T> : Comparator<T> {
        override fun compare(left: T, right: T): Int {
            val gt = left as RuleItem
            val lt = right as RuleItem
            // The arguments are swapped, giving descending order: priorities 0 and 2 sort as 2,
            // then 0.
            return compareValues(lt.priority, gt.priority)
        }

    }
}
