/*
 * Maps GraphQL lifestyle responses to domain models. Mentor products are joined with the user's
 * own product list: each product's status is looked up there by id. Raw strings for class, status
 * and currency become enums or Currency values, and unknown class or status strings become null.
 * Posts map field by field, with each carousel entry wrapped in a Carousel.
 */
package ru.ralvodex.switips.repository.datamappers.lifestyle

import ru.ralvodex.switips.data.network.models.gql.lifestyle.MyProductsMentorResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.PostsResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.ProductsMentorResponseNM
import ru.ralvodex.switips.domain.entities.Currency
import ru.ralvodex.switips.domain.entities.lifestyle.Carousel
import ru.ralvodex.switips.domain.entities.lifestyle.Post
import ru.ralvodex.switips.domain.entities.lifestyle.ProductMentor

/**
 * The result keeps the order and count of data.products. The user's list only supplies status.
 */
fun ProductsMentorResponseNM.toDomainModel(responseMyProductsMentor: MyProductsMentorResponseNM): List<ProductMentor> {
    return data.products.map {
        // This is a linear search per product, so the cost is products times my_products. If
        // several entries share an id, the first one wins. With no match, status is null, and the
        // when below maps it to null.
        val status = responseMyProductsMentor.data.my_products.firstOrNull { course -> course.product.id == it.id }?.status
        ProductMentor(
            id = it.id,
            sourceId = it.source_id,
            name = it.name,
            description = it.description,
            image = it.image,
            productClass = when (it.product_class) {
                "goods" -> ProductMentor.ProductClass.GOODS
                "file" -> ProductMentor.ProductClass.FILE
                "channel" -> ProductMentor.ProductClass.CHANNEL
                else -> null
            },
            subscriptionDuration = it.subscription_duration?.toString()?.toBigDecimal(),
            price = it.price?.toString()?.toBigDecimal(),
            isSubscription = it.is_subscription,
            currency = it.currency?.let { currency -> Currency.fromRawValue(currency) },
            status = when (status) {
                "ready" -> ProductMentor.UserProductStatus.READY
                "waiting_for_payment" -> ProductMentor.UserProductStatus.WAITING_FOR_PAYMENT
                "expired" -> ProductMentor.UserProductStatus.EXPIRED
                else -> null
            }
        )
    }

}

/**
 * A null carousel becomes an empty list, so Post never receives null there.
 */
fun PostsResponseNM.PostsResponseDataNM.PostNM.toDomainPost(): Post {
    return Post(
        id,
        title,
        main_image,
        post,
        carousel?.map { Carousel(it) } ?: emptyList(),
        published_at
    )
}
