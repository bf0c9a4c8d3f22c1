/*
 * Card numbers must be non-blank, pass the letters-and-digits format check and be 6 to 10
 * characters long. All rules share priority zero, so blank input reports the licence blank message
 * first.
 */
package au.com.valrevan.helper.validators

class CardNumberValidator : AdvancedStringValidator() {

    private val regex = "([0-9A-Za-z]+)".toRegex()

    override fun createRules(): List<RuleItem> {
        return listOf(
            getNotBlankRule("Please enter your driver's licence card number"),
            getValidFormatRule(regex, "Please enter a valid card number"),
            getMinLengthRule(6, "Please enter a valid card number"),
            getMaxLengthRule(10, "Please enter a valid card number")
        )
    }

    companion object {

    }
}
