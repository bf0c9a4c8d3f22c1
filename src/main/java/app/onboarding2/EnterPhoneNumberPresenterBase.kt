package app.onboarding2

import au.com.valrevan.mvp.Presenter
import au.com.valrevan.picker.model.SelectItem
import recover.view.PhoneVerificationView

/**
 * Subclasses supply the next-step action, the selectable country list and the country choice.
 */
abstract class EnterPhoneNumberPresenterBase: Presenter<PhoneVerificationView>() {

    abstract fun onClickNext()
    abstract fun loadCountryOptions()
    abstract fun onCountrySelected(selectItem: SelectItem)
}
