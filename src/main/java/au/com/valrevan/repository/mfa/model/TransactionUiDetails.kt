package au.com.valrevan.repository.mfa.model

/**
 * One debtor or creditor line of an ABA file that an MFA request lists. Nothing reads its fields
 * yet, so it holds none.
 */
class TransactionUiDetails
