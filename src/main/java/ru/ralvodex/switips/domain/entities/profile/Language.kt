/*
 * Models the language setting as a closed set of singletons. Each one has an optional fixed code
 * and a resolveCode method that returns the code actually used. The fixed options ignore both
 * arguments and return their own code.
 */
package ru.ralvodex.switips.domain.entities.profile

import android.content.Context

sealed class Language {
    abstract val code: String?
    abstract fun resolveCode(context: Context, sysLangCode: String): String
    object SYS : Language() {
        /**
         * Code is null only for this option, so the language in use comes from resolveCode, which
         * returns the device code it is given.
         */
        override val code: String? = null

        override fun resolveCode(context: Context, sysLangCode: String): String =
                sysLangCode
    }
    object RU : Language() {
        override val code: String = "ru"

        override fun resolveCode(context: Context, sysLangCode: String): String = "ru"
    }
    object EN : Language() {
        override val code: String = "en"

        override fun resolveCode(context: Context, sysLangCode: String): String = "en"
    }
    object UK : Language() {
        override val code: String = "uk"

        override fun resolveCode(context: Context, sysLangCode: String): String = "uk"
    }

    object KK : Language() {
        override val code: String = "kk"

        override fun resolveCode(context: Context, sysLangCode: String): String = "kk"
    }
}
