/*
 * Immutable member record; isMyself compares it against the signed-in user that SessionInteractor
 * fetches from CoreFactory.
 */
package com.belrazo.binder.model.entity;

import android.text.TextUtils;

import com.belrazo.binder.model.interactor.SessionInteractor;

/**
 * A user as a member of a binder. Internal users belong to the organization.
 */
public class Member {
    private final String userId;
    private final String name;
    private final boolean internalUser;

    public Member(String userId, String name, boolean internalUser) {
        this.userId = userId;
        this.name = name;
        this.internalUser = internalUser;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public boolean isInternalUser() {
        return internalUser;
    }

    /**
     * True when this member is the signed-in user.
     */
    public boolean isMyself() {
        // The current user is looked up on every call. TextUtils.equals treats two nulls as equal,
        // so a member with no id matches a signed-in user whose id is also null.
        return TextUtils.equals(userId, SessionInteractor.getInstance().getCurrentUser().getUserId());
    }

    @Override
    public String toString() {
        return "Member{userId='" + userId + "', name='" + name + "'}";
    }
}
