/*
 * Collects a tax file number on one screen and sends the outcome back to the screen that started
 * it. A caller builds the launch intent with createIntent, which wraps TfnProperties in a
 * Serializable IntentData. onCreate unpacks that data, builds the Dagger component from it and
 * forwards every click and text edit to the AccountService presenter. The presenter is attached in
 * onResume and detached in onPause, and it drives the screen back through the TfnView methods,
 * which flip ViewFlipper children and set texts. The screen ends through submitTfn with RESULT_OK
 * or validateTfn with RESULT_CANCELED, and the caller reads the input with parseResult.
 */
package au.com.valrevan.banking.offers.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.app.ActivityCompat
import app.common.applyStatusBarColors
import app.di.factory.TfnInteractorFactory
import app.injection.setters.SelectTaxExemptionReasonFragment
import app.injection.setters.SelectTaxExemptionReasonFragment.TaxExemptionReasonListener
import app.offers.TfnView
import app.offers.flow.AccountService
import app.offers.navigation.DaggerTfnComponent
import app.offers.navigation.TfnNavigator
import app.util.getAppComponent
import app.util.setVisibleIf
import au.com.afg.offers.R
import au.com.valrevan.repository.offers.model.OfferData.TfnUserInput
import au.com.valrevan.repository.offers.model.TfnProperties
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.NoOpTextWatcher
import au.com.valrevan.widget.applyToolbarStyle
import java.io.Serializable
import javax.inject.Inject

class EnterTfnActivity : BaseActivity(), TfnView, TaxExemptionReasonListener {

	companion object {
		/**
		 * The properties travel only as the EXTRA_BUNDLE extra; if a launch omits them,
		 * readIntentData throws in onCreate.
		 */
		fun createIntent(context: Context, tfnProperties: TfnProperties): Intent = Intent(context, EnterTfnActivity::class.java).apply {
			putExtras(toBundle(tfnProperties))
		}

		fun toBundle(tfnProperties: TfnProperties): Bundle = Bundle().apply {
			putSerializable(EXTRA_BUNDLE, IntentData(tfnProperties))
		}

		private fun buildResultIntent(result: TfnUserInput?): Intent = Intent().putExtra(EXTRA_RESULT, result)

		/**
		 * The safe cast returns null when the extra is absent or is not a TfnUserInput, so callers
		 * must handle null.
		 */
		fun parseResult(data: Intent): TfnUserInput? = data.getSerializableExtra(EXTRA_RESULT) as? TfnUserInput

		private const val EXTRA_BUNDLE = "bundleData"
		private const val EXTRA_RESULT = "extraResult"

		/**
		 * putSerializable writes this wrapper with Java serialization, which also serializes the
		 * TfnProperties it holds.
		 */
		data class IntentData(val tfnProperties: TfnProperties): Serializable
	}

	@Inject lateinit var presenter: AccountService

	/**
	 * This runs first thing in onCreate, so a missing or wrong extra crashes the activity before
	 * any view exists.
	 */
	private fun readIntentData(): IntentData = intent.getSerializableExtra(EXTRA_BUNDLE) as? IntentData ?: throw IllegalStateException("Intent extras missing")

	private lateinit var viewFlipper: ViewFlipper
	private lateinit var edtTFN: EditText
	private lateinit var viewFlipperEditTfn: ViewFlipper
	private lateinit var layoutEdit: View
	private lateinit var layoutProvided: View
	private lateinit var layoutNotProvided: View
	private lateinit var btnException: TextView
	private lateinit var layoutBtnNoDetails: View
	private lateinit var btnUseExistingDetails: TextView
	private lateinit var btnNoDetails: TextView
	private lateinit var txtErrorTFN: TextView
	private lateinit var imgStatus: ImageView
	private lateinit var layoutLanding: View
	private lateinit var layoutExemptions: View
	private lateinit var layoutNoDetails: View
	private lateinit var btnAction: View
	private lateinit var txtProvidedMessage: TextView
	private lateinit var txtSubtitle: TextView
	private lateinit var txtOr: TextView

