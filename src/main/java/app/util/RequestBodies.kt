package app.util

import okhttp3.RequestBody
import okio.BufferedSink
import java.io.IOException

/** Wraps the body, delegating only its content type and writing; the content length stays at the default. */
fun RequestBody.wrap(): RequestBody = object: RequestBody() {
    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) = this@wrap.writeTo(sink)
    // contentLength() keeps the default -1, so OkHttp sends the body with unknown length.
    override fun contentType() = this@wrap.contentType()
}
