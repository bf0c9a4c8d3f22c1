/*
 * Shows one card's details: its card image, the linked account's name, number and balance, and up
 * to three action buttons, and passes user actions to an injected CardOptionsPresenter. The
 * hosting context must implement Host, which injects the presenter on attach and supplies a scroll
 * stream and a card-selection callback. The card and its position arrive as arguments from
 * newInstance and are read in onViewCreated, after onCreateView has bound the views. The presenter
 * is attached only between onResume and onPause, and calls back through the CardDetailsView
 * methods to update views or launch card activities.
 */
package app.carddetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import au.com.afg.R
import au.com.valrevan.cards.view.activity.ActivateCardActivity
import au.com.valrevan.cards.view.activity.AddToAndroidPayTransparentActivity
import au.com.valrevan.cards.view.activity.LockCardPopUpActivity
import au.com.valrevan.cards.view.activity.SetCardPinActivity
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.cards.model.InAppCard
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.widget.ColorFilterFab
import au.com.valrevan.widget.MacCardView
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem
import androidpay.card.CardItem2
import androidpay.card.CardOptionsPresenter
import app.cards.injection.CardDetailsComponent2
import app.cards.view.CardDetailsView
import app.intent.dialFromActivity
import app.accounts.availableBalance
import app.accounts.formatAmountOrDefault
import app.cards.types.CardTypeMapper
import accounts.AccountDisplayNames.getTruncatedName
import accounts.AccountDisplayNames.toDisplayName
import biometric.TransitionPairs
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener
import app.resources.Margins
import javax.inject.Inject
import io.reactivex.Observable

class CardDetailFragment : MvpFragment(), CardDetailsView {

    /**
     * Contract the attaching context must fulfil; onAttachToContext fails with
     * IllegalStateException otherwise.
     */
    interface Host {
        fun getAttachListener(): CardDetailsComponent2
        val scrollStream: Observable<Pair<Int, Float>>
        fun onCardIdSelected(cardId: String)
    }

    lateinit var layoutRoot: View
    lateinit var cardImg: MacCardView

    lateinit var txtTitle: TextView
    lateinit var txtBsbAccountNumber: TextView
    lateinit var txtAmount: TextView

    lateinit var layoutFabs: View
    lateinit var mFabLayouts: Array<View>
    lateinit var mFabs: Array<ColorFilterFab>
    lateinit var mFabTexts: Array<TextView>

    /**
     * Held only between attach and detach; calls made after onDetach see null.
     */
    private var listener: Host? = null

    @Inject
    lateinit var cardDetailPresenter: CardOptionsPresenter

    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mCard: Card

    override var position = 0