	private fun initViews() {
		viewFlipper = findViewById(R.id.view_flipper)
		edtTFN = findViewById(R.id.edt_tfn)
		viewFlipperEditTfn = findViewById(R.id.view_flipper_edit_tfn)
		layoutEdit = findViewById(R.id.layout_edit)
		layoutProvided = findViewById(R.id.layout_provided)
		layoutNotProvided = findViewById(R.id.layout_not_provided)
		btnException = findViewById(R.id.btn_exemption)
		layoutBtnNoDetails = findViewById(R.id.layout_btn_no_tfn_details)
		btnUseExistingDetails = findViewById(R.id.btn_use_existing)
		btnNoDetails = findViewById(R.id.btn_no_tfn_details)
		txtErrorTFN = findViewById(R.id.txt_error_tfn)
		imgStatus = findViewById(R.id.img_status)
		layoutLanding = findViewById(R.id.layout_landing)
		layoutExemptions = findViewById(R.id.layout_exemptions)
		layoutNoDetails = findViewById(R.id.layout_no_tfn_details)
		btnAction = findViewById(R.id.btn_action)
		txtProvidedMessage = findViewById(R.id.txt_provided_message)
		txtSubtitle = findViewById(R.id.txt_subtitle)
		txtOr = findViewById(R.id.txt_or)
	}

	lateinit var component: TfnNavigator
		private set

	lateinit var tfnProperties: TfnProperties

	override fun onCreate(savedInstanceState: Bundle?) {
		// The properties are read and the dependencies injected before super.onCreate, because the
		// interactor factory needs tfnProperties and the base class and any restored fragments run
		// inside super.onCreate.
		tfnProperties = readIntentData().tfnProperties
		injectDependencies()

		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_enter_tfn)
		this.initViews()

		// The fragment is added only on first creation; after recreation the FragmentManager
		// restores it, and adding it again would put a second copy in layout_exemptions.
		if (savedInstanceState == null) {
			supportFragmentManager.beginTransaction()
					.add(R.id.layout_exemptions, SelectTaxExemptionReasonFragment())
					.commit()
		}

		// The activity decides nothing itself; each action is handed to the presenter.
		toolbar?.setNavigationOnClickListener { presenter.onBackPressed() }
		toolbar?.applyToolbarStyle()
		btnException.setOnClickListener { presenter.onExceptionClick() }
		btnNoDetails.setOnClickListener { presenter.onNoDetailsClick() }
		btnUseExistingDetails.setOnClickListener { presenter.onUseExistingClick() }
		btnAction.setOnClickListener { presenter.onActionClick() }

		// Prefill the TFN field when the properties already carry one
		tfnProperties.tfn?.let {
			edtTFN.setText(it)
		}


