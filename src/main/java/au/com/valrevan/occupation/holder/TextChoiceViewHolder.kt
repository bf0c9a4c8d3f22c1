/*
 * Holds one selectable text option: it shows the string, clears the checkbox and reports taps
 * through TextChoiceListener.
 */
package au.com.valrevan.occupation.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.databinding.TextChoiceItemBinding

internal class TextChoiceViewHolder private constructor(
        private val binding: TextChoiceItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    constructor(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
    ) : this(TextChoiceItemBinding.inflate(layoutInflater, parent, false))

    fun setContent(item: String, itemAdapterListener: ItemAdapterListener) {
        binding.text.text = item
        // The checkbox is reset on every bind because recycled holders would otherwise keep an
        // earlier row's state.
        binding.checkbox.isChecked = false
        // If get() returns null or something that is not a TextChoiceListener, the safe cast
        // yields null and the tap is ignored.
        binding.root.setOnClickListener {
            (itemAdapterListener.get() as? TextChoiceListener)?.onChoiceSelected(item)
        }
    }

    interface TextChoiceListener {
        fun onChoiceSelected(choice: String)
    }
}
