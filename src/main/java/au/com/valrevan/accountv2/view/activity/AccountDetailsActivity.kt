/*
 * Displays one account's details: balances, a sticky-header transaction list, loading fades for
 * the header, bottom sheets, share and attachment intents, and an onboarding tooltip. The activity
 * is the TransactionView for an injected presenter. User events are forwarded to presenter
 * methods, and the presenter calls back into the view methods here. Dependencies are built from
 * the Account in the launch extras before super.onCreate runs. onResume attaches the presenter,
 * the listeners and the tooltip subscription, and onPause removes them again, so the two must stay
 * symmetric.
 */
package au.com.valrevan.accountv2.view.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import au.com.afg.accountdetails.R
import di.AccountDetailsComponent
import app.account.di.AccountDetailsFactory
import app.common.MimeTypeUtils
import app.common.setStatusBarColorRes
import app.typeface.Tooltips
import app.ui.listener.NoOpTransactionListener
import app.ui.screens.TransactionView
import app.util.getAppComponent
import app.util.getFileUri
import app.util.resolveThemeAttrData
import app.util.setVisibleIf
import app.views.TooltipScope
import account.detail.TelraRioPresenter
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener
import biometric.TransitionPairs
import au.com.valrevan.recyclerview.adapter.StickHeaderAdapter
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import io.reactivex.disposables.CompositeDisposable

import au.com.valrevan.accountv2.model.AccountDetailsOnBoardingHandler
import au.com.valrevan.accountv2.view.viewholder.TransactionHeaderViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.onboarding.model.tooltip.TooltipItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.transaction.view.activity.EditTransactionsActivity
import au.com.valrevan.ui.attachment.view.activity.AttachmentDetailActivity
import au.com.valrevan.ui.search.view.SearchActivity
import au.com.valrevan.ui.transaction.view.activity.SchedulePaymentListActivity
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.SwipeRefreshStyler
import au.com.valrevan.view.robotto.RobotoButton
import au.com.valrevan.widget.FadeOutFrameLayout

import au.com.valrevan.view.BaseActivity

import java.io.File
import java.math.BigDecimal
import java.util.ArrayList

import javax.inject.Inject
import io.reactivex.rxkotlin.addTo

/**
 * Every view field below is a lazy findViewById, so none of them may be read before setContentView
 * in onCreate; reading one earlier caches a null for good.
 */
