/*
 * Template for single-pattern validators: subclasses give a regex, its error text and a maximum
 * length. The rules become non-blank, then format, then length, all at equal priority, and are
 * read once when the lazy list is built.
 */
package au.com.valrevan.helper.validators

abstract class PatternValidator : AdvancedStringValidator() {

    override fun createRules(): List<RuleItem> {
        return listOf(
            getNotBlankRule("This field cannot be blank"),
            getValidFormatRule(pattern(), errorMessage()),
            getMaxLengthRule(maxLength(), "Please enter a maximum of ${maxLength()} characters")
        )
    }

    abstract fun maxLength(): Int

    abstract fun errorMessage(): String

    abstract fun pattern(): Regex
}
