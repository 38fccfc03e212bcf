/*
 * Defines a GraphQL mutation for the Apollo client that sends an InputConfirmPhone value as its
 * single variable, input, and maps the confirm_phone result. Apollo builds the request from
 * queryDocument, name, operationId and variables. It parses the reply through responseFieldMapper,
 * whose mapper hands the reader to Data.read, which reads the nested object through
 * Confirm_phone.read. Each response class keeps a companion fields array that its read function
 * and its marshaller both index by position, so array order, constructor parameter order and write
 * order must stay aligned.
 */
package unnamed

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import com.apollographql.apollo.internal.response.RealResponseReader
import com.apollographql.apollo.internal.response.RealResponseWriter
import type.InputConfirmPhone

/**
 * Both of the first two type arguments are Data, so the parsed data is also the result type that
 * wrapData returns.
 */
class ConfirmPhoneMutation(val input:InputConfirmPhone) : Mutation<ConfirmPhoneMutation.Data,ConfirmPhoneMutation.Data,Operation.Variables>
{

  override fun operationId(): String
  {
    // Constant string, the same for every instance whatever its input.
    return "9aa60ef48fa84dac7966101960bc83646a85a4a821ae13b4d01c77beacae2a89";
  }

  override fun toString(): String
  {
    return "ConfirmPhoneMutation(input=${input})"
  }

  override fun equals(other:Any?): Boolean
  {
    // The identity check comes first; otherwise two mutations are equal only when both are
    // ConfirmPhoneMutation with equal input, which matches hashCode hashing input alone.
    if (this !== other)
    {
      if (other is ConfirmPhoneMutation)
      {
        if (input == (other).input)
        {
          return true
        }
      }
      return false
    } 
    else
    {
      return true
    }
  }

  override fun hashCode(): Int
  {
    return input.hashCode()
  }

  /**
   * Returns its argument unchanged, null included.
   */
  override fun wrapData(data:Data?): Data? = data

  class Data(val confirmPhone:Confirm_phone) : Operation.Data
  {
    override fun marshaller(): ResponseFieldMarshaller
    {
      // Writes the confirm_phone object under fields[0] and delegates its contents to the nested
      // marshaller; the writer must be a RealResponseWriter, or the cast throws
      // ClassCastException.
      return ResponseFieldMarshaller { writer1 ->
        writer1 as RealResponseWriter
        writer1.writeObject(fields[0],confirmPhone.marshaller())
      }
    }

    override fun toString(): String
    {
      return "Data(confirm_phone=${confirmPhone})"
    }

    override fun equals(other:Any?): Boolean
    {
      if (this !== other)
      {
        if (other is Data)
        {
          if (confirmPhone == (other).confirmPhone)
          {
            return true
          }
        }
        return false
      } 
      else
      {
        return true
      }
    }

    override fun hashCode(): Int
    {
      return confirmPhone.hashCode()
    }


    companion object {
      /**
       * The arguments map binds the field's input argument to the operation variable named input;
       * false marks the field as non-optional.
       */
      val fields:Array<ResponseField> = arrayOf<ResponseField>(ResponseField.forObject("confirm_phone","confirm_phone"
              ,mapOf("input" to mapOf("kind" to "Variable", "variableName" to "input"))
              ,false,null))

      fun read(reader:ResponseReader): Data
      {
        // Precondition: reader must be a RealResponseReader, or this cast throws
        // ClassCastException.
        reader as RealResponseReader<*>
        // readObject enters the nested confirm_phone object and passes that nested reader on to
        // Confirm_phone.read.
        return Data(confirmPhone = reader.readObject(fields[0], object : ResponseReader.ObjectReader<Confirm_phone>
        {
          override fun read(reader: ResponseReader): Confirm_phone = Confirm_phone.read(reader)
        }))
      }
    }
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object:ResponseFieldMapper<Data>
  {
    override fun map(reader:ResponseReader): Data = Data.read(reader)
  }

