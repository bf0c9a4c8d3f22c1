/*
 * Shared name rules: non-blank, a format check against letters, hyphens, apostrophes and spaces,
 * and bounds that subclasses give through minLength and maxLength. Those are read when the lazy
 * rule list is first built, so subclass values are set by then.
 */
package au.com.valrevan.helper.validators

abstract class NameValidator : AdvancedStringValidator() {

    private val regex = "([A-Za-z\\-' ]+)".toRegex()

    override fun createRules(): List<RuleItem> {
        return listOf(
            getNotBlankRule(),
            getValidFormatRule(regex, "Only letters, hyphens, spaces and apostrophes(') should be entered"),
            getMinLengthRule(minLength, "Please enter a minimum of $minLength characters"),
            getMaxLengthRule(maxLength, "Please enter a maximum of $maxLength characters")
        )
    }

    abstract val maxLength: Int

    abstract val minLength: Int

    companion object {

    }
}
