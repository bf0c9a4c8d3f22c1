/*
 * Lets the user enter an amount for an amount-based notification type and passes the outcome on to
 * the host. On attach, it reads the serialized type from the arguments written by newInstance,
 * builds a Dagger component for that type to inject the presenter, and casts the host context to
 * AmountListener. The presenter is attached in onViewCreated and detached in onDestroyView.
 * Amounts are shown formatted through CurrencyFormatter and read back with the formatting
 * stripped. Done calls updateAmount on the presenter, and showNotificationDetail hands the type to
 * the host.
 */
package au.com.valrevan.gcm.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import au.com.afg.R
import au.com.valrevan.repository.notification.model.NotificationType
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.widget.AmountEditText
import au.com.valrevan.widget.applyToolbarStyle
import app.notification.di.DaggerNotificationAmountComponent
import app.notification.di.NotificationAmountModule
import app.notifications.BaseAmountPresenter
import app.notifications2.NotificationDetailView
import app.util.CurrencyFormatter
import app.util.getAppComponent
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import javax.inject.Inject

/**
 * Shows the alert - amount screen of an alert type that is based on amount
 */
class NotificationAmountFragment : MvpFragment(), NotificationDetailView {

  /**
   * Set in onAttachToContext and cleared in onDetach, so it is null outside that window and calls
   * through it are skipped.
   */
  private var listener: AmountListener? = null
  /**
   * Keeps the ButterKnife binding from onCreateView so onDestroyView can release the bound view
   * references.
   */
  private var unbinder: Unbinder? = null

  @BindView(R.id.toolbar_actionbar)
  lateinit var mToolbar: Toolbar
  @BindView(R.id.et_amount)
  lateinit var mTxtAmount: AmountEditText
  @BindView(R.id.txt_title)
  lateinit var mTxtTitle: TextView

  @Inject
  lateinit var mNotificationAmountPresenter: BaseAmountPresenter

  interface AmountListener {
    fun onNotificationTypeSelected(notificationType: NotificationType)
  }

  override fun showTitle(amount: String) {
    mTxtAmount.setText(CurrencyFormatter.formatNumericString(amount))
  }

  /**
   * Returns the field text with currency formatting removed, or null when the field has no text.
   */
  override fun getTitle(): String? {
    var amount: String? = null
    mTxtAmount.text?.let {
      amount = CurrencyFormatter.stripFormatting(it.toString())
    }
    return amount
  }

  override fun showDetailMessage(title: String) {
    requireBaseActivity.supportActionBar?.let { it.setTitle(title) }
  }

  override fun showNotificationDetail(notificationType: NotificationType) {
    listener?.onNotificationTypeSelected(notificationType)
  }

  override fun onAttachToContext(context: Context) {
    // The key must match the one written in newInstance; a fragment created without newInstance
    // has no arguments, and requireArguments throws.
    val notificationType: NotificationType = requireArguments().getSerializable("notification_type") as NotificationType
    // Injects mNotificationAmountPresenter with a module built for this type; this must happen
    // before onViewCreated uses the presenter.
    DaggerNotificationAmountComponent.builder()
        .setAppComponent(requireActivity().getAppComponent())
        .setModule(NotificationAmountModule(notificationType))
        .build()
        .inject(this)
    super.onAttachToContext(context)
    // The host context must implement AmountListener; if it does not, the failed cast is rethrown
    // with a message naming the required interface.
    try {
      listener = context as AmountListener
    } catch (e: ClassCastException) {
      throw ClassCastException("Make sure your parent fragment/activity implements " + AmountListener::class.java.simpleName)
    }
  }

  @OnClick
  fun onClickDone() {
    mNotificationAmountPresenter.updateAmount()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_notification_amount, container, false)
    // The binding must come before the toolbar and amount field are used below, because those
    // lateinit fields are only assigned here.
    unbinder = ButterKnife.bind(this, view)
    val activity = requireBaseActivity
    activity.setSupportActionBar(mToolbar)
    mToolbar.applyToolbarStyle()
    // Back navigation defers to the activity's back press; the clicked view is not used.
    mToolbar.setNavigationOnClickListener({ v -> NotificationAmountFragment.navigateBack(this, v) })
    mTxtAmount.lengthFilter = 10
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Pairs with onAttach in onViewCreated, so the presenter is attached once for each view
    // lifecycle.
    mNotificationAmountPresenter.onDetach()
    unbinder?.unbind()
    unbinder = null
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Attached only after onCreateView has bound the views, so view methods the presenter calls,
    // such as showTitle, can use the bound fields.
    mNotificationAmountPresenter.onAttach(this)
  }

  companion object {

    /**
     * Stores the type under "notification_type", the key that onAttachToContext reads back.
     */
    fun newInstance(notificationType: NotificationType): NotificationAmountFragment {
      val fragment = NotificationAmountFragment()
      val bundle = Bundle()
      bundle.putSerializable("notification_type", notificationType)
      fragment.arguments = bundle
      return fragment
    }

    private fun navigateBack(fragment: NotificationAmountFragment, view: View) {
      fragment.requireActivity().onBackPressed()
    }
  }
}
