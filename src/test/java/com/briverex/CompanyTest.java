/*
 * Runs the company jobs through the app's real pages. A user is logged in on the main page, and
 * pages are opened by tapping as a person would. startNext checks and builds each started
 * activity, and results are checked both on screen and in the user record the server keeps.
 * ParkTest's helpers reset the app before each test and unsubscribe pages after it. The server
 * starts once per class, so its user data carries over between the tests of this class.
 */
package com.briverex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.briverex.arouter.UserRouter;
import com.briverex.business.companyapprove.CompanyApproveActivity;
import com.briverex.business.companychecksure.ComCheckSureActivity;
import com.briverex.business.companyeditinfo.CompanyEditInfoActivity;
import com.briverex.business.companylist.CompanyListActivity;
import com.briverex.business.mainpager.MainPagerActivity;
import com.briverex.business.parkcontact.ParkContactActivity;
import com.briverex.business.parklist.ParkListActivity;
import com.briverex.eventbus.LoginEventBus;
import com.briverex.model.UserModel;
import com.briverex.view.TextProgress;
import com.briverex.view.ToolbarLoadingImageView;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static com.briverex.ParkTest.find;
import static com.briverex.ParkTest.laidOut;
import static com.briverex.ParkTest.logInAs;
import static com.briverex.ParkTest.next;
import static com.briverex.ParkTest.openMain;
import static com.briverex.ParkTest.row;
import static com.briverex.ParkTest.search;
import static com.briverex.ParkTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** COMP-1 to COMP-7: joining a company, the application's status, colleagues, quitting, the address book. */
public class CompanyTest extends AppCase {
    /**
     * GUEST starts without a company, since the join test expects the intro page. COLLEAGUE is the
     * number the address book dials for the listed colleague, and LEAVER is a member who quits.
     */
    static final String GUEST = "13800000009";
    static final String COLLEAGUE = "13800000002";
    static final String LEAVER = "13800000003";

    @Before
    public void loggedOutInTheFirstPark() throws IOException {
        ParkTest.resetApp();
    }

    @After
    public void unsubscribePages() {
        ParkTest.unsubscribeAll();
    }

    /** Logs in on the main page and taps the Mine tab's company item. */
    static <T extends Activity> T openCompanyItem(String phone, Class<T> expected) {
        // The main page is opened before logging in, so the login updates a page that already
        // exists.
        MainPagerActivity main = openMain();
        logInAs(phone);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        // The Mine tab's items may not exist right after switching pages, so the tap waits until
        // the company item is there.
        waitUntil(() -> main.findViewById(R.id.itemCompany) != null);
        tap(main.findViewById(R.id.itemCompany));
        // The item opens a different page depending on the user's company status, so the caller
        // names the expected class and startNext fails on any other.
        return startNext(expected);
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static JsonObject user(String phone) {
        return sServer.user(phone);
    }

    /**
     * Asserts that the latest dialog shows the expected question before pressing its positive
     * button, so an unrelated dialog is not accepted.
     */
    static void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(showsText(dialog.getWindow().getDecorView(), message));
        tap(dialog.getButton(Dialog.BUTTON_POSITIVE));
    }

    /**
     * The company list is loaded after the page opens, so the named row is awaited before it is
     * tapped. The list page must then be finishing, which is how the choice returns to the form.
     */
    static void pickCompany(Activity form, String name) {
        tap(form.findViewById(R.id.relativeLayoutCompanyName));
        CompanyListActivity companies = startNext(CompanyListActivity.class);
        RecyclerView list = companies.findViewById(R.id.recyclerView);
        waitUntil(() -> showsText(laidOut(list), name));
        tap(row(list, name));
        assertTrue(companies.isFinishing());
    }

    @Test
    public void aUserWithoutACompanyAppliesToACompanyOfThePickedPark() {
        CompanyApproveActivity intro = openCompanyItem(GUEST, CompanyApproveActivity.class);
        tap(intro.findViewById(R.id.progressButtonComJoin));
        CompanyEditInfoActivity form = startNext(CompanyEditInfoActivity.class);
        assertEquals(GUEST, text(form, R.id.textVieweComPhone));

        tap(form.findViewById(R.id.relativeLayoutParkName));
        ParkListActivity parks = startNext(ParkListActivity.class);
        // The park list's RecyclerView has no id here; it is the first child of the indexable
        // layout.
        RecyclerView parkList = (RecyclerView) ((ViewGroup) parks.findViewById(R.id.indexableLayout)).getChildAt(0);
        // Waiting for all four rows means the list has loaded before a row is picked.
        waitUntil(() -> parkList.getAdapter().getItemCount() == 4);
        tap(row(parkList, "西溪创意园"));
        assertEquals("西溪创意园", text(form, R.id.textViewComParkName));
        pickCompany(form, "西溪文化传媒有限公司");
        assertEquals("西溪文化传媒有限公司", text(form, R.id.textViewCompanyName));

        ((EditText) form.findViewById(R.id.editTextComName)).setText("赵敏");
        ((EditText) form.findViewById(R.id.editTextComDepart)).setText("编辑部");
        ((EditText) form.findViewById(R.id.editTextComEmail)).setText("zhaomin@example.com");
        tap(form.findViewById(R.id.progressButtonComApplyCheck));
        // Sending the application leads on to the status page, and the server's record is read
        // only after that.
        next(ComCheckSureActivity.class);
        JsonObject guest = user(GUEST);
        // Status 3 is the value the pending-application test waits for after an application is
        // sent.
        assertEquals(3, guest.get("companyStatus").getAsInt());
        assertEquals(4, guest.get("companyId").getAsInt());
        JsonObject application = guest.getAsJsonObject("membership");
        assertEquals("赵敏", application.get("name").getAsString());
        assertEquals(GUEST, application.get("mobile").getAsString());
        assertEquals("编辑部", application.get("department").getAsString());
        assertEquals("zhaomin@example.com", application.get("email").getAsString());
    }

