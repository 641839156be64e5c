/*
 * Side of the call; CallBinder.hangUp chooses the hang-up state and reject-or-hang-up by it.
 */
package net.ot24.et.logic.call.service;

public enum CallerRole {
    A,
    B
}
