/*
 * Binder known only by its id, which the interactors pass to CoreFactory.
 */
package com.belrazo.binder.model.entity;

public class Binder {
    private final String id;

    public Binder(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
