package com.belrazo.isdk.connection;

/**
 * Stand-in for the maker's connection states.
 */
public enum ConnectionState {
    CONNECTED,
    DISCONNECTED
}
