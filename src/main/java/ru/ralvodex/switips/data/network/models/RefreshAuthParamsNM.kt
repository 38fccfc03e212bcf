/*
 * Holds the single non-null refresh_token string used for refresh parameters.
 */
package ru.ralvodex.switips.data.network.models

data class RefreshAuthParamsNM(val refresh_token: String)
