/*
 * Dashboard shortcut view that shows an extended floating action button; a tap asks the injected
 * presenter to launch, and the presenter then drives the view through the TransferView methods.
 * Here those methods map to toggling sections of a payment options bottom sheet, scaling and
 * extending or shrinking the button, and showing snackbars or dialogs. sheetOpen and bottomSheet
 * are shared by these methods, and clicks inside the sheet go to the ItemView.ActionListener set
 * through setOnClickAction. Setup runs once in the init block, refresh attaches the presenter and
 * hideLoading detaches it.
 */
package au.com.valrevan.dashboard.view

import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import app.databinding.PaymentSelectionDashboardShortcutBinding
import app.di2.FeatureFlagModule
import app.di2.PaymentShortcutComponent
import app.dashboard.PaymentOptionsBottomSheet
import app.itemstore.ItemView
import app.util.getAppComponent
import app.util.getThemeColor
import app.views.TransferView

import au.com.afg.R
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.BaseActivity

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.snackbar.Snackbar

import dashboard4.ConfirmationPresenter

import javax.inject.Inject

/**
 * The only constructor takes an AttributeSet, so the view is built by layout inflation.
 */
class PaymentSelectionShortcutImpl(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs),
    ItemView,
    TransferView
  {
    // Filled by the component in initView and unusable before that call.
    @Inject
    lateinit var paymentSelectionShortcutPresenter: ConfirmationPresenter

    private var hideRunnable: Runnable? = null
    // Set in setButtonsEnabled and cleared by close() or the sheet's last callback; isInputValid,
    // hideLoading and hideRunnable read it.
    private var sheetOpen = false
    // Holds the most recent sheet; each setButtonsEnabled call replaces it, and it stays non-null
    // after dismissal.
    private var bottomSheet: PaymentOptionsBottomSheet? = null
    private val activityBottomSheetPaddingBottom = context.resources.getDimension(R.dimen.activity_bottom_sheet_padding_bottom).toInt()
    private lateinit var binding: PaymentSelectionDashboardShortcutBinding

    private val fabIconPadding = context.resources.getDimension(R.dimen.fab_icon_padding).toInt()
    private val paymentBottomSheetPaddingBottom = context.resources.getDimension(R.dimen.payment_bottom_sheet_padding_bottom).toInt()
    // Set through setOnClickAction; showLoading clears it, and sheet clicks are then dropped.
    private var onClickAction: ItemView.ActionListener? = null
    // Lazy so binding is read only after initView inflates it; touching this earlier throws
    // UninitializedPropertyAccessException.
    private val mainFab: ExtendedFloatingActionButton by lazy {
        binding.floatingActionButton
    }
    private val coordinatorLayout: CoordinatorLayout by lazy {
        binding.coordinatorLayout
    }

    // Scale 0 keeps the button invisible until showMainFab grows it to 1.
    private fun resetFabScale() {
        mainFab.scaleX = 0f
        mainFab.scaleY = 0f
    }

    // Inflation must come before resetFabScale and the tint, because mainFab reads binding.
    private fun initView() {
        hideRunnable = Runnable { if (sheetOpen) close() }
        // attachToParent is true, so the layout's views become children of this RelativeLayout.
        binding = PaymentSelectionDashboardShortcutBinding.inflate(LayoutInflater.from(context), this, true)
        PaymentShortcutComponent.builder()
            .applicationComponent(baseActivity.getAppComponent())
            .paymentShortcutModule(FeatureFlagModule())
            .build().inject(this)

        resetFabScale()

        // SRC_IN repaints the icon's opaque pixels in the given colour and keeps its shape.
        mainFab.icon.setColorFilter(ContextCompat.getColor(mainFab.context, R.color.icon_color_on_primary_background), PorterDuff.Mode.SRC_IN)

        binding.floatingActionButton.setOnClickListener { paymentSelectionShortcutPresenter.onLaunch() }
    }

    // The view may be inflated with a ContextWrapper around the activity
    private val baseActivity: BaseActivity
        get() = context as? BaseActivity ?: (context as ContextWrapper).baseContext as BaseActivity

    override fun showTransferForm() {
        bottomSheet?.setMarketPlaceVisible(false)
    }

    // Unlike showMainFab there is no start delay, and the Int duration is widened to Long.
    fun animateFabOut(duration: Int) {
        mainFab.animate().scaleX(0f).scaleY(0f).setDuration(duration.toLong())
    }

    override fun showSuccess() {
        bottomSheet?.setInternalTransfersVisible(false)
    }

    override fun showLoading() {
        onClickAction = null
    }

    override fun showFailure() {
        bottomSheet?.setExternalPayeesVisible(true)
    }

    override fun hideKeyboard() {
        bottomSheet?.setMarketPlaceVisible(true)
    }

    // The flag names do not match the sheet options; this opens a new sheet and wires three
    // callbacks to the report methods with a null view, and the last one clears sheetOpen.
    override fun setButtonsEnabled(moreInfoEnabled: Boolean, moreTransfers: Boolean, logMeOut: Boolean) {
        sheetOpen = true
        val sheet = PaymentOptionsBottomSheet.newInstance(moreInfoEnabled, moreTransfers, logMeOut, { reportClickTransferFunds(null) },
            { reportClickInternalTransfer(null) }, { reportClickMarketplace(null) },
            { sheetOpen = false })
        bottomSheet = sheet
        bottomSheet?.show(baseActivity.supportFragmentManager, "PaymentBottomSheet")
        // Copied to a local so the null check and the call see the same listener.
        val onClick = onClickAction
        onClick?.onClose()
    }

    override fun showMessage(message: String, action: String?, clickListener: View.OnClickListener?) {
        val snackBar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG)
        snackBar.view.setBackgroundColor(ContextCompat.getColor(context, R.color.toast_bg))
        snackBar.setTextColor(context.getThemeColor(R.attr.one_ui_primary))
        // An action button appears only when both the action text and the listener are non-null.
        clickListener?.let {
            action?.let {
                snackBar.setAction(action, clickListener)
                snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.snack_bar_txt_color))
            }
        }
        snackBar.show()
    }

    // The presenter is attached before the button is scaled in.
    override fun refresh() {
        paymentSelectionShortcutPresenter.onAttach(this)
        showMainFab(150L)
    }

    // The guard avoids restarting the extend animation when the button is already extended.
    override fun showEmpty() {
        if (!mainFab.isExtended) mainFab.extend()
    }

    override fun close() {
        sheetOpen = false
        bottomSheet?.dismiss()
    }

    override fun getFloatingActionButton(): ExtendedFloatingActionButton {
        return mainFab
    }

    override fun getQuantityString(res: Int, quantity: Int): String {
        return resources.getQuantityString(res, quantity)
    }

    override fun getResourceString(res: Int): String {
        return resources.getString(res)
    }

    override fun getStringArray(id: Int): Array<out String> {
        return resources.getStringArray(id)
    }

    override fun showConfirmation() {
        bottomSheet?.setInternalTransfersVisible(true)
    }

    override fun showError() {
        if (mainFab.isExtended) mainFab.shrink()
    }

    // Valid here means only that the sheet is open.
    override fun isInputValid(): Boolean {
        return sheetOpen
    }

    override fun submitTransfer() {
        bottomSheet?.setExternalPayeesVisible(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops any queued hideRunnable so it does not run after the view leaves the window.
        removeCallbacks(hideRunnable)
    }

    // The message is a string resource id, and the title is fixed text.
    override fun showStep(idRes: Int) {
        val dialogBuilder = AlertDialogFactory.createDialogBuilder(context)
        dialogBuilder.setTitle("Error")
        dialogBuilder.setMessage(idRes)
        dialogBuilder.setPositiveButton(context.resources.getString(R.string.ok)) {
            dialog: DialogInterface, _: Int -> dialog.dismiss()
        }
        val builder: AlertDialog = dialogBuilder.create()
        builder.show()
        // The platform message TextView is looked up after show(), when the dialog's views exist,
        // and link taps are enabled on it.
        val dialogLink = builder.findViewById<View>(android.R.id.message) as? TextView

        dialogLink?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun reportClickMarketplace(view: View?) {
        onClickAction?.onDismissClick(view)
    }

    fun setBackground(bitmap: Bitmap) {
    }

    override fun setOnClickAction(onClickAction: ItemView.ActionListener) {
        this.onClickAction = onClickAction
    }

    override fun hideLoading() {
       paymentSelectionShortcutPresenter.onDetach()
        // With the sheet open only the sheet is dismissed and the button keeps its scale;
        // sheetOpen is not reset here.
        if (sheetOpen) bottomSheet?.dismiss() else animateFabOut(150)
    }

    fun showMainFab(animationDuration: Long) {
        // With the 150 ms that refresh passes, the button starts growing after 500 ms and reaches
        // full size at 650 ms.
        mainFab.animate().scaleX(1f).scaleY(1f).setDuration(animationDuration).setStartDelay(500L)
    }

    companion object {}

    // Placed after every property initializer, so all fields are set when initView runs.
    init {
        initView()
    }

      // Internal transfer clicks map to onActionClick, transfer funds to onCloseClick and
      // marketplace to onDismissClick.
      override fun reportClickInternalTransfer(view: View?) {
          onClickAction?.onActionClick(view)
      }

       override fun reportClickTransferFunds(view: View?) {
           onClickAction?.onCloseClick(view)
       }

       // The spread operator forwards args as format arguments for the plural string.
       override fun getQuantityString(res: Int, quantity: Int, vararg args: Any?): String {
       return resources.getQuantityString(res, quantity, *args)
       }

       override fun getResourceString(res: Int, vararg formArgs: Any?): String {
       return  resources.getString(res, *formArgs)
       }

 }
