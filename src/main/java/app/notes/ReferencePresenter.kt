/*
 * Abstract presenter for a ProgressDialogView whose subclasses apply a reference string.
 */
package app.notes

import au.com.valrevan.mvp.Presenter
import category2.ProgressDialogView

abstract class ReferencePresenter : Presenter<ProgressDialogView>() {

    abstract fun setReference(reference: String)
}
