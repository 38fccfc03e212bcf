/*
 * Sealed root of presenter events, so its when expressions stay exhaustive.
 */
package ru.ralvodex.switips.ui.auth.pin.pin.suggestion

sealed class ScreenEvent
