/*
 * Wraps a value with a serial number. Each next() or withError() call returns an instance with the
 * serial plus one, so it is unequal to its predecessor even when the value repeats.
 */
package ru.ralvodex.base.core.util

class Uniqum<T> {

    private val serial: Int
    val result: T?

    constructor() {
        serial = 0
        result = null
    }

    constructor(id: Int, result: T?) {
        this.serial = id
        this.result = result
    }

    fun next(value: T): Uniqum<T> {
        return Uniqum(serial + 1, value)
    }

    fun withError(value: T?): Uniqum<T> = Uniqum(serial + 1, value)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != Uniqum::class.java) return false

        other as Uniqum<*>

        // Only the serial decides equality and the hash; two instances with serial 3 are equal
        // even when their results differ.
        if (serial != other.serial) return false

        return true
    }

    override fun hashCode(): Int {
        return serial
    }
}
