/*
 * Callbacks that carry a selection from a list back to its host.
 */
package com.galtevik.interfaces;

public interface ListInterface {
    void sendDataToActivity(String position, int pos);

    void sendDataToActivity(int action, int position);
}
