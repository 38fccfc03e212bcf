// Stand-in for redmadrobot input-mask (not served by any registry): only the members this app calls.
package com.redmadrobot.inputmask.helper

enum class AffinityCalculationStrategy {
  /** The mask that takes the most of the whole text (and rejects the fewest characters) wins. */
  WHOLE_STRING
}