class AccountDetailsActivity : BaseActivity(),

    SwipeRefreshLayout.OnRefreshListener, TransactionView  {
    /**
     * Set by injectDependencies; lateinit, so touching it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: TelraRioPresenter
    /**
     * Tracks list readiness for tooltips: it is attached to the recycler view in onResume,
     * detached in onPause, and told about loading and loaded states by the layout manager and
     * clearSelection.
     */
    @Inject lateinit var accountDetailsOnBoardingHandler: AccountDetailsOnBoardingHandler
    val recyclerView by lazy{findViewById<RecyclerView>(R.id.recycler_view)}
    val swipeRefreshLayout by lazy{findViewById<SwipeRefreshLayout>(R.id.swipeContainer)}
    val txtToolbarTitle by lazy { findViewById<TextView>(R.id.txt_toolbar_title) }
    private val txtShareAccount by lazy { findViewById<TextView>(R.id.txt_share_account) }
    val mLayoutShare by lazy { findViewById<View>(R.id.layout_share) }
    private val layoutShareContainer by lazy { findViewById<CardView>(R.id.layout_share_container) }
    val layoutMoreOptionsContainer by lazy { findViewById<CardView>(R.id.layout_more_options_container) }
    private val moreOptionsReminderDot by lazy { findViewById<ImageView>(R.id.more_options_reminder_dot) }
    val mTxtAvailableBalance by lazy { findViewById<TextView>(R.id.txt_available_balance) }
    val mTxtAccountBalance by lazy { findViewById<TextView>(R.id.txt_account_balance) }
    val mTxtAccountBalanceLabel by lazy { findViewById<TextView>(R.id.txt_account_balance_label) }
    val mTxtAvailableFundsLabel by lazy { findViewById<TextView>(R.id.txt_available_funds_label) }
    val bgImageView by lazy { findViewById<ImageView>(R.id.background_image_view) }
    val imageSearch by lazy { findViewById<View>(R.id.layout_search) }
    val layoutMissingBalance by lazy{ findViewById<View>(R.id.layout_balance_missing) }
    val backView by lazy { findViewById<View>(R.id.view_back) }
    private val topHeader by lazy{ findViewById<View>(R.id.root_layout_title_parent)}
    private val fadeOutFrameLayout by lazy{ findViewById<View>(R.id.fade_out_frame_layout)}
    private val editButtonContainer by lazy { findViewById<View>(R.id.edit_button_container) }
    private val selectedCount by lazy { findViewById<TextView>(R.id.selected_count) }
    private val selectedTotal by lazy { findViewById<TextView>(R.id.selected_total) }
    private val editSelectedButton by lazy { findViewById<RobotoButton>(R.id.btn_edit_selection) }
    /**
     * Holds the tooltip subscription made in onResume; onPause calls clear rather than dispose, so
     * the same container can take new subscriptions on the next resume.
     */
    private val disposables = CompositeDisposable()
    /**
     * Fails fast on a bad launch: missing extras throw IllegalStateException, and a missing or
     * null account throws IllegalArgumentException. The account and the header offset in pixels
     * are handed to the factory that the component graph is built from.
     */
    private fun injectDependencies() {
        val accountDetails = intent.extras ?: throw IllegalStateException("extras can not be null")
        val account = getAccountFromBundle(accountDetails) ?: throw IllegalArgumentException("Account can not be null")
        val swipeRefreshLayoutOffset =
            resources.getDimensionPixelOffset(R.dimen.header_account_details)
        AccountDetailsComponent.builder().appComponent(getAppComponent()).accountDetailsFactory(
            AccountDetailsFactory(
                account,
                swipeRefreshLayoutOffset
            )
        ).build().inject(this)
    }

    /**
     * The key must be present even though its value may be null; the null case is rejected by the
     * caller, so the two failures give different messages.
     */
    private fun getAccountFromBundle(bundle: Bundle): Account? {
        if (!bundle.containsKey(ACCOUNT)) {
            throw IllegalArgumentException("You must use createIntent() to create this activity")
        }
        return bundle.getSerializable(ACCOUNT) as Account?
    }
    /**
     * Each completed layout pass marks the onboarding content as loaded, so tooltips are only
     * considered once rows are actually laid out.
     */
    private val linearLayoutManager = object : LinearLayoutManager(this) {
        override fun onLayoutCompleted(state: RecyclerView.State) {
            super.onLayoutCompleted(state)
            accountDetailsOnBoardingHandler.markContentLoaded()
        }

    }



    /**
     * Registered in onResume and removed in onPause. Each scroll event sends the last visible
     * adapter position to the presenter; with no visible rows this is RecyclerView.NO_POSITION
     * (-1).
     */
    private val scrollListener : RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx : Int, dy : Int){
            super.onScrolled(recyclerView, dx, dy)
            val positon = linearLayoutManager.findLastVisibleItemPosition()
            presenter.onSelectionChanged(positon)
        }

    }
    /**
     * This single instance is both set on the recycler view and returned by getSmootherImpl, so
     * the presenter and the list share the same data.
     */
    private val adapter = StickHeaderAdapter(::TransactionHeaderViewHolder)

    /**
     * Bound to the search view in onCreate.
     */
    fun onSearchClick() {
        presenter.onSortChanged()
    }

    /**
     * Hides the share layout when the presenter reports nothing to show.
     */
    override fun showEmptyState() {
        mLayoutShare.setVisibility(View.GONE)
    }




    /**
     * Shows or hides the available balance value and its label together, so the two never get out
     * of step.
     */
    override fun setSwipeEnabled(isEnabled: Boolean) {
        mTxtAvailableBalance.setVisibleIf(isEnabled)
        mTxtAvailableFundsLabel.setVisibleIf(isEnabled)
    }

    /**
     * A null message leaves whatever text is already in the available balance view.
     */
    override fun showErrorMessage(errorMessage: String?) {
       if (errorMessage != null) {
            mTxtAvailableBalance.text = errorMessage
        }
    }

    /**
     * Opens the attachment screen with a shared-element transition. The tapped view, paired with
     * its transitionName, is combined with the pairs from TransitionPairs, and the spread operator
     * passes them as varargs.
     */
    override fun showTransferDialog(
        attachmentId: String,
        attachmentName: String,
        accountId: String,
        view: View
    ) {
        val intent = AttachmentDetailActivity.newIntent(this, attachmentId, attachmentName, accountId)
        val root = Pair.create(view, view.transitionName)
        val roots = TransitionPairs.createPairs(this, root)

        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *roots)
        activityLauncher.startChildActivity(this, intent, options.toBundle())
    }

    /**
     * Inflates the negative-balance popup and shows it before wiring its buttons. Transfer
     * dismisses the dialog first and then tells the presenter; close only dismisses.
     */
    override fun showAmount(balance: BigDecimal) {
        val builder = AlertDialogFactory.createDialogBuilder(this)
        val popupNegativeBalance = layoutInflater.inflate(au.com.afg.R.layout.popup_negative_balabce, null)
        builder.setView(popupNegativeBalance)
        val alertDialog = builder.create()
        alertDialog.show()
        val transferButton = popupNegativeBalance.findViewById<View>(au.com.afg.R.id.btn_transfer) as Button
        transferButton.setOnClickListener {
            alertDialog.dismiss()
            presenter.onTransferClick()
        }
        val ivCloseButton = popupNegativeBalance.findViewById<View>(au.com.afg.R.id.iv_close) as ImageView
        ivCloseButton.setOnClickListener {
            alertDialog.dismiss()
        }
    }

    /**
     * Opens the file at path with ACTION_VIEW. The URI comes from getFileUri for the given
     * authority, and the MIME type is derived from the path, so an unrecognised extension affects
     * which apps the chooser offers.
     */
    override fun showConfirmation(fileName: String, path: String) {

        val file = File(path)
        val mtype = MimeTypeUtils.getMimeType(path)

        val i = Intent(Intent.ACTION_VIEW)
        i.setDataAndType(i.getFileUri(this, "au.com.afg", file), mtype)

        startActivity(
            Intent.createChooser(
                i,
                resources.getString(au.com.afg.R.string.transaction_detail_open_attachment)
            )
        )

    }

    /**
     * Long titles get the thick auto-size text appearance and others the regular one; both styles
     * are resolved from theme attributes, so the active theme decides the final look.
     */
    override fun updateTitle(title: String, isLongTitle: Boolean) {
        (txtToolbarTitle as TextView).text = title
        if (isLongTitle) {
            TextViewCompat.setTextAppearance(
                txtToolbarTitle,
                resolveThemeAttrData(au.com.afg.R.attr.textSubTitleThickAutoSize)
            )
        } else {
            TextViewCompat.setTextAppearance(
                txtToolbarTitle,
                resolveThemeAttrData(au.com.afg.R.attr.textSubTitleAutoSize)
            )
        }
    }

    /**
     * Routed through activityLauncher, unlike the share and chooser intents, which use
     * startActivity directly.
     */
    override fun openIntent(intent: Intent) {
        activityLauncher.startActivity(this, intent)
    }

    /**
     * Toggles the account balance value and its label as a pair.
     */
    override fun setRefreshing2(isRefreshing: Boolean) {
        mTxtAccountBalance.setVisibleIf(isRefreshing)
        mTxtAccountBalanceLabel.setVisibleIf(isRefreshing)
    }

    /**
     * With clearAll the intent goes straight to startActivity. Otherwise it is started through
     * activityLauncher.
     */
    override fun openActivity(intent: Intent, clearAll: Boolean) {
        if (clearAll) {
            startActivity(intent)
        } else {
            activityLauncher.startActivity(this, intent)
        }

    }

    /**
     * Returns a colour resource id, not a resolved colour int.
     */
    override fun getStatusBarColor(): Int {
        return au.com.afg.R.color.bg_1
    }


    /**
     * The chooser title comes from a string resource, and the text is attached as EXTRA_TEXT with
     * a plain text type.
     */
    override fun showDescription(textToShare: String) {
        // creating the share intent and showing the share options
        val intent = Intent(Intent.ACTION_SEND)
        intent.setType("text/plain")
        intent.putExtra(Intent.EXTRA_TEXT, textToShare)
        startActivity(
            Intent.createChooser(
                intent,
                resources.getString(au.com.afg.R.string.share_accounts_using)
            )
        )
    }

    /**
     * Takes a string resource id and writes it into the account balance label.
     */
    override fun setStep(stringRcid: Int) {
        mTxtAccountBalanceLabel.setText(stringRcid)
    }

    /**
     * Takes a string resource id and writes it into the available funds label.
     */
    override fun showCount(stringRcid: Int) {
        mTxtAvailableFundsLabel.setText(stringRcid)
    }

    /**
     * A null amount keeps the previously displayed balance.
     */
    override fun showTitle(amountToDisplay: String?) {
       if (amountToDisplay != null) {
            mTxtAccountBalance.text = amountToDisplay
        }
    }

    /**
     * Exposes the adapter instance that is bound to the list.
     */
    override fun getSmootherImpl(): StickHeaderAdapter {
        return adapter
    }

    /**
     * Marks onboarding content as loading until the layout manager reports the next completed
     * layout.
     */
    override fun clearSelection() {
     accountDetailsOnBoardingHandler.markContentLoading()
    }

    /**
     * The sheet is dismissed before the chosen index reaches the presenter, so any screen or sheet
     * the presenter opens in response is not covered by this one.
     */
    override fun showItems(options: List<BaseItem<*, *>>) {
        val bottomSheet = BottomSheetHelper()
        bottomSheet.show(
            this, getResourceString(R.string.i_want_to),
            sheetModelList = options,
            item = object : DefaultDashboardListener() {

                override fun onItemSelected(index: Int) {
                    bottomSheet.dismiss()
                    presenter.onPageSelected(index)
                }
            }, topOffset = 0
        )
    }

    /**
     * When loading starts, the header views fade out over 1000 ms and become GONE only when the
     * animation ends. When loading stops, any running fade is cancelled and they are shown at once
     * at full opacity without animation.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            // Each view gets its own listener, so a view becomes GONE only after its own 1000 ms
            // fade has finished.
            for (view in arrayListOf(topHeader, fadeOutFrameLayout)) {
                view.animate().alpha(0f).setDuration(1000)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            view.visibility = View.GONE
                        }
                    })
            }
        } else {
            for (view in arrayListOf(topHeader, fadeOutFrameLayout)) {
                // The listener is cleared before cancel because cancelling also fires
                // onAnimationEnd, which would otherwise make the view GONE right after it is
                // restored.
                view.animate().setListener(null).cancel()
                view.alpha = 1f
            }
            // isLoading is false in this branch, so these calls show the views.
            topHeader.setVisibleIf(!isLoading)
            fadeOutFrameLayout.setVisibleIf(!isLoading)
            imageSearch.setVisibleIf(!isLoading)
        }
        // This runs in both branches and decides the search view's final state, overriding the
        // line above. Hidden means INVISIBLE, so its space in the layout is kept.
        imageSearch.setVisibleIf(!isLoading, View.INVISIBLE)
        // The edit button container is shown only while loading.
        editButtonContainer.setVisibleIf(isLoading)
        (topHeader as? FadeOutFrameLayout)?.onScrollProgress(1f)
        (fadeOutFrameLayout as? FadeOutFrameLayout)?.onScrollProgress(1f)

    }

    /**
     * Calls the framework back handling directly, skipping this class's editable check, and then
     * binds the activity to activityLauncher.
     */
    override fun onRetryClicked() {
        super.onBackPressed()
        activityLauncher.bindActivity(this)
    }

    /**
     * Routed through activityLauncher like openIntent.
     */
    override fun openBrowser(intent: Intent) {
        activityLauncher.startActivity(this, intent)

    }

    /**
     * Stops the swipe refresh spinner; onPause also calls this so the spinner is not left running.
     */
    override fun dismissDialog() {
       swipeRefreshLayout.setRefreshing(false)
    }

    /**
     * Launches SearchActivity through activityLauncher's for-result variant.
     */
    override fun refreshContent() {
        val intent = Intent(this, SearchActivity::class.java)
        activityLauncher.startActivityForResultWithFlags(this, intent, 0, 0)

    }

    /**
     * Makes the search view visible.
     */
    override fun showEmptyView() {
        imageSearch.setVisibility(View.VISIBLE)
    }

    /**
     * Runs on a swipe-down gesture; the spinner is stopped later through dismissDialog.
     */
    override fun onRefresh() {
        presenter.hideKeyboard()
    }

    /**
     * Makes the transaction list visible.
     */
    override fun hideContent() {
        recyclerView.setVisibility(View.VISIBLE)
    }

    /**
     * Greys out the available balance and its label using the disabled colour resource.
     */
    override fun showFinishedScreen() {
        val disabledColor = ContextCompat.getColor(this, au.com.afg.R.color.disabled_bluish_grey)
        mTxtAvailableBalance.setTextColor(disabledColor)
        mTxtAvailableFundsLabel.setTextColor(disabledColor)
    }

    override fun openScheduledPayments(accountId: String) {
        activityLauncher.startActivity(this, SchedulePaymentListActivity.createIntent(this, accountId))
    }

    /**
     * The presenter reaches the hosting activity through this property.
     */
    override val activity: Activity
        get() {
            return this
        }

    /**
     * Toggles the missing-balance layout.
     */
    override fun setButtonEnabled(isEnable : Boolean) {
        layoutMissingBalance.setVisibleIf(isEnable)
    }

    /**
     * The count and total strings are written as given; formatting is left to the caller.
     */
    override fun showResult(isSelectable: Boolean, count: String, total: String) {
        editButtonContainer.setVisibleIf(isSelectable)
        selectedCount.text = count
        selectedTotal.text = total
    }

    /**
     * Request code 10023 is the one onActivityResult checks for when the edit screen returns.
     */
    override fun showTransactions(selectedTransactions: List<Transaction>) {
        activityLauncher.startActivityForResult(
            this, EditTransactionsActivity.newIntent(this, selectedTransactions, 1240), 10023
        )
    }

    /**
     * Extras key for the serialized Account; getAccountFromBundle requires it.
     */
    companion object {
        const val ACCOUNT = "account"
    }


    /**
     * Called from onPause to balance attachToRecyclerView in onResume.
     */
    override fun detachOnBoarding() {
        this.accountDetailsOnBoardingHandler.detachRecyclerView()
    }

    /**
     * Hides the search view with INVISIBLE, so it keeps its layout space.
     */
    override fun showRetry() {
        imageSearch.setVisibility(View.INVISIBLE)
    }

    /**
     * Only request 10023 with result 10024 triggers work: the presenter restarts, then after 500
     * ms on the main looper the list scrolls to the top, the keyboard is hidden and the adapter
     * fully rebinds. Other result codes for 10023 are dropped without reaching super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10023) {
            when (resultCode) {
                10024 -> {
                    presenter.onStart()
                    Handler(Looper.getMainLooper()).postDelayed({
                        linearLayoutManager.scrollToPositionWithOffset(0, 0);
                        presenter.hideKeyboard()
                        adapter.notifyDataSetChanged()
                    }, 500)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }

    }

    /**
     * While the presenter reports an editable state, back does nothing; otherwise onRetryClicked
     * performs the default back handling.
     */
    override fun onBackPressed() {
        if (!presenter.isEditable()) {
            onRetryClicked()
        }
    }

    /**
     * The on-screen back view goes through the same editable check as the system back button.
     */
    fun onClickBack() {
        onBackPressed()
    }

    /**
     * Bound to the share layout in onCreate.
     */
    fun onClickShare() {
        presenter.onFilterCleared()
    }

    /**
     * Injection runs first, so the presenter and the onboarding handler exist before
     * super.onCreate and before any layout callback on linearLayoutManager reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_details)

        imageSearch.setOnClickListener {
            onSearchClick()
        }
        mLayoutShare.setOnClickListener { view : View ->
            onClickShare()
        }
       backView.setOnClickListener{view: View ->
            onClickBack()
        }


        editSelectedButton.setOnClickListener {
            presenter.onLoadMore()
        }
        layoutMoreOptionsContainer.setOnClickListener {
            presenter.onSearchRequested()
        }
        // An orientation of 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(linearLayoutManager)
        recyclerView.setAdapter(adapter)
        // Durations are in milliseconds: 250 for add and remove animations, 150 for change
        // animations.
        val itemAnimator = DefaultItemAnimator()
        itemAnimator.setRemoveDuration(250)
        itemAnimator.setAddDuration(250)
        itemAnimator.setChangeDuration(150)
        recyclerView.setItemAnimator(itemAnimator)
        recyclerView.setAdapter(adapter)
        // The decoration draws sticky headers from the same adapter that supplies the rows.
        val adapterObserver = StickyRecyclerHeadersDecoration(adapter)
        recyclerView.addItemDecoration(adapterObserver)

        SwipeRefreshStyler.applyRefreshColors(swipeRefreshLayout)
        // The spinner starts at the header's pull-refresh offset and ends one pullable distance
        // lower. For example, with a 200 px start and a 64 px distance it travels from 200 to 264
        // px, with scaling off.
        val swipeRefreshLayoutOffset = resources.getDimensionPixelOffset(R.dimen.header_account_details_pull_refresh_start)
        val pullableDistance = resources.getDimensionPixelOffset(au.com.afg.R.dimen.pullable_distance_default)
        swipeRefreshLayout.setProgressViewOffset(false,swipeRefreshLayoutOffset,swipeRefreshLayoutOffset + pullableDistance)

        setStatusBarColorRes(au.com.afg.R.color.bg_1, au.com.afg.R.color.bg_1)

    }

    /**
     * Reverses onResume: the presenter is detached, the adapter, scroll and refresh listeners are
     * removed, the spinner is stopped, onboarding is detached and the tooltip subscription is
     * cleared.
     */
    override fun onPause() {
        super.onPause()
        presenter.onDetach()
        adapter.removeOnItemClickListener()
        recyclerView.removeOnScrollListener(scrollListener)
        dismissDialog()
        detachOnBoarding()
        swipeRefreshLayout.setOnRefreshListener(null)
        disposables.clear()
    }

    /**
     * Registers everything that onPause removes. The anonymous listener maps each adapter callback
     * to a presenter call; onItemSelect and onItemClick both go to presenter.onItemClick.
     */
    override fun onResume() {
        super.onResume()
        swipeRefreshLayout.setOnRefreshListener(this)
        presenter.onAttach(this)
        recyclerView.addOnScrollListener(scrollListener)
        adapter.setOnItemClickListener(object : NoOpTransactionListener() {
            override fun onDeleteClick(position: Int) {
                presenter.onPositionSelected(position)
            }

            override fun onClickRetry(view: View, item: BaseItem<*, *>, position: Int) {
                presenter.onRetry()
            }

            override fun onSelectionToggle(view: View, item: BaseItem<*, *>, position: Int) {
                presenter.onItemLongClick(view, item, position)
            }

            override fun onViewAllClick() {
                presenter.onFooterClick()
            }

            override fun onItemClick(view: View, item: BaseItem<*, *>, position: Int) {
                presenter.onItemClick(view, item, position)
            }

            override fun onAttachmentClicked(attachmentId: String, attachmentName: String, accountId: String, view: View) {
                presenter.showDetailsDialog(attachmentId, attachmentName, accountId, view)
            }

            override fun onItemSelect(view: View, item: BaseItem<*, *>, position: Int) {
                presenter.onItemClick(view, item, position)

            }

            override fun onItemViewClick(position: Int, view: View) {
             presenter.onChildClick(position, view)
            }

            override fun refresh() {
                presenter.onStop()
            }

            override fun onClick(position: Int) {
                presenter.onClick(position)
            }
        })
        // The handler is attached and marked loaded before the tooltip check below runs.
        accountDetailsOnBoardingHandler.attachToRecyclerView(recyclerView)
        accountDetailsOnBoardingHandler.markContentLoaded()
        // Asks once whether the I_WANT_TO tooltip may show and, on true, anchors the hint below
        // the more options container. Errors are swallowed, and the disposable joins disposables
        // so onPause stops it.
        val disposable = accountDetailsOnBoardingHandler
            .canToolTipShow(TooltipItem.I_WANT_TO)
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                if (it) {
                    accountDetailsOnBoardingHandler.showHint(
                        TooltipItem.I_WANT_TO,
                        layoutMoreOptionsContainer,
                        Tooltips.TooltipGravity.BOTTOM
                    )
                }
            }, {
                // errors are ignored
            })
        disposable.addTo(disposables)
        (topHeader as? FadeOutFrameLayout)?.setOnScrollChangedListener {
            it.takeIf { it < 1f }?.let {
                TooltipScope.SCOPE_ACCOUNT_DETAILS.removeAutoTooltip(TooltipItem.I_WANT_TO)
            }
        }

    }

    /**
     * Sets the given bitmap on the background image view.
     */
    override fun setBlurredBackgroundImage(bitmap: Bitmap, alpha: Int) {
        bgImageView.setImageBitmap(bitmap)

    }

    /**
     * Same pattern as showItems, but the chosen index goes to presenter.onTabSelected and the
     * sheet keeps its default top offset.
     */
    override fun showBottomSheet(sheetItems: ArrayList<BaseItem<*, *>>) {
        val bottomSheet = BottomSheetHelper()
        bottomSheet.show(this, getResourceString(R.string.accounts_bottom_sheet_title), sheetModelList = sheetItems, item = object : DefaultDashboardListener() {
            override fun onItemSelected(index: Int) {
                bottomSheet.dismiss()
                presenter.onTabSelected(index)
            }
        })
    }

    /**
     * The early return skips the setter when the spinner is already showing.
     */
    override fun showProgressBar() {
        if (swipeRefreshLayout.isRefreshing()) {
            return
        }
        swipeRefreshLayout.setRefreshing(true)
    }

    /**
     * Delegates to the snackbar helper on the base activity.
     */
    override fun showSnackBarMessage(message: String) {
        showSnackBar(message)

    }


}
