package social.http

import android.util.Log
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logging interceptor that picks the log level for each request:
 * - BODY: requests without a body, or with a non-multipart body of known size under 256KB
 * - HEADERS: multipart requests, bodies of 256KB or more, and bodies of unknown length
 *
 * Messages longer than 4000 characters are truncated before being written to Logcat.
 */
class AdaptiveLoggingInterceptor @Inject constructor() : Interceptor {

    private val bodyLogger = HttpLoggingInterceptor { log(it) }.apply {
        level = HttpLoggingInterceptor.Level.BODY
        // Redacting Authorization keeps bearer tokens out of Logcat at either level.
        redactHeader("Authorization")
    }

    private val headersLogger = HttpLoggingInterceptor { log(it) }.apply {
        level = HttpLoggingInterceptor.Level.HEADERS
        redactHeader("Authorization")
    }

    companion object {
        private const val TAG = "OkHttp"
        private const val MAX_CHUNK_SIZE = 4000

        private fun log(message: String) {
            if (message.length > MAX_CHUNK_SIZE) {
                Log.d(TAG, message.substring(0, MAX_CHUNK_SIZE))
                // A 5000-character message logs its first 4000 characters, then "truncated 1000
                // characters".
                Log.d(TAG, "... (truncated ${message.length - MAX_CHUNK_SIZE} characters)")
            } else {
                Log.d(TAG, message)
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A request with no body counts as length 0 and gets BODY. OkHttp reports an unknown
        // length as -1.
        val contentLength = request.body?.contentLength() ?: 0L
        val contentType = request.body?.contentType()?.type

        // Logic to determine log level:
        // 1. Multipart requests log HEADERS only
        val isMultipart = contentType == "multipart"

        // 2. Bodies of 256KB or more log HEADERS only
        val isLargeBody = contentLength >= 256 * 1024

        // 3. Otherwise use BODY (bodies of unknown length also fall back to HEADERS)
        val interceptor = if (isMultipart || isLargeBody || contentLength < 0) {
            // 256 * 1024 is 262144 bytes. A body of exactly that size already gets HEADERS.
            headersLogger
        } else {
            bodyLogger
        }

        return interceptor.intercept(chain)
    }
}
