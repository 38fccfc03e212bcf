/*
 * Models one withdrawal variant from a GraphQL response and converts it both from an Apollo
 * ResponseReader and back to a ResponseWriter. The companion invoke reads the five fields declared
 * in responseFields. It turns the type string into an OutputMethod and reads each currencies entry
 * through CurrencyListReader, CurrencyReader and Currency.invoke. Each Currency keeps its
 * __typename and a Fragments holder with a CurrencyInfo. marshaller() goes the opposite way
 * through CurrencyListWriter and CurrencyMarshaller, so reading and writing share the same
 * responseFields indices.
 */
package fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import type.OutputMethod
import java.util.Arrays

class WithdrawVariantInfo(
  val __typename: String,
  val type: OutputMethod,
  val name: String,
  val logo: String,
  val currencies: List<Currency>
) : GraphqlFragment {
  /**
   * Each write addresses a field by its index in responseFields, so an index here must match the
   * field declared at that position. The type enum is written as its rawValue string.
   */
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller {
      it.writeString(WithdrawVariantInfo.responseFields[0], __typename)
      it.writeString(WithdrawVariantInfo.responseFields[1], type.rawValue)
      it.writeString(WithdrawVariantInfo.responseFields[2], name)
      it.writeString(WithdrawVariantInfo.responseFields[3], logo)
      it.writeList(WithdrawVariantInfo.responseFields[4], currencies,  CurrencyListWriter)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WithdrawVariantInfo) return false
    return __typename == other.__typename && type == other.type && name == other.name &&
        logo == other.logo && currencies == other.currencies
  }

  /**
   * Combines the same five properties that equals compares, multiplying by 31 at each step, so
   * instances that are equal also hash alike.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + logo.hashCode()
    result = 31 * result + currencies.hashCode()
    return result
  }

  override fun toString(): String = "WithdrawVariantInfo(__typename=$__typename, type=$type, name=$name, logo=$logo, currencies=$currencies)"

  /**
   * Although it is a data class, Currency spells out equals, hashCode and toString over the same
   * two properties.
   */
  data class Currency(
    val __typename: String,
    val fragments: Fragments
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Currency) return false
      return __typename == other.__typename && fragments == other.fragments
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "Currency(__typename=$__typename, fragments=$fragments)"

    companion object {
      /**
       * Static factory method to convert the given [ResponseReader] into the relative POJO object.
       */
      operator fun invoke(reader: ResponseReader): Currency {
        val __typename = reader.readString(Currency.responseFields[0])
        // The fragment part is read from the same reader as __typename, not from a nested object.
        val fragments = Fragments(reader)
        return Currency(__typename, fragments)
      }

      val responseFields = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }

    data class Fragments(
      val currencyInfo: CurrencyInfo
    ) {
      /**
       * Each access builds a new marshaller that only delegates to the CurrencyInfo fragment's own
       * marshaller, so it adds no fields of its own.
       */
      val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller {
          currencyInfo.marshaller().marshal(it)
        }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        return currencyInfo == other.currencyInfo
      }

      override fun hashCode(): Int {
        return currencyInfo.hashCode()
      }

      override fun toString(): String = "Fragments(currencyInfo=$currencyInfo)"

      companion object {
        /**
         * Static factory method to convert the given [ResponseReader] into the relative POJO object.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          // The conditional field is declared for the WithdrawVariantsCurrency type. The lambda
          // ignores the type name it is given and always reads the result through
          // CurrencyInfoReader.
          val currencyInfo = reader.readConditional(Fragments.responseFields[0], ResponseReader.ConditionalTypeReader { _, r -> CurrencyInfoReader.read(r) })
          return Fragments(currencyInfo)
        }

        val responseFields = arrayOf(
          ResponseField.forFragment(
            "__typename", "__typename", Arrays.asList(
              "WithdrawVariantsCurrency"
            )
          )
        )
      }
    }
  }

  companion object {
    /**
     * Static factory method to convert the given [ResponseReader] into the relative POJO object.
     */
    operator fun invoke(reader: ResponseReader): WithdrawVariantInfo {
      val __typename = reader.readString(WithdrawVariantInfo.responseFields[0])
      // The raw string goes through OutputMethod.safeValueOf. marshaller() turns it back into a
      // string through rawValue.
      val type = OutputMethod.Companion.safeValueOf(reader.readString(WithdrawVariantInfo.responseFields[1]))
      val name = reader.readString(WithdrawVariantInfo.responseFields[2])
      val logo = reader.readString(WithdrawVariantInfo.responseFields[3])
      // Each list item is read by CurrencyListReader, which passes it to CurrencyReader and from
      // there to Currency.invoke.
      val currencies = reader.readList(WithdrawVariantInfo.responseFields[4], CurrencyListReader)
      return WithdrawVariantInfo(__typename, type, name, logo, currencies)
    }

    /**
     * Index order matters: invoke and marshaller refer to these five fields as positions 0 to 4.
     * Each field is declared with optional set to false.
     */
    val responseFields = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forEnum("type", "type", null, false, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forString("logo", "logo", null, false, null),
      ResponseField.forList("currencies", "currencies", null, false, null)
    )
  }
}
