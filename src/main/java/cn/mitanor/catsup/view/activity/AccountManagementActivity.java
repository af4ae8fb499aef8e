/*
 * Shows a paged list of account records filtered by one of three tabs, with pull-to-refresh and
 * pull-up loading. Every request goes through AccountManagementPresenter with UUID.uuid_bin, the
 * current page and acc_type, and the answer comes back through the V_AccountManagement callbacks.
 * The fields type and page carry the request's intent across that round trip: type 1 replaces the
 * rows, type 2 appends the next page, and the callbacks step page back when a page comes back
 * empty or fails. Each record is flattened into a map in mDatas, the list given to AccountAdapter.
 * A token error opens a dialog that leads to the login screen.
 */
package cn.mitanor.catsup.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.AccountManagementBean;
import cn.mitanor.catsup.presenter.sign.AccountManagementPresenter;
import cn.mitanor.catsup.presenter.sign.V_AccountManagement;
import cn.mitanor.catsup.view.BaseActivity;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.adapter.adapterinterface.AccountAdapter;
import cn.mitanor.utils.UUID;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountManagementActivity extends BaseActivity implements View.OnClickListener , V_AccountManagement{

    private ImageView w_return;
    private TextView count;//总账户
    private TextView have_in_hand;//在手账户
    private TextView been_unveiled;//已揭账户

    /**
     * hong1, hong2 and hong3 pair with count, have_in_hand and been_unveiled; only the selected
     * tab's image is visible.
     */
    private ImageView hong1,hong2,hong3;

    private LinearLayout wushiju;
    private RecyclerView mRecyclerview;
    private AccountAdapter adapter;
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    private LinearLayout mLinearLayout;

    /**
     * One map per record, keyed Time, Mode, Money, Status, Type and payStatus; emptied on a tab
     * switch and on every type 1 success.
     */
    private List<Map<String, Object>> mDatas;
    /**
     * Set to 1 for a refresh, first load or tab switch and to 2 for a load-more, then read by both
     * callbacks to choose between replacing and appending and between finishRefreshing and
     * finishLoadmore.
     */
    private int type = 1;
    /**
     * Page of the latest request, starting at 1; load-more raises it before asking, and an empty
     * or failed result lowers it again.
     */
    private int page=1;
    private AccountManagementPresenter accountManagementPresenter;
    private String acc_type="0";// 账户分类(0 =》总账户 1 =》在手账户 2 =》已揭账户)

    public static void newIntent(Context mContext){
          Intent intent = new Intent(mContext,AccountManagementActivity.class);
          mContext.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_management);

    }

    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);

        count = findViewById(R.id.count);
        count.setOnClickListener(this);
        hong1 = findViewById(R.id.hong1);
        hong1.setOnClickListener(this);

        have_in_hand = findViewById(R.id.have_in_hand);
        have_in_hand.setOnClickListener(this);
        hong2 = findViewById(R.id.hong2);
        hong2.setOnClickListener(this);

        been_unveiled = findViewById(R.id.been_unveiled);
        been_unveiled.setOnClickListener(this);
        hong3 = findViewById(R.id.hong3);
        hong3.setOnClickListener(this);

        mDatas = new ArrayList<>();
        mLinearLayout=findViewById(R.id.wushiju_Lin);
        wushiju=findViewById(R.id.wushuju_linear_);
        //==============================刷新控件==========================================
        mTwinklingRefreshLayout= findViewById(R.id.integra_refreshLayout);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);//箭头图标
        headerView.setTextColor(0xff745D5C);//文字颜色
        mTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        mTwinklingRefreshLayout.setBottomView(loadingView);
        // Both handlers only set type and page and send the request again; the layout's spinner
        // stops when a callback calls finishRefreshing or finishLoadmore.
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                type = 1;
                page=1;
                showProgressDialog(getString(R.string.progress),false);
                accountManagementPresenter.accountManagement(UUID.uuid_bin,page,acc_type);
            }
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // 上拉加载下一页
                type = 2;
                // The page rises before the request, for example from 2 to 3, and the callbacks
                // undo this if page 3 is empty or fails.
                page++;
                showProgressDialog(getString(R.string.progress),false);
                accountManagementPresenter.accountManagement(UUID.uuid_bin,page,acc_type);
            }
        });
        mRecyclerview = findViewById(R.id.integra_recyclerview);
        // The adapter is given mDatas, and the code calls notifyDataSetChanged after changing that
        // list.
        adapter = new AccountAdapter(AccountManagementActivity.this,mDatas);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(AccountManagementActivity.this));
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    public void initData() {

        accountManagementPresenter = new AccountManagementPresenter(this);

        // The first load uses the defaults: page 1, type 1 and acc_type "0".
        accountManagementPresenter.accountManagement(UUID.uuid_bin,page,acc_type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.w_return://返回
                finish();
                break;
                // Each tab runs the same steps: store its acc_type, reset to page 1 in replace
                // mode, give its label color_f00 and show its hong image, set the other two labels
                // to color_383838 and hide their images, empty the list and fetch.
                case R.id.count://总账户
                    acc_type="0";
                    type=1;page=1;
                    count.setTextColor(getResources().getColor(R.color.color_f00));
                    hong1.setVisibility(View.VISIBLE);

                    have_in_hand.setTextColor(getResources().getColor(R.color.color_383838));
                    hong2.setVisibility(View.INVISIBLE);

                    been_unveiled.setTextColor(getResources().getColor(R.color.color_383838));
                    hong3.setVisibility(View.INVISIBLE);
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    showProgressDialog(getString(R.string.progress),false);
                    accountManagementPresenter.accountManagement(UUID.uuid_bin,page,acc_type);
                break;
            case R.id.have_in_hand://在手账户
                acc_type="1";
                type=1;page=1;
                have_in_hand.setTextColor(getResources().getColor(R.color.color_f00));
                hong2.setVisibility(View.VISIBLE);

                count.setTextColor(getResources().getColor(R.color.color_383838));
                hong1.setVisibility(View.INVISIBLE);

                adapter.notifyDataSetChanged();
                been_unveiled.setTextColor(getResources().getColor(R.color.color_383838));
                hong3.setVisibility(View.INVISIBLE);
                mDatas.clear();
                showProgressDialog(getString(R.string.progress),false);
                accountManagementPresenter.accountManagement(UUID.uuid_bin,page,acc_type);
                break;
            case R.id.been_unveiled://已揭账户
                acc_type="2";
                type=1;page=1;
                been_unveiled.setTextColor(getResources().getColor(R.color.color_f00));
                hong3.setVisibility(View.VISIBLE);

                count.setTextColor(getResources().getColor(R.color.color_383838));
                hong1.setVisibility(View.INVISIBLE);

                have_in_hand.setTextColor(getResources().getColor(R.color.color_383838));
                hong2.setVisibility(View.INVISIBLE);
                mDatas.clear();
                adapter.notifyDataSetChanged();
                showProgressDialog(getString(R.string.progress),false);
                accountManagementPresenter.accountManagement(UUID.uuid_bin,page,acc_type);
                break;

        }
    }

    @Override
    public void accountManagement_success(AccountManagementBean ls_bean) {
        dismissProgressDialog();
        // A refresh, first load or tab switch replaces the rows; a load-more appends to them.
        if (type == 1) mDatas.clear();
        // Stops whichever spinner the request started, chosen by type.
        if (type == 1) {
            mTwinklingRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            mTwinklingRefreshLayout.finishLoadmore();
        }

        if (page == 0) {
            if (mDatas != null && mDatas.size() != 0) {
                mDatas.clear();
            }
        }

        if (type == 1) {
            if (mDatas != null && mDatas.size() != 0) {
                mDatas.clear();
            }
        }

        // An empty result on any page other than 0 takes the else branch and lowers page: a
        // load-more from 2 to 3 that finds nothing drops back to 2, and an empty first page drops
        // to 0, so the next pull-up asks for page 1 again.
        if (ls_bean.getList() == null || ls_bean.getList().size() == 0) {
            if (page == 0) {
                if (mDatas != null) {
                    mDatas.clear();
                }
                adapter.notifyDataSetChanged();
            }else{
                mTwinklingRefreshLayout.finishLoadmore();
                page=page-1;
                adapter.notifyDataSetChanged();
                // This toast appears for every empty result on a non-zero page, including an empty
                // first page of a tab.
                Toast.makeText(this, "您还没有记录！~", Toast.LENGTH_SHORT).show();
            }
        } else{

            // Each record becomes one map; only Time is converted, through getStrTime, and the
            // other five values are stored as returned.
            for (AccountManagementBean.ListBean infoList : ls_bean.getList()) {
                Map<String,Object> map = new HashMap<String, Object>();
                map.put("Time",getStrTime(String.valueOf(infoList.getTime())));
                map.put("Mode",infoList.getMode());
                map.put("Money",infoList.getMoney());
                map.put("Status",infoList.getStatus());
                map.put("Type",infoList.getType());
                map.put("payStatus",infoList.getPayStatus() );
                mDatas.add(map);
            }

            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Reads the string as milliseconds since the epoch and formats it in the device's default time
     * zone as yyyy-MM-dd HH:mm, so "0" gives 1970-01-01 00:00 under UTC; a non-numeric string
     * makes Long.valueOf throw NumberFormatException.
     */
    public static String getStrTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(Long.valueOf(timeStamp)));
    }
    @Override
    public void accountManagement_fail(int errorcode, String message) {
        dismissProgressDialog();
        // A failed load-more also steps page back, so the next pull-up asks for that page again.
        if (type == 1) {
            mTwinklingRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            mTwinklingRefreshLayout.finishLoadmore();
            page--;
        }
        // Error code 1 passes silently; any other code shows the given message.
        if (errorcode != 1) {
            ToastUtility.showToast(message);
        }
    }
    @Override
    public void user_token(final int errorcode, final String message) {
        dismissProgressDialog();
        // Only the token error code shows the dialog; other codes just close the progress dialog.
        if (errorcode==HttpResponseCallback.USER_TOKEN){
            new Thread(new Runnable() {
                public void run() {
                    // The dialog is built on a new thread, which needs its own Looper prepared
                    // first and looped after show() to deliver the button events, until the button
                    // quits it.
                    Looper.prepare();
                    // setCancelable(false) leaves the button as the only way to close the dialog.
                    new AlertDialog.Builder(AccountManagementActivity.this).setTitle("提示").setMessage(message).setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming opens the login screen and closes this activity.
                                    LoginActivity.newIntent(AccountManagementActivity.this);
                                    finish();
                                    Looper.myLooper().quitSafely();
                                }
                            }).show();
                    Looper.loop();
                }
            }).start();
        }
    }
}
