/*
 * Holds a binder file's two ids and resolves its name and pages through CoreFactory on every call.
 * Nothing is cached, so results follow the server's current state.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.core.CoreFactory;

import java.util.List;

/**
 * A file in a binder, known by its item id and its binder's (object) id. Its name and pages are
 * looked up on the server by those ids, so a file rebuilt from the ids alone finds them.
 */
public class BinderFile {
    private String itemId;
    private String objectId;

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

    /**
     * Same value as getObjectId, because the object id is the binder's id.
     */
    public String getBinderId() {
        return objectId;
    }

    /**
     * Null when no file matches the ids; SignatureInteractorImpl reports that as not found.
     */
    public String getName() {
        return CoreFactory.getInstance().getFileName(objectId, itemId);
    }

    public List<BinderPage> getPages() {
        return CoreFactory.getInstance().getFilePages(objectId, itemId);
    }

    @Override
    public String toString() {
        // Prints only the ids, so logging a file makes no server lookup.
        return getClass().getSimpleName() + "{objectId='" + objectId + "', itemId='" + itemId + "'}";
    }
}