    companion object {
        /**
         * The argument keys here must match those read back in onViewCreated.
         */
        fun newInstance(card: Card, position: Int): CardDetailFragment {
            val args = Bundle()
            args.putSerializable("cardDetails", card)
            args.putInt("position", position)
            val fragment = CardDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Progress is applied directly as alpha, so 0f hides the text and FABs and 1f shows them
     * fully; the card image is not faded.
     */
    override fun setProgress(progress: Float) {
        layoutFabs.alpha = progress
        txtTitle.alpha = progress
        txtBsbAccountNumber.alpha = progress
        txtAmount.alpha = progress
    }

    override fun onAttachToContext(context: Context) {
        try {
            // The cast throws ClassCastException when the context does not implement Host, which
            // the catch turns into a clearer IllegalStateException.
            listener = context as Host
            // Injection runs before super so the presenter is set before any later lifecycle
            // callback uses it.
            listener!!.getAttachListener().injectDialog(this)
        } catch (e: ClassCastException) {
            throw IllegalStateException("Fragment ${javaClass.simpleName} could not find listener " +
                    "${Host::class.java.simpleName} in parent activity/fragment")
        }
        super.onAttachToContext(context)
    }


    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun showCardName(message: String) {
        showSnackBar(message)
    }

    override fun showBalance(cardId: String) {
        // The result listener is registered under the lock pop-up's class name before the launch.
        activityLauncher.setResultListener(LockCardPopUpActivity::class.java.name, Margins.MediumMargins())
        activityLauncher.startActivity(requireBaseActivity, LockCardPopUpActivity.createLockIntent(requireActivity(), mCard))
    }

    /**
     * Launches the unlock variant of the same pop-up used by showBalance, with the same result
     * listener key.
     */
    override fun showHolderName(cardId: String) {
        activityLauncher.setResultListener(LockCardPopUpActivity::class.java.name, Margins.MediumMargins())
        activityLauncher.startActivity(requireBaseActivity, LockCardPopUpActivity.createUnlockIntent(requireActivity(), mCard))
    }

    /**
     * Throws NullPointerException if the card has no id.
     */
    override fun getCardNumber() = mCard.id!!

    override fun showStatus(phoneNumber: String) {
        // Does nothing when the fragment is not attached to an activity.
        activity?.dialFromActivity(phoneNumber)
    }

    override fun showCardImage(value: Card) {
        // Builds the intent from mCard rather than the passed card.
        val intent = ActivateCardActivity.newIntent(requireContext(), mCard)
        // Shared element transition from the card image
        val transitionPairs = TransitionPairs.createPairsForView(requireActivity(), cardImg)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), *transitionPairs)
        // The transition bundle animates the card image into the child activity; it relies on the
        // transition name set in onViewCreated.
        activityLauncher.startChildActivity(requireBaseActivity, intent, options.toBundle())
    }

    override fun showExpiry(cardId: String) {
        activityLauncher.startActivity(requireBaseActivity, AddToAndroidPayTransparentActivity.newIntent(requireContext(), cardId))
    }

