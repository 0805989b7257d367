package com.belrazo.core;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.Member;
import com.belrazo.binder.model.entity.Signee;
import com.belrazo.isdk.connection.ConnectionState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's client library and its server, which are not served: it keeps the
 * server's data in memory (the signed-in user and that user's tags, binders with their files, pages
 * and signees, presence, org settings, the connection state) and does the work on it. The example,
 * a test or a caller sets what the server holds through it.
 */
public class CoreFactory {
    private static final CoreFactory sInstance = new CoreFactory();

    private final PresenceManager presenceManager = new PresenceManager();
    private final OrgConfig orgConfig = new OrgConfig();
    private final Map<String, String> userTags = new LinkedHashMap<>();
    private final Map<String, Map<String, FileRecord>> binderFiles = new LinkedHashMap<>();
    private final Map<String, List<Signee>> binderSignees = new LinkedHashMap<>();
    private Member currentUser;
    private ConnectionState connectionState = ConnectionState.CONNECTED;
    private int lastItemId;

    private static class FileRecord {
        final String name;
        final List<BinderPage> pages;

        FileRecord(String name, List<BinderPage> pages) {
            this.name = name;
            this.pages = pages;
        }
    }

    public static CoreFactory getInstance() {
        return sInstance;
    }

    public PresenceManager getPresenceManager() {
        return presenceManager;
    }

    public OrgConfig getOrgConfig() {
        return orgConfig;
    }

    public Member getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(Member currentUser) {
        this.currentUser = currentUser;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(ConnectionState connectionState) {
        this.connectionState = connectionState;
    }

    public Map<String, String> getUserTags() {
        return Collections.unmodifiableMap(userTags);
    }

    /**
     * Creates or updates a tag of the current user. Refused, returning false, while disconnected.
     */
    public boolean setUserTag(String name, String value) {
        if (connectionState != ConnectionState.CONNECTED) {
            return false;
        }
        userTags.put(name, value);
        return true;
    }

    /**
     * Adds a file to the binder, creating the binder when the server holds none of that id.
     * Returns the new file's item id.
     */
    public String addFile(String binderId, String name, List<BinderPage> pages) {
        String itemId = "F" + (++lastItemId);
        Map<String, FileRecord> files = binderFiles.get(binderId);
        if (files == null) {
            files = new LinkedHashMap<>();
            binderFiles.put(binderId, files);
        }
        files.put(itemId, new FileRecord(name, new ArrayList<>(pages)));
        return itemId;
    }

    /**
     * The names of the binder's files, or null when the server holds no such binder.
     */
    public List<String> getFileNames(String binderId) {
        Map<String, FileRecord> files = binderFiles.get(binderId);
        if (files == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (FileRecord file : files.values()) {
            names.add(file.name);
        }
        return names;
    }

    /**
     * Null when the server holds no such file.
     */
    public String getFileName(String binderId, String itemId) {
        FileRecord file = findFile(binderId, itemId);
        return file == null ? null : file.name;
    }

    /**
     * Null when the server holds no such file.
     */
    public List<BinderPage> getFilePages(String binderId, String itemId) {
        FileRecord file = findFile(binderId, itemId);
        return file == null ? null : new ArrayList<>(file.pages);
    }

    private FileRecord findFile(String binderId, String itemId) {
        Map<String, FileRecord> files = binderFiles.get(binderId);
        return files == null ? null : files.get(itemId);
    }

    /**
     * Adds a signee to the binder. Refused, returning false, when the server holds no such binder.
     */
    public boolean addSignee(String binderId, Signee signee) {
        if (!binderFiles.containsKey(binderId)) {
            return false;
        }
        List<Signee> signees = binderSignees.get(binderId);
        if (signees == null) {
            signees = new ArrayList<>();
            binderSignees.put(binderId, signees);
        }
        signees.add(signee);
        return true;
    }

    public List<Signee> getSignees(String binderId) {
        List<Signee> signees = binderSignees.get(binderId);
        return signees == null ? Collections.<Signee>emptyList() : new ArrayList<>(signees);
    }
}
