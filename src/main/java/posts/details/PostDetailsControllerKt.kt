/*
 * Turns a Month into its display name, preferring the translation model's text and falling back to
 * the app's month string array. Each branch asks the model for that month and uses its value
 * unless it is empty.
 */
package posts.details

import android.content.res.Resources
import org.threeten.bp.Month
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.R

fun Month.toText(resources: Resources, translateModel: TranslateModel) =
        resources.getStringArray(R.array.details_balance_months)
                .let { months ->
                    when (this) {
                        // Example: if january() returns "", the result is months[0]; otherwise the
                        // model is called a second time and its text is returned.
                        Month.JANUARY -> if (translateModel.january() != "") translateModel.january() else months[0]
                        Month.FEBRUARY -> if (translateModel.february() != "") translateModel.february() else months[1]
                        Month.MARCH -> if (translateModel.march() != "") translateModel.march() else months[2]
                        Month.APRIL -> if (translateModel.april() != "") translateModel.april() else months[3]
                        Month.MAY -> if (translateModel.may() != "") translateModel.may() else months[4]
                        Month.JUNE -> if (translateModel.june() != "") translateModel.june() else months[5]
                        Month.JULY -> if (translateModel.july() != "") translateModel.july() else months[6]
                        Month.AUGUST -> if (translateModel.august() != "") translateModel.august() else months[7]
                        Month.SEPTEMBER -> if (translateModel.september() != "") translateModel.september() else months[8]
                        Month.OCTOBER -> if (translateModel.october() != "") translateModel.october() else months[9]
                        Month.NOVEMBER -> if (translateModel.november() != "") translateModel.november() else months[10]
                        Month.DECEMBER -> if (translateModel.december() != "") translateModel.december() else months[11]
                        else -> ""
                    }
                }
