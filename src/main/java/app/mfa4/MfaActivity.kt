/*
 * Abstract screen that implements VerificationView: it draws what ProfileBasePresenter asks for
 * (an item list, dialogs, titles) and passes user actions back to it. In onCreate the subclass
 * runs initViews, then the layout is inflated and the list is built. onResume attaches the
 * presenter and adds the text watcher, item click listener and scroll listener, and onPause
 * removes each of them. Text typed into edtEmail goes through RxTextWatcher into emailSubject,
 * which is exposed as codeStream. mfaResultSubject holds the latest MfaRequestResult for the
 * presenter.
 */
package app.mfa4

import android.app.Activity
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.account.contract.VerificationView
import app.common.StatusBarColors
import app.editaddress.presenter.ProfileBasePresenter
import app.intent.dialFromActivity
import app.intent.openLinkFromActivity
import app.util.KeyboardHelper
import app.util.getThemeColor
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.RxTextWatcher
import au.com.valrevan.widget.ToastHelper
import com.google.android.material.appbar.AppBarLayout
import dashboard.listener.DashboardGroupListener
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import res.BackgroundIds
import resource.ids.ColorIds
import ui.resourceids.DrawableIds
import resource.ids.LayoutIds
import res.PickerConstants
import mfa.R
import io.reactivex.Observable
import reactive.subject.BehaviorSubject

abstract class MfaActivity : BaseActivity(), VerificationView {

    @Inject
    lateinit var presenter: ProfileBasePresenter

    /**
     * Null until setupRecyclerView runs in onCreate; the item update methods below use it with !!,
     * so calling them before onCreate throws.
     */
    private var adapter: ItemAdapter? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Each view is found on first access and then cached, so none of these may be read before
     * setContentView in onCreate.
     */
    private val txtTitle: TextView by lazy { findViewById<TextView>(R.id.txtTitle) }
    private val txtSubTitle: TextView by lazy { findViewById<TextView>(R.id.txtSubTitle) }
    private val edtEmail: EditText by lazy { findViewById<EditText>(R.id.edtEmail) }
    private val layoutDone: View by lazy { findViewById<View>(R.id.layoutDone) }
    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val appBar: AppBarLayout by lazy { findViewById<AppBarLayout>(R.id.appbar) }
    /**
     * Fed only while resumed, because emailWatcher is attached in onResume and detached in
     * onPause; as a BehaviorSubject it replays the last text to a new subscriber.
     */
    private val emailSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val emailWatcher: RxTextWatcher = RxTextWatcher(emailSubject)
    override val codeStream: Observable<String>
        get() = emailSubject

    /**
     * Starts at Pending, so a subscriber receives Pending at once until another result is pushed.
     */
    val mfaResultSubject: BehaviorSubject<MfaRequestResult> = BehaviorSubject.createDefault(MfaRequestResult.Pending)

    override val mfaResult: BehaviorSubject<MfaRequestResult>
        get() = mfaResultSubject

    private fun setupRecyclerView() {
        adapter = ItemAdapter()
        layoutManager = LinearLayoutManager(this)
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // New items fade in or out over 250 ms and changed items animate over 150 ms.
        val animator: RecyclerView.ItemAnimator = DefaultItemAnimator()
        animator.setRemoveDuration(250)
        animator.setAddDuration(250)
        animator.setChangeDuration(150)
        recyclerView.itemAnimator = animator
    }

    override val hostActivity: Activity
        get() = this

    /**
     * Enabled shows the title and the enabled subtitle; disabled hides the title entirely (GONE)
     * and shows the other subtitle.
     */
    override fun setSubmitEnabled(isEnabled: Boolean) {
        txtTitle.visibility = if (isEnabled) View.VISIBLE else View.GONE
        txtSubTitle.setText(if (isEnabled) PickerConstants.subtitleEnabled else PickerConstants.subtitleDisabled)
    }

    override fun hideKeyboard() {
        KeyboardHelper.hideKeyboard(this, edtEmail)
    }

    override fun showKeyboard() {
        edtEmail.requestFocus()
    }

    override fun showSnackBarMessage(errorMessage: String) {
        showSnackBar(errorMessage, ToastHelper.ToastType.ERROR)
    }

