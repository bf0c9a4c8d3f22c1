package app.payment

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Input filter that checks incoming characters, removing any that don't match [allowedCharsRegex]
 *
 * An example use:
 *     val myFilter = CharacterAllowlistFilter("[0-9]")
 *     myEditText.filters = listOf(myFilter).toTypedArray()
 *
 * With this, only numeric values would be allowed as input into myEditText
 */
class CharacterAllowlistFilter(private val allowedCharsRegex: String) : InputFilter {

    /**
     * Each character is tested against the whole pattern, so the pattern must describe one
     * character, such as "[0-9]".
     */
    private val matcher = Regex(allowedCharsRegex)

    override fun filter(source: CharSequence, sourceStart: Int, sourceEnd: Int, dest: Spanned,
                        destinationStart: Int, destinationEnd: Int): SpannableStringBuilder? {

        var charsChanged: SpannableStringBuilder? = null
        // Walks from the end so that deleting a character does not shift the indices of characters
        // still to be checked.
        var i = sourceEnd - 1

        // Go through the incoming characters
        while (i >= sourceStart) {

            // Pull out the character that has just been entered.
            val char = source.subSequence(i, i + 1)

            // If it doesn't match the allowed characters, remove it
            if (!matcher.matches(char)) {
                if (charsChanged == null) {
                    // Created only when the first character is rejected. If every character
                    // passes, null is returned and the input is kept unchanged.
                    charsChanged = SpannableStringBuilder(source, sourceStart, sourceEnd)
                }
                charsChanged.delete(i - sourceStart, i - sourceStart + 1)
            }

            i--
        }

        // Return the new string if altered, otherwise null to leave it as it was.
        return charsChanged
    }
}
