/*
 * Abstract presenter contract bound to a CardPinView, with start, stop, retry, error and finish
 * hooks that subclasses implement.
 */
package androidpay.card

import app.cards.view.CardPinView
import au.com.valrevan.mvp.Presenter

abstract class ActivationPresenterBase: Presenter<CardPinView>() {
    abstract fun onStart()
    abstract fun onStop()
    abstract fun onRetry()
    abstract fun onError2(throwable: Throwable)
    abstract fun onFinish()
}
