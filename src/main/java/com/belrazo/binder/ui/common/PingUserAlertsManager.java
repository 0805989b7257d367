/*
 * Shows a snackbar alert about binder members who are out of office, offline or idle. It keeps a
 * user tag that maps each user to the presence update last alerted, so the same state is not
 * alerted twice. showAlertIfNeeded picks the relevant members and queries their presence
 * asynchronously. checkPresence then routes the result by the current user's type: internal users
 * get out-of-office alerts only, and others also get offline and idle alerts. The message goes to
 * the inner AlertDialog, which shows one snackbar at a time, queues later alerts, and uses a
 * Handler to time dismissal and to move to the next alert. While disconnected, the tag value just
 * written is also cached in a static string, which getLastShowTime reads in place of the tag.
 */
package com.belrazo.binder.ui.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrazo.binder.sdk.ConnectionManager;
import com.belrazo.binder.model.entity.Binder;
import com.belrazo.binder.model.entity.Member;
import com.belrazo.binder.model.interactor.InteractorCallback;
import com.belrazo.binder.model.interactor.PresenceInteractor.PresenceData;
import com.belrazo.binder.model.interactor.SessionInteractor;
import com.belrazo.binder.model.interactor.Tag;
import com.belrazo.binder.ui.app.AppStrings;
import com.belrazo.binder.ui.util.DialogUtils;
import com.belrazo.binder.ui.util.UserUtils;
import com.belrazo.core.CoreFactory;
import com.belrazo.core.PresenceManager;
import com.belrazo.isdk.connection.ConnectionState;
import com.belrazo.isdk.util.StringHelper;
import com.belrazo.mepsdk.R;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PingUserAlertsManager {
    private Context context;
    private View rootView;
    private PresenceManager presenceManager;
    // Last written tag value, kept while the connection is down
    public static String sCacheValue = "";
    /**
     * One queue-and-snackbar helper per manager, created in the constructor.
     */
    private AlertDialog alertDialog;

    /**
     * One pending alert. Its view is the snackbar anchor, and show and enqueue compare it by
     * identity.
     */
    class AlertEntity {
        Context context;
        View view;
        String message;
        String detail;

        public AlertEntity(Context context, View view, String message, String detail) {
            this.context = context;
            this.view = view;
            this.message = message;
            this.detail = detail;
        }

        @Override
        public String toString() {
            return "Entity{context=" + this.context + ", view=" + this.view + ", message='" + this.message + '\'' + ", detail='" + this.detail + '\'' + '}';
        }
    }

    /**
     * Shows at most one snackbar at a time. showing is set in show and cleared in dismiss, and
     * queue holds alerts that arrive for the same anchor while one is on screen.
     */
    class AlertDialog {
        private Snackbar snackbar;
        private View view;
        private LinkedList<AlertEntity> queue = new LinkedList<>();
        private boolean showing = false;
        TextView detailView;
        TextView messageView;
        /**
         * Message 1 dismisses the current snackbar and message 2 shows the next queued alert.
         * Created without a Looper, the Handler binds to the creating thread's looper, so the
         * dialog must be built on a looper thread.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch(msg.what) {
                    case 1:
                        AlertDialog.this.dismiss();
                        break;
                    case 2:
                        AlertDialog.this.showNext();
                }

            }
        };

        public AlertDialog() {
        }

        /**
         * Takes the oldest queued alert; an empty queue does nothing.
         */
        private void showNext() {
            if (this.queue != null && !this.queue.isEmpty()) {
                AlertEntity entity = this.queue.removeFirst();
                if (entity != null) {
                    this.show(entity);
                }
            }

        }

        private void dismiss() {
            this.showing = false;
            if (this.snackbar != null && (this.snackbar.isShown() || this.showing)) {
                this.snackbar.dismiss();
            }

            // Each dismissal, whether from the timer or the close button, schedules the next
            // queued alert 600 ms later so it appears after the old snackbar leaves.
            this.handler.sendEmptyMessageDelayed(2, 600L);
        }

        private void show(AlertEntity entity) {
            // Shows at once when nothing is showing or the anchor differs from the current one;
            // otherwise the alert is queued.
            if (this.snackbar == null || !this.showing || this.view != entity.view) {
                Log.d("PingUserAlertsDialog", "showEntity: show: {}", entity.toString());
                // The snackbar is rebuilt only when there is none or the anchor changed; otherwise
                // the existing one is reused with new texts.
                if (this.snackbar == null || this.view != entity.view) {
                    this.view = entity.view;
                    this.createSnackbar(entity);
                }

                // An empty message leaves the previous text in place.
                if (this.messageView != null && !StringHelper.isEmpty(entity.message)) {
                    this.messageView.setText(entity.message);
                }

                // The detail line is hidden by default and shown, wrapped in quotes, only when
                // there is detail text.
                if (this.detailView != null) {
                    this.detailView.setVisibility(View.GONE);
                    if (!StringHelper.isEmpty(entity.detail)) {
                        this.detailView.setText("\"" + entity.detail + "\"");
                        this.detailView.setVisibility(View.VISIBLE);
                    }
                }

                // Display time grows with the message length, capped at 5 seconds
                double length = entity.message.length();
                // length * 0.07 + 0.3 seconds: for example, 20 characters gives 1700 ms, and 100
                // characters gives 7300 ms, capped to 5000.
                long delay = Math.min((long)((length * 0.07 + 0.3) * 1000L), 5000L);
                // Every shown alert schedules its own dismissal before the snackbar is displayed.
                this.handler.sendEmptyMessageDelayed(1, delay);
                this.showing = true;
                this.snackbar.show();
            } else {
                this.queue.add(entity);
                Log.d("PingUserAlertsDialog", "showEntity: cache: {}", entity.toString());
            }

        }

        /**
         * Hides the built-in content, removes the background, and puts the custom layout with a
         * close button first. It assumes the snackbar's layout params are
         * FrameLayout.LayoutParams.
         */
        public Snackbar createSnackbar(AlertEntity entity) {
            Log.d("PingUserAlertsDialog", "createSnackbar: entity: {}", entity.toString());
            // An indefinite snackbar hides only through the handler timer or the close button.
            this.snackbar = Snackbar.make(entity.view, entity.message, Snackbar.LENGTH_INDEFINITE);
            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout)this.snackbar.getView();
            // The first child is the snackbar's built-in content; hiding it leaves only the custom
            // view visible.
            View textView = layout.getChildAt(0);
            textView.setVisibility(View.GONE);
            layout.setBackground(null);
            View customView = LayoutInflater.from(entity.context).inflate(R.layout.layout_ping_user_alerts_dialog, null);
            this.messageView = (TextView)customView.findViewById(R.id.tv_message);
            this.detailView = (TextView)customView.findViewById(R.id.tv_detail);
            customView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.this.dismiss();
                }
            });
            layout.setPadding(0, 0, 0, 0);
            layout.addView(customView, 0);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)layout.getLayoutParams();
            // The existing params object is edited in place, lifting the snackbar 60 dp above the
            // bottom.
            lp.bottomMargin = DialogUtils.dipToPixels(entity.context, 60.0F);
            return this.snackbar;
        }

        public void enqueue(Context context, View view, String message, String detail) {
            // Moving to a new anchor view drops any alerts still queued for the old one.
            if (this.view != null && this.view != view) {
                this.queue.clear();
            }

            AlertEntity entity = new AlertEntity(context, view, message, detail);
            this.show(entity);
        }
    }

    /**
     * The context supplies the strings, and view is the anchor for every alert this manager shows.
     */
    public PingUserAlertsManager(Context context, View view) {
        this.context = context;
        this.rootView = view;
        this.presenceManager = CoreFactory.getInstance().getPresenceManager();
        this.alertDialog = new AlertDialog();
    }

    /**
     * Keeps only out-of-office entries whose updatedTime differs from the last alerted time, which
     * is 0 when none is recorded. It then builds one message for all of them and records them in
     * the tag.
     */
    private void checkOutOfOffice(List<Member> members, List<PresenceData> presenceDatas) {
        Log.d("PingUserAlertsManager", "checkOOOStatus: presenceDataList:{}", presenceDatas);
        List<PresenceData> presenceOOODatas = new ArrayList<>();
        Iterator<PresenceData> presenceIterator = presenceDatas.iterator();

        while(presenceIterator.hasNext()) {
            PresenceData presenceData = presenceIterator.next();
            // The test is inequality, so any new presence update with a different time alerts
            // again.
            if (this.isOutOfOffice(presenceData) && presenceData.updatedTime != this.getLastShowTime(presenceData.userId)) {
                presenceOOODatas.add(presenceData);
            }
        }

        Log.d("PingUserAlertsManager", "checkOOOStatus: oooList:{}", presenceOOODatas);
        if (!presenceOOODatas.isEmpty()) {
            List<String> userNames = new ArrayList<>();
            Iterator<PresenceData> oooIterator = presenceOOODatas.iterator();

            while(oooIterator.hasNext()) {
                PresenceData presenceData = oooIterator.next();
                // Names follow presence order; a presence with no matching member adds no name.
                Iterator<Member> memberIterator = members.iterator();

                while(memberIterator.hasNext()) {
                    Member member = memberIterator.next();
                    if (TextUtils.equals(member.getUserId(), presenceData.userId)) {
                        userNames.add(UserUtils.getDisplayName(member));
                    }
                }
            }

            String message = "";
            String detail = "";
            // For a single user, a preset index of 0 or more wins over custom text. For example,
            // index 1 gives detail from getOutOfOfficeMessage and the _ooo_2 template, while index
            // 0 gives empty detail, skips the custom text, and uses the plain _ooo template.
            if (presenceOOODatas.size() == 1) {
                if (presenceOOODatas.get(0).oooMessageIndex >= 0) {
                    detail = getOutOfOfficeMessage(presenceOOODatas.get(0).oooMessageIndex);
                } else if (!TextUtils.isEmpty(presenceOOODatas.get(0).oooMessage)) {
                    detail = presenceOOODatas.get(0).oooMessage;
                }

                if (TextUtils.isEmpty(detail)) {
                    message = this.context.getString(R.string.Ping_user_alert_msg_ooo, TextUtils.join(", ", userNames));
                } else {
                    message = this.context.getString(R.string.Ping_user_alert_msg_ooo_2, TextUtils.join(", ", userNames));
                }
            } else {
                // Two or more users share one generic message and no detail.
                message = this.context.getString(R.string.Ping_user_alert_msg_more_than_one_user, TextUtils.join(", ", userNames));
            }

            this.alertDialog.enqueue(this.context, this.rootView, message, detail);
            // Recording these updates stops the same presence from alerting again.
            this.updatePingTag(presenceOOODatas);
        }

    }

    /**
     * Each presence lands in at most one list. Out-of-office is tested first; otherwise status 300
     * is split into idle and plain offline, and idle entries count only when the org allows idle
     * alerts. Names are then gathered in the order out-of-office, offline, idle.
     */
    private void checkOfflineOrIdle(List<Member> members, List<PresenceData> presenceDatas) {
        Log.d("PingUserAlertsManager", "checkOfflineIdleStatus: presenceDataList:{}", presenceDatas);
        List<PresenceData> presenceOOODatas = new ArrayList<>();
        List<PresenceData> presenceOfflineDatas = new ArrayList<>();
        List<PresenceData> presenceIdleDatas = new ArrayList<>();
        Iterator<PresenceData> presenceIterator = presenceDatas.iterator();

        while(presenceIterator.hasNext()) {
            PresenceData presenceData = presenceIterator.next();
            if (this.isOutOfOffice(presenceData) && presenceData.updatedTime != this.getLastShowTime(presenceData.userId)) {
                presenceOOODatas.add(presenceData);
            } else if (this.isOffline(presenceData)) {
                if (this.isIdleStatus(presenceData)) {
                    // The org config is read once for each idle user.
                    if (this.isIdleAlertEnabled() && presenceData.updatedTime != this.getLastShowTime(presenceData.userId)) {
                        presenceIdleDatas.add(presenceData);
                        Log.d("PingUserAlertsManager", "checkOfflineIdleOooStatus:idleList userId:{} updatedTime:{}", presenceData.userId, presenceData.updatedTime);
                    }
                } else if (presenceData.updatedTime != this.getLastShowTime(presenceData.userId)) {
                    presenceOfflineDatas.add(presenceData);
                    Log.d("PingUserAlertsManager", "checkOfflineIdleOooStatus:offlineList userId:{} updatedTime:{}", presenceData.userId, presenceData.updatedTime);
                }
            }
        }

        Log.d("PingUserAlertsManager", "checkOfflineIdleOooStatus: oooList:{}", presenceOOODatas);
        Log.d("PingUserAlertsManager", "checkOfflineIdleOooStatus: offlineList:{}", presenceOfflineDatas);
        Log.d("PingUserAlertsManager", "checkOfflineIdleOooStatus: idleList:{}", presenceIdleDatas);
        if (!presenceOOODatas.isEmpty() || !presenceOfflineDatas.isEmpty() || !presenceIdleDatas.isEmpty()) {
            List<String> userNames = new ArrayList<>();
            Iterator<PresenceData> dataIterator = presenceOOODatas.iterator();

            Iterator<Member> memberIterator;
            Member member;
            while(dataIterator.hasNext()) {
                PresenceData presenceData = dataIterator.next();
                memberIterator = members.iterator();

                while(memberIterator.hasNext()) {
                    member = memberIterator.next();
                    if (TextUtils.equals(member.getUserId(), presenceData.userId)) {
                        userNames.add(UserUtils.getDisplayName(member));
                    }
                }
            }

            dataIterator = presenceOfflineDatas.iterator();

            while(dataIterator.hasNext()) {
                PresenceData presenceData = dataIterator.next();
                memberIterator = members.iterator();

                while(memberIterator.hasNext()) {
                    member = memberIterator.next();
                    if (TextUtils.equals(member.getUserId(), presenceData.userId)) {
                        userNames.add(UserUtils.getDisplayName(member));
                    }
                }
            }

            dataIterator = presenceIdleDatas.iterator();

            while(dataIterator.hasNext()) {
                PresenceData presenceData = dataIterator.next();
                memberIterator = members.iterator();

                while(memberIterator.hasNext()) {
                    member = memberIterator.next();
                    if (TextUtils.equals(member.getUserId(), presenceData.userId)) {
                        userNames.add(UserUtils.getDisplayName(member));
                    }
                }
            }

            Log.d("PingUserAlertsManager", "checkOfflineIdleOooStatus: nameList:{}", userNames.toString());
            String message = "";
            String detail = "";
            // Exactly one user in all three lists picks a specific template. For example, a single
            // idle user yields Ping_user_alert_msg_idle with an empty detail.
            if (presenceOOODatas.size() + presenceOfflineDatas.size() + presenceIdleDatas.size() == 1) {
                if (presenceIdleDatas.size() == 1) {
                    message = this.context.getString(R.string.Ping_user_alert_msg_idle, TextUtils.join(", ", userNames));
                } else if (presenceOfflineDatas.size() == 1) {
                    message = this.context.getString(R.string.Ping_user_alert_msg_offline, TextUtils.join(", ", userNames));
                } else if (presenceOOODatas.size() == 1) {
                    if (presenceOOODatas.get(0).oooMessageIndex >= 0) {
                        detail = getOutOfOfficeMessage(presenceOOODatas.get(0).oooMessageIndex);
                    } else if (!TextUtils.isEmpty(presenceOOODatas.get(0).oooMessage)) {
                        detail = presenceOOODatas.get(0).oooMessage;
                    }

                    if (!TextUtils.isEmpty(detail)) {
                        message = this.context.getString(R.string.Ping_user_alert_msg_ooo_2, TextUtils.join(", ", userNames));
                    } else {
                        message = this.context.getString(R.string.Ping_user_alert_msg_ooo, TextUtils.join(", ", userNames));
                    }
                }
            } else {
                message = this.context.getString(R.string.Ping_user_alert_msg_more_than_one_user, TextUtils.join(", ", userNames));
            }

            this.alertDialog.enqueue(this.context, this.rootView, message, detail);
            // All alerted updates are recorded in a single tag write.
            List<PresenceData> presenceDataList = new ArrayList<>();
            presenceDataList.addAll(presenceOOODatas);
            presenceDataList.addAll(presenceOfflineDatas);
            presenceDataList.addAll(presenceIdleDatas);
            this.updatePingTag(presenceDataList);
        }

    }

    private boolean isIdleAlertEnabled() {
        boolean idleAlertEnabled = CoreFactory.getInstance().getOrgConfig().isIdleAlertEnabled();
        Log.d("PingUserAlertsManager", "checkOrgConfig: idleAlertEnabled: {}", idleAlertEnabled);
        return idleAlertEnabled;
    }

    /**
     * The current user's internal flag decides which checks run.
     */
    private void checkPresence(List<Member> members, List<PresenceData> presenceDatas) {
        if (SessionInteractor.getInstance().getCurrentUser().isInternalUser()) {
            Log.d("PingUserAlertsManager", "checkPresence: isInternalUser");
            this.checkOutOfOffice(members, presenceDatas);
        } else {
            Log.d("PingUserAlertsManager", "checkPresence: isExternalUser");
            this.checkOfflineOrIdle(members, presenceDatas);
        }

    }

    /**
     * Only index 1 maps to text; any other index returns an empty string, so the alert gets no
     * detail.
     */
    public static String getOutOfOfficeMessage(int oooMessageIndex) {
        String message = "";
        if (oooMessageIndex == 1) {
            message = AppStrings.getString(R.string.Im_currently_out_of_office);
        }

        return message;
    }

    /**
     * A null binder or member list gives an empty list. With exactly two members, the result is
     * the other member only if it is internal, and null if any member has an empty user id.
     * Otherwise the result is the internal members whose ids appear in onlineUserIds, in that
     * order, and null when that list is null or empty.
     */
    public static List<Member> getEffectiveMembers(Binder binder, List<String> onlineUserIds, List<Member> binderMembers) {
        List<Member> members = new ArrayList<>();
        if (binder != null && binderMembers != null) {
            Member currentMember;
            if (binderMembers.size() == 2) {
                // One-to-one conversation: only the other member counts
                currentMember = null;
                Iterator<Member> memberIterator = binderMembers.iterator();

                while(memberIterator.hasNext()) {
                    Member member = memberIterator.next();
                    if (TextUtils.isEmpty(member.getUserId())) {
                        return null;
                    }

                    if (!member.isMyself()) {
                        currentMember = member;
                    }
                }

                // An external counterpart leaves the list empty, so no alert is shown.
                if (currentMember != null && currentMember.isInternalUser()) {
                    members.add(currentMember);
                }
            } else {
                if (onlineUserIds == null || onlineUserIds.isEmpty()) {
                    return null;
                }

                Iterator<String> userIdIterator = onlineUserIds.iterator();

                while(userIdIterator.hasNext()) {
                    String userId = userIdIterator.next();
                    Iterator<Member> memberIterator = binderMembers.iterator();

                    while(memberIterator.hasNext()) {
                        currentMember = memberIterator.next();
                        if (TextUtils.equals(userId, currentMember.getUserId()) && currentMember.isInternalUser()) {
                            members.add(currentMember);
                            // Stops at the first matching member for each id, so a repeated id in
                            // onlineUserIds adds that member once per repeat.
                            break;
                        }
                    }
                }
            }
        }

        Log.d("PingUserAlertsManager", "getEffectMemberForPingUserAlerts: {}", members.toString());
        return members;
    }

    /**
     * Returns the first tag with the alert-status name, or null when the user has none.
     */
    private Tag getPingAlertTag() {
        List<Tag> tags = SessionInteractor.getInstance().getTags();
        Iterator<Tag> tagIterator = tags.iterator();

        while(tagIterator.hasNext()) {
            Tag tag = tagIterator.next();
            if ("Ping_User_Alert_Status".equals(tag.getName())) {
                return tag;
            }
        }

        return null;
    }

    // The tag value is a JSON object mapping user id to the presence time last alerted
    private void updatePingTag(List<PresenceData> presenceList) {
        // Merges into the existing value so other users' entries survive; a missing or unparseable
        // value starts a new object. For example, {"u1":"100"} plus u2 updated at 250 becomes
        // {"u1":"100","u2":"250"}.
        Tag tag = this.getPingAlertTag();
        JSONObject jsonObject = null;
        if (tag != null && !TextUtils.isEmpty(tag.getValue())) {
            try {
                jsonObject = new JSONObject(tag.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        try {
            Iterator<PresenceData> presenceIterator = presenceList.iterator();

            while(presenceIterator.hasNext()) {
                PresenceData presenceData = presenceIterator.next();
                if (this.isOutOfOffice(presenceData)) {
                    jsonObject.put(presenceData.userId, String.valueOf(presenceData.updatedTime));
                } else {
                    jsonObject.put(presenceData.userId, String.valueOf(presenceData.updatedTime));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String value = jsonObject.toString();
        Log.d("PingUserAlertsManager", "updateUserTag, value: {}", value);
        // Updates the existing tag, or creates it the first time.
        if (tag != null) {
            SessionInteractor.getInstance().updateUserTag(tag, value, null);
        } else {
            SessionInteractor.getInstance().createUserTag("Ping_User_Alert_Status", value, null);
        }

        // While not connected, the new value is also cached so getLastShowTime sees it before the
        // tag round-trips.
        if (ConnectionManager.getInstance().getConnectionState() != ConnectionState.CONNECTED) {
            Log.d("PingUserAlertsManager", "updateUserTag, DISCONNECTED: sCacheValue: {}", value);
            sCacheValue = value;
        }

    }

    public void showAlertIfNeeded(Binder binder, List<String> onlineUserIds, List<Member> members) {
        final List<Member> effectiveMembers = getEffectiveMembers(binder, onlineUserIds, members);
        // A null or empty member list skips the presence query entirely.
        if (effectiveMembers != null && !effectiveMembers.isEmpty()) {
            this.presenceManager.queryList(effectiveMembers, new InteractorCallback<List<PresenceData>>() {
                @Override
                public void onCompleted(List<PresenceData> presenceList) {
                    // The captured members are used to turn presence user ids into display names.
                    PingUserAlertsManager.this.checkPresence(effectiveMembers, presenceList);
                }

                @Override
                public void onError(int errorCode, String message) {
                    // Query errors are only logged, and no alert is shown.
                    Log.d("PingUserAlertsManager", "checkIfNeedShowAlert mPresenceManager.queryList: errorCode {} message {}", errorCode, message);
                }
            });
        }

    }

    /**
     * When disconnected with a cached value, the cache is read; otherwise the tag is read. A
     * missing tag, an empty value, an absent user entry or bad JSON gives 0. JSONObject.get throws
     * for an absent key, so a user never alerted maps to 0.
     */
    public long getLastShowTime(String userId) {
        if (ConnectionManager.getInstance().getConnectionState() != ConnectionState.CONNECTED && !TextUtils.isEmpty(sCacheValue)) {
            Log.d("PingUserAlertsManager", "getPingUserAlertLastShowTime, DISCONNECTED: sCacheValue: {}", sCacheValue);

            try {
                JSONObject object = new JSONObject(sCacheValue);
                // Values written by updatePingTag are strings, hence the cast.
                String value = (String)object.get(userId);
                Log.d("PingUserAlertsManager", "getPingUserAlertLastShowTime: userId: {} -> value: {}", userId, value);
                return Long.parseLong(value);
            } catch (JSONException e) {
                e.printStackTrace();
                return 0L;
            }
        } else {
            Tag tag = this.getPingAlertTag();
            if (tag != null && !TextUtils.isEmpty(tag.getValue())) {
                Log.d("PingUserAlertsManager", "getPingUserAlertLastShowTime: tag.value: {}", tag.getValue());

                try {
                    JSONObject object = new JSONObject(tag.getValue());
                    Object value = object.get(userId);
                    // Tag values may arrive as numbers or as numeric strings, and both are
                    // accepted.
                    if (value instanceof Long) {
                        return (Long)value;
                    }

                    if (value instanceof String) {
                        return Long.parseLong((String)value);
                    }

                    Log.d("PingUserAlertsManager", "getPingUserAlertLastShowTime: userId: {} -> value: {}", userId, value);
                    return 0L;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return 0L;
                }
            } else {
                return 0L;
            }
        }
    }

    // Status 300 is offline, flagged as idle when the idle field is set
    public boolean isIdleStatus(PresenceData data) {
        return data.status == 300 && data.idle;
    }

    // Status 400 is out of office
    public boolean isOutOfOffice(PresenceData data) {
        return data.status == 400;
    }

    /**
     * Status 300 covers both idle and non-idle offline users; isIdleStatus separates them.
     */
    public boolean isOffline(PresenceData data) {
        return data.status == 300;
    }
}
