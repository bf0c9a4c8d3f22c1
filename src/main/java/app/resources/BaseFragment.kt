/*
 * Provides a dialog-capable fragment base that answers the MvpView string lookups from the
 * fragment's own resources and keeps its host as a BaseActivity. onAttach is final and runs the
 * onAttachToContext hook before the superclass attach, so subclasses react to attachment by
 * overriding the hook.
 */
package app.resources

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.view.BaseActivity

open class BaseFragment : DialogFragment(), MvpView {
    lateinit var baseActivity: BaseActivity

    protected open fun onAttachToContext(context: Context) {
        // do nothing if it's not implemented
    }

    final override fun onAttach(context: Context) {
        onAttachToContext(context)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set only here, so reading baseActivity before onCreate throws for an uninitialized
        // lateinit; the cast fails if the host is not a BaseActivity.
        baseActivity = activity as BaseActivity
    }

    override fun getQuantityString(res: Int, quantity: Int): String {
        return resources.getQuantityString(res, quantity)
    }

    override fun getQuantityString(res: Int, quantity: Int, vararg args: Any?): String {
        return resources.getQuantityString(res, quantity, *args)
    }

    override fun getResourceString(res: Int): String {
        return resources.getString(res)
    }

    override fun getResourceString(res: Int, vararg formArgs: Any?): String {
        return resources.getString(res, *formArgs)
    }

    override fun getStringArray(id: Int): Array<String> = resources.getStringArray(id)
}
