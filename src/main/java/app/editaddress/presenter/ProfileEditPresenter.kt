/*
 * Declares the abstract presenter contract for a profile-editing screen bound to
 * UpdateProfileView. Subclasses must handle the events the view forwards: text and address input,
 * item selection, images, activity results, cancel, back and save.
 */
package app.editaddress.presenter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.user.model.Address

import app.account.contract.UpdateProfileView

abstract class ProfileEditPresenter : Presenter<UpdateProfileView>() {

    abstract fun onInputChanged(name: String)
    abstract fun onCancel()
    abstract fun onItemSelected(index: Int)
    abstract fun onSave()
    abstract fun onFieldChanged(text: String)
    abstract fun onAddressChanged(index: Int, value: String, address: Address, frontAddress: Boolean)
    abstract fun onAddItem()
    abstract fun onImageSelected(imageBitmap: Bitmap)
    abstract fun onActivityResult(context: Context, data: Intent)
    abstract fun onBackPressed()
}
