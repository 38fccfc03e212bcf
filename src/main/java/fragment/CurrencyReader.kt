/*
 * Exposes Currency's companion invoke factory as an Apollo object reader, used by
 * CurrencyListReader.
 */
package fragment

import com.apollographql.apollo.api.ResponseReader
import fragment.WithdrawVariantInfo.Currency

object CurrencyReader : ResponseReader.ObjectReader<Currency> {
  override fun read(reader: ResponseReader): Currency {
    return Currency.invoke(reader)
  }

}
