/*
 * Posts analytics hits to Google Analytics over HTTPS, one hit per line, inside Result.of;
 * sendEvents discards the result.
 */
package com.torlatec.analytics

import com.torlatec.remote.Result
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class AnalyticsApi{

    fun sendEvents(events: List<String>, userAgent: String){
        // Several events go to the batch endpoint, and a single event goes to collect.
        val url = if(events.size > 1) "https://www.google-analytics.com/batch"
        else "https://www.google-analytics.com/collect"

        Result.of {
            (URL(url).openConnection() as HttpsURLConnection).run {
                requestMethod = "POST"
                setRequestProperty("HTTP", "1.1")
                setRequestProperty("User-Agent", userAgent)
                doInput = true
                doOutput = true


                // use closes the writer and the request stream once all lines are written.
                outputStream.writer().buffered().use {
                    for (event in events) {
                        it.write(event)
                        it.newLine()
                    }

                    it.flush()
                }

                // Any status other than 200 reads the error body and throws with the code and the
                // message, leaving the exception to Result.of.
                if(responseCode == 200){
                    inputStream.close()
                    true
                }else{
                    val message = errorStream.reader().buffered().use {
                        it.readText()
                    }

                    throw Exception("Error: code = $responseCode \n message: \n $message ")
                }
            }

        }

    }

    companion object{
        private val TAG = "core_" + AnalyticsApi::class.java.simpleName
    }
}
