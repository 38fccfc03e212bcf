/*
 * Holds the arguments of a transfer request as an Apollo input object and serializes them through
 * its marshaller. Method and currency are written as their raw strings and amount is always
 * written. props and paypass are written only when defined, so an absent Input leaves the field
 * out entirely.
 */
package type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputFieldWriter
import com.apollographql.apollo.api.InputType

 class InputTransfer (
    val output_method: OutputMethod,
    val currency: Currency,
    val amount: Double,
    val props: Input<Any>,
    val paypass: Input<String>
): InputType {

   override fun marshaller(): InputFieldMarshaller = object:InputFieldMarshaller {
    override fun marshal(writer:InputFieldWriter) {
      writer.writeString("output_method", output_method.rawValue)
      writer.writeString("currency", currency.rawValue)
      writer.writeDouble("amount", amount)
      if (props.defined) {
        // props goes through the HSTORE custom scalar rather than as a plain string.
        writer.writeCustom("props", CustomType.HSTORE, props.value)
      }
      if (paypass.defined) {
        writer.writeString("paypass", paypass.value)
      }
    }
  }
   override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Amounts are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0. This
    // matches the boxed Double hashCode used in hashCode.
    return other is InputTransfer && this.output_method == other.output_method &&
           this.currency == other.currency &&
           java.lang.Double.compare(this.amount, other.amount) == 0 &&
           this.props == other.props &&
           this.paypass == other.paypass
   }

   override fun hashCode(): Int {
     var result = output_method.hashCode()
       result = 31 * result + currency.hashCode()
       result = 31 * result + java.lang.Double.valueOf(amount).hashCode()
       result = 31 * result + props.hashCode()
       result = 31 * result + paypass.hashCode()
     return result
   }

   override fun toString(): String {
    return "InputTransfer(output_method=$output_method, " +
    "currency=$currency, " +
    "amount=$amount, " +
    "props=$props, " +
    "paypass=$paypass)"
  }

}
