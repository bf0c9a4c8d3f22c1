/*
 * Loads the details of the consent held by the view and turns them into list items. On attach the
 * view is sent back, the consent is read, and the repository request runs with its result observed
 * on the UI scheduler; loading is hidden once it ends, whether it succeeds or fails. A failure
 * shows an error header and a technical-difficulties message. Success shows the header and the
 * sorted linked accounts, sets whether editing is enabled, and may open the consent screen.
 */
package cdr.consent

import au.com.afg.securitysettings.R

import au.com.valrevan.banking.securitysettings.cdr.details.view.items.CdrDetailsHeaderItem

import au.com.valrevan.banking.securitysettings.cdr.details.view.items.CdrLinkedAccountItem

import au.com.valrevan.banking.securitysettings.cdr.util.CdrErrorItem

import au.com.valrevan.telrario.item.BaseItem

import analytics.AnalyticsTracker

import cdr.CdrRepository

import talvivex.TalviVexView

import com.valrevan.service.api.cdr.model.isStatusEnabledOrSuspended

import com.squareup.picasso.Picasso

import consent.TalviVexDetailHeader

import io.reactivex.Scheduler

/**
 * Repository results are delivered on uiScheduler, Picasso is handed to each header item built,
 * and the analytics tracker goes to subscribe along with the request.
 */
internal class TalviVexDetailsPresenter(
    private val repository: CdrRepository,
    private val uiScheduler: Scheduler,
    private val picasso: Picasso,
    private val analytics: AnalyticsTracker
) : TalviVexPresenterBase() {

    override fun onAttach(view: TalviVexView) {
        super.onAttach(view)

        view.navigateBack()

        // This one consent drives the request, both header variants and each account item's active
        // flag.
        val consent = view.getConsent()

        // Both callbacks replace the whole list through updateContent. Accounts with a null
        // resourceId sort first, because compareValues ranks null lowest. lastPosition is size
        // minus one, so with three accounts only the third sorted item is marked last, and an
        // empty list marks none and leaves just the header. Editing is enabled only when no
        // account has isJointAccount true.
        subscribe(
            input = repository.getConsentDetails(consent)
                .observeOn(uiScheduler)
                .doFinally { view.hideLoading() },
            analytics = analytics,
            onError = {
                view.updateContent(
                    items = listOf(
                        CdrDetailsHeaderItem(
                            TalviVexDetailHeader(
                                talviVex = consent,
                                talviVexDetails = null,
                                isError = true
                            ),
                            picasso
                        ),
                        CdrErrorItem(view.getResourceString(R.string.cdr_technical_difficulties))
                    )
                )
            },
            onSuccess = { consentDetails ->

                val items = mutableListOf<BaseItem<*, *>>(
                    CdrDetailsHeaderItem(
                        TalviVexDetailHeader(
                            talviVex = consent,
                            talviVexDetails = consentDetails
                        ),
                        picasso,
                        onViewDetailsClicked = {
                            view.showConsentDetails(consent, consentDetails)
                        }
                    )
                )

                val lastPosition = consentDetails.accountInfo.size - 1

                val accountItems = consentDetails.accountInfo
                    .sortedWith(Comparator { a1, a2 ->
                        compareValues(
                            a1.resourceId,
                            a2.resourceId
                        )
                    })
                    .mapIndexed { position, account ->
                        CdrLinkedAccountItem(
                            accountInfo = account,
                            isLastItem = position == lastPosition,
                            isCdrActive = consent.isStatusEnabledOrSuspended(),
                            onDisabledInfoIconClicked = { view.showLoading() },
                            onDisableButtonClicked = { account.resourceId?.let { view.showError(it) } }
                        )
                    }

                items.addAll(accountItems)

                view.updateContent(items)

                // If any of the linked accounts are joint accounts for details view then disable edit functionality
                view.setConsentEnabled(consentDetails.accountInfo.none { it.isJointAccount == true })

                if (consent.creatorFlag == true && consent.isStatusEnabledOrSuspended()) {
                    // creatorFlag must be exactly true; a null or false value skips this, even for
                    // an enabled or suspended consent.
                    view.showConsentScreen()
                }
            }
        )
    }
}
