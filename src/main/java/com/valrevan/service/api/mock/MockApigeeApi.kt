/*
 * Answers ApigeeAPI calls from bundled mock data rather than the network, handing each call to the
 * MockDataLoader with a path built from a shared folder name and an endpoint subfolder. Request
 * arguments are ignored, so every password-change variant reads the same changePassword asset,
 * either as a bare Completable or, for the MFA variant, as a Single parsed into
 * MfaChangePasswordResponseWrapperDto.
 */
package com.valrevan.service.api.mock

import android.content.Context

import app.asset.MockDataLoader

import com.valrevan.service.api.ApigeeAPI
import com.valrevan.service.api.mock.randomise.AutoValueRandomiser
import com.valrevan.service.api.user.model.ChangePasswordAuthenticatorDto
import com.valrevan.service.api.user.model.ChangePasswordDto
import com.valrevan.service.api.user.model.MfaChangePasswordResponseWrapperDto

import io.reactivex.Completable
import io.reactivex.Single

class MockApigeeApi @JvmOverloads constructor(private val mockAssetManager: MockDataLoader,
                    private val autoValueRandomiser: AutoValueRandomiser = AutoValueRandomiser(),
                    private val context: Context? = null) : ApigeeAPI {

    /**
     * Asset paths are formed as folder/subfolder, for example ApigeeApi/changePassword.
     */
    companion object {
        const val FOLDER_NAME_APIGEE_API = "ApigeeApi"
        const val ASSET_FOLDER_GET_USER_INFO = "getUserInfo"
        const val ASSET_FOLDER_CHANGE_PASSWORD = "changePassword"
        const val ASSET_FOLDER_VALIDATE_EMAIL = "validateEmail"
    }

    override fun changePassword(requestBodyDto: ChangePasswordDto): Completable {
        return mockAssetManager.loadCompletable("$FOLDER_NAME_APIGEE_API/$ASSET_FOLDER_CHANGE_PASSWORD")
    }

    override fun changePasswordMFA(authenticatorId: String?, requestBodyDto: ChangePasswordDto): Single<MfaChangePasswordResponseWrapperDto> {
        // Reads the same asset path as the Completable calls, but parses it into the MFA response
        // type.
        return mockAssetManager.loadSingle(MfaChangePasswordResponseWrapperDto::class.java, "$FOLDER_NAME_APIGEE_API/$ASSET_FOLDER_CHANGE_PASSWORD")
    }

    override fun changePasswordAuthenticator(authenticatorId: String?, requestBodyDto: ChangePasswordAuthenticatorDto): Completable {
        return mockAssetManager.loadCompletable("$FOLDER_NAME_APIGEE_API/$ASSET_FOLDER_CHANGE_PASSWORD")
    }

    override fun changePasswordV4(requestBody: ChangePasswordDto): Completable {
        return mockAssetManager.loadCompletable("$FOLDER_NAME_APIGEE_API/$ASSET_FOLDER_CHANGE_PASSWORD")
    }
}
