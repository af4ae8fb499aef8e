/*
 * Shows the recharge presets and the current bean balance, then turns the chosen amount and
 * payment method into a web payment page. initData sends two requests, one for the preset list and
 * one for user info. Their callbacks fill the grid and the balance label, and both dismiss the
 * same progress dialog. Tapping a preset stores its amount in moneys, and the two rows and
 * checkboxes switch type between "1" and "2". The charge button sends type "1" to gotoPayPage and
 * "2" to wexinpay, and each builds a URL from RequestUrl.myurl and the user id in UUID.uuid_bin. A
 * token error instead shows a blocking dialog that leads to the login screen.
 */
package cn.mitanor.catsup.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.RechargeBean;
import cn.mitanor.catsup.bean.UserInfoBean;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.presenter.sign.RechargePresenter;
import cn.mitanor.catsup.presenter.sign.UserInfoPresenter;
import cn.mitanor.catsup.presenter.sign.V_Recharge;
import cn.mitanor.catsup.presenter.sign.V_UserInfo;
import cn.mitanor.catsup.view.BaseActivity;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.adapter.adapterinterface.RechargeAdapter;
import cn.mitanor.catsup.view.web.InvitationCodeActivity;
import cn.mitanor.catsup.view.web.PayWebActivity;
import cn.mitanor.utils.UUID;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值
 */

public class RechargeActivity extends BaseActivity implements View.OnClickListener, V_Recharge, V_UserInfo {

    private ImageView w_return;

    private RelativeLayout re_zhifubao, re_weixin;//布局

    private CheckBox checkBox_zhifubao, checkBox_weinxin;//复选框

    /**
     * Rows for the preset grid, each a map with GiveBean, Money, PayBean and Proportion keys. The
     * adapter holds this same list, so it is filled in place and never reassigned after initViews.
     */
    private List<Map<String, Object>> mDatas;
    private RechargeAdapter adapter;

    private RecyclerView recyclerView;

    private TwinklingRefreshLayout swipe_load;

    private RechargePresenter rechargePresenter;//充值接口

    private String money;//金额

    /**
     * Amount of the last tapped preset, as the string stored under Money. It stays null until a
     * preset is tapped, and the payment methods fall back to a toast while it is null and no valid
     * amount is typed.
     */
    private String moneys;//金额

    private TextView text_bean;//余额

    private UserInfoPresenter userInfoPresenter;//用户信息接口

    private EditText etNumberInput;//输入框

    /**
     * Payment method read by the charge button. It starts as Alipay to match the checkbox that
     * initViews checks by default.
     */
    private String type = "1";//1支付宝，2微信

