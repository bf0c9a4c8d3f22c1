/*
 * Binds the search box row: optional margins, the saved query text and a watcher that reports each
 * edit to the host from itemAdapterListener.get() if it is a SearchListener. Edits are written
 * back to the item's header so a rebind restores the query. The watcher is kept in a field so each
 * bind replaces it rather than adding another.
 */
package au.com.valrevan.search.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import au.com.afg.R
import app.recycler.BaseViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.search.view.item.SearchItem
import au.com.valrevan.view.setMargins
import au.com.valrevan.widget.NoOpTextWatcher

class SearchViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<SearchItem>(inflater, R.layout.address_book_row_search, parent) {

    private val textSearch : EditText by lazy { itemView.findViewById(R.id.edt_search) }
    private val imgCleatText : ImageView by lazy { itemView.findViewById(R.id.img_delete_text) }
    private val imgSearch : ImageView by lazy { itemView.findViewById(R.id.img_search) }

    private var textWatcher: NoOpTextWatcher? = null

    fun setContent(item: SearchItem.ItemData, itemAdapterListener: ItemAdapterListener) {

        // Margin values are dimension resource ids turned into pixels. When neither is set,
        // margins reset to 0 so a recycled row drops its earlier ones.
        if (item.topMargin != null || item.bottomMargin != null) {
            val topPx = item.topMargin?.let { itemView.context.resources.getDimensionPixelSize(it) }
            val bottomPx = item.bottomMargin?.let { itemView.context.resources.getDimensionPixelSize(it) }
            itemView.setMargins(top = topPx, bottom = bottomPx)
        } else {
            itemView.setMargins(top = 0, bottom = 0)
        }

        with(textSearch) {
            // The old watcher comes off before the text is set, so restoring the header does not
            // echo back to the host as an edit.
            textWatcher?.let { removeTextChangedListener(it) }
            setHint(item.hint)
            // Skipping an unchanged header keeps the cursor where the user left it; when the
            // header changes, the cursor moves to the end.
            if (item.header != text.toString()){
                setText(item.header)
                setSelection(text.length)
            }
            val watcher = object : NoOpTextWatcher() {
                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    item.header = charSequence.toString()
                    (itemAdapterListener.get() as? SearchListener)?.onSearchTextChange(charSequence.toString())
                    if (charSequence.isEmpty()){
                        imgCleatText.visibility = View.GONE
                        imgSearch.visibility = View.VISIBLE
                    }else{
                        imgSearch.visibility = View.GONE
                        imgCleatText.visibility = View.VISIBLE
                    }
                }
            }
            textWatcher = watcher
            addTextChangedListener(watcher)
        }

        // setText("") fires the watcher, which reports an empty query and swaps the icons back,
        // before onClickClearSearch is called.
        imgCleatText.setOnClickListener {
            textSearch.run {
                setText("")
            }
            (itemAdapterListener.get() as? SearchListener)?.onClickClearSearch()
        }
    }

    interface SearchListener {
        fun onSearchTextChange(text:String)
        fun onClickClearSearch()
    }
}
