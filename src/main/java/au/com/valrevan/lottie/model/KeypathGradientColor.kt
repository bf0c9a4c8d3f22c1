package au.com.valrevan.lottie.model

data class KeypathGradientColor(val light: String, val dark: String)
