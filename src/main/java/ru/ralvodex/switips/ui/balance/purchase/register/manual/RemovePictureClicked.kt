/*
 * Screen event without data, declared as a class rather than an object.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

class RemovePictureClicked : ScreenEvent()
