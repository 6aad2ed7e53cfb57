/*
 * Drives the app under Robolectric through the find tab, its services and activities lists and the
 * global search, asserting on what the lists and web pages show. Private helpers click views and
 * run the main looper, open the find tab, wait for a list adapter to fill, click rows, read a web
 * view's last loaded URL, type a search key and flatten adapter items into strings the tests
 * compare. Each test starts from a router call or a freshly built activity and moves forward with
 * startNext, screen by screen, in the order a user would open them. One test adds entries to the
 * server's seed data and removes them in a finally block so that later tests see the original
 * data.
 */
package com.briverex;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.briverex.arouter.FindRouter;
import com.briverex.bean.adapter.SearchMultiBean;
import com.briverex.bean.business.HotActivityBean;
import com.briverex.bean.business.ServerBean;
import com.briverex.business.findactivity.FindActivityActivity;
import com.briverex.business.findserver.FindServerActivity;
import com.briverex.business.mainpager.MainPagerActivity;
import com.briverex.business.search.SearchActivity;
import com.briverex.business.searchlist.SearchListActivity;
import com.briverex.business.searchmore.SearchMoreActivity;
import com.briverex.library.frame.view.CommonSwipeRefresh;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.briverex.business.webview.WebViewActivity;
import com.briverex.library.frame.view.webview.BaseWebView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FIND-1 to FIND-3 and SRCH-1 to SRCH-3: the find tab, its lists, and the global search. */
public class FindSearchTest extends AppCase {

    /** ButterKnife takes clicks again only once the main looper has run after one. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main page turned to the find tab. */
    private static MainPagerActivity openFindTab() {
        // setup() takes the activity through create, start and resume, so its views and pager
        // exist before the tab is changed.
        MainPagerActivity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Page index 1 is the find tab, and idling lets the pager show that tab before callers
        // look up its views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The adapter of the list page once the stand-in's first answer is shown. */
    private static BaseQuickAdapter<?, ?> loadedList(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The adapter is read before waiting, so callers keep the same instance and can wait on it
        // again for later pages or filtered results.
        waitUntil(() -> !adapter.getData().isEmpty());
        return adapter;
    }

    private static void clickRow(View root, int position) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Scrolling first lets a row outside the visible area be bound, since its holder stays
        // null until layout places that position.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static String loadedUrl(WebViewActivity page) {
        // Opened detail pages are identified by the URL the inner web view's shadow last loaded.
        return shadowOf(((BaseWebView) page.findViewById(R.id.webView)).getWebView()).getLastLoadedUrl();
    }

