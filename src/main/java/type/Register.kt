/*
 * Carries registration input. Its marshaller always writes email, login, password and captcha, and
 * writes invited_login only when its Input is defined. The writes run in declaration order.
 */
package type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputType

data class Register(
    val email: String,
    val invited_login: Input<String>,
    val login: String,
    val password: String,
    val captcha: String
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("email", email)
        // An absent invited_login is left out of the request entirely rather than sent as null.
        if (invited_login.defined) {
            writer.writeString("invited_login", invited_login.value)
        }
        writer.writeString("login", login)
        writer.writeString("password", password)
        writer.writeString("captcha", captcha)
    }
}
