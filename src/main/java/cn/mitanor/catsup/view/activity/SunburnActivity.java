/*
 * Shows a paged, pull-to-refresh list whose source is picked by the type extra from newIntent:
 * "main" sends the productid extra to beforePersenter.before, "m" calls sunburnPresenter.sunburn
 * with mode "1", and any other value uses mode "2". initData creates the presenters and sends the
 * first request, and pulls repeat the same routing. before_success and sunburn_success turn each
 * entry into a string-keyed map in mDatas for SunburnAdapter, and every callback closes the
 * progress dialog. The fields type and page are set before each request and decide whether an
 * answer replaces or extends the list.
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

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.BeforeBean;
import cn.mitanor.catsup.bean.SunburnBean;
import cn.mitanor.catsup.presenter.sign.BeforePersenter;
import cn.mitanor.catsup.presenter.sign.SunburnMainPresenter;
import cn.mitanor.catsup.presenter.sign.SunburnPresenter;
import cn.mitanor.catsup.presenter.sign.V_BeforePersenter;
import cn.mitanor.catsup.presenter.sign.V_Sunburn;
import cn.mitanor.catsup.view.BaseActivity;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.adapter.adapterinterface.SunburnAdapter;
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
 *老晒单
 */

public class SunburnActivity extends BaseActivity implements View.OnClickListener, V_Sunburn,V_BeforePersenter {

    private TwinklingRefreshLayout mTwinklingRefreshLayout;//刷新控件
    private ImageView w_return;//返回
    private RecyclerView recyclerView;//列表
    private LinearLayout wushuju_linear;//无数据
    /**
     * Handed to SunburnAdapter and cleared or filled in place by the success callbacks; the row
     * click handler indexes into it by adapter position, so rows and positions must stay in step.
     */
    private List<Map<String, Object>> mDatas;//最新列表
    private SunburnAdapter adapter;
    private SunburnPresenter sunburnPresenter;
    private BeforePersenter beforePersenter;

    private SunburnMainPresenter sunburnMainPresenter;

