/*
 * Shows a screen listing a business's associated people, built from data the view model loads. The
 * host activity's component injects the view model factory when the fragment attaches, and the
 * `viewModels` delegate uses it on first access. Each resume asks the view model to load data for
 * the current step. The observer set up in `onViewCreated` reacts only to successful results,
 * turning each one into a list of header, spacer and person items that replaces the adapter's
 * contents.
 */
package app.ntb.status

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.address.search.BusinessAssociateViewModel
import app.address.search.BusinessAssociateViewModel.BusinessAssociateViewModelData
import app.bindings.BaseNtbFragment
import app.bindings.showErrorState
import app.tax.toProgressHeaderItem
import app.ui.binding.FragmentBusinessAssociateDetailsBinding
import app.util.ResourceStatus
import app.util.ViewModelFactory2
import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity
import au.com.valrevan.banking.ntb.view.item.BusinessAssociateItem
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.view.applySystemInsets
import extensions.isTrueString
import au.com.valrevan.widget.SpaceItem
import java.util.NoSuchElementException
import javax.inject.Inject

class BusinessAssociateFragment : BaseNtbFragment() {

    /**
     * Only set when the host is a `BosApplicationActivity`, and it must be set before `viewModel`
     * is first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory2<BusinessAssociateViewModel>

    private lateinit var binding: FragmentBusinessAssociateDetailsBinding
    /**
     * Created lazily on first access, which comes after injection in `onAttachToContext`.
     */
    private val viewModel: BusinessAssociateViewModel by viewModels { viewModelFactory }
    private val adapter = ItemListAdapter()

    override fun onAttachToContext(context: Context) {
        // Injection runs before the base class attach handling, so the factory is already set for
        // any later lifecycle step.
        registerWithActivity(context)
        super.onAttachToContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBusinessAssociateDetailsBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reloads the list.
        viewModel.loadData(stepInfo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutTitle.imgBackArrow.setOnClickListener { onCancelClicked(it) }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        binding.btnNext.setOnClickListener { onNextClicked(it) }
        binding.root.applySystemInsets(bottom = true)
        // Observation is tied to `viewLifecycleOwner` and starts only after `binding` is assigned,
        // so rendering can always use the binding.
        observeState()
    }

    private fun registerWithActivity(context: Context) {
        (context as? BosApplicationActivity)?.component?.inject(this)
    }

    private fun onCancelClicked(view: View) {
        refresh()
    }

    private fun onNextClicked(view: View) {
        viewModel.trackNextClick(stepInfo)
        // The navigation stream only runs once subscribed; its outcome is not handled here.
        openNextPage().subscribe()
    }

    /**
     * Builds the items in display order: optional progress header, two top margins, one item per
     * person, then a bottom margin.
     */
    private fun renderBusinessAssociates(data: BusinessAssociateViewModelData) {
        val items = mutableListOf<BaseItem<*, *>>()

        // The header is added only when the step resources convert to a non-null item.
        data.stepResources.toProgressHeaderItem()?.let(items::add)

        items += SpaceItem("Header margin", "xlarge")
        items += SpaceItem("Business Search list top margin", "small")

        // `items +=` runs only after the whole map finishes, so a `NoSuchElementException` from
        // any person drops every person item while the margins still render.
        try {
            // Null `persons` adds no person items. A person is marked as primary applicant when
            // both first and last name equal the primary applicant's, so two people sharing those
            // names would both be marked.
            data.persons?.map { person ->
                BusinessAssociateItem(
                    content = BusinessAssociateItem.Content(
                        firstName = person.firstName.orEmpty(),
                        middleName = person.middleName.orEmpty(),
                        lastName = person.lastName.orEmpty(),
                        roles = viewModel.formatRoles(person.roles),
                        hasSharesBeneficiallyHeld = viewModel.hasShareholder(person.roles),
                        ownerShip = person.beneficialOwnership,
                        isSignatoryAuthority = person.signatory.isTrueString(),
                        isPrimaryApplicant = person.firstName == data.primaryApplicant.firstName && person.lastName == data.primaryApplicant.lastName
                    )
                )
            }?.let { items += it }
        } catch (e: NoSuchElementException) {
        }

        items += SpaceItem("Business Search list bottom margin", "small")

        // Replaces the adapter's whole list with the newly built one.
        adapter.submitList(items)

        showErrorState(false, binding.statusView, binding.layoutContent)
    }

    private fun observeState() {
        // Only `SUCCESS` with non-null data renders; any other status leaves the current list on
        // screen.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                ResourceStatus.SUCCESS -> {
                    result.data?.let(::renderBusinessAssociates)
                }
                else -> Unit
            }
        }
    }
}
