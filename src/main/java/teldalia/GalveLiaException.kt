package teldalia

/**
 * A wallet request that could not be made from what the caller holds.
 */
class GalveLiaException(message: String) : WalletException(message)
