package mfa

import au.com.valrevan.mvp.MvpView
import p00.o_2

/**
 * Duration is a Long in showProgressAnimation but a Float in showValue.
 */
interface MfaSliderView : MvpView {
    fun showProgressAnimation(progress: Float, duration: Long)
    fun getEnabledState(): o_2<Boolean>
    fun showValue(value: String, duration: Float)
    fun resetSlider()
    fun showProgress()
}
