/*
 * Declares a class with no fields or behaviour, so it carries no data.
 */
package ru.ralvodex.switips.data.network.models.market

class DataProductCountNM
