/*
 * Holds one inflated error-text row for a RecyclerView and copies an ErrorTextItem's text into its
 * txt view; the secondary constructor inflates without attaching to parent.
 */
package au.com.valrevan.banking.bos.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ErrorTextItemBinding
import au.com.valrevan.banking.bos.view.item.ErrorTextItem

class ErrorTextItemViewHolder private constructor(val binding: ErrorTextItemBinding) : RecyclerView.ViewHolder(binding.rootView) {

    constructor(layoutInflater: LayoutInflater, parent: ViewGroup):this(ErrorTextItemBinding.inflate(layoutInflater, parent, false))

    fun setContent(item: ErrorTextItem) {
        val content = item.item
        binding.txt.text = content.text
    }
}
