/*
 * Declares one raw-resource constant, voip_hold, which code refers to by name.
 */
package net.ot24.etcall;

public final class R$raw {
    public static final int voip_hold=2131034123;
}
