/*
 * Lists the user's cards in a RecyclerView that has swipe-to-refresh and two swipeable banners. A
 * Dagger component injects the presenter and the intent factory before super.onCreate, and the
 * view binding is inflated right after it. The presenter drives the screen through CardsListView.
 * It sends adapter items, sets banner states, opens a card picker and launches detail or
 * activation screens with shared-element transitions. Every listener and the presenter are
 * attached in onResume and removed in onPause, so no callbacks reach the presenter while the
 * screen is paused.
 */
package au.com.valrevan.cards.view.activity

import dordalin.DashboardItemClickHandler
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidpay.card.CardDetailsPresenter
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.accounts.AccountFormatter
import app.cards.injection.CardChannelPresenterFactory
import app.cards.injection.CardsListComponent2
import app.cards.view.CardsListView
import app.common.StatusBarColors
import app.navigation.IntentFactory
import app.util.getAppComponent
import au.com.valrevan.cards.view.holder.CardViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.ChildSwipeListener
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener
import biometric.TransitionPairs
import cards.binding.CardListBinding
import javax.inject.Inject

class CardsListActivity : BaseActivity(), CardsListView, SwipeRefreshLayout.OnRefreshListener, ChildSwipeListener {

    /**
     * These lazy views read binding, so touching one before onCreate assigns binding throws an
     * UninitializedPropertyAccessException.
     */
    private val swipeContainer by lazy { binding.swipeContainer }
    private val bannerActivate by lazy { binding.bannerActivate }
    private val bannerAddToAndroidPay by lazy { binding.bannerAddToAndroidPay }
    private val recyclerView by lazy { binding.recyclerView }

    private lateinit var binding: CardListBinding

    @Inject lateinit var mCardsListPresenter: CardDetailsPresenter
    @Inject lateinit var mBankingAppNavigator: IntentFactory

    private val adapter = ItemAdapter()
    private var layoutManager: LinearLayoutManager? = null

    private fun initDependencies() {
        CardsListComponent2.newBuilder()
                .appComponent(getAppComponent(this))
                .cardChannelPresenterFactory(CardChannelPresenterFactory())
                .build()
                .inject(this)
    }

    /**
     * When there are no cards, this opens the add-to-Android-Pay screen instead of showing an
     * empty list.
     */
    override fun showCardsEmpty() {
        val intent = AddToAndroidPayTransparentActivity.newIntent(this)
        activityLauncher.startActivity(this, intent)
    }

    override fun scrollToPosition(position: Int) {
        recyclerView.smoothScrollToPosition(position)
    }

