package com.belrazo.binder.model.entity;

/**
 * Named by the signature screen's contract only.
 */
public class FileEntry {
}
