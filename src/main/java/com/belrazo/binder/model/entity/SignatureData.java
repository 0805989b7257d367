package com.belrazo.binder.model.entity;

/**
 * A signature as drawn or made for a signee.
 */
public class SignatureData {
}
