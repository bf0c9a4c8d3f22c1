package au.com.valrevan.payment.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.CalendarView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import au.com.afg.R
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.widget.ToastHelper
import au.com.valrevan.view.BaseActivity
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.util.getAppComponent
import app.di.payment.AddSchedulePresenterFactory
import app.di.payment.AddScheduleComponent
import javax.inject.Inject
import app.payments.PaymentModel
import app.payment.template.LocationServicesPresenter
import app.payment.AccountActionsView

/**
 * View for calendar to schedule payment
 *
 * An activity with a calendar to pick the date of a scheduled payment. The selectable date range
 * comes from the [LocationServicesPresenter], and the outcome is returned to the caller as the activity result.
 *
 * @see AddSchedulePresenterFactory
 */
class AddScheduleActivity : BaseActivity(), AccountActionsView {

    /**
     * The activity [LocationServicesPresenter]
     */
    @Inject
    lateinit var mAddSchedulePresenter: LocationServicesPresenter

    /**
     * View holding the background of the calendar
     */
    @BindView(R.id.bg)
    lateinit var imgBg: ImageView

    /**
     * The calendar view to display calendar
     */
    @BindView(R.id.calendar)
    lateinit var mCalendarView: CalendarView

    /**
     * The base view of the activity
     */
    @BindView(R.id.root)
    lateinit var mRootView: View

    /**
     * The text of the button that continues with the selected date
     */
    @BindView(R.id.next_button)
    lateinit var mTxtNext: TextView

    /**
     * The title shown in the toolbar
     */
    @BindView(R.id.toolbar)
    lateinit var mTxtToolbar: TextView

    /**
     * View used to leave the screen
     */
    @BindView(R.id.view_cancel)
    lateinit var mViewCancel: View

    companion object Launcher {
        /**
         * Creates an intent to create a schedule for a payment
         *
         * @param paymentTemplateId the payee template identifier for which a schedule for is being created
         * @param currentDate the current date
         * @param isCreditCardRepaymentFlow true if this is a credit card repayment flow
         */
        fun createIntent(
            context: Context,
            paymentTemplateId: String,
            currentDate: String?,
            isCreditCardRepaymentFlow : Boolean = false
        ): Intent {
            // Throws IllegalArgumentException on an empty id. A null currentDate is still stored
            // and reads back as null.
            require(paymentTemplateId.isNotEmpty()) { "paymentTemplateId can not null or empty" }
            val intent = Intent(context, AddScheduleActivity::class.java)
            val args = Bundle()
            // These keys must match the ones read in injectDependencies and onClickPay.
            args.putString("payment_template_id", paymentTemplateId)
            args.putString("current_date", currentDate)
            args.putBoolean("is_credit_card_repayment_flow", isCreditCardRepaymentFlow)
            intent.putExtras(args)
            return intent
        }
    }

    /**
     * Method to inject dependencies in the activity and performs checks in place
     *
     * @throws IllegalArgumentException if paymentTemplateId is null or empty
     */
    private fun injectDependencies() {
        val paymentTemplateId = intent.getStringExtra("payment_template_id")
        // Same rule as createIntent. It throws before the presenter exists, so a bad launch fails
        // at once.
        if (paymentTemplateId.isNullOrEmpty()) {
            throw IllegalArgumentException("Please use the new instance method to initialize this fragment")
        }
        // Null when the caller gave no date. It goes to the factory unchanged.
        val currentDate = intent.getStringExtra("current_date")
        AddScheduleComponent.builder().appComponent(getAppComponent(this))
            .module(AddSchedulePresenterFactory(paymentTemplateId, currentDate)).build()
            .inject(this)
    }

