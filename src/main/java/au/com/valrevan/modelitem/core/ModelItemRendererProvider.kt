/*
 * Keeps a registry that maps model item classes to renderer classes and builds renderers for items
 * by reflection. registerRenderer adds registrations, replacing any with the same item class,
 * renderer class and render type. createRenderer picks a registration and calls the renderer's
 * (item class, provider) constructor. It then settles the renderer's layout params. Initiators
 * added through addViewInitiator are called by notifyViewInitiators with a renderer and its view.
 */
package au.com.valrevan.modelitem.core

import android.view.LayoutInflater

class ModelItemRendererProvider(
    val layoutInflater: LayoutInflater
) {
    /**
     * A set, so adding an initiator equal to one already held keeps a single entry.
     */
    private val viewInitiators = mutableSetOf<ModelItemViewInitiator>()
    fun addViewInitiator(viewInitiator: ModelItemViewInitiator) {
        viewInitiators.add(viewInitiator)
    }

    /**
     * Data class equality means two identical registrations collapse to one entry in the set.
     */
    private data class ModelItemRendererRegistrationDetails(
        val modelItemRendererClass: Class<out ModelItemRenderer<*>>,
        val modelItemClass: Class<out BaseModelItem>,
        val layoutParams: ModelItemRenderer.RenderLayoutParams? = null,
        val renderType: String = "",
        val modelItemId: String? = null
    )

    /**
     * mutableSetOf keeps insertion order, so each firstOrNull below returns the earliest added
     * match.
     */
    private val registrations = mutableSetOf<ModelItemRendererRegistrationDetails>()

    // Lookup order: by item id, then by render type, then by model item class only
    fun createRenderer(modelItem: BaseModelItem): ModelItemRenderer<*>? {
        /**
         * Registrations from registerRenderer leave modelItemId null, so this pass matches them
         * only when the item's id is also null.
         */
        val registration = registrations.firstOrNull {
            it.modelItemClass == modelItem.javaClass
                    && it.modelItemId == modelItem.id
        } ?: registrations.firstOrNull {
            it.modelItemClass == modelItem.javaClass
                    && it.renderType == modelItem.renderType
        } ?: registrations.firstOrNull {
            it.modelItemClass == modelItem.javaClass
        }

        return when (registration) {
            null -> null
            else -> {
                // getConstructor throws if the renderer class lacks a public constructor taking
                // exactly the registered item class and this provider. Layout params come from the
                // item first, then the registration, then the renderer's own value. For example,
                // with the item's params null and the registration's params set, the
                // registration's params win.
                val renderer = registration.modelItemRendererClass
                    .getConstructor(registration.modelItemClass, ModelItemRendererProvider::class.java)
                    .newInstance(modelItem, this)
                    .let { renderer ->
                        val layoutParams = (
                                modelItem.layoutParams
                                    ?: registration.layoutParams
                                    ?: renderer.renderLayoutParams
                                )
                        renderer.renderLayoutParams = layoutParams
                        renderer
                    }
                renderer
            }
        }
    }

    fun notifyViewInitiators(modelItemRenderer: ModelItemRenderer<*>) {
        viewInitiators.forEach {
            it.onRendererCreated(
                view = modelItemRenderer.view,
                renderer = modelItemRenderer
            )
        }
    }

    /**
     * The bound on the renderer class ensures it can render T.
     */
    fun <T : BaseModelItem> registerRenderer(
        modelItemClass: Class<T>,
        modelItemRendererClass: Class<out ModelItemRenderer<in T>>,
        layoutParams: ModelItemRenderer.RenderLayoutParams? = null,
        renderType: String = ""
    ) {
        // Re-registering the same item class, renderer and render type replaces the old entry,
        // moving it to the end of the insertion order.
        registrations.firstOrNull {
            it.modelItemClass == modelItemClass
                    && it.modelItemRendererClass == modelItemRendererClass
                    && it.renderType == renderType
        }?.also {
            registrations.remove(it)
        }
        registrations.add(
            ModelItemRendererRegistrationDetails(
                modelItemRendererClass = modelItemRendererClass,
                modelItemClass = modelItemClass,
                layoutParams = layoutParams,
                renderType = renderType
            )
        )
    }
}
