/*
 * Adapts a Kotlin (String) -> FingerprintStoreState function to RxJava's Function interface so it
 * can be given to operators; apply only delegates.
 */
package ru.ralvodex.switips.repository.authentication

import io.reactivex.functions.Function

import ru.ralvodex.switips.domain.entities.authentication.FingerprintStoreState

class FingerprintStoreStateFunction(private val function: (String) -> FingerprintStoreState) :
    Function<String, FingerprintStoreState> {

  override fun apply(value: String): FingerprintStoreState {
    return function.invoke(value)
  }

}
