/*
 * Exposes one int constant, voip_hold, and nothing else.
 */
package net.ot24.et.logic;

public final class R$raw {
public static final int voip_hold=2131034123;
}
