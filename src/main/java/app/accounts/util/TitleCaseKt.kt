/*
 * Lowercases a string and capitalises the first letter of each word, starting a new word after
 * whitespace, a dot or an apostrophe; null input returns null.
 */
package app.accounts.util

fun String?.toTitleCase(): String? {
    if(this == null)
        return null

    val chars = toLowerCase().toCharArray()
    var found = false

    for (i in chars.indices) {
        // Digits and hyphens do not start a new word: "o'brien st" becomes "O'Brien St", "12a
        // smith" becomes "12A Smith" and "north-east" becomes "North-east".
        if (!found && Character.isLetter(chars[i])) {
            chars[i] = Character.toUpperCase(chars[i])
            found = true
        } else if (Character.isWhitespace(chars[i]) || chars[i] == '.' || chars[i] == '\'') { // You can add other chars here
            found = false
        }
    }

    return String(chars)
}
