/*
 * Runs the flow for adding a card to the wallet, either for an optional card id or by choosing
 * from a list, through the injected InAppCardPresenter. The presenter calls back into this
 * activity to show progress, offer a bottom-sheet card picker, prompt for a PIN in a dialog,
 * launch another app, or show errors as toasts. Buttons in the dialog return here tagged with
 * request codes, which are routed to presenter actions. Leaving the screen by back press or retry
 * always sets RESULT_OK. The presenter is attached in onResume and detached in onPause.
 */
package au.com.valrevan.cards.view.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidpay.card.InAppCardPresenter
import app.cards.injection.AddToAndroidPayComponent
import app.cards.injection.AndroidPayPresenterFactory
import app.cards.view.CardProgressView
import app.carddetail.CardSuccessDialogFragment
import app.util.getAppComponent
import au.com.afg.R
import au.com.afg.cards.R as CardsR
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.cards.model.InAppCard
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.BaseView
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem
import bottomsheet.BottomSheetHelper
import app.accounts.AccountFormatter
import javax.inject.Inject

class AddToAndroidPayTransparentActivity : BaseActivity(), CardProgressView, CardSuccessDialogFragment.DialogListener,
        BaseView {

    val progressBar: ProgressBar by lazy {
        findViewById<ProgressBar>(CardsR.id.progress_bar)
    }

    @Inject
    lateinit var presenter: InAppCardPresenter

    /**
     * The message and disposables are ignored; only the spinner is shown.
     */
    override fun showProgressDialog(message: String?, vararg disposable: io.reactivex.disposables.Disposable) {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * The dialog carries request code 10, so its buttons reach onLeftButtonClicked and
     * onRightButtonClicked with 10, and it cannot be dismissed by cancelling.
     */
    override fun showEmptyState() {
        val data = CardSuccessDialogFragment.DialogData(
                txtActionLeftRes = R.string.android_pay_card_skip,
                overrideTxtColorActionLeftWith = R.color.accessible_light_grey,
                txtActionRightRes = R.string.android_pay_card_set_pin,
                txtTitleRes = R.string.add_to_android_pay_set_pin_step,
                txtMessageRes = R.string.add_to_android_pay_set_pin_step_details,
                imgRes = R.drawable.android_pay_logo,
                requestCode = 10
        )
        val dialogFragment = CardSuccessDialogFragment.newInstance(data)
        dialogFragment.setCancelable(false)
        dialogFragment.show(supportFragmentManager, "setPin")
    }

    /**
     * Each sheet item is built from its index in the list, and the subtitle depends on whether the
     * card meets the push-provisioning condition.
     */
    override fun showInAppCards(list: List<InAppCard>) {
        val bottomSheetHelper = BottomSheetHelper()
        val title = getString(R.string.add_to_android_pay_card_picker_title)
        val items = list.mapIndexed { i, card ->
            val maskedCardNumber = AccountFormatter.maskAccountNumber(card.card.cardNumber, AccountType.CREDIT_CARD)
            val name = "${card.card.productName} $maskedCardNumber"
            val subtitle = if (InAppCard.CONDITION_ADD_TO_ANDROID_PAY_VIA_PUSH_PROVSIONING(card))
                "Add instantly"
            else
                "You will need your physical card handy"
            BaseBottomSheetItem(i,
                    subTitleString = subtitle,
                    textColor = R.color.generic_action,
                    titleString = name,
                    gravity = 17)
        }
        // The callback receives the same list, so a selected position maps back to the card shown
        // at that row.
        val dashboardListener = CardPickerCallback(bottomSheetHelper, this, list)
        // Cancelling the sheet calls presenter.onStart.
        bottomSheetHelper.show(activity = this,
                title = title,
                sheetModelList = items,
                listener = DialogInterface.OnCancelListener { presenter.onStart() },
                item = dashboardListener)
    }

    override fun showCardList() {
        finishDelayed()
    }

    /**
     * Tries to launch the app for the package; if that throws, the package is opened in the store
     * instead.
     */
    override fun showSubtitle(packageName: String) {
        try {
            startActivity(packageManager.getLaunchIntentForPackage(packageName))
        } catch (e: Exception) {
            openInPlayStore(packageName)
        }
    }

    override fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun hideProgressDialog() {
        progressBar.visibility = View.INVISIBLE
    }

    /**
     * Only code 10 is handled; any other code throws, so every dialog shown here must use a
     * handled code.
     */
    override fun onLeftButtonClicked(requestCode: Int) {
        when (requestCode) {
            10 -> presenter.onUnlockRequested()
            else -> throw UnsupportedOperationException("Request code $requestCode not handled yet!")
        }
    }

    /**
     * Code 10 requests a lock and code 11 requests contact; any other code throws.
     */
    override fun onRightButtonClicked(requestCode: Int) {
        when (requestCode) {
            10 -> presenter.onLockRequested()
            11 -> presenter.onContactRequested()
            else -> throw UnsupportedOperationException("Request code $requestCode not handled yet!")
        }
    }

    override fun showCardOptions(card: Card) {
        val intent = SetCardPinActivity.createIntent(this, card)
        this.activityLauncher.startActivity(this, intent)
    }

    /**
     * Leaves through onBackPressed, so it also reports RESULT_OK.
     */
    override fun showRetry() {
        onBackPressed()
    }

    /**
     * Sets RESULT_OK before finishing, including when the user backs out.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finishAndNotify()
    }

    override fun getActivity(): Activity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        // Null when the intent has no "cardId" extra; the factory receives the null as is.
        val cardId = intent?.extras?.getString("cardId")
        injectDependencies(cardId)
        super.onCreate(savedInstanceState)
        setContentView(CardsR.layout.activity_add_to_android_pay)
        progressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(this, R.color.progress_bar), PorterDuff.Mode.SRC_IN)
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request code 1298 is handled: OK calls presenter.onStop, a cancel leaves
            // through onBackPressed, and other result codes are ignored.
            1298 -> {
                when (resultCode) {
                    RESULT_OK -> presenter.onStop()
                    RESULT_CANCELED -> {
                        onBackPressed()
                    }
                }
            }
        }
    }

    private fun injectDependencies(cardId: String?) {
        AddToAndroidPayComponent.newBuilder()
                .appComponent(getAppComponent(this))
                .presenterModule(AndroidPayPresenterFactory(cardId))
                .build()
                .inject(this)
    }

    companion object {
        /**
         * The extra is added only for a non-null id, so onCreate then reads null.
         */
        fun newIntent(context: Context, cardId: String? = null): Intent {
            val intent = Intent(context, AddToAndroidPayTransparentActivity::class.java)
            if (cardId != null) {
                intent.putExtra("cardId", cardId)
            }
            return intent
        }
    }
}
