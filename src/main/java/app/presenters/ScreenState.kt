package app.presenters

/**
 * Sealed, so a when over these must cover all four; only Error carries data.
 */
sealed class ScreenState {
    /**
     * Represents the loading state.
     */
    object Loading : ScreenState()

    /**
     * Represents the empty state.
     */
    object Empty : ScreenState()

    /**
     * Represents the content state.
     */
    object Content : ScreenState()

    /**
     * Represents an error state carrying the message to display.
     */
    class Error(val message: String) : ScreenState()
}
