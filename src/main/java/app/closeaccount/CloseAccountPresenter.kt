package app.closeaccount

import app.telrario.view2.TelraRioView
import au.com.valrevan.mvp.Presenter

/**
 * Contract for the account closure screen driven by a TelraRioView.
 */
abstract class CloseAccountPresenter : Presenter<TelraRioView>() {

    abstract fun confirmClose()

    abstract fun callNumber(number: String)

    abstract fun onNextClicked()

    abstract fun onClick(position: Int)

}
