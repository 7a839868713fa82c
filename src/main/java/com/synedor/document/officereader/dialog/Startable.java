/*
 * Start and stop contract used as the listener that ReceiverRegistrar holds.
 */
package com.synedor.document.officereader.dialog;

public interface Startable {
    void start();
    void stop();
}
