package ru.ralvodex.switips.data.network

import okhttp3.OkHttpClient

/** Wraps the OkHttpClient used for Apollo so that it is bound separately from the plain OkHttpClient **/
class OkHttpClientDecorator(
    val httpClient: OkHttpClient
)
