/*
 * Licence numbers must be non-blank, pass the letters-and-digits format check and be at most 10
 * characters; unlike card numbers, there is no minimum length.
 */
package au.com.valrevan.helper.validators

class DriverLicenceValidator : AdvancedStringValidator() {

    private val regex = "([0-9A-Za-z]+)".toRegex()

    override fun createRules(): List<RuleItem> {
        return listOf(
            getNotBlankRule(),
            getValidFormatRule(regex, "Please enter a valid Australian driver's licence number"),
            getMaxLengthRule(10, "Please enter a maximum of 10 characters")
        )
    }

    companion object {

    }
}
