package ru.ralvodex.switips.data.network.fake

import io.reactivex.Single

import ru.ralvodex.switips.data.network.gql.SwitipsApiGraphQLNoApollo
import ru.ralvodex.switips.data.network.models.CategoriesResponseNM
import ru.ralvodex.switips.data.network.models.CitiesNM
import ru.ralvodex.switips.data.network.models.CountriesNM
import ru.ralvodex.switips.data.network.models.CurrencyResponseNM
import ru.ralvodex.switips.data.network.models.FinancesMonthSummaryNM
import ru.ralvodex.switips.data.network.models.FinancesNM
import ru.ralvodex.switips.data.network.models.FinancesSummaryNM
import ru.ralvodex.switips.data.network.models.LoginResponseNM
import ru.ralvodex.switips.data.network.models.MapShopsResponseNM
import ru.ralvodex.switips.data.network.models.OrderTrackingResponseNM
import ru.ralvodex.switips.data.network.models.PartnersCountResponseNM
import ru.ralvodex.switips.data.network.models.ProfileResponseNM
import ru.ralvodex.switips.data.network.models.PromotionsResponseNM
import ru.ralvodex.switips.data.network.models.QueryRequestNM
import ru.ralvodex.switips.data.network.models.ShopsCountResponseNM
import ru.ralvodex.switips.data.network.models.gql.CampaignsCountResponseNM
import ru.ralvodex.switips.data.network.models.gql.CitiesResponseNM
import ru.ralvodex.switips.data.network.models.gql.CountriesCitiesResponseNM
import ru.ralvodex.switips.data.network.models.gql.GeoResponseNM
import ru.ralvodex.switips.data.network.models.gql.MutationUserResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.HubsResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.MentorsResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.MyProductsMentorResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.PostsResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.ProductsMentorResponseNM
import ru.ralvodex.switips.data.network.models.market.DataProductCategoryNM
import ru.ralvodex.switips.data.network.models.market.DataProductDetailsNM
import ru.ralvodex.switips.data.network.models.market.DataProductNM
import ru.ralvodex.switips.data.network.models.market.FavoriteProductNM
import ru.ralvodex.switips.data.network.models.market.FavoritesProductNM
import ru.ralvodex.switips.data.network.models.gql.PartnersFavouriteResponseNM
import ru.ralvodex.switips.data.network.models.gql.TranslateResponseNM
import ru.ralvodex.switips.data.network.models.v2.AddGPayResponseNM
import ru.ralvodex.switips.data.network.models.v2.CardsResponseNM
import ru.ralvodex.switips.data.network.models.v2.PartnerBase
import ru.ralvodex.switips.data.network.models.v2.PartnersResponseNM

/**
 * The class has no constructor parameters and no state, so all instances behave the same. Its
 * signatures must match the interface exactly, and adding a method there stops this class
 * compiling until it gets an override too.
 */
class FakeApiGQL : SwitipsApiGraphQLNoApollo {
    /**
     * The throw happens during the call itself, before any Single is built. If this is called
     * inside an RxJava operator such as flatMap, the operator catches the exception and passes it
     * downstream as an error. A direct call outside a chain throws it as an ordinary exception.
     */
    override fun getAddGPay(query: QueryRequestNM): Single<AddGPayResponseNM> {
        TODO("Not yet implemented")
    }

    override fun getCards(query: QueryRequestNM): Single<CardsResponseNM> {
        TODO("Not yet implemented")
    }

    override fun getCategories(query: QueryRequestNM): Single<CategoriesResponseNM> {
        TODO("not implemented")
    }

    override fun getCities(query: QueryRequestNM): Single<CitiesNM> {
        TODO("Not yet implemented")
    }

    override fun getCountries(query: QueryRequestNM): Single<CountriesNM> {
        TODO("not implemented")
    }

    override fun getCurrency(query: QueryRequestNM): Single<CurrencyResponseNM> {
        TODO("not implemented")
    }

    override fun getOrdersTracking(query: QueryRequestNM): Single<OrderTrackingResponseNM> {
        TODO("Not yet implemented")
    }

    override fun queryLocales(query: QueryRequestNM): Single<TranslateResponseNM> {
        TODO("Not yet implemented")
    }

