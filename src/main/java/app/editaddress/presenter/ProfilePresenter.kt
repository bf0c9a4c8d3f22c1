/*
 * Builds the profile screen's rows and handles its taps and edits. Each load starts a fresh
 * Profile and merges four sources into it as values arrive. After each value the rows are rebuilt
 * through profileItemMapper and itemDiffer, and items holds the rows that taps are looked up in.
 * The profile field also works as a load token, so only the newest load updates the screen. Name
 * and photo edits go through userModel on the io scheduler; success shows a message and reloads,
 * while failure shows a toast.
 */
package app.editaddress.presenter

import analytics.AnalyticsScreenView
import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Base64
import accounts.AccountRepository
import app.account.contract.UpdateProfileView
import app.auth.UserRepository
import app.error.DefaultErrorHandler
import app.list.diff.ItemDiffer
import app.profile2.ProfileItemMapper
import au.com.valrevan.attachment.model.ImagePackager
import au.com.valrevan.recyclerview.item.ErrorFullWidthItem
import au.com.valrevan.repository.profile.model.Profile
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.repository.user.model.User
import au.com.valrevan.repository.user.model.UserHelper
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.user.profile.view.item.HomePhoneNumberItem
import au.com.valrevan.user.profile.view.item.PrimaryEmailAddressItem
import au.com.valrevan.user.profile.view.item.ProfileAccountEditItem
import au.com.valrevan.user.profile.view.item.ProfileFacilityEditItem
import au.com.valrevan.user.profile.view.item.ProfileKeyValueItem
import au.com.valrevan.user.profile.view.item.ProfileMacIdItem
import au.com.valrevan.user.profile.view.item.ResidentialAddressItem
import au.com.valrevan.user.profile.view.item.WorkPhoneNumberItem
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.io.ByteArrayOutputStream

/**
 * Profile screen: loads the user, the user profile, accounts and facilities into one Profile and
 * lists it through the item mapper; edits the preferred name and the profile photo, and opens the
 * edit screens for the rows that can be edited.
 */
