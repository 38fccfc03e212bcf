package ru.ralvodex.base.ui.mvi.core

/**
 * A command that hands [event] back to the presenter when it runs.
 */
fun <EV> command(event: EV): () -> EV = { event }

/**
 * A command that runs [block] and hands nothing back.
 */
fun command(block: () -> Unit): () -> Unit = block

@JvmName("eventCommand")
fun <EV> EV.command(): () -> EV = command(this)
