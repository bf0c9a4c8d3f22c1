@file:JvmName("TestDataKt")

package au.com.valrevan.testutils.model

/**
 *  Dynamically formats [TestData] or other models that inherit it.
 */
fun TestData?.toTestDataString(): String {
    return if (this != null) {

        /**
         * The sub class' toString method might handle formatting differently, so only the part
         * before the last closing parenthesis is kept.
         */
        val toStringSplitByParenthesis = toString().substringBeforeLast(")")

        // For example, "Sub(a=1)" becomes "Sub(a=1, configurationFilePath=...,
        // customisedApiConfig=...)". If there is no ")", the whole string is kept.
        return "$toStringSplitByParenthesis, ${toDataString()})"
    } else {
        // A null receiver yields "null".
        return toString()
    }
}
