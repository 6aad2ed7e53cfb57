/*
 * Robolectric tests for the profile, self-introduction, feedback, the photo picker and repair
 * requests, checked against the stub server or AppInfo. setUp registers an in-memory media
 * provider and inserts one photo row that points at PHOTO, so the picker lists that single photo;
 * it logs in when no session exists. open skips queued permission-page intents, builds the
 * expected activity and records its controller, and tearDown idles the main looper and then
 * destroys every recorded screen. pickThePhoto is shared by the tests that attach a photo, and the
 * repair test reaches the same picker through the web view's file chooser.
 */
package com.briverex;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.briverex.arouter.IRouterKeyConst;
import com.briverex.business.appsrepair.RepairActivity;
import com.briverex.business.filepickphoto.PhotoPickActivity;
import com.briverex.business.mainpager.MainPagerActivity;
import com.briverex.business.minefeedback.MineFeedBackActivity;
import com.briverex.business.userinfo.UserInfoActivity;
import com.briverex.business.userintroduce.UserIntroduceActivity;
import com.briverex.business.webview.WebViewActivity;
import com.briverex.view.TextProgress;
import com.briverex.view.ToolbarImageView;
import com.briverex.library.frame.view.WheelView;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MINE-2, MINE-3, MINE-4, PRT-11 and PARK-7: the profile, the self-introduction, feedback, the photo picker and repairs. */
public class MineTest extends AppCase {

    /** A photo of the seed's static images, as the device's media store lists it. */
    static final File PHOTO = new File("stubs/server/static/service-1.png").getAbsoluteFile();

    private final List<ActivityController<?>> mOpened = new ArrayList<>();

