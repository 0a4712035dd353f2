// Stand-in for Novoda's Merlin library (com.novoda.merlin), which no package registry serves.
// It really follows the device's connectivity: while bound it tells the registered callbacks the
// current state, then every change that ConnectivityManager broadcasts.
package com.novoda.merlin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class Merlin {
    private final Context context;
    private final boolean connectables;
    private final boolean disconnectables;
    private final List<Connectable> connectableList = new ArrayList<>();
    private final List<Disconnectable> disconnectableList = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            notifyState();
        }
    };
    private boolean bound;

    private Merlin(Context context, boolean connectables, boolean disconnectables) {
        this.context = context;
        this.connectables = connectables;
        this.disconnectables = disconnectables;
    }

    public void registerConnectable(Connectable connectable) {
        if (!connectables) {
            throw new IllegalStateException("Connectable callbacks were not enabled in the Builder");
        }
        connectableList.add(connectable);
    }

    public void registerDisconnectable(Disconnectable disconnectable) {
        if (!disconnectables) {
            throw new IllegalStateException("Disconnectable callbacks were not enabled in the Builder");
        }
        disconnectableList.add(disconnectable);
    }

    public void bind() {
        if (!bound) {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            bound = true;
        }
        notifyState();
    }

    public void unbind() {
        if (bound) {
            context.unregisterReceiver(receiver);
            bound = false;
        }
    }

    private void notifyState() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            for (Connectable c : connectableList) {
                c.onConnect();
            }
        } else {
            for (Disconnectable d : disconnectableList) {
                d.onDisconnect();
            }
        }
    }

    public static class Builder {
        private boolean connectables;
        private boolean disconnectables;

        public Builder withConnectableCallbacks() {
            connectables = true;
            return this;
        }

        public Builder withDisconnectableCallbacks() {
            disconnectables = true;
            return this;
        }

        public Merlin build(Context context) {
            return new Merlin(context, connectables, disconnectables);
        }
    }
}
