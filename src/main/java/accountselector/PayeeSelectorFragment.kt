/*
 * Shows the payee list in a RecyclerView and relays each user action to an injected presenter,
 * which drives the screen back through the PayeeListView callbacks. Items arrive through showItems
 * into an ItemListAdapter, and one anonymous click listener maps each row action to a presenter
 * method. Listeners are set up before the presenter is attached in onActivityCreated, and both are
 * torn down in onDestroyView. Deleting goes through a confirmation dialog, swipe rows are opened
 * or closed by adapter position, and edit or add navigation is handed to the host activity.
 */
package accountselector

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.IntentFactory
import app.payment.confirm.PayeeEditorContract
import app.payment.factory.PaymentPresenterModule
import app.payment.factory.PaymentViewComponentFactory
import app.payments.binding.PayeeSelectorBinding
import app.payees.PayeeView
import app.payment.flow.PaymentStep
import app.util.getAppComponent
import au.com.afg.R
import au.com.valrevan.banking.payments.view.fragment.OnPayeeSelectorClickListenerItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.payment.view.holder.AddressBookPayeeViewHolder
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import au.com.valrevan.repository.accounts.model.NominatedAccount
import au.com.valrevan.repository.payment.model.Payable
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.widget.ToastHelper
import com.daimajia.swipe.SwipeLayout
import javax.inject.Inject

class PayeeSelectorFragment : BasePaymentFragment(), PayeeListView {
  private lateinit var binding: PayeeSelectorBinding

  @Inject lateinit var payeeSelectorPresenter: PayeeEditorContract

  @Inject
  lateinit var payeeIntentFactory: IntentFactory

  /**
   * Created with the fragment rather than with the view, so it outlives a destroyed view; its
   * click listener is removed in onDestroyView.
   */
  private val payeeAdapter = ItemListAdapter()

  /**
   * Runs from the Yes button of the dialog in showSelectedPayee; dialog and which are not used.
   */
  private fun onDeleteConfirmed(
      payee: Payee,
      dialog: DialogInterface,
      which: Int
  ) {
    payeeSelectorPresenter.onPayeeDeleted(payee)
  }

