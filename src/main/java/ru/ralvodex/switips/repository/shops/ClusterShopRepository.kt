package ru.ralvodex.switips.repository.shops

/**
 * Repository to fetch info for shop clusters at map screen.
 */
interface ClusterShopRepository
