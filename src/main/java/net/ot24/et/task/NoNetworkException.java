/*
 * Unchecked exception holding the ApiTask that found no network connection.
 */
package net.ot24.et.task;

class NoNetworkException extends RuntimeException {
    final ApiTask task;

    NoNetworkException(ApiTask task) {
        this.task = task;
    }
}
