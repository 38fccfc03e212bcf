/*
 * Defines the register GraphQL mutation for the Apollo client. A type.Register value travels as
 * the variable input, and the reply's register object yields a typename, an access token and a
 * refresh token. The request side uses queryDocument, name, operationId and the variables object;
 * the response side runs from responseFieldMapper to Data.read and on to Register.read. Each
 * response class reads and writes through a companion fields array by index, so array order,
 * constructor parameter order and write order must agree.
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

class RegisterMutation(val input:type.Register) : Mutation<RegisterMutation.Data, RegisterMutation.Data, Operation.Variables>
{
  override fun operationId(): String = "1ec287a1285b44fa8e521262e53cd473e38c40b4dfb860cb470a62d11021b0bf"
  override fun equals(other:Any?): Boolean
  {
    // The identity check comes first; otherwise equality needs another RegisterMutation with equal
    // input, in line with hashCode using input alone.
    if (this !== other)
    {
      if (other is RegisterMutation)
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
  override fun toString(): String
  {
    return "RegisterMutation(input=${input})"
  }

  /**
   * Data serves as both the data type and the result type, so the argument is returned unchanged,
   * null included.
   */
  override fun wrapData(data:Data?): Data? = data

  class Data(val register:Register) : Operation.Data
  {
    override fun marshaller(): ResponseFieldMarshaller
    {
      // Writes the register object under fields[0] through its own marshaller; the writer must be
      // a RealResponseWriter, or the cast throws ClassCastException.
      return ResponseFieldMarshaller{
        writer1 ->
        writer1 as RealResponseWriter
        writer1.writeObject(fields[0],register.marshaller())
      }
    }

    override fun equals(other:Any?): Boolean
    {
      if (this !== other)
      {
        if (other is Data)
        {
          if (register == (other).register)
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
      return register.hashCode()
    }
    override fun toString(): String
    {
      return "Data(register=${register})"
    }

    companion object {
      /**
       * Binds the register field's input argument to the operation variable input; false marks the
       * field as required.
       */
      val fields:Array<ResponseField> = arrayOf(ResponseField.forObject("register","register"
              ,mapOf("input" to mapOf("kind" to "Variable", "variableName" to "input"))
              ,false,null))
      fun read(reader:ResponseReader): Data
      {
        // Precondition: reader must be a RealResponseReader, or this cast throws
        // ClassCastException.
        reader as RealResponseReader<*>
        // readObject steps into the nested register object and hands that reader to Register.read.
        return Data(register = reader.readObject(fields[0], object : ResponseReader.ObjectReader<Register>
        {
          override fun read(reader: ResponseReader): Register = Register.read(reader)
        }))
      }
    }
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object:ResponseFieldMapper<Data>
  {
    override fun map(reader:ResponseReader): Data = Data.read(reader)
  }
  override fun queryDocument(): String = queryDocument

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = operationName


  /**
   * All three properties are non-null, matching fields whose optional flag is false.
   */
  class Register(val typename:String,val accessToken:String,val refreshToken:String)
  {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer1 ->
      writer1 as RealResponseWriter
      // Write order mirrors the fields array: index 0 typename, 1 accessToken, 2 refreshToken.
      writer1.writeString(fields[0],typename)
      writer1.writeString(fields[1],accessToken)
      writer1.writeString(fields[2],refreshToken)
    }

    override fun equals(other:Any?): Boolean
    {
      if (this !== other)
      {
        if (other is Register)
        {
          if (typename == other.typename && accessToken == other.accessToken && refreshToken == other.refreshToken)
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
      // With typename hash a and token hashes b and c, the result is (a*31+b)*31+c, wrapping on
      // Int overflow.
      var result = typename.hashCode()
      result = result * 31 + accessToken.hashCode()
      result = result * 31 + refreshToken.hashCode()
      return result
    }

    override fun toString(): String = "Register(__typename=${typename}, access_token=${accessToken}, refresh_token=${refreshToken})"

    companion object {

      fun read(reader:ResponseReader): Register
      {
        // These locals only alias fields by position; the reads below must follow the constructor
        // order typename, accessToken, refreshToken.
        val __typename = fields[0]
        val accessToken = fields[1]
        val refreshToken = fields[2]
        reader as RealResponseReader<*>
        return Register(reader.readString(__typename),reader.readString(accessToken),reader.readString(refreshToken))
      }

      /**
       * Declared after read, which only uses the array when it is called, once the companion has
       * been initialized.
       */
      val fields:Array<ResponseField> = arrayOf(ResponseField.forString("__typename","__typename",null,false,null)
              ,ResponseField.forString("access_token","access_token",null,false,null)
              ,ResponseField.forString("refresh_token","refresh_token",null,false,null))
    }
  }

  /**
   * Created once per mutation; both members read the outer input when called, so they always
   * describe the current input property.
   */
  @Transient
  private val variables:Operation.Variables = object:Operation.Variables()
  {
    override fun marshaller(): InputFieldMarshaller
    {
      // Emits the variable as a JSON object named input, with its contents written by the input
      // type's marshaller.
      return InputFieldMarshaller{
        jsonWriter ->
        jsonWriter.writeObject("input",input.marshaller())}
    }

    override fun valueMap(): MutableMap<String, Any>
    {
      val m = mutableMapOf<String, Any>()
      // The key must match the variable name in queryDocument and in the field arguments of
      // Data.fields.
      m.put("input", input)
      return m
    }
  }


  /**
   * For example, "{\n  register" becomes "{ register", since a newline plus the spaces after it is
   * replaced by a single space.
   */
  companion object {
    // Query text with its whitespace runs collapsed to single spaces
    private val queryDocument:String = "mutation register(\$input: Register!) {\n  register(input: \$input) {\n    __typename\n    access_token\n    refresh_token\n  }\n}".replace(Regex("\\s *")," ")

    val operationName:OperationName = object:OperationName
    {
      override fun name(): String = "register"
    }
  }
}
