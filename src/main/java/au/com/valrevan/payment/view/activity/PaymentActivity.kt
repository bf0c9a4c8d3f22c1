/*
 * Runs a payment form screen whose presenter drives the display. The presenter calls the view
 * methods here to push item lists, run animations, open dialogs and start other activities. This
 * class sends clicks, lifecycle events and activity results back to the presenter. Every list
 * change goes into two adapters, the visible list and recyclerViewScreenShot, and getBitmap
 * captures the second one. onCreate injects the presenter, binds views, builds the lists, restores
 * state and only then attaches the presenter; onDestroy detaches it. The camera photo Uri and the
 * challenge result are kept here between calls to other activities.
 */
package au.com.valrevan.payment.view.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import au.com.afg.R

import au.com.valrevan.view.BaseActivity
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener
import app.common.MimeTypeUtils
import app.di.payment.PaymentComponent
import app.di.payment.PaymentScreenPresenterFactory
import app.payment4.PaymentReceiptHelper
import app.payment.PaymentMfaView
import app.payment.template.PaymentFormPresenter
import biometric.TransitionPairs
import app.util.captureRecyclerView
import app.util.getAppComponent
import app.util.getFileUri

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mfa.model.PaymentMfaRequestResult
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.payment.view.OnPaymentClickListenerItem
import au.com.valrevan.payment.view.fragment.CrnEditDialogFragment
import au.com.valrevan.payment.view.fragment.EftEditDialogFragment
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import au.com.valrevan.twofa.view.fragment.TwoFaAuthFragment
import au.com.valrevan.ui.attachment.view.activity.AttachmentDetailActivity
import au.com.valrevan.ui.transaction.view.activity.UpdateCategoryActivity
import au.com.valrevan.ui.transaction.view.activity.UpdateEndToEndIdActivity
import au.com.valrevan.ui.transaction.view.activity.UpdateNotesActivity
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.RecycleViewWrapperBackground
import au.com.valrevan.widget.ToastHelper

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.valrevan.service.api.payment.model.PaymentTemplateDto

import java.io.File
import java.util.ArrayList

import javax.inject.Inject

class PaymentActivity : BaseActivity(), PaymentMfaView {

    /**
     * Backs mRecyclerView. Every update method gives screenshotAdapter the same change, so both
     * lists always show the same items.
     */
    private var adapter = ItemAdapter()
    /**
     * Backs recyclerViewScreenShot, which getBitmap draws into a bitmap. showItems and the
     * updateItem methods keep it in step with adapter.
     */
    private var screenshotAdapter = ItemAdapter()


    /**
     * Filled by PaymentComponent.inject at the start of onCreate, so no method that uses it can
     * run before then.
     */
    @Inject
    lateinit var mPaymentPresenter: PaymentFormPresenter

