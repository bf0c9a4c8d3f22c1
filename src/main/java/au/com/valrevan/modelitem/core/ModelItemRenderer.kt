/*
 * Binds a model item to an Android view. A subclass supplies onCreateView, the view getter creates
 * that view once and tags it, and bind attaches this renderer to a given view, applies the
 * optional layout params and then notifies the provider. LiveData observed through the protected
 * helpers is tied to the bound view's context as its lifecycle owner, and unbind releases it.
 * unbind also clears the view's tags and detaches the renderer from the model item.
 */
package au.com.valrevan.modelitem.core

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import au.com.valrevan.view.setMargins
import timber.log.Timber

abstract class ModelItemRenderer<T : BaseModelItem>(
    val modelItem: T,
    val modelItemRendererProvider: ModelItemRendererProvider) {

    val context: Context = modelItemRendererProvider.layoutInflater.context

    protected val resources: Resources = context.resources

    private fun getDimension(res: Int) = context.resources.getDimension(res)

    private fun getPixelOffset(res: Int) = context.resources.getDimensionPixelOffset(res)


    data class RenderLayoutParams(
        var width: Int? = null,
        var height: Int? = null,
        var weight: Float? = null,
        var gravity: Int? = null,
        var elevationResId: Int? = null,
        var leftMarginResId: Int? = null,
        var topMarginResId: Int? = null,
        var rightMarginResId: Int? = null,
        var bottomMarginResId: Int? = null,
        val backgroundColor: ResourceValue? = null)

    var renderLayoutParams: RenderLayoutParams? = null

    /**
     * The callback gets the pending background color, or null. If it returns true, the color is
     * dropped so that bind does not also set it as the background resource.
     */
    protected fun consumeBackgroundColor(apply: (backgroundColor: ResourceValue?) -> Boolean) {
        if(apply(renderLayoutParams?.backgroundColor)){
            renderLayoutParams = renderLayoutParams?.copy(backgroundColor = null)
        }
    }

    val modelItemRendererType: String
        get() = javaClass.simpleName

    /**
     * Collects every LiveData observed through the helpers below, so that unbind can remove their
     * observers.
     */
    private val liveDataObserved = mutableSetOf<LiveData<*>>()

    // Returns the bound view, or creates (and keeps) a new one when nothing is bound yet
    val view: View
        get() = boundView ?: onCreateView(modelItemRendererProvider.layoutInflater).also {
            // Keeps the new view as boundView. Unlike bind, this does not tag the view with this
            // renderer or its model item id.
            boundView = it
            it.setRenderMarker()
            it.setModelItemRendererType(modelItemRendererType)
            it.setRenderKey(modelItem.renderType)
        }

    /**
     * Observes nothing unless a view is bound and its context is a LifecycleOwner, such as an
     * activity. Calls made before bind are silently dropped.
     */
    protected fun <T> LiveData<T>.observe(observer: Observer<T>) {
        (boundView?.context as? LifecycleOwner)?.also {
            liveDataObserved.add(this)
            this.observe(it, observer)
        }
    }

    /**
     * Both helpers compile to observe(LiveData, Observer) on the JVM, so this one needs a
     * different JVM name.
     */
    @JvmName("observeLiveData")
    protected fun <T> observe(liveData: LiveData<T>, observer: Observer<T>) = liveData.observe(observer)


    var boundView:View? = null
        private set

    open fun bind(view: View) {
        // Detaches whatever renderer the target view already carries, and then the renderer on
        // this renderer's own previous view, before taking the new view.
        view.getModelItemRenderer()?.unbind()
        boundView?.also {
            it.getModelItemRenderer()?.unbind()
            boundView = null
        }
        modelItem.bindRenderer(this)

        try {
            val viewModelItemRenderer: ModelItemRenderer<*>? = view.getModelItemRenderer()

            // When a renderer is still attached, binding stops here and boundView stays null.
            if (viewModelItemRenderer != null) {
                Timber.w("Another ModelItem is already bound to the view:${view} \n bound VmRender:$viewModelItemRenderer")
                return
            }

            view.setModelItemRenderer(this)
            view.setModelItemId(modelItem.id)
            view.setRenderMarker()
            view.setModelItemRendererType(modelItemRendererType)
            view.setRenderKey(modelItem.renderType)

            renderLayoutParams?.also {
                it.backgroundColor?.also { view.setBackgroundResource(it.resolveResourceId(context)) }

                //handle common widths / height
                if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                    view.layoutParams = view.layoutParams.apply {
                        // Values of 0 or below, such as MATCH_PARENT (-1) or WRAP_CONTENT (-2),
                        // are used as they are. A positive value is treated as a dimension
                        // resource id and turned into pixels.
                        it.height?.also { this.height = if (it <= 0) it else getPixelOffset(it) }
                        it.width?.also { this.width = if (it <= 0) it else getPixelOffset(it) }
                    }
                }

                //handle linear layout weight
                view.layoutParams?.also { layoutParams ->
                    if (layoutParams is LinearLayout.LayoutParams) {
                        it.weight?.also { layoutParams.weight = it }
                        // Assigning layoutParams again makes the view request a new layout so the
                        // changed weight takes effect.
                        view.layoutParams = layoutParams
                    }
                }

                //handle gravity
                it.gravity?.also {
                    when (view) {
                        is LinearLayout -> view.gravity = it
                        is TextView -> view.gravity = it
                        else -> {
                            Timber.w("gravity is not supported by view:$view")
                        }
                    }
                }

                view.setMargins(
                    it.leftMarginResId?.let { getPixelOffset(it) },
                    it.topMarginResId?.let { getPixelOffset(it) },
                    it.rightMarginResId?.let { getPixelOffset(it) },
                    it.bottomMarginResId?.let { getPixelOffset(it) })

                it.elevationResId?.also {
                    view.elevation = getDimension(it)
                }
            }

            // boundView is set only after every step succeeded, so the provider's initiators
            // always see a fully bound view.
            boundView = view
            modelItemRendererProvider.notifyViewInitiators(this)

        } catch (e: Throwable) {
            Timber.e("exitem:$e")
            // Clears the tags only if this renderer had already attached itself, so a renderer
            // bound to the view by other code keeps its tags.
            if (view.getModelItemRenderer() === this) {
                view.setModelItemRenderer(null)
                view.setModelItemId(null)
            }
        }

    }

    /**
     * Observers are removed before boundView is cleared, because the lifecycle owner comes from
     * the bound view. removeObservers drops every observer that this owner registered on that
     * LiveData.
     */
    open fun unbind() {
        (boundView?.context as? LifecycleOwner)?.also {
            for (liveData in liveDataObserved) {
                liveData.removeObservers(it)
            }
        }

        boundView?.also {
            it.setModelItemRenderer(null)
            it.setModelItemId(null)
            boundView = null
        }

        modelItem.unbindRenderer(this)
    }

    abstract fun onCreateView(layoutInflater: LayoutInflater): View

}