    override fun showCardTransition(cardId: String, frame: View, view: View) {
        val cardIntent = mBankingAppNavigator.createCardDetailsIntent(cardId)
        //create pairs for card in visible state
        val baseViews = (0 until recyclerView.childCount)
            .mapNotNull { i -> recyclerView.getChildAt(i) }
            .mapNotNull { childView -> recyclerView.getChildViewHolder(childView) as? CardViewHolder }
            .mapNotNull { cardHolder -> cardHolder.macCardView }
        // childCount counts only attached children, so only cards currently on screen get
        // shared-element pairs, and each one is taken from its CardViewHolder.
        val transitionPairs = TransitionPairs.createPairsForViews(this, baseViews)

        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *transitionPairs)
        activityLauncher.startActivityWithAnimation(this, cardIntent, options.toBundle())
    }

    /**
     * The banners have three states. Loading shows the activate banner only, an error shows the
     * add-to-pay banner only, and refreshCards hides both.
     */
    override fun showCardsLoading() {
        bannerAddToAndroidPay.visibility = View.GONE
        bannerActivate.visibility = View.VISIBLE
    }

    override fun showCards(cardList: List<Card>) {
        //display card picker
        val bottomSheet = BottomSheetHelper()
        val title = getString(au.com.afg.R.string.activate_card_picker_title)

        // Each sheet item's id is its index in cardList, and its title is the product name
        // followed by the masked card number.
        val items = cardList.mapIndexed { index: Int, card: Card ->
            val cardNumber = AccountFormatter.maskAccountNumber(card.cardNumber, AccountType.CREDIT_CARD)
            val item = BaseBottomSheetItem(index, titleString = card.productName + " " + cardNumber, textColor = au.com.afg.R.color.generic_action, gravity = Gravity.CENTER)
            item
        }


        bottomSheet.show(this, title = title, gravity = 1, sheetModelList = items, item = object : DefaultDashboardListener() {
            override fun onItemSelected(position: Int) {
                bottomSheet.dismiss()
                // The picked position indexes cardList directly, so the sheet rows must keep
                // cardList's order: picking row 1 selects cardList[1].
                mCardsListPresenter.onCardSelected(cardList[position])
            }
        })

    }

    override fun refreshCards() {
        bannerAddToAndroidPay.visibility = View.GONE
        bannerActivate.visibility = View.GONE
    }

    override fun onRefresh() {
        // A pull-to-refresh gesture reaches the presenter as onHelpClicked.
        mCardsListPresenter.onHelpClicked()
    }

    override fun getSmootherImpl() = adapter

    override fun hideSwipeRefreshLayout() {
        swipeContainer.isRefreshing = false
    }

    override fun showCardsError() {
        bannerAddToAndroidPay.visibility = View.VISIBLE
        bannerActivate.visibility = View.GONE
    }

    override fun showCardDetail(card: Card) {
        val cardIntent = mBankingAppNavigator.createActivateCardIntent(card)

        // Only the holder whose cardId matches the chosen card shares its view. If that card is
        // off screen, the list is empty and the activity opens with no shared element.
        val baseViews = (0 until recyclerView.childCount)
                .mapNotNull { i -> recyclerView.getChildAt(i) }
                .mapNotNull { view -> recyclerView.getChildViewHolder(view) as? CardViewHolder }
                .filter { cardHolder -> cardHolder.cardId == card.id }
                .map { cardHolder -> cardHolder.macCardView }

        val transitionPairs = TransitionPairs.createPairsForViews(this, baseViews)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *transitionPairs)
        activityLauncher.startActivityWithAnimation(this, cardIntent, options.toBundle())
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // After the back handling, the launcher is bound to this activity again.
        activityLauncher.bindActivity(this)
    }

    override fun onChildViewSwiped(view: View) {
        // A swipe on the activate layout reaches the presenter as onRefresh, and a swipe on the
        // add-to-pay layout as onDismiss. Swipes on any other view id are ignored.
        if (view.id == au.com.afg.cards.R.id.layout_activate) {
            mCardsListPresenter.onRefresh()
        } else if (view.id == au.com.afg.cards.R.id.layout_add_to_android_pay) {
            mCardsListPresenter.onDismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first, so mCardsListPresenter and mBankingAppNavigator are set before
        // super.onCreate and the later click listeners.
        initDependencies()
        super.onCreate(savedInstanceState)

        // The binding must be assigned before any of the lazy view properties above are read.
        binding = CardListBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        val toolbar = toolbar
        if (toolbar != null) {
            // The screen's own title: one set on the toolbar alone gives way to the activity's label once created.
            title = getString(au.com.afg.R.string.title_activity_new_cards_list, getString(au.com.afg.R.string.institution_name))
            setNavigationIcon()
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }

        StatusBarColors.applyStatusBarColors(this, au.com.afg.R.color.bg_1, au.com.afg.R.color.bg_1, false, false)

        layoutManager = LinearLayoutManager(this)

        layoutManager!!.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        val defaultItemAnimator = DefaultItemAnimator()
        // These animation durations are in milliseconds: 250 for removals and additions, 150 for
        // changes.
        defaultItemAnimator.removeDuration = 250
        defaultItemAnimator.addDuration = 250
        defaultItemAnimator.changeDuration = 150
        recyclerView.itemAnimator = defaultItemAnimator

        binding.btnActivate.setOnClickListener { mCardsListPresenter.onAddToWallet() }
        binding.btnAddToAndroidPay.setOnClickListener { mCardsListPresenter.onManageCard() }
    }

    override fun onPause() {
        super.onPause()

        // Detaching and clearing listeners here mirrors onResume, so swipes, refreshes and item
        // clicks cannot reach a detached presenter.
        mCardsListPresenter.onDetach()

        swipeContainer.setOnRefreshListener(null)
        adapter.removeOnItemClickListener()
        bannerActivate.clearListener()
        bannerAddToAndroidPay.clearListener()
    }

    override fun onResume() {
        super.onResume()

        mCardsListPresenter.onAttach(this)

        adapter.setOnItemClickListener(object : DashboardItemClickHandler() {
            override fun onCardAction(card: Card, itemView: View?, imgCard: View?) {
                // Both views are force-unwrapped, so a card action that reports a null itemView or
                // imgCard throws here.
                mCardsListPresenter.onCardTransition(card, itemView!!, imgCard!!)
            }
        })
        swipeContainer.setOnRefreshListener(this)
        bannerActivate.setSwipeToDismissListener(this)
        bannerAddToAndroidPay.setSwipeToDismissListener(this)
    }

    override fun scrollBackToTop() {
        recyclerView.smoothScrollToPosition(0)
    }

    override fun showProgressBar() {
        // If a refresh is already showing, the method returns early, so repeated calls leave the
        // spinner as it is.
        if (swipeContainer.isRefreshing) {
            return
        }

        swipeContainer.isRefreshing = true
    }

    override fun showSnackBarMessage(message: String) {
        showSnackBar(message)
    }

    override fun updateContent(items: List<BaseItem<*, *>>) {
        // The adapter receives the whole list of items at once, so the list the presenter sends
        // sets the complete screen contents.
        adapter.update(items)
    }
}
