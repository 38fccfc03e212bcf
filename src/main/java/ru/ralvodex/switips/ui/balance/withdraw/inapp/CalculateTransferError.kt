/*
 * Calculation error with a key, a message and a map from string keys to string lists.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

class CalculateTransferError(val key: String, val message: String, val errors: Map<String, List<String>>)
