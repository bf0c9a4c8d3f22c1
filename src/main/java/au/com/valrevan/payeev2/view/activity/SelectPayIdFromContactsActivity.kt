/*
 * Lets the user pick one detail of a contact and return it as the activity result. The injected
 * presenter drives the screen through the view callbacks: it receives list items to show, learns
 * through listRefreshed whether contacts may be read, has a bottom sheet of a contact's options
 * shown, and ends the screen either with the chosen detail or as cancelled. The presenter is
 * attached in onResume and detached in onPause. A permission answer arrives later through a
 * SingleSubject that onRequestPermissionsResult completes for request code 1.
 */
package au.com.valrevan.payeev2.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import au.com.valrevan.search.view.holder.SearchViewHolder
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.contacts.Contact
import app.payee.ContactsPresenter
import app.payments.view.PayeeListView
import app.dashboard3.DashboardItemClickHandler
import bottomsheet.BottomSheetHelper
import app.util.getAppComponent
import injection.PayeeComponent
import io.reactivex.Single
import au.com.valrevan.view.BaseActivity
import reactive.subject.SingleSubject
import javax.inject.Inject

class SelectPayIdFromContactsActivity : BaseActivity(),
    PayeeListView {

    @Inject
    lateinit var presenter: ContactsPresenter

    @BindView(R.id.layout_bg)
    lateinit var imgBg: ImageView

    @BindView(R.id.recycler_view_contacts)
    lateinit var recyclerView: RecyclerView

    /**
     * Pending answer to the contacts permission request; set when a request is made and cleared in
     * onPause once it holds a value.
     */
    private var contactsPermissionSubject: SingleSubject<Boolean>? = null

    private lateinit var linearLayoutManager: LinearLayoutManager

    private val adapter: ItemListAdapter = ItemListAdapter()

    private fun injectDependencies() {
        val component = PayeeComponent
            .builder()
            .appComponent(this.getAppComponent())
            .build()
        component.inject(this)
    }

    override fun setBlurredBackgroundImage(bitmap: Bitmap, factor: Int) {
        imgBg.setImageBitmap(bitmap)
    }

    override fun updateContent(items: List<BaseItem<*, *>>) {
        adapter.submitList(items)
    }

    override fun hideListTitle() {
        // Ends the screen with no data, so the caller sees a cancellation.
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * While a request is pending, every caller gets the same subject, so a second call waits on
     * the one dialog instead of asking again; if the permission is already held it emits true at
     * once.
     */
    override fun listRefreshed(): Single<Boolean> {
        val pending = contactsPermissionSubject
        if (pending != null) {
            return pending
        }
        // The subject is kept only while the permission request is outstanding
        return if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 must match the case handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.READ_CONTACTS),
                1)
            // Emits only later, when onRequestPermissionsResult calls onSuccess on it.
            SingleSubject.create<Boolean>().also { contactsPermissionSubject = it }
        } else {
            Single.just(true)
        }
    }

    fun onBackNavigation() {
        onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Stops the presenter from updating a screen that is not in the foreground; onResume
        // attaches it again.
        presenter.onDetach()
        // A subject still waiting is kept, for example while the system permission dialog covers
        // the activity, so the answer still reaches its subscribers; only an answered one is
        // dropped.
        if(contactsPermissionSubject != null) {
            if (contactsPermissionSubject!!.hasValue()) {
                contactsPermissionSubject = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit presenter is assigned before any
        // lifecycle step reads it.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_pay_id_from_contacts)
        // Binding must follow setContentView, since the bound views are looked up in the inflated
        // layout; reading imgBg or recyclerView before this throws for an uninitialized lateinit.
        ButterKnife.bind(this)

        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = DefaultItemAnimator()

        // Contact taps and search typing inside list rows are both forwarded to the presenter.
        adapter.setOnItemClickListener(object : DashboardItemClickHandler() {
            override fun onContactClicked(contact: Contact) {
                presenter.onContactSelected(contact)
            }

            override fun onSearchTextChange(searchText: String) {
                presenter.onSearchTextChanged(searchText)
            }
        })

        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            private val verticalMargin: Int = resources.getDimensionPixelOffset(R.dimen.activity_vertical_margin)

            // Only the search row gets a bottom gap of activity_vertical_margin; every other row
            // keeps the default offsets.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val viewHolder = parent.getChildViewHolder(view)
                if (viewHolder is SearchViewHolder) {
                    outRect.set(0, 0, 0, verticalMargin)
                } else {
                    super.getItemOffsets(outRect, view, parent, state)
                }
            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            1 -> {
                // Stays false when grantResults is empty, as happens when the request is
                // interrupted, so an interrupted request counts as a denial.
                var readResult = false
                if (grantResults.isNotEmpty()) {
                    readResult = grantResults[0] == PackageManager.PERMISSION_GRANTED
                }
                // With no pending subject the result is simply dropped.
                contactsPermissionSubject?.onSuccess(readResult)
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun showListTitle(detail: String) {
        // The chosen detail is returned under the "detail" extra, built by createDetailResult.
        setResult(RESULT_OK, createDetailResult(detail))
        finish()
    }

    override fun showListFilters(contact: Contact, options: List<String>) {
        val sheet = BottomSheetHelper()
        sheet.show(this,
            "What detail would you like to use?",
            sheetModelList = options.mapIndexed { index, option -> BaseBottomSheetItem(index, titleString = option) },
            item = DetailSelectListener(sheet, this, contact, options))
    }

    @OnClick
    fun onClickBackArrow() {
        onBackNavigation()
    }

    companion object {

        /**
         * Callers should start this for a result to receive the chosen detail.
         */
        fun createIntent(context: Context) : Intent = Intent(context, SelectPayIdFromContactsActivity::class.java)

        private fun createDetailResult(detail: String) : Intent = Intent()
            .putExtra("detail", detail)
    }

}
