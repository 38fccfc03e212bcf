/*
 * Wraps an optional phone-confirmation code as an Apollo input object. The marshaller writes
 * "code" only when the Input is defined, so the no-argument constructor yields an object that
 * writes no fields. Equality and hashing depend solely on code.
 */
package type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputFieldWriter
import com.apollographql.apollo.api.InputType

 class InputConfirmPhone (
    val code: Input<String>
): InputType {
  constructor(): this(
      code = Input.absent()
  )

   override fun marshaller(): InputFieldMarshaller = object:InputFieldMarshaller {
    override fun marshal(writer:InputFieldWriter) {
      if (code.defined) {
        writer.writeString("code", code.value)
      }
    }
  }
   override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is InputConfirmPhone && this.code == other.code
   }

   override fun hashCode(): Int {
     return code.hashCode()
   }

   override fun toString(): String {
    return "InputConfirmPhone(code=$code)"
  }

}
