/*
 * Registers the network layer in a Toothpick module: HTTP clients, two Moshi instances and the
 * REST and GraphQL API objects. Clients and APIs come from provider classes, and each provided
 * object is created once per scope. The Moshi instances are built eagerly when bindInto runs.
 * Consumers choose a Moshi by the ApiV1 or ApiV2 qualifier, and the name used here must match the
 * one each injection point requests.
 */
package ru.ralvodex.switips.data.network

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import ru.ralvodex.base.core.annotations.ApiV1
import ru.ralvodex.base.core.annotations.ApiV2
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.data.network.adapters.BigDecimalJsonAdapter
import ru.ralvodex.switips.data.network.adapters.LocalDateTimeJsonAdapter
import ru.ralvodex.switips.data.network.adapters.LocalDateTimeJsonAdapterV2
import ru.ralvodex.switips.data.network.adapters.OrderStatusJsonAdapter
import ru.ralvodex.switips.data.network.adapters.TransferRequestJsonAdapter
import ru.ralvodex.switips.data.network.adapters.VoucherStatusJsonAdapter
import ru.ralvodex.switips.data.network.apollo.SwitipsApiGraphQL
import toothpick.config.Module

object DataSourceNetworkBindings : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        module.apply {
            bind(OkHttpClient::class.java)
                .toProvider(OkHttpClientProvider::class.java)
                .providesSingletonInScope()
            // The ApiV1 and ApiV2 instances share every adapter except the date-time one:
            // LocalDateTimeJsonAdapter here, LocalDateTimeJsonAdapterV2 below.
            bind(Moshi::class.java)
                .withName(ApiV1::class.java)
                .toInstance(
                    Moshi.Builder()
                        .add(LocalDateTimeJsonAdapter())
                        .add(VoucherStatusJsonAdapter())
                        .add(OrderStatusJsonAdapter())
                        .add(BigDecimalJsonAdapter())
                        .add(TransferRequestJsonAdapter())
                        .build()
                )
            bind(Moshi::class.java)
                .withName(ApiV2::class.java)
                .toInstance(
                    Moshi.Builder()
                        .add(LocalDateTimeJsonAdapterV2())
                        .add(VoucherStatusJsonAdapter())
                        .add(OrderStatusJsonAdapter())
                        .add(BigDecimalJsonAdapter())
                        .add(TransferRequestJsonAdapter())
                        .build()
                )
            bind(SwitipsApi::class.java)
                .toProvider(SwitipsApiProvider::class.java)
                .providesSingletonInScope()
            bind(SwitipsApiGraphQL::class.java)
                .toProvider(SwitipsDataSourceProvider::class.java)
                .providesSingletonInScope()
            // The provider builds a client with its own interceptors and authenticator. Consumers
            // inject OkHttpClientDecorator and read its httpClient.
            bind(OkHttpClientDecorator::class.java)
                .toProvider(OkHttpClientForApolloProvider::class.java)
                .providesSingletonInScope()
        }
    }

}
