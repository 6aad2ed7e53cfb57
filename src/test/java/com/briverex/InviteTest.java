/*
 * Robolectric tests that drive the visitor-invitation screens against the stub server in sServer
 * and then check its stored invitations. Each test logs in through logInOnMain, which builds the
 * main page, logs out any earlier session, empties the queue of started intents and logs in with
 * the given phone. openHub then taps the visitor tile and uses clearStarted to turn the queued hub
 * intent into an activity. Robolectric only records started activities, so each screen after that
 * is taken from the queue with startNext in the order it was started. tap idles the main looper
 * after every click so that posted work runs before the next assertion.
 */
package com.briverex;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.briverex.arouter.AppRouter;
import com.briverex.bean.business.ApplicationBean;
import com.briverex.bean.business.InviteHistoryBean;
import com.briverex.business.appinvite.InviteSearchActivity;
import com.briverex.business.appinvitemanage.InviteManageActivity;
import com.briverex.business.appinviteresult.InviteResultActivity;
import com.briverex.business.appinviteshorttime.InviteShortActivity;
import com.briverex.business.appsinvite.InviteVisitorActivity;
import com.briverex.business.companyapprove.CompanyApproveActivity;
import com.briverex.business.mainpager.MainPagerActivity;
import com.briverex.business.setting.SettingActivity;
import com.briverex.arouter.UserRouter;
import com.briverex.library.frame.view.WheelView;
import com.briverex.model.ParkModel;
import com.briverex.view.ToolbarImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** INV-1 to INV-4 and INV-6: the visitor hub, the invitation form, picking a visitor, the sent page, reviewing requests. */
public class InviteTest extends AppCase {
    /** A seed user who belongs to no company. */
    private static final String GUEST_PHONE = "13800000009";

    /** The phone's contacts: a mobile number and a landline. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true reports the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has only these two columns, and query ignores the projection, selection
            // and sort, so every query returns both rows. The search test narrows the list to one
            // row, so that narrowing happens in the app and not here.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"Lin Tao", "13912345678"});
            cursor.addRow(new Object[]{"Front desk", "057188886666"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any URI.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored: inserts return no URI, and delete and update below report zero
            // rows changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Starts the main page and logs in; the Mine tab then loads the user, whose company status the hub reads. */
    private static MainPagerActivity logInOnMain(String phone) {
        // setup() takes the main page all the way to resumed and visible before any login happens.
        MainPagerActivity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        // A session left by an earlier test is ended through the setting page, and its confirm
        // dialog is accepted, so the logIn below starts from a logged-out app.
        if (AppInfo.getInstance().isLogin()) {
            UserRouter.openSetting();
            tap(clearStarted(SettingActivity.class).findViewById(R.id.textViewLogout));
            tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        // getNextStartedActivity removes one queued intent per call; the empty body loops until
        // the queue is empty, so clearStarted later does not meet a stale intent.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the permission page, or the login page that logging out opened
        }
        logIn(phone, DEMO_PASSWORD);
        // Waits until the loaded user has this exact phone, which a user still held from an
        // earlier login with another phone would not satisfy.
        waitUntil(() -> AppInfo.getInstance().getUserInfo() != null
                && phone.equals(AppInfo.getInstance().getUserInfo().getMobile()));
        return main;
    }

