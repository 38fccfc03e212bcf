/*
 * Stores a finance filter as three string preference entries and broadcasts it to observers.
 * updateFilter writes the entries, then reads them back through currentFilter and pushes the
 * result into updateRelay. Subscribers therefore see the filter as it reads back from storage, not
 * the object that was passed in. filter() emits a snapshot taken when it is called, followed by
 * every later push. clear() sends an empty filter through the same path.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeParseException
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.storage.persistence.FinanceFilterPersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import ru.ralvodex.switips.domain.entities.finance.BonusType
import ru.ralvodex.switips.domain.entities.finance.FinanceFilter

class FinanceFilterPersistenceImpl(
  private val preferences: AppPreferences,
  private val scheduler: AppSchedulers
) : FinanceFilterPersistence {

  /**
   * A PublishRelay keeps no value, so a subscriber only gets pushes made after it subscribes;
   * filter() supplies the starting value.
   */
  val updateRelay = PublishRelay.create<FinanceFilter>()

  /**
   * Returns null instead of throwing when the text is not an ISO local date-time, such as the text
   * null that is written for a missing date.
   */
  private fun tryParseDate(date: String): LocalDateTime? {
    return try {
      LocalDateTime.parse(date)
    } catch (d: DateTimeParseException) {
      null
    }
  }

  override fun updateFilter(financeFilter: FinanceFilter): Completable {
    return saveShopFilterData(financeFilter)
        .andThen(
            pushCurrentFilterToUpdateRelay()
        )
  }

  override fun updateTypeBonusCountry(): Completable {
    TODO("Not yet implemented")
  }

  override fun updateDateFromTo(): Completable {
    TODO("Not yet implemented")
  }

  override fun clear() {
    // Errors are swallowed. With no scheduler applied, the writes run on the calling thread during
    // subscribe().
    updateFilter(FinanceFilter(null, null, null) )
        .onErrorComplete()
        .subscribe()
  }

  override fun filter(): Observable<FinanceFilter> {
    // currentFilter() reads the preferences immediately, so the first emission reflects the state
    // when filter() was called, not when it was subscribed.
    return updateRelay.startWith(currentFilter().toObservable())
  }

  fun pushCurrentFilterToUpdateRelay(): Completable {
    return currentFilter()
        .flatMapCompletable { currentFilter()
            .flatMapCompletable { filter ->
              Completable.fromAction {
                updateRelay.accept(filter)
              }
            }
        }
  }

  /**
   * A null type is stored as an empty string. A null date passes through a string template and is
   * stored as the text null, which tryParseDate later turns back into null.
   */
  fun saveShopFilterData(financeFilter: FinanceFilter): Completable {
    return Completable.fromAction {
      preferences.saveValue(
          TYPE,
          financeFilter.type
              ?.rawValue
              ?: ""
      )

      preferences.saveValue(
          DATE_FROM,
          "${financeFilter.dateFrom}"
      )
      preferences.saveValue(
          DATE_TO,
          "${financeFilter.dateTo}"
      )
    }
  }

  fun currentFilter(): Single<FinanceFilter> {
    val filter = FinanceFilter(
        type = when (preferences.getValue(TYPE)?.let { BonusType.fromRawValue(it) }) {
          BonusType.Unknown -> null
          else -> preferences.getValue(TYPE)?.let {
            BonusType.fromRawValue(it)
          }
        },

        dateFrom = if (preferences.getValue(DATE_FROM) != null)
          tryParseDate(preferences.getValue(DATE_FROM)!!)
        else null,
        dateTo = if (preferences.getValue(DATE_TO) != null)
          tryParseDate(preferences.getValue(DATE_TO)!!)
        else null
    )

    return Single.just(filter)
  }

  companion object {
    /**
     * All three keys share this prefix, so TYPE, for example, is financeFilter_type.
     */
    const val PREFIX = "financeFilter_"

    const val TYPE = PREFIX + "type"
    const val DATE_FROM = PREFIX + "dateFrom"
    const val DATE_TO = PREFIX + "dateTo"
  }
}
