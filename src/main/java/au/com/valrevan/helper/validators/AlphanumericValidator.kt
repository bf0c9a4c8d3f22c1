/*
 * Accepts a non-blank value of at least four characters that passes the format check against an
 * ASCII letters-and-digits regex; all rules share priority zero, so failures keep this order.
 */
package au.com.valrevan.helper.validators

class AlphanumericValidator : AdvancedStringValidator() {

    private val regex = "([0-9A-Za-z]+)".toRegex()

    override fun createRules(): List<RuleItem> {
        return listOf(
            getNotBlankRule(),
            getValidFormatRule(regex, "Values must be alphanumeric"),
            getMinLengthRule(4, "Please enter a minimum of 4 characters")
        )
    }

    companion object {

    }
}
