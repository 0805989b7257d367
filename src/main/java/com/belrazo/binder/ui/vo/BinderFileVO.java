/*
 * Parceler-serialized ids of a binder file plus a sign flag, passed between screens.
 */
package com.belrazo.binder.ui.vo;

import org.parceler.Parcel;

/**
 * The ids of a binder file, to pass it to a screen. Its caller fills it from a BinderFile.
 */
@Parcel
public class BinderFileVO {
    /**
     * Package-private fields let Parceler's generated code read and write them without reflection.
     */
    String itemId;
    String objectId;
    /**
     * Defaults to false.
     */
    boolean signFile;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public boolean isSignFile() {
        return signFile;
    }

    public void setSignFile(boolean signFile) {
        this.signFile = signFile;
    }
}
