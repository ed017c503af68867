/*
 * Payment tests: loggedInApp starts the app and waits for a fresh login, and pay parses a
 * PayOrderData from JSON, pays through JYSDK and idles until recorder adds one result. The union
 * SDK's static pay result decides each outcome, so resetVivo sets it back to PAY_UNPAID after
 * every test to keep one test's setting out of the next.
 */
package com.synono.cqsrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.synono.sdk.channel.library.helper.PlatformPayHelper;
import com.synono.sdk.openapi.JYSDK;
import com.synono.sdk.openapi.base.open.bean.PayInfo;
import com.synono.sdk.openapi.base.open.bean.PayOrderData;
import com.synono.sdk.openapi.base.open.helper.UserHelper;
import com.synono.sdk.openapi.base.open.listener.PayListener;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import platformserver.PlatformServer;

/**
 * Jobs 9 and 10: pay and missed orders.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {
    /**
     * Filled in callback order, so a test can compare the whole sequence.
     */
    private final List<String> results = new ArrayList<>();

    private final PayListener recorder = new PayListener() {
        @Override
        public void onPaySuccess(PayInfo payInfo) {
            results.add("success " + payInfo.getOrderId());
        }

        @Override
        public void onPayCancel(PayInfo payInfo) {
            results.add("cancel " + payInfo.getOrderId());
        }

        @Override
        public void onPayFailure(PayInfo payInfo, int code, String errorMessage) {
            results.add("failure " + code + " " + errorMessage);
        }
    };

    @After
    public void resetVivo() {
        VivoUnionSDK.setPayResult(VivoUnionSDK.PAY_UNPAID);
    }

    @Test
    public void paidOrderReachesTheGameAndIsReportedComplete() throws Exception {
        Activity activity = loggedInApp();
        VivoUnionSDK.setPayResult(VivoUnionSDK.PAY_SUCCESS);

        // Price 6.01 must arrive as orderAmount 601 with a P-prefixed order id, the notify path on
        // the configured server, the server's signature over id, amount and product name, and the
        // player's uid.
        pay(activity, "6.01");
        assertEquals("success cp1", results.get(0));
        VivoPayInfo vivo = VivoUnionSDK.getPayInfo();
        String orderId = vivo.getCpOrderNo();
        assertTrue(orderId.startsWith("P"));
        assertEquals("appId=105000000&cpOrderNo=" + orderId + "&notifyUrl=http://127.0.0.1:18021/pay/notify&orderAmount=601"
                + "&productDesc=Gems&productName=Gems&vivoSignature=" + PlatformServer.sign(orderId, "601", "Gems")
                + "&extUid=" + VivoUnionSDK.UID, vivo.toString());
        // A paid order that was reported complete leaves no missed order behind.
        assertTrue(VivoUnionSDK.getMissedOrders().isEmpty());
    }

    @Test
    public void vivoResultCodesAndRefusedOrdersReachTheirCallbacks() throws Exception {
        Activity activity = loggedInApp();
        // Default PAY_UNPAID fails with 支付失败, -1 counts as a cancel carrying order cp1, unknown
        // -100 fails asking for an order query, and price 0 is refused by the platform server with
        // ORDER_REFUSED.
        pay(activity, "6");
        VivoUnionSDK.setPayResult(-1);
        pay(activity, "6");
        VivoUnionSDK.setPayResult(-100);
        pay(activity, "6");
        pay(activity, "0");
        assertEquals(List.of("failure " + VivoUnionSDK.PAY_UNPAID + " 支付失败", "cancel cp1", "failure -100 未知状态，请查询订单",
                "failure " + PlatformServer.ORDER_REFUSED + " price is required"), results);
    }

    @Test
    public void missedOrderIsReportedCompleteAtTheNextLogin() throws Exception {
        Activity activity = loggedInApp();
        VivoUnionSDK.setPayResult(VivoUnionSDK.PAY_SUCCESS);
        // Paying the union SDK directly skips the report, leaving one missed order that the next
        // login must report and clear.
        VivoUnionSDK.payV2(activity, new VivoPayInfo.Builder().setCpOrderNo("P1").build(), (code, order) -> { });
        assertEquals(1, VivoUnionSDK.getMissedOrders().size());

        JYSDK.getInstance().login(activity, null);
        assertTrue(VivoUnionSDK.getMissedOrders().isEmpty());
    }

    @Test
    public void convertPriceIsExactInCents() {
        // In doubles 0.29*100 is 28.999999999999996 and 19.99*100 is 1998.9999999999998, so
        // truncating the product would fail both checks.
        assertEquals(29, PlatformPayHelper.convertPrice(0.29, 100));
        assertEquals(1999, PlatformPayHelper.convertPrice(19.99, 100));
    }

    private static Activity loggedInApp() throws Exception {
        Activity activity = AppTestSupport.startApp();
        // Without clearing, idleUntil could pass at once on a user left by an earlier test.
        UserHelper.getInstance().setCurrentUserInfo(null);
        JYSDK.getInstance().login(activity, null);
        AppTestSupport.idleUntil(() -> UserHelper.getInstance().getCurrentUserInfo() != null);
        return activity;
    }

    private void pay(Activity activity, String price) throws Exception {
        // Waiting for the count to pass its value before this call lets several pays in one test
        // each wait for their own result.
        int before = results.size();
        JYSDK.getInstance().pay(activity, new Gson().fromJson("{\"orderId\":\"cp1\",\"price\":" + price
                + ",\"productId\":\"gem\",\"productName\":\"Gems\"}", PayOrderData.class), recorder);
        AppTestSupport.idleUntil(() -> results.size() > before);
    }
}
