/*
 * An unchecked exception with no message or cause, recognised only by its type.
 */
package ru.ralvodex.switips.domain.entities.errors.demo

class DemoModeError: RuntimeException()
