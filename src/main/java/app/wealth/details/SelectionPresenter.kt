/*
 * Abstract presenter contract for an AttachmentView: parameterless selection and click by
 * position.
 */
package app.wealth.details

import au.com.valrevan.mvp.Presenter
import app.wealth.history.AttachmentView

abstract class SelectionPresenter : Presenter<AttachmentView>() {

    abstract fun onItemSelected()

    abstract fun onClick(position: Int)
}
