/*
 * Turns a distance in meters into localized text from string resources. The codes ru, kk, uk and
 * es, and any unlisted code, share one meter and kilometer scheme, while "en" first converts to a
 * miles scale. Exactly zero gives an empty string, and large distances give a fixed long-way text.
 */
package ru.ralvodex.switips.ui.core.formatters

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.ui.core.R

fun formatDistance(
  distanceInMeter: Double,
  resourceReader: ResourceReader,
  languageCode: String
): String {
  return when {
    languageCode == "ru" || languageCode == "kk" || languageCode == "uk" || languageCode == "es" -> {
      when {
        distanceInMeter == 0.0 -> ""
        distanceInMeter < 1000 -> resourceReader.getFormattedString(R.string.distance_formater_m_2, distanceInMeter)
        // For example, 250.0 m is passed to the meter format as 250.0, and 2500.0 m goes to the km
        // format as 2.5.
        distanceInMeter < 100000 -> resourceReader.getFormattedString(R.string.distance_formater_km_2, distanceInMeter / 1000)
        else -> resourceReader.getString(R.string.distance_formater_long_way_2)
      }
    }
    languageCode == "en" -> {
      // Holds thousandths of a mile: 16090 m gives 10000 here, shown below as 10; under 1000
      // (about 1609 m) a fixed text with no number is used.
      val miles = distanceInMeter / 1.609
      when {
        miles == 0.0 -> ""
        miles < 1000 -> resourceReader.getString(R.string.distance_formater_litle_2_mi)
        miles < 100000 -> resourceReader.getFormattedString(R.string.distance_formater_mi_2, miles / 1000)
        else -> resourceReader.getString(R.string.distance_formater_long_way_2_mi)
      }
    }
    else -> {
      when {
        distanceInMeter == 0.0 -> ""
        distanceInMeter < 1000 -> (resourceReader.getFormattedString(R.string.distance_formater_m_2, distanceInMeter))
        distanceInMeter < 100000 -> (resourceReader.getFormattedString(R.string.distance_formater_km_2, distanceInMeter / 1000))
        else -> resourceReader.getString(R.string.distance_formater_long_way_2)
      }
    }
  }
}
