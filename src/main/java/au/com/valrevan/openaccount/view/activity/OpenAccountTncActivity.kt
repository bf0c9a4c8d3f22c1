/*
 * Runs the terms-and-conditions step of the open-account flow. Every button tap, link tap and back
 * press goes to the injected presenter, which calls back into the MessageView methods here to fill
 * in text, show bottom sheets, open links or move to the next screen. Dependencies are injected
 * from the intent extras before super.onCreate. The presenter is attached in onResume and detached
 * in onPause, so it is only given this view while the activity is resumed.
 */
package au.com.valrevan.openaccount.view.activity

import app.views.MessageView
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import au.com.afg.R
import au.com.valrevan.repository.openaccount.model.NewAccount
import au.com.valrevan.view.BaseActivity
import app.di2.OpenAccountComponent
import app.di2.OpenAccountModule
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.common.formatDecimal
import app.common.setStatusBarColorRes
import biometric.TransitionPairs
import app.util.getAppComponent
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener
import javax.inject.Inject
import app.text.span.UrlClickSpan
import app.sheet.mapping.BottomSheetItemModel
import app.sheet.mapping.toBottomSheetItem
import dashboard4.OpenAccountDetailsPresenter

/**
 * Implements MessageView so the presenter can drive the screen, and
 * UrlClickSpan.OnUrlClickListener so link taps inside the terms text come back through
 * onUrlClicked.
 */
class OpenAccountTncActivity : BaseActivity(), MessageView, UrlClickSpan.OnUrlClickListener {

	@BindView(R.id.txt_title)
	lateinit var txtTitle: TextView

	@BindView(R.id.txt_sub_title)
	lateinit var txtSubTitle: TextView

	@BindView(R.id.txtRate)
	lateinit var txtRate: TextView

	@BindView(R.id.txtTnc)
	lateinit var txtTnc: TextView

	@BindView(R.id.txt_tnc_title)
	lateinit var txtTncTitle: TextView

	@BindView(R.id.txt_tnc_subtitle)
	lateinit var txtTncSubtitle: TextView

	@BindView(R.id.txt_next)
	lateinit var txtNext: TextView

	@Inject
	lateinit var mOpenAccountTncPresenter: OpenAccountDetailsPresenter

	/**
	 * Passes the launching intent's extras into OpenAccountModule. It must run before anything
	 * touches mOpenAccountTncPresenter, which is why onCreate calls it first.
	 */
	private fun injectDependencies() {
		OpenAccountComponent.builder()
				.applicationComponent(getAppComponent(this))
				.openAccountModule(OpenAccountModule(intent.extras))
				.build()
				.injectTnc(this)
	}

	override fun getBackgroundColorRes() = R.color.open_savings_account_status_bar_color

	@OnClick
	fun onClickBack() {
		mOpenAccountTncPresenter.closeView()
	}

	@OnClick
	fun onClickNext() {
		mOpenAccountTncPresenter.showOptions()
	}

	/**
	 * A tapped link is handed to the presenter rather than opened here. Opening it is left to
	 * showCaption, if the presenter calls it.
	 */
	override fun onUrlClicked(url: String) {
		mOpenAccountTncPresenter.showMessage(url)
	}

	/**
	 * Each action is mapped with its list index, so the position the user picks matches its place
	 * in actions. The sheet is dismissed before createAccount receives that position with
	 * newAccount.
	 */
	override fun showAccountCreated(newAccount: NewAccount, actions: ArrayList<BottomSheetItemModel>, title: String) {
		val sheetHelper = BottomSheetHelper()
		val items = actions.mapIndexed { index, action -> action.toBottomSheetItem(index, 1) }
		sheetHelper.show(this, title, gravity = 1, sheetModelList = items, item = object : DefaultDashboardListener() {
			override fun onItemSelected(position: Int) {
				sheetHelper.dismiss()
				mOpenAccountTncPresenter.createAccount(newAccount, position)
			}
		})
	}

