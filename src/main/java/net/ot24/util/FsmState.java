package net.ot24.util;

/**
 * State under the name the push states use; it is State itself.
 */
public abstract class FsmState extends State {
}
