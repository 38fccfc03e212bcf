/*
 * Shared ClusterShop built from five empty strings, passed to the paging adapter as its neutral
 * data.
 */
@file:JvmName("ClusterShopAdapterKt")

package ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist.adapter

import ru.ralvodex.switips.domain.entities.cluster.ClusterShop

val emptyShop = ClusterShop("", "", "", "", "")