	/**
	 * Opens the URL with an ACTION_VIEW intent, so whichever installed app handles the URI shows
	 * it.
	 */
	override fun showCaption(url: String?) {
		val i = Intent(Intent.ACTION_VIEW)
		i.data = Uri.parse(url)
		startActivity(i)
	}

	/**
	 * The rate is passed through formatDecimal(2) before it is displayed.
	 */
	override fun showDescription(rate: String) {
		txtRate.text = rate.formatDecimal(2)
	}

	/**
	 * The selection is reduced to a boolean: position 1 calls setLoading(true), and any other
	 * position, such as 0, calls setLoading(false).
	 */
	override fun showSelectableItems(actions: ArrayList<BottomSheetItemModel>, title: String) {
		val sheetHelper = BottomSheetHelper()
		val items = actions.mapIndexed { index, action -> action.toBottomSheetItem(index, 1) }
		sheetHelper.show(this, title, gravity = 1, sheetModelList = items, item = object : DefaultDashboardListener() {
			override fun onItemSelected(position: Int) {
				sheetHelper.dismiss()
				mOpenAccountTncPresenter.setLoading(position == 1)
			}
		})
	}

	override fun showPromptText(label: String?) {
		txtTncSubtitle.text = label
	}

	/**
	 * Returns the application context, not this activity, so whatever the presenter does with it
	 * is not tied to this window.
	 */
	override fun getContext(): Context
		= applicationContext

	override fun showLabel(label: String?) {
		txtTncTitle.text = label
	}

	/**
	 * LinkMovementMethod is what makes clickable spans in the text react to taps. Without it the
	 * UrlClickSpan links would not fire.
	 */
	override fun showStyledText(spannableString: SpannableString) {
		txtTnc.text = spannableString
		txtTnc.movementMethod = LinkMovementMethod.getInstance()
	}

	override fun showErrorDialog3(message: String) {
		showSnackBar(message)
	}

	/**
	 * Shared-element pairs from TransitionPairs are turned into scene-transition options, and
	 * activityLauncher starts the intent with them.
	 */
	override fun startIntent(intent: Intent) {
		val pairs = TransitionPairs.createPairs(this)
		val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *pairs)
		activityLauncher.startActivityWithAnimation(this, intent, options.toBundle())
	}

	/**
	 * Finishes this activity first, then hands it to activityLauncher.bindActivity.
	 */
	override fun finish2() {
		finish()
		activityLauncher.bindActivity(this)
	}

	override fun showToast(title: String) {
		txtTitle.text = title
	}

	/**
	 * TextView.setText(Int) treats stepIndex as a string resource id, not as a number to print.
	 */
	override fun showStepIndex(stepIndex: Int) {
		txtNext.setText(stepIndex)
	}

	/**
	 * super.onBackPressed is not called, so back only closes the screen if the presenter leads to
	 * finish2 or finish.
	 */
	override fun onBackPressed() {
		mOpenAccountTncPresenter.onBackPressed()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		injectDependencies()
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_open_account_tnc)
		ButterKnife.bind(this)
		// The enter transition is postponed, then started 100 ms later through handler.
		ActivityCompat.postponeEnterTransition(this)
		handler.postDelayed({ ActivityCompat.startPostponedEnterTransition(this) }, 100)
		setStatusBarColorRes(R.color.bg_1, R.color.bg_1)
	}

	/**
	 * Attaches here and detaches in onPause, so each resume pairs with exactly one detach.
	 */
	override fun onResume() {
		super.onResume()
		mOpenAccountTncPresenter.onAttach(this)
	}

	override fun onPause() {
		super.onPause()
		mOpenAccountTncPresenter.onDetach()
	}

	companion object {

		/**
		 * Builds a bare intent with no extras. Any extras that OpenAccountModule reads from
		 * intent.extras have to be added by the caller.
		 */
		fun createIntent(context: Context): Intent {
			return Intent(context, OpenAccountTncActivity::class.java)
		}
	}
}
