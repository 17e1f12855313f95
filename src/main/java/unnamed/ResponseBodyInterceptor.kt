/*
 * OkHttp interceptor that reads each response body into a string, logs it, and returns a rebuilt
 * response.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

class ResponseBodyInterceptor : Interceptor {
    private fun createResponseBody(responseString: String, contentType: MediaType?): ResponseBody {
        return ResponseBody.create(contentType, responseString)
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Calling string() consumes the body, so the body is replaced below to keep it readable
        // for later consumers.
        val responseString = response.body?.string()
        Logger.log(responseString)
        val newResponse = response.newBuilder()
        // With no body, the response is rebuilt without a new body.
        responseString?.let {
            newResponse.body(createResponseBody(it, response.body?.contentType()))
        }
        return newResponse.build()

    }

}