    /** The device's media store: the rows inserted through the ContentResolver. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Rows are kept in insert order; row i has the id i + 1.
         */
        final List<ContentValues> mRows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            mRows.add(values);
            // The id is the row count after adding, so the first insert returns the URI with id 1.
            return ContentUris.withAppendedId(uri, mRows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Builds the cursor with exactly the requested columns and ignores selection,
            // arguments and order, so every query lists all rows; a projection must be passed.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < mRows.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // The _ID column gets the same 1-based id that insert returned; other columns
                    // come from the stored values, null where a row lacks the key.
                    row[c] = MediaStore.Images.Media._ID.equals(projection[c]) ? i + 1 : mRows.get(i).get(projection[c]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports a PNG, matching the one photo stored.
            return "image/png";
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

    @Before
    public void setUp() {
        // setupContentProvider builds a new provider, so after the insert below it holds exactly
        // one row.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DATA, PHOTO.getPath());
        photo.put(MediaStore.Images.Media.BUCKET_ID, "1");
        photo.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        // Logs in only when there is no session.
        if (!AppInfo.getInstance().isLogin()) {
            logIn(DEMO_PHONE, DEMO_PASSWORD);
        }
    }

    /** Destroys the screens opened here, so their event subscriptions end with the test. */
    @After
    public void tearDown() {
        // Runs what the screens posted, among them ButterKnife's re-enabling of clicks.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : mOpened) {
            controller.pause().stop().destroy();
        }
    }

    /** The next started activity, built and shown; it is destroyed after the test. */
    <T extends Activity> T open(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The permission page may be queued ahead of the screen; it is skipped.
        while (intent != null && intent.getComponent().getClassName().equals(PermissionActivity.class.getName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        mOpened.add(controller);
        return controller.get();
    }

    /** The main page on its Mine tab. */
    MainPagerActivity openMine() {
        ActivityController<MainPagerActivity> controller = Robolectric.buildActivity(MainPagerActivity.class).setup();
        mOpened.add(controller);
        MainPagerActivity main = controller.get();
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitUntil(() -> main.findViewById(R.id.remoteImageView).isShown());
        return main;
    }

    /** PRT-11: the picker lists the device's photo; tapping it selects it and closes the picker. */
    static void pickThePhoto(PhotoPickActivity picker) {
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getChildCount() > 0);
        // The media store holds one photo, so the grid must list exactly one item.
        assertEquals(1, grid.getAdapter().getItemCount());
        tap(grid.getChildAt(0));
        assertTrue(picker.isFinishing());
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            // The cast matches the isInstance check just above.
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap a moment after the last one (ButterKnife ignores a second click within the same frame). */
    static void tap(View view) {
        // Idles before the click, unlike InviteTest's tap, which idles after it.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    static void save(Activity activity) {
        // The first TextProgress in the window is the save button; its tip text view takes the
        // tap.
        tap(find(activity.getWindow().getDecorView(), TextProgress.class).findViewById(R.id.textViewTip));
    }

    @Test
    public void profileEditsAndANewAvatarReachTheServer() {
        MainPagerActivity main = openMine();
        tap(main.findViewById(R.id.remoteImageView));
        UserInfoActivity info = open(UserInfoActivity.class);
        EditText name = info.findViewById(R.id.editTextUserName);
        waitUntil(() -> "演示用户".equals(name.getText().toString()));

        name.setText("王小明");
        tap(info.findViewById(R.id.relativeLayoutUserImage));
        pickThePhoto(open(PhotoPickActivity.class));
        // Kept before saving, so a changed path proves that a new avatar was uploaded.
        String oldHead = AppInfo.getInstance().getUserInfo().getHeadImgPath();
        save(info);
        waitUntil(() -> toasted(info.getString(R.string.userSetInfoSuccess)) && info.isFinishing());
        // The profile and the uploaded avatar are the server's now; the Mine page shows them.
        waitUntil(() -> showsText(main.findViewById(R.id.textViewUserName), "王小明")
                && AppInfo.getInstance().getUserInfo().getHeadImgPath() != null
                && !AppInfo.getInstance().getUserInfo().getHeadImgPath().equals(oldHead));
    }

    @Test
    public void aNewSexIsSavedTogetherWithANewEmail() {
        tap(openMine().findViewById(R.id.remoteImageView));
        UserInfoActivity info = open(UserInfoActivity.class);
        waitUntil(() -> ((EditText) info.findViewById(R.id.editTextUserName)).length() > 0);
        tap(info.findViewById(R.id.relativeLayoutUserSex));
        Dialog sexes = ShadowDialog.getLatestDialog();
        ((WheelView) sexes.findViewById(R.id.wheelViewLeft)).setSeletion(1);
        tap(sexes.findViewById(R.id.textViewOk));
        ((EditText) info.findViewById(R.id.editTextUserSetMailBox)).setText("xiaoming@example.com");
        save(info);
        waitUntil(info::isFinishing);
        waitUntil(() -> sServer.user(DEMO_PHONE).get("gender").getAsInt() == 2);
        assertEquals("xiaoming@example.com", sServer.user(DEMO_PHONE).get("email").getAsString());
    }

    @Test
    public void theIntroductionGoesBackToTheProfileAndIsSavedWithIt() {
        tap(openMine().findViewById(R.id.remoteImageView));
        UserInfoActivity info = open(UserInfoActivity.class);
        waitUntil(() -> ((EditText) info.findViewById(R.id.editTextUserName)).length() > 0);
        tap(info.findViewById(R.id.relativeLayoutUserIntroduce));
        UserIntroduceActivity introduce = open(UserIntroduceActivity.class);
        ((EditText) introduce.findViewById(R.id.editTextInput)).setText("喜欢骑行");
        save(introduce);
        // The introduction page closes at once and hands its text back to the profile; nothing is
        // sent until the profile is saved.
        assertTrue(introduce.isFinishing());
        assertEquals("喜欢骑行", ((TextView) info.findViewById(R.id.textViewUserSetIntroduce)).getText().toString());
        save(info);
        waitUntil(info::isFinishing);
        // The text reaches AppInfo only after the profile save returns.
        waitUntil(() -> "喜欢骑行".equals(AppInfo.getInstance().getUserInfo().getDescription()));
    }

    @Test
    public void feedbackWithATypeAndAPhotoIsSent() {
        tap(openMine().findViewById(R.id.itemFeedBack));
        MineFeedBackActivity feedback = open(MineFeedBackActivity.class);
        tap(feedback.findViewById(R.id.relativeLayoutFeedType));
        Dialog types = ShadowDialog.getLatestDialog();
        ((WheelView) types.findViewById(R.id.wheelViewLeft)).setSeletion(2);
        tap(types.findViewById(R.id.textViewOk));
        // Index 2 of the type wheel shows this type.
        assertEquals("Suggestion", ((TextView) feedback.findViewById(R.id.feedTypeText)).getText().toString());

        tap(feedback.findViewById(R.id.feedBackChooseImg));
        pickThePhoto(open(PhotoPickActivity.class));
        assertTrue(feedback.findViewById(R.id.feedBackDeleteImg).isShown());
        ((EditText) feedback.findViewById(R.id.editTextInput)).setText("门禁反应慢");
        save(feedback);
        waitUntil(() -> toasted(feedback.getString(R.string.feedBackSuccess)));
        String sent = sServer.feedback().get(sServer.feedback().size() - 1);
        // The last body the server received must hold the text, a parkId of 0 and a picId field;
        // the body is the failure message.
        assertTrue(sent, sent.contains("门禁反应慢") && sent.contains("\"parkId\":\"0\"") && sent.contains("\"picId\":\""));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        tap(openMine().findViewById(R.id.itemFeedBack));
        MineFeedBackActivity feedback = open(MineFeedBackActivity.class);
        // Counted before saving so that an unchanged count proves nothing was sent.
        int before = sServer.feedback().size();
        save(feedback);
        assertTrue(toasted(feedback.getString(R.string.feedBackInfo)));
        assertFalse(feedback.isFinishing());
        // The send button is back to be pressed again.
        assertTrue(feedback.findViewById(R.id.textViewTip).isShown());
        assertEquals(before, sServer.feedback().size());
    }

    /** The shown TextView with this text, or null. */
    static View textView(View view, String text) {
        // Matches only a shown TextView whose whole text is equal, searching depth-first.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aRepairRequestGetsThePickedPhotoAndHasAHistory() {
        ActivityController<MainPagerActivity> controller = Robolectric.buildActivity(MainPagerActivity.class).setup();
        mOpened.add(controller);
        View home = controller.get().getWindow().getDecorView();
        waitUntil(() -> textView(home, "报事报修") != null);
        View tile = textView(home, "报事报修");
        // Climbs from the label up to the view whose parent is the RecyclerView, the whole tile,
        // which is what takes the click.
        while (!(tile.getParent() instanceof RecyclerView)) {
            tile = (View) tile.getParent();
        }
        tap(tile);
        RepairActivity repair = open(RepairActivity.class);
        WebView web = find(repair.getWindow().getDecorView(), WebView.class);
        // The repair screen loads the portal's apply page.
        assertEquals("https://m.repairportal.example/repair/repair_apply.html", shadowOf(web).getLastLoadedUrl());

        // WEB-5: the form's file input asks for a file; the photo picker answers with the photo's URI.
        Uri[][] chosen = new Uri[1][];
        // Calls the chrome client's file chooser with a callback that stores the URIs it receives;
        // the parameters object is null.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, null);
        pickThePhoto(open(PhotoPickActivity.class));
        // The picker answers with the file URI of the one stored photo.
        assertEquals(Uri.fromFile(PHOTO), chosen[0][0]);

        // The toolbar image opens the repair history as a web view page.
        tap(find(repair.getWindow().getDecorView(), ToolbarImageView.class));
        Intent history = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("https://m.repairportal.example/repair/repair_list.html", history.getStringExtra(IRouterKeyConst.URL));
    }
}
