/*
 * Shows a fixed screen from fragment_offer_open_cma_202 in which both the home button and the
 * toolbar's navigation icon finish the host activity. Injection from the OffersActivity component
 * runs on attach. bindViews fills the lateinit views in onCreateView, and onViewCreated then sets
 * their listeners, so binding must come first.
 */
package app.injection.setters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.navigation.IntentFactory
import au.com.afg.offers.R
import au.com.valrevan.banking.offers.view.activity.OffersActivity
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.widget.applyToolbarStyle
import javax.inject.Inject

class OfferOpenCmaFragment : MvpFragment(), MvpView {
    @Inject
    lateinit var presenter: IntentFactory

    private lateinit var btnHome: View
    private lateinit var toolbar: Toolbar

    fun closeScreen() {
        // This finishes the whole activity, not only this fragment.
        requireActivity().finish()
    }

    /**
     * The cast throws ClassCastException when the host is not OffersActivity.
     */
    fun injectDependencies(context: Context) {
        (context as OffersActivity).componentInstance.openOfferError(this)
    }

    override fun onAttachToContext(context: Context) {
        injectDependencies(context)
        super.onAttachToContext(context)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val fragmentView = inflater.inflate(R.layout.fragment_offer_open_cma_202, group, false)

        bindViews(fragmentView)

        return fragmentView
    }

    private fun bindViews(view: View) {
        btnHome = view.findViewById(R.id.btn_home)
        toolbar = view.findViewById(R.id.toolbar_actionbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnHome.setOnClickListener { closeScreen() }

        // The toolbar gets a transparent background and a close icon as its navigation button.
        toolbar.applyToolbarStyle(
            au.com.afg.R.color.transparent,
            au.com.afg.R.drawable.ic_one_ui_close_24
        )
        toolbar.setNavigationOnClickListener {
            closeScreen()
        }
    }
}
