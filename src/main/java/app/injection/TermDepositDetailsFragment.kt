/*
 * Shows the term deposit account details step: the fragment renders account items that its
 * presenter publishes and passes button and back-arrow taps back to it. The activity's component
 * injects the view model factory on attach, before the lazy presenter is first used. onViewCreated
 * starts observing the items, and onResume asks the presenter to load them, so each emission
 * redraws the body.
 */
package app.injection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.termdeposit.TermDepositFundingPresenter
import app.util.ViewModelFactory
import au.com.afg.offers.R
import au.com.valrevan.banking.termdeposit.view.activity.TermDepositApplicationActivity
import au.com.valrevan.modelitem.ButtonModelItem
import au.com.valrevan.modelitem.core.renderItems
import au.com.valrevan.view.applySystemInsets
import au.com.valrevan.view.fadeIn
import javax.inject.Inject
import offers.binding.FragmentBaseTermDepositApplicationBinding

class TermDepositDetailsFragment : BaseTermDepositFragment() {

  private lateinit var binding: FragmentBaseTermDepositApplicationBinding
  /**
   * Lazy: the first access reads the lateinit factory, so it throws if injection has not yet run.
   */
  private val viewModel by viewModels<TermDepositFundingPresenter> { selectAccountToFundViewModelFactory }

  @Inject
  lateinit var selectAccountToFundViewModelFactory: ViewModelFactory<TermDepositFundingPresenter>

  /**
   * Exposes this view model as the presenter the base class works with.
   */
  override val presenter
    get() = viewModel

  override fun onAttachToContext(context: Context) {
    (context as TermDepositApplicationActivity)
      .termDepositComponent
      .injectTermDepositStepTwo(this)
    // Injection runs before the super call, so the factory is ready for later presenter access.
    super.onAttachToContext(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding =
      FragmentBaseTermDepositApplicationBinding.inflate(inflater).apply {
        layoutErrorState.applySystemInsets(bottom = true)
        layoutFooter.applySystemInsets(bottom = true)
      }
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so returning to this screen reloads the accounts and application.
    presenter.loadAccountsAndApplication()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setTitle(R.string.td_account_details_title)
    binding.layoutTitle.imgBackArrow.setOnClickListener(::onNavigationClick)
    observeModelItems()
  }

  private fun observeModelItems() {
    // Tied to viewLifecycleOwner, so updates stop once the view is destroyed; each new list fades
    // the root in and re-renders the whole body.
    presenter.accountItemsLive.observe(viewLifecycleOwner) { items ->
      binding.root.fadeIn()
      binding.layoutBody.apply {
        renderItems(modelItemRendererProvider, items)
      }
    }
  }

  override fun onButtonClicked(buttonModelItem: ButtonModelItem) {
    // Ids matching neither button are ignored.
    when (buttonModelItem.id) {
      "id_term_deposit_button_primary" -> presenter.updateTdApplication()
      "id_term_deposit_button_secondary" -> presenter.exitApplication()
    }
  }

  private fun onNavigationClick(view: View) {
    presenter.refreshContent()
  }
}
