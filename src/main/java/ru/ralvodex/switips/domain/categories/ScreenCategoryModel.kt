/*
 * Interface with no members, implemented by ScreenCategoryModelImpl.
 */
package ru.ralvodex.switips.domain.categories

interface ScreenCategoryModel
