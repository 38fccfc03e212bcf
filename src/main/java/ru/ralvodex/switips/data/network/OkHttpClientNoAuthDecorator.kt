package ru.ralvodex.switips.data.network

import okhttp3.OkHttpClient

/**
 * Holds the OkHttpClient used for requests without authentication.
 */
class OkHttpClientNoAuthDecorator(val httpClient: OkHttpClient)
