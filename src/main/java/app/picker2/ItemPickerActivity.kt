/*
 * Full-screen picker that lists SelectItems and returns the chosen one as the "item" result extra.
 * The intent must carry "items" and "titleRes" before the presenter is injected. Every click,
 * scroll and text change is forwarded to ItemPickerPresenter. Listeners and the presenter are
 * attached in onResume and removed in onPause, so the presenter gets no events while paused.
 */
package app.picker2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.StatusBarColors
import app.picker.PickerPresenterFactory
import app.util.KeyboardHelper
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.picker.model.SelectItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.view.BaseActivity
import javax.inject.Inject
import io.reactivex.Observable
import picker.ItemPickerPresenter
import reactive.subject.BehaviorSubject
import resources.R

abstract class ItemPickerActivity : BaseActivity(), ItemPickerView {
  /**
   * Each lazy view is looked up on first use, which must come after setContentView in onCreate.
   */
  private val mRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
  private val txtTitle: TextView by lazy { findViewById<TextView>(R.id.titleText) }
  private val edtSearch: EditText by lazy { findViewById<EditText>(R.id.searchEditText) }
  private val imgClear: ImageView by lazy { findViewById<ImageView>(R.id.clearImage) }
  private val notesLayout: View by lazy { findViewById<View>(R.id.notesLayout) }
  private val adapter = ItemAdapter()
  /**
   * Starts with "", so a new subscriber to observeSearchText gets an empty query at once.
   */
  private val searchSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")
  private val scrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
      recyclerView: RecyclerView,
      newState: Int
    ) {
      super.onScrollStateChanged(recyclerView, newState)
      // Only the start of a drag is reported, not settling or flinging.
      if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
        mPresenter.onScrollStarted()
      }
    }
  }
  private val searchWatcher = object : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(
      s: CharSequence?,
      start: Int,
      count: Int,
      after: Int
    ) {
    }

    override fun onTextChanged(
      s: CharSequence?,
      start: Int,
      before: Int,
      count: Int
    ) {
      // Sends every edit, including a programmatic one such as clearSearchText, while this watcher
      // is registered.
      s?.let { searchSubject.onNext(s.toString()) }
    }
  }

  @Inject
  lateinit var mPresenter: ItemPickerPresenter

  abstract fun injectDependencies(factory: PickerPresenterFactory)

  private fun setupRecyclerView() {
    mRecyclerView.adapter = adapter
    mRecyclerView.layoutManager = LinearLayoutManager(this)
  }

  override fun observeSearchText(): Observable<String> = searchSubject

  override fun hideNotes() {
    notesLayout.visibility = View.GONE
    // Hides the list as well as the notes.
    mRecyclerView.visibility = View.GONE
  }

  override fun showClearButton() {
    imgClear.visibility = View.VISIBLE
  }

  override fun getBackgroundColorRes() = R.color.midnight

  override fun resetScroll() {
    // Waits 200 ms before jumping to the first row.
    mRecyclerView.postDelayed({ scrollToTop() }, 200)
  }

  private fun scrollToTop() {
    mRecyclerView.scrollToPosition(0)
  }

  override fun clearSearchText() {
    // While the watcher is registered, this also emits "" to searchSubject.
    edtSearch.setText("")
  }

  override fun closeWithCancel() {
    setResult(Activity.RESULT_CANCELED)
    finish()
  }

  override fun showItems(items: List<BaseItem<*, *>>) {
    adapter.update(items)
  }

  override fun hideKeyboard() {
    KeyboardHelper.hideKeyboard(this, edtSearch)
  }

  override fun returnSelection(
    selectable: SelectItem,
    delayInMillis: Long
  ) {
    // The activity stays open for delayInMillis before finishing with the result.
    handler.postDelayed({ finishWithSelection(selectable) }, delayInMillis)
  }

  private fun finishWithSelection(selectable: SelectItem) {
    val data = Intent()
    // Stored under the "item" key.
    data.putExtra("item", selectable)
    setResult(RESULT_OK, data)
    finish()
  }

  override fun showMessage(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
  }

  override fun onBackPressed() {
    // Back goes to the presenter instead of finishing directly.
    mPresenter.onCancel()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Both extras come from the intent. A missing bundle makes them null and stops the activity
    // with IllegalStateException.
    val items = this.intent?.extras?.getParcelableArrayList<SelectItem>(
      "items"
    )
    val title =
      this.intent?.extras?.getInt("titleRes")

    if (items == null) {
      throw IllegalStateException("some items nmust be provided")
    }
    if (title == null) {
      throw IllegalStateException("title res must provided")
    }

    // Runs before super.onCreate, so mPresenter is set before the base activity's own setup.
    injectDependencies(PickerPresenterFactory(items, title))

    super.onCreate(savedInstanceState)

    setContentView(R.layout.item_picker)

    setupRecyclerView()

    val cancelButton: View = findViewById(R.id.cancelButton)
    // The clear image acts as this button and clears the search through the presenter.
    val nextButton: View = findViewById(R.id.clearImage)

    nextButton.setOnClickListener { onNextClicked(it) }
    cancelButton.setOnClickListener { onCancelClicked(it) }

    val colorRes = R.color.status_bar
    StatusBarColors.applyStatusBarColors(this, colorRes, colorRes)
  }

  private fun onNextClicked(view: View) {
    mPresenter.onClearSearch()
  }

  private fun onCancelClicked(view: View) {
    mPresenter.onCancel()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      mPresenter.onHomeSelected()
    }
    // The home press is forwarded and still handled by the default menu logic.
    return super.onOptionsItemSelected(item)
  }

  override fun onPause() {
    // Undoes each registration made in onResume, so the detached presenter gets no events while
    // paused.
    edtSearch.removeTextChangedListener(searchWatcher)
    mPresenter.onDetach()
    adapter.removeOnItemClickListener()
    mRecyclerView.removeOnScrollListener(scrollListener)
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    mPresenter.onAttach(this)
    adapter.setOnItemClickListener(object : EmptyItemClickListener() {
      override fun onClick(
        position: Int
      ) {
        mPresenter.onClick(position)
      }
    })
    edtSearch.addTextChangedListener(searchWatcher)
    mRecyclerView.addOnScrollListener(scrollListener)
  }

  override fun hideClearButton() {
    // INVISIBLE keeps the button's space in the layout, unlike GONE.
    imgClear.visibility = View.INVISIBLE
  }

  override fun setTitle(titleRes: Int) {
    txtTitle.setText(titleRes)
  }
}
