/*
 * Lists selectable cards in a RecyclerView driven by the presenter. One adapter, created with the
 * fragment, is both the list adapter and the smootherImpl ItemDiffer callback that SmootherView
 * requires. In onResume the presenter attaches and a click listener forwards toggle and
 * card-selection events. onPause removes that listener and then detaches the presenter, so events
 * are forwarded only while the fragment is resumed.
 */
package app.trip.contact

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.diff.ItemDiffer
import app.trip.presenter.TripActionsPresenter
import app.trip.summary.CardSelectable
import app.trip.ui.NoOpTripItemListener
import app.trip.ui.SmootherView
import au.com.afg.trip.R
import au.com.valrevan.banking.trip.view.activity.TripPlannerActivity
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import javax.inject.Inject

class CardSelectorFragment : BaseTripFragment(), SmootherView {
    @Inject
    lateinit var presenter: TripActionsPresenter
    lateinit var recycleView: RecyclerView
    /**
     * Held by the fragment rather than the view, so setupRecycler reattaches the same adapter to
     * each newly inflated RecyclerView.
     */
    private val adapter = ItemAdapter()

    private fun setupRecycler() {
        recycleView.adapter = adapter
        recycleView.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * Returns the same adapter instance each time, so diff results land in the list already on
     * screen.
     */
    override val smootherImpl: ItemDiffer.Callback<BaseItem<*, *>> get() = adapter

    /**
     * Inject dependencies
     */
    fun injectDependencies(context: Context) {
        (context as TripPlannerActivity).requireComponent().injectCardSelector(this)
    }

    override fun onAttachToContext(context: Context) {
        injectDependencies(context)
        super.onAttachToContext(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_trip_card_selector, container, false)
        recycleView = view.findViewById(R.id.recycler_view)
        setupRecycler()
        return view
    }

    override fun onPause() {
        super.onPause()
        // The listener is removed before detaching, so no click is forwarded to a presenter
        // without a view.
        adapter.removeOnItemClickListener()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        // Only toggle and card-selection callbacks are overridden; every other listener event
        // keeps the base implementation.
        adapter.setOnItemClickListener(object : NoOpTripItemListener() {
            override fun onToggle(isChecked: Boolean) {
                presenter.onToggle(isChecked)
            }

            override fun onCardSelectionChanged(cardSelectable: CardSelectable) {
                presenter.onAction(cardSelectable)
            }
        })
    }
}
