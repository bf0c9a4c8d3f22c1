package app.stub

/**
 * Keeps the launcher's app shortcuts in step with the app; the splash screen refreshes them on
 * every start.
 */
interface ShortcutProvider {
    fun refresh()
}
