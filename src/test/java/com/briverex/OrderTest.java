/*
 * Robolectric tests that drive the app's order flows: picking meeting room slots, confirming and
 * paying or booking, the status tabs and the all-orders list, order detail, cancelling, deleting,
 * paying again and booking again. Each test logs in, then seeds orders either through the pages or
 * directly through ParkModel's blocking calls. It works the views with click, which idles the main
 * looper, and with waitUntil for answers that arrive later. Results are checked on screen and in
 * the server's store, whose private fields are read and changed by reflection through get and set.
 * Tests call startNext right after the click or router call that launches the page they expect.
 */
package com.briverex;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.briverex.arouter.AppRouter;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.arouter.OrderRouter;
import com.briverex.bean.adapter.MeetingMultiBean;
import com.briverex.bean.arouter.MeetingConfirm;
import com.briverex.bean.business.order.OrderListBean;
import com.briverex.business.meetinglist.MeetingListActivity;
import com.briverex.business.meetinglist.MeetingListAdapter;
import com.briverex.business.order.OrderActivity;
import com.briverex.business.ordercancel.OrderCancelActivity;
import com.briverex.business.orderdetail.OrderDetailActivity;
import com.briverex.business.orderlist.OrderAdapter;
import com.briverex.business.orderlist.OrderFragment;
import com.briverex.business.ordermeeting.MeetingOrderActivity;
import com.briverex.business.ordermeetingconfirm.MeetingConfirmActivity;
import com.briverex.business.ordermeetingresult.MeetingResultActivity;
import com.briverex.business.orderstation.StationOrderActivity;
import com.briverex.business.stationlist.StationListActivity;
import com.briverex.business.stationpay.StationPayActivity;
import com.briverex.library.frame.view.CommonSwipeRefresh;
import com.briverex.library.util.DateHelper;
import com.briverex.model.ParkModel;
import com.briverex.util.OrderHelper;
import com.briverex.view.InputCountView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ORD-1 to ORD-11: meeting rooms, the order lists, detail, cancel and delete. */
public class OrderTest extends AppCase {

    // ---------------------------------------------------------------- helpers

    /** The row view of an adapter position, laid out. */
    static View row(RecyclerView list, int position) {
        // scrollToPosition only records the target, so the explicit measure and layout at the
        // list's own size bind the holder now. Without them findViewHolderForAdapterPosition can
        // still return null for a row that was just scrolled to.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // A position that is not bound after layout gives null, and the assert turns that into a
        // failure naming the row.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    /** Clicks a view and lets the app answer. */
    static void click(View view) {
        // performClick returns true only when a click listener ran. Idling the main looper then
        // runs the work that listener posted before the test looks at the screen.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a list has rows (the spinner may start after a quick answer, when the page attaches). */
    static RecyclerView waitRows(Activity page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The wait ends at the first non-empty data, not when loading finishes. The cast assumes
        // every page passed here holds a BaseQuickAdapter in R.id.recyclerView.
        waitUntil(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        return list;
    }

    /** Waits until the page's pull-to-refresh spinner stops. */
    static void waitLoaded(Activity page) {
        CommonSwipeRefresh refresh = page.findViewById(R.id.swipeRefresh);
        // Tests call this after an action that reloads a page, so assertions read the new data and
        // not rows from before.
        waitUntil(() -> !refresh.isRefreshing());
    }

    /** The server's orders (Store.Order objects), oldest first; read and changed by reflection. */
    @SuppressWarnings("unchecked")
    static List<Object> serverOrders() {
        // sServer comes from AppCase. The copy is made while holding the store's monitor, so the
        // test can iterate it afterwards without that lock. Changes made after the copy do not
        // appear in the returned list.
        Object store = get(sServer, "store");
        synchronized (store) {
            return new ArrayList<>(((Map<String, Object>) get(store, "orders")).values());
        }
    }

    /**
     * Takes the last element of serverOrders; an empty store makes orders.get throw
     * IndexOutOfBoundsException.
     */
    static Object lastOrder() {
        List<Object> orders = serverOrders();
        return orders.get(orders.size() - 1);
    }

    /**
     * getDeclaredField searches only the runtime class itself, so a field declared in a superclass
     * fails and is rethrown as IllegalStateException.
     */
    static Object get(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Looked up the same way as get. A value of the wrong type makes field.set throw
     * IllegalArgumentException, which is a runtime exception and passes through uncaught; an
     * Integer is unboxed into an int field.
     */
    static void set(Object target, String name, Object value) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The meeting room list of the park as PARK-5 opens it, loaded. */
    static MeetingListActivity openMeetingList() {
        // Both arguments are handed to the router exactly as written here.
        AppRouter.openMeeting("", 0);
        MeetingListActivity page = startNext(MeetingListActivity.class);
        waitRows(page);
        return page;
    }

    /**
     * Only items of type 5 carry a room bean, so other rows, such as the date strip at position 0,
     * are skipped before getMeetRoomBean is called. The first matching room wins. A name that is
     * not listed fails the test instead of returning an index.
     */
    static int roomRow(MeetingListAdapter adapter, String name) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            MeetingMultiBean item = adapter.getItem(i);
            if (item.getItemType() == 5 && name.equals(item.getMeetRoomBean().getName())) {
                return i;
            }
        }
        throw new AssertionError("no room " + name);
    }

    /** Picks a day on the list's date strip (0 today, 1 tomorrow, ...). */
    static void pickDay(MeetingListActivity page, int day) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Row 0 of the page's list holds the date strip, and day is an adapter position inside
        // that strip.
        RecyclerView days = row(list, 0).findViewById(R.id.dayRecyclerView);
        click(row(days, day));
        // Choosing a day reloads the rooms, so the test waits for the refresh before tapping
        // slots.
        waitLoaded(page);
    }

    /** Taps the half-hour cells of a room row, e.g. 10:00 then 10:30. */
    static View pickSlots(MeetingListActivity page, String room, int... cells) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        MeetingListAdapter adapter = (MeetingListAdapter) list.getAdapter();
        // The row is looked up by room name, not by a fixed position, because the number of rows
        // above the rooms changes with the building choice.
        View row = row(list, roomRow(adapter, room));
        RecyclerView slots = row.findViewById(R.id.timePickHorizontal).findViewById(R.id.recyclerView);
        for (int cell : cells) {
            click(row(slots, cell));
        }
        // The row is fetched again after the clicks, so the caller gets the view bound after the
        // last tap rather than one the list may have reused.
        return row(list, roomRow(adapter, room));
    }

