/*
 * Checks whether the version string from ViewGroupUtilsApi14.c for a package is older than
 * config.currentVersion. Both strings are split on dots and hyphens, and their parts are compared
 * in order as integers. The first unequal numeric pair decides the result. If every shared part
 * ties, one extra config part other than "0" makes the result true.
 */
package com.torlatec.accessibility.notification

import android.content.Context
import androidx.transition.ViewGroupUtilsApi14
import com.torlatec.accessibility.config.Config

internal class NotificationManager(context: Context) {
    fun isPackageVersionOlder(packageName:String,config: Config):Boolean{
        val availablePackageVersion = ViewGroupUtilsApi14.c(packageName)

        if(availablePackageVersion != null){
            // Splitting "1.2-3" gives the parts "1", "2" and "3".
            val availableVersionDigits = availablePackageVersion.split(Regex("-|\\.")).toMutableList()
            val lastVersionDigits = config.currentVersion.split(Regex("-|\\.")).toMutableList()

            val minVersionLength = Math.min(availableVersionDigits.size, lastVersionDigits.size)

            var result = false
            for (i in 0 until minVersionLength) {
                // An empty or non-numeric part in either version counts as equal to the other part.
                val availableDigit = availableVersionDigits[i].toIntOrNull()
                val lastDigit = lastVersionDigits[i].toIntOrNull()
                val digitAvailable = if (availableDigit != null && lastDigit != null)
                    availableDigit.compareTo(lastDigit) else 0
                if (digitAvailable == 0)
                    continue
                return digitAvailable < 0
            }
            //if available version equals a prefix of last version, but last version is longer
            if ((availableVersionDigits.size <= minVersionLength || availableVersionDigits[minVersionLength] == "0")
                && lastVersionDigits.size > minVersionLength
                && lastVersionDigits[minVersionLength] != "0"
            ) {
                // For example, "1.2" against "1.2.3" ties on both shared parts, and the third
                // config part "3" is not "0", so the result is true; against "1.2.0" it stays
                // false.
                result = true
            }
            return result


        }
        // A null version string for the package counts as not older.
        return  false

    }
}
