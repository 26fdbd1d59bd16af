/*
 * Shows a checkout screen for the DictPayService passed in the launching Intent, lets the user
 * pick a payment row and hands the order to PaymentManager, then confirms the purchase by
 * refetching the user's account. initView fills the product text, prices, per-row notes and row
 * visibility from the service and from Tools.getConfig(); onClick sets payType and calls
 * startPayment. startPayment shows a loading dialog and arms paymentTimeoutTask for 60 seconds. A
 * successful account result or a VipPrivilegeEvent can post that task early, and the task reads
 * the shared flags isOrderConfirmed, isShowVipPrivilege and isContinueToPay to pick its toast and
 * whether to close. Back presses and the toolbar arrow both go through a leave-or-continue dialog.
 */
package com.core.lib.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.logger.ILogger;
import com.base.lib.util.ActivityUtils;
import com.base.lib.util.BaseTools;
import com.base.lib.util.EventUtils;
import com.base.lib.util.PreferencesTools;
import com.base.lib.util.StringUtils;
import com.base.lib.widget.ToolBarFragment;
import com.core.lib.MyApplication;
import com.core.lib.http.model.DictPayService;
import com.core.lib.http.model.UserDetail;
import com.core.lib.http.model.response.ConfigResponse;
import com.core.lib.http.model.response.GetUserAccountResponse;
import com.core.lib.ui.dialog.CustomDialogCallback;
import com.core.lib.ui.dialog.DialogManager;
import com.core.lib.ui.widget.MyDeleteLineTextView;
import com.core.lib.util.Tools;
import com.juzhionline.payment.PaymentManager;
import com.juzhionline.payment.callback.PaymentCallback;
import com.juzhionline.payment.constant.PayType;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityResult;
import unnamed.BaseActivity;
import unnamed.LoadingDialogHelper;
import unnamed.R;
import unnamed.PaySuccessEvent;
import unnamed.VipPrivilegeEvent;
import unnamed.PayViewModel;
import unnamed.VipPrivilegeDialogHelper;
import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.ViewModelProviders;

public class PayActivity extends BaseActivity {
    /**
     * These views are assigned by PayActivity_ViewBinding and set back to null by its unbind, so
     * they are only usable between those two calls.
     */
    @BindView(R.id.pay_activity_rl_alipay) RelativeLayout rlAlipay;
    @BindView(R.id.pay_activity_rl_alipay2) RelativeLayout rlAlipay2;
    @BindView(R.id.pay_activity_rl_wx_pay) RelativeLayout rlWeChatPay;
    @BindView(R.id.pay_activity_tv_purchase_product) TextView tvService; //购买的产品
    @BindView(R.id.pay_activity_tv_purchase_money) TextView tvMoney; //购买产品的价格
    @BindView(R.id.tv_alipay_present) TextView tvAliPresent;
    @BindView(R.id.tv_alipay_present2) TextView tvAliPresent2;
    @BindView(R.id.tv_weixin_present) TextView tvWeixinPresent;
    @BindView(R.id.ll_phone_des) LinearLayout ll_phone_des;
    @BindView(R.id.et_input_phone) EditText mPhoneNum;
    @BindView(R.id.iv_noble_banner) ImageView ivNobleBanner;
    @BindView(R.id.ll_input) LinearLayout llInput;
    @BindView(R.id.ll_more_pay) LinearLayout llMorePay;
    @BindView(R.id.ll_more_pay2) LinearLayout llMorePay2;
    @BindView(R.id.mMyTextView) MyDeleteLineTextView tvOriginalPrice;

