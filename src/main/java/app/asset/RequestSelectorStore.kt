/*
 * Holds pending mock selections in a synchronized list and keeps an on/off flag in the preferences
 * repository under IS_REQUEST_SELECTOR_ON. Adding a selection posts a refresh to the main thread,
 * which reloads and shows a SelectionPopup. The popup is only built when it is first needed.
 * Cancelling empties the list and notifies each removed selection, and renaming changes a
 * selection's suffix before the popup's adapter is updated.
 */
package app.asset

import android.app.Application
import android.os.Handler
import app.common.ObservablePreferences
import java.util.Collections

class RequestSelectorStore(
    private val repository: ObservablePreferences,
    private val application: Application
) : MockController {
    /**
     * The popup is not built until the first refresh or rename reads presenter.
     */
    private val lazyPresenter =
        lazy { SelectionPopup(application, this) }
    private val presenter get() = lazyPresenter.value
    private var handler = Handler(application.mainLooper)

    val selections: MutableList<MockSelection> = Collections.synchronizedList(mutableListOf())

    override fun enqueue(selection: MockSelection) {
        synchronized(selections) {
            // The duplicate check and the add share one lock, so two threads cannot both add an
            // equal selection. A duplicate throws, and no refresh is posted.
            if (selections.contains(selection)) {
                throw RuntimeException("The request already exist, deal with it now!")
            }
            selections.plusAssign(selection)
        }
        postRefresh()
    }

    override fun isEnabled(): Boolean =
        repository.getBoolean("IS_REQUEST_SELECTOR_ON", false)

    fun cancelSelections() {
        // The list is copied and cleared under the lock, but notifyClick runs after the lock is
        // released.
        val selectionsCopy = synchronized(selections) {
            val copy = ArrayList<MockSelection>(selections)
            Collections.copy(copy, selections)
            selections.clear()
            copy
        }
        selectionsCopy.forEach {
            it.notifyClick()
        }
    }

    fun setSelectorOn(isOn: Boolean) {
        repository.putBoolean("IS_REQUEST_SELECTOR_ON", isOn)
    }

    /**
     * Renames an unsent request
     *
     * @param selectionName name of the selection to rename
     * @param newFileName new file name for the selection
     */
    fun renameSelection(selectionName: String, newFileName: String) {
        // If no selection has this name, nothing is renamed, but the adapter is still
        // updated.
        synchronized(selections) {
            selections.firstOrNull { it.name == selectionName }?.suffix = newFileName
        }
        presenter.selectionAdapter.update(selections)
    }

    private fun postRefresh() {
        // Posting to the main looper means the popup is only touched on the main thread, whatever
        // thread called enqueue.
        handler.post {
            refreshPresenter()
        }
    }

    private fun refreshPresenter() {
        presenter.run {
            reloadSelections()
            show()
        }
    }

    companion object
}
