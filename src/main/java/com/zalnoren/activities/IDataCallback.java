/*
 * Receives a loaded response as text, together with a key string.
 */
package com.zalnoren.activities;

public interface IDataCallback {
    void getData(String key, String response);
}
