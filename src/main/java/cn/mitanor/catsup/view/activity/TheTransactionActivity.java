/*
 * Shows a paged, pull-to-refresh list of transactions filtered by one of three tabs, each a
 * TextView with an ImageView marker. the_type holds the filter ("0", "1" or "2"), and every
 * request sends it with the current page. A tab tap recolors the tabs, clears the rows, resets to
 * page 1 and requests again. onResume creates the presenter and requests each time the screen
 * resumes. theTransaction_success maps each bean into a row for TabFragmentAdapter and switches
 * between the list container and the no-data container.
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

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.TheTransactionBean;
import cn.mitanor.catsup.presenter.sign.TheTransactionPresenter;
import cn.mitanor.catsup.presenter.sign.V_TheTransaction;
import cn.mitanor.catsup.view.BaseActivity;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.adapter.adapterinterface.TabFragmentAdapter;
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

/**
 * 成交界面
 */

public class TheTransactionActivity extends BaseActivity implements View.OnClickListener, V_TheTransaction {

    private TwinklingRefreshLayout mTwinklingRefreshLayout;//刷新控件
    private RecyclerView mRecyclerview;
    /**
     * Shown only after a refresh returns no rows; theTransaction_success hides it again as soon as
     * any rows arrive.
     */
    private LinearLayout wushiju;//成交无数据
    /**
     * Holds the list; it is hidden whenever the no-data view is shown, and the reverse.
     */
    private LinearLayout mLinearLayout;//有数据界面
    private List<Map<String, Object>> mDatas;//最新列表
    private TabFragmentAdapter adapter;
    /**
     * 1 means the pending request is a refresh or a tab switch, 2 a load-more; the callbacks use
     * it to choose between replacing and appending rows.
     */
    private int type = 1;//默认刷新
    private int page = 1;
    private TextView count;
    private TextView have_in_hand;
    private TextView been_unveiled;
    private ImageView hong1;
    private ImageView hong2;
    private ImageView hong3;
    /**
     * Filter sent with every request, set by the tab taps in onClick: count to "0", have_in_hand
     * to "1", been_unveiled to "2".
     */
    private String the_type="0";
    private ImageView w_return;
    private TheTransactionPresenter theTransactionPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_transaction);
    }

    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);
        //全部
        count =findViewById(R.id.count);
        count.setOnClickListener(this);
        hong1 = findViewById(R.id.hong1);//全部
        hong1.setOnClickListener(this);
        //手里有
        have_in_hand = findViewById(R.id.have_in_hand);
        have_in_hand.setOnClickListener(this);
        hong2 = findViewById(R.id.hong2);//手里有
        hong2.setOnClickListener(this);
        //已揭晓
        been_unveiled = findViewById(R.id.been_unveiled);
        been_unveiled.setOnClickListener(this);
        hong3 = findViewById(R.id.hong3);//已揭晓
        hong3.setOnClickListener(this);
        //全部列表数据
        mDatas = new ArrayList<>();
        mLinearLayout = findViewById(R.id.wushiju_Lin);
        wushiju = findViewById(R.id.wushuju_linear_);
        mTwinklingRefreshLayout = findViewById(R.id.integra_refreshLayout);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        mTwinklingRefreshLayout.setBottomView(loadingView);
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {//下拉刷新
                type = 1;
                page = 1;
                showProgressDialog(getString(R.string.progress), false);
                // The rows are emptied and the adapter told before the request, so old rows vanish
                // while the refresh loads.
                mDatas.clear();
                adapter.notifyDataSetChanged();
                theTransactionPresenter.theTransaction(UUID.uuid_bin, page, the_type);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {//上拉加载
                // page is raised first, so a load-more after a refresh asks for page 2; an empty
                // or failed answer steps it back.
                type = 2;
                page++;
               showProgressDialog(getString(R.string.progress),false);
                theTransactionPresenter.theTransaction(UUID.uuid_bin, page, the_type);
            }
        });
        //全部列表
        mRecyclerview = findViewById(R.id.integra_recyclerview);
        // This adapter gets no click handler, so taps on rows reach no code in this activity.
        adapter = new TabFragmentAdapter(this, mDatas);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(adapter);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter is made on each resume, and the request below uses whatever page, type
        // and filter are current, without clearing the rows first.
        theTransactionPresenter = new TheTransactionPresenter(this);
        showProgressDialog(getString(R.string.progress), false);
        theTransactionPresenter.theTransaction(UUID.uuid_bin, page, the_type);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.w_return://返回
                finish();


                break;
            case R.id.count://全部
               // Switching tabs starts the filter again at page 1 as a refresh, so the answer
               // replaces the rows instead of adding to them.
               the_type = "0";
                type =1;
                page = 1;
                count.setTextColor(getResources().getColor(R.color.color_f00));//全部字体颜色变为红色
                hong1.setVisibility(View.VISIBLE);//红标显示
                have_in_hand.setTextColor(getResources().getColor(R.color.color_383838));//手里有字体变为灰色
                hong2.setVisibility(View.INVISIBLE);//红标不显示

                been_unveiled.setTextColor(getResources().getColor(R.color.color_383838));//已揭晓字体变为灰色
                hong3.setVisibility(View.INVISIBLE);//红标不显示

                // The adapter is notified here before mDatas.clear() runs below; it is notified
                // again when the answer arrives.
                adapter.notifyDataSetChanged();//全部列表
                showProgressDialog(getString(R.string.progress), false);
                mDatas.clear();
                theTransactionPresenter.theTransaction(UUID.uuid_bin, page, the_type);
                break;

            case R.id.have_in_hand://手里有
                the_type = "1";
                type =1;
                page = 1;
                have_in_hand.setTextColor(getResources().getColor(R.color.color_f00));//手里有变为红色
                hong2.setVisibility(View.VISIBLE);//红标显示

                count.setTextColor(getResources().getColor(R.color.color_383838));//全部字体变为灰色
                hong1.setVisibility(View.INVISIBLE);//红标不显示

                // Same tab reset as count, with filter "1" and this tab drawn red.
                adapter.notifyDataSetChanged();
                been_unveiled.setTextColor(getResources().getColor(R.color.color_383838));//已揭晓字体变为灰色
                hong3.setVisibility(View.INVISIBLE);//红标不显示

                showProgressDialog(getString(R.string.progress), false);
                mDatas.clear();
                theTransactionPresenter.theTransaction(UUID.uuid_bin, page, the_type);
                break;
            case R.id.been_unveiled://已揭晓
                the_type = "2";
                type = 1;
                page = 1;
                been_unveiled.setTextColor(getResources().getColor(R.color.color_f00));//已揭晓字体变为红色
                hong3.setVisibility(View.VISIBLE);//红标显示
                count.setTextColor(getResources().getColor(R.color.color_383838));//全部字体变为灰色
                hong1.setVisibility(View.INVISIBLE);//红标不显示

                have_in_hand.setTextColor(getResources().getColor(R.color.color_383838));//手里有字体变为灰色
                hong2.setVisibility(View.INVISIBLE);//红标不显示

                // Same tab reset as count, with filter "2" and this tab drawn red.
                adapter.notifyDataSetChanged();
                showProgressDialog(getString(R.string.progress), false);
                mDatas.clear();
                theTransactionPresenter.theTransaction(UUID.uuid_bin, page, the_type);
                break;


        }
    }

    @Override
    public void theTransaction_success(List<TheTransactionBean> ls_bean) {
        dismissProgressDialog();
        if (type == 1) {
            mTwinklingRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            mTwinklingRefreshLayout.finishLoadmore();
        }
        if (page == 0 && mDatas != null && mDatas.size() != 0) {
            mDatas.clear();
        }
        // A refresh or tab switch replaces the rows; a load-more appends below them.
        if (type == 1 && mDatas != null && mDatas.size() != 0) {
            mDatas.clear();
        }
        if (ls_bean.size() != 0) {
            for (int i = 0; i < ls_bean.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("prodctDescription", ls_bean.get(i).getProdctDescription());//商品名
                map.put("ShowProductPic", ls_bean.get(i).getProductShowProductPic());//商品图片
                map.put("NickName", ls_bean.get(i).getNickName());//中奖者名
                map.put("GameWay", ls_bean.get(i).getGameWayName());//游戏名字
                map.put("issue", ls_bean.get(i).getIssue());//期号
                map.put("RecordCount", ls_bean.get(i).getRecordCount());//已参与次数
                map.put("count", ls_bean.get(i).getCount());//次数
                // The same head picture is stored under both "pic" and "headPic", so the adapter
                // can read either key.
                map.put("pic", ls_bean.get(i).getHeadPic());//用户头像
                map.put("IsPrize", ls_bean.get(i).getIsPrize());//是否中奖
                // The announce time is treated as epoch milliseconds and formatted by getStrTime.
                map.put("AnnounceTime", getStrTime(String.valueOf(ls_bean.get(i).getAnnounceTime())));//揭晓时间
                map.put("Score", ls_bean.get(i).getScore());//积分
                map.put("ProductId", ls_bean.get(i).getProductId());//商品id
                map.put("headPic", ls_bean.get(i).getHeadPic());//头像
                map.put("userId", ls_bean.get(i).getUserId());//用户id
                map.put("GameWayId", ls_bean.get(i).getGameWayId());//竞猜游戏id
                map.put("status", ls_bean.get(i).getStatus());//揭晓状态
                map.put("Total", ls_bean.get(i).getTotal());//总需x期
                map.put("AccessPrice", ls_bean.get(i).getAccessPrice());//参与条件
                map.put("GameSessionId", ls_bean.get(i).getGameSessionId());//竞猜期数据id


                mDatas.add(map);

            }
            // Any non-empty answer shows the list container and hides the no-data view, whether it
            // came from a refresh or a load-more.
            mLinearLayout.setVisibility(View.VISIBLE);
            wushiju.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();

        } else {
            // An empty load-more keeps the rows and steps page back, so the same page is asked for
            // next time; an empty refresh or tab switch shows the no-data view.
            if (type == 2) {
                mTwinklingRefreshLayout.finishLoadmore();
                page--;
                adapter.notifyDataSetChanged();
            } else {
                mLinearLayout.setVisibility(View.GONE);
                wushiju.setVisibility(View.VISIBLE);

                mDatas.clear();
                adapter.notifyDataSetChanged();


            }

        }

    }




    //时间戳转换日期
    public static String getStrTime(String timeStamp) {
        // Parses the string as milliseconds since the epoch and formats it to the minute in the
        // device's default time zone; a non-numeric string makes Long.valueOf throw
        // NumberFormatException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(Long.valueOf(timeStamp)));
    }

    @Override
    public void theTransaction_fail(int errorcode, String message) {

        dismissProgressDialog();
        mTwinklingRefreshLayout.finishRefreshing();//刷新头部消失掉
        // A failed load-more stops the footer and steps page back, so that page is asked again.
        if (type == 2) {
            mTwinklingRefreshLayout.finishLoadmore();
            page--;
        }
        // Error code 1 ends the request without a message; any other code shows the server message
        // as a toast.
        if (errorcode != 1) {
            ToastUtility.showToast(message);
        }

    }

    @Override
    public void user_token(int errorcode, final String message) {
        dismissProgressDialog();
        // Only the USER_TOKEN code opens the dialog; the worker thread runs its own Looper until
        // the OK button opens login, closes this screen and quits that Looper.
        if (errorcode == HttpResponseCallback.USER_TOKEN) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    Looper.prepare();
                    new AlertDialog.Builder(TheTransactionActivity.this).setTitle("提示").setMessage(message).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginActivity.newIntent(TheTransactionActivity.this);
                            finish();
                            Looper.myLooper().quitSafely();
                        }
                    }).show();
                    Looper.loop();
                }
            }).start();
        }

    }

    /**
     * Starts the screen with no extras; the first request comes from onResume with filter "0" and
     * page 1.
     */
    public static void newIntent(Context context){
        Intent intent = new Intent(context,TheTransactionActivity.class);
        context.startActivity(intent);
    }
}
