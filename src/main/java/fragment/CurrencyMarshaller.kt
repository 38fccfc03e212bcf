/*
 * Writes one Currency back to a response: first its __typename field, then the fields of its
 * CurrencyInfo fragment.
 */
package fragment

import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseWriter
import fragment.WithdrawVariantInfo.Currency

class CurrencyMarshaller(val currency: Currency) : ResponseFieldMarshaller {

  override fun marshal(writer: ResponseWriter) {
    writer.writeString(Currency.responseFields[0], currency.__typename)
    currency.fragments.marshaller.marshal(writer)
  }

}
