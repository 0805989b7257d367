package com.belrazo.core;

import com.belrazo.binder.model.entity.Member;
import com.belrazo.binder.model.interactor.InteractorCallback;
import com.belrazo.binder.model.interactor.PresenceInteractor.PresenceData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's presence service: it answers from the presence records it holds, one
 * per user, which the example, a test or a caller sets.
 */
public class PresenceManager {
    private final Map<String, PresenceData> presences = new HashMap<>();

    public void setPresence(PresenceData presenceData) {
        presences.put(presenceData.userId, presenceData);
    }

    /**
     * Completes with the records of those members that have one, in the members' order.
     */
    public void queryList(List<Member> members, InteractorCallback<List<PresenceData>> callback) {
        List<PresenceData> result = new ArrayList<>();
        for (Member member : members) {
            PresenceData presenceData = presences.get(member.getUserId());
            if (presenceData != null) {
                result.add(presenceData);
            }
        }
        callback.onCompleted(result);
    }
}
