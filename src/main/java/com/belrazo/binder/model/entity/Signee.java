/*
 * Immutable signee; SignatureInteractorImpl builds it and hands it to CoreFactory.
 */
package com.belrazo.binder.model.entity;

/**
 * Who signs a signature file, with the signature they sign with.
 */
public class Signee {
    /**
     * Null for signees made from signature data alone; only toString reads it.
     */
    private final String name;
    private final SignatureData signatureData;

    public Signee(String name, SignatureData signatureData) {
        this.name = name;
        this.signatureData = signatureData;
    }

    public SignatureData getSignatureData() {
        return signatureData;
    }

    @Override
    public String toString() {
        return "Signee{name='" + name + "'}";
    }
}
