package app.payment.flow

/**
 * PaymentFlow saves these constants to a Bundle as serialized enums, which restore by name, so
 * renaming a constant breaks restoring a saved flow.
 */
enum class PaymentStep {
    /**
     * (Resumable)
     * The start of the Payment Flow. Initial template is built according to step to continue if the template is resumed
     */
    PAYMENT_START,

    /**
     * From account selection
     */
    ACCOUNT_SELECTOR_LIST_FROM_ONLY,

    /**
     * To account selection
     */
    ACCOUNT_SELECTOR_LIST_TO_ONLY,

    /**
     * Payee selection
     */
    PAYEE_SELECTOR,

    /**
     * Editor for a Payee entry
     */
    PAYEE_EDITOR,

    /*
    * Takes a user input as new Payee
    */
    NEW_PAYEE,
    VERIFY_PAYID,
    ENTER_CRN,
    ENTER_EFT,
    PAYMENT_DETAILS,
    /**
     * Reached only when repayment is enabled and an internal transfer's destination account is
     * preselected.
     */
    CC_REPAYMENT_DIAL,

    /**
     * Display a confirmation message for the payment details.
     */
    PAYMENT_CONFIRM,

    /**
     * Display a success message of the payment result
     */
    PAYMENT_SUCCESS,

    /*
    * End of payment step without feedback rating
    */
    PAYMENT_FINISHED,

    /**
     * Display feedback rating for the payment
     */
    PAYMENT_FEEDBACK,

    /*
    * No step could be resolved
    */
    NOT_FOUND
}
