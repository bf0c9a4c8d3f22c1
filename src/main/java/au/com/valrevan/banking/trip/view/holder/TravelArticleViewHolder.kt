/*
 * Binds a travel article row. It shows the title and maps the article's image name to a bundled
 * drawable, hiding the image when there is no match. A tap hands the article to the adapter's
 * ArticleClickListener.
 */
package au.com.valrevan.banking.trip.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.BaseViewHolder
import app.util.setVisibleIf
import au.com.afg.trip.R
import au.com.valrevan.banking.trip.view.item.TravelArticleItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.trip.model.Article

class TravelArticleViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<TravelArticleItem>(inflater, R.layout.item_trip_article, parent) {

    val txt by lazy { itemView.findViewById<TextView>(R.id.txt_title) }
    val img by lazy { itemView.findViewById<ImageView>(R.id.img) }

    fun setContent(item: TravelArticleItem, itemAdapterListener: ItemAdapterListener) {
        txt.text = item.item.title
        try {
            img.let {
                // Only the three listed names map to drawables; any other name gives 0.
                val res =
                    when (item.item.imageResourceName) {
                        "bg_how_your_debit_card_could_save_your_life" -> R.drawable.bg_how_your_debit_card_could_save_your_life
                        "bg_using_your_card_while_travelling" -> R.drawable.bg_using_your_card_while_travelling
                        "bg_international_transaction_fees" -> R.drawable.bg_international_transaction_fees
                        else -> 0
                    }
                // setImageResource(0) clears the image, and the same check on res then hides the
                // view, so an unknown name shows no stale picture from a recycled row.
                it.setImageResource(res)
                img.setVisibleIf(res != 0)
            }
        } catch (ex: Exception) {
            // The image is also hidden if setting the resource throws; otherwise its visibility
            // was set above.
            img.setVisibleIf(false)
        }

        // The click listener is set on every bind, which replaces the one from the row's previous
        // item.
        itemView.setOnClickListener {
            val listener = itemAdapterListener.get()
            if (listener is ArticleClickListener) {
                listener.onArticleClick(item.item)
            }
        }
    }

    interface ArticleClickListener {
        fun onArticleClick(article: Article)
    }
}
