/*
 * Sex choices for the UI, including a not-specified option.
 */
package ru.ralvodex.switips.ui.profile.profiledata.uimodel

enum class UiProfileSex { MALE, FEMALE, NOT_SPECIFIED }
