/*
 * Shows a confirmation step as a recycler list whose adapter also serves as the smootherImpl diff
 * callback. The presenter drives outcomes through the TripStepView callbacks, which here open an
 * auth deep link, the Play Store page of an auth app, an external URL or the dialer rather than
 * changing text. List clicks reach the presenter as article selection, clearing, or an expand
 * toggle. They are forwarded only while the fragment is resumed, because onPause removes the
 * listener before detaching.
 */
package app.trip.contact

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.intent.dialFromActivity
import app.intent.openLinkFromActivity
import app.list.diff.ItemDiffer
import app.trip.presenter.ArticlePresenter
import app.trip.ui.NoOpTripSummaryListener
import app.trip.ui.TripStepView
import app.util.openAuthDeepLink
import au.com.afg.trip.R
import au.com.valrevan.banking.trip.view.activity.TripPlannerActivity
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.trip.model.Article
import javax.inject.Inject

class ConfirmationFragment : BaseTripFragment(), TripStepView {
    @Inject
    lateinit var presenter: ArticlePresenter
    lateinit var recycleView: RecyclerView
    private val adapter = ItemAdapter()

    private fun setupRecycler() {
        recycleView.adapter = adapter
        recycleView.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * The argument is used as an auth code for a deep link, not displayed; this is skipped when
     * there is no activity.
     */
    override fun showTitle(authCode: String) {
        activity?.openAuthDeepLink(authCode)
    }

    /**
     * Unlike the other callbacks here, this goes through requireBaseActivity instead of the
     * nullable activity.
     */
    override fun showSubtitle(authAppPackage: String) = requireBaseActivity.openInPlayStore(authAppPackage)

    /**
     * Opens the given URL through the host activity; this is skipped when detached.
     */
    override fun showLabel(url: String) {
        activity?.openLinkFromActivity(url)
    }

    override val smootherImpl: ItemDiffer.Callback<BaseItem<*, *>> get() = adapter

    /**
     * Inject dependencies
     */
    fun injectDependencies(context: Context) {
        (context as TripPlannerActivity).requireComponent().injectConfirmation(this)
    }

    override fun onAttachToContext(context: Context) {
        injectDependencies(context)
        super.onAttachToContext(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_trip_confirmation, container, false)
        recycleView = view.findViewById(R.id.recycler_view)
        setupRecycler()
        return view
    }

    override fun onPause() {
        super.onPause()
        // The listener is removed first, so no click reaches a presenter after it loses the view.
        adapter.removeOnItemClickListener()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        adapter.setOnItemClickListener(object : NoOpTripSummaryListener() {
            override fun onArticleClick(article: Article) {
                presenter.selectArticle(article)
            }

            // A contact click clears the article choice in the presenter rather than opening a
            // contact action here.
            override fun onContactClicked() {
                presenter.clearArticle()
            }

            override fun onExpandToggled(isChecked: Boolean) {
                presenter.setArticleSelected(isChecked)
            }
        })
    }

    /**
     * Opens the dialer with the number; nothing happens when there is no activity.
     */
    override fun showError(phoneNumber: String) {
        activity?.dialFromActivity(phoneNumber)
    }
}
