/*
 * Shows up to three payment choices in a bottom sheet: external payees, internal transfers and
 * marketplace, each as an icon and label pair. newInstance puts the three visibility flags into
 * the arguments and the click and dismiss lambdas into fields. onViewCreated applies the flags,
 * splits the label widths and routes both views of each pair to that pair's lambda. Any dismissal
 * runs the dismiss lambda.
 */
package app.dashboard

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import app.databinding.PaymentBottomSheetBinding
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PaymentOptionsBottomSheet : BottomSheetDialogFragment() {
  /**
   * Read lazily from the arguments; a missing bundle or key counts as hidden.
   */
  private val showExternalPay by lazy { arguments?.getBoolean("show_external_pay") ?: false }
  private val showInternalPay by lazy { arguments?.getBoolean("show_internal_pay") ?: false }
  private val showMarketPlace by lazy { arguments?.getBoolean("show_market_place") ?: false }

  /**
   * Set in onCreateView. The visibility setters touch it, so they may only be called while the
   * view exists.
   */
  private var binding by viewBindingLifeCycleAwareProperty<PaymentBottomSheetBinding>()

  /**
   * Callbacks are held only in fields, not in the arguments bundle. An instance rebuilt from its
   * arguments alone has none, so onCreate closes it.
   */
  private var externalTransferCallback: (() -> Unit)? = null
  private var internalTransferCallback: (() -> Unit)? = null
  private var marketPlaceCallback: (() -> Unit)? = null
  private var dismissCallback: (() -> Unit)? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A sheet the system rebuilt, e.g. on rotation, has no callbacks: it closes rather than offer
    // options that do nothing
    if (dismissCallback == null) dismiss()
  }

  /**
   * Creates the material sheet dialog with this fragment's theme.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return BottomSheetDialog(requireContext(), theme)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = PaymentBottomSheetBinding.inflate(inflater)
    return binding.root
  }

  /**
   * Runs after the base dismissal handling, so the caller learns the sheet is gone; with no
   * dismiss lambda it does nothing extra.
   */
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    dismissCallback?.invoke()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setExternalPayeesVisible(showExternalPay)
    setInternalTransfersVisible(showInternalPay)
    setMarketPlaceVisible(showMarketPlace)

    // Set Click listeners
    binding.externalPayeesFab.setOnClickListener { onExternalPayeesFabClick(it) }
    binding.externalPayeesTextView.setOnClickListener { onExternalPayeesTextClick(it) }

    binding.internalTransfersFab.setOnClickListener { onInternalTransfersFabClick(it) }
    binding.internalTransferTextView.setOnClickListener { onInternalTransferTextClick(it) }

    binding.marketplaceFab.setOnClickListener { onMarketPlaceFabClick(it) }
    binding.marketplaceTextView.setOnClickListener { onMarketPlaceTextClick(it) }
  }

  /**
   * Each setter shows or hides both views of its pair together and then redoes the width split. A
   * hidden pair is GONE, so it takes no space.
   */
  fun setExternalPayeesVisible(visible: Boolean) {
    val visibilityValue = if (visible) {
      View.VISIBLE
    } else {
      View.GONE
    }

    binding.externalPayeesFab.visibility = visibilityValue
    binding.externalPayeesTextView.visibility = visibilityValue
    refreshFabLayout()
  }

  fun setInternalTransfersVisible(visible: Boolean) {
    val visibilityValue = if (visible) {
      View.VISIBLE
    } else {
      View.GONE
    }

    binding.internalTransfersFab.visibility = visibilityValue
    binding.internalTransferTextView.visibility = visibilityValue
    refreshFabLayout()
  }

  fun setMarketPlaceVisible(visible: Boolean) {
    val visibilityValue = if (visible) {
      View.VISIBLE
    } else {
      View.GONE
    }

    binding.marketplaceFab.visibility = visibilityValue
    binding.marketplaceTextView.visibility = visibilityValue
    refreshFabLayout()
  }

  // Splits the available width evenly between the visible labels
  private fun refreshFabLayout() {
    val fabs = listOf(
      binding.externalPayeesTextView,
      binding.internalTransferTextView,
      binding.marketplaceTextView
    ).filter { it.visibility == View.VISIBLE }

    // Cloned from the current layout, so applying it back changes only the percent widths.
    val constraintSet = ConstraintSet()
    constraintSet.clone(binding.root)

    // For example, with external and marketplace visible each label gets 50% of the width, and
    // with all three each gets 30%. With none visible the cloned constraints are applied back
    // unchanged.
    when (fabs.size) {
      1 -> {
        for (fab in fabs) {
          constraintSet.constrainPercentWidth(fab.id, 1f)
        }
      }
      2 -> {
        for (fab in fabs) {
          constraintSet.constrainPercentWidth(fab.id, 0.5f)
        }
      }

      3 -> {
        for (fab in fabs) {
          constraintSet.constrainPercentWidth(fab.id, 0.3f)
        }
      }
    }

    constraintSet.applyTo(binding.root)
  }

  /**
   * The icon and label of each pair invoke the same lambda, and a null lambda makes the tap do
   * nothing.
   */
  private fun onExternalPayeesFabClick(view: View) = externalTransferCallback?.invoke()

  private fun onExternalPayeesTextClick(view: View) = externalTransferCallback?.invoke()

  private fun onInternalTransfersFabClick(view: View) = internalTransferCallback?.invoke()

  private fun onInternalTransferTextClick(view: View) = internalTransferCallback?.invoke()

  private fun onMarketPlaceFabClick(view: View) = marketPlaceCallback?.invoke()

  private fun onMarketPlaceTextClick(view: View) = marketPlaceCallback?.invoke()

  companion object {
    // Returns a new sheet with the three flags in its arguments and the four lambdas set directly
    // on the instance.
    fun newInstance(
      showExternalPay: Boolean,
      showInternalPay: Boolean,
      showMarketPlace: Boolean,
      onExternalTransferClicked: () -> Unit,
      onInternalTransferClicked: () -> Unit,
      onMarketPlaceClicked: () -> Unit,
      onDismissListener: () -> Unit
    ): PaymentOptionsBottomSheet {
      return PaymentOptionsBottomSheet().apply {
        arguments = bundleOf(
          "show_external_pay" to showExternalPay,
          "show_internal_pay" to showInternalPay,
          "show_market_place" to showMarketPlace
        )
        externalTransferCallback = onExternalTransferClicked
        internalTransferCallback = onInternalTransferClicked
        marketPlaceCallback = onMarketPlaceClicked
        dismissCallback = onDismissListener
      }
    }
  }
}