  //------------------------------------------
  // <editor-fold desc="LifeCycle">
  //------------------------------------------

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // initListeners runs first so the RecyclerView already has its layout manager and adapter when
    // the presenter attaches.
    initListeners()
    payeeSelectorPresenter.onAttach(this)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only request code 120 with RESULT_OK leads to onSaveClicked; a cancelled result or any other
    // request code is ignored.
    if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
      payeeSelectorPresenter.onSaveClicked()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    injectDependencies()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = PayeeSelectorBinding.inflate(layoutInflater)
    // Holds the fragment's enter transition until startPostponedEnterTransition is called.
    postponeEnterTransition()
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Item clicks and presenter callbacks are cut off here, so they stop reaching this fragment
    // once its view is gone.
    payeeAdapter.removeOnItemClickListener()
    payeeSelectorPresenter.onDetach()
  }
  // </editor-fold>

  //------------------------------------------
  // <editor-fold desc="PayeeListView">
  //------------------------------------------

  override fun hideProgress() {
    binding.progressBar.visibility = View.GONE
    // Each visible state change in these callbacks ends with setAccessibilityFocusOnce.
    setAccessibilityFocusOnce()
  }

  override fun onConfirm() {
    binding.recyclerViewPayees.visibility = View.GONE
    setAccessibilityFocusOnce()
  }

  override fun showEmptyState() {
    binding.recyclerViewPayees.visibility = View.VISIBLE
    setAccessibilityFocusOnce()
  }

  override fun showErrorText(payeeType: String) {
    val builder = AlertDialogFactory.createDialogBuilder(requireContext())
    builder.setTitle(R.string.delete_payee_error_title)
    builder.setMessage(getResourceString(R.string.delete_payee_error_message, payeeType))
    builder.setPositiveButton(getString(R.string.ok), this::onErrorDismiss)
    builder.create().apply {
      setCancelable(true)
      show()
    }
  }

  /**
   * Opens the swipe row at adapter position number; e.g. 3 opens row 3 only if it is laid out and
   * is an AddressBookPayeeViewHolder, otherwise nothing happens.
   */
  override fun showItemCount(number: Int) {
    findSwipeLayoutAt(number)?.open(true)
  }

  override fun showItems(payeeItems: List<BaseItem<*, *>>) {
    payeeAdapter.submitList(payeeItems)
    setAccessibilityFocusOnce()
  }

  override fun showProgress() {
    binding.progressBar.visibility = View.VISIBLE
    setAccessibilityFocusOnce()
  }

  override fun showSelectedPayee(payee: Payee) {
    val builder = AlertDialogFactory.createDialogBuilder(requireContext())
    // Yes goes through onDeleteConfirmed to onPayeeDeleted; No has no listener and only closes the
    // dialog.
    builder.setMessage(getResourceString(R.string.are_you_sure_you_want_to_delete_payee)).setCancelable(true)
        .setPositiveButton(R.string.yes) { dialog, which -> onDeleteConfirmed(payee, dialog, which) }
        .setNegativeButton(R.string.no, null)
    builder.show()
  }

  override fun showMessage(errorMessage: String) {
    showSnackBar(errorMessage, ToastHelper.ToastType.ERROR, 0)
  }

  override fun showTitleRes(number: Int) {
    findSwipeLayoutAt(number)?.close(true)
  }

  /**
   * The host activity must implement PayeeView, or this cast throws ClassCastException; the same
   * holds for onAddPayee.
   */
  override fun onEditPayee(payee: Payee) {
    (requireActivity() as PayeeView).confirmPayee(payee, false, null)
  }

  override fun onAddPayee() {
    (requireActivity() as PayeeView).showPayeeList(listOf(PaymentStep.NEW_PAYEE), null)
  }
  // </editor-fold>

  private fun findSwipeLayoutAt(number: Int): SwipeLayout? {
    // Returns null for positions that are not currently laid out, such as off-screen rows, and
    // findSwipeLayoutAt then returns null.
    val viewHolder = binding.recyclerViewPayees.findViewHolderForAdapterPosition(number)
    return if (viewHolder != null && viewHolder is AddressBookPayeeViewHolder) {
      viewHolder.mSwipeLayout
    } else null
  }

  private fun injectDependencies() {
    PaymentViewComponentFactory.builder()
        .appComponent(requireActivity().getAppComponent())
        .viewModule(PaymentPresenterModule())
        .build()
        .inject(this)
  }

  private fun onErrorDismiss(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
  }

  private fun initListeners() {
    // The back arrow goes through onAddClick to the presenter's onCloseClicked.
    binding.imgBackArrow.setOnClickListener { v -> onAddClick(v) }
    payeeAdapter.setOnItemClickListener(object : OnPayeeSelectorClickListenerItem() {
      override fun onClickPayee(payee: Payable, view: View, payeeTag: String) {
        payeeSelectorPresenter.onClickPayee(payee, view, payeeTag)
      }

      override fun onClickEditPayee(payee: Payee) {
        payeeSelectorPresenter.onPayeeEdited(payee)
      }

      // A delete tap only calls onPayeeSelected; onPayeeDeleted is called solely after Yes in the
      // confirmation dialog.
      override fun onClickDeletePayee(payee: Payee) {
        payeeSelectorPresenter.onPayeeSelected(payee)
      }

      override fun onClickNominatedAccount(account: NominatedAccount, view: View) {
        // Nominated accounts use the two-argument onClickPayee, without a tag.
        payeeSelectorPresenter.onClickPayee(account, view)
      }

      override fun onTryAgainClick(button: Button) {
        payeeSelectorPresenter.onDestroyView()
      }

      override fun onButtonClick(button: Button) {
        payeeSelectorPresenter.onAddPayeeClicked()
      }

      override fun onSearchTextChange(searchText: String) {
        payeeSelectorPresenter.onPayIdChanged(searchText)
      }

      override fun onClickClearSearch() {
        payeeSelectorPresenter.onRetryClicked()
      }
    })
    // 1 equals LinearLayoutManager.VERTICAL, so rows stack top to bottom.
    binding.recyclerViewPayees.layoutManager = LinearLayoutManager(context)
        .apply { setOrientation(1) }
    binding.recyclerViewPayees.adapter = payeeAdapter
  }

  private fun onAddClick(v: View) {
    payeeSelectorPresenter.onCloseClicked()
  }

  companion object {
    fun create(): PayeeSelectorFragment {
      return PayeeSelectorFragment()
    }
  }
}
