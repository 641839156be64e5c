/*
 * Checked exception whose message names a failed native call and its code.
 */
package net.ot24.sip;

@SuppressWarnings("serial")
public class SofiaException extends Exception {

    public SofiaException(String detailMessage) {
        super(detailMessage);
    }
}
