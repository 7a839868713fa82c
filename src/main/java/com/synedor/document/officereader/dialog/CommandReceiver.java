/*
 * Turns a broadcast into a start or stop call on the Startable that ReceiverRegistrar holds: a
 * true boolean extra under COMMAND_KEY starts it, a false or missing one stops it, and when no
 * listener is held the broadcast is ignored.
 */
package com.synedor.document.officereader.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the registrar's Startable when a broadcast carries true under COMMAND_KEY, and stops it
 * otherwise.
 */
class CommandReceiver extends BroadcastReceiver {
    final ReceiverRegistrar registrar;

    CommandReceiver(ReceiverRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Startable listener = ReceiverRegistrar.getListener(registrar);
        if (listener == null) {
            return;
        }
        if (intent.getBooleanExtra(ReceiverRegistrar.COMMAND_KEY, false)) {
            listener.start();
        } else {
            listener.stop();
        }
    }
}
