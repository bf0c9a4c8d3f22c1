/*
 * Holds the state every model item shares: an id, a render type, optional layout params and a weak
 * link to the renderer showing it.
 */
package au.com.valrevan.modelitem.core

import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.UUID

abstract class BaseModelItem {
    companion object {
        const val DEFAULT_RENDER_TYPE = ""
    }

    var boundRenderer: WeakReference<ModelItemRenderer<out BaseModelItem>>? = null
        private set

    var id: String = UUID.randomUUID().toString()

    abstract fun getData(): Serializable

    var renderType = DEFAULT_RENDER_TYPE

    var layoutParams: ModelItemRenderer.RenderLayoutParams? = null

    fun bindRenderer(renderer: ModelItemRenderer<out BaseModelItem>) {
        boundRenderer = WeakReference(renderer)
    }

    /**
     * Clears only if the caller is the renderer currently bound, so a stale renderer cannot drop a
     * newer binding.
     */
    fun unbindRenderer(renderer: ModelItemRenderer<out BaseModelItem>) {
        if (renderer == boundRenderer?.get()) {
            boundRenderer = null
        }
    }

    /**
     * Creates default params when none exist, then applies the update to that same object.
     */
    fun updateLayoutParams(update: ModelItemRenderer.RenderLayoutParams.() -> Unit) {
        layoutParams = (layoutParams ?: ModelItemRenderer.RenderLayoutParams())
            .also(update)
    }
}
