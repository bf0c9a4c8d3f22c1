/*
 * Lets the user enter a phone number and pick a country region, acting as the CountryCodeView that
 * an injected SelectPresenter drives. Typed text flows through an RxTextWatcher into
 * phoneNumberSubject, which the presenter reads via phoneStream. The presenter updates the screen
 * by calling this class's view methods. The presenter is attached and the watcher added in
 * onResume, and both are undone in onPause, so text is only forwarded while the presenter is
 * attached. Taps on the region fields ask the presenter to refresh the selection, and a selection
 * delivered back under request code 1005 is passed to presenter.onItemSelected.
 */
package app.mfa4

import androidx.appcompat.widget.Toolbar
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.valrevan.picker.model.SelectItem
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.repository.user.model.CountryPhoneExtension
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.RxTextWatcher
import au.com.valrevan.widget.ToastHelper
import app.common.StatusBarColors
import app.common.formatCapitalized
import app.account.contract.CountryCodeView
import javax.inject.Inject
import io.reactivex.Observable
import app.editaddress.presenter.SelectPresenter
import res.BackgroundIds
import res.PickerConstants
import res.R
import app.util.KeyboardHelper
import app.util.getThemeColor

abstract class PhoneRegionActivity : BaseActivity(), CountryCodeView {

    companion object {}

    @Inject
    internal lateinit var presenter: SelectPresenter

    /**
     * These lateinit views are assigned in onCreate. The presenter is attached only in onResume,
     * so view callbacks such as showSelectedCountry run after they are set.
     */
    lateinit var txtRegion: TextView
    lateinit var txtRegionChevron: View
    lateinit var txtRegionExtension: TextView
    private val txtTitle by lazy {
        findViewById<TextView>(R.id.txt_title)
    }

    private val edtPhoneNumber by lazy {
        findViewById<EditText>(R.id.edt_phone_number)
    }

    private val layoutDone by lazy {
        findViewById<View>(R.id.layout_done)
    }

    abstract fun injectDependencies()

    /**
     * Receives each phone-field edit through phoneTextWatcher and is exposed to the presenter as
     * phoneStream.
     */
    private val phoneNumberSubject = reactive.subject.BehaviorSubject.create<String>()
    private val phoneTextWatcher = RxTextWatcher(phoneNumberSubject)
    /**
     * Starts at MfaRequestResult.Pending and is exposed to the presenter through mfaResult.
     */
    val mfaResultSubject = reactive.subject.BehaviorSubject.createDefault<MfaRequestResult>(MfaRequestResult.Pending)

    /* CountryCodeView */

    override fun showSelectedCountry(countryPhoneExtension: CountryPhoneExtension) {
        txtRegion.text = countryPhoneExtension.code
        txtRegionExtension.text = countryPhoneExtension.dialCode
    }

    /**
     * Shows a dialog that cannot be cancelled, so the only way out is OK, which dismisses it and
     * calls presenter.onStart again.
     */
    override fun showCountryError(numberType: String) {
        val builder = AlertDialogFactory.createDialogBuilder(this)
        val customView = LayoutInflater.from(this).inflate(R.layout.dialog_number_type, null, false)
        val txtMessage = customView.findViewById<TextView>(R.id.txt_message)
        txtMessage.text = getString(PickerConstants.number_type_message, numberType.formatCapitalized())
        builder.setView(customView)
        builder.setPositiveButton(PickerConstants.ok) { di, i ->
            di.dismiss()
            presenter.onStart()
        }
        builder.setCancelable(false)
        builder.create().show()
    }

    override fun showPhoneHint(hint: String) {
        edtPhoneNumber.setHint(hint)
    }

    /**
     * Moves the cursor in the phone field. The index must lie within the current text length, or
     * EditText throws.
     */
    override fun setCountryIndex(index: Int) {
        edtPhoneNumber.setSelection(index)
    }

    override val phoneStream: Observable<String> get() {
        return phoneNumberSubject
    }

    override val mfaResult: reactive.subject.BehaviorSubject<MfaRequestResult> get() {
        return mfaResultSubject
    }

    /**
     * The presenter's spinner calls are answered here by showing the soft keyboard (showSpinner)
     * and by focusing the phone field (hideSpinner).
     */
    override fun showSpinner() {
        KeyboardHelper.showKeyboard(this, edtPhoneNumber)
    }

    override fun hideSpinner() {
        edtPhoneNumber.requestFocus()
    }

    /**
     * Finishes this screen and then hands it to activityLauncher.bindActivity.
     */
    override fun hideLoading() {
        finish()
        activityLauncher.bindActivity(this)
    }

    override fun showFlag(message: String) {
        showOkDialog(null, message)
    }

    /**
     * Returns the activity hosting this view.
     */
    override val hostActivity: Activity get() {
        return this
    }

    override fun showDialCode(title: String) {
        txtTitle.text = title
    }

    override fun showPhoneNumber2(phoneNumber: String) {
        edtPhoneNumber.setText(phoneNumber)
    }

    override fun showSnackBarMessage(errorMessage: String) {
        showSnackBar(errorMessage, ToastHelper.ToastType.ERROR)
    }

    /**
     * Only request code 1005 is handled, and only when the result carries a SelectItem under
     * "item". The result code is not checked, and any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val item = data?.getParcelableExtra<SelectItem>("item")
        item?.let {
            when (requestCode) {
                1005 -> {
                    presenter.onItemSelected(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_number)
        val toolbar = findViewById<Toolbar?>(getToolbarId())
        toolbar?.let {
            // The toolbar title is cleared and the action bar title hidden, because showDialCode
            // writes the title into txtTitle instead.
            toolbar.setTitle("")
            val icon = ContextCompat.getDrawable(this, R.drawable.ic_back)
            icon?.let {
                it.setColorFilter(getThemeColor(this, R.attr.toolbarIconColor), PorterDuff.Mode.SRC_IN)
                toolbar.setNavigationIcon(it)
            }
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }
        supportActionBar?.setDisplayShowTitleEnabled(false)

        txtRegion = findViewById(R.id.txt_region)
        txtRegionExtension = findViewById(R.id.txt_region_extension)
        txtRegionChevron = findViewById(R.id.img_region_chevron)
        val txtRegionLabel = findViewById<View>(R.id.layout_region)
        // Tapping either the region row or the dial-code text triggers the same presenter refresh.
        txtRegionLabel.setOnClickListener {
            presenter.onRefreshSelection()
        }
        txtRegionExtension.setOnClickListener {
            presenter.onRefreshSelection()
        }

        // The Done area calls presenter.onStop.
        layoutDone.setOnClickListener {
            presenter.onStop()
        }
        StatusBarColors.applyStatusBarColors(this, BackgroundIds.status_bar, BackgroundIds.status_bar)
    }

    /**
     * Detaching the presenter and removing the watcher here mirrors onResume, so edits made while
     * paused are not pushed into phoneNumberSubject.
     */
    override fun onPause() {
        super.onPause()
        presenter.onDetach()
        edtPhoneNumber.removeTextChangedListener(phoneTextWatcher)
    }


    public override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        edtPhoneNumber.addTextChangedListener(phoneTextWatcher)
    }
}
