package app.resources

/**
 * The line under the SMS code field that tells how many codes have been sent so far.
 */
object SendCountFormatter {
    fun format(count: Int): String = if (count == 1) "1 code sent" else "$count codes sent"
}
