package au.com.valrevan.helper.validators

class LetterNameRule : PatternValidator() {

    /**
     * Letters A-Z only, so accented letters fall outside the pattern.
     */
    override val pattern: Regex get() = Regex("([A-Za-z\\-' ]+)")
    override val maxLength: Int get() = 25
    override val errorMessage: String get() = "Only letters, hyphens, spaces and apostrophes(') should be entered"
}
