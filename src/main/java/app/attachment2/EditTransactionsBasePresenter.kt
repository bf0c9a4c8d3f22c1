package app.attachment2

import android.view.View
import app.ui.contract.TelraRioView
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.Presenter

/**
 * Base presenter for TelraRioView screens. Subclasses handle done, action, item and position
 * callbacks.
 */
abstract class EditTransactionsBasePresenter : Presenter<TelraRioView>() {

    abstract fun onDoneClicked()

    abstract fun onActionClicked(dataType: String, newValue: String, label: String, view: View)

    abstract fun onItemClicked(view: View?, baseItem: BaseItem<*, *>, position: Int)

    abstract fun onPositionSelected(position: Int)
}