    /** Cell index of a time in the slot strip: cell 1 is 08:00, each cell half an hour. */
    static int cell(int hour, int minute) {
        // 10:00 gives (10-8)*2+1+0 = 5, 10:30 gives 6, and 16:30 gives 8*2+1+1 = 18. Integer
        // division puts any minute from 0 to 29 in the full-hour cell.
        return (hour - 8) * 2 + 1 + minute / 30;
    }

    /** A time of a day from today (0 today, 1 tomorrow). */
    static Date dayAt(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls into the next month or year as needed. Hours and minutes are set in
        // the default time zone.
        c.add(Calendar.DATE, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** Opens the confirm page with a booking as the room list hands it over. */
    static MeetingConfirmActivity openConfirm(long roomId, String name, String price, Date start, Date end) {
        MeetingConfirm booking = new MeetingConfirm();
        booking.setRoomId(roomId);
        booking.setBuildingRoomName(name);
        booking.setStartTime(start);
        booking.setEndTime(end);
        booking.setUseTime(OrderHelper.formatUseCount(start, end));
        booking.setUnivalent(price);
        // Integer division counts only whole half-hours. For example, 14:00 to 15:00 gives 2, and
        // a price of "10.00" makes the fee 10.00 × 2 = "20.00", since BigDecimal keeps the scale
        // of 2. A price of "0.00" always gives "0.00".
        long halfHours = (end.getTime() - start.getTime()) / (30 * 60 * 1000);
        booking.setToolFee(new BigDecimal(price).multiply(BigDecimal.valueOf(halfHours)).toString());
        OrderRouter.openMeetingConfirm(booking);
        return startNext(MeetingConfirmActivity.class);
    }

    /** Presses the confirm page's pay / book button. */
    static void pressPay(Activity confirm) {
        // The clickable text sits inside the progress button, so the click goes to the inner view.
        click(confirm.findViewById(R.id.progressButton).findViewById(R.id.textViewTip));
    }

    /** Books a room through the app's model, as the confirm page does; returns the bill number. */
    static String bookRoom(long roomId, Date start, Date end) {
        // blockingFirst holds the test thread until the first answer arrives and rethrows an
        // error. Both times are sent in DateHelper's full format.
        return ParkModel.getInstance().getMeetingNewOrder(roomId, DateHelper.Date2String4Full(start),
                DateHelper.Date2String4Full(end)).blockingFirst().getResultModel().getResponseData().getBillNo();
    }

    /** Books seats of a station for a day from today through the app's model; returns the bill number. */
    static String bookStation(String stationId, int day, int count) {
        // The day is sent as midnight of the chosen day in year-month-day form. The count is sent
        // as a string, and the remaining three arguments are passed exactly as written.
        return ParkModel.getInstance().getStationPayInfo(stationId, DateHelper.Date2String4yMd(dayAt(day, 0, 0)),
                String.valueOf(count), "2", null, "").blockingFirst().getResultModel().getResponseData().getBillNo();
    }

    /**
     * Linear search of a fresh copy of the store. A bill number that is not present fails the
     * test.
     */
    static Object order(String billNo) {
        for (Object order : serverOrders()) {
            if (billNo.equals(get(order, "billNo"))) {
                return order;
            }
        }
        throw new AssertionError("no order " + billNo);
    }

    /** All orders (Mine -> all orders), loaded. */
    static RecyclerView openAllOrders() {
        OrderRouter.openOrderAll(0);
        return waitRows(startNext(OrderActivity.class));
    }

    @SuppressWarnings("unchecked")
    static List<OrderListBean> rows(RecyclerView list) {
        // Unchecked cast: the list must hold an OrderAdapter, as the order pages here do.
        return ((OrderAdapter) list.getAdapter()).getData();
    }

    static int indexOf(RecyclerView list, String billNo) {
        List<OrderListBean> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (billNo.equals(rows.get(i).getBillNo())) {
                return i;
            }
        }
        // Returns -1 when the bill number is absent, which tests use to assert that an order is
        // not shown.
        return -1;
    }

    /** Taps a button of an order's row. */
    static void tap(RecyclerView list, String billNo, int button) {
        int index = indexOf(list, billNo);
        assertTrue("order not listed: " + billNo, index >= 0);
        View view = row(list, index).findViewById(button);
        // The visibility check comes first because performClick still runs the listener of a
        // hidden view, which would hide a button that is wrongly shown.
        assertEquals(View.VISIBLE, view.getVisibility());
        click(view);
    }

    static void pressDialogOk() {
        // android.R.id.button1 is the positive button of the latest platform dialog.
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    }

    // ---------------------------------------------------------------- jobs

    /** ORD-1: rooms of a day, by building and room; picked slots open the confirm page with the fee. */
    @Test
    public void pickingSlotsOfARoomOpensTheConfirmPage() {
        // Day 1 is tomorrow, so every slot is still in the future. The cells 10:00 and 10:30 span
        // 10:00 to 11:00, which is 1.0 hour in the tip, and the confirm page shows a fee of 50.00.
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        MeetingListActivity page = openMeetingList();
        pickDay(page, 1);
        View row = pickSlots(page, "大会议室", cell(10, 0), cell(10, 30));
        assertTrue(showsText(row, page.getString(R.string.roomPickTip, "10:00", "11:00", "1.0")));
        click(row.findViewById(R.id.textViewButton));

        MeetingConfirmActivity confirm = startNext(MeetingConfirmActivity.class);
        View content = confirm.findViewById(android.R.id.content);
        assertTrue(showsText(content, "大会议室"));
        assertTrue(showsText(content, confirm.getString(R.string.payYan, "50.00")));

        // the building row picks a building and room (first ones: A栋, 小会议室)
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Before any building is chosen, the list holds 5 items. After the first building and room
        // are picked it holds 3, with that room at position 2.
        MeetingListAdapter adapter = (MeetingListAdapter) list.getAdapter();
        assertEquals(5, adapter.getData().size());
        // Row 1 is the building row; tapping it opens a dialog whose OK keeps the first building
        // and room.
        click(row(list, 1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.textViewOk));
        waitLoaded(page);
        assertEquals(3, adapter.getData().size());
        assertTrue(showsText(row(list, 1), "A栋-小会议室"));
        assertEquals(2, roomRow(adapter, "小会议室"));
    }

    /** ORD-2, PAY-1, PAY-3: a paid booking makes an unpaid order and offers Alipay and WeChat Pay, which can't pay here. */
    @Test
    public void aPaidBookingMakesAnUnpaidOrderThatTheStandInsDoNotPay() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // 14:00 to 15:00 is 2 half-hours at 10.00, so the booking's fee and the server's totalFee
        // are both 20.00.
        MeetingConfirmActivity confirm = openConfirm(13, "洽谈室", "10.00", dayAt(1, 14, 0), dayAt(1, 15, 0));
        assertTrue(showsText(confirm.findViewById(android.R.id.content), confirm.getString(R.string.payGo)));
        // The count is taken first so that the test can prove exactly one new order is created and
        // later that paying again adds none.
        int before = serverOrders().size();
        pressPay(confirm);
        // Pressing pay creates the order and then shows the payment dialog; waiting for the dialog
        // means the order has been written.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before + 1, serverOrders().size());
        Object order = lastOrder();
        // Status 0 is the unpaid state, and it stays 0 after each failed payment below.
        assertEquals(0, get(order, "status"));
        assertEquals("20.00", get(order, "totalFee"));

        View payView = ShadowDialog.getLatestDialog().findViewById(R.id.customRadioGroup).getRootView();
        assertTrue(showsText(payView, confirm.getString(R.string.payYan, "20.00")));
        assertEquals(View.VISIBLE, payView.findViewById(R.id.payAli).getVisibility());
        assertEquals(View.VISIBLE, payView.findViewById(R.id.payWechat).getVisibility());
        // The default payment choice fails in this environment. The error toast appears and the
        // confirm page stays open, so the user can retry.
        click(payView.findViewById(R.id.buttonOk));
        waitUntil(() -> toasted(confirm.getString(R.string.payError)));
        assertFalse(confirm.isFinishing());
        assertEquals(0, get(order, "status"));

        // the failed payment closed the dialog; paying again pays the same order
        pressPay(confirm);
        // The second press reuses the existing order; the final count check proves that no second
        // order is made.
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        payView = ShadowDialog.getLatestDialog().findViewById(R.id.customRadioGroup).getRootView();
        // The second payment option fails with the R.string.noWeixin toast. The click idles the
        // looper, so that toast can be checked without waiting.
        click(payView.findViewById(R.id.payWechat));
        click(payView.findViewById(R.id.buttonOk));
        assertTrue(toasted(confirm.getString(R.string.noWeixin)));
        assertEquals(0, get(order, "status"));
        assertEquals(before + 1, serverOrders().size());
    }

