/*
 * Adapts CurrencyInfo's fromReader factory to Apollo's object-reader interface.
 */
package fragment

import com.apollographql.apollo.api.ResponseReader

object CurrencyInfoReader : ResponseReader.ObjectReader<CurrencyInfo> {
  override fun read(reader: ResponseReader): CurrencyInfo {
    return CurrencyInfo.fromReader(reader)
  }
}