    /** Types the key in the toolbar search box and presses the keyboard's search key. */
    private static void search(View root, String key) {
        EditText box = root.findViewById(R.id.editTextSearch);
        box.setText(key);
        // Calling onEditorAction directly sends the search action without a soft keyboard, and the
        // idle afterwards runs the work the screen posts in reply.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Maps each item to one string so that lists of mixed types can be compared. An activity gives
     * its title and a service its name. A multi-type row gives its nested service name, else its
     * nested activity title, else a header built from title, a space and count, which the tests
     * expect to read like the server label followed by 1 results.
     */
    private static List<String> titles(BaseQuickAdapter<?, ?> adapter) {
        List<String> titles = new ArrayList<>();
        for (Object item : adapter.getData()) {
            if (item instanceof HotActivityBean) {
                titles.add(((HotActivityBean) item).getTitle());
            } else if (item instanceof ServerBean) {
                titles.add(((ServerBean) item).getName());
            } else {
                // Any other item is cast to SearchMultiBean, so an item of a further type would
                // throw ClassCastException.
                SearchMultiBean bean = (SearchMultiBean) item;
                titles.add(bean.getServerBean() != null ? bean.getServerBean().getName()
                        : bean.getHotActivityBean() != null ? bean.getHotActivityBean().getTitle()
                        : bean.getTitle() + " " + bean.getCount());
            }
        }
        return titles;
    }

    @Test
    public void theFindTabShowsBannersAndEntriesAndABannerOpensItsDetail() {
        MainPagerActivity main = openFindTab();
        // The banner view's first child is its ViewPager, and a count of two pages means the
        // banner data has arrived.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.findBanner)).getChildAt(0);
        waitUntil(() -> banner.getAdapter().getCount() == 2);
        assertTrue(main.findViewById(R.id.iconTipInfoServer).isShown());
        assertTrue(main.findViewById(R.id.iconTipInfoActivity).isShown());

        // The first banner page opens an activity detail in a web view whose toolbar shows the
        // detail title and a share entry.
        click(banner.getChildAt(0));
        WebViewActivity activity = startNext(WebViewActivity.class);
        assertEquals("https://m.shop.example/activity/activity_detail.html?id=2", loadedUrl(activity));
        assertTrue(showsText(activity.findViewById(R.id.toolBar), main.getString(R.string.detailActivity)));
        assertTrue(showsText(activity.findViewById(R.id.toolBar), main.getString(R.string.share)));

        // Switching without smooth scrolling makes page 1 current at once so that its child can be
        // clicked, and it opens the service index page.
        banner.setCurrentItem(1, false);
        click(banner.getChildAt(1));
        WebViewActivity page = startNext(WebViewActivity.class);
        assertEquals("https://m.shop.example/service/index.html", loadedUrl(page));
    }

    @Test
    public void theServicesListOpensARowsDetail() {
        MainPagerActivity main = openFindTab();
        // The services entry on the find tab opens the services list, and its first row's detail
        // URL carries id 1.
        click(main.findViewById(R.id.iconTipInfoServer));
        FindServerActivity services = startNext(FindServerActivity.class);
        BaseQuickAdapter<?, ?> adapter = loadedList(services.getWindow().getDecorView());
        assertEquals("工商注册代办", titles(adapter).get(0));
        clickRow(services.getWindow().getDecorView(), 0);
        WebViewActivity page = startNext(WebViewActivity.class);
        assertEquals("https://m.shop.example/service/service_detail.html?id=1", loadedUrl(page));
    }

    @Test
    public void theServicesListPagesOnToTheEnd() {
        // The router opens the services list directly, without the main page.
        FindRouter.openServer();
        FindServerActivity services = startNext(FindServerActivity.class);
        BaseQuickAdapter<?, ?> adapter = loadedList(services.getWindow().getDecorView());
        // Ten a page: the second page is appended once the first is shown, and then the list ends.
        waitUntil(() -> adapter.getData().size() == 12);
        List<String> titles = titles(adapter);
        assertEquals("工商注册代办", titles.get(0));
        assertEquals("快递收发", titles.get(11));
        // Twelve distinct titles show that the second page was appended rather than the first page
        // repeated.
        assertEquals(12, new HashSet<>(titles).size());
    }

    @Test
    public void activitiesOfThisParkAndOtherParksFilterBySearch() {
        MainPagerActivity main = openFindTab();
        click(main.findViewById(R.id.iconTipInfoActivity));
        FindActivityActivity page = startNext(FindActivityActivity.class);
        ViewPager pager = page.findViewById(R.id.viewPager);
        // The two pager children hold the lists for this park and for other parks, each loaded on
        // its own.
        waitUntil(() -> pager.getChildCount() == 2);
        BaseQuickAdapter<?, ?> current = loadedList(pager.getChildAt(0));
        BaseQuickAdapter<?, ?> other = loadedList(pager.getChildAt(1));
        assertEquals(3, current.getData().size());
        assertEquals(Collections.singletonList("西溪读书会"), titles(other));

        // The key filters both lists, leaving one activity of this park and none from other parks.
        search(page.getWindow().getDecorView(), "论坛");
        waitUntil(() -> current.getData().size() == 1 && other.getData().isEmpty());
        assertEquals("年度科技论坛", titles(current).get(0));
        // An empty key lists everything again.
        search(page.getWindow().getDecorView(), "");
        waitUntil(() -> current.getData().size() == 3 && other.getData().size() == 1);
    }

    @Test
    public void theSearchButtonsOfBothTabsOpenTheSearchWhichOpensTheResults() {
        // The first click comes from the default tab; after switching to page 1, the find tab's
        // search bar opens the search again.
        MainPagerActivity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        click(main.findViewById(R.id.imageViewSearch));
        startNext(SearchActivity.class);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        click(main.findViewById(R.id.linearLayoutSearch));
        SearchActivity search = startNext(SearchActivity.class);
        // Searching on the search screen opens the result list with the same key already in its
        // box.
        search(search.getWindow().getDecorView(), "会");
        SearchListActivity results = startNext(SearchListActivity.class);
        assertEquals("会", ((EditText) results.findViewById(R.id.editTextSearch)).getText().toString());
    }

    @Test
    public void theResultListShowsBothTypesAndOpensTheirDetail() {
        FindRouter.openSearch("会");
        SearchListActivity results = startNext(SearchListActivity.class);
        View root = results.getWindow().getDecorView();
        BaseQuickAdapter<?, ?> adapter = loadedList(root);
        String server = results.getString(R.string.server);
        String activity = results.getString(R.string.activity);
        // Each type sits under a header row: the service header at 0, its one match at 1, the
        // activity header at 2 and its two matches after it.
        assertEquals(Arrays.asList(server + " 1 results", "会议布置", activity + " 2 results", "年度科技论坛", "西溪读书会"),
                titles(adapter));
        // Row 1 is the matched service, so its detail page opens with that service's id, 8.
        clickRow(root, 1);
        assertEquals("https://m.shop.example/service/service_detail.html?id=8", loadedUrl(startNext(WebViewActivity.class)));
        // The key is highlighted in the shown name.
        TextView name = ((RecyclerView) root.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.textViewTitle);
        // Exactly one ForegroundColorSpan must cover the shown name.
        assertEquals(1, ((Spanned) name.getText()).getSpans(0, name.length(), ForegroundColorSpan.class).length);
    }

    @Test
    public void moreResultsOfOneTypeKeepTheKey() {
        FindRouter.openSearch("会");
        SearchListActivity results = startNext(SearchListActivity.class);
        View root = results.getWindow().getDecorView();
        loadedList(root);
        // Row 2 is the activity header, and clicking it opens the more-results page for activities
        // with the same key.
        clickRow(root, 2);
        SearchMoreActivity more = startNext(SearchMoreActivity.class);
        BaseQuickAdapter<?, ?> adapter = loadedList(more.getWindow().getDecorView());
        assertEquals("会", ((EditText) more.findViewById(R.id.editTextSearch)).getText().toString());
        assertEquals(Arrays.asList(results.getString(R.string.activity) + " 2 results", "年度科技论坛", "西溪读书会"),
                titles(adapter));
    }

    @Test
    public void aRefreshOfMoreResultsShowsTheFirstPageAgain() {
        // Eight more services hold the key: eleven with the seed's three, ten on the first page.
        JsonArray services = ((JsonObject) OrderTest.get(OrderTest.get(sServer, "store"), "seed")).getAsJsonArray("services");
        // The seed's original size is kept so that the finally block removes exactly the added
        // entries and leaves the shared seed unchanged for other tests.
        int seeded = services.size();
        for (int i = 0; i < 8; i++) {
            // Each copy of the first seeded service gets a new id, 100 to 107, and a name holding
            // the key, so the copies stay distinct.
            JsonObject service = services.get(0).getAsJsonObject().deepCopy();
            service.addProperty("id", 100 + i);
            service.addProperty("name", "服务" + i);
            services.add(service);
        }
        try {
            FindRouter.openSearch("服");
            SearchListActivity results = startNext(SearchListActivity.class);
            loadedList(results.getWindow().getDecorView());
            clickRow(results.getWindow().getDecorView(), 0);
            SearchMoreActivity more = startNext(SearchMoreActivity.class);
            BaseQuickAdapter<?, ?> adapter = loadedList(more.getWindow().getDecorView());
            // The header plus ten first-page rows of the eleven matches makes eleven items, so
            // twelve means the second page with the last match has been appended.
            waitUntil(() -> adapter.getData().size() == 12);
            CommonSwipeRefresh refresh = more.findViewById(R.id.swipeRefresh);
            refresh.onRefreshCall();
            // Both conditions are needed because the size was already 12 before the refresh; only
            // the cleared refreshing flag shows that the new answer has been applied.
            waitUntil(() -> !refresh.isRefreshing() && adapter.getData().size() == 12);
            List<String> titles = titles(adapter);
            assertEquals(results.getString(R.string.server) + " 11 results", titles.get(0));
            // Twelve distinct strings show that the refresh replaced the rows instead of appending
            // the first page a second time.
            assertEquals(12, new HashSet<>(titles).size());
        } finally {
            // Removing at index seeded each time drops the added entries from the end until the
            // original count is back.
            while (services.size() > seeded) {
                services.remove(seeded);
            }
        }
    }

    @Test
    public void anEmptyKeyFindsEverythingUnmarked() {
        // The search screen is built directly here and given an empty key.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(search.getWindow().getDecorView(), "");
        SearchListActivity results = startNext(SearchListActivity.class);
        BaseQuickAdapter<?, ?> adapter = loadedList(results.getWindow().getDecorView());
        List<String> titles = titles(adapter);
        // With no key, all twelve services and four activities come back, and the first service
        // row at index 1 has a null search-show value, as no text is marked.
        assertEquals(results.getString(R.string.server) + " 12 results", titles.get(0));
        assertTrue(titles.contains(results.getString(R.string.activity) + " 4 results"));
        assertNull(((SearchMultiBean) adapter.getData().get(1)).getServerBean().getSearchShow());
    }
}
