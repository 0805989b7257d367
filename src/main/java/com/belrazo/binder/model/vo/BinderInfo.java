package com.belrazo.binder.model.vo;

/**
 * Named by the signature screen's contract only.
 */
public class BinderInfo {
}
