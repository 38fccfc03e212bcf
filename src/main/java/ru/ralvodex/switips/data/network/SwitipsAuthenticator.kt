/*
 * Refreshes the session when OkHttp reports an authentication challenge. It posts a GraphQL
 * refresh mutation with the stored refresh token, saves the new access and refresh tokens, and
 * replays the failed request with the new bearer header. Any failure while calling or parsing logs
 * the user out by clearing the authorized state and resetting the language to the system one. It
 * then returns null, so OkHttp stops retrying.
 */
package ru.ralvodex.switips.data.network

import com.squareup.moshi.Moshi

import okhttp3.Authenticator
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.Route

import org.json.JSONObject

import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence
import ru.ralvodex.switips.data.storage.persistence.AuthenticationPersistence
import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence
import ru.ralvodex.switips.domain.entities.profile.Language

class SwitipsAuthenticator(
        private val authPersistence: AuthenticationPersistence,
        private val serverConfigPersistence: ServerConfigPersistence,
        private val preferencesPersistence: AppPreferencesPersistence,
        moshi: Moshi
) : Authenticator {

    /**
     * Synchronized, so concurrent challenges on this authenticator run their refresh calls one at
     * a time.
     */
    @Synchronized
    override fun authenticate(route: Route?, response: Response?): Request? {
        lateinit var call: Call
        val client = OkHttpClient()

        var json = """
{
    "query": "mutation (${'$'}refresh_token: String!) {refresh (input: { refresh_token: ${'$'}refresh_token}) { access_token expires_at  refresh_token }}",
    "variables": {
        "refresh_token": "${authPersistence.getRefreshToken()}"
    }
}
""".trimIndent()

        val body = RequestBody.create(MediaType.parse("application/json"), json)

        val request = with(Request.Builder()) {
            url(serverConfigPersistence.getActiveServerSync()?.gqlBaseUrl.toString())
            header("Application-Version", "v2.0.394")
            header("Application-Platform", "android")
            post(body)
            build()
        }
        try {
            call = client.newCall(request)
        } catch (e: Exception) {
            authPersistence.clearAuthorizedState()
            preferencesPersistence.updateLanguage(Language.SYS)
            e.printStackTrace()
            return null
        }

        try {
            val refreshResponse = call.execute()

            // An empty or missing body becomes an empty string, which JSONObject rejects, so that
            // case also ends in the logout branch below.
            json = refreshResponse.body()?.string() ?: ""

            val resJson = JSONObject(json)

            // A reply without data.refresh, such as an error-only GraphQL response, fails these
            // lookups or casts and lands in the catch block.
            val access = ((resJson["data"] as JSONObject)["refresh"] as JSONObject)["access_token"].toString()

            val updateRefresh = ((resJson["data"] as JSONObject)["refresh"] as JSONObject)["refresh_token"].toString()
            authPersistence.setAuthToken(access)
            authPersistence.setRefreshToken(updateRefresh)

            // With no prior response this returns null, so the tokens are saved but nothing is
            // retried.
            return response?.request()?.let {
                it.newBuilder()
                        .removeHeader("Authorization")
                        .header("Authorization", "Bearer $access")
                        .build()
            }
        } catch (e: Exception) {
            authPersistence.clearAuthorizedState()
            preferencesPersistence.updateLanguage(Language.SYS)
            e.printStackTrace()
            return null
        }
    }
}
