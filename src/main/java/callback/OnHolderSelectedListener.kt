package callback

/**
 * Told which joint holder row was tapped, by the holder's id.
 */
interface OnHolderSelectedListener {
    fun onHolderSelected(holderId: String)
}
