/*
 * Pairs an access token with a refresh token as one immutable value.
 */
package ru.ralvodex.switips.data.storage.entities

data class AuthTokensSM(
  val accessToken: String,
  val refreshToken: String
)
