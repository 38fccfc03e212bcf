/*
 * Writes Currency list items to the response, each through a CurrencyMarshaller.
 */
package fragment

import com.apollographql.apollo.api.ResponseWriter
import fragment.WithdrawVariantInfo.Currency

object CurrencyListWriter : ResponseWriter.ListWriter<Currency> {
    override fun write(list: List<Currency?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            for (item in list) {
                // A null item reaches writeObject as null; a null list writes no items.
                listItemWriter.writeObject(item?.let { CurrencyMarshaller(it) })
            }
        }
    }
}
