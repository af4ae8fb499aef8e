/*
 * Paged list of past periods for one product, with pull-to-refresh and load-more. type and page
 * are shared state: refresh sets type 1 and resets page to 1, load-more sets type 2 and increments
 * page, and each one asks the presenter for that page. pastPeriod_success uses type to decide
 * whether to replace or append rows and which refresh indicator to stop. Each bean becomes a Map
 * in mDatas, the same list the adapter was built with, so changing it and calling
 * notifyDataSetChanged updates the screen.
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

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.PastPeriodBean;
import cn.mitanor.catsup.presenter.sign.PastPeriodPresenter;
import cn.mitanor.catsup.presenter.sign.V_PastPeriod;
import cn.mitanor.catsup.view.BaseActivity;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.adapter.adapterinterface.PastPeriodAdapter;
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

public class PastPeriodActivity extends BaseActivity implements View.OnClickListener,V_PastPeriod {
    private ImageView w_return;
    private static final String PRODUCTID="productId";
    private TwinklingRefreshLayout mTwinklingRefreshLayout;//刷新大布局
    /**
     * The adapter holds this exact list, so it must be changed in place. Assigning a new list
     * would disconnect it from the adapter.
     */
    private List<Map<String,Object>> mDatas;//适配器绑定的数据
    private RecyclerView recyclerView;
    private PastPeriodAdapter adapter;
    PastPeriodPresenter pastPeriodPresenter;
    /**
     * 1 means the initial load or a refresh, and 2 means load-more.
     */
    private int type=1;
    /**
     * Pages are numbered from 1. Load-more steps the number back when it gets an empty page or
     * fails.
     */
    private int page=1;
    public static void newIntent(Context context,String productid) {
        Intent intent = new Intent(context, PastPeriodActivity.class);
        intent.putExtra(PRODUCTID, productid);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_period);
    }


    @Override
    public void initViews() {
        w_return= findViewById(R.id.w_return);
        w_return.setOnClickListener(this);
        // The list is created before the adapter below so the adapter receives this same instance.
        mDatas = new ArrayList<>();
        mTwinklingRefreshLayout = findViewById(R.id.swipe_load);
        //Header(顶部显示的View)，新浪微博的刷新样式
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView);
        //底部显示的View,显示加载更多会使用到
        LoadingView loadingView = new LoadingView(this);
        mTwinklingRefreshLayout.setBottomView(loadingView);
        //下拉刷新与上拉加载的监听
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                type=1;
                page=1;
                showProgressDialog(getString(R.string.progress), false);
                pastPeriodPresenter.pastPeriod(UUID.uuid_bin, page, getIntent().getStringExtra(PRODUCTID));
            }
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                type=2;
                // page is advanced before the request. The success and fail callbacks undo this if
                // nothing new arrives.
                page++;
                showProgressDialog(getString(R.string.progress), false);
                pastPeriodPresenter.pastPeriod(UUID.uuid_bin, page, getIntent().getStringExtra(PRODUCTID));
            }
        });
        recyclerView = findViewById(R.id.recyclerview);
        adapter = new PastPeriodAdapter(this, mDatas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));//有瀑布流,listview,表格等布局
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
         pastPeriodPresenter=new PastPeriodPresenter(this);
        showProgressDialog(getString(R.string.progress), false);
         pastPeriodPresenter.pastPeriod(UUID.uuid_bin,page,getIntent().getStringExtra(PRODUCTID));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.w_return:
                //返回跳转
                finish();
                 break;
        }

    }

    @Override
    public void pastPeriod_success(List<PastPeriodBean> ls_bean) {
        dismissProgressDialog();
        if (type == 1) {
            mTwinklingRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            mTwinklingRefreshLayout.finishLoadmore();
        }
        if (page == 0 && mDatas != null &&  mDatas.size() != 0) {
            mDatas.clear();
        }
        //刷新的话删除所有数据
        if (type == 1 && mDatas != null &&  mDatas.size() != 0) {
            mDatas.clear();
        }
        //刷新 加载完成
        mTwinklingRefreshLayout.finishRefreshing();
        // Rows are appended in server order. For example, a load-more returning 10 beans grows
        // mDatas from N to N+10 before one notifyDataSetChanged.
        if(ls_bean.size()!=0){
            for (int i = 0; i <ls_bean.size() ; i++) {
                Map<String,Object> map = new HashMap<String, Object>();
                map.put("Issue",ls_bean.get(i).getIssue());//期号
                map.put("GameWayName",ls_bean.get(i).getGameWayName());//彩种名称
                long time=ls_bean.get(i).getAnnounceTime();
                // The announce time is a millisecond value, turned into display text by
                // getStrTime.
                map.put("AnnounceTime",getStrTime(String.valueOf(time)));//开奖时间;
                map.put("NickName",ls_bean.get(i).getNickName());//昵称
                map.put("HeadPic",ls_bean.get(i).getHeadPic());//头像
                map.put("Score",ls_bean.get(i).getScore());//奖金
                map.put("Count",ls_bean.get(i).getCount());//跟单人数
                mDatas.add(map);
            }
                adapter.notifyDataSetChanged();
        }else{
            mTwinklingRefreshLayout.finishRefreshing();
            // An empty refresh empties the list. An empty load-more steps page back, so if page 3
            // comes back empty, page returns to 2 and the next load-more asks for page 3 again.
            if (type == 1) {
                if (mDatas != null) {
                    mDatas.clear();
                }
                adapter.notifyDataSetChanged();
            } else {
                mTwinklingRefreshLayout.finishLoadmore();
                page--;
            }
        }
    }
    /**
     * The string is parsed as epoch milliseconds and formatted in the device's default time zone.
     * A non-numeric string throws NumberFormatException.
     */
    public static String getStrTime(String timeStamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(Long.valueOf(timeStamp)));
    }
    @Override
    public void pastPeriod_fail(int errorcode, String message) {
        // The header is always stopped. Error code 1 is handled silently, and any other code shows
        // its message.
        dismissProgressDialog();
        mTwinklingRefreshLayout.finishRefreshing();
        // A failed load-more stops the footer and steps page back, so that page is asked again.
        if (type == 2) {
            mTwinklingRefreshLayout.finishLoadmore();
            page--;
        }
        if (errorcode != 1) {
            ToastUtility.showToast(message);
        }
    }

    @Override
    public void user_token(int errorcode, final String message) {
        dismissProgressDialog();
        switch (errorcode) {
            case HttpResponseCallback.USER_TOKEN:
                // The dialog runs on a new thread with its own Looper. Confirming opens the login
                // screen, closes this activity and calls quitSafely, so loop() returns and the
                // thread can end.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        new AlertDialog.Builder(PastPeriodActivity.this).setTitle("提示").setMessage(message).setCancelable(false).
                                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        LoginActivity.newIntent(PastPeriodActivity.this);
                                        PastPeriodActivity.this.finish();
                                        Looper.myLooper().quitSafely();
                                    }
                                }).show();
                        Looper.loop();
                    }
                }).start();
                break;

            default:
                break;
        }

    }
}
