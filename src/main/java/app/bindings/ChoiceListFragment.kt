/*
 * Base fragment for a single-choice screen. A presenter supplied by the subclass pushes UiState
 * into render, which toggles the error and progress views and feeds a header-plus-options list
 * into a RecyclerView adapter. Taps on an option go back to the presenter through the listener set
 * in onCreate. The fragment is handed to the presenter only between onResume and onPause, and the
 * presenter saves and restores state through the instance-state bundle.
 */
package app.bindings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.dashboard5.NoOpDashboardItemClickListener
import app.ntb.presenter.ErrorDisplayPresenter
import app.tax.OptionSelectionView
import app.tax.toProgressHeaderItem
import app.ui.binding.AmlSelectOptionBinding
import au.com.valrevan.banking.ntb.view.holder.TextChoiceViewHolder
import au.com.valrevan.banking.ntb.view.item.TextChoiceItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import au.com.valrevan.view.applySystemInsets
import au.com.valrevan.widget.SpaceItem

abstract class ChoiceListFragment : BaseNtbFragment(), OptionSelectionView {

    /**
     * Subclass hook called from onAttachToContext before the base class's attach handling. The
     * presenter is first read in onCreate, which the fragment lifecycle runs after attach.
     */
    abstract fun attachPresenter(context: Context)

    private var adapter = ItemListAdapter()

    protected lateinit var binding: AmlSelectOptionBinding

    abstract val presenter: ErrorDisplayPresenter

    protected open fun buildItems(uiState: OptionSelectionView.UiState): List<BaseItem<*, *>> {

        // If toProgressHeaderItem yields null, listOfNotNull drops it and the list opens with the
        // spacer.
        val header = listOfNotNull(
            uiState.stepResources.toProgressHeaderItem(),
            SpaceItem("Header margin", "xlarge")
        )


        // An option is checked only when its id equals selectedOption. With ids a and b and
        // selectedOption b, only the second item is checked; a null or unmatched selection checks
        // none.
        val options = uiState.options.map { option ->
            TextChoiceItem(
                TextChoiceItem.Content(
                    option.id,
                    option.text,
                    option.id == uiState.selectedOption,
                )
            )
        }

        return header + options
    }

    /**
     * Merges the no-op dashboard listener with the text-choice callback so a single object can be
     * given to the adapter.
     */
    abstract class ChoiceItemListener : NoOpDashboardItemClickListener(),
        TextChoiceViewHolder.OnTextChoiceListener

    override fun render(uiState: OptionSelectionView.UiState) {
        app.bindings.showErrorState(
            uiState.showLoadingError,
            binding.statusView,
            binding.layoutContent
        ) {
            presenter.onRetryError()
        }

        if (uiState.showProgress) {
            showProgressBar()
        } else {
            hideProgressBar()
        }
        // Without stepResources the list isn't resubmitted, so the adapter keeps whatever it last
        // showed.
        if (uiState.stepResources != null) {
            adapter.submitList(buildItems(uiState))
        }
    }

    override fun onAttachToContext(context: Context) {
        attachPresenter(context)
        super.onAttachToContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.restoreInstanceState(savedInstanceState)
        adapter.setOnItemClickListener(object : ChoiceItemListener() {
            override fun onChoiceSelected(index: Int) {
                presenter.showErrorState(index)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AmlSelectOptionBinding.inflate(layoutInflater)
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

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutTitle.imgBackArrow.setOnClickListener { refresh() }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.applySystemInsets(bottom = true)
    }
}
