package ru.ralvodex.switips.domain.shops

/**
 * Declares no members; callers use ClusterShopModelImpl for its API.
 */
interface ClusterShopModel {
}
