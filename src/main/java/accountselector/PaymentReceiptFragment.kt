/*
 * Shows a completed payment's receipt as a list in a RecyclerView and carries out the view
 * operations an injected presenter asks for. The presenter is injected from the host activity's
 * component on attach, restores its state in onCreate, and is attached to this view in onResume
 * and detached in onPause. Button taps and item clicks go straight to presenter methods. When
 * showReceipt is called, the fragment builds the adapter list: always a receipt item, plus an
 * optional direct debit setup tile. For sharing, captureReceiptBitmap renders the receipt row as a
 * bitmap and shareReceipt sends a file through the system chooser.
 */
package accountselector

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import au.com.valrevan.banking.payments.view.activity.PaymentV2Activity
import au.com.valrevan.banking.payments.view.holder.PaymentReceiptViewHolder
import au.com.valrevan.banking.payments.view.item.PaymentReceiptItem
import au.com.valrevan.banking.payments.view.item.SetupDirectDebitOptionItem
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import au.com.valrevan.ui.directdebit.activity.DirectDebitActivity
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import app.accounts.confirm.ActionCategory
import app.accounts.confirm.ClosureType
import app.common.MimeTypeUtils
import app.dashboard5.NoOpDashboardItemClickListener
import app.payment.confirm.TemplateOptionPresenter
import app.payments.binding.ReceiptBinding
import app.util.BitmapUtils
import app.util.getFileUri
import au.com.afg.R
import java.io.File
import javax.inject.Inject
import au.com.valrevan.view.MvpFragment

class PaymentReceiptFragment : BasePaymentFragment(), PaymentReceiptView {

    /**
     * Set in onAttachToContext, which comes before onCreate, where restoreInstanceState first uses
     * it.
     */
    @Inject
    lateinit var presenter: TemplateOptionPresenter

    /**
     * Assigned in onCreateView, so every view access (setupViews, progress bar, bitmap capture,
     * shareReceipt's list) must come after that, or the lateinit access throws.
     */
    private lateinit var binding: ReceiptBinding
    /**
     * Belongs to the fragment instance rather than its view, so it keeps its list and click
     * listener when the view is recreated; setupViews attaches it to each new RecyclerView.
     */
    private val adapter = ItemListAdapter()

    /**
     * Runs from onViewCreated once binding exists; each button just forwards to a presenter method
     * and holds no logic here.
     */
    private fun setupViews() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.btnShare.setOnClickListener { presenter.bindContext(requireContext()) }
        binding.btnDone.setOnClickListener { presenter.paused() }
        binding.imgBackArrow.setOnClickListener { presenter.resumed() }
    }

    override fun showProgressBar() = binding.progressBar.show()

    override fun hideProgressBar() = binding.progressBar.hide()

    /**
     * Returns null when no view with layout_receipt is found in the RecyclerView, for example
     * before the receipt row is laid out, so callers must handle a missing bitmap.
     */
    override fun captureReceiptBitmap(): Bitmap? =
        binding.recyclerView.findViewById<View>(au.com.afg.payments.R.id.layout_receipt)?.let { BitmapUtils.captureViewBitmap(it) }

    /**
     * Sends the file as a content Uri built by getFileUri with the given authority; the MIME type
     * comes from the file path and the subject from a string resource.
     */
    override fun shareReceipt(receipt: String, file: File) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.putExtra(Intent.EXTRA_STREAM, sharingIntent.getFileUri(requireContext(), "com.example.app", file))
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.payment_successful))
        sharingIntent.type = MimeTypeUtils.getMimeType(file.absolutePath)

        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_payment_receipt_using)))
    }

    override fun launchPackage(packageName: String) = requireBaseActivity.openInPlayStore(packageName)

    /**
     * The host must be a PaymentV2Activity or the cast throws ClassCastException; injection runs
     * before super so the presenter is set for every later lifecycle step.
     */
    override fun onAttachToContext(context: Context) {
        (context as PaymentV2Activity).component.inject(this)

        super.onAttachToContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null on first creation, so the presenter receives null then.
        presenter.restoreInstanceState(savedInstanceState)

        // One listener for the fragment's life; a click on any item calls presenter.resetRank.
        adapter.setOnItemClickListener(object : PaymentReceiptFragment.ReceiptItemClickListener() {
            override fun onItemClick() = presenter.resetRank()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's own layoutInflater, not the inflater parameter.
        binding = ReceiptBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume: the presenter holds this view only while the fragment is resumed.
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Called after super, so the presenter adds its state to the same Bundle.
        presenter.saveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * with(uiState) makes the fields read from uiState, and each call replaces the whole list. A
     * null amount becomes an empty string; other nullable fields pass through unchanged.
     */
    override fun showReceipt(uiState: PaymentReceiptView.UiState) = with(uiState) {
        adapter.submitList(
            buildList {
                add(
                    PaymentReceiptItem(
                        PaymentReceiptItem.Content(
                            amount = amount ?: "",
                            isDualAuth = isDualAuth,
                            description = description,
                            endToEndId = endToEndId,
                            fromAccountName = fromAccountName,
                            fromAccountNumber = fromAccountNumber,
                            toAccountName = toAccountName,
                            toAccountNumber = toAccountNumber,
                            eft = eft,
                            paymentFrequency = paymentFrequency,
                            payingWhen = payingWhen,
                            arrivingWhen = arrivingWhen,
                            untilWhen = untilWhen,
                            paymentType = paymentType,
                            receiptNumber = receiptNumber,
                            showAuthenticatorCard = showAuthenticatorCard
                        )
                    )
                )

                // The tile needs both a non-null toAccount and shouldShowDdSetupTile; with an
                // account but the flag false, the list holds only the receipt item.
                toAccount?.let { account ->
                    if (shouldShowDdSetupTile) {
                        // "Set up" opens DirectDebitActivity for the selected account as a NORMAL
                        // closure and REPAYMENT category. "No thanks" passes the formatted account
                        // number to setRank, then drops the tile by filtering the current list,
                        // without rebuilding from uiState.
                        add(
                            SetupDirectDebitOptionItem(
                                account = account,
                                setupDdButtonClick = { selectedAccount ->
                                    activityLauncher.startActivity(
                                        requireBaseActivity,
                                        DirectDebitActivity.createIntent(
                                            requireContext(),
                                            selectedAccount,
                                            ClosureType.NORMAL,
                                            ActionCategory.REPAYMENT
                                        )
                                    )
                                },
                                noThanksButtonClick = {
                                    presenter.setRank(account.formatBsbAccountNumber())
                                    // Keep only the receipt, dropping the direct debit tile
                                    adapter.submitList(adapter.currentList.filterIsInstance<PaymentReceiptItem>())
                                }
                            )
                        )
                    }
                }
            }
        )
    }

    /**
     * Joins both listener types into one type that setOnItemClickListener accepts; subclasses only
     * supply onItemClick.
     */
    abstract class ReceiptItemClickListener : NoOpDashboardItemClickListener(),
        PaymentReceiptViewHolder.ItemClickListener

    companion object {
        /**
         * Takes no arguments and sets no argument Bundle; all data reaches the fragment later
         * through showReceipt.
         */
        fun newInstance(): PaymentReceiptFragment =
            PaymentReceiptFragment()
    }
}
