/*
 * Defines a GraphQL mutation for Apollo that sends one InputUser as the variable "input" and
 * parses the returned user, including its nested city and country. For the request, variables()
 * marshals the input through the InputUser's own marshaller. For the response,
 * responseFieldMapper() hands the reader to Data.read, which calls User.read, which calls
 * City.read and Country.read for the nested objects. Each type's marshaller() writes the same
 * fields back in the same order. Every read and write goes through its type's fields array by
 * position, so each index must line up with the selection in QUERY_DOCUMENT.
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
import type.CustomType
import type.InputUser
import type.Locale
import type.Sex

/**
 * Data serves as both the parsed result type and the wrapped result type, so wrapData below has
 * nothing to convert.
 */
data class UpdateUserMutation(val input: InputUser) : Mutation<UpdateUserMutation.Data, UpdateUserMutation.Data, Operation.Variables> {
  /**
   * The variables object is built from input and marked transient, so it is left out of the
   * serialized form of the data class.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // Writes the InputUser under the key "input", which matches the $input variable declared
          // in QUERY_DOCUMENT.
          writer.writeObject("input", input.marshaller())
        }
      }
    }
    // Returns the same single entry as the marshaller, but holds the raw InputUser object instead
    // of its marshalled fields.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["input"] = input
      return result
    }
  }

  override fun wrapData(data: Data?): Data? = data
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return object : ResponseFieldMapper<Data> {
      /**
       * Each call reads a fresh Data tree from the given reader.
       */
      override fun map(responseReader: ResponseReader): Data {
        return Data.read(responseReader)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  data class Data(val user: User) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // fields[0] is the non-null "user" selection, so the user's marshaller is always
          // written.
          writer.writeObject(fields[0], user.marshaller())
        }
      }
    }

    companion object {
      /**
       * The argument map marks "input" as a variable reference, so the value comes from
       * variables() rather than a literal. The false flag declares the field non-null.
       */
      val fields: Array<ResponseField> = arrayOf(ResponseField.forObject("user", "user", mapOf<String, Any?>("input" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "input")), false, null))
      @JvmStatic
      fun read(reader: ResponseReader): Data {
        // If the reader yields null for "user", the "as User" cast throws instead of producing a
        // Data with a missing user.
        val user = reader.readObject(fields[0], object : ResponseReader.ObjectReader<User?> {
          override fun read(responseReader: ResponseReader): User? {
            return User.read(responseReader)
          }
        }) as User
        return Data(user)
      }
    }
  }

  data class User(val __typename: String,
                  val id: Int,
                  val first_name: String,
                  val last_name: String,
                  val phone: String?,
                  val unconfirmed_phone: String?,
                  val locale: Locale?,
                  val birth_date: Any?,
                  val invited_login: String?,
                  val city: City?,
                  val country: Country?,
                  val sex: Sex?) {
    /**
     * Writes each property against fields[i] with the matching index, so reordering either side
     * breaks the round trip.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(fields[0], __typename)
          writer.writeInt(fields[1], id)
          writer.writeString(fields[2], first_name)
          writer.writeString(fields[3], last_name)
          writer.writeString(fields[4], phone)
          writer.writeString(fields[5], unconfirmed_phone)
          // Enum values are written as their raw strings. A null enum writes null, which the
          // optional flag on that field allows.
          writer.writeString(fields[6], locale?.rawValue)
          // The cast is needed because writeCustom takes a CustomTypeField. fields[7] is created
          // by forCustomType with CustomType.TIME, so the cast holds.
          writer.writeCustom(fields[7] as ResponseField.CustomTypeField, birth_date)
          writer.writeString(fields[8], invited_login)
          // Nested objects delegate to their own marshallers, and an absent city or country writes
          // null.
          writer.writeObject(fields[9], city?.let { it.marshaller() })
          writer.writeObject(fields[10], country?.let { it.marshaller() })
          writer.writeString(fields[11], sex?.rawValue)
        }
      }
    }

    companion object {
      /**
       * Only __typename, id, first_name and last_name are declared non-null (the false flags).
       * Every later field is optional.
       */
      val fields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("id", "id", null, false, null), ResponseField.forString("first_name", "first_name", null, false, null), ResponseField.forString("last_name", "last_name", null, false, null), ResponseField.forString("phone", "phone", null, true, null), ResponseField.forString("unconfirmed_phone", "unconfirmed_phone", null, true, null), ResponseField.forEnum("locale", "locale", null, true, null), ResponseField.forCustomType("birth_date", "birth_date", null, true, CustomType.TIME, null), ResponseField.forString("invited_login", "invited_login", null, true, null), ResponseField.forObject("city", "city", null, true, null), ResponseField.forObject("country", "country", null, true, null), ResponseField.forEnum("sex", "sex", null, true, null))
      @JvmStatic
      fun read(reader: ResponseReader): User {
        val __typename = reader.readString(fields[0])
        val id = reader.readInt(fields[1])
        val firstName = reader.readString(fields[2])
        val lastName = reader.readString(fields[3])
        val phone = reader.readString(fields[4])
        val unconfirmedPhone = reader.readString(fields[5])
        // Locale and sex are read as plain strings and turned into enums only when the User is
        // built, so a null string stays a null enum.
        val locale = reader.readString(fields[6])
        // birth_date is kept as Any because it is read through the custom TIME type adapter rather
        // than as a plain scalar.
        val birthDate = reader.readCustomType<Any>(fields[7] as ResponseField.CustomTypeField)
        val invitedLogin = reader.readString(fields[8])
        // The reader calls City.read only on the nested object's own reader, so City's field
        // indexes start again at 0.
        val city = reader.readObject(fields[9], object : ResponseReader.ObjectReader<City?> {
          override fun read(responseReader: ResponseReader): City? {
            return City.read(responseReader)
          }
        })
        val country = reader.readObject(fields[10], object : ResponseReader.ObjectReader<Country?> {
          override fun read(responseReader: ResponseReader): Country? {
            return Country.read(responseReader)
          }
        })
        val sex = reader.readString(fields[11])
        // Arguments follow the constructor order. Locale.safeValueOf and Sex.safeValueOf run only
        // on non-null strings.
        return User(__typename, id, firstName, lastName, phone, unconfirmedPhone, locale?.let { Locale.safeValueOf(it) }, birthDate, invitedLogin, city, country, sex?.let { Sex.safeValueOf(it) })
      }
    }
  }

  /**
   * Holds the nested city selection. All four fields are declared non-null in its fields array.
   */
  data class City(val __typename: String,
                  val id: Int,
                  val name: String,
                  val name_national: String) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(fields[0], __typename)
          writer.writeInt(fields[1], id)
          writer.writeString(fields[2], name)
          writer.writeString(fields[3], name_national)
        }
      }
    }

    companion object {
      /**
       * The order of __typename, id, name and name_national here must match both read and
       * marshaller below.
       */
      val fields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("id", "id", null, false, null), ResponseField.forString("name", "name", null, false, null), ResponseField.forString("name_national", "name_national", null, false, null))
      @JvmStatic
      fun read(reader: ResponseReader): City {
        val __typename = reader.readString(fields[0])
        val id = reader.readInt(fields[1])
        val name = reader.readString(fields[2])
        val nameNational = reader.readString(fields[3])
        return City(__typename, id, name, nameNational)
      }
    }
  }

  /**
   * Holds the nested country selection, shaped like City but with name_en in the last position.
   */
  data class Country(val __typename: String,
                     val id: Int,
                     val name: String,
                     val name_en: String) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(fields[0], __typename)
          writer.writeInt(fields[1], id)
          writer.writeString(fields[2], name)
          writer.writeString(fields[3], name_en)
        }
      }
    }

    companion object {
      /**
       * Index 3 is name_en, which both read and marshaller rely on.
       */
      val fields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("id", "id", null, false, null), ResponseField.forString("name", "name", null, false, null), ResponseField.forString("name_en", "name_en", null, false, null))
      @JvmStatic
      fun read(reader: ResponseReader): Country {
        val __typename = reader.readString(fields[0])
        val id = reader.readInt(fields[1])
        val name = reader.readString(fields[2])
        val nameEn = reader.readString(fields[3])
        return Country(__typename, id, name, nameEn)
      }
    }
  }

  /**
   * The regex matches one whitespace character followed by any number of spaces and replaces it
   * with one space. For example, "{\n  user" becomes "{ user" because "\n" plus the two spaces
   * count as a single match.
   */
  companion object {
    // Minified by collapsing each whitespace run into a single space
    @JvmField val QUERY_DOCUMENT: String = "mutation updateUser(\$input:InputUser!) {\n"
        .plus("  user(input: \$input) {\n")
        .plus("    __typename\n")
        .plus("    id\n")
        .plus("    first_name\n")
        .plus("    last_name\n")
        .plus("    phone\n")
        .plus("    unconfirmed_phone\n")
        .plus("    locale\n")
        .plus("    birth_date\n")
        .plus("    invited_login\n")
        .plus("    city {\n")
        .plus("      __typename\n")
        .plus("      id\n")
        .plus("      name\n")
        .plus("      name_national\n")
        .plus("    }\n")
        .plus("    country {\n")
        .plus("      __typename\n")
        .plus("      id\n")
        .plus("      name\n")
        .plus("      name_en\n")
        .plus("    }\n")
        .plus("    sex\n")
        .plus("  }\n")
        .plus("}")
        .replace(Regex("\\s *"), " ")

    /**
     * operationId() returns this fixed string unchanged for every instance, whatever the input.
     */
    @JvmField val OPERATION_ID: String = "c08fc6e98986e6bfee398d08d5ddc3fb3ad52e5bb347289a58d9fc1e90405721"

    /**
     * The name returned here matches the operation name "updateUser" in QUERY_DOCUMENT.
     */
    @JvmField val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "updateUser"
      }
    }
  }
}
