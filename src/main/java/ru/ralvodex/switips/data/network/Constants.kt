/*
 * Sets the HTTP logging level read by OkHttpClientForApolloProvider's logging interceptor.
 */
package ru.ralvodex.switips.data.network

import okhttp3.logging.HttpLoggingInterceptor

val httpLogLevel = HttpLoggingInterceptor.Level.BASIC
