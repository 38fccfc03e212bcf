/*
 * Plain class, not data class, so each instance differs and equals compares identity.
 */
package ru.ralvodex.switips.ui.shops

class UpdateCountQueryStarted() : StartShopsScreenEvent()
