/*
 * Shows the insights list inside a pull-to-refresh layout, driven by an injected
 * DashboardPresenter2 that is attached in onResume and detached in onPause. While attached, the
 * presenter pushes data through the ItemListView2 callbacks: item lists and per-position changes
 * go to the ItemAdapter, loading flags go to the pull-to-refresh layout, and the error, stats,
 * search and background calls update the view or launch other screens. Item clicks are handled by
 * an OnInsightsClickListenerItem built around the same presenter. The background image crossfades
 * between resources, remembering the last one shown.
 */
package au.com.valrevan.dashboard.view.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InsightsBinding
import app.di3.DaggerAppComponent
import app.di3.DashboardModule
import app.util.getAppComponent
import app.views.ItemListView2
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.dashboard.view.OnInsightsClickListenerItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.stats.model.Node
import au.com.valrevan.repository.stats.model.Stats
import au.com.valrevan.ui.search.view.SearchActivity
import au.com.valrevan.ui.spendingtrends.view.activity.SpendingTrendsActivity
import au.com.valrevan.view.applySystemInsets
import au.com.valrevan.view.hide
import au.com.valrevan.view.MvpFragment
import dashboard4.DashboardPresenter2
import biometric.TransitionPairs
import javax.inject.Inject

class InsightsFragment : MvpFragment(), ItemListView2 {

    @Inject
    lateinit var presenter: DashboardPresenter2

    lateinit var binding: InsightsBinding

    private val itemAdapter = ItemAdapter()

    /**
     * Resource id of the background currently shown; null until the first setBackgroundImage call.
     */
    private var lastBackgroundResId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and uses requireActivity(), which works here
        // because a fragment is attached before onCreate.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and without a parent; every binding
        // access in the other callbacks assumes this has run.
        binding = InsightsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.appbar.applySystemInsets(
            top = true
        )

        binding.pullRefreshLayout.setOnRefreshListener {
            presenter.onRefresh()
            // The indicator is cleared right after the request instead of waiting for the
            // presenter; showLoading can turn it back on.
            binding.pullRefreshLayout.isRefreshing = false
        }

        binding.recyclerViewSummary.apply {
            val lManager = LinearLayoutManager(requireContext())
            lManager.orientation = LinearLayoutManager.VERTICAL
            layoutManager = lManager
        }
        binding.recyclerViewSummary.adapter = itemAdapter
        // The anonymous subclass only supplies the summary list; the presenter is passed in
        // through the constructor.
        itemAdapter.setOnItemClickListener(object : OnInsightsClickListenerItem(presenter) {
            override fun getRecyclerView(): RecyclerView {
                return binding.recyclerViewSummary
            }
        })
    }

    override fun showItems(items: ArrayList<BaseItem<*, *>>) {
        itemAdapter.update(items)
    }

    override fun updateItemInserted(items: List<BaseItem<*, *>>, index: Int) {
        itemAdapter.updateItemInserted(items, index)
    }

    override fun updateItemChanged(items: List<BaseItem<*, *>>, index: Int) {
        itemAdapter.updateItem(items, index)
    }

    override fun updateItemMoved(items: List<BaseItem<*, *>>, fromPosition: Int, toPosition: Int) {
        itemAdapter.updateItemMoved(items, fromPosition, toPosition)
    }

    override fun updateItemRemoved(items: List<BaseItem<*, *>>, position: Int) {
        // Removal also stops the refresh indicator, unlike the other item update callbacks.
        itemAdapter.removeItem(position, items)
        binding.pullRefreshLayout.isRefreshing = false
    }

    override fun showEmptyState() {
        // Only stops the refresh indicator; no empty view is shown here.
        binding.pullRefreshLayout.isRefreshing = false
    }

    override fun showErrorMessage() {
        // finishView hides this same error state view.
        binding.errorState.setContent(
            R.drawable.ic_one_ui_status_pending_64,
            title = getString(R.string.insights_empty_state_title),
            content = getString(R.string.insights_empty_state_content),
        )
    }

    override fun showStats(node: Node, stats: Stats) {
        // Opens the spending trends screen for the given node and stats; the transition pairs are
        // built from an empty list.
        activityLauncher.startActivityWithAnimation(
            requireBaseActivity,
            SpendingTrendsActivity.createIntent(requireBaseActivity, stats, node),
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireBaseActivity,
                *TransitionPairs.createPairs(requireBaseActivity, listOf())
            ).toBundle()
        )
    }

    override fun showMessage(search: String) {
        // The string is used as a search query, and both animation arguments are zero.
        activityLauncher.startActivityWithAnimation(requireBaseActivity, SearchActivity.createIntent(requireBaseActivity, search), 0, 0)
    }

    override fun getContext(): Context {
        return requireBaseActivity
    }

    override fun launchActivity(intent: Intent) {
        activityLauncher.startActivity(requireBaseActivity, intent)
    }

    override fun startActivityForResult(intent: Intent) {
        // Goes through the same launcher call as launchActivity, with no request code.
        activityLauncher.startActivity(requireBaseActivity, intent)
    }

    override fun finishView() {
        binding.errorState.hide()
    }

    override fun showLoading() {
        binding.pullRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        // Only writes the flag when it is set, so an idle layout is left untouched.
        if (binding.pullRefreshLayout.isRefreshing) {
            binding.pullRefreshLayout.isRefreshing = false
        }
    }

    override fun setBackgroundImage(backgroundImage: Int) {
        // Worked cases: the first call (null) sets the drawable directly, the same id as last time
        // does nothing, and a change from A to B crossfades A into B over 200 ms and then swaps in
        // the plain B drawable. In every case lastBackgroundResId ends equal to backgroundImage.
        if (lastBackgroundResId != null && lastBackgroundResId == backgroundImage) {
            // No need to update background
        } else {
            // Before updating with new image
            val currentDrawable = ContextCompat.getDrawable(requireBaseActivity, backgroundImage)

            if (lastBackgroundResId != null) {
                // There is a previous background image

                // Check if the lastBackgroundResId is not equal to the new backgroundImage
                if (lastBackgroundResId != backgroundImage) {
                    // There is something to crossfade to

                    // Crossfade
                    val drawableFrom = ContextCompat.getDrawable(requireBaseActivity, lastBackgroundResId!!)
                    val drawableTo = currentDrawable
                    val td = TransitionDrawable(arrayOf(drawableFrom, drawableTo))
                    binding.imgBeach.setImageDrawable(td)
                    // Duration in milliseconds, matching the delay below.
                    td.startTransition(200)

                    // Replace the transition with the new drawable once it has run
                    binding.imgBeach.postDelayed({
                        // After the fade, the TransitionDrawable is replaced by the target
                        // drawable alone.
                        binding.imgBeach.setImageDrawable(currentDrawable)
                    }, 200)
                }
            } else {
                // Just set the background image
                binding.imgBeach.setImageDrawable(currentDrawable)
            }
        }

        // Update last background resource id
        lastBackgroundResId = backgroundImage
    }

    override fun setBlurredBackgroundImage(bitmap: Bitmap, backgroundImage: Int) {
        // The bitmap is set directly, with no crossfade.
        binding.imgBeachBlurred.setImageBitmap(bitmap)
    }

    private fun injectDependencies() {
        DaggerAppComponent.builder()
            .appDependencies(getAppComponent(requireActivity()))
            .appModule(DashboardModule())
            .build()
            .inject(this)
    }

}