    /** ORD-2, ORD-3: a free room is booked at once and the result page tells who booked what. */
    @Test
    public void aFreeRoomIsBookedWithoutPaymentAndTheResultIsShown() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // A price of "0.00" turns the button into the book-now text. Pressing it finishes the
        // confirm page without a payment dialog and stores the order with status 1.
        MeetingConfirmActivity confirm = openConfirm(11, "小会议室", "0.00", dayAt(1, 9, 0), dayAt(1, 9, 30));
        assertTrue(showsText(confirm.findViewById(android.R.id.content), confirm.getString(R.string.meetingBookNow)));
        pressPay(confirm);
        waitUntil(confirm::isFinishing);
        assertEquals(1, get(lastOrder(), "status"));

        MeetingResultActivity result = startNext(MeetingResultActivity.class);
        View content = result.findViewById(android.R.id.content);
        // The booker's name is read from the result page's own intent, so the text check does not
        // depend on which name the page was given.
        String name = result.getIntent().getStringExtra(IRouterKeyConst.NAME);
        assertTrue(showsText(content, result.getString(R.string.meetingBookInfo, name, "小会议室")));
        assertTrue(showsText(content, OrderHelper.getMeetingOpenTime(dayAt(1, 9, 0), dayAt(1, 9, 30))));
    }

    /** A taken slot shows as booked in the list, and the server refuses to book it twice. */
    @Test
    public void aSlotAlreadyTakenCanNotBeBookedAgain() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // count is the size expected after one more booking. The press does not block, so the test
        // waits until the store reaches that size.
        int count = serverOrders().size() + 1;
        pressPay(openConfirm(11, "小会议室", "0.00", dayAt(2, 16, 0), dayAt(2, 17, 0)));
        waitUntil(() -> serverOrders().size() == count);

        MeetingListActivity page = openMeetingList();
        pickDay(page, 2);
        // Cell 18 is 16:30, which falls inside the booked 16:00 to 17:00. The tap is refused with
        // a toast and the row's button bar stays hidden.
        View row = pickSlots(page, "小会议室", cell(16, 30));
        assertTrue(toasted(page.getString(R.string.timeSelectIsBook)));
        assertEquals(View.GONE, row.findViewById(R.id.linearLayoutButton).getVisibility());

        // Booking 16:30 to 17:30 overlaps the earlier order, so the server refuses it even though
        // the confirm page is opened directly. No order is added.
        MeetingConfirmActivity confirm = openConfirm(11, "小会议室", "0.00", dayAt(2, 16, 30), dayAt(2, 17, 30));
        pressPay(confirm);
        waitUntil(() -> toasted(confirm.getString(R.string.meetingBookError)));
        assertFalse(confirm.isFinishing());
        assertEquals(count, serverOrders().size());
    }

    /** ORD-4: each status tab lists the meeting orders of its status (cancelled includes timed out). */
    @Test
    public void eachMeetingOrderTabListsItsStatus() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // Each order is booked for half an hour at hours 8 to 12 on day 3, so the bookings never
        // overlap. Its status is then forced on the server order through reflection.
        int[] statuses = {0, 5, 3, 4, 6};
        String[] bills = new String[statuses.length];
        for (int i = 0; i < statuses.length; i++) {
            bills[i] = bookRoom(12, dayAt(3, 8 + i, 0), dayAt(3, 8 + i, 30));
            set(order(bills[i]), "status", statuses[i]);
        }
        OrderRouter.openMeetingOrder();
        MeetingOrderActivity page = startNext(MeetingOrderActivity.class);
        ViewPager pager = page.findViewById(R.id.viewPager);
        // Tab 0 shows status 10, which means every status, followed by 0, 5, 3 and 4. Status 6 has
        // no tab of its own and is expected under 4.
        int[] tabs = {10, 0, 5, 3, 4};
        for (int tab = 0; tab < tabs.length; tab++) {
            pager.setCurrentItem(tab);
            int status = tabs[tab];
            OrderFragment list = null;
            // The list fragments live in the child managers of the page's fragments. Each is
            // matched by its private mStatus, and if several match, the last one wins.
            for (Fragment host : page.getSupportFragmentManager().getFragments()) {
                for (Fragment f : host.getChildFragmentManager().getFragments()) {
                    if (f instanceof OrderFragment && (int) get(f, "mStatus") == status) {
                        list = (OrderFragment) f;
                    }
                }
            }
            assertNotNull(list);
            RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
            // Each tab's fragment loads its own rows, so the test waits per tab before checking
            // them.
            waitUntil(() -> !rows(rows).isEmpty());
            for (OrderListBean row : rows(rows)) {
                // Type 1 marks meeting rows; no other type may appear on this page.
                assertEquals(1, row.getType());
                assertTrue(status == 10 || row.getOrderStatus() == status || status == 4 && row.getOrderStatus() == 6);
            }
            for (int i = 0; i < bills.length; i++) {
                // For example, the order with status 6 must appear in tab 10 and tab 4 and be
                // absent from tabs 0, 5 and 3.
                boolean shown = status == 10 || statuses[i] == status || status == 4 && statuses[i] == 6;
                assertEquals(bills[i] + " in tab " + status, shown, indexOf(rows, bills[i]) >= 0);
            }
        }
    }

    /** ORD-5: the station orders page lists only station orders. */
    @Test
    public void stationOrdersListOnlyStationBookings() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // Station "2" charges and station "1" is free, as the payNone and free texts checked below
        // show. The room booking adds a meeting order that must not appear on this page.
        String paid = bookStation("2", 3, 1);
        String free = bookStation("1", 3, 2);
        bookRoom(13, dayAt(3, 8, 0), dayAt(3, 9, 0));
        OrderRouter.openStation();
        StationOrderActivity page = startNext(StationOrderActivity.class);
        RecyclerView list = waitRows(page);
        for (OrderListBean row : rows(list)) {
            // Type 3 marks station rows.
            assertEquals(3, row.getType());
        }
        assertTrue(showsText(row(list, indexOf(list, paid)), page.getString(R.string.payNone)));
        assertTrue(showsText(row(list, indexOf(list, free)), page.getString(R.string.free)));
    }

    /** ORD-6: all orders, narrowed by the title's type drop-down and by a search. */
    @Test
    public void allOrdersFilterByTypeAndSearch() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        String station = bookStation("2", 4, 1);
        String meeting = bookRoom(13, dayAt(4, 8, 0), dayAt(4, 9, 0));
        RecyclerView list = openAllOrders();
        Activity page = (Activity) list.getContext();
        assertTrue(indexOf(list, station) >= 0 && indexOf(list, meeting) >= 0);

        // Tapping the title opens a popup window. Row 2 of that popup selects workstations, after
        // which only the station order remains.
        click(page.findViewById(R.id.layoutTitle));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        RecyclerView titles = pop.getContentView().findViewById(R.id.recyclerView);
        click(row(titles, 2));
        assertTrue(showsText(row(titles, 2), "Workstations"));
        waitLoaded(page);
        assertTrue(indexOf(list, station) >= 0 && indexOf(list, meeting) < 0);

        // Row 0 of the same popup clears the type filter. The search then runs on the IME search
        // action and must narrow the list to exactly one row with the meeting's bill number.
        click(row(titles, 0));
        EditText search = page.findViewById(R.id.editTextSearch);
        search.setText(meeting);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(list).size() == 1 && meeting.equals(rows(list).get(0).getBillNo()));
    }

    /** ORD-7: a row opens the order's detail, which pays an unpaid order or deletes it. */
    @Test
    public void theDetailOfAnUnpaidOrderPaysOrDeletesIt() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // 14:00 to 15:30 is 3 half-hours in room 13. The earlier test in this file charges 2
        // half-hours there at 20.00, and here the fee is 30.00.
        Date start = dayAt(5, 14, 0);
        Date end = dayAt(5, 15, 30);
        String bill = bookRoom(13, start, end);
        RecyclerView list = openAllOrders();
        click(row(list, indexOf(list, bill)));
        OrderDetailActivity detail = startNext(OrderDetailActivity.class);
        // The detail page has its own recyclerView, and it is loaded once that list has rows.
        waitRows(detail);
        assertTrue(showsText(detail.findViewById(android.R.id.content),
                detail.getString(R.string.bookTimeStr, DateHelper.Date2String4yMd(start) + " 14:00-15:30")));

        // Paying opens the confirm page for the same times and fee. The detail page stays open, so
        // the test deletes the order from it next.
        click(detail.findViewById(R.id.textViewPayButton));
        MeetingConfirmActivity confirm = startNext(MeetingConfirmActivity.class);
        View content = confirm.findViewById(android.R.id.content);
        assertTrue(showsText(content, OrderHelper.getMeetingOpenTime(start, end)));
        assertTrue(showsText(content, confirm.getString(R.string.payYan, "30.00")));

        click(detail.findViewById(R.id.textViewDelOrder));
        pressDialogOk();
        waitUntil(detail::isFinishing);
        // A deleted order stays in the store with its deleted flag set, so order() still finds it.
        assertEquals(true, get(order(bill), "deleted"));
    }

    /** ORD-8: a booked order is cancelled with a reason from its row. */
    @Test
    public void aBookedOrderIsCancelledWithAReason() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        String bill = bookRoom(11, dayAt(5, 10, 0), dayAt(5, 11, 0));
        RecyclerView list = openAllOrders();
        tap(list, bill, R.id.textViewCancelOrder);
        OrderCancelActivity cancel = startNext(OrderCancelActivity.class);
        View submit = cancel.findViewById(R.id.textViewTip);
        // An empty reason is refused with a toast before any request is sent.
        click(submit);
        assertTrue(toasted(cancel.getString(R.string.orderCancelReasonNull)));
        ((InputCountView) cancel.findViewById(R.id.inputCount)).setText("计划有变");
        click(submit);
        waitUntil(cancel::isFinishing);
        assertTrue(toasted(cancel.getString(R.string.orderCancelSuccess)));
        // Status 4 is the cancelled state, and the typed reason is stored on the order.
        assertEquals(4, get(order(bill), "status"));
        assertEquals("计划有变", get(order(bill), "reason"));
    }

    /** A meeting can't be cancelled within 15 minutes of its start, a station booking not on its day. */
    @Test
    public void cancellingIsRefusedTooCloseToTheStart() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        String soon = bookRoom(11, dayAt(6, 8, 0), dayAt(6, 9, 0));
        String later = bookRoom(11, dayAt(6, 10, 0), dayAt(6, 11, 0));
        // now is read once, so both offsets are measured from the same instant: 10 minutes is
        // inside the 15-minute limit and 20 minutes is outside it.
        long now = System.currentTimeMillis();
        set(order(soon), "begin", now + 10 * 60000);
        set(order(later), "begin", now + 20 * 60000);
        // Day 0 is a station booking for today and day 1 one for tomorrow; only today's booking is
        // refused.
        String today = bookStation("1", 0, 1);
        String tomorrow = bookStation("1", 1, 1);
        // booked for today but not yet in use (the stand-in starts the use at midnight)
        set(order(today), "begin", now + 60 * 60000);
        RecyclerView list = openAllOrders();
        Activity page = (Activity) list.getContext();

        // the list's own "cannot be cancelled" replaces OrderHelper's 15-minute text in the one toast
        tap(list, soon, R.id.textViewCancelOrder);
        // Both refusals show the list's own text rather than a second toast.
        assertTrue(toasted(page.getString(R.string.orderNoCancel)));
        tap(list, today, R.id.textViewCancelOrder);
        assertTrue(toasted(page.getString(R.string.orderNoCancel)));
        // getNextStartedActivity returning null proves that neither refused tap opened the cancel
        // page.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Cancels that are allowed open the cancel page. Each one is taken with startNext so that
        // the next check starts clean.
        tap(list, later, R.id.textViewCancelOrder);
        startNext(OrderCancelActivity.class);
        tap(list, tomorrow, R.id.textViewCancelOrder);
        startNext(OrderCancelActivity.class);
    }

    /** ORD-9: an unpaid order is deleted from its row after a confirmation. */
    @Test
    public void anUnpaidOrderIsDeletedFromTheList() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        String bill = bookRoom(13, dayAt(5, 8, 0), dayAt(5, 9, 0));
        RecyclerView list = openAllOrders();
        tap(list, bill, R.id.imageViewDel);
        pressDialogOk();
        // The row leaves the list only after the server answers, so the test waits for that
        // instead of checking at once.
        waitUntil(() -> indexOf(list, bill) < 0);
        assertEquals(true, get(order(bill), "deleted"));
    }

    /** ORD-10: paying an unpaid row opens the confirm page of its type for the same order. */
    @Test
    public void payingFromTheListOpensThePayPageOfTheType() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // 12:00 to 13:00 in room 13 is 2 half-hours, so the confirm page shows 20.00. Station "2"
        // leaves the station order unpaid.
        String meeting = bookRoom(13, dayAt(6, 12, 0), dayAt(6, 13, 0));
        String station = bookStation("2", 6, 1);
        RecyclerView list = openAllOrders();
        tap(list, meeting, R.id.textViewPay);
        MeetingConfirmActivity confirm = startNext(MeetingConfirmActivity.class);
        assertTrue(showsText(confirm.findViewById(android.R.id.content), confirm.getString(R.string.payYan, "20.00")));
        // Pressing pay on a page opened from the list reuses the order's bill, so the store's size
        // is unchanged once the payment dialog shows.
        int count = serverOrders().size();
        pressPay(confirm);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(count, serverOrders().size());

        tap(list, station, R.id.textViewPay);
        StationPayActivity pay = startNext(StationPayActivity.class);
        // The station pay page receives the same bill number through its intent.
        assertEquals(station, pay.getIntent().getStringExtra(IRouterKeyConst.BILL_NO));
    }

    /** ORD-11: booking again opens the room or station list of the order. */
    @Test
    public void bookingAgainOpensTheListOfTheType() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        String meeting = bookRoom(11, dayAt(7, 8, 0), dayAt(7, 9, 0));
        String station = bookStation("1", 7, 1);
        RecyclerView list = openAllOrders();
        tap(list, meeting, R.id.textViewAgain);
        MeetingListActivity rooms = startNext(MeetingListActivity.class);
        waitRows(rooms);
        MeetingListAdapter adapter = (MeetingListAdapter) ((RecyclerView) rooms.findViewById(R.id.recyclerView)).getAdapter();
        // Position 2 is where ORD-1 finds the room once a single building and room are chosen.
        assertEquals(2, roomRow(adapter, "小会议室"));

        tap(list, station, R.id.textViewAgain);
        StationListActivity stations = startNext(StationListActivity.class);
        // The station list receives its title through the NAME extra, which is compared with the
        // exact string.
        assertEquals("共享办公区", stations.getIntent().getStringExtra(IRouterKeyConst.NAME));
    }
}