    @Test
    public void anEmptyOrWrongFieldOfTheFormSendsNothing() {
        openMain();
        logInAs(GUEST);
        UserRouter.openCompanyEditInfo();
        CompanyEditInfoActivity form = startNext(CompanyEditInfoActivity.class);
        // The add-employee call count is taken before the first tap, so the last assertion proves
        // that none of the rejected taps reached the server.
        int sent = sServer.calls("wisdom-server-company/employees/add.json");
        tap(form.findViewById(R.id.progressButtonComApplyCheck));
        // The form is checked in order: company, name, department, then email. Each step fills
        // only the field that the previous toast named.
        assertTrue(toasted(form.getString(R.string.companySelect)));
        pickCompany(form, "星河设计工作室");
        tap(form.findViewById(R.id.progressButtonComApplyCheck));
        assertTrue(toasted(form.getString(R.string.inputName)));
        ((EditText) form.findViewById(R.id.editTextComName)).setText("赵敏");
        tap(form.findViewById(R.id.progressButtonComApplyCheck));
        assertTrue(toasted(form.getString(R.string.inputDepatrment)));
        ((EditText) form.findViewById(R.id.editTextComDepart)).setText("编辑部");
        ((EditText) form.findViewById(R.id.editTextComEmail)).setText("zhaomin@");
        tap(form.findViewById(R.id.progressButtonComApplyCheck));
        assertTrue(toasted(form.getString(R.string.isNotEmail)));
        assertEquals(sent, sServer.calls("wisdom-server-company/employees/add.json"));
    }

    @Test
    public void aPendingApplicationShowsItsCompanyAndCanBeCancelled() {
        MainPagerActivity main = openMain();
        logInAs(GUEST);
        // The server's data outlives each test, so the join test may already have left a pending
        // application. Otherwise one is sent through the model, and a login event makes the app
        // refresh the user until it sees status 3.
        if (user(GUEST).get("companyStatus").getAsInt() != 3) {
            // blockingFirst waits for the server's reply before the app is told to refresh.
            UserModel.getInstance().comApplyJoin(2, "赵敏", GUEST, "编辑部", "").blockingFirst();
            EventBus.getDefault().post(new LoginEventBus(true));
            waitUntil(() -> AppInfo.getInstance().getUserInfo().getCompanyStatus() == 3);
        }
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        tap(main.findViewById(R.id.itemCompany));
        ComCheckSureActivity status = startNext(ComCheckSureActivity.class);
        // The company name is read from the server's record, so the check holds whichever company
        // the pending application names.
        String company = user(GUEST).get("companyName").getAsString();
        waitUntil(() -> showsText(laidOut(status.findViewById(R.id.recyclerView)), company));

        // The cancel action is the tip text inside the page's TextProgress view.
        tap(find(status.getWindow().getDecorView(), TextProgress.class).findViewById(R.id.textViewTip));
        confirm(status.getString(R.string.comIfCancle));
        next(MainPagerActivity.class);
        // Cancelling leaves status 0, the same value that quitting gives.
        assertEquals(0, user(GUEST).get("companyStatus").getAsInt());
    }

    @Test
    public void aMemberSeesTheColleagues() {
        ComCheckSureActivity company = openCompanyItem(DEMO_PHONE, ComCheckSureActivity.class);
        RecyclerView list = company.findViewById(R.id.recyclerView);
        waitUntil(() -> showsText(laidOut(list), "李娜"));
        assertTrue(showsText(list, "研发部"));
        assertTrue(showsText(list, "博锐科技有限公司"));
        // A member's page has no TextProgress, the view that carries the cancel action for a
        // pending application.
        assertNull(find(company.getWindow().getDecorView(), TextProgress.class));
    }

    @Test
    public void aMemberQuitsTheCompany() {
        ComCheckSureActivity company = openCompanyItem(LEAVER, ComCheckSureActivity.class);
        // Quitting starts from the toolbar's icon, and the confirmation names the member's
        // company.
        tap(find(company.getWindow().getDecorView(), ToolbarLoadingImageView.class).findViewById(R.id.imageViewIcon));
        confirm(company.getString(R.string.isQuitCompany, "博锐科技有限公司"));
        next(MainPagerActivity.class);
        assertEquals(0, user(LEAVER).get("companyStatus").getAsInt());
    }

    @Test
    public void theAddressBookFindsAColleagueToCallOrText() {
        MainPagerActivity main = openMain();
        logInAs(DEMO_PHONE);
        ParkTest.tapApp(main, "企业通讯录");
        ParkContactActivity book = startNext(ParkContactActivity.class);
        RecyclerView list = book.findViewById(R.id.recyclerView);
        // Both names must show before the search. Only then does the later disappearance of the
        // demo user prove the filter worked, rather than a list that was still loading.
        waitUntil(() -> showsText(laidOut(list), "李娜") && showsText(list, "演示用户"));
        search(book, "研发");
        waitUntil(() -> !showsText(laidOut(list), "演示用户"));
        assertTrue(showsText(list, "李娜"));

        // The call and message icons start system intents, so these are read straight from the
        // application's queue of started activities.
        tap(row(list, "李娜").findViewById(R.id.imageViewCall));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + COLLEAGUE, call.getDataString());
        tap(row(list, "李娜").findViewById(R.id.imageViewMessage));
        Intent text = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, text.getAction());
        assertEquals("smsto:" + COLLEAGUE, text.getDataString());
        // The address book stays open after both actions.
        assertFalse(book.isFinishing());
    }
}
