/*
 * Base screen for entering a phone number with a country dial code, serving as the
 * PhoneVerificationView for an injected PickerPresenter. Typed text passes through an
 * RxTextWatcher into a subject that the presenter reads through getPhoneInput. The presenter calls
 * back to fill in the region, move the cursor, show dialogs, toasts or tips, or open a recover
 * screen. The presenter is attached and the watcher is registered in onResume, and both are undone
 * in onPause. Subclasses provide dependency injection and the recover intent.
 */
package app.password.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.repository.user.model.CountryPhoneExtension
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.widget.RxTextWatcher
import app.util.KeyboardHelper
import auth.errors.ErrorMessage
import javax.inject.Inject
import navigation.NextClickListener
import app.onboarding2.PickerPresenter
import io.reactivex.Observable
import reactive.subject.BehaviorSubject
import recover.view.PhoneVerificationView
import recover.view.RecoverContract.RecoverErrorDialogData
import resource.R

abstract class BasePhoneNumberFragment : MvpFragment(), NextClickListener, PhoneVerificationView {
    /**
     * Set by injectDependencies during onAttachToContext, so it must not be used before the
     * fragment is attached.
     */
    @Inject
    lateinit var presenter: PickerPresenter
    /**
     * These views are assigned in onCreateView, and touching them earlier throws an
     * uninitialized-property exception.
     */
    lateinit var edtPhoneNumber: EditText
    lateinit var txtRegion: TextView
    lateinit var regionChevron: View
    lateinit var txtRegionExtension: TextView
    private val phoneNumberSubject = BehaviorSubject.create<String>()
    private val phoneNumberWatcher = RxTextWatcher(phoneNumberSubject)
    /**
     * Starts as Pending and is handed out as the same instance by requestMfa, so callers push
     * results into this one subject.
     */
    val mfaResultSubject =
        BehaviorSubject.createDefault<MfaRequestResult>(MfaRequestResult.Pending)

    abstract fun injectDependencies(context: Context)
    abstract fun createRecoverIntent(recoverError: ErrorMessage): Intent

    override fun onAttachToContext(context: Context) {
        // Injection runs before the superclass attach, so the presenter exists once attach
        // completes.
        injectDependencies(context)
        super.onAttachToContext(context)
    }

    override fun onClickNext() {
        presenter.onNextClicked()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.mfa_phone_number_fragment, container, false)
        edtPhoneNumber = view.findViewById(R.id.edt_phone_number)
        txtRegion = view.findViewById(R.id.txt_region)
        txtRegionExtension = view.findViewById(R.id.txt_region_extension)
        regionChevron = view.findViewById(R.id.img_region_chevron)
        // Both the region container and the dial-code text open the same picker.
        view.findViewById<View>(R.id.mfa_region_code_item_container).setOnClickListener {
            presenter.onRegionPickerClicked()
        }
        txtRegionExtension.setOnClickListener {
            presenter.onRegionPickerClicked()
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        // The presenter detaches and the watcher is removed here, and onResume reverses both.
        // Because of this pairing the watcher is never registered twice, and text typed while
        // paused does not reach the subject.
        presenter.onDetach()
        edtPhoneNumber.removeTextChangedListener(phoneNumberWatcher)
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        edtPhoneNumber.addTextChangedListener(phoneNumberWatcher)
    }

    override fun getPhoneInput(): Observable<String> {
        return phoneNumberSubject
    }

    override fun showErrorMessage(position: Int) {
        // The error position is used as the cursor index in the phone field, so it must lie within
        // the current text length.
        edtPhoneNumber.setSelection(position)
    }

    override fun openScreen(recoverError: ErrorMessage) {
        val recoverAccountIntent = createRecoverIntent(recoverError)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
        ContextCompat.startActivity(requireActivity(), recoverAccountIntent, options.toBundle())
        // After the recover screen starts with a scene transition, the hosting activity is
        // finished after a delay of 2000.
        requireBaseActivity.finishDelayed(2000)
    }

    override fun showErrorDialog(data: RecoverErrorDialogData) {
        showErrorDialog(
            title = data.title,
            message = data.message
        )
    }

    override fun setCountryPhoneExtension(countryPhoneExtension: CountryPhoneExtension) {
        txtRegion.text = countryPhoneExtension.code
        txtRegionExtension.text = countryPhoneExtension.dialCode
    }

    override fun onConfirm() {
        val activity = requireActivity()
        // Confirming puts focus back on the phone field by showing the keyboard for it.
        KeyboardHelper.showKeyboard(activity, edtPhoneNumber)
    }

    override fun onFlowComplete() {

    }

    override fun onBack() {
        edtPhoneNumber.requestFocus()
    }

    override fun showTip(phoneNumber: String) {
        // setText fires the registered TextWatcher, so while resumed the tip is also passed to the
        // phone-number watcher.
        edtPhoneNumber.setText(phoneNumber)
    }

    override fun showTitle(message: String) {
        // The message is shown in an error dialog with no title.
        showErrorDialog(
            title = null,
            message = message
        )
    }

    override fun showMessage(message: String) {
        // Uses the nullable activity, and the toast stays on screen for the long duration.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    override fun requestMfa(): BehaviorSubject<MfaRequestResult> {
        return mfaResultSubject
    }

    companion object
}