    /**
     * When the activity is created, performs basic tasks such as setting content view,
     * injecting dependencies, binding butter knife etc.
     *
     * @param savedInstanceState the bundle data to restore the state of the activity
     * @see injectDependencies
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is injected before anything else in onCreate, so every later step can use
        // it.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_schedule)
        ButterKnife.bind(this)
        // The presenter restores its state after the views are bound and before it attaches to
        // this view.
        mAddSchedulePresenter.restoreInstanceState(savedInstanceState)
        mAddSchedulePresenter.onAttach(this)
        ActivityCompat.postponeEnterTransition(this)
        // This is cleared in onDestroy, so it never runs after the activity is destroyed.
        handler.postDelayed({ ActivityCompat.startPostponedEnterTransition(this@AddScheduleActivity) }, 250L)
        // CalendarView gives a zero-based month (January is 0), and it reaches the presenter
        // unchanged.
        mCalendarView.setOnDateChangeListener { _, year, month, dayOfMonth ->
            mAddSchedulePresenter.onPermissionResult(year, month, dayOfMonth)
        }
    }

    /**
     * Detaches the presenter and clears pending handler callbacks on destroy
     */
    override fun onDestroy() {
        super.onDestroy()
        mAddSchedulePresenter.onDetach()
        // Passing null removes every pending callback and message, including the delayed one from
        // onCreate.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Sets the text of [mTxtNext]
     *
     * @param buttonText the text to show
     */
    override fun showErrorMessage(buttonText: String) {
        mTxtNext.text = buttonText
    }

    /**
     * Shows an error message as a toast
     *
     * @param errorMessage the error message to show
     */
    override fun showSnackBarMessage(errorMessage: String) {
        ToastHelper.showToastByType(this, errorMessage, ToastHelper.ToastType.ERROR)
    }

    /**
     * Sets the title on [mTxtToolbar]
     *
     * @param title the title to show
     */
    override fun showSuccessMessage(title: String) {
        mTxtToolbar.text = title
    }

    /**
     * Sets an OK result with empty data and then closes the screen
     */
    override fun showEmptyState() {
        // The data intent is never null but carries no extras.
        val intent = Intent()
        val bundle = Bundle()
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finishAndNotify()
    }

    /**
     * Sets a cancelled result with empty data and then closes the screen
     */
    override fun hideLoading() {
        // The caller gets RESULT_CANCELED with an empty but non-null data intent.
        val intent = Intent()
        val bundle = Bundle()
        intent.putExtras(bundle)
        setResult(Activity.RESULT_CANCELED, intent)
        finishAndNotify()
    }

    /**
     * Shows whatever Bitmap it receives
     *
     * @param bitmap bitmap to set
     * @param ignored not used
     */
    override fun setBlurredBackgroundImage(bitmap: Bitmap, ignored: Int) {
        imgBg.setImageBitmap(bitmap)
    }

    /**
     * Shows a alert dialog
     *
     * @param errorMessage the message to show
     */
    override fun showWarning(errorMessage: String) {

        val builder = AlertDialogFactory.createDialogBuilder(this)
        builder.setMessage(errorMessage)
        // Tapping OK only dismisses the dialog, and the presenter is not told.
        builder.setPositiveButton(getString(R.string.ok)) { di, i ->
            di.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.setCancelable(true)
        alertDialog.show()
    }

    /**
     * Shows the options in a dialog and passes the chosen one to the presenter
     */
    override fun showAccountNames(options: List<String>) {
        // The array is kept so that `which` indexes the same list that is shown.
        val items = options.toTypedArray()
        val builder = AlertDialogFactory.createDialogBuilder(this)
        builder.setItems(items) { _, which ->
            mAddSchedulePresenter.showMessage(items[which])
        }

        val alertDialog = builder.create()
        alertDialog.setCancelable(true)
        // Back or an outside tap reports here. Picking an item calls showMessage instead.
        alertDialog.setOnCancelListener {
            mAddSchedulePresenter.onDialogDismissed()
        }
        alertDialog.show()

    }

    /**
     * Moves the calendar to the given date
     *
     * @param maxMillis the date in milliseconds
     */
    override fun showDuration(maxMillis: Long) {
        // Animates to the date and centres it.
        mCalendarView.setDate(maxMillis, true, true)
    }

    /**
     * Sets the minimum and maximum date that can be selected on the calendar
     *
     * @param minMillis the minimum date
     * @param maxMillis the maximum date
     */
    override fun showTransferResult(minMillis: Long, maxMillis: Long) {
        mCalendarView.minDate = minMillis
        mCalendarView.maxDate = maxMillis
    }

    /**
     * view_cancel and cancel_button are separate views with separate presenter calls.
     */
    @OnClick(R.id.view_cancel)
    fun onClickBack(view: View) {
        mAddSchedulePresenter.openAppSettings()
    }

    @OnClick(R.id.cancel_button)
    fun onClickCancel() {
        mAddSchedulePresenter.refresh()
    }

    @OnClick(R.id.next_button)
    fun onClickPay() {
        // Credit card repayments skip the option dialog and take the first option
        if(intent.getBooleanExtra("is_credit_card_repayment_flow",false)) {
            // Throws if the options list is empty.
            mAddSchedulePresenter.showMessage(PaymentModel.paymentTypes.get(0))
        } else {
            mAddSchedulePresenter.onNotFullyGivenConfirmed()
        }
    }

}
