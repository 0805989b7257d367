package com.belrazo.binder.model.entity;

/**
 * A binder file that is to be signed.
 */
public class SignatureFile extends BinderFile {
}
