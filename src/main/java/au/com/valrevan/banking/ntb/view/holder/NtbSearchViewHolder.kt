/*
 * Binds a search box row and reports typing and submission to an NtbSearchListener taken from the
 * adapter on each bind. A search is submitted either through the keyboard's search or done action
 * or by releasing a touch over the right-hand compound drawable. The text watcher is a single
 * instance per holder and is detached while the bound search text is written, so restoring the
 * text is not reported as typing. Both listener methods default to doing nothing.
 */
package au.com.valrevan.banking.ntb.view.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.common.AppException
import app.ui.binding.ItemNtbSearchBinding
import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.view.item.NtbSearchItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.widget.NoOpTextWatcher

class NtbSearchViewHolder private constructor(private val binding: ItemNtbSearchBinding) : RecyclerView.ViewHolder(binding.root) {

    constructor(layoutInflater: LayoutInflater, parent: ViewGroup) : this(ItemNtbSearchBinding.inflate(layoutInflater, parent, false))

    var listener: NtbSearchListener? = null

    init {
        binding.editView.editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
    }

    interface NtbSearchListener {
        fun onSearchTextChanged(search: String) {}
        fun onSearchSubmitted(text: String) {}
    }

    fun setContent(item: NtbSearchItem, itemAdapterListener: ItemAdapterListener) {
        val value = item.item
        listener = itemAdapterListener.get() as? NtbSearchListener

        // Returning true for search or done consumes the action; any other action returns false
        // and is left to the system.
        binding.editView.editText.setOnEditorActionListener { textView, suggestedActionId, _ ->
            if (setOf(EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE)
                    .contains(suggestedActionId)
            ) {
                listener?.onSearchSubmitted(textView.text.toString())
                true
            } else {
                false
            }
        }
        binding.editView.editText.setOnTouchListener(searchBoxOnTouchListener)

        with(binding.root) {
            inputLayout.hint = value.hint
            removeTextWatcher(searchTextListener)
            text = value.search ?: ""
            addTextWatcher(searchTextListener)
        }
    }

    private val searchTextListener = object : NoOpTextWatcher() {
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            sequence?.let {
                listener?.onSearchTextChanged(it.toString())
            }
        }
    }

    private val searchBoxOnTouchListener = object : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, motionEvent: MotionEvent?): Boolean {
            // Only an EditText carries compound drawables, so attaching this to any other view
            // throws AppException on the first touch.
            val editText = view as? EditText ?: throw AppException("It's not Edittext:$view")

            view.run {
                motionEvent?.let {
                    // Index 2 is the right slot in the left, top, right, bottom order of
                    // compoundDrawables; with no right drawable the touch is not consumed.
                    val drawableRight = 2
                    val drawableX = editText.compoundDrawables[drawableRight] ?: return@run
                    if (motionEvent.action == MotionEvent.ACTION_UP) {
                        val drawableFuzzedArea =
                            context.resources.getDimensionPixelOffset(R.dimen.ntb_search_box_button_fuzz_area)
                        // The hit zone starts one drawable width in from the right edge, shifted
                        // by the fuzz offset; e.g. right 1000, width 48 and fuzz 16 give a
                        // threshold of 968.
                        if (motionEvent.x >= (editText.right - drawableX.bounds.width() + drawableFuzzedArea)) {
                            listener?.onSearchSubmitted(editText.text.toString())
                            return true
                        }
                    }
                }
            }
            return false
        }
    }
}
