/*
 * Connects PayActivity's bound fields to views in the given root. It attaches click listeners to
 * the six clickable rows, each forwarding to PayActivity.onClick, and keeps those rows so unbind
 * can detach them. unbind nulls every field and listener and may be called only once.
 */
package com.core.lib.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.core.lib.ui.widget.MyDeleteLineTextView;

import unnamed.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The target is kept so unbind can clear its fields; it is null once unbind has run.
 */
public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * These are the clickable rows only, held so their listeners can be removed in unbind; the
   * display-only views need no reference here.
   */
  private View alipayView;
  private View alipay2View;
  private View wechatPayView;
  private View phoneDesView;
  private View morePayView;
  private View morePay2View;

  /**
   * findRequiredView fails when an id is missing from the layout, and castView checks that the
   * found view has the expected class, naming the field in its error text.
   */
  public PayActivity_ViewBinding(PayActivity target, View view) {
    this.target = target;

    View alipayRow = Utils.findRequiredView(view, R.id.pay_activity_rl_alipay, "field 'rlAlipay' and method 'onClick'");
    target.rlAlipay = Utils.castView(alipayRow, R.id.pay_activity_rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    alipayView = alipayRow;
    // A DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap on a payment row reaches onClick only once.
    alipayRow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });

    View alipay2Row = Utils.findRequiredView(view, R.id.pay_activity_rl_alipay2, "field 'rlAlipay2' and method 'onClick'");
    target.rlAlipay2 = Utils.castView(alipay2Row, R.id.pay_activity_rl_alipay2, "field 'rlAlipay2'", RelativeLayout.class);
    alipay2View = alipay2Row;
    alipay2Row.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });

    View wechatPayRow = Utils.findRequiredView(view, R.id.pay_activity_rl_wx_pay, "field 'rlWeChatPay' and method 'onClick'");
    target.rlWeChatPay = Utils.castView(wechatPayRow, R.id.pay_activity_rl_wx_pay, "field 'rlWeChatPay'", RelativeLayout.class);
    wechatPayView = wechatPayRow;
    wechatPayRow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });

    // Display-only views are looked up and cast in one call and get no listener.
    target.tvService = Utils.findRequiredViewAsType(view, R.id.pay_activity_tv_purchase_product, "field 'tvService'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(view, R.id.pay_activity_tv_purchase_money, "field 'tvMoney'", TextView.class);
    target.tvAliPresent = Utils.findRequiredViewAsType(view, R.id.tv_alipay_present, "field 'tvAliPresent'", TextView.class);
    target.tvAliPresent2 = Utils.findRequiredViewAsType(view, R.id.tv_alipay_present2, "field 'tvAliPresent2'", TextView.class);
    target.tvWeixinPresent = Utils.findRequiredViewAsType(view, R.id.tv_weixin_present, "field 'tvWeixinPresent'", TextView.class);

        // The phone description row opens PhoneFeeDesActivity through the shared onClick.
        View phoneDesRow =  Utils.findRequiredView(view, R.id.ll_phone_des, "field 'll_phone_des' and method 'onClick'");
        target.ll_phone_des = Utils.castView(phoneDesRow, R.id.ll_phone_des, "field 'll_phone_des'", LinearLayout.class);
        phoneDesView = phoneDesRow;
        phoneDesRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.mPhoneNum =  Utils.findRequiredViewAsType(view, R.id.et_input_phone, "field 'mPhoneNum'", EditText.class);
        target.ivNobleBanner =  Utils.findRequiredViewAsType(view, R.id.iv_noble_banner, "field 'ivNobleBanner'", ImageView.class);
        target.llInput =  Utils.findRequiredViewAsType(view, R.id.ll_input, "field 'llInput'", LinearLayout.class);
        // The original-price field needs the custom MyDeleteLineTextView type because PayActivity
        // calls setDeleteLine on it.
        target.tvOriginalPrice =  Utils.findRequiredViewAsType(view, R.id.mMyTextView, "field 'tvOriginalPrice'", MyDeleteLineTextView.class);

        // The two expander rows are what PayActivity hides or reveals according to pabTest.
        View morePayRow =  Utils.findRequiredView(view, R.id.ll_more_pay, "field 'llMorePay' and method 'onClick'");
        target.llMorePay = Utils.castView(morePayRow, R.id.ll_more_pay, "field 'llMorePay'", LinearLayout.class);
        morePayView = morePayRow;
        morePayRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        View morePay2Row =  Utils.findRequiredView(view, R.id.ll_more_pay2, "field 'llMorePay2' and method 'onClick'");
        target.llMorePay2 = Utils.castView(morePay2Row, R.id.ll_more_pay2, "field 'llMorePay2'", LinearLayout.class);
        morePay2View = morePay2Row;
        morePay2Row.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading the target into a local first lets a second call fail fast with
        // IllegalStateException instead of touching null fields.
        PayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlAlipay = null;
        target.rlAlipay2 = null;
        target.rlWeChatPay = null;
        target.tvService = null;
        target.tvMoney = null;
        target.tvAliPresent = null;
        target.tvAliPresent2 = null;
        target.tvWeixinPresent = null;
        target.ll_phone_des = null;
        target.mPhoneNum = null;
        target.ivNobleBanner = null;
        target.llInput = null;
        target.tvOriginalPrice = null;
        target.llMorePay = null;
        target.llMorePay2 = null;

        // Removing each listener drops the anonymous classes' reference to the activity before the
        // stored views are released.
        alipayView.setOnClickListener(null);
        alipayView = null;
        alipay2View.setOnClickListener(null);
        alipay2View = null;
        wechatPayView.setOnClickListener(null);
        wechatPayView = null;
        phoneDesView.setOnClickListener(null);
        phoneDesView = null;
        morePayView.setOnClickListener(null);
        morePayView = null;
        morePay2View.setOnClickListener(null);
        morePay2View = null;
    }

}