    /** Skips activities started meanwhile (such as the permission page) up to the expected one. */
    private static <T extends Activity> T clearStarted(Class<T> expected) {
        while (true) {
            // peek does not remove the intent, so when the expected one is at the head it stays
            // queued for startNext.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            // An empty queue also ends the loop, and the outcome is left to startNext.
            if (next == null || expected.getName().equals(next.getComponent().getClassName())) {
                return startNext(expected);
            }
            // Drops one intent that does not match and looks again.
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    /** Taps the visitor app in the Park tab's app grid. */
    private static InviteManageActivity openHub(MainPagerActivity main) {
        RecyclerView apps = main.findViewById(R.id.recyclerViewApp);
        BaseQuickAdapter<ApplicationBean, ?> adapter = (BaseQuickAdapter<ApplicationBean, ?>) apps.getAdapter();
        // The app grid fills asynchronously, so the test waits until the adapter's data holds the
        // visitor app before it clicks the app's current position.
        waitUntil(() -> position(adapter.getData(), app -> "访客管理".equals(app.getName())) >= 0);
        clickRow(apps, position(adapter.getData(), app -> "访客管理".equals(app.getName())), 0);
        return clearStarted(InviteManageActivity.class);
    }

    private static InviteVisitorActivity openForm() {
        // Always logs in the demo user, because the form is opened from the member hub.
        InviteManageActivity hub = openHub(logInOnMain(DEMO_PHONE));
        tap(hub.findViewById(R.id.iconInfoInviteVisitor));
        InviteVisitorActivity form = startNext(InviteVisitorActivity.class);
        // Reads the first fragment's mAddressList field by reflection and waits until it is
        // non-null, so the form's later steps do not run before that field is filled.
        waitUntil(() -> ReflectionHelpers.getField(form.getSupportFragmentManager().getFragments().get(0), "mAddressList") != null);
        return form;
    }

    /** Clicks like a finger, then lets the main looper run (ButterKnife drops a click until it has). */
    private static void tap(View view) {
        view.performClick();
        // Runs the work the click posted before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Linear search that returns the first matching index, so a duplicate later in the list is
     * never reached; -1 when nothing matches.
     */
    private static <T> int position(List<T> items, Predicate<T> which) {
        for (int i = 0; i < items.size(); i++) {
            if (which.test(items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Clicks a row of a list (childId 0) or a view inside it. */
    private static void clickRow(RecyclerView list, int position, int childId) {
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the list is first
        // given a fixed size; the position must fall inside that 4000-pixel height.
        View row = laidOut(list).findViewHolderForAdapterPosition(position).itemView;
        tap(childId == 0 ? row : row.findViewById(childId));
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // EXACTLY specs force a 1080 by 4000 size whatever the layout params say, so enough rows
        // get bound for the tests' short lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match in child order, or null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        // The id must name a TextView or a subclass such as EditText, or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JsonObject invitation(String mobile) {
        // Returns the first stored invitation whose visitorMobile matches, or null, which lets a
        // test prove that nothing was sent.
        for (JsonObject inv : sServer.invitations()) {
            if (mobile.equals(inv.get("visitorMobile").getAsString())) {
                return inv;
            }
        }
        return null;
    }

    @Test
    public void theHubOffersMembersInvitingAndReviewingAndOthersJoiningACompany() {
        InviteManageActivity hub = openHub(logInOnMain(DEMO_PHONE));
        assertTrue(showsText(hub.findViewById(R.id.iconInfoInviteVisitor), hub.getString(R.string.inviteVisitor)));
        assertTrue(showsText(hub.findViewById(R.id.iconInfoInviteShortTime), hub.getString(R.string.inviteShortManage)));

        // The guest account has no company, so the same hub shows the join-company prompt in place
        // of the invite icon.
        hub = openHub(logInOnMain(GUEST_PHONE));
        assertTrue(showsText(hub.getWindow().getDecorView(), hub.getString(R.string.label_invite_need_company)));
        assertNull(hub.findViewById(R.id.iconInfoInviteVisitor));
        tap(hub.findViewById(R.id.textViewJoinCompany));
        startNext(CompanyApproveActivity.class);
    }

    @Test
    public void theFormSendsNamePhoneTimeAndAddressThenShowsTheSentPage() {
        InviteVisitorActivity form = openForm();
        ((EditText) form.findViewById(R.id.editTextName)).setText("陈晨");
        ((EditText) form.findViewById(R.id.editTextPhone)).setText("13900000021");
        tap(form.findViewById(R.id.linearLayoutTime));
        Dialog days = ShadowDialog.getLatestDialog();
        WheelView dayWheel = days.findViewById(R.id.wheelViewLeft);
        // The day wheel fills asynchronously; it offers 365 days, with index 0 as today and index
        // 364 as the last day.
        waitUntil(() -> dayWheel.getItems().size() == 365);
        // The wheel's last day, 364 days on: on most dates, a month and day already past this year.
        dayWheel.setSeletion(364);
        tap(days.findViewById(R.id.textViewOk));
        // The form's time field begins with the chosen day's title, so the wheel's choice reached
        // the form.
        assertTrue(text(form, R.id.editTextTime).startsWith(dayWheel.getSeletedItem().getTitle()));

        // Send does not post at once; it first opens the address dialog, and only confirming it
        // sends the invitation.
        tap(form.findViewById(R.id.progressButton));
        Dialog addresses = ShadowDialog.getLatestDialog();
        assertTrue(showsText(addresses.getWindow().getDecorView(), "301室"));
        tap(addresses.findViewById(R.id.textViewOk));
        waitUntil(form::isFinishing);
        InviteResultActivity sent = startNext(InviteResultActivity.class);
        assertTrue(showsText(sent.getWindow().getDecorView(), sent.getString(R.string.inviteSuccessName, "演示用户")));
        JsonObject inv = invitation("13900000021");
        assertEquals("陈晨", inv.get("visitorName").getAsString());
        // The stored address is the park name followed by the building and room chosen in the
        // dialog.
        assertEquals(AppInfo.getInstance().getParkName() + "-A栋-301室", inv.get("address").getAsString());
        Calendar lastDay = Calendar.getInstance();
        lastDay.add(Calendar.DATE, 364);
        // %tF formats the calendar date as year-month-day with zero padding, which is how
        // visitTime is expected to start.
        assertTrue(inv.get("visitTime").getAsString().startsWith(String.format("%tF", lastDay)));
    }

    @Test
    public void anEmptyNameOrPhoneOrTimeSendsNothing() {
        InviteVisitorActivity form = openForm();
        // The dialog shown before any send is kept, so assertSame proves that no address dialog
        // opened on any failed send.
        Dialog shown = ShadowDialog.getLatestDialog();
        View send = form.findViewById(R.id.progressButton);
        // The checks run in order name, phone, time: each field filled moves the toast on to the
        // next empty one.
        tap(send);
        assertTrue(toasted(form.getString(R.string.inputName)));
        ((EditText) form.findViewById(R.id.editTextName)).setText("陈晨");
        tap(send);
        assertTrue(toasted(form.getString(R.string.telNull)));
        ((EditText) form.findViewById(R.id.editTextPhone)).setText("13900000031");
        tap(send);
        assertTrue(toasted(form.getString(R.string.inviteTimeNull)));
        assertSame(shown, ShadowDialog.getLatestDialog());
        // The server holds no invitation for this phone, so nothing was posted.
        assertNull(invitation("13900000031"));
    }

    @Test
    public void aRecentInviteeOrAPhoneContactFillsTheForm() {
        // Registers the Contacts provider under the contacts authority, so the app's contact
        // queries get its two rows.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        InviteVisitorActivity form = openForm();
        // Posts an invitation straight through ParkModel and blocks on its first emission, so the
        // recent-invitee list already has that row when the search page loads.
        ParkModel.getInstance().postInvite("周敏", "13900000041", "2099-1-1 10:00", "A栋-302室").blockingFirst();

        // The form's toolbar image is its only ToolbarImageView and opens the search page.
        tap(find(form.getWindow().getDecorView(), ToolbarImageView.class));
        InviteSearchActivity search = startNext(InviteSearchActivity.class);
        RecyclerView recent = search.findViewById(R.id.recyclerView);
        BaseQuickAdapter<InviteHistoryBean, ?> invitees = (BaseQuickAdapter<InviteHistoryBean, ?>) recent.getAdapter();
        waitUntil(() -> position(invitees.getData(), r -> "周敏".equals(r.getVisitorName())) >= 0);
        clickRow(recent, position(invitees.getData(), r -> "周敏".equals(r.getVisitorName())), 0);
        // Picking a row closes the search page and copies the name and phone into the form.
        assertTrue(search.isFinishing());
        assertEquals("周敏", text(form, R.id.editTextName));
        assertEquals("13900000041", text(form, R.id.editTextPhone));

        tap(find(form.getWindow().getDecorView(), ToolbarImageView.class));
        InviteSearchActivity contactsPage = startNext(InviteSearchActivity.class);
        tap(contactsPage.findViewById(R.id.inviteContact));
        // The contacts tab lists both provider rows before any search.
        waitUntil(() -> ((RecyclerView) contactsPage.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        EditText key = contactsPage.findViewById(R.id.editTextSearch);
        RecyclerView contacts = contactsPage.findViewById(R.id.recyclerView);
        // Each search filters all the contacts, not the rows of the last one.
        key.setText("Front");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> contacts.getAdapter().getItemCount() == 1);
        key.setText("Lin");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> contacts.getAdapter().getItemCount() == 1);
        // Only the row matching the second search is left, so row 0 is that contact.
        clickRow(contacts, 0, 0);
        assertTrue(contactsPage.isFinishing());
        assertEquals("Lin Tao", text(form, R.id.editTextName));
        assertEquals("13912345678", text(form, R.id.editTextPhone));
    }

    @Test
    public void theSentPageInvitesAgainOrGoesHome() {
        // Opened straight through the router, with no login, because the sent page needs no
        // invitation data for its two buttons.
        AppRouter.openInviteResult();
        InviteResultActivity sent = startNext(InviteResultActivity.class);
        tap(sent.findViewById(R.id.progressButton));
        startNext(InviteVisitorActivity.class);
        tap(sent.findViewById(R.id.textViewReturn));
        startNext(MainPagerActivity.class);
    }

    @Test
    public void reviewingApprovesOrRejectsARequestAndTheHubCountFollows() {
        InviteManageActivity hub = openHub(logInOnMain(DEMO_PHONE));
        View count = hub.findViewById(R.id.iconInfoInviteShortTime);
        // The hub's count shows the two pending requests of the seed data.
        waitUntil(() -> showsText(count, "2"));
        tap(count);
        InviteShortActivity review = startNext(InviteShortActivity.class);
        RecyclerView list = review.findViewById(R.id.recyclerView);
        BaseQuickAdapter<InviteHistoryBean, ?> rows = (BaseQuickAdapter<InviteHistoryBean, ?>) list.getAdapter();
        // The list has three rows, one more than the count, so one row has already been handled.
        waitUntil(() -> rows.getData().size() == 3);

        // Approving sets server status 4, and the hub count falls to 1.
        clickRow(list, position(rows.getData(), r -> "王磊".equals(r.getVisitorName())), R.id.buttonPass);
        waitUntil(() -> invitation("13900000011").get("status").getAsInt() == 4 && showsText(count, "1"));
        assertTrue(toasted(review.getString(R.string.messageHandleSuccess)));
        clickRow(list, position(rows.getData(), r -> "李娜".equals(r.getVisitorName())), R.id.buttonReject);
        // Rejecting sets status 5; with nothing left pending the count shows neither 1 nor 0.
        waitUntil(() -> invitation("13900000012").get("status").getAsInt() == 5 && !showsText(count, "1"));
        assertFalse(showsText(count, "0"));

        // Waits until no row in the adapter still has status 0, so both answers have reached the
        // list's data.
        waitUntil(() -> position(rows.getData(), r -> r.getStatus() == 0) < 0);
        // Lays the list out again so the rebound rows show their new texts before showsText reads
        // them.
        laidOut(list);
        assertTrue(showsText(list, review.getString(R.string.messageReject)));
        assertTrue(showsText(list, review.getString(R.string.messagePass)));
    }
}
