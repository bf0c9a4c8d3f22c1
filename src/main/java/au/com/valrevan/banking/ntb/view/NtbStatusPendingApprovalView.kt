package au.com.valrevan.banking.ntb.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import au.com.afg.ntb.R
import au.com.valrevan.view.applySystemInsets
import app.ui.binding.PendingApprovalErrorBinding
import app.util.setVisibleIf

/**
 * [bind] binds [productName], [expiry], [ctaName] and a [onPrimaryCta] callback.
 * If [productName] and [expiry] are non-null and non-blank, their respective labels
 * will be displayed.
 */
class NtbStatusPendingApprovalView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  FrameLayout(context, attrs, defStyleAttr) {

  private val binding = PendingApprovalErrorBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    applySystemInsets()
    binding.layoutButtons.applySystemInsets(bottom = true)
  }

  /**
   * Each call replaces the texts and the click listener. A blank product name or expiry is still
   * assigned but its group is hidden. The default CTA label is read when bind runs.
   */
  fun bind(
    productName: CharSequence? = null,
    expiry: CharSequence? = null,
    ctaName: String = context.getString(R.string.button_exit),
    accountType: AccountType2 = AccountType2.JOINT_ACCOUNT,
    onPrimaryCta: () -> Unit
  ) {
    with(binding) {
      // Configure optional info group for product name and expiry.
      txtProductName.text = productName
      groupProductName.setVisibleIf(productName != null && !productName.isBlank())
      txtExpiry.text = expiry
      groupExpiry.setVisibleIf(expiry != null && !expiry.isBlank())

      // Assign informational body text depending on whether it's a multi signature account.
      txtInfo.text = when (accountType) {
        AccountType2.MULTI_SIGNATURE  -> resources.getString(R.string.ntb_status_pending_approval_info_multi_signature)
        AccountType2.JOINT_ACCOUNT    -> resources.getString(R.string.ntb_status_pending_approval_info)
      }

      // Assign primary CTA name.
      btnPrimary.text = ctaName
      btnPrimary.setOnClickListener { onPrimaryCta.invoke() }
    }
  }

  enum class AccountType2 { JOINT_ACCOUNT, MULTI_SIGNATURE }
}
