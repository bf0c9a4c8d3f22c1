package validation

/**
 * Validation rules:
 * 1. Be between 8 and 256 characters long.
 * 2. Have no more than 3 repeated letters or numbers.
 * 3. Must have more than one letter.
 * 4. Have at least one number or special character.
 */
class PasswordValidator : PasswordRule {
    override fun isValid(password :String): Boolean {
        return hasValidLength(password) &&
                hasNoRepeatedRun(password) &&
                hasEnoughLetters(password) &&
                hasNonLetter(password)
    }

    fun hasValidLength(password :String) :Boolean {
        val length = password.length
        // The upper bound is exclusive, so 256 characters is the longest accepted.
        return (8 <= length) && (length < 257)
    }

    /**
     * @return False if the password is empty or contains a run of 4 of the same letter or number.
     */
    fun hasNoRepeatedRun(password :String) :Boolean {
        // Finds four identical letters or digits in a row, ignoring case, so "aAaa" counts as a
        // run.
        val runRegex = Regex("([a-z\\d])\\1\\1\\1", RegexOption.IGNORE_CASE)
        return password.isNotEmpty() && !runRegex.containsMatchIn(password)
    }

    fun hasEnoughLetters(password :String) :Boolean {
        // Needs at least two letters: "a1234567" fails.
        return password.toCharArray()
                .filter { it.isLetter() }
                .size > 1
    }

    /**
     * Digits, symbols and spaces all count as non-letters.
     */
    fun hasNonLetter(password :String) :Boolean {
        return password.toCharArray()
                .filter { !it.isLetter() }
                .size > 0
    }


}
