/*
 * Network quality levels; after NO_DATA, the ordinal rises from EXTREMELY_BAD up to GOOD.
 */
package net.ot24.et.logic.call.service;

public enum NetworkQuality {
    NO_DATA,
    EXTREMELY_BAD,
    BAD,
    NORMAL,
    GOOD
}
