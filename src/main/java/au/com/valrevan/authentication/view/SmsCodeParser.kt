/*
 * Splits the first six characters into an SmsCode, one slot each, null where a character is not a
 * digit; shorter input throws.
 */
package au.com.valrevan.authentication.view

internal object SmsCodeParser {
    fun parse(input: String) = parseDigits(input)
    private fun parseDigits(input: String) = SmsCodeView.SmsCode(
        input[0].toString().toIntOrNull(),
        input[1].toString().toIntOrNull(),
        input[2].toString().toIntOrNull(),
        input[3].toString().toIntOrNull(),
        input[4].toString().toIntOrNull(),
        input[5].toString().toIntOrNull()
    )
}
