package base

import android.os.Bundle
import android.view.ViewStub
import au.com.afg.R
import au.com.valrevan.view.BaseActivity

/**
 * Base of a screen whose content sits in a view stub below the toolbar. The subclass inflates its
 * layout into the stub while the screen is created, and loads what it shows once creation is
 * done.
 */
abstract class BaseFragment : BaseActivity() {

    abstract fun inflateContent(viewStubContent: ViewStub)

    abstract fun loadContent()

    open fun onNavigationClick() {
        navigateBack()
    }

    fun navigateBack() {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_content)
        toolbar?.setNavigationOnClickListener { onNavigationClick() }
        inflateContent(findViewById(R.id.view_stub_content))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        loadContent()
    }
}
