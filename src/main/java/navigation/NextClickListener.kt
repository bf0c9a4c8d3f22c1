package navigation

/**
 * Callback for a "next" action, implemented by the screen hosting it.
 */
interface NextClickListener {
    fun onClickNext()
}
