/*
 * Lists a wealth account's statements and opens a chosen statement file in an external app. The
 * injected SelectionPresenter is attached together with the adapter click listener in onResume,
 * and both are removed in onPause. Row clicks and swipe-to-refresh go to the presenter.
 * callIntentOpenAttachment, part of AttachmentView, takes a file path and MIME type and hands the
 * file to a chooser.
 */
package au.com.valrevan.banking.wealth.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import app.common.MimeTypeUtils
import app.divider.DividerItemDecoration
import app.util.getFileUri
import app.wealth.details.SelectionPresenter
import app.wealth.history.AttachmentView
import app.wiring.WealthViewInjector
import au.com.afg.R
import au.com.valrevan.banking.wealth.view.OnWealthDetailsClickListenerItem
import java.io.File
import javax.inject.Inject

@Keep
class WealthStatementsFragment : BaseWealthAccountFragment(), AttachmentView {

    @Inject
    lateinit var presenter: SelectionPresenter

    override fun inject(component: WealthViewInjector) {
        component.injectStatements(this)
    }

    override fun callIntentOpenAttachment(filePath: String, fileMimeType: String) {
        val attachmentFile = File(filePath)

        val attachmentIntent = Intent(Intent.ACTION_VIEW)
        // The file becomes a URI through getFileUri with the "au.com.afg" authority, and the
        // chooser below lets the user pick the viewing app each time.
        val fileUri = attachmentIntent.getFileUri(requireContext(),"au.com.afg", attachmentFile)
        val mimeType = fileMimeType ?: MimeTypeUtils.getMimeType(filePath)

        attachmentIntent.setDataAndType(fileUri, mimeType)

        startActivity(Intent.createChooser(attachmentIntent, resources.getString(R.string.transaction_detail_open_attachment)))
    }

    override fun onPause() {
        super.onPause()
        // The listener is removed before detaching, so taps after pause do not reach the
        // presenter.
        mAdapter?.removeOnItemClickListener()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        mAdapter?.setOnItemClickListener(object : OnWealthDetailsClickListenerItem() {
            override fun onClick(index: Int) {
                presenter.onClick(index)
            }
        })
    }

    override fun onSwipedToRefresh() {
        presenter.onItemSelected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds the account-details divider between rows each time the view is created.
        mRecyclerView.addItemDecoration(DividerItemDecoration(ContextCompat.getDrawable(requireBaseActivity, R.drawable.acc_details_divider)))
    }

    companion object {
        @JvmStatic
        fun newInstance() = WealthStatementsFragment()
    }
}
