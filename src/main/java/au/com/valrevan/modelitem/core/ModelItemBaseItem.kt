/*
 * Adapts a model item renderer to the list adapter's item type. Its id, view type and equality are
 * keyed on the renderer and its model item.
 */
package au.com.valrevan.modelitem.core

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class ModelItemBaseItem(
    val modelItemRenderer: ModelItemRenderer<out BaseModelItem>
) : BaseItem<Serializable, ModelItemViewHolder>(
    modelItemRenderer::class.java.simpleName
) {

    /**
     * Beyond the base check, equal items must also share the content hash computed below.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other) && other.hashCode() == hashCode()
    }

    override fun getId(): Long = modelItemRenderer.modelItem.id.hashCode().toLong()

    /**
     * Every renderer of the same class shares one view type.
     */
    override fun getItemType(): Int {
        return (modelItemRenderer::class.java.simpleName).hashCode()
    }

    /**
     * A change to the id, render type or getData result alters the hash, and with it the equality.
     */
    override fun hashCode(): Int {
        val modelItem = modelItemRenderer.modelItem
        val hashableData = listOf(
            modelItemRenderer::class.java.simpleName,
            getId(),
            modelItem.renderType,
            modelItem.getData(),
        )
        return hashableData.hashCode()
    }

    override fun onBindViewHolder(holder: ModelItemViewHolder, itemAdapterListener: ItemAdapterListener) {
        modelItemRenderer.bind(holder.itemView)
    }

    /**
     * The holder wraps the renderer's existing view instead of inflating a new one.
     */
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ModelItemViewHolder {
        return ModelItemViewHolder(modelItemRenderer.view)
    }
}
