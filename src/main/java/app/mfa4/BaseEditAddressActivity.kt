/*
 * An abstract activity that shows an editable list and a search field, acting as the
 * AccountSetupView driven by an injected EmailListPresenter. Subclasses supply injectDependencies,
 * which onCreate calls before anything else so the presenter exists when the views are wired. Text
 * typed in the search field flows into a BehaviorSubject exposed as emailStream, and clicks on
 * list items and buttons go to the presenter, which calls back into the update methods to change
 * the adapter. The presenter restores its state and attaches in onPostCreate, and it detaches in
 * onDestroy. A chosen address goes back to the caller as an activity result.
 */
package app.mfa4

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.RxTextWatcher
import com.google.android.material.appbar.AppBarLayout
import app.common.applyStatusBarColors
import app.editaddress.R
import app.intent.dialFromActivity
import app.intent.openLinkFromActivity
import app.util.AnimatorEndListener
import app.util.KeyboardHelper
import app.util.getThemeColor
import app.editaddress.presenter.EmailListPresenter
import app.account.contract.AccountSetupView
import dashboard.listener.DefaultDashboardClickListener
import javax.inject.Inject

abstract class BaseEditAddressActivity : BaseActivity(), AccountSetupView {

    companion object {
        /**
         * Intent extra keys: the title overrides the toolbar text in showMessage, the address
         * carries the result in showAddress, and searchBoxHint sets the hint of the search field
         * in onCreate.
         */
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_ADDRESS = "address"
        private const val EXTRA_SEARCH_HINT_TEXT = "searchBoxHint"
    }

    /**
     * Set by the subclass's injectDependencies, which runs first in onCreate, so every later use
     * finds it initialised.
     */
    @Inject
    lateinit var mEditAddressPresenter: EmailListPresenter

    /**
     * Both are created in setupRecyclerView during onCreate, and the non-null assertions in the
     * update methods rely on that having happened.
     */
    private var itemAdapter: ItemAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * These lazy lookups resolve on first access and cache the view, so none may be touched before
     * setContentView in onCreate.
     */
    private val mRecyclerView by lazy {
        findViewById<RecyclerView>(R.id.listItems)
    }

    private val mEdtSearch by lazy {
        findViewById<EditText>(R.id.searchEditText)
    }

    private val mImgClear by lazy {
        findViewById<ImageView>(R.id.clearText)
    }

    private val layoutSearch by lazy {
        findViewById<View>(R.id.searchLayout)
    }

    private val viewNext by lazy {
        findViewById<View>(R.id.next)
    }

    private val appbar by lazy {
        findViewById<AppBarLayout>(R.id.appBar)
    }

    /**
     * It is created without a seed, so subscribers get nothing until the first text change, while
     * the MFA subject starts at Pending and replays its latest value to late subscribers.
     */
    private val searchTextSubject: reactive.subject.BehaviorSubject<String> = reactive.subject.BehaviorSubject.create<String>()
    val mfaResultSubject: reactive.subject.BehaviorSubject<MfaRequestResult> = reactive.subject.BehaviorSubject.createDefault<MfaRequestResult>(MfaRequestResult.Pending)

    abstract fun injectDependencies()

    override val mfaResult: reactive.subject.BehaviorSubject<MfaRequestResult> get() {
        return mfaResultSubject
    }

    override fun enableSubmit() {
        layoutSearch.visibility = View.VISIBLE
    }

    override fun disableSubmit() {
        layoutSearch.visibility = View.GONE
    }

