/*
 * Checks PingUserAlertsManager, which takes a binder, an optional list of online user ids and the
 * members, shows an alert in a chat screen about members who may not respond, and records for each
 * user the presence time it last alerted. Each test sets the current user and the presence records
 * on the CoreFactory singleton, opens a page view activity as the host, builds a manager on its
 * fragment container, and then advances the main looper so the alert appears. Recorded times are
 * read back from the current user's "Ping_User_Alert_Status" tag, a JSON object from user id to
 * time, or from the static sCacheValue while disconnected.
 */
package com.belrazo.binder.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.belrazo.binder.example.PageViewExample;
import com.belrazo.binder.model.entity.Binder;
import com.belrazo.binder.model.entity.Member;
import com.belrazo.binder.model.interactor.PresenceInteractor.PresenceData;
import com.belrazo.core.CoreFactory;
import com.belrazo.isdk.connection.ConnectionState;
import com.belrazo.mepsdk.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PingUserAlertsManagerTest {
    private final Binder binder = new Binder("chat-binder");
    private final CoreFactory core = CoreFactory.getInstance();

    /** A chat screen's place: an MXStackActivity showing a file of the binder. */
    private MXStackActivity openActivity() {
        // The page view activity is used only as a host whose fragment_container view the manager
        // is given for its alert.
        return PageViewExample.startPageView(binder.getId(), "Notes.pdf", "Page 1");
    }

    /**
     * The updatedTime set here is what the tests expect the manager to record as the alerted time.
     */
    private static PresenceData presence(String userId, int status, boolean idle, long updatedTime) {
        PresenceData presenceData = new PresenceData();
        presenceData.userId = userId;
        presenceData.status = status;
        presenceData.idle = idle;
        presenceData.updatedTime = updatedTime;
        return presenceData;
    }

    private void setPresence(PresenceData... presences) {
        for (PresenceData presenceData : presences) {
            core.getPresenceManager().setPresence(presenceData);
        }
    }

    /**
     * optString gives an empty string for a user without an entry, so a missing record fails the
     * equality checks rather than throwing.
     */
    private String recordedTime(String userId) throws Exception {
        return new JSONObject(core.getUserTags().get("Ping_User_Alert_Status")).optString(userId);
    }

    private static void idleFor(long millis) {
        // Advances Robolectric's main-looper clock and runs the tasks due by then, and
        // SystemClock.uptimeMillis moves with it; idleFor(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The disconnect test leaves the connection DISCONNECTED on the shared CoreFactory instance,
     * so the connection is restored after every test to keep later tests from starting
     * disconnected.
     */
    @After
    public void reconnect() {
        core.setConnectionState(ConnectionState.CONNECTED);
    }

    @Test
    public void alertsAnInternalUserOncePerOutOfOfficeChange() throws Exception {
        Member me = new Member("me-1", "Me", true);
        Member dana = new Member("dana-1", "Dana", true);
        List<Member> members = Arrays.asList(me, dana);
        core.setCurrentUser(me);
        // With oooMessageIndex set to 1, the test expects the quoted detail line shown below.
        PresenceData danaAway = presence("dana-1", 400, false, 1000);
        danaAway.oooMessageIndex = 1;
        setPresence(danaAway);
        MXStackActivity activity = openActivity();
        PingUserAlertsManager manager = new PingUserAlertsManager(activity, activity.findViewById(R.id.fragment_container));

        // Taken before the alert is shown, so that the timing check below is measured from when
        // the alert went up.
        long shownAt = SystemClock.uptimeMillis();
        manager.showAlertIfNeeded(binder, null, members);
        idleFor(0);
        TextView message = (TextView) activity.findViewById(R.id.tv_message);
        String first = "Dana is out of office with this message:";
        assertEquals(first, message.getText().toString());
        assertEquals("\"I'm currently out of office\"", ((TextView) activity.findViewById(R.id.tv_detail)).getText().toString());
        // The recorded time is the record's updatedTime, 1000, stored as a string.
        assertEquals("1000", recordedTime("dana-1"));

        // The same change is not alerted again; a new one waits until the shown alert has gone.
        manager.showAlertIfNeeded(binder, null, members);
        // The newer updatedTime, 2000, replaces the recorded 1000 right away, before its alert is
        // shown.
        setPresence(presence("dana-1", 400, false, 2000));
        manager.showAlertIfNeeded(binder, null, members);
        assertEquals("2000", recordedTime("dana-1"));
        // The first message is 40 characters long, so the expected display time is (40 × 0.07 +
        // 0.3) s = 3.1 s, which is 3100 ms.
        long displayTime = (long) ((first.length() * 0.07 + 0.3) * 1000);
        // Moving to 599 ms past the display time still shows the first message, and 2 ms more
        // brings the second. The next alert is therefore expected about 3700 ms after shownAt,
        // between 3699 and 3701.
        idleFor(shownAt + displayTime + 599 - SystemClock.uptimeMillis());
        assertEquals(first, message.getText().toString());
        idleFor(2);
        // The second record sets no oooMessageIndex, and the expected text then drops the
        // quoted-message wording.
        assertEquals("Dana is out of office.", message.getText().toString());
    }

    @Test
    public void alertsAnExternalUserOfOutOfOfficeOfflineAndIdleMembersInThatOrder() {
        // Passing false as the third Member argument makes this the external-user case of the test
        // name.
        Member me = new Member("me-2", "Me", false);
        Member ann = new Member("ann", "Ann", true);
        Member bob = new Member("bob", "Bob", true);
        Member cat = new Member("cat", "Cat", true);
        List<Member> members = Arrays.asList(me, ann, bob, cat);
        core.setCurrentUser(me);
        // Only Cat has idle set, and Cat is the one the expected first message leaves out while
        // idle alerts are off.
        setPresence(presence("ann", 400, false, 10), presence("bob", 300, false, 20), presence("cat", 300, true, 30));
        MXStackActivity activity = openActivity();
        // The online list runs opposite to the members' order, yet the expected text names Ann
        // before Bob.
        List<String> online = Arrays.asList("cat", "bob", "ann");

        core.getOrgConfig().setIdleAlertEnabled(false);
        // With idle alerts off, this manager's alert names the two other members together.
        new PingUserAlertsManager(activity, activity.findViewById(R.id.fragment_container)).showAlertIfNeeded(binder, online, members);
        idleFor(0);
        TextView message = (TextView) activity.findViewById(R.id.tv_message);
        assertEquals("Ann, Bob may not respond right away.", message.getText().toString());

        // The second manager's expected text names only Cat, so Ann and Bob, already alerted by
        // the first manager, are not alerted again.
        core.getOrgConfig().setIdleAlertEnabled(true);
        PingUserAlertsManager manager = new PingUserAlertsManager(activity, activity.findViewById(R.id.fragment_container));
        manager.showAlertIfNeeded(binder, online, members);
        idleFor(0);
        assertEquals("Cat is idle and may not respond right away.",
                ((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void keepsAlertedTimesInTheCacheWhileDisconnected() throws Exception {
        Member me = new Member("me-3", "Me", true);
        List<Member> members = Arrays.asList(me, new Member("eve", "Eve", true));
        core.setCurrentUser(me);
        setPresence(presence("eve", 400, false, 3000));
        MXStackActivity activity = openActivity();
        PingUserAlertsManager manager = new PingUserAlertsManager(activity, activity.findViewById(R.id.fragment_container));
        // Disconnecting before the call leads the manager to keep the alerted time in the static
        // sCacheValue.
        core.setConnectionState(ConnectionState.DISCONNECTED);
        // sCacheValue is static and outlives each manager, so it is emptied first; the assertion
        // below then sees only this call's entry.
        PingUserAlertsManager.sCacheValue = "";

        manager.showAlertIfNeeded(binder, null, members);
        assertEquals("3000", new JSONObject(PingUserAlertsManager.sCacheValue).getString("eve"));
        // While disconnected, getLastShowTime answers from the cache, giving 3000 here. Once
        // reconnected it no longer takes eve's time from sCacheValue, and it gives 0.
        assertEquals(3000, manager.getLastShowTime("eve"));
        core.setConnectionState(ConnectionState.CONNECTED);
        assertEquals(0, manager.getLastShowTime("eve"));
    }

    @Test
    public void countsOnlyInternalMembersOtherThanMe() {
        Member me = new Member("me-4", "Me", true);
        core.setCurrentUser(me);
        Member external = new Member("ext", "Ext", false);
        Member ann = new Member("ann", "Ann", true);
        Member bob = new Member("bob", "Bob", true);

        // When the only other member is external, the result is an empty list, not null.
        assertTrue(PingUserAlertsManager.getEffectiveMembers(binder, null, Arrays.asList(me, external)).isEmpty());
        // A member with an empty user id makes the result null.
        assertNull(PingUserAlertsManager.getEffectiveMembers(binder, null, Arrays.asList(me, new Member("", "Nobody", true))));
        // With no online list, two internal members besides the current user still give null
        // rather than a list.
        assertNull(PingUserAlertsManager.getEffectiveMembers(binder, null, Arrays.asList(me, ann, bob)));
        // The online ids are ext, bob and ann. ext is dropped as external, and the current user is
        // not in the list, so the result is bob then ann: it follows the online list, not the
        // members' order of ann then bob.
        assertEquals(Arrays.asList(bob, ann), PingUserAlertsManager.getEffectiveMembers(binder,
                Arrays.asList("ext", "bob", "ann"), Arrays.asList(me, external, ann, bob)));
    }
}
