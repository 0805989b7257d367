/*
 * Process-wide singleton over CoreFactory's session state. It reads the current user and copies
 * the user's tag map into Tag objects. Tag writes all go through one private path, which reports
 * the outcome to an optional callback.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.Member;
import com.belrazo.core.CoreFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user and the tags the server keeps for that user.
 */
public class SessionInteractor {
    /**
     * Created eagerly with the class, so getInstance never returns null.
     */
    private static final SessionInteractor sInstance = new SessionInteractor();

    public static SessionInteractor getInstance() {
        return sInstance;
    }

    public Member getCurrentUser() {
        return CoreFactory.getInstance().getCurrentUser();
    }

    public List<Tag> getTags() {
        // Builds a fresh list on every call. Its order is the map's iteration order, and edits to
        // the list don't change the stored tags.
        List<Tag> tags = new ArrayList<>();
        for (Map.Entry<String, String> entry : CoreFactory.getInstance().getUserTags().entrySet()) {
            tags.add(new Tag(entry.getKey(), entry.getValue()));
        }
        return tags;
    }

    public void updateUserTag(Tag tag, String value, InteractorCallback<Void> callback) {
        // Only the tag's name is used; its old value is ignored.
        writeUserTag(tag.getName(), value, callback);
    }

    public void createUserTag(String name, String value, InteractorCallback<Void> callback) {
        writeUserTag(name, value, callback);
    }

    private void writeUserTag(String name, String value, InteractorCallback<Void> callback) {
        // The write happens before the null check, so a null callback still writes the tag and
        // only loses the outcome.
        boolean written = CoreFactory.getInstance().setUserTag(name, value);
        if (callback == null) {
            return;
        }
        if (written) {
            callback.onCompleted(null);
        } else {
            // A false return from setUserTag is reported as code 503 with this message.
            callback.onError(503, "not connected");
        }
    }
}
