/*
 * Abstract presenter bound to an UpdateNotesView that accepts a description string.
 */
package app.notes

import au.com.valrevan.mvp.Presenter
import category.UpdateNotesView

abstract class DescriptionPresenter : Presenter<UpdateNotesView>() {

    abstract fun setDescription(description: String)
}
