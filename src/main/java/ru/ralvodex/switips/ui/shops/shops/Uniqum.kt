/*
 * Immutable counter compared by count alone; increment returns a new instance, for example
 * Uniqum(2).increment() equals Uniqum(3).
 */
package ru.ralvodex.switips.ui.shops.shops

class Uniqum(val count: Int = 0) {
  fun increment() = Uniqum(this.count + 1)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (Uniqum::class.java != other?.javaClass) return false
    other as Uniqum
    return count == other.count
  }

  override fun hashCode(): Int {
    return count
  }
}
