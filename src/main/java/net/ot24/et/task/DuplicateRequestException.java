/*
 * Checked exception holding the ApiTask whose class already had a request running.
 */
package net.ot24.et.task;

class DuplicateRequestException extends Exception {
    final ApiTask task;

    DuplicateRequestException(ApiTask task) {
        this.task = task;
    }
}
