/*
 * Requires a non-blank value of exactly four characters, since the minimum and maximum are both 4,
 * that passes a digits-only format check; length errors are listed before the format error.
 */
package au.com.valrevan.helper.validators

class PostCodeValidator : AdvancedStringValidator() {

    private val regex = "([0-9]*)".toRegex()

    override fun createRules(): List<RuleItem> {
        return listOf(
            getNotBlankRule(),
            getMinLengthRule(4, "Please enter a minimum of 4 characters"),
            getMaxLengthRule(4, "Please enter a maximum of 4 characters"),
            getValidFormatRule(regex, "Please enter a valid Australian post code")
        )
    }

    companion object {

    }
}
