/*
 * Immutable name and value pair. SessionInteractor builds one per entry of the user's tag map and
 * writes changes by name.
 */
package com.belrazo.binder.model.interactor;

/**
 * A named value that the server keeps for the current user.
 */
public class Tag {
    private final String name;
    private final String value;

    public Tag(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
