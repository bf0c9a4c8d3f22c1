/*
 * Lets the user search categories by typing and returns the picked category name to the calling
 * screen. Every text change is pushed into a BehaviorSubject that the presenter can read through
 * observeSearchText once it has attached; the presenter then calls back into showItems,
 * showSearchResults, showEmptyState, showTitle or showErrorMessage. The text watcher, the keyboard
 * action listener and the item click listener are attached in onResume and removed in onPause, so
 * input only reaches the presenter while the screen is in the foreground. Dependencies must be
 * injected before the presenter is used, and the adapter must exist before onAttach, because
 * showItems dereferences it with !!.
 */
package au.com.valrevan.ui.transaction.view.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.BaseView
import butterknife.ButterKnife
import butterknife.OnClick
import category2.CategoryListView
import app.payment.factory2.SearchCategoryComponent
import app.payment.factory2.SearchCategoryModule
import javax.inject.Inject
import dashboard.listener.DefaultDashboardClickListener
import app.notes.SearchPresenter
import app.util.getAppComponent
import app.util.KeyboardHelper

class SearchCategoryActivity : BaseActivity(), CategoryListView, BaseView {

    @Inject lateinit var mSearchCategoryPresenter: SearchPresenter

    private val editSearchBox: EditText by lazy {
        findViewById<EditText>(au.com.afg.R.id.edt_search)
    }

    private val clearTextImage: ImageView by lazy {
        findViewById<ImageView>(au.com.afg.R.id.img_delete_text)
    }

    private val recyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(au.com.afg.R.id.recycler_view)
    }

    /**
     * Seeded with "" so a subscriber gets the current query at once, starting with an empty one;
     * each later emission is the whole field text, not the changed part.
     */
    private var searchSubject: reactive.subject.BehaviorSubject<String> = reactive.subject.BehaviorSubject.createDefault("")
    private var adapter: ItemAdapter? = null
    private var layoutManager: LinearLayoutManager? = null


    /**
     * Clicking back only finishes the activity, so no result is set and the caller receives
     * RESULT_CANCELED.
     */
    @OnClick
    fun onClickBack() {
        closeScreen()
    }

    @OnClick
    fun onClickDeleteText() {
        // Clearing the field goes through afterTextChanged, so while resumed it also emits "" into
        // searchSubject.
        editSearchBox.setText("")
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SearchCategoryActivity::class.java)
        }
    }

    override fun observeSearchText() = searchSubject

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills the @Inject lateinit presenter before super.onCreate; reading it before this would
        // throw UninitializedPropertyAccessException.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(au.com.afg.R.layout.activity_search_category)
        ButterKnife.bind(this)

        adapter = ItemAdapter()
        layoutManager = LinearLayoutManager(this)
        // 1 is LinearLayoutManager.VERTICAL, giving a top-to-bottom list.
        layoutManager!!.setOrientation(1)
        recyclerView.layoutManager = layoutManager

        recyclerView.adapter = adapter

        // Attached last, so any call the presenter makes back into showItems already finds a
        // non-null adapter.
        mSearchCategoryPresenter.onAttach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mSearchCategoryPresenter.onDetach()
    }


    override fun onPause() {
        super.onPause()
        // Removing here and adding in onResume keeps exactly one watcher registered across
        // pause/resume cycles, instead of stacking a new one on every resume.
        editSearchBox.removeTextChangedListener(textWatcher)
        editSearchBox.setOnEditorActionListener(null)

        adapter?.apply {
            removeOnItemClickListener()
        }
    }

    override fun onResume() {
        super.onResume()
        editSearchBox.addTextChangedListener(textWatcher)
        editSearchBox.setOnEditorActionListener(editorActionListener)

        adapter?.apply {
            setOnItemClickListener(object : DefaultDashboardClickListener() {
                override fun onClick(position: Int) {
                    // Passes the adapter item at the clicked position, so the list must still hold
                    // what the presenter last sent through showItems.
                    mSearchCategoryPresenter.onResultSelected(items[position])
                }
            })
        }
    }

    override fun applyWindowStyle() {
        applyStatusBarStyle()
    }

    /**
     * Only the keyboard search action is consumed (returns true) and sent to onClearSearch; any
     * other action returns false so the system handling still runs.
     */
    private fun onEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mSearchCategoryPresenter.onClearSearch()
            return true
        }
        return false
    }

    /**
     * Created once per activity instance so the same listener object is set in onResume and
     * cleared in onPause.
     */
    private val editorActionListener = TextView.OnEditorActionListener { view, actionId, keyEvent ->
        onEditorAction(view, actionId, keyEvent)
    }

    private val textWatcher = SearchTextWatcher()

    private inner class SearchTextWatcher : TextWatcher {
        // Only this callback emits; it runs after the Editable has been updated, so typing "ab"
        // emits "a" and then "ab".
        override fun afterTextChanged(s: Editable) {
            searchSubject.onNext(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    }

    override fun showSearchResults() {
        // The clear button is shown while there are results; showEmptyState hides it with
        // INVISIBLE, which keeps its layout space so the search box does not shift.
        clearTextImage.visibility = View.VISIBLE
    }

    override fun showItems(searchItems: List<BaseItem<*, *>>) {
        adapter!!.update(searchItems)
    }

    /**
     * Hands the chosen category back under the "category" extra with RESULT_OK and finishes, so
     * the caller reads it in its activity result.
     */
    override fun showTitle(category: String) {
        val data = Intent()
        val extras = Bundle()
        extras.putString("category", category)
        data.putExtras(extras)
        setResult(Activity.RESULT_OK, data)
        closeScreen()
    }

    override fun showEmptyState() {
        clearTextImage.visibility = View.INVISIBLE
    }

    override fun showErrorMessage(errorMessage: String) {
        val alertDialog = AlertDialogFactory.createDialogBuilder(this)
        alertDialog.setMessage(getResourceString(au.com.afg.R.string.search_category_error))
        alertDialog.setPositiveButton(getString(au.com.afg.R.string.ok)) { dialogInterface, _ -> onErrorDialogOk(dialogInterface) }
        val dialog = alertDialog.create()
        // Non-cancelable, so the only way out is OK, which dismisses the dialog and then closes
        // the screen.
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun hideKeyboard() {
        KeyboardHelper.hideKeyboard(this, editSearchBox)
    }

    private fun closeScreen() {
        finish()
    }

    private fun onErrorDialogOk(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
        closeScreen()
    }

    private fun injectDependencies() {
        SearchCategoryComponent.builder()
                .applicationComponent(getAppComponent(this))
                .searchCategoryModule(SearchCategoryModule())
                .build()
                .inject(this)
    }


}