    override fun getProfileDetails(query: QueryRequestNM): Single<ProfileResponseNM> {
        TODO("not implemented")
    }

    override fun getShops(query: QueryRequestNM): Single<PartnerBase> {
        TODO("Not yet implemented")
    }

    override fun loginGQL(query: QueryRequestNM): Single<LoginResponseNM> {
        TODO("Not yet implemented")
    }

    override fun mutationPartnersAddFavourite(query: QueryRequestNM): Single<PartnersFavouriteResponseNM> {
        TODO("Not yet implemented")
    }

    override fun mutationPartnersRemoveFavourite(query: QueryRequestNM): Single<PartnersFavouriteResponseNM> {
        TODO("Not yet implemented")
    }

    override fun mutationUser(query: QueryRequestNM): Single<MutationUserResponseNM> {
        TODO("Not yet implemented")
    }

    override fun queryCampaignList(query: QueryRequestNM): Single<PromotionsResponseNM> {
        TODO("Not yet implemented")
    }

    override fun queryCampaignsCount(query: QueryRequestNM): Single<CampaignsCountResponseNM> {
        TODO("Not yet implemented")
    }

    override fun queryCities(query: QueryRequestNM): Single<CitiesResponseNM> {
        TODO("Not yet implemented")
    }

    override fun queryCitiesFromCounties(query: QueryRequestNM): Single<CountriesCitiesResponseNM> {
        TODO("Not yet implemented")
    }

    override fun queryFinances(query: QueryRequestNM): Single<FinancesNM> {
        TODO("Not yet implemented")
    }

    override fun queryFinancesMonthSummary(query: QueryRequestNM): Single<FinancesMonthSummaryNM> {
        TODO("Not yet implemented")
    }

    override fun queryFinancesSummary(query: QueryRequestNM): Single<FinancesSummaryNM> {
        TODO("Not yet implemented")
    }

    override fun queryGeo(headers: Map<String, String>, query: QueryRequestNM): Single<GeoResponseNM> {
        TODO("Not yet implemented")
    }

    override fun queryPartners(headers: Map<String, String>, query: QueryRequestNM): Single<PartnersResponseNM> {
        TODO("Not yet implemented")
    }

    override fun queryPartnersCount(headers: Map<String, String>, query: QueryRequestNM): Single<PartnersCountResponseNM> {
        TODO("Not yet implemented")
    }

    override fun queryShops(headers: Map<String, String>, query: QueryRequestNM): Single<MapShopsResponseNM> {
        TODO("Not yet implemented")
    }

    override fun queryShopsCount(headers: Map<String, String>, query: QueryRequestNM): Single<ShopsCountResponseNM> {
        TODO("Not yet implemented")
    }

    override fun querySearchProducts(query: QueryRequestNM): Single<DataProductNM> {
        TODO("Not yet implemented")
    }

    override fun queryProduct(query: QueryRequestNM): Single<DataProductDetailsNM> {
        TODO("Not yet implemented")
    }

    override fun queryProductCategories(query: QueryRequestNM): Single<DataProductCategoryNM> {
        TODO("Not yet implemented")
    }

    override fun queryFavouriteProducts(query: QueryRequestNM): Single<FavoritesProductNM> {
        TODO("Not yet implemented")
    }

    override fun mutationFavouriteProduct(query: QueryRequestNM): Single<FavoriteProductNM> {
        TODO("Not yet implemented")
    }

    override fun queryLifestyleHubs(query: QueryRequestNM): Single<HubsResponseNM> {
        TODO("Not yet implemented")
    }

    override fun queryLifestylePosts(query: QueryRequestNM): Single<PostsResponseNM> {
        TODO("Not yet implemented")
    }

    override fun queryLifestyleMentors(query: QueryRequestNM): Single<MentorsResponseNM> {
        TODO("Not yet implemented")
    }

    override fun queryLifestyleProducts(query: QueryRequestNM): Single<ProductsMentorResponseNM> {
        TODO("Not yet implemented")
    }

    override fun queryLifestyleMyProducts(query: QueryRequestNM): Single<MyProductsMentorResponseNM> {
        TODO("Not yet implemented")
    }
}
