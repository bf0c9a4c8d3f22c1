/*
 * Checks numeric PINs for weak patterns and runs a two-step entry in which the second PIN must
 * repeat the first. checkPin returns one of the PinResults codes; verifyPin keeps the first
 * acceptable PIN and compares the next call against it.
 */
package app.common

class PinValidator(pinLength: Int = 4) {
    /**
     * matches needs the whole string to be exactly pinLength digits.
     */
    private val pinRegex = Regex("[0-9]{$pinLength}")

    private var expectingPin = true
    private var lastPin: String? = null

    fun checkPin(pin: String?): Int {
        if (pin == null || pin.isEmpty() || !pinRegex.matches(pin))
            return PinResults.PIN_INVALID_FORMAT

        val pinDigits = pin.toCharArray().distinct()

        // One distinct digit, as in 1111, counts as repeated.
        if (pinDigits.size == 1)
            return PinResults.PIN_REPEATED

        val digits = pin.toCharArray().map {
            it.toString().toInt()
        }

        //ascending
        run {
            if (digits.size > 1) {
                val start = 1
                val end = digits.size
                for (i in start until end) {
                    // Steps wrap past 9, so 7890 is sequential; the first break ends the check, so
                    // 1235 passes.
                    val lastInt = (digits[i - 1] + 1) % 10
                    if (digits[i] == lastInt) {
                        if (i == digits.size - 1)
                            return PinResults.PIN_SEQUENTIAL
                    }
                    else
                        break
                }
            }
        }

        //descending
        run {
            if (digits.size > 1) {
                val start = 1
                val end = digits.size
                for (i in start until end) {
                    val prev = digits[i - 1]
                    val curr = digits[i]
                    // Descending steps wrap below 0, so 2109 is sequential.
                    val lastInt = if (prev == 0) 9 else (prev - 1) % 10
                    if (curr == lastInt) {
                        if (i == digits.size - 1)
                            return PinResults.PIN_SEQUENTIAL
                    }
                    else
                        break
                }
            }
        }

        return PinResults.VALID
    }

    fun verifyPin(pin: String): Int =
        if (expectingPin) {
            val check = checkPin(pin)
            // Only a VALID PIN is stored; any other code leaves the validator waiting for a first
            // PIN.
            if (check == 0) {
                expectingPin = false
                lastPin = pin
            }
            check
        }
        else
            if (lastPin == pin)
                PinResults.PIN_SUCCESS
            else {
                // A mismatch restarts the flow, so the next call is validated as a new first PIN.
                reset()
                PinResults.PIN_ERROR
            }

    fun reset() {
        expectingPin = true
    }

    companion object PinResults {
        const val VALID = 0
        const val PIN_REPEATED = 1
        const val PIN_SEQUENTIAL = 2
        const val PIN_SUCCESS = 4
        const val PIN_INVALID_FORMAT = 5
        const val PIN_ERROR = 3
    }
}
