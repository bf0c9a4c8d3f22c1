package flow

/**
 * Copies each level on the way down and attaches newAddress below the deepest level.
 */
fun StepAddress.appendAddress(newAddress: StepAddress): StepAddress =
    address
        ?.let { copy(address = it.appendAddress(newAddress)) }
        ?: copy(address = newAddress)
