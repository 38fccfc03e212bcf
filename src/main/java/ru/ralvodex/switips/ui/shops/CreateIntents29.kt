/*
 * Wraps one loaded list of partner items in a LoadPageResult.
 */
package ru.ralvodex.switips.ui.shops

internal object CreateIntents29 : kotlin.Function1<List<PartnerListItem>, LoadPageResult> {
  override fun invoke(it: List<PartnerListItem>): LoadPageResult {
    return LoadPageResult(it)
  }
}
