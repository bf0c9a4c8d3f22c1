/*
 * Shows a screen that asks AuthenticatorViewModel for an auth code, draws the returned string as a
 * QR code bitmap, and then swaps in a success or error screen. Dependencies are injected in
 * onCreate. onViewCreated starts the request and timer on first show, then observes two LiveData
 * streams: the code result drives the spinner, card and icon visibility, and the limit flag opens
 * QrSuccessDialog. Errors open QrErrorDialog, whose try-again callback requests a new code through
 * the same view model. Both follow-up screens are added to fragment_container_view of the
 * activity's fragment manager, each with a back-stack entry.
 */
package app.inject.fields

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import au.com.afg.securitysettings.R
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import app.authenticator.AuthenticatorViewModel
import app.resources.BaseFragment
import app.di.security.DaggerSecuritySettingsComponent
import app.util.ResourceStatus
import app.util.Resource
import app.util.ViewModelFactory2
import app.util.getThemeColor
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import app.util.getAppComponent
import timber.log.Timber
import ui.qrsuccess.GenerateQrCodeDialogBinding
import javax.inject.Inject

class GenerateQrCodeDialog : BaseFragment() {
    /**
     * Filled by the Dagger injection in onCreate. The viewModel delegate reads it lazily the first
     * time it is used, which is in onViewCreated, so injection must happen before any viewModel
     * access or the lateinit read throws.
     */
    @Inject lateinit var viewModelFactory: ViewModelFactory2<AuthenticatorViewModel>

    private var binding: GenerateQrCodeDialogBinding by viewBindingLifeCycleAwareProperty()

    private val viewModel: AuthenticatorViewModel by viewModels { viewModelFactory }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
       return super.onCreateDialog(savedInstanceState).apply {
            // Window features must be requested before the dialog gets its content.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerSecuritySettingsComponent
            .builder()
            .setAppComponent(requireActivity().getAppComponent())
            .build()
            .injectSecurityActivity(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GenerateQrCodeDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonVisitHelpCenter.setOnClickListener { openUrl(R.string.visit_help_center_url) }
        with(binding.appBarCloseIcon) {
            // Closing finishes the whole host activity rather than popping only this screen.
            setOnClickListener { activity?.finish() }
            setColorFilter(
                requireContext().getThemeColor(au.com.afg.R.attr.icon_color_on_toolbar),
                PorterDuff.Mode.SRC_IN
            )
        }

        // Start generation and the timer only when the view model holds no result yet. After
        // recreation the view model already holds a result, and the observer redelivers it, so
        // calling again would restart both.
        if (viewModel.getAuthCodeResult().value == null) {
            viewModel.requestAuthCode()
            viewModel.startTimer()
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        // Both observers use the fragment as lifecycle owner. When the fragment starts, LiveData
        // delivers its latest value again, so a result kept across recreation reaches the UI this
        // way.
        viewModel.getAuthCodeResult().observe(this) { state ->
            handleQrState(state)
        }
        viewModel.getLimitReached().observe(this) { limitReached ->
            onShowSuccess(limitReached)
        }
    }

    /**
     * LOADING shows only the spinner and hides the card with INVISIBLE, so the card keeps its
     * layout space. SUCCESS draws the code and shows the card and icon. ERROR shows the card
     * without the icon and opens the error screen. A SUCCESS with null data changes nothing, so
     * the views stay as they were.
     */
    private fun handleQrState(state: Resource<String>) {
        when (state.status) {
            ResourceStatus.LOADING -> {
                binding.apply {
                    qrProgressBar.visibility = View.VISIBLE
                    generateQrCodeCardView.visibility = View.INVISIBLE
                    imgAuthIcon.visibility = View.GONE
                }
            }
            ResourceStatus.SUCCESS -> {
                state.data?.let { qrCodeUri ->
                    val qrCodeImage = generateQrCode(qrCodeUri)
                    binding.apply {
                        generateQrCodeImageView.setImageBitmap(qrCodeImage)
                        qrProgressBar.visibility = View.GONE
                        generateQrCodeCardView.visibility = View.VISIBLE
                        imgAuthIcon.visibility = View.VISIBLE
                    }
                }
            }
            ResourceStatus.ERROR -> {
                binding.apply {
                    qrProgressBar.visibility = View.GONE
                    generateQrCodeCardView.visibility = View.VISIBLE
                    imgAuthIcon.visibility = View.GONE
                }
                showErrorDialog(getString(R.string.qr_generate_title), getString(R.string.qr_generate_error_try_again))
            }
        }
    }

    private fun generateQrCode(qrCodeUri: String): Bitmap {
        // Dimensions come back as float pixels and are truncated, so 240.7px becomes 240.
        val width = resources.getDimension(R.dimen.qr_image_view_width).toInt()
        val height = resources.getDimension(R.dimen.qr_image_view_height).toInt()
        // A new ARGB_8888 bitmap starts fully transparent. If encoding throws, the loop never runs
        // and this blank bitmap is what gets returned.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val hints = mapOf(EncodeHintType.MARGIN to 2)
        try {
            // ZXing scales the code to the requested width and height and leaves a quiet zone of
            // two modules around it.
            val bitMatrix = MultiFormatWriter().encode(qrCodeUri, BarcodeFormat.QR_CODE, width, height, hints)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    // Each matrix cell becomes one pixel, black when set and white otherwise. A
                    // 240x240 image therefore takes 57,600 setPixel calls, all on the thread that
                    // delivered the LiveData value.
                    bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }
        } catch (exception: WriterException) {
            // The error screen is shown from here as well, while the caller still shows the
            // returned bitmap as a success.
            Timber.e("generateQRCode error: ${exception.message}")
            showErrorDialog(getString(R.string.qr_generate_title), getString(R.string.qr_generate_error_try_again))
        }
        return bitmap
    }

    private fun onShowSuccess(limitReached: Boolean?) {
        // Only an explicit true opens the success screen. False is ignored, and so is null, which
        // LiveData holds before any value is set.
        if (limitReached == true) {
            showSuccessScreen()
        }
    }

    private fun showSuccessScreen() {
        // Pops the current top back-stack entry, then adds QrSuccessDialog to
        // fragment_container_view with its own back-stack entry. The pop is queued on the same
        // manager and is not part of this transaction.
        val fragmentManager = requireActivity().supportFragmentManager
        fragmentManager.commit {
            fragmentManager.popBackStack()
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            add(R.id.fragment_container_view, QrSuccessDialog())
            addToBackStack(null)
        }
    }

    /**
     * Each call builds a new QrErrorDialog, so repeated errors stack several entries on the back
     * stack. Try again requests a new code but does not restart the timer. The cancellable flag
     * defaults to true and travels in the arguments.
     */
    private fun showErrorDialog(title: String, message: String, cancellable: Boolean = true) {
        QrErrorDialog
            .newInstance(title, message, cancellable)
            .apply {
                setTryAgainListener { viewModel.requestAuthCode() }
            }.also {
                requireActivity().supportFragmentManager.commit {
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    add(R.id.fragment_container_view, it)
                    addToBackStack(null)
                }
            }
    }

    private fun openUrl(@StringRes url: Int) {
        // Resolves the resource id through getResourceString and opens the text as a URI with
        // ACTION_VIEW, so the system picks the handling app.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getResourceString(url))))
    }

    companion object
}