    /**
     * Shows a dialog_message layout with the given title and content texts, and its positive
     * button opens the URL string resource named by postiveButtonStringId through showLink.
     */
    override fun setDate(contentId: Int, postiveButtonStringId: Int, titleId: Int) {
        val builder = AlertDialogFactory.createDialogBuilder(this)
        val view = getLayoutInflater().inflate(R.layout.dialog_message, null).apply {
            findViewById<TextView>(R.id.maxlengthText).setText(titleId)
            findViewById<TextView>(R.id.dialogueHeader).setText(contentId)
        }
        builder.setView(view)
                .setPositiveButton(R.string.visit) { _, _ ->
                    showLink(postiveButtonStringId)
                }
                .setNegativeButton(R.string.cancel, null)
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Replaces the whole adapter list, in contrast to the single-position update methods below.
     */
    override fun showItems(itemList: ArrayList<BaseItem<*, *>>) {
        itemAdapter!!.update(itemList)
    }

    private fun setupRecyclerView() {
        itemAdapter = ItemAdapter()
        layoutManager = LinearLayoutManager(this)
        // 1 is the vertical orientation constant of LinearLayoutManager.
        layoutManager!!.setOrientation(1)
        mRecyclerView.setLayoutManager(layoutManager)
        mRecyclerView.setAdapter(itemAdapter)
        val animator: RecyclerView.ItemAnimator = DefaultItemAnimator()
        // Durations are in milliseconds: adds and removals take 250, in-place changes 150.
        animator.setRemoveDuration(250L)
        animator.setAddDuration(250L)
        animator.setChangeDuration(150L)

        mRecyclerView.setItemAnimator(animator)
        // Toggle checks go to the presenter, whose boolean result is handed back to the listener,
        // and a plain click removes the item at that position.
        itemAdapter?.setOnItemClickListener(object : DefaultDashboardClickListener() {
            override fun check(setNotify: Boolean, position: Int): Boolean {
                return mEditAddressPresenter.toggleItem(setNotify, position)
            }

            override fun onClick(position: Int) {
                mEditAddressPresenter.onRemoveItem(position)
            }
        })
    }

    override fun clearInputs() {
        mEdtSearch.setText("")
    }

    /**
     * Shows the message res, and its call button invokes hideKeyboard, which dials the contact
     * number.
     */
    override fun setTitleRes(res: Int) {
        val builder = AlertDialogFactory.createDialogBuilder(this)
        val view = getLayoutInflater().inflate(R.layout.dialog_message, null)
        view.findViewById<TextView>(R.id.dialogueHeader)
                .setText(res)
        builder.setView(view)
                .setPositiveButton(R.string.call) { _, _ ->
                    hideKeyboard()
                }
                .setNegativeButton(R.string.cancel, null)
        val dialog = builder.create()
        dialog.show()
    }

    override val emailStream: reactive.subject.BehaviorSubject<String> get() = searchTextSubject

    /**
     * The dialog cannot be cancelled, so the only way out is OK, which dismisses it and then asks
     * the presenter to save.
     */
    override fun showContent() {
        val dialog = AlertDialogFactory.createDialogBuilder(this)
        dialog.setView(LayoutInflater.from(this).inflate(R.layout.dialog_info, null, false))
        dialog.setPositiveButton(R.string.ok) { d, _ ->
            d.dismiss()
            mEditAddressPresenter.onSave()
        }
        dialog.setCancelable(false)
        dialog.create().show()
    }

    override fun updateItemChanged(items: List<BaseItem<*, *>>, position: Int) {
        itemAdapter!!.updateItem(items, position)
    }

    override fun updateItemInserted(items: List<BaseItem<*, *>>, position: Int) {
        itemAdapter!!.updateItemInserted(items, position)
    }

    override fun updateItemMoved(items: List<BaseItem<*, *>>, from: Int, to: Int) {
        itemAdapter!!.updateItemMoved(items, from, to)
    }

    override fun updateItemRemoved(items: List<BaseItem<*, *>>, position: Int) {
        // Removes a range of exactly one item starting at position.
        itemAdapter!!.removeItemRange(position, 1, items)
    }

    override fun showEmailError(message: String) {
        showSnackBar(message)
    }

    override fun showRetry() {
        mEdtSearch.clearFocus()
    }

    override val hostActivity: android.app.Activity get() {
        return this
    }

    /**
     * Makes the next view visible and fades it to full opacity in 100 ms; clearing the listener
     * stops an end callback left by dismissDialog from hiding it again.
     */
    override fun navigateBack() {
        if (viewNext.visibility != View.VISIBLE) {
            viewNext.visibility = View.VISIBLE
        }
        viewNext.animate()
                .alpha(1.0f)
                .setDuration(100L)
                .setListener(null)
    }
 
    /**
     * Returns the address to the launching activity under the address key with RESULT_OK and
     * closes this screen.
     */
    override fun showAddress(address: Address) {
        Intent().apply {
            this.putExtras(bundleOf(EXTRA_ADDRESS to address))
        }.also {
            setResult(Activity.RESULT_OK, it)
        }
        finish()
    }

    /**
     * Dials the contact number string resource.
     */
    override fun hideKeyboard() {
        dialFromActivity(resources.getString(R.string.contact_number_contact_details))
    }

    /**
     * Super is not called, so leaving the screen is left to the presenter's onCancel.
     */
    override fun onBackPressed() {
        mEditAddressPresenter.onCancel()
    }

    override fun showLoader() {
        KeyboardHelper.hideKeyboard(this, mEdtSearch)
    }

    override fun showMessage(title: String) {
        // A title passed in the launching intent takes precedence
        toolbar!!.title = if (intent != null && intent.extras != null) {
            // getString with a default yields the passed title when the extra is absent, e.g. no
            // title extra and "Edit" gives "Edit".
            intent.extras!!.getString(EXTRA_TITLE, title)
        } else {
            title
        }
    }

    fun showLink(textLink: Int) {
        openLinkFromActivity(resources.getString(textLink))
    }

    override fun navigateToHome() {
        mEdtSearch.requestFocus()
        KeyboardHelper.showKeyboard(this, mEdtSearch)
    }

    override fun showSuccess() {
        // The screen finishes before activityLauncher is bound to it.
        finish()
        activityLauncher.bindActivity(this)
    }

    override fun showEmptyState() {
        // Made visible first so the fade is seen; ending at INVISIBLE rather than GONE keeps the
        // icon's layout space.
        mImgClear.visibility = View.VISIBLE
        mImgClear.animate()
                .alpha(0.0f)
                .setDuration(100)
                .setListener(object : AnimatorEndListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        mImgClear.visibility = View.INVISIBLE
                    }
                })
    }

    override fun showConfirmation() {
        // A null listener drops any pending end callback from showEmptyState, so the icon stays
        // visible after the fade-in.
        mImgClear.visibility = View.VISIBLE
        mImgClear.animate()
                .alpha(1.0f)
                .setDuration(100)
                .setListener(null)
    }

    override fun dismissDialog() {
        // A hidden view is set to alpha 0 before being shown, so it does not flash at its old
        // opacity before the fade.
        if (viewNext.visibility != View.VISIBLE) {
            viewNext.alpha = 0.0f
            viewNext.visibility = View.VISIBLE
        }
        viewNext.animate()
                .alpha(0.0f)
                .setDuration(100)
                .setListener(object : AnimatorEndListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        viewNext.visibility = View.INVISIBLE
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must precede super.onCreate and every presenter call below.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_address)
        setupRecyclerView()

        val bundle: Bundle? = intent?.extras
        // A missing hint extra leaves the hint defined in the layout untouched.
        val searchTextHint: String? = if (intent != null && bundle != null) {
            bundle.getString(EXTRA_SEARCH_HINT_TEXT, null)
        } else null
        searchTextHint?.let { hint ->
            mEdtSearch.hint = hint
        }
        // Every text change is pushed into searchTextSubject, which the presenter reads through
        // emailStream.
        mEdtSearch.addTextChangedListener(RxTextWatcher(searchTextSubject))
        // Only gaining focus notifies the presenter; losing focus does nothing.
        mEdtSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mEditAddressPresenter.onAddFacility()
            }
        }
        toolbar?.also { bar ->
            val icon: Drawable? = ContextCompat.getDrawable(this@BaseEditAddressActivity,
                    R.drawable.ic_back_arrow)
            // The back arrow is tinted with the theme's toolbarIconColor, and tapping it takes the
            // same path as the back button.
            icon?.also {
                val color = getThemeColor(this, R.attr.toolbarIconColor)
                it.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                bar.setNavigationIcon(it)
            }
            bar.setNavigationOnClickListener {
                onBackPressed()
            }
        }
        mImgClear.setOnClickListener(View.OnClickListener {
            mEditAddressPresenter.onAddAccount()
        })
        viewNext.setOnClickListener(View.OnClickListener {
            mEditAddressPresenter.onRefresh()
        })
        // The app bar and both status bar colour arguments share one colour resource.
        val backgroundColor = R.color.header_background
        appbar.setBackgroundResource(backgroundColor)
        applyStatusBarColors(backgroundColor, backgroundColor)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The click listener is released before the presenter detaches.
        itemAdapter!!.removeOnItemClickListener()
        mEditAddressPresenter.onDetach()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes its own state into the same bundle that restoreInstanceState later
        // receives.
        mEditAddressPresenter.saveInstanceState(outState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // State is restored before onAttach so the presenter attaches with it; on a fresh start
        // the bundle is null.
        mEditAddressPresenter.restoreInstanceState(savedInstanceState)
        mEditAddressPresenter.onAttach(this)
    }

    override fun onResume() {
        super.onResume()
        mEditAddressPresenter.onResume()
        // The scroll listener is active only between onResume and onPause.
        mRecyclerView.addOnScrollListener(scrollListener)
    }

    override fun onPause() {
        super.onPause()
        mEditAddressPresenter.onPause()
        mRecyclerView.removeOnScrollListener(scrollListener)
    }

    // Marks the app bar as selected while the list is scrolled away from the top
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // A direction of -1 asks about content above, e.g. after scrolling down 40 px it is
            // true and the app bar is selected, and back at the top it is false.
            val canScroll = recyclerView.canScrollVertically(-1)
            appbar.isSelected = canScroll
        }
    }
}
