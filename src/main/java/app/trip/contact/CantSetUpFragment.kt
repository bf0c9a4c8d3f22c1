/*
 * Explains that a trip cannot be set up, listing extreme-risk country names that the presenter
 * supplies. The binding is created in onCreateView and read in onResume and showItems. onResume
 * renders placeholder text, makes the body text open a help-centre link, and then attaches the
 * presenter, which may call showItems with real data. onPause detaches the presenter.
 */
package app.trip.contact

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TripCantSetUpBinding
import app.common.toHtmlSpanned
import app.intent.openLinkFromActivity
import app.trip.presenter.TripCountriesPresenter
import app.trip.ui.TripItemListView
import au.com.afg.trip.R
import au.com.valrevan.banking.trip.view.activity.TripPlannerActivity
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import javax.inject.Inject

class CantSetUpFragment : BaseTripFragment(), TripItemListView {
    @Inject
    lateinit var presenter: TripCountriesPresenter

    private var binding: TripCantSetUpBinding by viewBindingLifeCycleAwareProperty()

    fun injectDependencies(context: Context) {
        (context as TripPlannerActivity).requireComponent().injectCantSetUp(this)
    }

    override fun onAttachToContext(context: Context) {
        injectDependencies(context)
        super.onAttachToContext(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TripCantSetUpBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Renders the body with no country list so text is present before the presenter delivers
        // data.
        showItems(emptyList(), 0)
        binding.contentText.setOnClickListener {
            activity?.openLinkFromActivity(getString(R.string.trip_cant_set_up_help_centre_url))
        }

        // Attached last so any showItems from the presenter overwrites the placeholder.
        presenter.onAttach(this)
    }

    /**
     * The plural follows the list size, and size only matters for a single name. For example,
     * ["A"] with size 3 gives "(A) ", ["A"] with size 1 gives "", an empty list gives "", and
     * ["A","B"] gives "(A, B) " through joinToString's default ", " separator.
     */
    override fun showItems(extremeRiskCountriesName: List<String>, size: Int) {
        val itemCount = extremeRiskCountriesName.size
        binding.contentText.text =
            getString(
                R.string.trip_cant_set_up_body,
                getQuantityString(R.plurals.trip_cant_set_up_country, itemCount),
                when {
                    itemCount <= 1 -> {
                        if (itemCount == 1 && size > 1) {
                            "(${extremeRiskCountriesName.joinToString()}) "
                        } else {
                            ""
                        }
                    }
                    else -> "(${extremeRiskCountriesName.joinToString()}) "
                }
            )
                .toHtmlSpanned()
    }
}
