package app.util

/**
 * Checks a tax file number: eight or nine digits whose weighted sum is a multiple of 11.
 */
object TfnValidator {

    private val NINE_DIGIT_WEIGHTS = intArrayOf(1, 4, 3, 7, 5, 8, 6, 9, 10)
    private val EIGHT_DIGIT_WEIGHTS = intArrayOf(10, 7, 8, 4, 6, 3, 5, 1)

    fun isValid(tfn: String): Boolean {
        if (!tfn.all { it.isDigit() }) return false
        val weights = when (tfn.length) {
            9 -> NINE_DIGIT_WEIGHTS
            8 -> EIGHT_DIGIT_WEIGHTS
            else -> return false
        }
        val sum = tfn.indices.sumOf { (tfn[it] - '0') * weights[it] }
        return sum % 11 == 0
    }
}
