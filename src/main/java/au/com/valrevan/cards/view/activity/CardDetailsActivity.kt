/*
 * Shows the details of a set of cards in a swipeable pager, opened on the card whose id arrives in
 * the launching intent. Before super.onCreate, initDependencies builds the card-details component
 * from that id and injects the presenter. The presenter is attached in onResume and detached in
 * onPause, and it calls back through the list-view methods to fill the pager, move to a page and
 * show or hide the last-refreshed text. Fragments reach the component through getAttachListener.
 * They read page scroll offsets from scrollStream, which the pager feeds once the list arrives.
 */
package au.com.valrevan.cards.view.activity

import dordalin.PageScrollTracker
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidpay.card.SelectableCardPresenter
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.ViewPager
import app.carddetail.CardDetailFragment
import app.cards.injection.DaggerCardDetailsComponent
import app.cards.injection.CardDetailsComponent2
import app.cards.injection.CardDetailsPresenterFactory
import app.cards.view.CardDetailsListView
import app.common.StatusBarColors
import app.util.getAppComponent
import au.com.valrevan.repository.cards.model.CardDetailsList
import au.com.valrevan.view.BaseActivity
import app.cards.pager.CardDetailsPagerAdapter
import javax.inject.Inject
import io.reactivex.Observable

class CardDetailsActivity : BaseActivity(), CardDetailsListView, CardDetailFragment.Host {

    @Inject
    lateinit var mPresenter: SelectableCardPresenter

    val viewPagerCards by lazy { findViewById<ViewPager>(au.com.afg.cards.R.id.viewpager_cards) }
    val txtLastRefreshed by lazy { findViewById<TextView>(au.com.afg.cards.R.id.txt_last_refreshed) }

    lateinit var mAccountDetailsUsecaseComponent: CardDetailsComponent2
    /**
     * This tracker gets pager scroll events only after showCardDetailsList registers it as a
     * page-change listener.
     */
    private val pageScrollSubject = PageScrollTracker()

    override val scrollStream: Observable<Pair<Int, Float>>
        get() = pageScrollSubject.subject

    override fun onCardIdSelected(cardId: String) {
        mPresenter.onCardSelected(cardId)
    }

    override fun getBackgroundColorRes() = au.com.afg.R.color.bg

    override fun showListTitle(message: String) {
        // The text is set only when the label is hidden, so a second title while it is visible
        // keeps the old message until showListLoading hides it again.
        if (txtLastRefreshed.visibility != View.VISIBLE) {
            txtLastRefreshed.visibility = View.VISIBLE
            txtLastRefreshed.text = message
        }
    }

    override fun showEmptyList() {
        finishFlow()
    }

    override fun showListPosition(position: Int) {
        // Posting queues the jump behind work already on the view's queue, such as a layout after
        // a new adapter. Passing false moves to the page without animation.
        viewPagerCards.post {
            viewPagerCards.setCurrentItem(position, false)
        }
    }

    /**
     * Hands fragments the component built in initDependencies. Calling this before onCreate
     * throws, because the property is lateinit.
     */
    override fun getAttachListener(): CardDetailsComponent2 {
        return mAccountDetailsUsecaseComponent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so fragments that super.onCreate restores can already
        // get the component and the presenter.
        initDependencies()
        super.onCreate(savedInstanceState)
        setContentView(au.com.afg.cards.R.layout.activity_card_details)

        supportPostponeEnterTransition()

        viewPagerCards.pageMargin = resources.getDimensionPixelOffset(au.com.afg.R.dimen.card_viewpager_margin)

        // The postponed enter transition starts after a fixed 200 ms, whether or not the pager has
        // drawn.
        handler.postDelayed({ ActivityCompat.startPostponedEnterTransition(this) }, 200)

        findViewById<View>(au.com.afg.cards.R.id.btn_done).setOnClickListener { mPresenter.onEmptyList() }

        StatusBarColors.applyStatusBarColors(this, au.com.afg.R.color.bg, au.com.afg.R.color.bg, false, false)
    }

    override fun onPause() {
        super.onPause()

        mPresenter.onDetach()
    }

    override fun onResume() {
        super.onResume()

        mPresenter.onAttach(this)
    }

    override fun showSnackBarMessage(message: String) {
        showSnackBar(message)
    }

    override fun showListLoading() {
        if (txtLastRefreshed.visibility == View.VISIBLE) {
            txtLastRefreshed.visibility = View.GONE
        }
    }

    override fun showCardDetailsList(cardDetailsList: CardDetailsList) {
        viewPagerCards.addOnPageChangeListener(pageScrollSubject)
        // Setting a new adapter replaces the previous pages with one page per entry in
        // cardDetailsList.
        viewPagerCards.adapter = CardDetailsPagerAdapter(supportFragmentManager, cardDetailsList)
        // For the first 3000 ms the pager keeps its default off-screen limit; after that it keeps
        // up to 5 pages on each side alive.
        viewPagerCards.postDelayed({
            viewPagerCards.offscreenPageLimit = 5
        }, 3000)
    }

    override fun showListCount(position: Int) {
        //show selected.
        viewPagerCards.post {
            viewPagerCards.setCurrentItem(position, true)
        }

    }

    private fun initDependencies() {
        val builder = DaggerCardDetailsComponent.builder()

        // A missing "cardId" extra stops the screen here with an IllegalStateException, so callers
        // must always supply it.
        val cardId = intent.getStringExtra(CARD_ID_EXTRA) ?: throw IllegalStateException("Card id must be provied")

        mAccountDetailsUsecaseComponent = builder.appComponent(getAppComponent(this))
                .cardDetailsPresenterFactory(CardDetailsPresenterFactory(cardId))
                .build()

        mAccountDetailsUsecaseComponent.inject(this)
    }

    companion object {
        private const val CARD_ID_EXTRA = "cardId"
    }
}
