/*
 * Holds the optional user fields for a GraphQL input object, each wrapped in an Apollo Input. Its
 * marshaller writes only the fields whose Input is defined, so absent fields are left out of the
 * request. Enum fields are sent as their raw strings. Time and upload values go through the custom
 * scalar adapters named by CustomType.
 */
package type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputFieldWriter
import com.apollographql.apollo.api.InputType

/**
 * Every field defaults to Input.absent(), so a caller sets only the fields to change. A defined
 * Input that holds null still reaches the writer, unlike an absent one.
 */
data class InputUser(
    val login: Input<String> = Input.absent(),
    val first_name: Input<String> = Input.absent(),
    val last_name: Input<String> = Input.absent(),
    val country_id: Input<Int> = Input.absent(),
    val city_id: Input<Int> = Input.absent(),
    val locale: Input<Locale> = Input.absent(),
    val birth_date: Input<Any?> = Input.absent(),
    val sex: Input<Sex> = Input.absent(),
    val cashback_industries: Input<List<Int>?> = Input.absent(),
    val old_password: Input<String> = Input.absent(),
    val new_password: Input<String> = Input.absent(),
    val new_password_confirmation: Input<String> = Input.absent(),
    val codeword: Input<String> = Input.absent(),
    val codedate: Input<Any?> = Input.absent(),
    val unconfirmed_phone: Input<String> = Input.absent(),
    val unconfirmed_email: Input<String> = Input.absent(),
    val invited_login: Input<String> = Input.absent(),
    val avatar: Input<Any?> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (login.defined) {
            writer.writeString("login", login.value)
        }
        if (first_name.defined) {
            writer.writeString("first_name", first_name.value)
        }
        if (last_name.defined) {
            writer.writeString("last_name", last_name.value)
        }
        if (country_id.defined) {
            writer.writeInt("country_id", country_id.value)
        }
        if (city_id.defined) {
            writer.writeInt("city_id", city_id.value)
        }
        if (locale.defined) {
            // The safe call turns a defined but null locale into a null string instead of
            // throwing; UNKNOWN__ would be sent literally as "UNKNOWN__".
            writer.writeString("locale", locale.value?.rawValue)
        }
        if (birth_date.defined) {
            // birth_date is typed Any?, so its form is whatever the adapter registered for
            // CustomType.TIME accepts.
            writer.writeCustom("birth_date", CustomType.TIME, birth_date.value)
        }
        if (sex.defined) {
            writer.writeString("sex", sex.value?.rawValue)
        }
        if (cashback_industries.defined) {
            // A null list is passed to writeList as null; otherwise the ListWriter writes each
            // element in order, e.g. [3, 7] becomes two int items, 3 then 7.
            writer.writeList("cashback_industries", cashback_industries.value?.let {
                InputFieldWriter.ListWriter { listItemWriter ->
                it.forEach {
                    listItemWriter.writeInt(it)
                } }
            })
        }
        if (old_password.defined) {
            writer.writeString("old_password", old_password.value)
        }
        if (new_password.defined) {
            writer.writeString("new_password", new_password.value)
        }
        if (new_password_confirmation.defined) {
            writer.writeString("new_password_confirmation", new_password_confirmation.value)
        }
        if (codeword.defined) {
            writer.writeString("codeword", codeword.value)
        }
        if (codedate.defined) {
            writer.writeCustom("codedate", CustomType.TIME, codedate.value)
        }
        if (unconfirmed_phone.defined) {
            writer.writeString("unconfirmed_phone", unconfirmed_phone.value)
        }
        if (unconfirmed_email.defined) {
            writer.writeString("unconfirmed_email", unconfirmed_email.value)
        }
        if (invited_login.defined) {
            writer.writeString("invited_login", invited_login.value)
        }
        if (avatar.defined) {
            // avatar uses the UPLOAD scalar, so its value must be something the upload adapter can
            // handle.
            writer.writeCustom("avatar", CustomType.UPLOAD, avatar.value)
        }
    }
}
