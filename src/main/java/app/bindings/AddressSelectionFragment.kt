/*
 * Shows the address choice list built by ChoiceListFragment. On the first load it adds an alert
 * card whose "Profile" word is styled and clickable. Tapping that word tells the presenter, then
 * starts the profile activity with a fixed request code. When that request returns,
 * onActivityResult asks the presenter to reload through onRetryError(), so edits made in the
 * profile can show up in the list. The presenter is injected in attachPresenter, depending on
 * which application activity hosts the fragment.
 */
package app.bindings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import app.ntb.presenter.ApplicationDetailPresenter
import app.tax.OptionSelectionView
import app.text.span.LinkClickSpan
import app.text.span.SpanHighlighter
import app.text.span.WordAppearanceSpan
import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.profile.activity.MacProfileActivity
import au.com.valrevan.view.item.MacAlertCardItem
import javax.inject.Inject

class AddressSelectionFragment : ChoiceListFragment() {

    @Inject
    override lateinit var presenter: ApplicationDetailPresenter

    override fun buildItems(uiState: OptionSelectionView.UiState): List<BaseItem<*, *>> {
        // With no context the base list is returned without the alert card.
        return context?.let { context ->
            val profileAppearance = WordAppearanceSpan(
                context,
                au.com.afg.R.style.OneUI_TextAppearance_BodySmall_Strong_Grey90,
                "Profile",
            )
            // Tapping "Profile" opens the profile screen; its result reloads the addresses
            val profileLink = LinkClickSpan(
                ContextCompat.getColor(context, au.com.afg.R.color.one_ui_blue_100),
                "Profile",
                {
                    // The presenter is notified before the profile activity is launched.
                    presenter.onProfileLinkClicked()
                    activityLauncher.startFragmentActivity(
                        this@AddressSelectionFragment,
                        Intent(
                            requireActivity(),
                            MacProfileActivity::class.java,
                        ),
                        REQCODE_PROFILE_ACTIVITY,
                    )
                },
                false,
            )
            // The card is added only when firstTimeLoaded is true. Later rebuilds return just the
            // base items, so the card does not reappear.
            if (uiState.firstTimeLoaded)
                super.buildItems(uiState) + listOf(
                    MacAlertCardItem(
                        content = SpanHighlighter.highlightAll(
                            getString(R.string.txn_select_debit_card_address_warning),
                            profileAppearance,
                            profileLink,
                        ),
                        icon = au.com.afg.R.drawable.ic_one_ui_insights_32,
                        iconGravity = Gravity.CENTER,
                        marginTopRes = au.com.afg.R.dimen.activity_vertical_margin_large,
                        marginStartRes = au.com.afg.R.dimen.activity_horizontal_margin_large,
                        marginEndRes = au.com.afg.R.dimen.activity_horizontal_margin_large,
                    )
                )
            else
                super.buildItems(uiState)
        }
            ?: super.buildItems(uiState)
    }

    override fun attachPresenter(context: Context) {
        // This when has no else branch, so any other host leaves the presenter uninjected.
        when (context) {
            is NtbApplicationActivity -> context.usecaseComponent?.injectAccountFragment(this)
            is ExistingCustomerApplicationActivity -> context.component?.inject(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The reload runs for any resultCode, including a cancelled profile screen, and data is
        // not read.
        if (requestCode == REQCODE_PROFILE_ACTIVITY)
            presenter.onRetryError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.ntb_select_address_header)
    }

    companion object {
        /**
         * This code links the profile launch to its result in onActivityResult. Other requests
         * this fragment makes must use a different code.
         */
        private const val REQCODE_PROFILE_ACTIVITY = 100001
    }
}
