/*
 * Declares the IS_USER_LOGIN key as a top-level string constant.
 */
package com.torlatec.accessibility.settings

const val IS_USER_LOGIN = "isUserLogin"
