/*
 * Shows a contact-details form with a phone field, country dial code and mobile/email choice
 * buttons, and hands every tap and typed change to an injected PickerPresenter that drives the
 * view back through the SelectCountryView callbacks. Text typed into otherContactEditText passes
 * through textWatcher into textSubject and out to the presenter through countryQueryFlow. The
 * presenter is attached in onResume and detached in onPause. Picking a country opens a separate
 * select-item screen, and the chosen item returns through onActivityResult to the presenter.
 */
package app.trip.contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import app.trip.presenter.PickerPresenter
import app.trip.ui.SelectCountryView
import app.util.KeyboardHelper
import app.util.toArrayList
import au.com.afg.trip.R
import au.com.valrevan.SmartTextInputLayout
import au.com.valrevan.banking.trip.view.activity.TripPlannerActivity
import au.com.valrevan.picker.di.view.activity.ValrevanSelectItemActivity
import au.com.valrevan.picker.model.SelectItem
import au.com.valrevan.repository.user.model.CountryPhoneExtension
import au.com.valrevan.widget.NoOpTextWatcher
import au.com.valrevan.widget.SelectFabView
import biometric.TransitionPairs
import io.reactivex.Observable
import reactive.subject.BehaviorSubject
import javax.inject.Inject

class ContactDetailsFragment : BaseTripFragment(), SelectCountryView {

    companion object {
        /**
         * Tags the picker launch so onActivityResult can tell its result apart from others.
         */
        private const val SELECT_ITEM_REQUEST_CODE = 12345
    }

    @Inject lateinit var presenter: PickerPresenter

    lateinit var txtNumber: TextView
    lateinit var txtEmail: TextView
    lateinit var otherContactEditText: EditText
    lateinit var viewFabMobile: SelectFabView
    lateinit var viewFabEmail: SelectFabView
    lateinit var layoutMobile: View
    lateinit var layoutEmail: View
    lateinit var layoutEditText: SmartTextInputLayout

    lateinit var txtRegion: TextView
    lateinit var imgRegionChevron: View
    lateinit var txtRegionExtension: TextView
    /**
     * Starts with an empty string; textWatcher pushes every edit into it and countryQueryFlow
     * reads from it.
     */
    private var textSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    // Only emits text changes while the user is editing the field.
    override val countryQueryFlow: Observable<String> get() = textSubject.filter {
        // Focus is checked at each emission, not at subscription, so text pushed while the field
        // is unfocused is dropped.
        otherContactEditText.isFocused
    }

    override fun showCountry(phone: String) {
        layoutEditText.hint = phone
    }

    override fun showCountryOptions(current: Int, countries: List<SelectItem>) {
        // The current index travels with the list to the picker screen.
        val intent = ValrevanSelectItemActivity.newIntent(requireContext(), countries.toArrayList(), current)
        val pairs = TransitionPairs.createPairs(requireActivity())
        // The transition pairs are spread into the vararg parameter for the shared-element
        // animation.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), *pairs)
        // The picked item comes back in onActivityResult under SELECT_ITEM_REQUEST_CODE.
        startActivityForResult(intent, SELECT_ITEM_REQUEST_CODE, options.toBundle())
    }

    override fun showPhoneCode(phoneCode: String) {
        txtEmail.text = phoneCode
    }

    override fun hideCountryOptions() {
        layoutEditText.clearFocus()
        // If the field had focus, clearing it fires the focus listener, which calls
        // presenter.onNextClicked().
        otherContactEditText.clearFocus()
    }

    override fun showPhoneError(mobile: String) {
        txtNumber.text = mobile
    }

    override fun showLoading() {
        KeyboardHelper.hideKeyboard(requireActivity(), otherContactEditText)
    }

    override fun showCountryPhone(phone: CountryPhoneExtension) {
        txtRegion.text = phone.code
        txtRegionExtension.text = phone.dialCode
    }

