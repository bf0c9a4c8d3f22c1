package app.stub

import javax.inject.Inject

/**
 * The app's ShortcutProvider: like the other classes of this package it does nothing, as this
 * build publishes no launcher shortcuts.
 */
class StubService @Inject constructor() : ShortcutProvider {
    override fun refresh() {
    }
}
