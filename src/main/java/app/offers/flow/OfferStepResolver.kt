/*
 * Decides which offer creation stage follows the current one, from the flow type and the status
 * flags in OfferData. A missing stage chooses the entry stage by flow type. Each later stage
 * checks its flags in a fixed order, and any combination with no rule throws.
 */
package app.offers.flow

import app.alerts2.NavigationFlow
import app.offers.OfferCreationStage
import au.com.valrevan.repository.offers.model.OfferData

fun nextStep(
    currentStage: OfferCreationStage?,
    requireValue: OfferData,
    flowType: NavigationFlow
): OfferCreationStage =
    resolveNextStep(currentStage, requireValue, flowType)

private fun resolveNextStep(
    stage: OfferCreationStage?,
    data: OfferData,
    flowType: NavigationFlow
): OfferCreationStage =
    when {
        // With no current stage, the alert flows jump straight to a result stage, and every other
        // flow starts at product selection.
        stage == null && flowType == NavigationFlow.ALERT_FLOW -> OfferCreationStage.ALERT_SUCCESS
        stage == null && flowType == NavigationFlow.ALERT_FLOW_PENDING_202 -> OfferCreationStage.CREATION_ACCEPTED
        stage == null -> OfferCreationStage.SELECT_PRODUCT_OFFER
        // Failure is checked before the product list, so a failed fetch wins even when
        // productOffersListModel is set.
        stage == OfferCreationStage.SELECT_PRODUCT_OFFER && data.statusFailed == true -> OfferCreationStage.PRODUCT_OFFER_FETCH_FAILED
        stage == OfferCreationStage.SELECT_PRODUCT_OFFER &&
            data.productOffersListModel != null -> OfferCreationStage.CONFIRM_ACCOUNT_CREATION
        // Flags are tried in order: failed, accepted, pending, success. If both failed and success
        // are true, the result is CREATION_FAILED.
        stage == OfferCreationStage.CONFIRM_ACCOUNT_CREATION && data.statusFailed == true -> OfferCreationStage.CREATION_FAILED
        stage == OfferCreationStage.CONFIRM_ACCOUNT_CREATION && data.statusAccepted == true -> OfferCreationStage.CREATION_ACCEPTED
        stage == OfferCreationStage.CONFIRM_ACCOUNT_CREATION && data.statusPendingApproval == true -> OfferCreationStage.CREATION_PENDING_APPROVAL
        // Terminal stages, or CONFIRM_ACCOUNT_CREATION with no status flag true, fall to the
        // throwing else branch.
        stage == OfferCreationStage.CONFIRM_ACCOUNT_CREATION &&
            data.statusSuccess == true -> OfferCreationStage.CREATION_SUCCESSFUL
        else -> throw RuntimeException("Unknown step")
    }
