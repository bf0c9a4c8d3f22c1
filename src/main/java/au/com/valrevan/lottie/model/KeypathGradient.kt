package au.com.valrevan.lottie.model

data class KeypathGradient(val keypath: String? = null,
                           val colors: ArrayList<KeypathGradientColor>?,
                           val locations: ArrayList<Float>?)
