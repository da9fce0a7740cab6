/*
 * Reads the success flag and the error code from a JSON reply. Absent or null keys, or text that
 * is not a JSON object, leave the defaults of false and null. A parse error is caught here instead
 * of being thrown.
 */
package app.network;

import java.io.Serializable;

import org.json.JSONObject;

public final class ResponseStatus implements Serializable {
    public boolean success;
    public String errorCode;

    public ResponseStatus() {
        // default constructor
    }

    // Get an instance from JSON
    public ResponseStatus(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Get success
            if (jsonObject.has("success") && !jsonObject.isNull("success")) {
                // getBoolean also accepts the strings "true" and "false"; any other value throws,
                // and success stays false.
                success = jsonObject.getBoolean("success");
            }
            // Get error code
            if (jsonObject.has("error_code") && !jsonObject.isNull("error_code")) {
                errorCode = jsonObject.getString("error_code");
            }
        } catch (Exception e) {
            androidx.browser.trusted.f_2.r(e, new StringBuilder("Error creating response status: "), "d");
        }
    }
}
