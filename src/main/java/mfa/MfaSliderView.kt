/*
 * MVP view contract for a slider that animates progress, shows a value and resets. It exposes its
 * enabled state as an RxJava Observable rather than as a single Boolean.
 */
package mfa

import au.com.valrevan.mvp.MvpView
import io.reactivex.Observable

interface MfaSliderView : MvpView {
    fun showProgressAnimation(progress: Float, duration: Long)
    fun getEnabledState(): Observable<Boolean>
    fun showValue(value: String, duration: Float)
    fun resetSlider()
    fun showProgress()
}
