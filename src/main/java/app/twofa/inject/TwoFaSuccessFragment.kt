/*
 * Shows the two-factor success screen and turns a tap on its continue button into onTimeout on the
 * parent's TwoFaTimeoutListener. The listener is bound after the base class attach and cleared in
 * onDetach, so a tap after detach does nothing. newInstance only calls the no-argument constructor
 * and sets no arguments, and the fragment reads none.
 */
package app.twofa.inject

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.valrevan.view.MvpFragment
import resource.ids.R
import twofa2.TwoFaTimeoutListener

class TwoFaSuccessFragment : MvpFragment() {
    companion object Factory {
        fun newInstance(): TwoFaSuccessFragment = TwoFaSuccessFragment()
    }

    private var listener: TwoFaTimeoutListener? = null

    override fun onAttachToContext(context: Context) {
        super.onAttachToContext(context)
        try {
            // Only the parent fragment is checked, never the host activity; a parent without
            // TwoFaTimeoutListener fails attach with a ClassCastException.
            listener = parentFragment as TwoFaTimeoutListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Make sure your parent fragment/activity implements ${TwoFaTimeoutListener::class.java.simpleName}")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_two_fa_success, container, false).apply {
                findViewById<View>(R.id.btn_continue).setOnClickListener {
                    onClickNext()
                }
            }

    /**
     * Continuing is reported as a timeout, the only callback this fragment ever sends to its
     * parent.
     */
    fun onClickNext() {
        listener?.onTimeout()
    }
}