    override fun showNameError(contactType: String) {
        // For example "DEFAULT_EMAIL" selects the email button and deselects mobile; any other
        // unmatched string, including "", deselects both.
        when (contactType) {
            "DEFAULT_EMAIL" -> {
                viewFabMobile.setStateSelected(false)
                viewFabEmail.setStateSelected(true)
            }
            "DEFAULT_PHONE" -> {
                viewFabEmail.setStateSelected(false)
                viewFabMobile.setStateSelected(true)
            }
            else -> {
                viewFabEmail.setStateSelected(false)
                viewFabMobile.setStateSelected(false)
            }
        }
    }

    /**
     * Created as a property when the fragment is constructed, so it exists before onCreateView
     * attaches it.
     */
    private val textWatcher = object : NoOpTextWatcher() {
        override fun onTextChanged(query: CharSequence?, start: Int, before: Int, count: Int) {
            // Null text is ignored, so nothing is emitted for it.
            query?.let {
                textSubject.onNext(query.toString())
            }
        }
    }

    override fun showPhoneNumber(number: String) {
        // Nothing changes when the text already matches, so the cursor and textSubject are left
        // alone.
        if (otherContactEditText.text?.toString() != number) {
            // The watcher is detached so that setting the text does not emit a change.
            otherContactEditText.removeTextChangedListener(textWatcher)
            otherContactEditText.setText(number)
            // Must come after setText so that later typing by the user reaches textSubject again.
            otherContactEditText.addTextChangedListener(textWatcher)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A null intent or a missing "item" extra, as from a cancelled picker, leaves this null so
        // nothing is forwarded.
        val selectedItem: SelectItem? = intent?.getParcelableExtra("item")
        if (selectedItem != null && requestCode == SELECT_ITEM_REQUEST_CODE) {
            presenter.onSelectItemChosen(selectedItem)
        }
    }

    override fun onAttachToContext(context: Context) {
        // The presenter is injected before the base class's attach logic runs.
        injectDependencies(context)
        super.onAttachToContext(context)
    }

    /**
     * Throws ClassCastException if the hosting activity is not a TripPlannerActivity.
     */
    fun injectDependencies(context: Context) {
        (context as TripPlannerActivity).requireComponent().injectContactDetails(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_trip_contact_details_selector, container, false)
        txtNumber = view.findViewById(R.id.txt_number)
        txtEmail = view.findViewById(R.id.txt_email)
        otherContactEditText = view.findViewById(R.id.txt_other_contact)
        // Gaining focus calls onClearClicked and losing it calls onNextClicked; hideCountryOptions
        // triggers the second path via clearFocus.
        otherContactEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) presenter.onClearClicked() else presenter.onNextClicked()
        }
        viewFabMobile = view.findViewById(R.id.fab_number)
        viewFabEmail = view.findViewById(R.id.fab_email)
        layoutMobile = view.findViewById(R.id.layout_number)
        layoutEmail = view.findViewById(R.id.layout_email)
        layoutEditText = view.findViewById(R.id.txt_other_contact_layout)
        // Attached once per view and kept attached, apart from the brief removal in
        // showPhoneNumber.
        otherContactEditText.addTextChangedListener(textWatcher)

        txtRegion = view.findViewById(R.id.txt_region)
        txtRegionExtension = view.findViewById(R.id.txt_region_extension)
        imgRegionChevron = view.findViewById(R.id.img_region_chevron)
        // The extension container and its dial-code text both route to the same presenter call.
        view.findViewById<View>(R.id.layout_extension).setOnClickListener {
            presenter.onDoneClicked()
        }
        txtRegionExtension.setOnClickListener {
            presenter.onDoneClicked()
        }
        layoutMobile.setOnClickListener {
            // Sends whatever txtNumber currently shows, which showPhoneError sets.
            presenter.onCountrySelected(txtNumber.text.toString())
        }
        layoutEmail.setOnClickListener {
            // Sends whatever txtEmail currently shows, which showPhoneCode sets.
            presenter.onQueryChanged(txtEmail.text.toString())
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        // Paired with onAttach in onResume, so the presenter has no view reference while the
        // fragment is paused.
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun showNextStep() {
        // GONE also frees the row's space in the layout.
        layoutMobile.visibility = View.GONE
    }

    override fun showComplete() {
        layoutEmail.visibility = View.GONE
    }
}
