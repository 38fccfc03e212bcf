/*
 * Defines an Apollo GraphQL query that takes no variables and fetches the withdraw_variants list.
 * Parsing starts in responseFieldMapper, which hands the reader to Data.fromReader. That reads the
 * list and passes each element to Withdraw_variant.fromReader, which reads __typename and then the
 * WithdrawVariantInfo fragment from the same reader. The marshallers walk the same path in
 * reverse: the list, then each item's __typename, then the fragment's own fields. Each companion
 * fields array is indexed at 0, so its single entry must stay first.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import com.apollographql.apollo.api.ResponseWriter
import fragment.WithdrawVariantInfo
import java.util.Arrays

class WithdrawVariantsQuery : Query<WithdrawVariantsQuery.Data, WithdrawVariantsQuery.Data, Operation.Variables> {
  override fun name(): OperationName = WithdrawVariantsQuery.Companion.operationName

  override fun queryDocument(): String = WithdrawVariantsQuery.Companion.queryString

  override fun operationId(): String = "3ad5063cde301025370cab400d4288204d3b6ed7e1fe1b50a4a72d1beffde4bc"

  /**
   * A new mapper is created per call, and each one builds Data from the reader it is given.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<WithdrawVariantsQuery.Data> = ResponseFieldMapper<Data> { responseReader -> WithdrawVariantsQuery.Data.Companion.fromReader(responseReader) }

  /**
   * The query text declares no arguments, so the shared empty variables object is returned.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Data is passed through unchanged, and a null response stays null.
   */
  override fun wrapData(data: WithdrawVariantsQuery.Data?): WithdrawVariantsQuery.Data? = data

  data class Data(
    val withdraw_variants: List<Withdraw_variant?>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeList(WithdrawVariantsQuery.Data.fields[0], this@Data.withdraw_variants, object : ResponseWriter.ListWriter<Withdraw_variant?> {
          override fun write(items: List<Withdraw_variant?>?, listItemWriter: ResponseWriter.ListItemWriter) {
            // A null list writes no items. A null element is written as a null object, which keeps
            // list positions aligned.
            if (items != null) {
              for (item in items) {
                listItemWriter.writeObject(if (item != null) object : ResponseFieldMarshaller {
                  override fun marshal(writer: ResponseWriter) {
                    writer.writeString(WithdrawVariantsQuery.Withdraw_variant.Companion.fields[0], item.__typename)
                    // The fragment writes its fields into the same writer as __typename, matching
                    // how fromReader reads both from one reader.
                    item.fragments.marshaller().marshal(writer)
                  }
                } else null)
              }
            }
          }
        })
      }
    }

    companion object {
      @JvmField
      val fields: Array<out ResponseField> = arrayOf(ResponseField.forList(
              "withdraw_variants",
              "withdraw_variants",
              null,
              false,
              null
      ))

      fun fromReader(reader: ResponseReader): WithdrawVariantsQuery.Data = Data(
              reader.readList(WithdrawVariantsQuery.Data.fields[0], object : ResponseReader.ListReader<Withdraw_variant?> {
                override fun read(reader: ResponseReader.ListItemReader): Withdraw_variant? = reader.readObject(object : ResponseReader.ObjectReader<Withdraw_variant> {
                  override fun read(reader: ResponseReader): Withdraw_variant = WithdrawVariantsQuery.Withdraw_variant.Companion.fromReader(reader)
                })
              })
      )
    }
  }

  data class Withdraw_variant(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val withdrawVariantInfo: WithdrawVariantInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          this@Fragments.withdrawVariantInfo.marshaller().marshal(writer)
        }
      }

      companion object {
        @JvmField
        val fields: Array<out ResponseField> = arrayOf(ResponseField.forFragment(
                "__typename",
                "__typename",
                Arrays.asList("WithdrawVariant")
        ))

        fun fromReader(reader: ResponseReader): WithdrawVariantsQuery.Withdraw_variant.Fragments {
          return Fragments(
                  reader.readConditional(WithdrawVariantsQuery.Withdraw_variant.Fragments.fields[0], object : ResponseReader.ConditionalTypeReader<WithdrawVariantInfo> {
                    // The conditional type name is not used, and the fragment is always built from
                    // the current reader.
                    override fun read(conditionalType: String, reader: ResponseReader): WithdrawVariantInfo = WithdrawVariantInfo.Companion.invoke(reader)
                  })
          )
        }
      }
    }

    companion object {
      @JvmField
      val fields: Array<out ResponseField> = arrayOf(ResponseField.forString(
              "__typename",
              "__typename",
              null,
              false,
              null
      ))

      /**
       * __typename is read before the fragment, and both come from the same object reader.
       */
      fun fromReader(reader: ResponseReader): Withdraw_variant = Withdraw_variant(
              reader.readString(Withdraw_variant.Companion.fields[0]),
              WithdrawVariantsQuery.Withdraw_variant.Fragments.Companion.fromReader(reader)
      )
    }
  }

  companion object {
    /**
     * The text holds the query plus the WithdrawVariantInfo and CurrencyInfo fragments, with the
     * second nested inside the first through currencies. The regex replaces each whitespace
     * character and the spaces after it with one space. For example "{\n  withdraw_variants"
     * becomes "{ withdraw_variants", so the sent document is a single line.
     */
    private val queryString: String = ("query WithdrawVariants {\n" +
        "  withdraw_variants {\n" +
        "    __typename\n" +
        "    ... WithdrawVariantInfo\n" +
        "  }\n" +
        "}\n" +
        "fragment WithdrawVariantInfo on WithdrawVariant {\n" +
        "  __typename\n" +
        "  type\n" +
        "  name\n" +
        "  logo\n" +
        "  currencies {\n" +
        "    __typename\n" +
        "    ... CurrencyInfo\n" +
        "  }\n" +
        "}\n" +
        "fragment CurrencyInfo on WithdrawVariantsCurrency {\n" +
        "  __typename\n" +
        "  name\n" +
        "  iso\n" +
        "  fee\n" +
        "  add\n" +
        "  min_withdraw {\n" +
        "    __typename\n" +
        "    classic\n" +
        "    silver\n" +
        "    gold\n" +
        "  }\n" +
        "}")
            .replace("\\s *".toRegex(), " ")

    /**
     * Returns the fixed name WithdrawVariants, the same name given after "query" in the document
     * text.
     */
    private val operationName: OperationName = object : OperationName {
      override fun name(): String = "WithdrawVariants"
    }
  }
}
