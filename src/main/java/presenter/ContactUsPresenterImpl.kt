/*
 * Drives the contact-us screen. Each attach records a screen view, then either redraws from
 * content already held or loads it once from the source, observed on uiScheduler. showContent
 * builds one product row per product, marking the row at selectedPosition, and diffs that
 * product's details into the detail list. A page change moves selectedPosition and redraws. The
 * other clicks pass straight to the view.
 */
package presenter

import analytics.AnalyticsScreenView
import analytics.AnalyticsTracker
import app.contactus.ContactUsSource
import app.dashboard.view.ContactUsView
import app.list.diff.ItemDiffer
import au.com.valrevan.banking.contactus.view.item.ContactDetailItem
import au.com.valrevan.banking.contactus.view.item.ContactProductItem
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.contactus.model.ContactUs
import au.com.valrevan.telrario.item.BaseItem
import contactus.ContactUsPresenter
import io.reactivex.Scheduler

/**
 * Loads the contact content once and shows every product with the selected page's details.
 */
class ContactUsPresenterImpl(
    private val contactUsRepository: ContactUsSource,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : Presenter<ContactUsView>(), ContactUsPresenter {

    /**
     * Holds the detail items currently shown. It starts empty and is passed to each applyDiff as
     * the current detail list.
     */
    private val itemDiffer = ItemDiffer()
    private val detailItems = ArrayList<BaseItem<*, *>>()
    /**
     * Null until the first load completes. Once it is set, onAttach redraws from it and skips the
     * load.
     */
    private var contactUs: ContactUs? = null
    /**
     * Index of the product page in view, starting at the first product.
     */
    private var selectedPosition = 0

    override fun onAttach(view: ContactUsView) {
        super.onAttach(view)
        analytics.trackScreenView(AnalyticsScreenView("Contact us"))
        if (contactUs != null) {
            showContent()
            return
        }
        contactUsRepository.loadContactUs()
            .observeOn(uiScheduler)
            .subscribe(analytics) {
                contactUs = it
                showContent()
            }
    }

    private fun showContent() {
        // Stops without drawing while view is null, for example when the load finishes with no
        // view attached.
        val view = view ?: return
        // Nothing is drawn before the first load, or when the content has no product list.
        val products = contactUs?.products ?: return
        // Icons are matched by index. With four icons, the fifth product (index 4) falls back to
        // DEFAULT_ICON.
        view.showProducts(products.mapIndexed { index, product ->
            ContactProductItem(product.productName, PRODUCT_ICONS.getOrElse(index) { DEFAULT_ICON }, index == selectedPosition)
        }.toMutableList())
        // With three products and selectedPosition 2, this takes the third product's details. With
        // selectedPosition 7, getOrNull gives null and no detail items are shown. A null details
        // list also becomes empty.
        val details = products.getOrNull(selectedPosition)?.details.orEmpty()
        itemDiffer.applyDiff(detailItems, details.map { ContactDetailItem(selectedPosition, it) }, view.getSmootherImpl())
    }

    /**
     * Leaves selectedPosition unchanged; it changes only in onPageChanged.
     */
    override fun onProductClicked(position: Int) {
        view?.showProductAt(position)
    }

    override fun onPageChanged(position: Int) {
        selectedPosition = position
        showContent()
    }

    override fun onPhoneClicked(phoneNumber: String) {
        view?.showSubtitle(phoneNumber)
    }

    override fun onEmailClicked(email: String) {
        view?.showMessage(email)
    }

    override fun onCloseClicked() {
        view?.close()
    }

    /**
     * PRODUCT_ICONS is indexed by product position. DEFAULT_ICON covers any position past its end.
     */
    companion object {
        // In the order of the contact_us products: home loans, bank accounts, credit cards, wealth.
        private val PRODUCT_ICONS = listOf(
            au.com.afg.R.drawable.ic_one_ui_category_home_loan_32,
            au.com.afg.R.drawable.ic_one_ui_accounts_24,
            au.com.afg.R.drawable.ic_one_ui_cards_24,
            au.com.afg.R.drawable.ic_one_ui_savings_32
        )
        private val DEFAULT_ICON = au.com.afg.R.drawable.ic_one_ui_accounts_24
    }
}
