/*
 * Namespace for the presence record; declares no methods.
 */
package com.belrazo.binder.model.interactor;

/**
 * Presence of users.
 */
public interface PresenceInteractor {

    /**
     * A user's presence as the server reports it.
     */
    class PresenceData {
        /**
         * Public mutable fields, filled directly with no validation.
         */
        public String userId;
        // 300 is offline, 400 is out of office
        public int status;
        public boolean idle;
        public long updatedTime;
        // The preset out-of-office message, or -1 for none
        public int oooMessageIndex = -1;
        public String oooMessage;

        @Override
        public String toString() {
            // Leaves out the out-of-office fields.
            return "PresenceData{userId='" + userId + "', status=" + status + ", idle=" + idle + ", updatedTime=" + updatedTime + '}';
        }
    }
}
