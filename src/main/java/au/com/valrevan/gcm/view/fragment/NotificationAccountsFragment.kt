/*
 * Shows a two-column grid of accounts for one NotificationType passed in the arguments, with a
 * header row spanning both columns and a done button. onAttachToContext builds the presenter from
 * that type and requires the host to implement NotificationTypeListener. The presenter is attached
 * in onViewCreated and detached in onDestroyView. While attached, account clicks report
 * onSelectionChanged, and the presenter answers through setRefreshing (done button state),
 * showInfo (button text) and updateContent (grid items). Pressing done calls saveSelection, and
 * the presenter's later showNotificationType is passed to the host's onAccountsSubmitted.
 */
package au.com.valrevan.gcm.view.fragment

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.notification.model.NotificationType
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.widget.applyToolbarStyle
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.notification.di.DaggerNotificationAccountsComponent
import app.notification.di.NotificationAccountsModule
import javax.inject.Inject
import app.dashboard6.DashboardClickListener
import app.notifications2.MessageListView
import app.notifications.SettingsPresenter
import app.ui.spacing.SpacingItemDecoration
import app.util.getAppComponent

class NotificationAccountsFragment : MvpFragment(), MessageListView{


    private var layoutManager: GridLayoutManager? = null
    private val adapter = ItemAdapter()

    private var listener: NotificationTypeListener? = null

    @Inject
    lateinit var mNotificationAccountsPresenter: SettingsPresenter

    @BindView(R.id.txt_next)
    lateinit var mBtnNext: TextView
    @BindView(R.id.layout_done_button)
    lateinit var mLayoutBtn: FrameLayout
    @BindView(R.id.recyclerView)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.toolbar_actionbar)
    lateinit var mToolbar: Toolbar


    companion object {
        fun newInstance(notificationType: NotificationType): NotificationAccountsFragment {
            val accounts = NotificationAccountsFragment()
            val args = Bundle()
            // Uses the same "notification_type" key that onAttachToContext reads back.
            args.putSerializable("notification_type", notificationType)
            accounts.arguments = args
            return accounts
        }
    }

    // Width of one of the two grid columns, less three item offsets
    override fun getUnreadCount(): Int {
        // Example: a display 1080 px wide with an offset of 16 px gives 48 px of padding, and
        // (1080 − 48) / 2 = 516. Integer division drops any odd pixel.
        val manager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = manager.defaultDisplay
        val point = Point()
        display.getSize(point)
        val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.item_offset_padding) * 3
        return (point.x - horizontalPadding) / 2
    }

    override fun showMessage(title: String?) {
        // After onCreateView the host's support action bar is this fragment's toolbar, so the
        // title lands there.
        requireBaseActivity.supportActionBar?.setTitle(title)
    }

    override fun setRefreshing(enabled: Boolean) {
        mLayoutBtn.isEnabled = enabled
        // A disabled done button is drawn at 65% opacity.
        mLayoutBtn.alpha = if (enabled) 1F else 0.65F
    }

    override fun showProgress() {
        showProgressDialog()
    }

    override fun onAttachToContext(context: Context) {

        // The plain cast throws if the argument is missing or is another type.
        val notificationType = requireArguments().getSerializable("notification_type") as NotificationType
        // Injection runs before super.onAttachToContext and before the listener check, so the
        // presenter is set whenever the fragment is attached.
        DaggerNotificationAccountsComponent.builder()
                .setAppComponent((requireActivity()).getAppComponent())
                .setModule(NotificationAccountsModule(notificationType))
                .build()
                .inject(this)


        super.onAttachToContext(context)
        try {
            // The host activity must implement NotificationTypeListener. Otherwise the
            // ClassCastException is rethrown with a message naming the interface.
            listener = context as NotificationTypeListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Make sure your parent fragment/activity implements"
                    + NotificationTypeListener::class.java.getSimpleName())
        }
    }



    @OnClick(R.id.layout_done_button)
    fun onClickDone() {
        // Saving only starts here. The result comes back through showNotificationType.
        mNotificationAccountsPresenter.saveSelection()
    }

    override fun getSmootherImpl(): ItemAdapter {
        return adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_notification_accounts_selection, container, false)

        ButterKnife.bind(this, view)

        // The two spans must agree with HeaderSpanSizeLookup's full-width value of 2 and with the
        // division by 2 in getUnreadCount.
        layoutManager = GridLayoutManager(activity, 2)
        layoutManager!!.setOrientation(1)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = adapter

        val itemAnimator: RecyclerView.ItemAnimator = DefaultItemAnimator()
        itemAnimator.removeDuration = 250
        itemAnimator.addDuration = 250
        itemAnimator.changeDuration = 150
        mRecyclerView.itemAnimator = itemAnimator

        // The spacing uses the same item_offset_padding dimension that getUnreadCount subtracts
        // three times.
        mRecyclerView.addItemDecoration(SpacingItemDecoration(requireActivity(), R.dimen.item_offset_padding))

        layoutManager?.setSpanSizeLookup(HeaderSpanSizeLookup())


        // Installing this toolbar as the host's action bar is what lets showMessage set its title.
        requireBaseActivity.setSupportActionBar(mToolbar)
        // Navigation defers to the host's back handling, which decides whether to pop or finish.
        mToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        mToolbar.applyToolbarStyle()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here mirrors attaching in onViewCreated, so the presenter's view reference
        // follows the view's lifetime, not the fragment's.
        mNotificationAccountsPresenter.onDetach()
        adapter.removeOnItemClickListener()
    }

    override fun onDetach() {
        super.onDetach()
        // After this, showNotificationType becomes a no-op through the safe call.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mNotificationAccountsPresenter.onAttach(this)
        // Only account clicks matter in this grid. Toggle and type callbacks are left empty.
        adapter.setOnItemClickListener(object : DashboardClickListener() {
            override fun onAccountSelected(account: Account) {
                mNotificationAccountsPresenter.onSelectionChanged()
            }

            override fun onNotificationToggled(position: Int, enabled: Boolean) {
            }

            override fun onNotificationTypeSelected(notificationType: NotificationType) {
            }

        })
    }

    override fun showInfo(btnText: String) {
        mBtnNext.text = btnText
    }

    override fun updateContent(itemList: List<BaseItem<*, *>>) {
        adapter.update(itemList)
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    override fun showNotificationType(notificationType: NotificationType) {
        // Reports the submitted type to the host, which turns it into an enable request.
        listener?.onAccountsSubmitted(notificationType)
    }


    // The first item spans both grid columns
    class HeaderSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * Position 0 takes both columns and every other item takes one, so items 1 and 2 share the
         * second row, 3 and 4 the third, and so on.
         */
        override fun getSpanSize(position: Int): Int {
            if (position == 0) {
                return 2
            } else {
                return 1
            }
        }
    }

    /**
     * Implemented by CustomiseNotificationActivity, which receives the submitted type.
     */
    interface NotificationTypeListener {
        fun onAccountsSubmitted(notificationType: NotificationType)
    }
}
