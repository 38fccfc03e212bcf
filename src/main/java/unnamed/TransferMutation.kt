/*
 * Defines an Apollo GraphQL mutation that sends an InputTransfer as the "input" variable and turns
 * the "transfer" result into typed Kotlin objects. TransferMutation gives the Apollo client the
 * query text, name, id and variables. Its responseFieldMapper passes the reader to Data.read,
 * which reads the nested object through Transfer.read. Each class keeps a responseFields array
 * that both read and marshaller index by position, so the two must follow the array's order.
 * Readers and writers are cast to Apollo's internal Real implementations, so any other
 * implementation raises ClassCastException.
 */
package unnamed

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputFieldWriter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import com.apollographql.apollo.api.ResponseWriter
import com.apollographql.apollo.internal.response.RealResponseReader
import com.apollographql.apollo.internal.response.RealResponseWriter
import type.Currency
import type.InputTransfer
import type.OutputMethod
import java.util.LinkedHashMap

class TransferMutation(val input: InputTransfer) : Mutation<TransferMutation.Data, TransferMutation.Data, Operation.Variables> {

    @Transient
    val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            // Maps the one variable declared in QUERY_DOCUMENT, $input, to the InputTransfer held
            // by this mutation.
            val map = LinkedHashMap<String, Any>()
            map["input"] = input
            return map
        }

        override fun marshaller(): InputFieldMarshaller {
           return object : InputFieldMarshaller {
               override fun marshal(writer: InputFieldWriter) {
                   // Writes the input as a nested object under the same "input" name the query
                   // declares, using InputTransfer's own marshaller for its fields.
                   writer.writeObject("input", input.marshaller())
               }

           }
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped result type, so the parsed data is passed through
     * unchanged.
     */
    override fun wrapData(data: TransferMutation.Data?): TransferMutation.Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun responseFieldMapper(): ResponseFieldMapper<TransferMutation.Data> {
        return object : ResponseFieldMapper<TransferMutation.Data> {
            /**
             * Runs once per response; the whole result tree is built by Data.read and the nested
             * Transfer.read.
             */
            override fun map(responseReader: ResponseReader): TransferMutation.Data {
                return Data.read(responseReader)
            }
        }
    }

    /**
     * Immutable responseData class
     */
    data class Data(
        val transfer: Transfer) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    val realWriter = writer as RealResponseWriter
                    // Index 0 is the single "transfer" entry of Data.responseFields.
                    realWriter.writeObject(responseFields[0],  transfer.marshaller())

                }
            }
        }


        companion object {

            fun read(responseReader: ResponseReader): TransferMutation.Data {
                val realReader = responseReader as RealResponseReader<*>
                // The nested object gets its own reader, which Transfer.read consumes field by
                // field.
                val transfer = realReader.readObject<TransferMutation.Transfer>(responseFields[0], object : ResponseReader.ObjectReader<TransferMutation.Transfer> {
                    override fun read(reader: ResponseReader): TransferMutation.Transfer {
                        return TransferMutation.Transfer.read(reader)
                    }
                })

                return TransferMutation.Data(transfer)
            }

            /**
             * The argument map marks "input" as a reference to the variable named input rather
             * than a literal, so it is resolved from valueMap; false marks the field as
             * non-optional.
             */
            val responseFields: Array<ResponseField> =
                arrayOf(
                    // Object Field with Argument
                    ResponseField.forObject("transfer", "transfer",  mapOf("input" to mapOf("kind" to "Variable", "variableName" to "input"))
                        , false, null)
                )
        }


    }

    /**
     * Holds the five selected fields, with output_method and currency kept as typed enum values
     * rather than strings.
     */
    data class Transfer(
        val typename: String,
        val outputMethod:OutputMethod,
        val currency:Currency,
        val amount:Double,
        val commission:Double) {

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    val realWriter = writer as RealResponseWriter

                    // Indices 0 to 4 follow Transfer.responseFields, and the enums are written
                    // back as their rawValue strings.
                    realWriter.writeString(responseFields[0], typename)
                    realWriter.writeString(responseFields[1], outputMethod.rawValue)
                    realWriter.writeString(responseFields[2], currency.rawValue)
                    realWriter.writeDouble(responseFields[3], amount)
                    realWriter.writeDouble(responseFields[4], commission)


                }
            }
        }

        override fun toString(): String {
            // Uses the GraphQL field names, such as __typename and output_method, instead of the
            // Kotlin property names.
            return "Transfer(__typename=$typename, output_method=$outputMethod, currency=$currency, amount=$amount, commission=$commission)"
        }


        companion object {

            fun read(responseReader: ResponseReader): Transfer {
                val realReader = responseReader as RealResponseReader<*>
                val typename:String  = realReader.readString(responseFields[0])
                val outputMethodInput:String  = realReader.readString(responseFields[1])
                // Enum fields arrive as strings and are converted with safeValueOf before the
                // object is built.
                val outputMethodValue = OutputMethod.safeValueOf(outputMethodInput)
                val currencyInput:String  = realReader.readString(responseFields[2])
                val currencyValue = Currency.safeValueOf(currencyInput)
                val amount:Double  = realReader.readDouble(responseFields[3])
                val commission:Double  = realReader.readDouble(responseFields[4])

                return Transfer(typename ,outputMethodValue,currencyValue,amount,commission)
            }

            /**
             * The position of each entry is the index that read and marshaller use, so reordering
             * entries here without changing both would pair values with the wrong fields.
             */
            val responseFields: Array<ResponseField>  =
                arrayOf(
                       // Scalar Field
                    ResponseField.forString("__typename", "__typename",null , false, null),

                    // Enum Field
                    ResponseField.forEnum("output_method", "output_method",  null, false, null),

                    // Enum Field
                    ResponseField.forEnum("currency", "currency",  null, false, null),

                    // Scalar Field
                    ResponseField.forDouble("amount", "amount",  null, false, null),

                    // Scalar Field
                    ResponseField.forDouble("commission", "commission",  null, false, null)

                )
        }

    }

    companion object {

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "transfer"
            }
        }

        /**
         * A fixed id returned by operationId(); it does not depend on the input.
         */
        val OPERATION_ID: String = "2dc72b3b6fe1a9d3114604a3aeabb3ff33822ef5b365376a94c1c346f01f78e2"

        /**
         * The regex matches one whitespace character plus any following spaces and replaces them
         * with a single space, so "{\n  transfer" becomes "{ transfer" and the whole query ends up
         * on one line.
         */
        val QUERY_DOCUMENT: String = ("mutation transfer(\$input: InputTransfer!) {\n"
                + "  transfer(input: \$input) {\n"
                + "    __typename\n"
                + "    output_method\n"
                + "    currency\n"
                + "    amount\n"
                + "    commission\n"
                + "  }\n"
                + "}").replace("\\s *".toRegex(), " ")
    }
    
    /**
     * Equality and hashCode use only input, so two mutations with equal inputs count as the same
     * operation in sets and maps.
     */
    override fun equals(other: Any?) = (other is TransferMutation) && this.input == other.input


    override fun hashCode(): Int {
        return this.input.hashCode()
    }
    


    /**
     * Shows only the input, because it is the one value that tells two instances apart.
     */
    override fun toString(): String {
        return StringBuilder("TransferMutation(input=")
            .append(input)
            .append(")")
            .toString()
    }
    
}
