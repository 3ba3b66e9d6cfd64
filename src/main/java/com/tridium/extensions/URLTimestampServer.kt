/*
 * Posts a timestamp query over HTTP and returns the response body, trying again after a pause
 * whenever the server answers with anything other than 200.
 */
package com.tridium.extensions

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class URLTimestampServer(
  private val url: URL,
  private val urlConnectionFactory: (URL) -> HttpURLConnection = { it.openConnection() as HttpURLConnection },
) : TimestampServer {
  override fun respond(request: ByteArray): ByteArray {
    val errorResponses = mutableListOf<String>()
    repeat(maxTimestampRetries) { retryCount ->
      timestampRetryBackoffTime(retryCount).takeIf { it != 0L }
        ?.also(Thread::sleep)
      
      // A new connection is opened for each attempt, and the body must be written before
      // responseCode is read, because reading it sends the request.
      with(urlConnectionFactory(url)) {
        doOutput = true
        doInput = true
        requestMethod = "POST"
        setRequestProperty("Content-type", "application/timestamp-query")
        setRequestProperty("Content-length", request.size.toString())
        outputStream.use {
          it.write(request)
          it.flush()
        }
        
        when (responseCode) {
          HttpURLConnection.HTTP_OK -> return inputStream.use(InputStream::readBytes)
          else -> errorResponses += "$retryCount: $responseCode - $responseMessage"
        }
      }
    }
    // Reached only when every attempt failed, listing each attempt's index, code and message.
    throw IOException("Could not reach timestamp server: \n${errorResponses.joinToString("\n")}")
  }
}
