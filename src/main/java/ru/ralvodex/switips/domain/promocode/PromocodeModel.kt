package ru.ralvodex.switips.domain.promocode

/**
 * This interface declares no members. Callers holding only this type can reach none of
 * PromocodeModelImpl's methods.
 */
interface PromocodeModel {


}