    @BindView(R.id.txt_option)
    lateinit var mTxtOption: TextView

    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.layout_bg)
    lateinit var imgBg: ImageView

    @BindView(R.id.RecycleViewWrapperBackground)
    lateinit var recycleViewWrapperBackground: RecycleViewWrapperBackground

    @BindView(R.id.img_back_arrow)
    lateinit var mImgBackArrow: ImageView

    @BindView(R.id.txt_next)
    lateinit var mTxtPay: TextView

    @BindView(R.id.txt_toolbar_title)
    lateinit var mTxtToolbar: TextView

    @BindView(R.id.layout_next_button_bg)
    lateinit var mSharedViewNext: View

    @BindView(R.id.txt_share)
    lateinit var mViewShare: View

    @BindView(R.id.recycler_view_screen_shot)
    lateinit var recyclerViewScreenShot: RecyclerView

    /**
     * Seeded with Pending. The request-123 branch of onActivityResult pushes the result from the
     * challenge screen, and observeResult hands out this subject.
     */
    private val resultSubject: reactive.subject.BehaviorSubject<PaymentMfaRequestResult> = reactive.subject.BehaviorSubject.createDefault(PaymentMfaRequestResult.Pending)

    /**
     * Assigned in setupRecyclerViews. getItemTop reads it, so it must not run before onCreate.
     */
    private lateinit var mLinearLayoutManager: LinearLayoutManager

    /**
     * Target Uri for the camera photo. clearError sets it, onSaveInstanceState saves it under
     * "args_pick_photo" and onCreate restores it, so it outlives a recreation while the camera app
     * is open.
     */
    private var pickedPhotoUri: Uri? = null

    private val bottomSheetHelper = BottomSheetHelper()

    /**
     * The ViewPropertyAnimator starts by itself. The safe calls do nothing when the wrapper has no
     * background view. fadeInBackground is the reverse.
     */
    private fun fadeOutBackground() {
        val v = recycleViewWrapperBackground.backgroundView
        v?.animate()?.alpha(0f)?.setDuration(250)
    }

    private fun fadeInBackground() {
        val v = recycleViewWrapperBackground.backgroundView
        v?.animate()?.alpha(1f)?.setDuration(250)
    }

    /**
     * Returns the item's top Y on screen, or 0 when the layout manager holds no view for that
     * index, such as an item scrolled off screen. getLocationOnScreen fills [x, y], so rl[1] is
     * the top; width and height are only logged.
     */
    private fun getItemTop(index: Int): Int {
        val itemView = mLinearLayoutManager.findViewByPosition(index)
        if (itemView != null) {
            val rl = IntArray(2)
            itemView.getLocationOnScreen(rl)
            val top = rl[1]
            val width = itemView.width
            val height = itemView.height

            timber.log.Timber.tag("NewPaymentActivity").d("onItemRangeChanged at %d with w:%d and h:%d:", index, width, height)
            return top
        }
        timber.log.Timber.tag("NewPaymentActivity").d("onItemRangeChanged: null")
        return 0
    }

    /**
     * Both lists scroll vertically. Only the visible list gets the custom item animator.
     */
    private fun setupRecyclerViews() {
        mLinearLayoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mRecyclerView.setLayoutManager(mLinearLayoutManager)
        val linearLayoutManagerTwo = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerViewScreenShot.setLayoutManager(linearLayoutManagerTwo)

        mRecyclerView.setAdapter(adapter)
        recyclerViewScreenShot.setAdapter(screenshotAdapter)

        // All four item animations last 250 ms, the same as the background fades and the delays
        // posted elsewhere in this class.
        var animator = DefaultItemAnimator()
        animator.removeDuration = 250
        animator.addDuration = 250
        animator.changeDuration = 250
        animator.moveDuration = 250

        mRecyclerView.setItemAnimator(animator)
    }

    /**
     * Renders the screenshot list, not the visible one, on the bg colour.
     */
    override fun getBitmap(): Bitmap {
        val color: Int = getResources().getColor(R.color.bg)
        return recyclerViewScreenShot.captureRecyclerView(color)
    }

    override fun hideItems() {
        hideProgressDialog()
    }

    /**
     * weightForItem is used as a drawable resource id for the back arrow.
     */
    override fun updateProgress(weightForItem: Int) {
        mImgBackArrow.setImageResource(weightForItem)
    }

    /**
     * setText(Int) treats stepNo as a string resource id, not a number to print.
     */
    override fun setStep(stepNo: Int) {
        mTxtOption.setText(stepNo)
    }

    override fun showTokenError(stringToolbarTitle: String) {
        mTxtToolbar.setText(stringToolbarTitle)
    }

    @OnClick(R.id.img_back_arrow)
    fun onClickBack(view : View) {
        mPaymentPresenter.onPaymentSubmit()
    }


    /**
     * Waits for mTxtOption's next layout so its width is known, and removes the listener so it
     * runs once. If mTxtOption is in place (translationX 0), it slides right by its width and then
     * mViewShare slides in from the same offset. Otherwise only the share slide runs. Example:
     * width 120 px gives option 0→120, then share 120→0. The set's setDuration gives each child
     * 400 ms.
     */
    override fun showEmptyList() {
        mTxtOption.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)

                val w = mTxtOption.width
                mViewShare.visibility = View.VISIBLE
                mViewShare.translationX = w.toFloat()
                val animator = ObjectAnimator.ofFloat(mViewShare, "translationX", w.toFloat(), 0f)
                val animatorSet = AnimatorSet()

                if(mTxtOption.translationX == 0f) {
                    animatorSet.playSequentially(
                        ObjectAnimator.ofFloat(mTxtOption, "translationX", 0f, w.toFloat()),
                        animator
                    )
                } else {
                    animatorSet.play(animator)
                }

                animatorSet.setDuration(400)
                animatorSet.start()
            }
        })
    }

    /**
     * Slides mTxtOption back only when it is offset, so repeat calls do nothing. showRetryPrompt
     * is the reverse.
     */
    override fun hideFields() {
        if(mTxtOption.translationX != 0f) {
            val oa3 = ObjectAnimator.ofFloat(mTxtOption, "translationX", mTxtOption.width.toFloat(), 0f)
            oa3.setDuration(200)
            oa3.start()
        }
    }

    /**
     * finishAffinity closes this activity and those below it in the task. Then this activity is
     * bound to activityLauncher.
     */
    override fun showSummary() {
        finishAffinity()
        activityLauncher.bindActivity(this)
    }

    @OnClick(R.id.btn_next)
    fun onClickPay() {
        mPaymentPresenter.onMainButtonClick()
    }

    @OnClick(R.id.txt_share)
    fun onClickShare(){
        mPaymentPresenter.onOpenFilePicker(this)
    }

    override fun showRetryPrompt() {
        if(mTxtOption.translationX == 0f) {
            val oa3 = ObjectAnimator.ofFloat(mTxtOption, "translationX", 0f, mTxtOption.width.toFloat())
            oa3.setDuration(200)
            oa3.start()
        }
    }

    /**
     * Starts the camera with a new image file as EXTRA_OUTPUT and keeps that Uri in
     * pickedPhotoUri. Request code 2 sends the result to the onActivityResult branch that puts the
     * Uri into the result intent. When no app handles the intent, nothing happens.
     */
    override fun clearError() {
        // Create an implicit intent to perform the action
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Make sure the intent handles the action. If no activity exists to handle the implicit intent, the system crashes.
        if (intent.resolveActivity(packageManager) != null) {
            try {
                // Create the File where the photo should go
                val photoFile = PaymentReceiptHelper.createImageFile(this)
                pickedPhotoUri = intent.getFileUri(this, "au.com.afg", photoFile)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, pickedPhotoUri)
                startActivityForResult(intent, 2)
            } catch (ex: Exception) {
                timber.log.Timber.e(ex)
                showTokenPrompt("Failed to get access to storage")
            }
        }
    }

    /**
     * Only the Yes button calls onPaymentScreenLoaded. No just closes the dialog.
     */
    override fun resetForm() {
        val builder = AlertDialogFactory.createDialogBuilder(this)
            .setView(layoutInflater.inflate(R.layout.delete_schedule_payment, null))
            .setPositiveButton(R.string.yes) { dialog, which -> mPaymentPresenter.onPaymentScreenLoaded() }
            .setNegativeButton(R.string.no, null)
        val dialog = builder.create()
        dialog.show()
    }


    override fun showSuccessScreen() {
        showSummary()
    }

    /**
     * viewClicked's transition name is shared with the attachment detail screen, so the clicked
     * view animates into it.
     */
    override fun showAnchoredMessage(attachmentId: String, attachmentName: String, accountId: String, viewClicked: View) {
        val intent = AttachmentDetailActivity.newIntent(this, attachmentId, attachmentName, accountId)
        val pairs = TransitionPairs.createPairs(this, Pair.create(viewClicked, viewClicked.transitionName))
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *pairs)
        activityLauncher.startChildActivity(this, intent, options.toBundle())
    }

    override fun onAuthError(throwable: Throwable) {
        mPaymentPresenter.onPaymentError(throwable)
    }


    /**
     * Injection runs before super.onCreate. The presenter gets its saved state before onAttach, so
     * it is restored when it first talks to the view.
     */
    override fun onCreate(bundle: Bundle?) {
        PaymentComponent.builder()
            .appComponent(getAppComponent(this))
            .module(PaymentScreenPresenterFactory(intent))
            .build()
            .inject(this)

        super.onCreate(bundle)

        setContentView(R.layout.activity_payment)
        ButterKnife.bind(this)

        setupRecyclerViews()

        // On a fresh start bundle is null and pickedPhotoUri stays null. A saved null Uri leaves
        // the field as it is.
        bundle?.apply {
            val uri = getParcelable<Uri>("args_pick_photo")
            if (uri != null) {
                pickedPhotoUri = uri
            }
        }

        mPaymentPresenter.restoreInstanceState(bundle)
        mPaymentPresenter.onAttach(this)

        // Each adapter callback goes straight to a presenter method. The Int arguments are item
        // positions.
        adapter.setOnItemClickListener(object : OnPaymentClickListenerItem() {
            override fun onClickOpenAttachment(adapter: Int, view : View) {
                mPaymentPresenter.onClickOpenAttachment(adapter, view)
            }

            override fun onToggled(checked: Boolean, position: Int): Boolean {
                return mPaymentPresenter.onToggleItem(checked, position)
            }

            override fun onDeleteAttachment(adapter: Int) {
                mPaymentPresenter.onAttachmentRemoved(adapter)
            }

            override fun onClickEditCrn() {
                mPaymentPresenter.onSaveTemplate()
            }

            override fun onClickEditEft() {
                mPaymentPresenter.onCancel()
            }

            override fun onClick(adapter: Int) {
                mPaymentPresenter.onAccountIndexChanged(adapter)
            }
        })

        // Hold the enter transition and release it shortly afterwards
        ActivityCompat.postponeEnterTransition(this)
        // Also clears the enter transition if it is never started elsewhere. onDestroy drops this
        // post if the activity dies first.
        handler.postDelayed({
            ActivityCompat.startPostponedEnterTransition(this)
        }, 250L)
    }

    /**
     * Two shared elements carry into AddScheduleActivity. Request code 201 has no branch in
     * onActivityResult, so its result falls to else and is dropped.
     */
    override fun showPaymentMessage(paymentId: String, sharedView : String?) {
        val intent = AddScheduleActivity.Launcher.createIntent(this, paymentId, sharedView)
        val pair = TransitionPairs.createPairs(this,
            Pair.create(mSharedViewNext, mSharedViewNext.transitionName),
            Pair.create(mImgBackArrow, mImgBackArrow.transitionName))
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *pair)
        ActivityCompat.startActivityForResult(this, intent, 201, options.toBundle())
    }

    override fun showTokenPrompt(errorMessage: String) {
        ToastHelper.showToastByType(this, errorMessage, ToastHelper.ToastType.ERROR)
    }

    override fun showBannerWarning(paymentTemplateId: String) {
        val intent = UpdateNotesActivity.createPaymentIntent(this, paymentTemplateId)
        activityLauncher.startActivity(this, intent)
    }

    override fun hideBanner() {
        mRecyclerView.animate().alpha(1.0f)
        fadeInBackground()
    }

    /**
     * With isCancelable false, back and outside taps don't dismiss it. The same holds for the CRN
     * dialog and the two-factor dialog below.
     */
    override fun showBanner(paymentTemplateId: String) {
        val dialog = EftEditDialogFragment.newInstance(paymentTemplateId)
        dialog.isCancelable = false
        val ft = supportFragmentManager
        dialog.show(ft, "fragment_eft_edit_dialog")
    }

    override fun showInfo(paymentTemplateId: String) {
        val intent = UpdateEndToEndIdActivity.createIntent(this, paymentTemplateId)
        activityLauncher.startActivity(this, intent)
    }

    override fun showMessage(paymentTemplateId: String) {
        val dialog = CrnEditDialogFragment.newInstance(paymentTemplateId)
        dialog.isCancelable = false
        val ft = supportFragmentManager
        dialog.show(ft, "fragment_crn_edit_dialog")
    }

    override fun showTriple(paymentTemplateId: String, payerRef: String?, comment: String?) {
        val intent = UpdateCategoryActivity.createPaymentsFlowIntent(this, paymentTemplateId, payerRef, comment)
        activityLauncher.startActivity(this, intent)
    }

    override fun showDialog(fileName: String, path: String) {
        PaymentReceiptHelper.openAttachment(this, path)
    }

    override fun logoutUser(errorMessage : String) {
        closeSession(errorMessage)
    }

    override fun onTemplateSaved(paymentTemplateDto: PaymentTemplateDto) {
        mPaymentPresenter.onTemplateLoaded(paymentTemplateDto)
    }

    /**
     * This and getHostActivityRef both return this activity.
     */
    override val hostActivity: Activity
        get() = this

    override fun getHostActivityRef(): Activity {
        return this
    }

    override fun showPair(activityId: String, mfaAction: String) {
        val intent = ValrevanMfaChallengeActivity.createIntent(this, activityId, mfaAction)
        activityLauncher.startActivityForResult(this, intent, 123)
    }

    override fun showFinalScreen() {
        mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1)
    }


    override fun onResume() {
        super.onResume()
        mPaymentPresenter.onResume()
    }


    /**
     * Dispatches by request code: 1 from showOptions, 2 from clearError, 123 from showPair and 200
     * from showFieldError. Every other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Shadows the parameter so the camera branch can replace a null intent with a new one.
        var intent = intent
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            1 -> {
                // A file picker that returns no intent is ignored, whatever the resultCode.
                if (intent == null) return
                mPaymentPresenter.onActivityResult(contentResolver, intent)
            }

            // Any result other than cancel counts. When pickedPhotoUri is set, it becomes the
            // intent's data, with a new Intent made if the camera returned none. With neither a
            // Uri nor an intent, nothing is forwarded.
            2 -> {
                if (resultCode != Activity.RESULT_CANCELED) {
                    if (pickedPhotoUri != null) {
                        if (intent == null) {
                            intent = Intent()
                        }
                        intent.data = pickedPhotoUri
                    }
                    if (intent == null) return
                    mPaymentPresenter.onActivityResult(contentResolver, intent)
                }
            }

            123 -> {
                // The safe cast yields null for a missing extra or another type. The subject then
                // keeps its last value.
                val results: PaymentMfaRequestResult? = intent?.extras?.getSerializable("extras_result") as? PaymentMfaRequestResult
                results?.let {
                    resultSubject.onNext(results)
                }
            }

            200 -> {
                // Both OK and cancel from the account selector refresh the account. Other result
                // codes do nothing.
                if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                    mPaymentPresenter.onAccountChanged()
                }
            }
            else -> {
                return
            }
        }
    }

    /**
     * The sheet is dismissed before the presenter gets the selected index.
     */
    override fun showSelection(sheetModelList: ArrayList<BaseItem<*, *>>) {
        bottomSheetHelper.show(this,
            getResourceString(R.string.attachment_add),
            sheetModelList = sheetModelList,
            item = object : DefaultDashboardListener() {
                override fun onItemSelected(item: Int) {
                    bottomSheetHelper.dismiss()
                    mPaymentPresenter.onItemClicked(item)
                }
            })

    }

    /**
     * Wraps the file in a content Uri and offers a share chooser. The MIME type comes from the
     * file path.
     */
    override fun attachFile(receipt: String, file: File) {
        val share = Intent(Intent.ACTION_SEND)
        val attachmentUri = share.getFileUri(this, "au.com.afg", file)
        share.putExtra(Intent.EXTRA_STREAM, attachmentUri)

        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.payment_successful))
        val mimeType = MimeTypeUtils.getMimeType(file.absolutePath)
        share.type = mimeType

        startActivity(Intent.createChooser(share, resources.getString(R.string.share_payment_receipt_using)))
    }

    /**
     * Reads the item's screen top 250 ms later, the same length as the item animations. The
     * selector receives that top, and its result comes back as request 200.
     */
    override fun showFieldError(position: Int, paymentId: String) {
        handler.postDelayed({
            val rc = getItemTop(position)
            val intent = PaymentSelectFromAccountActivity.createIntent(this, paymentId, rc)
            activityLauncher.startActivityForResult(this, intent, 200)
        }, 250L)
    }

    override fun openIntent(intent: Intent) {
        activityLauncher.startActivity(this, intent)
    }

    override fun openIntentAndFinish(intent: Intent) {
        activityLauncher.startActivity(this, intent)
        finish()
    }

    override fun onBackPressed() {
        mPaymentPresenter.onBackPressed()
    }

    @OnClick(R.id.txt_option)
    fun onClickOption() {
        mPaymentPresenter.onShowDisclaimers()
    }

    override fun applyWindowStyle() {
        applyStatusBarStyle()
    }

    override fun showOptions(fileTypes: Array<String>) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        val supportedTypes = if (fileTypes.size == 1) {
            fileTypes[0]
        } else "*/*"

        intent.type = supportedTypes
        if (fileTypes.isNotEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, fileTypes)
        }
        startActivityForResult(intent, 1)
    }

    override fun showSubtitle(title: String) {
        mTxtPay.setText(title)
    }

    /**
     * index is not used here.
     */
    override fun setBlurredBackgroundImage(bitmap: Bitmap, index: Int) {
        imgBg.setImageBitmap(bitmap)
    }

    /**
     * Dims the list to 0.2 alpha and fades out the background. hideBanner restores both.
     */
    override fun dismiss() {
        mRecyclerView.animate().alpha(0.2f)
        fadeOutBackground()
    }

    override fun showItems(items: ArrayList<BaseItem<*, *>>) {
        adapter.update(items)
        screenshotAdapter.update(items)
    }

    /**
     * Removes every pending handler post, including the delayed transition start and
     * showFieldError's launch, so none runs after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPaymentPresenter.onDetach()
        adapter.removeOnItemClickListener()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Both adapters drop one item at position and take the new list.
     */
    override fun updateItemRemoved(items: List<BaseItem<*, *>>, position: Int) {
        adapter.removeItemRange(position, 1, items)
        screenshotAdapter.removeItemRange(position, 1, items)
    }

    override fun updateItemChanged(items: List<BaseItem<*, *>>, position: Int) {
        adapter.updateItem(items, position)
        screenshotAdapter.updateItem(items, position)
    }

    override fun updateItemInserted(items: List<BaseItem<*, *>>, position: Int) {
        adapter.updateItemInserted(items, position)
        screenshotAdapter.updateItemInserted(items, position)
    }

    /**
     * Returns the subject itself, so callers see its current and later values.
     */
    override fun observeResult() = resultSubject

    override fun onAuthRequired(twoFaResponse: TwoFaResponse) {
        mPaymentPresenter.onRetry()
    }

    override fun updateItemMoved(items: List<BaseItem<*, *>>, fromPosition: Int, toPosition: Int) {
        adapter.updateItemMoved(items, fromPosition, toPosition)
        screenshotAdapter.updateItemMoved(items, fromPosition, toPosition)
    }

    override fun showRequest(paymentRequest: PaymentRequest, id: String?) {
        val dialog = TwoFaAuthFragment.newInstanceWithRsaToken(paymentRequest, id)
        dialog.isCancelable = false
        val ft = supportFragmentManager
        dialog.show(ft, "two_fa_authentication")
    }

    override fun clearSelection() {
        mRecyclerView.smoothScrollToPosition(0)
    }

    /**
     * The presenter writes into the same bundle that onCreate later hands to restoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mPaymentPresenter.saveInstanceState(outState)
        outState.putParcelable("args_pick_photo", pickedPhotoUri)
    }

    /**
     * Returns a dimension in pixels for the given resource id.
     */
    override fun resolveColor(img_card: Int): Int {
        return getResources().getDimensionPixelOffset(img_card)
    }

    /**
     * The cast requires the response to be a PaymentRequest; any other TwoFaResponse throws
     * ClassCastException.
     */
    override fun onAuthComplete(twoFaResponse: TwoFaResponse) {
        mPaymentPresenter.onPaymentRequest(twoFaResponse as PaymentRequest)
    }

    override fun onPause() {
        super.onPause()
        mPaymentPresenter.onPause()
    }

    companion object
}
