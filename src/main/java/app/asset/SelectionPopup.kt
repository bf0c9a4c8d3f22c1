/*
 * Shows a floating window, added through WindowManager, that lists pending mock selections from a
 * RequestSelectorStore. Tapping an entry's edit button swaps the list for its file names plus
 * error keys. Picking one renames the selection in the store and swaps back. Cancel clears the
 * store's selections and removes the window. show and dismiss check the view's parent, so repeated
 * calls neither add it twice nor remove it while detached. Store changes appear only after
 * reloadSelections.
 */
package app.asset

import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import au.com.afg.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SelectionPopup(private val application: Application, requestSelector: RequestSelectorStore) :
  SelectionAdapter.SelectionClickListener {
  val selector: RequestSelectorStore = requestSelector

  /**
   * The view has no parent because it is attached straight to the window manager.
   */
  private val rootView: View = LayoutInflater.from(application).inflate(R.layout.request_selector, null)
  val selectionLayout: View = rootView.findViewById(R.id.layout_selection)
  val editLayout: View = rootView.findViewById(R.id.layout_edit)
  val selectionAdapter: SelectionAdapter
  private val titleEdit: TextView
  private val editAdapter: StringListAdapter

  init {

    // The popup opens on the selection list, with the edit list hidden.
    editLayout.visibility = View.GONE

    val txtTitle: TextView = rootView.findViewById(R.id.txt_title)
    val listSelections: RecyclerView = rootView.findViewById(R.id.list_selections)
    txtTitle.text = "Request selector:"
    val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(application)
    selectionAdapter = SelectionAdapter()
    listSelections.layoutManager = layoutManager
    listSelections.adapter = selectionAdapter
    selectionAdapter.setOnItemClickListener(this)

    // Fills the list from the store once, at construction.
    reloadSelections()

    rootView.findViewById<Button>(R.id.btn_cancel)?.setOnClickListener {
      selector.cancelSelections()
      dismiss()
    }

    titleEdit = rootView.findViewById(R.id.txt_title_edit)
    val listFileNames: RecyclerView = rootView.findViewById(R.id.list_file_names)
    this.editAdapter = StringListAdapter()
    listFileNames.layoutManager = LinearLayoutManager(application)
    listFileNames.adapter = editAdapter
  }

  /**
   * Error keys follow file names and duplicates are kept. ["a.json"] with key "error_500" gives
   * ["a.json", "error_500"].
   */
  private fun Array<String>.mergeFileNames(errorMap: Map<String, Throwable>): Array<String> {
    val customFileList = mutableListOf<String>()
    customFileList.addAll(this)
    customFileList.addAll(errorMap.keys)
    return customFileList.toTypedArray()
  }

  override fun onItemClick(
    view: View,
    selection: MockSelection
  ) {
    editLayout.visibility = View.VISIBLE
    selectionLayout.visibility = View.GONE

    // Both fileNames and errorMap must be set. The !! throws NullPointerException otherwise.
    val mergedNames = selection.fileNames!!.mergeFileNames(selection.errorMap!!)

    titleEdit.text = selection.name
    editAdapter.update(mergedNames.toList())
    // The listener is replaced on each tap so it captures the selection being edited.
    editAdapter.setOnItemClickListener(object : StringListAdapter.OnItemClickListener {
      override fun onItemClick(item: String) {
        selector.renameSelection(selection.name, item)

        editLayout.visibility = View.GONE
        selectionLayout.visibility = View.VISIBLE
      }
    })
  }

  fun dismiss() {
    val windowManager: WindowManager =
      application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    if (rootView.parent != null) {
      // Removing a view that is not attached makes WindowManager throw, hence the parent check.
      windowManager.removeView(rootView)
    }
  }

  fun show() {
    if (rootView.parent != null) {
      return
    }

    val windowManager: WindowManager =
      application.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    // TYPE_APPLICATION_OVERLAY is the overlay type from Android O on. Older releases use
    // TYPE_SYSTEM_ALERT.
    val type: Int =
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
      else WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY

    // The window is full width and as tall as its content. FLAG_NOT_FOCUSABLE lets key input reach
    // the app underneath.
    val layoutParams = WindowManager.LayoutParams(
      WindowManager.LayoutParams.MATCH_PARENT,
      WindowManager.LayoutParams.WRAP_CONTENT,
      type,
      WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
      PixelFormat.TRANSLUCENT
    )
    layoutParams.gravity = Gravity.TOP or Gravity.CENTER
    windowManager.addView(rootView, layoutParams)
  }

  fun reloadSelections() {
    // Shows the store's current list and redraws every row.
    selectionAdapter.update(selector.selections)
  }
}
