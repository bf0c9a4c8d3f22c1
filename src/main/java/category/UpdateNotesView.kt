package category

import au.com.valrevan.mvp.MvpView
import io.reactivex.disposables.Disposable

/**
 * The notes screen as its presenters drive it: the stored notes are shown, a save either hands the
 * text back or closes the screen, and failures show as an error or a save error.
 */
interface UpdateNotesView : MvpView {
    fun onNotesSaved(notes: String)
    fun setNotes(notes: String?)
    fun closeScreen()
    fun showSaveError(errorMessage: String)
    fun showError(errorMessage: String)
    fun showProgressDialog(title: String?, vararg disposable: Disposable)
    fun hideProgressDialog()
}
