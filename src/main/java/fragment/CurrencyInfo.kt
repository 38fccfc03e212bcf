/*
 * Holds one currency's data from a GraphQL response: its name, ISO code, fee, add amount and
 * minimum withdrawal per tier. fromReader reads the fields from a ResponseReader in
 * RESPONSE_FIELDS order and passes them to the constructor. marshaller writes them back to a
 * writer at the same indices, and the nested Min_withdraw repeats this pattern with its own field
 * table. equals, hashCode and toString give value semantics over all fields.
 */
package fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import com.apollographql.apollo.internal.response.RealResponseReader
import com.apollographql.apollo.internal.response.RealResponseWriter

import app.util.Utils2

import type.Currency

/**
 * Only __typename is a constructor property; the other parameters are copied into the properties
 * declared below.
 */
class CurrencyInfo(
    val __typename: String,
    name: String,
    iso: Currency,
    fee: Double,
    add: Double,
    min_withdraw: Min_withdraw
) : GraphqlFragment {

    /**
     * Each call returns a new marshaller that reads this instance's current fields when it runs.
     * Each write uses the field at the same index as fromReader, so RESPONSE_FIELDS must keep that
     * order. The cast makes any writer other than RealResponseWriter fail with ClassCastException.
     * iso is written as its rawValue string even though its field is declared with forEnum.
     */
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { responseWriter ->
            (responseWriter as RealResponseWriter).writeString(RESPONSE_FIELDS[0], this@CurrencyInfo.__typename)
            responseWriter.writeString(RESPONSE_FIELDS[1], this@CurrencyInfo.name)
            responseWriter.writeString(
                RESPONSE_FIELDS[2],
                this@CurrencyInfo.iso.rawValue
            )
            responseWriter.writeDouble(RESPONSE_FIELDS[3], this@CurrencyInfo.fee)
            responseWriter.writeDouble(RESPONSE_FIELDS[4], this@CurrencyInfo.add)
            responseWriter.writeObject(
                RESPONSE_FIELDS[5],
                this@CurrencyInfo.min_withdraw.marshaller
            )
        }
    }

    /**
     * These are assigned in the same order as the constructor parameters, which fromReader passes
     * by position.
     */
    val name: String = name
    val iso: Currency = iso
    val fee: Double = fee
    val add: Double = add
    val min_withdraw: Min_withdraw = min_withdraw
    
    
    /**
     * Doubles are compared by their bit patterns, so NaN equals NaN and 0.0 does not equal -0.0.
     * This matches the Double.hashCode values used in hashCode, which keeps equal objects with
     * equal hashes.
     */
    override fun equals(o: Any?): Boolean {
        if (o === this) {
            return true
        }
        if (o !is CurrencyInfo) {
            return false
        }
        val that = o as CurrencyInfo?
        return (this.__typename == that!!.__typename
                && this.name == that.name
                && this.iso == that.iso
                && java.lang.Double.doubleToLongBits(this.fee) == java.lang.Double.doubleToLongBits(
            that.fee
        )
                && java.lang.Double.doubleToLongBits(this.add) == java.lang.Double.doubleToLongBits(
            that.add
        )
                && this.min_withdraw == that.min_withdraw)
    }
    
    
    /**
     * Each field is folded in with the usual 31 multiplier: h = h * 31 + fieldHash, starting from
     * the __typename hash. Int overflow wraps.
     */
    override fun hashCode(): Int {
        var h = this.__typename.hashCode()
        h = h * 31 + this.name.hashCode()
        h = h * 31 + this.iso.hashCode()
        h = h * 31 + java.lang.Double.valueOf(this.fee).hashCode()
        h = h * 31 + java.lang.Double.valueOf(this.add).hashCode()
        h = h * 31 + this.min_withdraw.hashCode()
        return h
    }
    
    
    /**
     * Produces text such as CurrencyInfo(__typename=T, name=N, iso=..., fee=1.5, add=0.0,
     * min_withdraw=Min_withdraw(...)).
     */
    override fun toString(): String {
        return Utils2.newBuilderWith("CurrencyInfo(__typename=")
            .append(this.__typename)
            .append(", name=")
            .append(this.name)
            .append(", iso=")
            .append(this.iso)
            .append(", fee=")
            .append(this.fee)
            .append(", add=")
            .append(this.add)
            .append(", min_withdraw=")
            .append(this.min_withdraw)
            .append(")")
            .toString()
    }
    
    
    /**
     * Inside this class, RESPONSE_FIELDS refers to Min_withdraw's own four-entry table, not the
     * outer six-entry one.
     */
    class Min_withdraw(__typename: String, classic: Double, silver: Double, gold: Double) {
        /**
         * The getter builds a new marshaller on each access, and the outer marshaller passes that
         * to writeObject for the min_withdraw field.
         */
        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { responseWriter ->
                (responseWriter as RealResponseWriter).writeString(RESPONSE_FIELDS[0], this@Min_withdraw.__typename)
                responseWriter.writeDouble(RESPONSE_FIELDS[1], this@Min_withdraw.classic)
                responseWriter.writeDouble(RESPONSE_FIELDS[2], this@Min_withdraw.silver)
                responseWriter.writeDouble(RESPONSE_FIELDS[3], this@Min_withdraw.gold)
            }

        val __typename: String = __typename
        val classic: Double = classic
        val silver: Double = silver
        val gold: Double = gold
        
        
        /**
         * Uses the same bit-pattern rule for doubles as the outer equals.
         */
        override fun equals(o: Any?): Boolean {
            if (o === this) {
                return true
            }
            if (o !is Min_withdraw) {
                return false
            }
            val that = o as Min_withdraw?
            return (this.__typename == that!!.__typename
                    && java.lang.Double.doubleToLongBits(this.classic) == java.lang.Double.doubleToLongBits(
                that.classic
            )
                    && java.lang.Double.doubleToLongBits(this.silver) == java.lang.Double.doubleToLongBits(
                that.silver
            )
                    && java.lang.Double.doubleToLongBits(this.gold) == java.lang.Double.doubleToLongBits(
                that.gold
            ))
        }
        
        
        override fun hashCode(): Int {
            var h = this.__typename.hashCode()
            h = h * 31 + java.lang.Double.valueOf(this.classic).hashCode()
            h = h * 31 + java.lang.Double.valueOf(this.silver).hashCode()
            h = h * 31 + java.lang.Double.valueOf(this.gold).hashCode()
            return h
        }
        
        
        override fun toString(): String {
            return Utils2.newBuilderWith("Min_withdraw(__typename=")
                .append(this.__typename)
                .append(", classic=")
                .append(this.classic)
                .append(", silver=")
                .append(this.silver)
                .append(", gold=")
                .append(this.gold)
                .append(")")
                .toString()
        }
        
        
        companion object {
            @JvmField
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forDouble("classic", "classic", null, false, null),
                ResponseField.forDouble("silver", "silver", null, false, null),
                ResponseField.forDouble("gold", "gold", null, false, null)
            )
    
            /**
             * Reads __typename, classic, silver and gold at indices 0 to 3 and passes them by
             * position, so the reads must stay in constructor order; a reader other than
             * RealResponseReader fails the cast.
             */
            fun fromReader(reader: ResponseReader): Min_withdraw {
                return Min_withdraw(
                    (reader as RealResponseReader<*>).readString(RESPONSE_FIELDS[0]),
                    reader.readDouble(RESPONSE_FIELDS[1]),
                    reader.readDouble(RESPONSE_FIELDS[2]),
                    reader.readDouble(RESPONSE_FIELDS[3])
                )
            }
        }
    }


    /**
     * Index positions here are shared by marshaller and fromReader, so reordering entries breaks
     * both. Every field is declared with optional set to false.
     */
    companion object {
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forEnum("iso", "iso", null, false, null),
            ResponseField.forDouble("fee", "fee", null, false, null),
            ResponseField.forDouble("add", "add", null, false, null),
            ResponseField.forObject("min_withdraw", "min_withdraw", null, false, null)
        )
    
    
        /**
         * iso is read as a raw string and mapped through Currency.safeValueOf. min_withdraw is
         * parsed by Min_withdraw.fromReader on the nested reader.
         */
        fun fromReader(reader: ResponseReader): CurrencyInfo {
            // The constructor takes values in the same order as the indices 0 to 5. readObject
            // gives Min_withdraw.fromReader a reader scoped to the nested object.
            return CurrencyInfo(
                (reader as RealResponseReader<*>).readString(RESPONSE_FIELDS[0]),
                reader.readString(RESPONSE_FIELDS[1]),
                Currency.Companion.safeValueOf(reader.readString(RESPONSE_FIELDS[2])),
                reader.readDouble(RESPONSE_FIELDS[3]),
                reader.readDouble(RESPONSE_FIELDS[4]),
                reader.readObject(
                    RESPONSE_FIELDS[5],
                    ResponseReader.ObjectReader({ responseReader ->
                        Min_withdraw.fromReader(
                            responseReader
                        )
                    })
                )
            )
        }
    }
}
