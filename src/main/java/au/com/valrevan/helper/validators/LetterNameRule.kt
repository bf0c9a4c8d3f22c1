/*
 * Pattern validator allowing letters, hyphens, apostrophes and spaces, with a length cap of 25 and
 * one shared error message.
 */
package au.com.valrevan.helper.validators

class LetterNameRule : PatternValidator() {

    override fun pattern(): Regex = Regex("([A-Za-z\\-' ]+)")
    override fun maxLength(): Int = 25
    override fun errorMessage(): String = "Only letters, hyphens, spaces and apostrophes(') should be entered"
}
