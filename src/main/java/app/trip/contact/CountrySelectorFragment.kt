/*
 * Shows a search box above a list, sending typed text to the injected TripPlannerActions presenter
 * through cardQueryFlow and showing the items it returns through showCards in an ItemAdapter. The
 * text watcher, item-click listener, scroll listener and presenter attachment are all added in
 * onResume and removed in onPause, so input reaches the presenter only between those calls. The
 * presenter's state is saved into and restored from the fragment's Bundle. Dragging the list calls
 * presenter.onCancelClicked.
 */
package app.trip.contact

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.trip.presenter.TripPlannerActions
import app.trip.ui.SelectCardView
import app.trip.ui.SelectCountryBaseHolder
import app.util.KeyboardHelper
import au.com.afg.trip.R
import au.com.valrevan.banking.trip.view.activity.TripPlannerActivity
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.user.model.CountryPhoneExtension
import au.com.valrevan.view.styledtextview.TextInputRobotoEditText
import io.reactivex.Observable
import reactive.subject.BehaviorSubject
import javax.inject.Inject

class CountrySelectorFragment : BaseTripFragment(), SelectCardView {
    @Inject lateinit var presenter: TripPlannerActions

    lateinit var edt: TextInputRobotoEditText
    lateinit var recycleView: RecyclerView
    lateinit var imgClear: View
    /**
     * One adapter per fragment instance; setupRecycler attaches it again to each newly created
     * view.
     */
    private val adapter = ItemAdapter()
    /**
     * Unlike the contact form's subject, its output is not filtered by focus.
     */
    private val textSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    private fun setupRecycler() {
        recycleView.adapter = adapter
        // LinearLayoutManager lays items out in a vertical list by default.
        recycleView.layoutManager = LinearLayoutManager(activity)
    }

    override val cardQueryFlow: Observable<String>
        get() = textSubject

    /**
     * Throws ClassCastException if the host is not a TripPlannerActivity.
     */
    fun injectDependencies(context: Context) {
        (context as TripPlannerActivity).requireComponent().injectCountrySelector(this)
    }

    override fun showNoCards() {
        imgClear.visibility = View.VISIBLE
    }


    override fun showError() {

        // The scroll to the top is posted to run on the UI thread after at least 200 ms.
        recycleView.postDelayed({ recycleView.scrollToPosition(0) }, 200)

    }

    override fun hideCards() {
        // While resumed, this fires textWatcher and pushes "" into textSubject like any user edit.
        edt.setText("")
    }

    override fun showCards(cards: List<BaseItem<*, *>>) {
        adapter.update(cards)
    }

    override fun showLoading() {
        KeyboardHelper.hideKeyboard(requireActivity(), edt)
    }

    override fun showRetry() {
        // INVISIBLE hides the icon but keeps its space, unlike GONE.
        imgClear.visibility = View.INVISIBLE
    }

    override fun onAttachToContext(context: Context) {
        injectDependencies(context)
        super.onAttachToContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists; savedInstanceState is null on first creation and is passed
        // through unchanged.
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_trip_country_selector, container, false)
        edt = view.findViewById(R.id.edt_search)
        recycleView = view.findViewById(R.id.recycler_view)
        imgClear = view.findViewById(R.id.img_clear)
        // This looks up the same view already stored in imgClear.
        view.findViewById<View>(R.id.img_clear).setOnClickListener {
            presenter.onNextClicked()
        }

        setupRecycler()
        return view
    }

    override fun onPause() {
        super.onPause()
        // Removing the watcher first stops text changes from reaching a presenter that is about to
        // detach.
        edt.removeTextChangedListener(textWatcher)
        adapter.removeOnItemClickListener()
        recycleView.removeOnScrollListener(scrollListener)
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        // A new click listener is built on every resume and dropped again in onPause.
        adapter.setOnItemClickListener(object : SelectCountryBaseHolder() {
            override fun onCountryRemoved(country: CountryPhoneExtension) {
                presenter.onCountrySelected(country)
            }

            override fun onClick(id: Int) {
                presenter.onClick(id)
            }
        })
        // Added after onAttach, so the first typed character reaches an attached presenter.
        edt.addTextChangedListener(textWatcher)
        recycleView.addOnScrollListener(scrollListener)
    }

    /**
     * Property initializers run at construction, so this and textWatcher are set before onResume
     * uses them, even though they are declared below it.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                // Only the start of a user drag counts; idle and settling states are ignored.
                RecyclerView.SCROLL_STATE_DRAGGING -> presenter.onCancelClicked()
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
        }

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            // Null text is skipped; each non-null change is sent unfiltered.
            charSequence?.let {
                textSubject.onNext(charSequence.toString())
            }

        }
    }
}
