/*
 * Runs a profile screen whose list, header name, picture, dialogs and bottom sheet are all driven
 * by an injected ProfileEditPresenter through the UpdateProfileView callbacks. Taps on the name
 * row, picture, list items, dialog buttons and sheet rows go to the presenter, which calls back
 * here to update the adapter or show dialogs, toasts and progress. Pictures come from the gallery
 * (request 2) or the camera (request 1); the camera writes into a temp file whose uri is kept in
 * pendingImageUri and kept across recreation via the saved Bundle. The presenter is attached in
 * onResume and detached in onPause, and subclasses must supply injection and the file provider
 * authority.
 */
package app.mfa4

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.InputFilter
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.repository.user.model.User
import au.com.valrevan.repository.user.model.UserHelper
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.ToastHelper
import bottomsheet.BottomSheetHelper
import com.google.android.material.appbar.AppBarLayout
import app.common.StatusBarColors
import app.account.contract.UpdateProfileView
import app.intent.dialFromActivity
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.min
import dashboard.listener.DashboardClickAdapter
import dashboard.listener.DefaultDashboardClickListener
import timber.log.Timber
import app.editaddress.presenter.ProfileEditPresenter
import res.BackgroundIds
import res.PickerConstants
import res.R
import app.util.getFileUri
import app.util.getThemeColor

/**
 * Subclasses must fill presenter inside initInjection, because onCreate reads it right after that
 * call and a lateinit read before assignment throws.
 */
abstract class BaseProfileActivity : BaseActivity(), UpdateProfileView {

    @Inject
    internal lateinit var presenter: ProfileEditPresenter
    abstract fun initInjection()
    /**
     * The lazy view lookups resolve on first access, so they must not be touched before
     * setContentView in onCreate.
     */
    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val appBar: AppBarLayout by lazy { findViewById<AppBarLayout>(R.id.appBar) }
    private val headerView: View by lazy { findViewById<View>(R.id.header) }
    private val pictureView: ImageView by lazy { findViewById<ImageView>(R.id.imgPicture) }
    private var layoutManager: LinearLayoutManager? = null
    private val adapter: ItemAdapter = ItemAdapter()
    private val preferredNameView: TextView by lazy { findViewById<TextView>(R.id.txtPreferredName) }
    private val layoutUserName: View by lazy { findViewById<View>(R.id.layoutUserName) }
    /**
     * Uri of the camera's output file, set before the camera is launched and read back when
     * request 1 returns; onSaveInstanceState stores it and onCreate restores it, so it survives
     * the activity being recreated while the camera is open.
     */
    private var pendingImageUri: Uri? = null
    private val bottomSheet: BottomSheetHelper = BottomSheetHelper()

    /**
     * Returns whatever showUser last put in the name view, which is the formal display name.
     */
    override fun getCurrentEmail(): String = preferredNameView.text.toString()

    abstract fun getFileProviderAuthority(): String

    @Throws(IOException::class)
    private fun createImageFile(): File {
        val imageFileName =
            "JPEG_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date()) + "_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
    }

    fun dialContactNumber() {
        dialFromActivity(resources.getString(PickerConstants.numberContactDetails))
    }

    /**
     * The filter is installed after setText, so it limits later edits; the cursor goes to the end
     * of the prefilled text but no further than maxLength, e.g. a 12-character name with maxLength
     * 10 puts it at 10.
     */
    override fun showPhoneError(username: String, maxLength: Int) {
        val builder = AlertDialogFactory.createDialogBuilder(this)
        val content = layoutInflater.inflate(R.layout.dialogEditText, null)
        content.findViewById<EditText>(R.id.editText).apply {
            setText(username)
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            setSelection(min(username.length, maxLength))
        }.also { editText ->
            builder
                .setView(content)
                .setPositiveButton(PickerConstants.editDialogConfirm) { _, _ ->
                    presenter.onInputChanged(editText.text.toString())
                }
                .setNegativeButton(PickerConstants.editDialogCancel) { _, _ ->
                    presenter.onCancel()
                }
            val dialog = builder.create()
            // Asks for the keyboard to open with the dialog so the field is editable at once.
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            dialog.show()
        }
    }

    /**
     * The presenter receives the chosen option's text, not its index.
     */
    override fun showOptions(options: Array<String>) {
        val builder = AlertDialogFactory.createDialogBuilder(this)
        builder.setItems(options) { _, which ->
            presenter.onFieldChanged(options[which])
        }
        val dialog = builder.create()
        dialog.show()
    }

    override fun showItemList(itemList: ArrayList<BaseItem<*, *>>) {
        adapter.update(itemList)
    }

    /**
     * Copies the given value to the clipboard under the label "Copied text"; nothing is shown to
     * the user here.
     */
    override fun showEmail(mac: String) {
        (getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText("Copied text", mac)
        )
    }

