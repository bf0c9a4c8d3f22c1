package au.com.valrevan.banking.ntb.model

/**
 * An [ArrayList] of [String] which will contain a list of states
 */
class StateList : ArrayList<String>()
