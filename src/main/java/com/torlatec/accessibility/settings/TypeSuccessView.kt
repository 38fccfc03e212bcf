/*
 * Lists the values for CoreSettings.typeSuccessView, which defaults to VIEW.
 */
package com.torlatec.accessibility.settings

enum class TypeSuccessView {
    TOAST,VIEW
}
