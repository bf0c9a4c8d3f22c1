package callback

/**
 * Told which account holder row was tapped in a holder selection list.
 */
interface OnHolderSelectedListener {
    fun onHolderSelected(holderId: String)
}
