/*
 * Immutable page holding only the name that page previews show.
 */
package com.belrazo.binder.model.entity;

/**
 * One page of a binder file.
 */
public class BinderPage {
    private final String name;

    public BinderPage(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