  override fun variables(): Operation.Variables = variables

  /**
   * phone and unconfirmedPhone are nullable to match fields declared optional below, while
   * typename and id are required.
   */
  class Confirm_phone(val typename:String,val id:Int
                      ,val phone:String?
                      ,val unconfirmedPhone:String?)
  {
    fun marshaller():ResponseFieldMarshaller{
      val marshaller =  ResponseFieldMarshaller{
        writer1 ->
        writer1 as RealResponseWriter
        // Writes follow the same index order as fields and read, with one field per constructor
        // property.
        writer1.writeString(fields[0],typename)
        writer1.writeInt(fields[1],id)
        writer1.writeString(fields[2],phone)
        writer1.writeString(fields[3],unconfirmedPhone)
      }
      return marshaller
    }

    override fun equals(other:Any?): Boolean
    {
      if (this !== other)
      {
        if (other is Confirm_phone)
        {
          if (typename == other.typename 
                  && id == other.id 
                  && phone == other.phone 
                  && unconfirmedPhone == other.unconfirmedPhone )
          {
            return true
          }
        }
        return false
      } 
      else
      {
        return true
      }
    }

    override fun hashCode(): Int
    {
      var result = typename.hashCode()
      // Each step multiplies by 31 and wraps on Int overflow, and a null phone or unconfirmedPhone
      // adds 0. For example, typename hash h, id 7 and both phones null give ((h*31+7)*31+0)*31+0.
      result = result * 31 + id
      result = result * 31 + (phone?.hashCode() ?: 0)
      result = result * 31 + (unconfirmedPhone?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String
    {
      return "Confirm_phone(__typename=${typename}, id=${id}, phone=${phone}, unconfirmed_phone=${unconfirmedPhone})"
    }

    companion object {
      val fields:Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename","__typename",null,false,null),
              ResponseField.forInt("id","id",null,false,null),
              ResponseField.forString("phone","phone",null,true,null),
              ResponseField.forString("unconfirmed_phone","unconfirmed_phone",null,true,null))
      fun read(reader:ResponseReader): Confirm_phone
      {
        reader as RealResponseReader<*>
        // Arguments are positional: fields[0] to fields[3] feed typename, id, phone and
        // unconfirmedPhone in that order, so reordering fields changes which value lands where.
        return Confirm_phone(reader.readString(fields[0]),reader.readInt(fields[1]),reader.readString(fields[2]),reader.readString(fields[3]))


      }
    }
  }
  override fun queryDocument(): String = queryDocument

  override fun name(): OperationName = operationName


  /**
   * Built once per instance; marshaller and valueMap both read the outer input when called, so the
   * two describe the same single variable.
   */
  @Transient
  private val variables: Operation.Variables = object:Operation.Variables()
  {
    override fun marshaller(): InputFieldMarshaller
    {
      // Serializes the variable as a JSON object by delegating to the input type's own marshaller.
      return InputFieldMarshaller{
        jsonWriter ->
        jsonWriter.writeObject("input",input.marshaller())
      }
    }

    override fun valueMap(): MutableMap<String, Any>
    {
      val m = mutableMapOf<String, Any>()
      // The key must match the variable name used in queryDocument and in the field arguments
      // above.
      m["input"] = input
      return m
    }
  }


  /**
   * For example, the text "{\n    __typename" becomes "{ __typename", because each whitespace
   * character together with the spaces after it is replaced by one space.
   */
  companion object {
    // Query text with its whitespace runs collapsed to single spaces
    private val queryDocument:String = "mutation confirmPhone(\$input:InputConfirmPhone!) {\n  confirm_phone(input: \$input) {\n    __typename\n    id\n    phone\n    unconfirmed_phone\n  }\n}".replace(Regex("\\s *")," ")
    val operationName:OperationName = object:OperationName
    {
      override fun name(): String = "confirmPhone"
    }
  }
}
