/*
 * Reads each item of a response list as a Currency object through CurrencyReader.
 */
package fragment

import com.apollographql.apollo.api.ResponseReader
import fragment.WithdrawVariantInfo.Currency

object CurrencyListReader : ResponseReader.ListReader<Currency> {
    override fun read(reader: ResponseReader.ListItemReader): Currency {
        return reader.readObject(CurrencyReader)
    }

}
