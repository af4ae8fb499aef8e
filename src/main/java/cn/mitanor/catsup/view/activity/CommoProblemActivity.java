/*
 * Shows a paged list of jokes from JokeListPersenter in a RecyclerView inside a pull-to-refresh
 * layout, and opens JokeDetailsActivity with the tapped row's content and title. The fields type
 * and page are shared between the refresh listener and the presenter callbacks. A refresh sets
 * type 1 and page 1, and a load more sets type 2 and advances page. The success callback uses type
 * to choose between replacing and appending rows. Every request shows a progress dialog that each
 * callback dismisses, and a token error shows a blocking dialog that leads back to login.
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
import cn.mitanor.catsup.bean.JokeListBean;
import cn.mitanor.catsup.presenter.sign.JokeListPersenter;
import cn.mitanor.catsup.presenter.sign.V_JokeListPersenter;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.adapter.adapterinterface.CommoAdapter;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.my.fakerti.base.activity.BaseActivity;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;
import com.my.fakerti.widget.view.dialog.MProgressDiolog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommoProblemActivity extends BaseActivity implements View.OnClickListener,V_JokeListPersenter {

    private ImageView w_return;
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    private RecyclerView recyclerView;

    /**
     * Each row is a map with the keys "context" and "title"; the row click handler reads these
     * same keys, so they must stay in step with jokeList_success.
     */
    private List<Map<String,Object>> mDatas;
    private CommoAdapter adapter;
    /**
     * type 1 marks a first load or refresh and type 2 a load more; page is the page number last
     * requested, starting at 1.
     */
    private int type = 1, page = 1;
    private JokeListPersenter jokeListPersenter;
    private MProgressDiolog progressDialog;

    public static void newIntent(Context context) {
        Intent intent =new Intent(context,CommoProblemActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commo_problem);
    }

    @Override
    public void initViews() {

        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);

        mDatas = new ArrayList<>();

        mTwinklingRefreshLayout = findViewById(R.id.swipe_load_griod);

        SinaRefreshView headerView1 = new SinaRefreshView(this);
        headerView1.setArrowResource(R.mipmap.arrow);
        // An ARGB int with full alpha, used as the header's text colour.
        headerView1.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView1);

        LoadingView loadingView1 = new LoadingView(this);
        mTwinklingRefreshLayout.setBottomView(loadingView1);

        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                type = 1;
                page = 1;
                showProgressDialog(getString(R.string.progress),false);
                jokeListPersenter.jokeList(String.valueOf(page),"0");
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                type = 2;
                // page is advanced before the request, so once pages 1 and 2 have loaded the next
                // load more asks for page 3.
                page++;
                showProgressDialog(getString(R.string.progress),false);
                jokeListPersenter.jokeList(String.valueOf(page),"0");
            }

        });

        recyclerView =findViewById(R.id.recyclerview);

        adapter = new CommoAdapter(this,mDatas,new CommoAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                // The row is looked up by its adapter position in mDatas, and both values are
                // passed to the detail screen as strings.
                JokeDetailsActivity.newIntent(CommoProblemActivity.this,mDatas.get(position).get("context").toString(),mDatas.get(position).get("title").toString());
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {

        jokeListPersenter=new JokeListPersenter(this);

        showProgressDialog(getString(R.string.progress),false);
        // The first load asks for page 1 while type is still its initial 1, so its result is
        // handled like a refresh.
        jokeListPersenter.jokeList(String.valueOf(page),"0");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.w_return:
                finish();
                break;
        }
    }

    @Override
    public void jokeList_success(List<JokeListBean> ls_bean) {
        dismissProgressDialog();
        // Both the refresh header and the load-more footer are finished whichever one started the
        // request, so neither is left spinning.
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.finishLoadmore();
        // A refresh or first load replaces the whole list; a load more appends its page.
        if (type == 1) mDatas.clear();
        // On an empty result the list is redrawn and a toast is shown.
        if (ls_bean.size()!=0){
            // Example: a refresh returning 10 jokes leaves mDatas with 10 rows, and a following
            // load more returning 10 more brings it to 20.
            for (int i=0;i<ls_bean.size();i++){
                Map<String,Object> map=new HashMap<>();
                map.put("context",ls_bean.get(i).getContent());
                map.put("title",ls_bean.get(i).getTitle());
                mDatas.add(map);
            }
            adapter.notifyDataSetChanged();
        }else {
            adapter.notifyDataSetChanged();
            ToastUtility.showToast("笑话没有数据");
        }
    }

    @Override
    public void jokeList_fail(int errorcode,String message) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishRefresh();
        // Both indicators are finished here too; after a failed refresh page stays at 1.
        mTwinklingRefreshLayout.finishLoadmore();
        // A failed load more steps page back, so the next one asks for that page again.
        if (type == 2) {
            page--;
        }
        // Error code 1 shows no toast; any other code shows the message received.
        if (errorcode!=1){
            ToastUtility.showToast(message);
        }
    }

    public static String getStrTime(String timeStamp){
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The string is read as milliseconds since the epoch and formatted in the device's default
        // time zone; a non-numeric string throws NumberFormatException.
        return sdf.format(new Date(Long.valueOf(timeStamp)));
    }

    @Override
    public void user_token(int errorcode,final String message) {
        dismissProgressDialog();
        if (errorcode == HttpResponseCallback.USER_TOKEN){
            // The dialog is created on a new thread with its own prepared Looper, which
            // AlertDialog needs for its handlers; Looper.loop keeps that thread serving the
            // dialog's messages.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    new AlertDialog.Builder(CommoProblemActivity.this)
                            .setTitle("提示")
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginActivity.newIntent(CommoProblemActivity.this);
                                    finish();
                                    // Quitting the Looper safely lets loop return once pending
                                    // messages are handled, which ends the background thread after
                                    // the button has opened login.
                                    Looper.myLooper().quitSafely();
                                }
                            }).show();
                    Looper.loop();
                }
            }).start();
        }
    }
}
