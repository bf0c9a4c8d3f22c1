/*
 * Sets up PatternValidator for addresses: only letters, digits, hyphens, any whitespace,
 * apostrophes, commas and slashes, at most 90 characters.
 */
package au.com.valrevan.helper.validators

open class AddressValidator : PatternValidator() {

    override fun maxLength() = 90

    override fun errorMessage() = "Only letters, numbers, hyphens, spaces, apostrophes('), commas (,) and forward slash should be entered"

    override fun pattern() = "([0-9A-Za-z\\-\\s',/]+)".toRegex()
}
