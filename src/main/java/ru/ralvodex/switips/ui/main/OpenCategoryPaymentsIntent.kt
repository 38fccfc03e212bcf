/*
 * ScreenEvent class without fields; instances are created per use, not shared.
 */
package ru.ralvodex.switips.ui.main

class OpenCategoryPaymentsIntent : ScreenEvent()
