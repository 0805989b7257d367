/*
 * Process-wide holder shared by the annotation screens. Both values start as null and stay until
 * overwritten, so readers must handle an unset signature.
 */
package com.belrazo.binder.ui.annotation.model;

import com.belrazo.binder.model.entity.SignatureData;

/**
 * The signature in use on the annotation screens: its data and its signee's name.
 */
public final class AnnotationModel {
    /**
     * Eager single instance; the private constructor rules out any other.
     */
    private static final AnnotationModel sInstance = new AnnotationModel();
    private SignatureData signatureData;
    /**
     * Set separately from the data, so the two can disagree if only one is updated.
     */
    private String signatureName;

    private AnnotationModel() {
    }

    public static AnnotationModel getInstance() {
        return sInstance;
    }

    public SignatureData getSignatureData() {
        return signatureData;
    }

    public void setSignatureData(SignatureData signatureData) {
        this.signatureData = signatureData;
    }

    public String getSignatureName() {
        return signatureName;
    }

    public void setSignatureName(String signatureName) {
        this.signatureName = signatureName;
    }
}
