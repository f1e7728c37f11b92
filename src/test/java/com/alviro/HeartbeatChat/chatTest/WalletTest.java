/*
 * Covers the wallet screens (balance page, recharge, pay web page, record lists, recharge popup
 * and withdrawal) against a fresh server for each test. Small helpers wrap Robolectric: open
 * builds and resumes an activity, click taps and idles the main looper, next takes the next
 * started intent, and page fetches a URL's body over HTTP. Most tests log in, open a screen and
 * wait for the server's figures to appear. They then follow the started intents by building the
 * target activity from them, feeding results back with receiveResult. Tests that change the
 * default time zone or locale restore it in a finally block, so later tests see the original.
 */
package com.alviro.HeartbeatChat.chatTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alnelin.common.FreshServer;
import com.alnelin.common.Servers;
import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.dialog.AddValueDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Locale;
import java.util.Scanner;
import java.util.TimeZone;

/** Wallet, recharge, pay page, records and withdrawal, each on a fresh stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * A new server instance is created for each test method, because JUnit builds a fresh test
     * object per method.
     */
    @Rule
    public final FreshServer server = new FreshServer();

    private void login(String phone, String password) throws Exception {
        server.login(phone, password);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume; a null intent gives the
        // activity its default launch intent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work the click posted, so toasts, dialogs and started intents are
        // visible right after the call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity) {
        // Each call consumes one started intent, so successive calls return successive starts and
        // null when none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void walletShowsTheServerBalancesAndItsRowsOpenRechargeWithdrawalAndRecords() throws Exception {
        login("13900000002", "ann123");
        MineMoneyPocketActivity wallet = open(MineMoneyPocketActivity.class, null);
        // The integral is awaited to know the balances arrived; after that, gold is read without
        // waiting.
        Servers.await(() -> text(wallet, R.id.tv_mine_integral).equals("500"));
        assertEquals("0", text(wallet, R.id.tv_mine_icon));
        click(wallet, R.id.rl_add_value);
        Intent recharge = next(wallet);
        assertEquals(AddValueActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge intent carries the current gold balance as a string extra.
        assertEquals("0", recharge.getStringExtra(AddValueActivity.EXTRA_MONEY));
        click(wallet, R.id.rl_get_cash);
        assertEquals(GetCashAct.class.getName(), next(wallet).getComponent().getClassName());
        // Array index type - 1 maps each row to record types 1 to 4; for example, the used-details
        // row is type 2.
        int[] rows = {R.id.rl_add_value_details, R.id.rl_used_details, R.id.rl_input_details, R.id.rl_get_cash_details};
        for (int type = 1; type <= 4; type++) {
            click(wallet, rows[type - 1]);
            Intent records = next(wallet);
            assertEquals(ShowPocketDetailsAct.class.getName(), records.getComponent().getClassName());
            assertEquals(type, records.getIntExtra(ShowPocketDetailsAct.EXTRA_TYPE, 0));
        }
    }

    @Test
    public void rechargeOpensTheUnpaidPayPageWhoseCloseCallClosesItAndNoGoldIsCredited() throws Exception {
        login("13900000001", "tom123");
        AddValueActivity recharge = open(AddValueActivity.class, null);
        RecyclerView list = recharge.findViewById(R.id.recycler_view);
        // Both conditions are needed: the fourth package row must be bound to be clicked, and the
        // balance must have loaded.
        Servers.await(() -> list.findViewHolderForAdapterPosition(3) != null && text(recharge, R.id.tv_mine_icon).equals("100"));
        // Picks the package at position 3, opens the buy step, selects a pay method, and confirms
        // to start the pay page.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_money).performClick();
        click(recharge, R.id.tv_buy_now);
        click(recharge, R.id.rb_wechat);
        click(recharge, R.id.tv_confirm);
        Servers.await(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        Intent pay = next(recharge);
        String url = pay.getStringExtra(ChargeWebAct.EXTRA_URL);

        ChargeWebAct web = open(ChargeWebAct.class, pay);
        WebView view = web.findViewById(R.id.wv_view);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // The page is fetched directly from the server to check that it shows the amount, the
        // chosen method and the unpaid state.
        String page = page(url);
        assertTrue(page, page.contains("￥98") && page.contains("微信") && page.contains("未支付"));
        // The page's JavaScript bridge is registered as payObject; its close method is called by
        // reflection, and setAccessible lets the call through even if the declaring class is not
        // public.
        Object payObject = shadowOf(view).getJavascriptInterface("payObject");
        Method webClose = payObject.getClass().getMethod("webClose");
        webClose.setAccessible(true);
        webClose.invoke(payObject);
        assertTrue(web.isFinishing());

        MineMoneyPocketActivity wallet = open(MineMoneyPocketActivity.class, null);
        // Because nothing was paid, the balance stays at 100 and the integral row remains hidden.
        Servers.await(() -> text(wallet, R.id.tv_mine_icon).equals("100"));
        assertEquals(View.GONE, wallet.findViewById(R.id.ll_integral).getVisibility());
    }

    /** Sets the default time zone so that the local time now is hour:mm. */
    private static void clockAt(int hour) {
        // Works in whole hours from the current UTC hour; for example, UTC hour 20 and target 3
        // give floorMod(-17, 24) = 7, so GMT+7. An offset of 14 becomes -10, which keeps zones in
        // the range -11 to +12.
        int offset = Math.floorMod(hour - java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour(), 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 12 ? offset - 24 : offset)));
    }

    @Test
    public void contactServiceOnlyInServiceHoursAndThroughQq() throws Exception {
        login("13900000001", "tom123");
        AddValueActivity recharge = open(AddValueActivity.class, null);
        // Saved so that the finally block can restore the default zone for other tests.
        TimeZone zone = TimeZone.getDefault();
        try {
            // At hour 3 the tap shows the out-of-hours dialog with the service-time message.
            clockAt(3);
            click(recharge, R.id.contact_service);
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals(recharge.getString(R.string.contact_customer_service_time), message.getText().toString());
            // At hour 12 the hours check passes, but without the required package installed only a
            // toast appears.
            clockAt(12);
            click(recharge, R.id.contact_service);
            assertEquals("请安装手机QQ软件", ShadowToast.getTextOfLatestToast());
            PackageInfo qq = new PackageInfo();
            qq.packageName = "com.tencent.mobileqq";
            // Installing a package with that name lets the tap start an intent with the mqqwpa
            // scheme.
            shadowOf(recharge.getPackageManager()).installPackage(qq);
            click(recharge, R.id.contact_service);
            assertEquals("mqqwpa", next(recharge).getData().getScheme());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void rechargePopupHandsThePickedPackageAndPayMethodToItsOpenerAndOpensRecharge() throws Exception {
        // A bare FragmentActivity hosts the popup, so it is tested apart from the recharge screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The first argument appears as the first gold label and the fourth as the second money
        // label, as the asserts below show.
        AddValueDialog dialog = AddValueDialog.newInstance("60", "6", "330", "30");
        // An array is used so the anonymous listener can write the picked values back.
        int[] picked = new int[2];
        dialog.setPayListener(new AddValueDialog.PayListener() {
            @Override
            public boolean onPayRequested(int goodsIndex, int payMethod) {
                picked[0] = goodsIndex;
                picked[1] = payMethod;
                return false;
            }

            @Override
            public boolean onDismissRequested() {
                return false;
            }
        });
        dialog.show(host.getSupportFragmentManager(), "pay");
        shadowOf(Looper.getMainLooper()).idle();
        View popup = dialog.getDialog().getWindow().getDecorView();
        assertEquals("60金币", ((TextView) popup.findViewById(R.id.tv_gold_one)).getText().toString());
        assertEquals("30元", ((TextView) popup.findViewById(R.id.tv_money_two)).getText().toString());
        // The taps run in order, with idling after each; ll_one leads to package index 0 and
        // rl_wechat to method 2, and the pay button then reports them and opens recharge.
        for (int id : new int[]{R.id.ll_more, R.id.ll_one, R.id.rl_wechat, R.id.img_btn_pay}) {
            popup.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(AddValueActivity.class.getName(), next(host).getComponent().getClassName());
        assertEquals(0, picked[0]);
        assertEquals(2, picked[1]);
        // The popup passes if it has been dismissed or its dialog is no longer showing.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    /** Opens the record list of the type and waits for its first page. */
    private static ShowPocketDetailsAct records(int type) throws Exception {
        ShowPocketDetailsAct records = open(ShowPocketDetailsAct.class, new Intent().putExtra(ShowPocketDetailsAct.EXTRA_TYPE, type));
        // The empty-state container has no children once the first page has arrived, so it serves
        // as the load signal.
        ViewGroup tip = records.findViewById(R.id.fl_fragment_list_empty_container);
        Servers.await(() -> tip.getChildCount() == 0);
        return records;
    }

    @Test
    public void recordTypeSelectsTheListAndARefreshReplacesItsFirstPage() throws Exception {
        login("13900000001", "tom123");
        // Calling the video call pay endpoint directly creates an expense, so type 2 has a record
        // to show.
        page(server.url("/api/Financial/VideoCallPay?userId=10004&benefitId=10001"));
        // Each row holds the title, then the centre and right labels of the first record; only
        // rows with all three entries expect a record.
        String[][] shown = {{"充值明细", "6", "60"}, {"支出明细", "40", "视频通话 Lily 1分钟"}, {"收入明细"}, {"提现明细"}};
        for (int type = 1; type <= 4; type++) {
            ShowPocketDetailsAct records = records(type);
            RecyclerView list = records.findViewById(R.id.recycler_view);
            assertEquals(shown[type - 1][0], records.getTvTitle().getText().toString());
            // For example, type 1 has three entries and expects 1 item, while type 3 has only its
            // title and expects 0.
            assertEquals(shown[type - 1].length == 3 ? 1 : 0, records.getAdapter().getItemCount());
            // Types 3 and 4 have no rows whose labels could be checked.
            if (type > 2) continue;
            Servers.await(() -> list.getChildCount() > 1);
            assertEquals(shown[type - 1][1], ((TextView) list.getChildAt(0).findViewById(R.id.tv_center)).getText().toString());
            assertEquals(shown[type - 1][2], ((TextView) list.getChildAt(0).findViewById(R.id.tv_right)).getText().toString());
        }
        ShowPocketDetailsAct records = records(1);
        int[] changes = {0};
        // Counts onChanged calls, so the test knows the refresh reply has been applied.
        records.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        records.onBeginRefresh();
        Servers.await(() -> changes[0] > 0);
        // One item after the refresh shows that the first page was replaced, not appended to.
        assertEquals(1, records.getAdapter().getItemCount());
    }

    @Test
    public void withdrawalNeedsABoundCardAndAnAmountTheServerAccepts() throws Exception {
        login("13800000002", "mia123");
        GetCashAct cash = open(GetCashAct.class, null);
        // The withdrawable balance starts at 80.
        Servers.await(() -> text(cash, R.id.tv_show_money).contains("80"));
        assertEquals(View.GONE, cash.findViewById(R.id.ll_bank_info).getVisibility());
        EditText amount = cash.findViewById(R.id.et_money);
        amount.setText("10");
        click(cash, R.id.tv_confirm);
        // With no card bound, the confirm is refused with a bank-info toast before any amount is
        // used.
        assertEquals("请设置银行信息", ShadowToast.getTextOfLatestToast());

        click(cash, R.id.ll_add_bank);
        Intent bind = next(cash);
        BankInfoAct bank = open(BankInfoAct.class, bind);
        ((EditText) bank.findViewById(R.id.et_open_bank)).setText("Bank of Testing");
        ((EditText) bank.findViewById(R.id.et_bank_num)).setText("6222000033334444");
        click(bank, R.id.tv_confirm_bind);
        // The branch field is still empty, so binding is refused as incomplete.
        assertEquals(bank.getString(R.string.please_compleate_infomation), ShadowToast.getTextOfLatestToast());
        ((EditText) bank.findViewById(R.id.et_open_bank_branch)).setText("Harbour branch");
        click(bank, R.id.tv_confirm_bind);
        Servers.await(bank::isFinishing);
        // The bank screen's own result code is forwarded, which makes the withdrawal screen show
        // the bound card.
        shadowOf(cash).receiveResult(bind, shadowOf(bank).getResultCode(), null);
        assertEquals(View.VISIBLE, cash.findViewById(R.id.ll_bank_info).getVisibility());
        assertEquals(View.GONE, cash.findViewById(R.id.add_bank_info).getVisibility());
        assertEquals("尾号 4444", text(cash, R.id.tv_bank_num));

        amount.setText("100");
        click(cash, R.id.tv_confirm);
        // 100 exceeds the withdrawable 80, so it is refused with the money_more toast.
        assertEquals(cash.getString(R.string.money_more), ShadowToast.getTextOfLatestToast());
        amount.setText("10.5");
        click(cash, R.id.tv_confirm);
        // 10.5 gets past the earlier checks, but the server rejects it; the reply's toast is
        // awaited because it arrives asynchronously.
        Servers.await(() -> "提现金额须为正整数".equals(ShadowToast.getTextOfLatestToast()));
        amount.setText("30");
        click(cash, R.id.tv_confirm);
        // 30 is accepted and the screen finishes; reopening it shows 80 - 30 = 50.
        Servers.await(cash::isFinishing);
        assertEquals("操作成功，已提交审核", ShadowToast.getTextOfLatestToast());
        GetCashAct again = open(GetCashAct.class, null);
        Servers.await(() -> text(again, R.id.tv_show_money).contains("50"));
    }

    @Test
    public void theWithdrawableBalanceIsReadWhateverDigitsTheLocaleWrites() throws Exception {
        login("13900000002", "ann123");
        Locale locale = Locale.getDefault();
        try {
            // This locale may format numbers with non-Latin digits, and the balance text must
            // still contain 500.
            Locale.setDefault(Locale.forLanguageTag("ar-EG"));
            GetCashAct cash = open(GetCashAct.class, null);
            Servers.await(() -> text(cash, R.id.tv_show_money).contains("500"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // With the \A delimiter the whole stream is one token, so next returns the full body;
            // try-with-resources closes the stream.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
