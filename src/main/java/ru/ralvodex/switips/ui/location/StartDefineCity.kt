/*
 * A stateless object, so every reference is the same instance.
 */
package ru.ralvodex.switips.ui.location

object StartDefineCity : DefineCity()