    /**
     * 1 marks the pending request as a refresh and 2 as a load-more; the callbacks read it to pick
     * finishRefreshing or finishLoadmore and to decide between replacing and appending rows.
     */
    private int type = 1;//默认刷新
    /**
     * Set to 1 by a refresh and raised by one per load-more; an empty or failed load-more lowers
     * it again.
     */
    private int page=1;
    /**
     * Intent extra keys written by newIntent and read back on every request to choose the data
     * source and the product.
     */
    private static final String TYPE = "type";
    private static final String PRODUCTID = "productid";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunburn);
    }

    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);//返回
        wushuju_linear = findViewById(R.id.wushuju_linear);
        //列表数据
        mDatas = new ArrayList<>();
        mTwinklingRefreshLayout = findViewById(R.id.swipe_load);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        mTwinklingRefreshLayout.setBottomView(loadingView);
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {//下拉刷新
               // A refresh goes back to page 1 and marks itself as type 1, so the success callback
               // clears the old rows before adding the new ones.
               type =1;
               page=1;
                showProgressDialog(getString(R.string.progress), false);

                // The type extra routes the request: "main" asks for one product's entries by its
                // productid extra, "m" uses mode "1", and anything else uses mode "2".
                if (getIntent().getStringExtra(TYPE).equals("main")){
                    beforePersenter.before(getIntent().getStringExtra(PRODUCTID),page);

                }else if (getIntent().getStringExtra(TYPE).equals("m")){
                    sunburnPresenter.sunburn(UUID.uuid_bin, page, "1");
                }else{
                    sunburnPresenter.sunburn(UUID.uuid_bin, page, "2");

                }

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {//上拉加载
              // page is raised before the request, so the first load-more after a refresh asks for
              // page 2; an empty or failed answer lowers it again.
              type = 2;
              page++;
                showProgressDialog(getString(R.string.progress), false);

                // Same routing as onRefresh, only with the raised page.
                if (getIntent().getStringExtra(TYPE).equals("main")){
                    beforePersenter.before(getIntent().getStringExtra(PRODUCTID),page);

                }else if (getIntent().getStringExtra(TYPE).equals("m")){
                    sunburnPresenter.sunburn(UUID.uuid_bin, page, "1");
                }else{
                    sunburnPresenter.sunburn(UUID.uuid_bin, page, "2");

                }
            }

        });
        //列表
        recyclerView = findViewById(R.id.recyclerview);
        adapter = new SunburnAdapter(this, mDatas, new SunburnAdapter.OnClick() {//点击事件
            @Override
            public void onClick(View view, int pos) {

                // The four keys read here are the ones the success callbacks put into each row
                // map, so renaming one side requires renaming the other.
                CompetitiveGamesActivity.newIntent(SunburnActivity.this, mDatas.get(pos).get("GameWayId").toString(), mDatas.get(pos).get("ProductId").toString(), mDatas.get(pos).get("Gamesessionid").toString(), mDatas.get(pos).get("GameTypeName").toString());//跳转到 竞猜界面，传递参数，


            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    /**
     * The presenters are created here, so no request can go out before initData runs; the first
     * request asks for page 1.
     */
    @Override
    public void initData() {
        sunburnPresenter = new SunburnPresenter(this);
        beforePersenter =new BeforePersenter(this);
        sunburnMainPresenter = new SunburnMainPresenter(this);
        // The dialog is closed by whichever callback answers: success, fail or user_token.
        showProgressDialog(getString(R.string.progress), false);
        if (getIntent().getStringExtra(TYPE).equals("main")){
            beforePersenter.before(getIntent().getStringExtra(PRODUCTID),page);

        }else if (getIntent().getStringExtra(TYPE).equals("m")){
            sunburnPresenter.sunburn(UUID.uuid_bin, page, "1");
        }else{
            sunburnPresenter.sunburn(UUID.uuid_bin, page, "2");

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.w_return://返回
                finish();

                break;


        }
    }

    @Override
    public void before_success(BeforeBean beforeBeen) {
        dismissProgressDialog();
        // The footer or header that matches the pending request is stopped before the rows are
        // touched.
        if (type == 1) {
            mTwinklingRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            mTwinklingRefreshLayout.finishLoadmore();
        }
        if (page == 0 && mDatas != null && mDatas.size() != 0) {
            mDatas.clear();
        }
        // A refresh replaces the list: with 10 rows shown and 10 returned, the list ends with 10,
        // not 20.
        if (type == 1 && mDatas != null && mDatas.size() != 0) {
            mDatas.clear();
        }

        if (beforeBeen.getList() != null && beforeBeen.getList().size() != 0) {
            // Both the BeforeBean and SunburnBean answers carry SunburnBean.ListBean entries, so
            // both callbacks build the same row keys.
            for (SunburnBean.ListBean infoList : beforeBeen.getList()) {
                Map<String, Object> map = new HashMap<>();
                map.put("pic", infoList.getImage());//中奖图片
                map.put("NickName", infoList.getNickName());//昵称
                // The create time is treated as epoch milliseconds and shown through getStrTime.
                map.put("CreateTime", getStrTime(String.valueOf(infoList.getCreateTime())));//中奖时间
                map.put("Evaluate", infoList.getEvaluate());//心得
                map.put("ProductName", infoList.getProductName());//商品名字
                map.put("GameTypeName", infoList.getGameTypeName());//游戏类型
                map.put("Issue", infoList.getIssue());//期号
                map.put("Photo", infoList.getProductPhoto());//商品图片
                map.put("GameWayId", infoList.getGameWayId());//控制竞猜游戏 id
                map.put("ProductId",infoList.getProductId());//商品ID
                map.put("Gamesessionid", infoList.getGamesessionid());//竞猜最新一期数据id
                mDatas.add(map);

            }
            adapter.notifyDataSetChanged();
        } else {

            // An empty refresh leaves an empty list, while an empty load-more keeps the rows and
            // steps page back; for example, an empty page 3 sets page to 2, so the next pull asks
            // for page 3 again.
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

    @Override
    public void before_fail(int errorcode, String message) {

        dismissProgressDialog();
        // A failed or empty load-more (code 1) also steps page back, as an empty success does.
        if (type == 1) {
            mTwinklingRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            mTwinklingRefreshLayout.finishLoadmore();
            page--;
        }
        if (errorcode != 1) {
            ToastUtility.showToast(message);
        }
    }

    /**
     * Same flow as before_success.
     */
    @Override
    public void sunburn_success(SunburnBean ls_bean) {//正常请求
       dismissProgressDialog();
        if (type == 1) {
            mTwinklingRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            mTwinklingRefreshLayout.finishLoadmore();
        }
        if (page == 0 && mDatas != null && mDatas.size() != 0) {
            mDatas.clear();
        }
        // As in before_success, only a refresh clears the rows, so a load-more appends its rows
        // below the ones already shown.
        if (type == 1 && mDatas != null && mDatas.size() != 0) {
            mDatas.clear();
        }

        if (ls_bean.getList() != null && ls_bean.getList().size() != 0) {
            for (SunburnBean.ListBean infoList : ls_bean.getList()) {
                Map<String, Object> map = new HashMap<>();
                map.put("pic", infoList.getImage());//中奖图片
                map.put("NickName", infoList.getNickName());//昵称
                map.put("CreateTime", getStrTime(String.valueOf(infoList.getCreateTime())));//中奖时间
                map.put("Evaluate", infoList.getEvaluate());//心得
                map.put("ProductName", infoList.getProductName());//商品名字
                map.put("GameTypeName", infoList.getGameTypeName());//游戏类型
                map.put("Issue", infoList.getIssue());//期号
                map.put("Photo", infoList.getProductPhoto());//商品图片
                map.put("GameWayId", infoList.getGameWayId());//控制竞猜游戏 id
                map.put("ProductId",infoList.getProductId());//商品ID
                map.put("Gamesessionid", infoList.getGamesessionid());//竞猜最新一期数据id
                mDatas.add(map);

            }
            adapter.notifyDataSetChanged();
        } else {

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


    //时间戳转换日期
    public static String getStrTime(String timeStamp) {
        // Parses the string as milliseconds since the epoch and formats it to the minute in the
        // device's default time zone; a non-numeric string makes Long.valueOf throw
        // NumberFormatException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(Long.valueOf(timeStamp)));
    }

    @Override
    public void sunburn_fail(int errorcode, String message) {
        dismissProgressDialog();
        // A failed refresh only stops the header and keeps the rows already shown; a failed
        // load-more stops the footer and steps page back so the same page is asked for again.
        if (type == 1) {
            mTwinklingRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            mTwinklingRefreshLayout.finishLoadmore();
            page--;
        }
        // Error code 1 ends the request quietly; any other code shows the server message as a
        // toast.
        if (errorcode != 1) {
            ToastUtility.showToast(message);
        }

    }

    @Override
    public void user_token(int errorcode, final String message) {
        dismissProgressDialog();

        // Only the USER_TOKEN code opens the dialog; any other code just closes the progress
        // dialog.
        if (errorcode == HttpResponseCallback.USER_TOKEN) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // The worker thread gets its own Looper so the dialog can be built and shown
                    // there, and Looper.loop blocks that thread until the loop is quit.
                    Looper.prepare();
                    new AlertDialog.Builder(SunburnActivity.this).setTitle("提示").setMessage(message).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the login screen, closes this list, then quits the worker's
                            // Looper so that Looper.loop returns and the thread ends.
                            LoginActivity.newIntent(SunburnActivity.this);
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
     * type chooses the data source as in onRefresh, and productid is read only when type is
     * "main".
     */
    public static void newIntent(Context context,String type,String productid){

        Intent intent = new Intent(context,SunburnActivity.class);
        intent.putExtra(TYPE,type);
        intent.putExtra(PRODUCTID,productid);

        context.startActivity(intent);
    }

}
