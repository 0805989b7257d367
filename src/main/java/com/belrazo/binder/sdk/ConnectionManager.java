/*
 * Eager singleton that asks CoreFactory for the connection state on every call, so it keeps no
 * state of its own.
 */
package com.belrazo.binder.sdk;

import com.belrazo.core.CoreFactory;
import com.belrazo.isdk.connection.ConnectionState;

/**
 * The state of the connection to the server.
 */
public class ConnectionManager {
    private static final ConnectionManager sInstance = new ConnectionManager();

    public static ConnectionManager getInstance() {
        return sInstance;
    }

    public ConnectionState getConnectionState() {
        return CoreFactory.getInstance().getConnectionState();
    }
}
