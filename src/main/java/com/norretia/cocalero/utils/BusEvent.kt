package com.norretia.cocalero.utils

/**
 * Base class for events in Bus.
 */
abstract class BusEvent