    override fun showCardPosition(value: Card, position: Int) {
        val intent = SetCardPinActivity.createIntent(requireContext(), mCard)
        // Shared element transition from the card image
        val transitionPairs = TransitionPairs.createPairsForView(requireActivity(), cardImg)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), *transitionPairs)
        activityLauncher.startChildActivity(requireBaseActivity, intent, options.toBundle())
    }

    override fun showTransactions(options: List<CardItem2>) {
        BottomSheetHelper().apply {
            show(requireBaseActivity,
                getResourceString(R.string.card_details_bottom_sheet_more_actions),
                gravity = Gravity.START,
                sheetModelList = options.mapIndexed { index, item ->
                    BaseBottomSheetItem(
                        index,
                        item.titleRes,
                        item.iconRes,
                        gravity = Gravity.START
                    )
                },
                item = object : DefaultDashboardListener() {
                    override fun onItemSelected(index: Int) {
                        dismiss()
                        // The sheet is dismissed first, then the tapped row index and its matching
                        // CardItem2 go to the presenter; with options [A, B], tapping the second
                        // row calls onOptionSelected(1, B).
                        cardDetailPresenter.onOptionSelected(index, options[index])
                    }
                }
            )
        }
    }

    override fun showSelectedTab(position: Int) {
        // With three FAB layouts, position 3 fails the check (3 <= 2 is false) and throws; a
        // negative position passes the check and fails at the array access instead.
        if (position <= mFabLayouts.size - 1)
            mFabLayouts[position].visibility = View.GONE
        else
            throw UnsupportedOperationException("Unsupported position $position")
    }

    fun getHostActivity(): Activity? {
        return activity
    }

    /**
     * Shows the FAB at the given position with its label, icon and colour filter.
     */
    override fun showLimits(position: Int, active: Int, drawable: Int, clickable: Boolean) {
        // The bounds check uses mFabs, but mFabLayouts and mFabTexts have the same size of three,
        // so the same index is valid for all three arrays.
        if (position <= mFabs.size - 1) {
            mFabLayouts[position].visibility = View.VISIBLE
            mFabs[position].applyColorFilter = clickable
            mFabs[position].setImageResource(drawable)
            // The active value is used as a string resource id for the label.
            mFabTexts[position].setText(active)
        } else
            throw UnsupportedOperationException("Unsupported position $position")
    }

    /**
     * Throws NullPointerException if the presenter asks for the stream while the fragment is
     * detached.
     */
    override fun limitStream() = listener!!.scrollStream

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This local root shadows the layoutRoot field; the field gets the inner layout_root view
        // while the inflated root is returned.
        val layoutRoot = inflater.inflate(R.layout.fragment_card, container, false)

        this.layoutRoot = layoutRoot.findViewById(R.id.layout_root)

        cardImg = layoutRoot.findViewById(R.id.mac_card_view)

        txtTitle = layoutRoot.findViewById(R.id.txt_title)
        txtBsbAccountNumber = layoutRoot.findViewById(R.id.txt_bsb_account_number)
        txtAmount = layoutRoot.findViewById(R.id.txt_amount_available)

        layoutFabs = layoutRoot.findViewById(R.id.fabs_layout)

        mFabLayouts = arrayOf(
                layoutRoot.findViewById(R.id.layout_fab_1),
                layoutRoot.findViewById(R.id.layout_fab_2),
                layoutRoot.findViewById(R.id.layout_fab_3)
        )
        mFabs = arrayOf(
                layoutRoot.findViewById(R.id.fab_1),
                layoutRoot.findViewById(R.id.fab_2),
                layoutRoot.findViewById(R.id.fab_3)
        )
        mFabTexts = arrayOf(
                layoutRoot.findViewById(R.id.txt_fab_1),
                layoutRoot.findViewById(R.id.txt_fab_2),
                layoutRoot.findViewById(R.id.txt_fab_3)
        )

        // Button order fixes the action: index 0 cancels, 1 confirms and 2 dismisses, so
        // reordering the arrays changes behaviour.
        mFabs[0].setOnClickListener {
            cardDetailPresenter.onCancel()
        }
        mFabs[1].setOnClickListener {
            cardDetailPresenter.onConfirm()
        }
        mFabs[2].setOnClickListener {
            cardDetailPresenter.onDismiss()
        }

        layoutRoot.findViewById<View>(R.id.card_wrapper_view)
            .setOnClickListener {
                // mCard is read at click time, after onViewCreated has set it; the safe call skips
                // the callback if the fragment is detached.
                listener?.onCardIdSelected(mCard.id!!)
            }
        return layoutRoot
    }

    /**
     * Activity results are not handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onPause() {
        super.onPause()
        // Detaching on pause keeps presenter callbacks from reaching views while the fragment is
        // not resumed.
        cardDetailPresenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        cardDetailPresenter.onAttach(this)
    }

    override fun showLinkedAccount(account: Account) {
        txtTitle.text = getTruncatedName(account)
        txtBsbAccountNumber.text = toDisplayName(account)
        // A balance formatted as "$10.00" shows "$10.00 available"; a null balance or a null
        // formatted value falls back to "Balance Unavailable".
        txtAmount.text = account.availableBalance()?.formatAmountOrDefault()?.plus(" available")
            ?: "Balance Unavailable"
    }

    override fun showInAppCard(card: InAppCard) {
        // CardIdExtractor supplies the card-type mapping that bindCard takes as its second
        // argument.
        cardImg.bindCard(card.card, CardIdExtractor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or null "cardDetails" argument becomes an IllegalArgumentException, while a
        // missing arguments bundle makes requireArguments throw IllegalStateException.
        mCard = requireArguments().getSerializable("cardDetails") as Card?
            ?: throw IllegalArgumentException("Please provide a carddetails")
        position = requireArguments().getInt("position")
        // Giving the card image the card id as its transition name lets the shared-element
        // launches in showCardImage and showCardPosition find it.
        ViewCompat.setTransitionName(cardImg, mCard.id)
    }

    /**
     * A singleton function object that maps each card to an Int through
     * CardTypeMapper.getCardType.
     */
    private object CardIdExtractor : (Card) -> Int {

        override fun invoke(card: Card) = CardTypeMapper.getCardType(card)
    }
}