    /**
     * Text derived in initView from payService; these stay null when no service is passed, which
     * the later isEmpty checks turn into blank labels.
     */
    private String price;
    private String originalPrice;
    private String serviceDesc;
    private DictPayService payService;
    /**
     * Read from KEY_VIP_TYPE with a default of 0; only the value 1 switches the product label to
     * the service description instead of its name.
     */
    private int vipType;
    private PayType payType;
    /**
     * Reset to false by every startPayment; set to true by a vipDays result above 0 or equal to
     * -1, or by showPrivilegeDialog.
     */
    private boolean isOrderConfirmed = false;
    /**
     * Set only by showPrivilegeDialog; when true, paymentTimeoutTask leaves the screen open under
     * the privilege dialog.
     */
    private boolean isShowVipPrivilege = false;
    /**
     * True when the userIsVip preference was set as initView ran; it decides whether the account
     * result closes the flow itself or leaves that to a VipPrivilegeEvent.
     */
    private boolean isContinueToPay = false;
    /**
     * Runs either 60 seconds after startPayment or at once when handleResult or
     * showPrivilegeDialog posts it. Confirmed with the privilege dialog: dismiss loading, success
     * toast, stay open. Confirmed without it: success toast, finish this screen and VipActivity.
     * Not confirmed: failure toast and finish both. For example, if the timer fires before the
     * account fetch returns, isOrderConfirmed is still false and the failure branch runs.
     */
    private Runnable paymentTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (ILogger.DEBUG) {
                ILogger.e("setCurrentUser isConfirmOrder " + isOrderConfirmed
                        + ", isShowVipPrivilege " + isShowVipPrivilege
                        + ", isContinueToPay " + isContinueToPay);
            }
            if (isOrderConfirmed && isShowVipPrivilege) {
                LoadingDialogHelper.getInstance().dismiss();
                BaseTools.showToast(R.string.pay_success);
            } else if (isOrderConfirmed && !isShowVipPrivilege) {
                BaseTools.showToast(R.string.pay_success);
                finish();
                ActivityUtils.finishActivity(VipActivity.class);
                LoadingDialogHelper.getInstance().dismiss();
            } else {
                Tools.showToast(context.getString(R.string.str_open_service_failure));
                finish();
                ActivityUtils.finishActivity(VipActivity.class);
                LoadingDialogHelper.getInstance().dismiss();
            }
            // Drops every other pending post, so the 60 second timer cannot fire a second time
            // after an early post has already run the task.
            handler.removeCallbacksAndMessages(null);
        }
    };
    /**
     * Created lazily in startPayment, so it is null until the first payment attempt; this is why
     * showPrivilegeDialog and onDestroy check it.
     */
    private Handler handler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The toolbar back arrow reuses the same exit dialog as the system back button.
        ToolBarFragment fragment = (ToolBarFragment) getSupportFragmentManager().findFragmentById(R.id.tool_bar_vip);
        fragment.setTitle(R.string.payment_order_title);
        fragment.setLeftButton(R.drawable.back_black, view -> this.onBackClick(view));
        if (getIntent() != null){
            payService = (DictPayService) getIntent().getSerializableExtra("dict_pay_service");
            vipType = getIntent().getIntExtra("KEY_VIP_TYPE", 0);
        }

        // Version 6 shows the banner and the struck-through original price and hides the phone
        // input. Otherwise the phone input appears only when the price is at least 100, e.g. 98
        // hides it and 100 shows it.
        if(payService != null && payService.getVersion() == 6) {
            ivNobleBanner.setVisibility(View.VISIBLE);
            tvOriginalPrice.setVisibility(View.VISIBLE);
            llInput.setVisibility(View.GONE);
        } else {
            ivNobleBanner.setVisibility(View.GONE);
            tvOriginalPrice.setVisibility(View.GONE);

            if (payService != null && payService.getPrice() >= 100) {
                llInput.setVisibility(View.VISIBLE);
            } else {
                llInput.setVisibility(View.GONE);

            }
        }
        //  phoneNum
        String phone = PreferencesTools.getInstance().getString("mobile_charge_phone_num");
        // Prefills the number that onDestroy saved, but only when it still passes
        // Tools.isMobileNO.
        if (!TextUtils.isEmpty(phone) && Tools.isMobileNO(phone)) {
            mPhoneNum.setText(phone);
        }
        ConfigResponse config = Tools.getConfig();
        int alipaySort = config.getAlipaySort();
        int weixinSort = config.getWeixinSort();
        int pabTest = config.getPabTest();
        int alipaySwitch = config.getAlipaySwitch();
        int weixinSwitch = config.getWeixinpaySwitch();
        // The WXPAY switch is checked first. When it is -1, only that row is hidden and the ALIPAY
        // switch and sort values are not looked at. When both are enabled and alipaySort is lower,
        // the second ALIPAY row replaces the first; with pabTest 1 it stays behind the llMorePay2
        // expander. Otherwise pabTest 1 tucks the WXPAY row behind llMorePay. Example: alipaySort
        // 1, weixinSort 2, pabTest 0 hides rlAlipay and shows rlAlipay2.
        if (weixinSwitch == -1) {
            rlWeChatPay.setVisibility(View.GONE);
        } else if (alipaySwitch == -1) {
            rlAlipay.setVisibility(View.GONE);
        } else {
            if (alipaySort < weixinSort) {       //优先显示支付宝
                rlAlipay.setVisibility(View.GONE);
                if (pabTest == 1) {
                    llMorePay2.setVisibility(View.VISIBLE);
                } else {
                    rlAlipay2.setVisibility(View.VISIBLE);
                }
            } else if (pabTest == 1) {
                rlWeChatPay.setVisibility(View.GONE);
                llMorePay.setVisibility(View.VISIBLE);
            }
        }

        // Optional notes shown under each payment row; an empty note hides its label.
        String  aliPayOrderNote = payService != null ? payService.getServiceDescSix() : null;
        String  weiXinOrderNote = payService != null ? payService.getServiceDescSeven() : null;
        if (payService != null) {
            if (vipType == 1) {
                serviceDesc = payService.getServiceDesc();
            } else {
                serviceDesc = payService.getServiceName();
            }
            // The numeric price and original price are turned into strings here, so they are
            // non-empty whenever a service exists.
            price = String.valueOf(payService.getPrice());
            originalPrice = String.valueOf(payService.getOriginalPrice());
        }


        if (ILogger.DEBUG) {
            ILogger.e("支付开关：支付宝->" + config.getAlipaySwitch() + ", 微信->" + config.getWeixinpaySwitch());
            ILogger.e("支付开关：支付宝->" + aliPayOrderNote + ", 微信->" + weiXinOrderNote);
        }
        if (!StringUtils.isEmptyFinally(aliPayOrderNote)) {
            tvAliPresent.setVisibility(View.VISIBLE);
            tvAliPresent.setText(aliPayOrderNote);
            tvAliPresent2.setVisibility(View.VISIBLE);
            tvAliPresent2.setText(aliPayOrderNote);
        } else {
            tvAliPresent.setVisibility(View.GONE);
            tvAliPresent2.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmptyFinally(weiXinOrderNote)) {
            tvWeixinPresent.setVisibility(View.VISIBLE);
            tvWeixinPresent.setText(weiXinOrderNote);
        } else {
            tvWeixinPresent.setVisibility(View.GONE);
        }


        // Html.fromHtml lets the service text and the price carry markup.
        tvService.setText(TextUtils.isEmpty(serviceDesc) ? "" : Html.fromHtml(serviceDesc));
        tvMoney.setText(TextUtils.isEmpty(price) ? "" : Html.fromHtml(price));
        // This overrides the visibility set at the start of initView: the original price shows
        // only for version 6 with non-empty text.
        if(payService != null  && payService.getVersion() == 6 && !StringUtils.isEmptyFinally(originalPrice)) {
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText(Html.fromHtml(originalPrice));
            tvOriginalPrice.setDeleteLine(true);
        } else {
            tvOriginalPrice.setVisibility(View.GONE);
        }
        // This global flag stays true while the screen exists; onDestroy clears it.
        MyApplication.isPaymentWidgetShowing = true;
        if (PreferencesTools.getInstance().getBoolean("userIsVip", false)) {
            isContinueToPay = true;
        }
    }

    private void onBackClick(View view) {
        showExitDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any loading dialog still showing when the activity returns to the foreground; an
        // exception here is only printed so resuming continues.
        try {
            LoadingDialogHelper.getInstance().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.ll_phone_des) {
            startActivity(new Intent(this, PhoneFeeDesActivity.class));
        } else if (id == R.id.pay_activity_rl_wx_pay) {
            payType = PayType.WXPAY;
            startPayment();
        } else if (id == R.id.pay_activity_rl_alipay || id == R.id.pay_activity_rl_alipay2) {
            payType = PayType.ALIPAY;
            startPayment();
        } else if (id == R.id.ll_more_pay) {
            rlWeChatPay.setVisibility(View.VISIBLE);
            llMorePay.setVisibility(View.GONE);
        } else if (id == R.id.ll_more_pay2) {
            rlAlipay2.setVisibility(View.VISIBLE);
            llMorePay2.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without a service, so no dialog or timer is started in that case.
     */
    private void startPayment() {
        if (payService == null) {
            return;
        }
        LoadingDialogHelper.getInstance().show(context.getString(R.string.str_confirm_order), getSupportFragmentManager());
        // Reusing the handler and clearing its queue means repeated taps restart the 60 second
        // window instead of stacking timers.
        if (handler == null) {
            handler = new Handler();
        } else {
            handler.removeCallbacksAndMessages(null);
        }
        handler.postDelayed(paymentTimeoutTask, 60 * 1000);
        isOrderConfirmed = false;
        PaymentManager.pay(this, payType, payService.getServiceId(), new PaymentCallback() {
            @Override
            public void onPaymentSuccess() {
                if (payService != null && payService.getVersion() == 6) {
                    EventUtils.getInstance().postEvent(null, new PaySuccessEvent());
                }
                PayViewModel payViewModel = ViewModelProviders.of(PayActivity.this).get(PayViewModel.class);
                payViewModel.fetchUserAccount();
                payViewModel.getUserAccountData().observe(PayActivity.this,  result -> { handleResult(result); });
            }

            @Override
            public void onPaymentFailure(int errorCode, String message) {
                // Failure and cancel both cancel the pending timeout and close the loading dialog,
                // leaving the screen open for another attempt.
                handler.removeCallbacksAndMessages(null);
                LoadingDialogHelper.getInstance().dismiss();
                Tools.showToast(message);
            }

            @Override
            public void onPaymentCancel() {
                handler.removeCallbacksAndMessages(null);
                LoadingDialogHelper.getInstance().dismiss();
                Tools.showToast(getString(R.string.pay_cancel));
            }
        });
    }

    /**
     * Status 2 carries a GetUserAccountResponse; vipDays above 0 or equal to -1 confirms the
     * order, e.g. 30 confirms and 0 does not. Only renewing users (isContinueToPay) get the task
     * posted at once. Others wait for a VipPrivilegeEvent or the 60 second timer.
     */
    private void handleResult(ActivityResult result) {
        switch (result.status) {
            case 2: {
                GetUserAccountResponse response = (GetUserAccountResponse) result.data;
                if (response != null) {
                    int vipDays = response.getVipDays();
                    if (ILogger.DEBUG) {
                        ILogger.d("getUserAccount setCurrentUser vipDays " + vipDays + ", isContinueToPay " + isContinueToPay);
                    }
                    if (vipDays > 0 || vipDays == -1) {
                        isOrderConfirmed = true;
                        UserDetail userDetail = MyApplication.getInstance().getCurrentUser();
                        if (userDetail != null) {
                            userDetail.setVipDays(vipDays);
                            MyApplication.getInstance().setCurrentUser(userDetail);
                        }
                    }
                    if (isContinueToPay) {
                        handler.removeCallbacksAndMessages(null);
                        handler.post(paymentTimeoutTask);
                    }
                }
                break;
            }
            // Statuses 3 and 4 bring no day count; renewing users still run the task now, with
            // whatever isOrderConfirmed holds at that point.
            case 3:
            case 4:
                if (ILogger.DEBUG) {
                    ILogger.e("setCurrentUser 支付成功，但获取VIP天数失败 " + isContinueToPay);
                }
                if (isContinueToPay) {
                    handler.removeCallbacksAndMessages(null);
                    handler.post(paymentTimeoutTask);
                }
                break;
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.color_status_bar_default;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onDestroy() {
        // The global flag is cleared and pending posts are removed, so paymentTimeoutTask cannot
        // run on a destroyed activity.
        MyApplication.isPaymentWidgetShowing = false;
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // The phone field may already be null here; when it is not, a valid number is saved for
        // the prefill in initView.
        if (mPhoneNum == null) {
            return;
        }
        String phone = mPhoneNum.getText().toString();
        if (!TextUtils.isEmpty(phone) && Tools.isMobileNO(phone)) {
            PreferencesTools.getInstance().putString("mobile_charge_phone_num", phone);
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * The left button finishes the activity; the right button only closes the dialog so payment
     * can continue.
     */
    private void showExitDialog() {
        DialogManager.showBlindDateCommonDialog(this,
                null, 0,
                getResources().getString(R.string.str_payment_soon_possible),
                getResources().getString(R.string.str_leave),
                R.color.white,
                getResources().getString(R.string.str_continue_pay),
                R.color.vip_yellow, new CustomDialogCallback() {
                    @Override
                    public void onLeftButtonClick(Dialog dialog) {
                        dialog.cancel();
                        finish();
                    }

                    @Override
                    public void onRightButtonClick(Dialog dialog) {
                        dialog.cancel();
                    }
                });
    }

    /**
     * Only users who are not renewing get the privilege dialog; it is posted to the decor view's
     * queue so it runs after the current main-thread work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showVipPrivilegeDialog(VipPrivilegeEvent event) {
        if (ILogger.DEBUG) {
            ILogger.d("收到购买通知特权说明是否展示isContinueToPay " + isContinueToPay);
        }
        if (!isContinueToPay) {
            getWindow().getDecorView().post(() -> showPrivilegeDialog());
        } else {
            if (ILogger.DEBUG) {
                ILogger.d("续费用户收到购买通知不展示特权说明");
            }
        }
    }

    /**
     * Marks the order confirmed with the dialog shown, then runs the task at once, which takes its
     * first branch and keeps the screen open. Without a handler (no payment started yet), only the
     * flags change.
     */
    private void showPrivilegeDialog() {
        VipPrivilegeDialogHelper.getInstance().show(getSupportFragmentManager(), "vipPrivilegeDialog");
        isOrderConfirmed = true;
        isShowVipPrivilege = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.post(paymentTimeoutTask);
        }
    }
}
