/*
 * Defines the calls a product offer screen accepts: offer name, message, status and terms, the
 * error and empty states, and the stage it is in. Stage changes arrive as an OfferCreationStage
 * pair.
 */
package app.offers

import android.content.res.Resources
import app.status.fragment.BaseStatusFragment
import au.com.valrevan.modelitem.ErrorStateModelItem
import au.com.valrevan.mvp.MvpView

/**
 * Interface for presenting product offers to users
 */
interface ProductOfferView : MvpView {
    fun showOfferMessage(disclaimerMessage: String)
    fun showOfferTermsLink()
    fun showOfferDetails()
    fun hideOffers()
    fun showEmptyOffers()
    fun showOfferHint()
    fun showOfferName(offerName: String)
    fun showOfferStatus(offerStatus: BaseStatusFragment.StatusData)
    fun showOfferSelection()
    fun showStage(offerCreationStage: OfferCreationStage)
    /**
     * The starting stage is nullable, so implementations must accept a change into a stage with no
     * starting stage.
     */
    fun showStageChange(fromOfferCreationStage: OfferCreationStage?, toOfferCreationStage: OfferCreationStage, mockData: List<OfferCreationStage>)
    fun onOfferSelected()
    fun showCreateAccount()
    fun setOfferEnabled(isEnabled: Boolean)
    fun showRetryButton()
    fun showErrorState(errorState: ErrorStateModelItem)
    /**
     * Takes the same nullable-from, non-null-to stage pair and list as showStageChange.
     */
    fun showStageTransition(stageFrom: OfferCreationStage?, stageTo: OfferCreationStage, mockData: List<OfferCreationStage>)
    fun hideErrorState()
    /**
     * The result may be null, and OfferCreationStage.getTitleText needs non-null Resources, so
     * callers must check for null first.
     */
    fun getResources(): Resources?
}
