/*
 * Decides whether a response is acceptable or ApiTask should post it again.
 */
package net.ot24.et.task;

import org.json.JSONObject;

public interface ResponseValidator {
    boolean validate(JSONObject response);
}
