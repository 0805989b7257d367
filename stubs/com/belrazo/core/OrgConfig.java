package com.belrazo.core;

/**
 * Stand-in for the maker's organization settings, held in memory.
 */
public class OrgConfig {
    private boolean idleAlertEnabled;

    public boolean isIdleAlertEnabled() {
        return idleAlertEnabled;
    }

    public void setIdleAlertEnabled(boolean idleAlertEnabled) {
        this.idleAlertEnabled = idleAlertEnabled;
    }
}
