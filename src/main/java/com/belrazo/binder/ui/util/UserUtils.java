/*
 * The display name is the member's stored name, returned unchanged and possibly null.
 */
package com.belrazo.binder.ui.util;

import com.belrazo.binder.model.entity.Member;

public final class UserUtils {
    private UserUtils() {
    }

    public static String getDisplayName(Member member) {
        return member.getName();
    }
}
