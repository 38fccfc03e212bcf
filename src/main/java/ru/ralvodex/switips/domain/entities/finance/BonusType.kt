/*
 * Maps raw bonus-type strings to constants, and each constant's rawValue equals its own name.
 */
package ru.ralvodex.switips.domain.entities.finance

enum class BonusType(val rawValue: String) {
	CertificateBonus("CertificateBonus"),
	ConvertIn("ConvertIn"),
	ConvertOut("ConvertOut"),
	OtherBonus("OtherBonus"),
	PayOut("PayOut"),
	PersonalBonus("PersonalBonus"),
	ReferralBonus("ReferralBonus"),
	ShopBonus("ShopBonus"),
	ShopConnectBonus("ShopConnectBonus"),
	TeamBonus("TeamBonus"),
	Unknown("Unknown");

	companion object {
		/**
		 * The match is exact and case-sensitive, and any unmatched string yields Unknown instead
		 * of throwing; for example, "shopBonus" gives Unknown.
		 */
		fun fromRawValue(rawValue: String): BonusType {
			return BonusType.values().find { it.rawValue == rawValue } ?: Unknown
		}
	}
}
