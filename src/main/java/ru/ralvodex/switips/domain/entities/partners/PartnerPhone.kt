/*
 * Holds a partner's id, name, phone and optional address.
 */
package ru.ralvodex.switips.domain.entities.partners

data class PartnerPhone(
  val id: Int,
  val name: String,
  val phone: String,
  val address: String?
)
