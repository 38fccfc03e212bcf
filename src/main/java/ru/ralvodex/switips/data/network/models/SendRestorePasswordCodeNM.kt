/*
 * Holds a single login_email string, which is required and never null.
 */
package ru.ralvodex.switips.data.network.models

data class SendRestorePasswordCodeNM(val login_email: String)