class ProfilePresenter(
    private val userModel: UserRepository,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val errorHandler: DefaultErrorHandler,
    private val imagePackager: ImagePackager,
    private val analytics: AnalyticsTracker,
    private val profileItemMapper: ProfileItemMapper,
    private val accountsRepository: AccountRepository,
    private val profileV2EditAllowed: Boolean
) : ProfileEditPresenter() {

    private val itemDiffer = ItemDiffer()
    /**
     * The rows as last handed to the differ; onItemSelected looks up taps in this list by index.
     */
    private val items = ArrayList<BaseItem<*, *>>()
    /**
     * The Profile of the most recent load. loadProfile replaces it, and emissions compare against
     * it by identity.
     */
    private var profile = Profile()

    override fun onAttach(view: UpdateProfileView) {
        super.onAttach(view)
        analytics.trackScreenView(AnalyticsScreenView("Profile"))
    }

    /**
     * Called on every resume: shows what is loaded so far and loads the profile again.
     */
    override fun onBackPressed() {
        // A copy is shown, so later changes to items do not alter the list the view holds.
        view?.showItemList(ArrayList(items))
        loadProfile()
    }

    private fun loadProfile() {
        val loading = Profile()
        // Storing the new object first makes any earlier load that is still running stale before
        // the new one subscribes.
        profile = loading
        showProfile(loading)
        // Each source is wrapped in onErrorReturn, so a failing source emits its error message as
        // a value instead of ending the merge. map<Any> gives all four sources one type so they
        // can be merged. User and accounts are cut to their first value with take(1).
        Observable.merge(
            listOf(
                userModel.getUser().take(1).map<Any> { it },
                userModel.getUserProfile().toObservable().map<Any> { it },
                accountsRepository.observeAccounts(false).take(1).map<Any> { it },
                accountsRepository.getFacilities(false).toObservable().map<Any> { it }
            ).map { source -> source.onErrorReturn { errorHandler.getErrorMessage(it, null) } }
        )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(analytics) {
                // Drops results of an older load. Example: tapping an error row starts a new load,
                // and late values from the first Profile are ignored.
                if (profile !== loading) return@subscribe
                // Error message values from onErrorReturn also go to update, as well as User,
                // profile, account and facility results.
                loading.update(it)
                if (it is User) {
                    view?.showUser(it)
                }
                showProfile(loading)
            }
    }

    private fun showProfile(profile: Profile) {
        // Without an attached view nothing is rebuilt, and items keeps its last rows.
        val view = view ?: return
        itemDiffer.applyDiff(items, profileItemMapper.buildItems(profile), view)
    }

    override fun onItemSelected(index: Int) {
        val view = view ?: return
        val userProfile = profile.userProfile
        // getOrNull turns an out-of-range index into null, which matches no branch, so the tap is
        // ignored.
        when (val item = items.getOrNull(index)) {
            is ErrorFullWidthItem -> loadProfile()
            is ProfileMacIdItem -> {
                // text2 is used first, then text3. If both are null the tap does nothing.
                val loginId = item.item.text2 ?: item.item.text3 ?: return
                view.showEmail(loginId)
                view.showPhone(COPIED_MESSAGE)
            }
            is ProfileAccountEditItem -> if (item.canEdit) {
                // Account rows open only when canEdit is set. A missing address is passed as an
                // empty Address.
                view.showAddressUpdate(item.accountId, item.address ?: Address())
            }
            is ProfileFacilityEditItem -> if (profileV2EditAllowed) {
                // Facility rows depend only on the profileV2EditAllowed constructor flag, not on
                // the row itself.
                view.showAddressUpdate(item.mId, item.address ?: Address())
            }
            is ProfileKeyValueItem -> when {
                // This check comes first, so the subtype branches below only handle editable rows.
                // A read-only row reacts only when it shows its icon.
                !item.isEditable -> if (item.isShowIcon) view.showNameError(item.item)
                item is ResidentialAddressItem -> view.showAddress(item.address ?: Address())
                // Nothing happens until a user profile has loaded.
                item is PrimaryEmailAddressItem -> userProfile?.let { view.openActivityUpdateEmail(it) }
                // true marks the home number and false the work number. Without a loaded profile
                // an empty id and a null token are passed.
                item is HomePhoneNumberItem -> view.showConfirmDialog(true, userProfile?.id.orEmpty(), userProfile?.token)
                item is WorkPhoneNumberItem -> view.showConfirmDialog(false, userProfile?.id.orEmpty(), userProfile?.token)
            }
        }
    }

    override fun onAddressChanged(index: Int, value: String, address: Address, frontAddress: Boolean) {
        view?.showAddressUpdate(value, address)
    }

    /**
     * The name row was tapped: the preferred name is edited in a dialog.
     */
    override fun onSave() {
        val user = profile.user ?: return
        // Example: a user with no preferred name gets the formal display name prefilled, and the
        // dialog limit is 30.
        view?.showPhoneError(user.preferredName ?: UserHelper.getFormalDisplayName(user), MAX_PREFERRED_NAME_LENGTH)
    }

    override fun onInputChanged(name: String) {
        // The name is trimmed first, so "  Sam " is sent as "Sam" and an all-space entry is
        // ignored without a request.
        val preferredName = name.trim()
        if (preferredName.isEmpty()) {
            return
        }
        view?.showSubtitle(SAVING_MESSAGE)
        // A completed request runs onSaved, which reloads the profile; an error runs onSaveFailed.
        userModel.sendOtp(preferredName)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(analytics, onError = { onSaveFailed(it) }, onComplete = { onSaved() })
    }

    override fun onCancel() {
    }

    /**
     * The photo was tapped: the source of the new photo is picked from the options.
     */
    override fun onAddItem() {
        // The same constants are matched in onFieldChanged, so changing an option's text keeps
        // both sides in step.
        view?.showOptions(arrayOf(OPTION_TAKE_PHOTO, OPTION_CHOOSE_PHOTO))
    }

    override fun onFieldChanged(text: String) {
        when (text) {
            OPTION_TAKE_PHOTO -> view?.showSuccessMessage()
            OPTION_CHOOSE_PHOTO -> view?.showLoading()
        }
    }

    /**
     * A picked or taken photo is saved to a file and handed to the cropper.
     */
    override fun onActivityResult(context: Context, data: Intent) {
        imagePackager.prepareFile(context.contentResolver, data)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(analytics, onError = { view?.showToast(errorHandler.getErrorMessage(it, null)) }) {
                view?.showPasswordError(it.path)
            }
    }

    /**
     * The cropped photo is stored as the profile picture.
     */
    override fun onImageSelected(imageBitmap: Bitmap) {
        val bytes = ByteArrayOutputStream()
        // The image is encoded as JPEG at quality 80 before upload.
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, bytes)
        // Base64.DEFAULT breaks the output into lines, and the string is sent in that form.
        val encoded = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)
        view?.showSubtitle(SAVING_MESSAGE)
        userModel.verifyOtp(encoded)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(analytics, onError = { onSaveFailed(it) }, onComplete = { onSaved() })
    }

    private fun onSaved() {
        view?.hideLoading()
        view?.showPhone(SAVED_MESSAGE)
        // Reloading replaces profile, so values from any load still in flight are dropped, and the
        // rows show the saved data.
        loadProfile()
    }

    /**
     * The loading state is cleared before the message, the same as on success.
     */
    private fun onSaveFailed(throwable: Throwable) {
        view?.hideLoading()
        view?.showToast(errorHandler.getErrorMessage(throwable, null))
    }

    companion object {
        /**
         * Sent to the name dialog as its length limit; this class does not check the length
         * itself.
         */
        private const val MAX_PREFERRED_NAME_LENGTH = 30
        private const val JPEG_QUALITY = 80
        private const val OPTION_TAKE_PHOTO = "Take photo"
        private const val OPTION_CHOOSE_PHOTO = "Choose from library"
        private const val COPIED_MESSAGE = "Copied to clipboard"
        private const val SAVING_MESSAGE = "Saving"
        private const val SAVED_MESSAGE = "Your profile has been updated"
    }
}