    //跳转
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
    }

    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);
        re_zhifubao = findViewById(R.id.re_zhifubao);
        re_zhifubao.setOnClickListener(this);
        checkBox_zhifubao = findViewById(R.id.checkBox_zhifubao);
        checkBox_zhifubao.setOnClickListener(this);
        checkBox_zhifubao.setChecked(true);//默认选中支付宝
        checkBox_zhifubao.setClickable(true);
        re_weixin = findViewById(R.id.re_weixin);
        re_weixin.setOnClickListener(this);
        checkBox_weinxin = findViewById(R.id.checkBox_weinxin);
        checkBox_weinxin.setOnClickListener(this);
        text_bean = findViewById(R.id.text_bean);
        chongzhi_button = findViewById(R.id.chongzhi_button);
        chongzhi_button.setOnClickListener(this);
        etNumberInput = findViewById(R.id.etNumberInput);
        //recyclerview适配器
        mDatas = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview);
        adapter = new RechargeAdapter(RechargeActivity.this, mDatas, new RechargeAdapter.Click() {
            @Override
            public void onClick(View v, int position) {
                // Reads the Money entry as text. A preset of 100 was stored by recharge_success as
                // "100.0", so that decimal form is what later goes into the payment URL.
                moneys = mDatas.get(position).get("Money").toString();
            }
        });
        // Three columns, scrolling vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        //充值接口
        rechargePresenter = new RechargePresenter(this);
        // One progress dialog covers both requests, and whichever callback arrives first dismisses
        // it.
        showProgressDialog(getString(R.string.progress), true);
        // The preset list comes back through recharge_success or recharge_fail.
        rechargePresenter.recharge(UUID.uuid_bin);
        //用户信息接口
        userInfoPresenter = new UserInfoPresenter(this);
        // The balance comes back through userInfo_success or userInfo_fail.
        userInfoPresenter.UserInfo(UUID.uuid_bin);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.w_return:
                finish();
                break;
            // A row and its checkbox do the same thing, so each payment method has two identical
            // cases.
            case R.id.re_zhifubao:
                type = "1";
                checkBox_weinxin.setChecked(false);
                checkBox_weinxin.setClickable(false);
                checkBox_zhifubao.setChecked(true);
                break;
            case R.id.checkBox_zhifubao:
                type = "1";
                checkBox_weinxin.setChecked(false);
                checkBox_weinxin.setClickable(false);
                checkBox_zhifubao.setChecked(true);
                break;
            case R.id.re_weixin:
                type = "2";
                checkBox_zhifubao.setChecked(false);
                checkBox_zhifubao.setClickable(false);
                checkBox_weinxin.setChecked(true);
                break;
            case R.id.checkBox_weinxin:
                type = "2";
                checkBox_zhifubao.setChecked(false);
                checkBox_zhifubao.setClickable(false);
                checkBox_weinxin.setChecked(true);
                break;
            case R.id.chongzhi_button:
                // Any other type value does nothing, but only "1" and "2" are ever assigned above.
                if (type.equals("1")) {
                    gotoPayPage();
                } else if (type.equals("2")) {
                    wexinpay();
                }
                break;
        }
    }

    /**
     * Charge button; its click is routed by type in onClick.
     */
    private Button chongzhi_button;

    // 支付宝
    public void gotoPayPage() {
        String money1 = etNumberInput.getText().toString().trim();
        // A typed amount wins over a tapped preset only when it is a whole number of 50 or more.
        // For example "30" or "50.5" falls through to the preset, or to the toast if no preset was
        // tapped.
        if (money1 != null && money1.matches("\\d+") && Integer.parseInt(money1) >= 50) {
            // A typed amount is sent as the digits entered, such as "200", while a preset amount
            // carries the decimal form, such as "200.0".
            String url = RequestUrl.myurl + "/account/alipay/wap/gotoPayPage?userId=" + UUID.uuid_bin + "&money=" + money1 + "&type=" + type;
            InvitationCodeActivity.newIntent(RechargeActivity.this, url, "充值");
        } else if (moneys != null && !moneys.equals("")) {
            String url = RequestUrl.myurl + "/account/alipay/wap/gotoPayPage?userId=" + UUID.uuid_bin + "&money=" + moneys + "&type=" + type;
            InvitationCodeActivity.newIntent(RechargeActivity.this, url, "充值");
        } else {
            ToastUtility.showToast("请正确的金额！50起充哦");
        }
    }

    //微信
    public void wexinpay() {
        // Uses the same amount rules as gotoPayPage, but opens PayWebActivity, using the payPage
        // path for a typed amount and wxPayH5 for a preset.
        String money1 = etNumberInput.getText().toString().trim();
        if (money1 != null && money1.matches("\\d+") && Integer.parseInt(money1) >= 50) {
            String url = RequestUrl.myurl + "/account/wexinpay/wap/payPage?userId=" + UUID.uuid_bin + "&money=" + money1 + "&type=" + type;
            PayWebActivity.newInstance(RechargeActivity.this, url, "充值");
        } else if (moneys != null && !moneys.equals("")) {
            String url = RequestUrl.myurl + "/account/wexinpay/wap/wxPayH5?userId=" + UUID.uuid_bin + "&money=" + moneys + "&type=" + type;
            PayWebActivity.newInstance(RechargeActivity.this, url, "充值");
        } else {
            ToastUtility.showToast("请正确的金额！50起充哦");
        }

    }

    //充值接口回调
    @Override
    public void recharge_success(List<RechargeBean> m_bean) {
        dismissProgressDialog();
        // Adds one map per bean, turning the numbers into strings so the Click handler can read
        // Money with toString. Rows already in mDatas are kept, so each call only appends.
        for (int i = 0; i < m_bean.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("GiveBean", Integer.toString(m_bean.get(i).getGiveBean()));
            map.put("Money", Double.toString(m_bean.get(i).getMoney()));
            map.put("PayBean", Integer.toString(m_bean.get(i).getPayBean()));
            map.put("Proportion", m_bean.get(i).getProportion());
            mDatas.add(map);
        }
        // Without this the grid would not show the rows just added to the shared list.
        adapter.notifyDataSetChanged();
    }

    //充值接口回调
    @Override
    public void recharge_fail(int errorcode, String errormessage) {
        dismissProgressDialog();
        // On failure the grid stays empty and moneys stays null, so charging then works only with
        // a typed amount.
        ToastUtility.showToast(errormessage);
    }

    //余额
    @Override
    public void userInfo_success(UserInfoBean m_bean) {
        dismissProgressDialog();
        // The bean balance is shown as plain text through String.valueOf.
        text_bean.setText(String.valueOf(m_bean.getBeans()));
    }

    //余额
    @Override
    public void userInfo_fail(int errorcode, String errormessage) {
        dismissProgressDialog();
        ToastUtility.showToast(errormessage);
    }

    //重复登录
    @Override
    public void user_token(int errorcode, final String msg) {
        dismissProgressDialog();

        // Only the token error is handled here; any other code just closes the progress dialog.
        switch (errorcode) {
            case HttpResponseCallback.USER_TOKEN:
                // The dialog is built on a new thread that prepares its own Looper. Looper.loop
                // below keeps that thread alive to deliver the dialog's events until the OK button
                // quits it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        new AlertDialog.Builder(RechargeActivity.this)
                                .setTitle("提示")
                                .setMessage(msg)
                                .setCancelable(false)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        LoginActivity.newIntent(RechargeActivity.this);
                                        finish();
                                        // Ends the loop started below so the helper thread can
                                        // finish once the login screen has been started.
                                        Looper.myLooper().quitSafely();
                                    }
                                })
                                .show();

                        Looper.loop();
                    }
                }).start();

                break;
        }
    }
}
