/*
 * Network response nesting a Google Pay pass; its url may be null, but its token may not.
 */
package ru.ralvodex.switips.data.network.models.v2

data class AddGPayResponseNM (
    val data: GooglePayPassDataNM)
{
    data class GooglePayPassDataNM (
        val google_pay_pass: GooglePayPassNM
    ){
        data class GooglePayPassNM (
            val url: String?,
            val token: String
        )
    }
}
