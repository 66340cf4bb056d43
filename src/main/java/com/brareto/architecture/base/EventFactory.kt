/*
 * Shorthand constructors for Event, including a Unit event that carries no data.
 */
package com.brareto.architecture.base

fun newUnitEvent() = newEvent(Unit)

fun <T> newEvent(value: T) = Event(value)
