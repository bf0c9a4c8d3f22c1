package au.com.valrevan.mvp

import android.os.Bundle

/**
 * A presenter that drives one view between onAttach and onDetach.
 */
interface MvpPresenter<in V : MvpView> {

    fun onAttach(view: V)

    fun onDetach()

    fun saveInstanceState(outState: Bundle)

    fun restoreInstanceState(savedInstanceState: Bundle?)
}
