/*
 * Builds and hosts the two-factor authentication dialog fragments. The companion factories pick a
 * concrete subclass from the response's authorization type, then give it an arguments Bundle
 * holding the serialized response plus either an RSA token or a card id. Subclasses call
 * readArguments on that Bundle to fill the protected fields. On attach the fragment resolves a
 * TwoFaAuthListener, preferring the parent fragment over the activity, and clears it on detach, so
 * listener is non-null only between those two callbacks.
 */
package au.com.valrevan.twofa.view.fragment

import android.content.Context
import android.os.Bundle
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import app.resources.BaseFragment
import com.valrevan.service.api.twofa.model.TwoFaAuthorizationType

/**
 * Base fragment for the two factor authentication dialogs. The concrete dialog is chosen
 * from the authorization type of the response.
 */
open class TwoFaAuthFragment : BaseFragment() {
    /**
     * Set only in onAttachToContext and cleared in onDetach. The private setters let subclasses
     * read these values but not replace them.
     */
    protected var listener: TwoFaAuthListener? = null
        private set
    protected var twoFaResponse: TwoFaResponse? = null
        private set
    protected var rsaToken: String? = null
        private set
    protected var cardId: String? = null
        private set

    /**
     * Throws IllegalArgumentException through require when the response key is missing, for
     * example on a fragment created without the companion factories. The token and card id are
     * optional: each factory writes only one of them, so the other reads back as null.
     */
    protected fun Bundle.readArguments() {
        require(this.containsKey("TAG_PAYMENT_REQUEST")) { "please use " + TwoFaAuthFragment::class.java.simpleName + "newInstance" }
        twoFaResponse = this.getSerializable("TAG_PAYMENT_REQUEST") as TwoFaResponse
        rsaToken = this.getString("TAG_RSA_TOKEN")
        cardId = this.getString("TAG_CARD_ID")
    }

    override fun onAttachToContext(context: Context) {
        super.onAttachToContext(context)
        try {
            // the parent fragment takes precedence over the activity as listener
            listener = if (parentFragment is TwoFaAuthListener) {
                parentFragment as TwoFaAuthListener
            } else activity as TwoFaAuthListener
        } catch (e: ClassCastException) {
            // Reached when neither the parent fragment nor the activity implements the listener,
            // because the activity cast fails. The exception is rethrown with a message naming the
            // activity class.
            throw ClassCastException(requireActivity().javaClass.simpleName + " must implement " + TwoFaAuthListener::class.java.simpleName)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface TwoFaAuthListener {
        fun onAuthComplete(twoFaResponse: TwoFaResponse)
        fun onAuthError(error: Throwable)
        fun onAuthRequired(twoFaResponse: TwoFaResponse)
        fun logoutUser(instruction: String)
    }

    companion object {
        /**
         * Creates a two factor authorisation fragment for the challenge type in [twoFaResponse].
         * @param twoFaResponse two factor authorisation data holding the challenge type
         * @return an instance of the matching 2FA fragment with the response and RSA token set in its arguments
         */
        fun newInstanceWithRsaToken(
            twoFaResponse: TwoFaResponse,
            rsaToken: String?
        ): TwoFaAuthFragment {
            // rsaToken may be null, which is stored as-is and later read back as null. The !! on
            // twofaAuthorization throws NullPointerException when the response carries no
            // authorization.
            val arguments = buildArgumentsBundle(twoFaResponse)
            arguments.putString("TAG_RSA_TOKEN", rsaToken)
            val fragment: TwoFaAuthFragment =
                newInstanceForType(twoFaResponse.twofaAuthorization!!.type)
            fragment.arguments = arguments
            return fragment
        }

        /**
         * The when covers all four enum constants with no else branch, so adding a constant makes
         * this fail to compile until it is mapped to a fragment.
         */
        fun newInstanceForType(twoFaAuthorizationType: TwoFaAuthorizationType): TwoFaAuthFragment {
            return when (twoFaAuthorizationType) {
                TwoFaAuthorizationType.SMS -> TwoFaAuthSmsDialogFragment.newInstance()
                TwoFaAuthorizationType.QA -> TwoFaAuthQaDialogFragment.newInstance()
                TwoFaAuthorizationType.PASSWORD -> TwoFaAuthPasswordDialogFragment.newInstance()
                TwoFaAuthorizationType.UNKNOWN -> TwoFaUnknownStatusDialogFragment.newInstance()
            }
        }

        /**
         * Same steps as newInstanceWithRsaToken, but it stores a non-null card id instead of a
         * token.
         */
        fun newInstanceWithCardId(
            twoFaResponse: TwoFaResponse,
            cardId: String
        ): TwoFaAuthFragment {
            val arguments = buildArgumentsBundle(twoFaResponse)
            arguments.putString("TAG_CARD_ID", cardId)
            val fragment: TwoFaAuthFragment =
                newInstanceForType(twoFaResponse.twofaAuthorization!!.type)
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Both factories use this, so the response key always matches the key that readArguments
         * requires.
         */
        private fun buildArgumentsBundle(twoFaResponse: TwoFaResponse): Bundle {
            val arguments = Bundle()
            arguments.putSerializable("TAG_PAYMENT_REQUEST", twoFaResponse)
            return arguments
        }
    }
}
