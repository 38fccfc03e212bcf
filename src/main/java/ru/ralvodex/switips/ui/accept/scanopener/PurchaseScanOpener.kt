package ru.ralvodex.switips.ui.accept.scanopener

/**
 * Declares no members, so openMainScreen is reachable only through PurchaseScanOpenerImpl.
 */
interface PurchaseScanOpener
