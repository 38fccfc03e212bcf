/*
 * Data-free StartShopsScreenEvent subtype; as a plain class, instances compare by identity.
 */
package ru.ralvodex.switips.ui.shops

class StartOpenLocationScreen: StartShopsScreenEvent()
