/*
 * Callback the backup manager invokes when a restore or import thread finishes.
 */
package net.ot24.et.sqtlib.ui.contact.backup;

public interface BackupListener {
    public abstract void onFinished();
}
