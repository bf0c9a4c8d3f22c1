/*
 * Reconciles a ViewGroup's render-marked children with a list of model items, reusing matching
 * views where it can. It also provides view tag accessors for render metadata and a factory for a
 * provider with default registrations. renderItems builds one renderer per item and pairs each
 * with a reusable child. It then removes all marked children and unbinds those not reused. Finally
 * it re-adds views in item order and binds each renderer. Children without the marker are never
 * touched. Rendered views end up after them because they are re-added with addView.
 */
package au.com.valrevan.modelitem.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import au.com.afg.R
import au.com.valrevan.modelitem.AlertModelItem
import au.com.valrevan.modelitem.ButtonModelItem
import au.com.valrevan.modelitem.ChoiceGroupModelItem
import au.com.valrevan.modelitem.ImageModelItem
import au.com.valrevan.modelitem.ListModelItem
import au.com.valrevan.modelitem.ProgressTrackerModelItem
import au.com.valrevan.modelitem.RichTextModelItem
import au.com.valrevan.modelitem.TextModelItem
import au.com.valrevan.modelitem.renderer.AlertModelItemRenderer
import au.com.valrevan.modelitem.renderer.ButtonModelItemRenderer
import au.com.valrevan.modelitem.renderer.ChoiceGroupModelItemRenderer
import au.com.valrevan.modelitem.renderer.ImageModelItemRenderer
import au.com.valrevan.modelitem.renderer.ListModelItemRenderer
import au.com.valrevan.modelitem.renderer.MacProgressTrackerModelItemRenderer
import au.com.valrevan.modelitem.renderer.RichTextModelItemRenderer
import au.com.valrevan.modelitem.renderer.TextModelItemRenderer
import timber.log.Timber

/**
 * A null item becomes an empty list, which removes every marked child.
 */
fun ViewGroup.renderItem(modelItemRendererProvider: ModelItemRendererProvider, item: BaseModelItem?) =
    renderItems(modelItemRendererProvider, listOfNotNull(item))

fun ViewGroup.renderItems(modelItemRendererProvider: ModelItemRendererProvider, modelItemList: List<BaseModelItem>) {
    // mutableMapOf keeps insertion order, so iteration follows the order of modelItemList.
    val orderedViewItemRenderPairs = mutableMapOf<ModelItemRenderer<*>, View?>()

    val renderableViewChildren = children.filter { it.isRenderMarked }.toList()
    val renderableViewItems = renderableViewChildren.map {
        it.getModelItemRenderer()?.modelItem
    }.toList()

    // Uses list equality on items, so the same items in the same order leave the views untouched.
    // This also holds when both lists are empty.
    if (renderableViewItems == modelItemList) return

    val renderers: List<ModelItemRenderer<*>> =
        modelItemList.mapNotNull { item ->
            val renderer = modelItemRendererProvider.createRenderer(item)
            // Items with no matching registration are logged and skipped, so no view is made for
            // them.
            if (renderer == null) Timber.e("Cannot find render for ModelItem:$item")
            renderer
        }
            .also { rendererList ->
                rendererList.forEach { renderer ->
                    orderedViewItemRenderPairs[renderer] = null
                }
            }

    // Reuse existing child views in order: only search after the last matched view
    var lastAppliedViewChild: View? = null
    // Each renderer searches only the children after the last reused one, which keeps reused views
    // in their relative order. For example, with children A, B, C holding ids a, b, c and items b
    // then a: b reuses B, and a searches only C, so a gets a new view.
    renderers.forEach { renderer ->
        val dropViewChildren = if (lastAppliedViewChild == null) renderableViewChildren
        else renderableViewChildren.dropWhile { it != lastAppliedViewChild }.drop(1)

        dropViewChildren.firstOrNull {
            it.getModelItemId() == renderer.modelItem.id
                    && it.modelItemRendererType == renderer.modelItemRendererType
        }?.let { view ->
            orderedViewItemRenderPairs[renderer] = view
            lastAppliedViewChild = view
        }
    }

    // Every marked child is removed, and only those not reused are unbound first.
    renderableViewChildren.forEach { view ->
        if (!orderedViewItemRenderPairs.values.contains(view)) {
            view.getModelItemRenderer()?.unbind()
        }
        removeView(view)
    }

    orderedViewItemRenderPairs.entries.forEach { kv ->
        val renderer = kv.key
        val view = kv.value

        // Renderers with no reusable child take their own view.
        if (view == null) {
            val newView = renderer.view
            orderedViewItemRenderPairs[renderer] = newView
        }
    }

    // Each view is added before its renderer is bound to it, in item order.
    orderedViewItemRenderPairs.entries.forEach { kv ->
        val view = kv.value

        if (view != null) {
            addView(view)
            kv.key.bind(view)
        }
    }
}

/**
 * Render metadata is kept in view tags keyed by resource ids.
 */
fun View.setRenderKey(value: String?) {
    setTag(R.id.renderKey, value)
}

/**
 * Returns null when the tag is unset or is not a String.
 */
fun View.getModelItemId(): String? = getTag(R.id.modelItemId) as? String

fun View.setModelItemId(id: String?) {
    setTag(R.id.modelItemId, id)
}

fun View.getModelItemRenderer(): ModelItemRenderer<*>? = getTag(R.id.modelItemRenderer) as? ModelItemRenderer<*>

fun View.setModelItemRenderer(renderer: ModelItemRenderer<*>?) {
    setTag(R.id.modelItemRenderer, renderer)
}

val View.modelItemRendererType: String?
    get() = getTag(R.id.modelItemRendererType) as? String

fun View.setModelItemRendererType(rendererType: String?) {
    setTag(R.id.modelItemRendererType, rendererType)
}

/**
 * True only when the tag holds Boolean true.
 */
val View.isRenderMarked: Boolean
    get() = getTag(R.id.renderMarker) == true

/**
 * renderItems considers only children carrying this marker.
 */
fun View.setRenderMarker() {
    setTag(R.id.renderMarker, true)
}

/**
 * Each type is registered with no layout params and an empty render type. Lookups for these items
 * therefore fall through to the class-only pass unless the item's render type is empty.
 */
fun LayoutInflater.createRendererProvider(): ModelItemRendererProvider =
    ModelItemRendererProvider(this)
        .also {
            it.registerRenderer(TextModelItem::class.java, TextModelItemRenderer::class.java)
            it.registerRenderer(ButtonModelItem::class.java, ButtonModelItemRenderer::class.java)
            it.registerRenderer(ListModelItem::class.java, ListModelItemRenderer::class.java)
            it.registerRenderer(ChoiceGroupModelItem::class.java, ChoiceGroupModelItemRenderer::class.java)
            it.registerRenderer(ProgressTrackerModelItem::class.java, MacProgressTrackerModelItemRenderer::class.java)
            it.registerRenderer(RichTextModelItem::class.java, RichTextModelItemRenderer::class.java)
            it.registerRenderer(AlertModelItem::class.java, AlertModelItemRenderer::class.java)
            it.registerRenderer(ImageModelItem::class.java, ImageModelItemRenderer::class.java)
        }
