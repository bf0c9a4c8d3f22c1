/*
 * Serves as a base fragment that implements MvpView by looking up strings, plurals and arrays in
 * its own resources. It sends dialogs, snackbars and progress indicators to the hosting
 * BaseActivity. An optional theme is stored in the arguments under ARG_THEME and applied when the
 * layout inflater is created, so setTheme must run before the view is inflated.
 */
package au.com.valrevan.view

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.annotation.ArrayRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.widget.ToastHelper
import app.navigation2.Navigator
import res.R
import io.reactivex.disposables.Disposable

open class MvpFragment : Fragment(), MvpView {

    /**
     * Evaluated on each access, so it needs the fragment to be attached.
     */
    protected val activityLauncher: Navigator
        get() = requireBaseActivity
            .activityLauncher

    /**
     * requireActivity throws IllegalStateException when the fragment is detached, and the cast
     * throws ClassCastException if the host isn't a BaseActivity.
     */
    val requireBaseActivity: BaseActivity
        get() = requireActivity() as BaseActivity

    protected open fun onAttachToContext(context: Context) {

    }

    /**
     * Final so that subclasses hook in through onAttachToContext, which runs before
     * super.onAttach.
     */
    final override fun onAttach(context: Context) {
        onAttachToContext(context)
        super.onAttach(context)
    }

    fun getTheme(): Int? {
        return arguments?.run {
            // Checking the key first lets an unset theme return null instead of getInt's default
            // of 0.
            if (!containsKey(ARG_THEME)) null else getInt(ARG_THEME)
        }
    }

    fun setTheme(@StyleRes theme: Int) {
        // Reuses an existing bundle so other arguments survive. setArguments throws once the
        // fragment's state has been saved.
        val arguments = arguments ?: Bundle()
        arguments.putInt(ARG_THEME, theme)
        setArguments(arguments)
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {

        val inflater = super.onGetLayoutInflater(savedInstanceState)

        // Applies the theme passed in the arguments, if any
        return getTheme()?.let {
            val contextThemeWrapper = ContextThemeWrapper(context, it)
            inflater.cloneInContext(contextThemeWrapper)
        } ?: inflater
    }


    override fun getResourceString(@StringRes res: Int): String {
        return resources.getString(res)
    }

    override fun getResourceString(@StringRes res: Int, vararg formArgs: Any?): String {
        return resources.getString(res, *formArgs)
    }

    override fun getQuantityString(@PluralsRes res: Int, quantity: Int): String {
        return resources.getQuantityString(res, quantity)
    }

    override fun getQuantityString(
        @PluralsRes res: Int,
        quantity: Int,
        vararg args: Any?
    ): String {
        return resources.getQuantityString(res, quantity, *args)
    }

    override fun getStringArray(@ArrayRes id: Int): Array<String> {
        return resources.getStringArray(id)
    }

    open fun showErrorDialog(title: String?, message:String){
        requireBaseActivity.showOkDialog(title, message)
    }

    /**
     * The default offset is read from resources at call time, so it also requires an attached
     * fragment.
     */
    open fun showSnackBar(message: String, type: ToastHelper.ToastType = ToastHelper.ToastType.INFO, dimen: Int = resources.getDimensionPixelOffset(R.dimen.snackbar_offset)) {
        requireBaseActivity.showSnackBar(message, type, verticalOffset = dimen)
    }

    open fun showProgressDialog(message: String) {
        requireBaseActivity.showProgressDialog(message)
    }

    open fun showProgressDialog() {
        requireBaseActivity.showProgressDialog()
    }

    open fun hideProgressDialog() {
        requireBaseActivity.hideProgressDialog()
    }

    /**
     * A call with no arguments resolves to the parameterless overload above, not to this one with
     * its default message.
     */
    open fun showProgressDialog(message: String? = null, vararg disposable: Disposable) {
        requireBaseActivity.showProgressDialog(message, *disposable)
    }

    companion object {
        const val ARG_THEME = "arg_theme"
    }
}
