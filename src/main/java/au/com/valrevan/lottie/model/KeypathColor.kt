package au.com.valrevan.lottie.model

data class KeypathColor(val keypath: String? = null,
                        val light: String?   = null,
                        val dark: String?    = null)
