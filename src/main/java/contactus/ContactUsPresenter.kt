package contactus

import app.dashboard.view.ContactUsView
import au.com.valrevan.mvp.MvpPresenter

/**
 * Drives the contact screen: a pager of products and the contact details of the selected one.
 */
interface ContactUsPresenter : MvpPresenter<ContactUsView> {

    fun onProductClicked(position: Int)

    fun onPageChanged(position: Int)

    fun onPhoneClicked(phoneNumber: String)

    fun onEmailClicked(email: String)

    fun onCloseClicked()
}
