/*
 * Lists suggestion strings as tappable rows and reports the tapped text to a listener.
 * setSuggestions replaces the owned list and redraws every row. Each row uses the one holder type,
 * whose text view ButterKnife binds when the holder is created.
 */
package au.com.valrevan.payment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.R
import au.com.valrevan.recyclerview.adapter.Recyclable
import butterknife.BindView
import butterknife.ButterKnife

class SuggestionsAdapter(
    private var listener: OnSuggestionClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnSuggestionClickListener {
        fun onSuggestionClicked(suggestion: String)
    }

    class HorizontalSuggestionViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.list_item_suggestion_new,
            parent,
            false
        )
    ) {

        init {
            ButterKnife.bind(this, itemView)
        }

        @BindView(R.id.txt_name)
        lateinit var txt: TextView

        fun setContent(
            suggestion: String,
            listener: OnSuggestionClickListener?
        ) {
            txt.text = suggestion
            // Reports the string captured at bind time rather than a position, so the reported
            // text always matches what the row displays.
            itemView.setOnClickListener { listener?.onSuggestionClicked(suggestion) }
        }
    }

    private val suggestions = mutableListOf<String>()

    override fun getItemCount() = suggestions.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Holders of any other type are left unbound.
        when (holder) {
            is HorizontalSuggestionViewHolder -> {
                holder.setContent(
                    suggestions[position], listener
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is ignored because there is a single row layout.
        return HorizontalSuggestionViewHolder(parent)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? Recyclable)?.onViewRecycled()
    }

    /**
     * The items are copied. notifyDataSetChanged rebinds every row without item animations.
     */
    fun setSuggestions(suggestions: List<String>) {
        this.suggestions.clear()
        this.suggestions.addAll(suggestions)
        notifyDataSetChanged()
    }
}
