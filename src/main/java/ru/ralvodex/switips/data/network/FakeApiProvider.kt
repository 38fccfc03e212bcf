/*
 * Supplies an ApiOnIoThread that combines FakeApi, FakeApi2, FakeApiBackend and FakeApiGQL with
 * the injected GeoRepository. It is declared as Provider<Any>, and each get call builds new fake
 * instances.
 */
package ru.ralvodex.switips.data.network

import javax.inject.Provider
import ru.ralvodex.switips.data.network.fake.ApiOnIoThread
import ru.ralvodex.switips.data.network.fake.FakeApi
import ru.ralvodex.switips.data.network.fake.FakeApi2
import ru.ralvodex.switips.data.network.fake.FakeApiBackend
import ru.ralvodex.switips.data.network.fake.FakeApiGQL
import ru.ralvodex.switips.repository.geo.GeoRepository

class FakeApiProvider(
    val geoRepository: GeoRepository
) : Provider<Any> {
    override fun get(): ApiOnIoThread {
        return ApiOnIoThread(FakeApi(), FakeApi2(), FakeApiBackend(), FakeApiGQL(), geoRepository)
    }
}