    /**
     * Turns a string resource into a URL and hands it to any app that can view it; startActivity
     * throws ActivityNotFoundException when no app can.
     */
    fun openLink(textLink: Int) {
        val url = resources.getString(textLink)
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
    }

    /**
     * Opens the gallery picker with request code 2; the picked image comes back through
     * onActivityResult.
     */
    override fun showLoading() {
        startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2)
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    /**
     * Shows a titled message dialog whose positive button opens linkRes via openLink; the negative
     * button only closes it.
     */
    override fun setDate(bodyRes: Int, linkRes: Int, titleRes: Int) {
        val builder = AlertDialogFactory.createDialogBuilder(this)
        val layout = layoutInflater.inflate(R.layout.dialogMessage, null)
        layout.findViewById<TextView>(R.id.dialogTitle).also {
            it.setText(titleRes)
        }
        layout.findViewById<TextView>(R.id.dialogMessage).also {
            it.setText(bodyRes)
        }
        builder.setView(layout)
            .setPositiveButton(PickerConstants.linkDialogOpen) { _, _ ->
                openLink(linkRes)
            }
            .setNegativeButton(PickerConstants.dialogCancel, null)

        val dialog = builder.create()
        dialog.show()
    }

    override fun updateItemChanged(items: List<BaseItem<*, *>>, position: Int) {
        adapter.updateItem(items, position)
    }

    override fun updateItemInserted(items: List<BaseItem<*, *>>, position: Int) {
        adapter.updateItemInserted(items, position)
    }

    override fun updateItemMoved(items: List<BaseItem<*, *>>, fromPosition: Int, toPosition: Int) {
        adapter.updateItemMoved(items, fromPosition, toPosition)
    }

    /**
     * Removal always covers exactly one item at position.
     */
    override fun updateItemRemoved(items: List<BaseItem<*, *>>, position: Int) {
        adapter.removeItemRange(position, 1, items)
    }

    /**
     * Choosing an address closes the sheet before forwarding; the address is asserted non-null, so
     * a null one throws.
     */
    override fun showItemsWithTitle(titleSheet: String, subTitleSheet: String, sheetItems: ArrayList<BaseItem<*, *>>) {
        bottomSheet.show(this, titleSheet, subTitleSheet, sheetModelList = sheetItems, item = object : DashboardClickAdapter() {
            override fun onAddressChanged(position: Int, accountId: String, address: Address?, isReplacingAddress: Boolean) {
                bottomSheet.dismiss()
                presenter.onAddressChanged(position, accountId, address!!, isReplacingAddress)
            }
        })
    }

    override fun showNameError(fieldName: String) {
        val builder = AlertDialogFactory.createDialogBuilder(this)
        val layout = layoutInflater.inflate(R.layout.dialogMessage, null)
        // The message is built from fieldName and the contact number resource; the positive button
        // dials that same number.
        val textToDisplay = getString(PickerConstants.fieldErrorMessage, fieldName, getString(PickerConstants.numberContactDetails))
        layout.findViewById<TextView>(R.id.dialogMessage).also {
            it.setText(textToDisplay)
        }
        builder.setView(layout)
            .setPositiveButton(PickerConstants.contactButton) { _, _ ->
                dialContactNumber()
            }
            .setNegativeButton(PickerConstants.dialogCancel, null)
        val dialog = builder.create()
        dialog.show()
    }


    override fun showToast(errorMessage: String) {
        ToastHelper.showToastByType(this, errorMessage, ToastHelper.ToastType.ERROR)
    }

    /**
     * Shows the progress dialog with the subtitle as its text; hideLoading closes it.
     */
    override fun showSubtitle(subtitle: String) {
        showProgressDialog(subtitle)
    }

