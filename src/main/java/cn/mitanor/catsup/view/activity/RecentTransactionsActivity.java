/*
 * Lists recent transaction records page by page, with pull-to-refresh and load-more. initData asks
 * RecentPresenter for page 1. A refresh resets to page 1 and replaces the rows, while a load-more
 * asks for the next page and appends its rows. Each RecentBean is flattened into a string-keyed
 * map that RecyclerAdapter reads, and the announce time is turned into a readable date by
 * getStrTime. The type field ties each response back to the gesture that started it, so the
 * matching indicator is closed.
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
import cn.mitanor.catsup.bean.RecentBean;
import cn.mitanor.catsup.presenter.sign.RecentPresenter;
import cn.mitanor.catsup.presenter.sign.V_Recent;
import cn.mitanor.catsup.view.BaseActivity;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.adapter.adapterinterface.RecyclerAdapter;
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

public class RecentTransactionsActivity extends BaseActivity implements View.OnClickListener,V_Recent{

    private RecyclerView recyclerView;

    private RecyclerAdapter adapter;

    /**
     * Shared by reference with RecyclerAdapter, so rows are changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<Map<String, Object>> mDatas;

    private RecentPresenter recentPresenter;

    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    /**
     * type 1 means refresh and is also the start value, so the first load is handled as a refresh;
     * type 2 means load-more. page is the last page requested and starts at 1.
     */
    private int type = 1;
    private int page = 1;


    private ImageView w_return;

    public static void newIntent(Context c) {
        Intent intent = new Intent(c, RecentTransactionsActivity.class);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_transactions);
    }

    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);



        mDatas = new ArrayList<Map<String, Object>>();


        mTwinklingRefreshLayout = findViewById(R.id.swipe_load);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xFF745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        mTwinklingRefreshLayout.setBottomView(loadingView);
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                type = 1;
                page = 1;

                showProgressDialog(getString(R.string.progress), false);
                recentPresenter.recent(UUID.uuid_bin, page);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                type = 2;
                // For example, after the first load page is 1; one load-more asks for 2 and
                // another asks for 3.
                page += 1;

                showProgressDialog(getString(R.string.progress), false);
                recentPresenter.recent(UUID.uuid_bin, page);
            }
        });

        recyclerView = findViewById(R.id.recyclerview);
        adapter = new RecyclerAdapter(this,mDatas);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {


        recentPresenter = new RecentPresenter(this);


        showProgressDialog(getString(R.string.progress), false);
        // The presenter is created here and is used by the refresh listener set in initViews.
        recentPresenter.recent(UUID.uuid_bin, page);
    }

    @Override
    public void recent_success(List<RecentBean> ls_bean) {

        dismissProgressDialog();
        if (type == 1) {
            mTwinklingRefreshLayout.finishRefreshing();
        };

        if (type == 2) {
            mTwinklingRefreshLayout.finishLoadmore();
        };

        if (page==0) {
            if (mDatas != null && mDatas.size() != 0) {
                mDatas.clear();
            }
        }
        // On a refresh the old rows are dropped before the new page is added. A load-more keeps
        // them, so page 2 rows follow page 1 rows.
        if (type == 1) {
            if (mDatas != null && mDatas.size() != 0) {
                mDatas.clear();
            }
        }

        for (int x = 0; x < ls_bean.size(); x++) {

            Map<String, Object> map = new HashMap<>();

            map.put("ProdctDescription", ls_bean.get(x).getProdctDescription());
            map.put("HeadPic", ls_bean.get(x).getProductShowProductPic());
            map.put("GameWayName", ls_bean.get(x).getGameWayName());
            // RecordCount is stored as a string; the other values go in as the bean returns them.
            map.put("RecordCount", Integer.toString(ls_bean.get(x).getRecordCount()));
            map.put("NickName", ls_bean.get(x).getNickName());
            map.put("Count", ls_bean.get(x).getCount());
            // The announce time is turned into a string and then parsed back into a long inside
            // getStrTime.
            map.put("AnnounceTime", getStrTime(String.valueOf(ls_bean.get(x).getAnnounceTime())));
            map.put("Prize", ls_bean.get(x).getIsPrize());
            map.put("Score", ls_bean.get(x).getScore());
            map.put("headPic", ls_bean.get(x).getHeadPic());
            map.put("userId", ls_bean.get(x).getUserId());
            map.put("GameWayId", ls_bean.get(x).getGameWayId());
            map.put("productId", ls_bean.get(x).getProductId());
            map.put("Issue", ls_bean.get(x).getIssue());
            map.put("status", ls_bean.get(x).getStatus());
            map.put("AccessPrice", ls_bean.get(x).getAccessPrice());
            map.put("Total", ls_bean.get(x).getTotal());
            map.put("gamesessionid", ls_bean.get(x).getGameSessionId());

            mDatas.add(map);
        }


        adapter.notifyDataSetChanged();


    }

    /**
     * Reads the string as milliseconds since the epoch and formats it in the device's default time
     * zone. For example, "0" gives "1970-01-01 00:00" when that zone is UTC. A new formatter is
     * built on each call.
     */
    public static String getStrTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(Long.valueOf(timeStamp)));
    }

    @Override
    public void recent_fail(int errorcode, String message) {

        dismissProgressDialog();
        // A failed load-more also steps page back, so that page is asked again.
        if (type == 1) {
            mTwinklingRefreshLayout.finishRefreshing();
        }
        if (type == 2) {
            mTwinklingRefreshLayout.finishLoadmore();
            page--;
        }
        // Code 1 is silent; other codes show the server message.
        if (errorcode != 1) {
            ToastUtility.showToast(message);
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.w_return:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void user_token(int errorcode, final String message) {
        dismissProgressDialog();
        if (errorcode == HttpResponseCallback.USER_TOKEN) {
            // the dialog is shown from a worker thread that runs its own looper
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Looper.prepare gives this worker thread a message loop for the dialog.
                    // Looper.loop blocks until quitSafely is called from the positive button,
                    // after which the thread finishes.
                    Looper.prepare();
                    new AlertDialog.Builder(RecentTransactionsActivity.this)
                            .setTitle("\u63d0\u793a")
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                    LoginActivity.newIntent(RecentTransactionsActivity.this);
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
