package bottomsheet

/** 输入框写完时的回调。 */
interface TextEditListener {
    /** @param text 新的输入内容。 */
    fun onTextEntered(text: String)
}