		// The nine-character limit is set after the prefill, so prefilled text is not cut by it.
		edtTFN.filters = arrayOf(InputFilter.LengthFilter(9))
		// The watcher is added after setText, so the prefill does not trigger onTfnChanged; only
		// later edits reach the presenter.
		edtTFN.addTextChangedListener(object : NoOpTextWatcher() {
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
				presenter.onTfnChanged(s.toString())
			}
		})

		applyStatusBarColors(au.com.afg.R.color.bg_1, au.com.afg.R.color.bg_1)
		// On first creation savedInstanceState is null, and that null is passed straight to the
		// presenter.
		presenter.restoreInstanceState(savedInstanceState)
	}

	override fun onPause() {
		super.onPause()
		// Paired with onResume, so the presenter holds this view only while the activity is
		// resumed.
		presenter.onDetach()
	}

	public override fun onResume() {
		super.onResume()
		presenter.onAttach(this)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		presenter.saveInstanceState(outState)
	}

	fun injectDependencies() {
		// The component combines the app-wide component with a factory seeded by this screen's
		// tfnProperties, then receives this activity through openEnterTfn.
		component = DaggerTfnComponent.builder()
				.appComponent(getAppComponent(this))
				.tfnInteractorFactory(TfnInteractorFactory(tfnProperties))
				.build()
		component.openEnterTfn(this)
	}

	override fun getToolbarId(): Int = R.id.toolbar_actionbar
	/**
	 * Each view callback targets one fixed widget; for example, setLoadingVisible toggles the
	 * no-details button layout.
	 */
	override fun setLoadingVisible(visible: Boolean) = layoutBtnNoDetails.setVisibleIf(visible)
	override fun setDialogVisible(visible: Boolean) = txtOr.setVisibleIf(visible)
	override fun setHelpVisible(visible: Boolean) = btnUseExistingDetails.setVisibleIf(visible)
	override fun setTfnNumber(text: String) { txtSubtitle.text = text }
	override fun showLabel(text: String) { btnUseExistingDetails.text = text }
	override fun showTfnMessage(text: String) { btnNoDetails.text = text }
	override fun showTfnHint(text: String) { txtProvidedMessage.text = text }
	override fun showNameError(text: String) { btnException.text = text }
	override fun setSubmitEnabled(enabled: Boolean) { btnAction.isEnabled = enabled }
	override fun getTfnNumber(): String = edtTFN.text.toString()
	override fun submitTfn(tfnUserInput: TfnUserInput?) {
		// The input may be null and is still returned with RESULT_OK; the caller unpacks it with
		// parseResult.
		setResult(RESULT_OK, buildResultIntent(tfnUserInput))
		ActivityCompat.finishAfterTransition(this)
	}

	override fun setFieldsEnabled(isEditable: Boolean, isProvided: Boolean) {
		// isEditable takes priority: (true, any) shows layoutEdit, (false, true) shows
		// layoutProvided and (false, false) shows layoutNotProvided.
		viewFlipperEditTfn.displayedChild = when {
			isEditable -> viewFlipperEditTfn.indexOfChild(layoutEdit)
			isProvided -> viewFlipperEditTfn.indexOfChild(layoutProvided)
			else -> viewFlipperEditTfn.indexOfChild(layoutNotProvided)
		}
	}

	override fun setWarning(tfnErrorMessage: String?) {
		txtErrorTFN.text = tfnErrorMessage
		// A null or empty message hides both the text and the icon with INVISIBLE rather than
		// GONE, so the layout keeps their space.
		txtErrorTFN.setVisibleIf(!tfnErrorMessage.isNullOrEmpty(), View.INVISIBLE)
		imgStatus.setVisibleIf(!tfnErrorMessage.isNullOrEmpty(), View.INVISIBLE)
	}

	override fun clearTfnInput() {
		// This only switches the outer flipper to the no-details layout; the text in edtTFN is
		// left as it was.
		viewFlipper.displayedChild = viewFlipper.indexOfChild(layoutNoDetails)
	}

	override fun showOfferTerms() {
		// The call is forwarded only if the fragment added in onCreate is found; otherwise nothing
		// happens.
		val fragment = supportFragmentManager.findFragmentById(R.id.layout_exemptions) as? SelectTaxExemptionReasonFragment
		fragment?.onClickNext()
	}

	override fun onReasonSelected(resultOfQuestion: Int) {
		// The fragment reports the chosen reason through the listener interface, and it is relayed
		// unchanged.
		presenter.onReasonSelected(resultOfQuestion)
	}

	override fun hideTfnForm() { viewFlipper.displayedChild = viewFlipper.indexOfChild(layoutExemptions) }
	override fun showTermsError(title: String) { toolbar?.title = title }
	override fun showTfnSubmitted() { viewFlipper.displayedChild = viewFlipper.indexOfChild(layoutLanding) }
	override fun validateTfn() {
		// No result intent is set, so the caller receives RESULT_CANCELED with no data to parse.
		setResult(RESULT_CANCELED)
		ActivityCompat.finishAfterTransition(this)
	}
}
