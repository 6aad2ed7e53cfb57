/*
 * Tests station booking and payment, using the order helpers from OrderTest to read the server's
 * orders. openPay opens the pay page through AppRouter as the station list does and fills in a
 * seat count. The tests then click the pay button and compare the server's order list before and
 * after. weChatAnswers builds the intent WeChat would send to WXPayEntryActivity with a chosen
 * error code, so the callback path runs without the WeChat app.
 */
package com.briverex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.briverex.arouter.AppRouter;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.bean.adapter.StationListMultiBean;
import com.briverex.business.orderlist.OrderAdapter;
import com.briverex.business.orderstation.StationOrderActivity;
import com.briverex.business.stationlist.StationListActivity;
import com.briverex.business.stationlist.StationListAdapter;
import com.briverex.business.stationpay.StationPayActivity;
import com.briverex.library.util.DateHelper;
import com.briverex.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.briverex.OrderTest.bookStation;
import static com.briverex.OrderTest.click;
import static com.briverex.OrderTest.dayAt;
import static com.briverex.OrderTest.get;
import static com.briverex.OrderTest.lastOrder;
import static com.briverex.OrderTest.order;
import static com.briverex.OrderTest.row;
import static com.briverex.OrderTest.serverOrders;
import static com.briverex.OrderTest.waitLoaded;
import static com.briverex.OrderTest.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ORD-12, ORD-13, PAY-2: booking a station, paying or confirming it, and WeChat's pay callback. */
public class StationPayTest extends AppCase {

    static String day(int day) {
        // Gives the DateHelper.Date2String4yMd form of dayAt(day, 0, 0), which is the date string
        // passed through the router and shown on the pay page.
        return DateHelper.Date2String4yMd(dayAt(day, 0, 0));
    }

    /** The station pay page as the station list opens it, with a number of seats entered. */
    static StationPayActivity openPay(String stationId, int day, String price, String seats) {
        // No bill number is passed, so the page is opened for a station rather than for an
        // existing bill as in the callback test.
        AppRouter.openStationConfirm(stationId, day(day), "", price);
        StationPayActivity pay = startNext(StationPayActivity.class);
        ((EditText) pay.findViewById(R.id.editTextCount)).setText(seats);
        return pay;
    }

    /** ORD-12: the park's stations for a picked day; booking one opens its pay page for that day. */
    @Test
    public void bookingAStationOpensItsPayPageForThePickedDay() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        AppRouter.openStation(AppInfo.getInstance().getParkId(), "");
        StationListActivity page = startNext(StationListActivity.class);
        RecyclerView list = waitRows(page);
        // Picks the second entry of the first row's day strip and waits for the list to reload;
        // the pay page later must show day(1).
        click(row(row(list, 0).findViewById(R.id.dayRecyclerView), 1));
        waitLoaded(page);

        List<StationListMultiBean> rows = ((StationListAdapter) list.getAdapter()).getData();
        // Finds the first row holding a station with exactly this name; if none exists, the loop
        // runs off the list and throws IndexOutOfBoundsException.
        int index = 0;
        while (rows.get(index).getStationBean() == null || !"独立工位".equals(rows.get(index).getStationBean().getName())) {
            index++;
        }
        View station = row(list, index);
        // The row must show a per-day price of 50.00 through the bookStationDay format.
        assertTrue(showsText(station, page.getString(R.string.bookStationDay, "50.00")));
        click(station.findViewById(R.id.textViewButton));

        StationPayActivity pay = startNext(StationPayActivity.class);
        // The chosen station's id, "2" here, reaches the pay page as the ID extra.
        assertEquals("2", pay.getIntent().getStringExtra(IRouterKeyConst.ID));
        assertTrue(showsText(pay.findViewById(android.R.id.content), day(1)));
    }

    /** ORD-13, PAY-1: a paid station makes an unpaid order; neither Alipay nor WeChat Pay can pay it here. */
    @Test
    public void aPaidStationMakesAnUnpaidOrder() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        StationPayActivity pay = openPay("2", 2, "50.00", "2");
        // count is the server's order total plus the one order this payment should create.
        int count = serverOrders().size() + 1;
        click(pay.findViewById(R.id.progressButton));
        // The payment fails with the payError toast, yet the order exists with status 0 and
        // totalFee 100.00, which is 2 seats at 50.00.
        waitUntil(() -> toasted(pay.getString(R.string.payError)));
        assertEquals(count, serverOrders().size());
        Object order = lastOrder();
        assertEquals(0, get(order, "status"));
        assertEquals("100.00", get(order, "totalFee"));
        assertFalse(pay.isFinishing());

        // paying again with WeChat pays the same order
        click(pay.findViewById(R.id.payWechat));
        click(pay.findViewById(R.id.progressButton));
        waitUntil(() -> toasted(pay.getString(R.string.noWeixin)));
        assertEquals(count, serverOrders().size());
        assertEquals(1, get(order, "payType"));
        assertEquals(0, get(order, "status"));
    }

    /** ORD-13: a free station is booked without payment and the station orders are shown. */
    @Test
    public void aFreeStationIsBookedWithoutPayment() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        StationPayActivity pay = openPay("1", 2, "0.00", "3");
        int count = serverOrders().size() + 1;
        click(pay.findViewById(R.id.progressButton));
        // At a price of 0.00 no payment is made; the page finishes by itself and the new order has
        // status 1 and count 3.
        waitUntil(pay::isFinishing);
        assertEquals(count, serverOrders().size());
        Object order = lastOrder();
        assertEquals(1, get(order, "status"));
        assertEquals(3, get(order, "count"));
        RecyclerView list = waitRows(startNext(StationOrderActivity.class));
        // The station order list opens with the new order first, matched by its billNo.
        assertEquals(get(order, "billNo"), ((OrderAdapter) list.getAdapter()).getItem(0).getBillNo());
    }

    /** A WeChat pay callback as WeChat sends it. */
    static WXPayEntryActivity weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // The PayResp is written into extras, and the token, content, SDK version, package and
        // checksum extras go alongside it; the checksum is computed with the SDK's a.a from the
        // same content, version and package.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, 0, "com.tencent.mm"));
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    /** PAY-2: WeChat's answer closes its callback page and reaches the waiting pay page as a PayEvent. */
    @Test
    public void theWeChatCallbackTellsThePayPage() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // bookStation makes an order for station 2 on day 3 and returns its bill; the pay page is
        // then opened for that bill with no station id.
        String bill = bookStation("2", 3, 1);
        AppRouter.openStationConfirm("", day(3), bill, "50.00");
        StationPayActivity pay = startNext(StationPayActivity.class);

        // A cancel answer closes the callback page but must leave the pay page open and start
        // nothing.
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // An OK answer must close the callback page, toast paySuccess, finish the pay page and
        // open the station orders.
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_OK).isFinishing());
        assertTrue(toasted(pay.getString(R.string.paySuccess)));
        assertTrue(pay.isFinishing());
        startNext(StationOrderActivity.class);
        // only the server learns of a payment; the stand-in never does
        assertEquals(0, get(order(bill), "status"));
    }
}