    /**
     * The dialog is not cancelable, so its only way out is the confirm button, which dismisses it
     * and then calls presenter.onCancel.
     */
    override fun showContent() {
        val builder: AlertDialog.Builder = AlertDialogFactory.createDialogBuilder(this)
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialogMessage, null, false)
        view.findViewById<TextView>(R.id.txtDialogMessage).text = getString(PickerConstants.confirmMessage)
        builder.setView(view)
        builder.setPositiveButton(PickerConstants.confirmAction) { alertDialog, _ ->
            alertDialog.dismiss()
            presenter.onCancel()
        }
        builder.setCancelable(false)
        builder.create().show()
    }

    override fun showItemList(itemList: ArrayList<BaseItem<*, *>>) {
        adapter!!.update(itemList)
    }

    override fun updateItemChanged(items: List<BaseItem<*, *>>, position: Int) {
        adapter!!.updateItem(items, position)
    }

    override fun updateItemInserted(items: List<BaseItem<*, *>>, position: Int) {
        adapter!!.updateItemInserted(items, position)
    }

    override fun updateItemMoved(items: List<BaseItem<*, *>>, fromPosition: Int, toPosition: Int) {
        adapter!!.updateItemMoved(items, fromPosition, toPosition)
    }

    override fun updateItemRemoved(items: List<BaseItem<*, *>>, position: Int) {
        // Removes exactly one item at position, with items as the new list.
        adapter!!.removeItemRange(position, 1, items)
    }

    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the layout is set, so an initViews implementation
        // must not touch the lazy view properties.
        initViews()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activityMfa)
        setupRecyclerView()
        val toolbar = toolbar
        if (toolbar != null) {
            toolbar.title = ""
            var drawable = ContextCompat.getDrawable(this, R.drawable.navigationIcon)
            if (drawable != null) {
                // SRC_IN keeps the icon's shape and replaces its color with the theme's
                // toolbarIconColor.
                drawable.setColorFilter(getThemeColor(this, R.attr.toolbarIconColor), PorterDuff.Mode.SRC_IN)
                toolbar.navigationIcon = drawable
            }
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }
        layoutDone.setOnClickListener {
            presenter.onSave()
        }
        // The same resource is used for the app bar background and for both status bar color
        // arguments.
        val backgroundSplash: Int = BackgroundIds.appBarBackground
        appBar.setBackgroundResource(backgroundSplash)
        StatusBarColors.applyStatusBarColors(this, backgroundSplash, backgroundSplash)
    }

    override fun onPause() {
        super.onPause()
        // Presenter and listeners are attached only between onResume and onPause; keep the add and
        // remove calls in pairs so no listener is added twice.
        presenter.onDetach()
        edtEmail.removeTextChangedListener(emailWatcher)
        adapter?.removeOnItemClickListener()
        recyclerView.removeOnScrollListener(scrollListener)
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        edtEmail.addTextChangedListener(emailWatcher)
        adapter?.setOnItemClickListener(object : DashboardGroupListener() {
            override fun check(checked: Boolean, position: Int): Boolean {
                // The presenter's return value decides whether the check state is accepted.
                return presenter.toggleItem(checked, position)
            }

            override fun onClick(position: Int) {
                presenter.onItemClick(position)
            }
        })
        recyclerView.addOnScrollListener(scrollListener)
    }

    // Marks the app bar as selected once the list is scrolled away from the top.
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Direction -1 asks whether the list can still scroll up, so the flag clears once the
            // list is back at the top.
            appBar.isSelected = recyclerView.canScrollVertically(-1)
        }
    }

    /**
     * textLink is a string resource id; its text is what is opened.
     */
    fun openLink(textLink: Int) {
        openLinkFromActivity(resources.getString(textLink))
    }

    fun dialContactNumber() {
        dialFromActivity(resources.getString(PickerConstants.contactNumberDetails))
    }

    override fun showCodeError(title: String) {
        // Does nothing when the activity has no toolbar.
        toolbar?.title = title
    }

    /**
     * Shows a dialog with the message and a call button that dials the contact number; the cancel
     * button has no listener and only closes the dialog.
     */
    override fun setTitleRes(titleRes: Int) {
        val builder: AlertDialog.Builder = AlertDialogFactory.createDialogBuilder(this)
        val view: View = layoutInflater.inflate(R.layout.dialogTitleMessage, null)
        val title: TextView = view.findViewById(R.id.txtMessage)
        title.setText(titleRes)
        builder.setView(view)
        builder.setPositiveButton(PickerConstants.callAction) { _, _ ->
            dialContactNumber()
        }.setNegativeButton(PickerConstants.cancelAction, null)
        builder.create().show()
    }

    override fun showVerificationSent() {
        // The activity is finished first, then passed to activityLauncher.bindActivity.
        finish()
        activityLauncher.bindActivity(this)
    }

    /**
     * Fills the title and message from resources; the positive button opens the text of linkRes
     * through openLink.
     */
    override fun setDate(messageRes: Int, linkRes: Int, titleRes: Int) {
        val builder: AlertDialog.Builder = AlertDialogFactory.createDialogBuilder(this)
        val view: View = layoutInflater.inflate(R.layout.dialogTitleMessage, null)
        view.findViewById<TextView>(R.id.txtTitle).setText(titleRes)
        view.findViewById<TextView>(R.id.txtMessage).setText(messageRes)
        builder.setView(view)
        builder.setPositiveButton(PickerConstants.openLinkAction) { _, _ ->
            openLink(linkRes)
        }.setNegativeButton(PickerConstants.cancelAction, null)
        builder.create().show()
    }

    override fun showPhoneNumber2(message: String) {
        // Shown with no title.
        showOkDialog(null, message)
    }

}
