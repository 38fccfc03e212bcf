/*
 * Login request body: credentials sent together with device info and a captcha value.
 */
package ru.ralvodex.switips.data.network.models

data class LoginRequestNM(
  val login: String,
  val password: String,
  val device_info: String,
  val captcha: String
)
