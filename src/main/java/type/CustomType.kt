/*
 * Declares three GraphQL custom scalars for Apollo by schema name, each mapped to Any on the JVM
 * side.
 */
package type

import com.apollographql.apollo.api.ScalarType

enum class CustomType(private val typeName: String, private val javaType: Class<*>) : ScalarType {
  TIME("Time", Any::class.java),
  HSTORE("Hstore", Any::class.java),
  UPLOAD("Upload", Any::class.java);

  override fun typeName(): String = typeName

  override fun javaType(): Class<*> = javaType
}
