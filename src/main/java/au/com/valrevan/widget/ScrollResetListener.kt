package au.com.valrevan.widget

/**
 * Common scroll reset method to be used across views that can have progressive scrolling.
 */
interface ScrollResetListener {
    /**
     * Resets the top or left coordinate based on it's vertical or horizontal nature
     */
    fun onScrollReset(offset: Float)
}
