/*
 * Shows a business entity's details and moves the user to the next step. Dependencies are injected
 * when the fragment attaches, observers are registered in onCreate, details reload on each resume,
 * and results flow from detailsLiveData into the views. The next button and the error retry action
 * both submit the step. The answer comes back through proceedLiveData, which opens the next page.
 */
package app.ntb.status

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.address.search.EntityDetailsViewModel
import app.application.formatAbn
import app.application.formatAcn
import app.bindings.BaseNtbFragment
import app.bindings.showErrorState
import app.ui.binding.EntityDetailsBinding
import app.util.ResourceStatus
import app.util.ViewModelFactory2
import app.util.setVisibleIf
import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity
import au.com.valrevan.view.applySystemInsets
import javax.inject.Inject

class EntityDetailsFragment : BaseNtbFragment() {

    private lateinit var binding: EntityDetailsBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory2<EntityDetailsViewModel>

    /**
     * The factory lambda runs on first access, so viewModelFactory must already be injected by
     * then; onAttachToContext does this before onCreate first reads viewModel.
     */
    private val viewModel: EntityDetailsViewModel by viewModels { viewModelFactory }

    override fun onAttachToContext(context: Context) {
        registerWithActivity(context)
        super.onAttachToContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeResult()
        observeNavigation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = EntityDetailsBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Loading on every resume means details refresh whenever the user returns to this screen.
        viewModel.loadEntityDetails()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBinding.imgBackArrow.setOnClickListener { refresh() }
        binding.nextButton.setOnClickListener { onClickNext() }
        binding.root.applySystemInsets(bottom = true)
    }

    private fun registerWithActivity(context: Context) {
        // Injection happens only for a BosApplicationActivity with a non-null component; otherwise
        // viewModelFactory stays unset and the first read of viewModel throws
        // UninitializedPropertyAccessException.
        val activity = context as? BosApplicationActivity ?: return
        activity.component?.inject(this)
    }

    private fun bindEntityDetails(data: EntityDetailsViewModel.EntityDetailsData?) {
        val entityDetails = data?.entityDetails
        binding.nameView.text = entityDetails?.entityName
        binding.typeView.text = entityDetails?.entityType
        binding.abnView.text = entityDetails?.entityABN?.formatAbn()

        // The ACN and address views are only switched visible here, never hidden, so a later
        // result without them leaves their visibility as it was.
        if (!entityDetails?.entityACN.isNullOrEmpty()) {
            binding.acnHeaderView.setVisibleIf(true)
            binding.acnView.setVisibleIf(true)
            binding.acnView.text = entityDetails?.entityACN?.formatAcn()
        }

        // An empty address string still counts as present, because only null skips this block.
        entityDetails?.registeredAddress?.let {
            binding.registeredBusinessHeaderView.setVisibleIf(true)
            binding.registeredBusinessView.setVisibleIf(true)
            binding.registeredBusinessView.text = it
        }

        entityDetails?.principalAddress?.let {
            binding.principalPlaceHeaderView.setVisibleIf(true)
            binding.principalPlaceView.setVisibleIf(true)
            binding.principalPlaceView.text = it
        }

        // The footer message is only shown for private company entity types
        val isFooterVisible = entityDetails?.entityType?.run {
            // Matching ignores case, so "australian private company" also shows the footer; a null
            // type gives false.
            equals("Australian Private Company", true) || equals("Australian Proprietary Company", true)
        } ?: false
        binding.footerLayout.setVisibleIf(isFooterVisible)

        // A null data or null flag counts as not loading, which leaves the button enabled and
        // hides the spinner.
        binding.nextButton.isEnabled = !(data?.progressBarEnabled ?: false)
        binding.progressBar.setVisibleIf(data?.progressBarEnabled ?: false)
        // A successful result always clears any earlier error state.
        showErrorState(false, binding.statusView, binding.contentLayout)
    }

    private fun observeResult() {
        // Observers are tied to the fragment's lifecycle and use binding, so they rely on the view
        // having been created before a result is delivered.
        viewModel.detailsLiveData.observe(this) { result ->
            when (result.status) {
                ResourceStatus.SUCCESS -> bindEntityDetails(result.data)
                ResourceStatus.ERROR -> {
                    binding.progressBar.setVisibleIf(false)
                    // Retrying from the error state resubmits the step rather than reloading
                    // details; any status other than SUCCESS and ERROR is ignored.
                    showErrorState(true, binding.statusView, binding.contentLayout) { onClickNext() }
                }
                else -> {}
            }
        }
    }

    private fun observeNavigation() {
        viewModel.proceedLiveData.observe(this) { shouldProceed ->
            binding.progressBar.setVisibleIf(false)
            if (shouldProceed) openNextPage().subscribe()
        }
    }

    private fun onClickNext() {
        viewModel.submitStep(stepInfo)
    }
}
