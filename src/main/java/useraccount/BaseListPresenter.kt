/*
 * Presenter base for TelraRioView lists that requires subclasses to handle item clicks by
 * position.
 */
package useraccount

import au.com.valrevan.mvp.Presenter
import telrario.view.TelraRioView

abstract class BaseListPresenter : Presenter<TelraRioView>() {

    abstract fun onClick(position: Int)

}