    /**
     * Launches the camera only if some activity handles the capture intent, otherwise does
     * nothing. The target file and its uri are created and stored before launch so the result
     * handler can find the photo; any failure is logged and reported with an error toast.
     */
    override fun showSuccessMessage() {
        val takePictureIntent = Intent("android.media.action.IMAGE_CAPTURE")
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            try {
                val photoFile = createImageFile()
                // Continue only if the File was successfully created
                pendingImageUri = takePictureIntent.getFileUri(this, getFileProviderAuthority(), photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, pendingImageUri)
                startActivityForResult(takePictureIntent, 1)
            } catch (e: Exception) {
                Timber.d(e)
                showToast("Failed to get access to storage")
            }
        }
    }

    override fun showUser(user: User) {
        preferredNameView.text = UserHelper.getFormalDisplayName(user)

        if (user.hasProfileImage()) {
            // The profile picture is held as Base64 text; decodeByteArray returns null for bytes
            // it cannot decode, which leaves the view empty.
            val decodedString = Base64.decode(user.profilePicture, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            pictureView.setImageBitmap(bitmap)
            // Clears the tint the placeholder branch may have set, so a real photo is not
            // recoloured.
            pictureView.clearColorFilter()
            pictureView.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            pictureView.setImageResource(R.drawable.profilePlaceholder)
            pictureView.setColorFilter(getThemeColor(pictureView.context, R.attr.colorIcon), PorterDuff.Mode.SRC_IN)
            pictureView.scaleType = ImageView.ScaleType.CENTER
        }
    }

    override fun showPhone(message: String) {
        showSnackBar(message, ToastHelper.ToastType.SUCCESS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled; cancelled or failed ones are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                3 -> {
                    // Takes the bitmap from the "data" extra and returns without calling the
                    // presenter if it is missing.
                    presenter.onImageSelected((data?.extras?.get("data") as? Bitmap)?.let {
                        it
                    } ?: return)
                }
                2 -> {
                    // Forwards the picked image after 300 ms; a null intent is dropped.
                    handler.postDelayed({
                        data?.let { presenter.onActivityResult(this, it) }
                    }, 300L)
                }
                1 -> {
                    // The camera may return no intent, so the captured file's uri is attached here
                    var resultData = data
                    // Without a pending uri the camera's own intent, if any, is forwarded as is.
                    val imageUri = pendingImageUri
                    if (imageUri != null) {
                        if (resultData == null) resultData = Intent()
                        resultData.data = imageUri
                    }
                    // Returns when there is neither a returned intent nor a pending uri.
                    val resultIntent = resultData ?: return
                    handler.postDelayed({ presenter.onActivityResult(this, resultIntent) }, 300L)
                }
                else -> {
                    // Any other request code that comes back with RESULT_OK crashes here.
                    throw UnsupportedOperationException("Does not support $requestCode yet")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so presenter is set before anything uses it.
        initInjection()
        super.onCreate(savedInstanceState)
        // Content must be set before setupRecyclerView and the lazy views run.
        setContentView(R.layout.activityProfile)
        setupRecyclerView()
        presenter.restoreInstanceState(savedInstanceState)
        pendingImageUri = savedInstanceState?.getParcelable("pendingImageUri")
        // The enter transition is held and then started 100 ms later.
        ActivityCompat.postponeEnterTransition(this)
        handler.postDelayed({ ActivityCompat.startPostponedEnterTransition(this) }, 100L)
        // Tapping the name row calls presenter.onSave and tapping the picture calls
        // presenter.onAddItem.
        layoutUserName.setOnClickListener {
            presenter.onSave()
        }
        pictureView.setOnClickListener {
            presenter.onAddItem()
        }
        // The navigation icon is tinted with the theme's toolbar icon colour and acts as back.
        toolbar?.apply {
            title = getString(PickerConstants.toolbarTitle)
            val navigationIcon = ContextCompat.getDrawable(this@BaseProfileActivity, R.drawable.navigationIcon)
            navigationIcon?.let {
                it.setColorFilter(getThemeColor(this@BaseProfileActivity, R.attr.toolbarIconColor), PorterDuff.Mode.SRC_IN)
                setNavigationIcon(it)
            }
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
        appBar.setBackgroundResource(BackgroundIds.appBarBackground)
        // The same background id is used for both status bar colour arguments.
        StatusBarColors.applyStatusBarColors(this, BackgroundIds.appBarBackground, BackgroundIds.appBarBackground)
    }

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(this)
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        layoutManager!!.setOrientation(1)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Removes and adds animate over 250 ms and changes over 150 ms.
        recyclerView.itemAnimator = DefaultItemAnimator().apply {
            removeDuration = 250L
            addDuration = 250L
            changeDuration = 150L
        }
    }

    /**
     * Undoes everything onResume sets up, so the presenter and listeners are only active while the
     * screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        presenter.onDetach()
        adapter.removeOnItemClickListener()
        recyclerView.removeOnScrollListener(scrollListener)
    }


    override fun onResume() {
        super.onResume()
        // A fresh click listener is set on each resume, since onPause removes it.
        adapter.setOnItemClickListener(object : DefaultDashboardClickListener() {
            override fun onClick(position: Int) {
                presenter.onItemSelected(position)
            }
        })
        // The presenter is attached before presenter.onBackPressed is called.
        presenter.onAttach(this)
        presenter.onBackPressed()
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
        // Kept so a photo being taken can still be found after the activity is recreated.
        outState.putParcelable("pendingImageUri", pendingImageUri)
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // canScrollVertically(-1) is true once the list has moved away from its top, so the
            // app bar is selected while scrolled and unselected at the top.
            val scrollToTop = recyclerView.canScrollVertically(-1)
            appBar.isSelected = scrollToTop
        }
    }

    companion object

}
