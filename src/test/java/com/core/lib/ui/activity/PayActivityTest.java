/*
 * Robolectric tests of the checkout screen PayActivity, run against ApiServer and PaymentManager.
 * Each test starts the server with an empty config and fetches it again, so the config of an
 * earlier test does not stay in the static field of Tools. Helpers open checkout with a
 * DictPayService parsed from single-quoted JSON, click views, run the main looper and poll for
 * background results. The cases cover what a service shows, which pay channels the config shows or
 * folds away, what each payment outcome does, leaving the screen and saving the phone number.
 */
package com.core.lib.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.lib.util.EventUtils;
import com.base.lib.util.PreferencesTools;
import com.core.lib.MyApplication;
import com.core.lib.http.model.DictPayService;
import com.core.lib.http.model.UserDetail;
import com.core.lib.util.Tools;
import com.google.gson.Gson;
import com.juzhionline.payment.PaymentManager;
import com.juzhionline.payment.callback.PaymentCallback;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import unnamed.R;
import unnamed.VipPrivilegeEvent;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    /**
     * A version-6 service whose name carries HTML tags, at price 30 against 60, with a blank
     * serviceDescSeven.
     */
    private static final String NOBLE = "{'serviceName':'<b>贵族</b>','price':30,'originalPrice':60,'version':6,"
            + "'serviceDescSix':'送话费','serviceDescSeven':' '}";
    /**
     * A service that is not version 6, at price 100; the tests use it as the case that shows the
     * phone input.
     */
    private static final String MONTH = "{'serviceName':'会员','serviceDesc':'月卡','price':100,'serviceDescSeven':'赠送'}";

    @Before
    public void startServer() throws Exception {
        ApiServer.start("{}");
        // Account reads answer 0 VIP days unless a test sets another number.
        ApiServer.vipDays = 0;
        // Runs on the test thread and returns before any screen opens.
        Tools.fetchConfig();
    }

    static ActivityController<PayActivity> open(String service, int vipType) {
        // Gson accepts the single quotes because fromJson reads leniently; the parsed service
        // travels as a Serializable extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("dict_pay_service", new Gson().fromJson(service, DictPayService.class))
                .putExtra("KEY_VIP_TYPE", vipType);
        // setup takes the activity through creation up to visible.
        return Robolectric.buildActivity(PayActivity.class, intent).setup();
    }

    private static PayActivity openWithConfig(String config) {
        ApiServer.config = config;
        // Finishes before open, so the new screen reads this config.
        Tools.fetchConfig();
        return open(MONTH, 0).get();
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted to the main looper, such as dialogs and toasts.
        shadowOf(getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 seconds, for background threads; each round idles the
        // looper so that values posted from those threads reach the screen.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // Checked once more, so a timeout fails as an assertion.
        assertTrue(condition.getAsBoolean());
    }

    private static void assertShown(boolean shown, View... views) {
        for (View view : views) {
            // Shown means VISIBLE and hidden means GONE; INVISIBLE fails both.
            assertEquals(shown ? View.VISIBLE : View.GONE, view.getVisibility());
        }
    }

    private static void assertText(String text, TextView view) {
        assertEquals(text, view.getText().toString());
    }

    private static void assertToast(int resId) {
        assertEquals(RuntimeEnvironment.getApplication().getString(resId), ShadowToast.getTextOfLatestToast());
    }

    private static PayActivity paySuccessfully(boolean renewal) {
        // commit writes at once, so the screen reads userIsVip as renewal when it opens; mode 0 is
        // MODE_PRIVATE on the file that PreferencesTools uses.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit().putBoolean("userIsVip", renewal).commit();
        PayActivity activity = open(NOBLE, 0).get();
        // Set before the click, so the payment that the WeChat row starts gets onPaymentSuccess.
        PaymentManager.answerNextPay(PaymentCallback::onPaymentSuccess);
        click(activity.rlWeChatPay);
        return activity;
    }

    @Test
    public void versionSixServiceShowsBannerAndOriginalPrice() {
        PayActivity activity = open(NOBLE, 0).get();
        assertShown(true, activity.ivNobleBanner, activity.tvOriginalPrice, activity.tvAliPresent);
        assertShown(false, activity.llInput, activity.tvWeixinPresent);
        // The name's HTML tags do not show up in the text.
        assertText("贵族", activity.tvService);
        assertText("30", activity.tvMoney);
        assertText("60", activity.tvOriginalPrice);
        assertTrue((activity.tvOriginalPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The gift line shows serviceDescSix.
        assertText("送话费", activity.tvAliPresent2);
    }

    @Test
    public void otherServiceShowsPhoneInputFromHundredAndRestoresSavedPhone() {
        // Saved before open, so checkout can restore it into the phone field.
        PreferencesTools.getInstance().putString("mobile_charge_phone_num", "13912345678");
        PayActivity activity = open(MONTH, 1).get();
        assertShown(true, activity.llInput, activity.tvWeixinPresent);
        assertShown(false, activity.ivNobleBanner, activity.tvOriginalPrice, activity.tvAliPresent);
        assertText("13912345678", activity.mPhoneNum);
        // Here tvService shows serviceDesc, while the version-6 case shows serviceName.
        assertText("月卡", activity.tvService);
        // Price 99 hides the phone input where 100 shows it.
        PayActivity cheaper = open(MONTH.replace("100", "99"), 0).get();
        assertShown(false, cheaper.llInput);
    }

    @Test
    public void payChannelsFollowTheServerConfig() {
        // With both switches at -1, WeChat is hidden but Alipay still shows.
        PayActivity activity = openWithConfig("{'weixinpaySwitch':-1,'alipaySwitch':-1}");
        assertShown(false, activity.rlWeChatPay);
        assertShown(true, activity.rlAlipay);
        activity = openWithConfig("{'alipaySwitch':-1}");
        assertShown(false, activity.rlAlipay);
        assertShown(true, activity.rlWeChatPay);
        // With alipaySort 1 and weixinSort 2, Alipay moves from rlAlipay to rlAlipay2 and no
        // "more" row shows.
        activity = openWithConfig("{'alipaySort':1,'weixinSort':2}");
        assertShown(false, activity.rlAlipay, activity.llMorePay2);
        assertShown(true, activity.rlAlipay2);
    }

    @Test
    public void moreRowsRevealFoldedChannels() {
        // With pabTest 1, the second channel is folded behind a "more" row; a click reveals the
        // channel and hides the row.
        PayActivity activity = openWithConfig("{'alipaySort':1,'weixinSort':2,'pabTest':1}");
        assertShown(false, activity.rlAlipay2);
        click(activity.llMorePay2);
        assertShown(true, activity.rlAlipay2);
        assertShown(false, activity.llMorePay2);
        // With the default sorts, the folded channel is WeChat, behind llMorePay.
        activity = openWithConfig("{'pabTest':1}");
        assertShown(false, activity.rlWeChatPay);
        click(activity.llMorePay);
        assertShown(true, activity.rlWeChatPay);
        assertShown(false, activity.llMorePay);
    }

    @Test
    public void unpaidAndCancelledPaymentsDropTheLoadingDialog() {
        PayActivity activity = open(MONTH, 0).get();
        // No answer was set for this payment: it ends with the toast "未支付" and leaves no loading
        // dialog.
        click(activity.rlAlipay);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("loadingDialog"));
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        PaymentManager.answerNextPay(PaymentCallback::onPaymentCancel);
        click(activity.rlWeChatPay);
        assertToast(R.string.pay_cancel);
        // Sixty seconds of looper time pass and checkout stays open after either outcome.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void renewalSuccessConfirmsOrderAndClosesCheckout() throws Exception {
        // The account read after the payment returns 30 VIP days, which end up in the current
        // user.
        ApiServer.vipDays = 30;
        MyApplication.getInstance().setCurrentUser(new UserDetail());
        // An open VipActivity, which the confirmed order must close.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        PayActivity activity = paySuccessfully(true);
        // The account is read on a background thread, so the test polls for the result.
        waitFor(activity::isFinishing);
        assertToast(R.string.pay_success);
        assertTrue(vip.isFinishing());
        assertEquals(30, MyApplication.getInstance().getCurrentUser().getVipDays());
    }

    @Test
    public void renewalWhoseAccountCannotBeReadFails() throws Exception {
        // With the server stopped the account read fails, and checkout closes with the failure
        // toast.
        ApiServer.stop();
        PayActivity activity = paySuccessfully(true);
        waitFor(activity::isFinishing);
        assertToast(R.string.str_open_service_failure);
    }

    @Test
    public void newUserWaitsForPrivilegesUntilTheTimeout() throws Exception {
        PayActivity activity = paySuccessfully(false);
        // Real time for background work, then the queue: checkout is still open at this point.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // Within 60 seconds of looper time checkout gives up, closes and shows the failure toast.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(activity.isFinishing());
        assertToast(R.string.str_open_service_failure);
    }

    @Test
    public void vipPrivilegeEventShowsDialogAndKeepsCheckoutOpen() {
        PayActivity activity = paySuccessfully(false);
        // A null bus selects the default EventBus.
        EventUtils.getInstance().postEvent(null, new VipPrivilegeEvent());
        shadowOf(getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("vipPrivilegeDialog"));
        assertToast(R.string.pay_success);
        // Once the event has arrived, checkout stays open past 60 seconds of looper time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void phoneDescriptionOpens() {
        PayActivity activity = open(MONTH, 0).get();
        click(activity.ll_phone_des);
        // The click starts PhoneFeeDesActivity; the test then opens it from that intent and reads
        // its only TextView.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneFeeDesActivity.class.getName(), started.getComponent().getClassName());
        ViewGroup content = Robolectric.buildActivity(PhoneFeeDesActivity.class, started).setup().get()
                .findViewById(android.R.id.content);
        assertText(activity.getString(R.string.phone_fee_des), (TextView) content.getChildAt(0));
    }

    @Test
    public void leavingAsksFirst() {
        PayActivity activity = open(MONTH, 0).get();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button of the leave dialog closes the dialog and keeps checkout open.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing() || activity.isFinishing());
        ViewGroup toolbar = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.tool_bar_vip).getView();
        // Child 0 of the toolbar bar is its left button, which asks the same question; the
        // negative button then leaves.
        click(toolbar.getChildAt(0));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyValidPhoneIsSavedOnLeaving() {
        // The valid number comes first, so the test shows that the later "12345", not an 11-digit
        // number, does not overwrite it.
        for (String phone : new String[] {"13812345678", "12345"}) {
            ActivityController<PayActivity> controller = open(MONTH, 0);
            controller.get().mPhoneNum.setText(phone);
            // Saving happens while the screen is torn down.
            controller.pause().stop().destroy();
        }
        assertEquals("13812345678", PreferencesTools.getInstance().getString("mobile_charge_phone_num"));
    }

    @Test
    public void unbindClearsFieldsOnce() {
        PayActivity activity = open(MONTH, 0).get();
        // A second ButterKnife binding over the same views; unbinding sets the bound fields to
        // null.
        PayActivity_ViewBinding binding = new PayActivity_ViewBinding(activity, activity.getWindow().getDecorView());
        binding.unbind();
        assertNull(activity.rlAlipay);
        assertNull(activity.mPhoneNum);
        // A binding can be cleared once; the second call throws.
        assertThrows(IllegalStateException.class, binding::unbind);
    }

    @Test
    public void appStartFetchesTheServerConfig() throws Exception {
        ApiServer.config = "{'weixinSort':9}";
        // Called directly to run start-up again, which fetches the config on its own thread.
        MyApplication.getInstance().onCreate();
        waitFor(() -> Tools.getConfig().getWeixinSort() == 9);
    }
}
