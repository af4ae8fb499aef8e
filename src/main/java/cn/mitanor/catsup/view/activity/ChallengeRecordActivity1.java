/*
 * Lists challenge score rows (time, image, nickname, score) through ChallengeRecordAdapter1 for
 * the game way, product and issue given in the launch Intent, with pull-to-refresh and load-more.
 * initViews reads the type extra and sets up the list, the refresh layout and the adapter around
 * one shared mDatas list. initData then creates both presenters and, only for type "1", requests
 * page 1 of personal achievements. Replies come back through the _success and _fail callbacks,
 * which use the shared type and page fields to choose the indicator to stop and whether to replace
 * or append rows. initData depends on userType, so initViews must run before it.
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
import cn.mitanor.catsup.bean.PersonalAchievementBean;
import cn.mitanor.catsup.presenter.sign.AllTheResultsPresenter;
import cn.mitanor.catsup.presenter.sign.PersonalAchievementPresenter;
import cn.mitanor.catsup.presenter.sign.V_AllTheResults;
import cn.mitanor.catsup.presenter.sign.V_PersonalAchievement;
import cn.mitanor.catsup.view.BaseActivity;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.adapter.adapterinterface.ChallengeRecordAdapter1;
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

public class ChallengeRecordActivity1 extends BaseActivity implements View.OnClickListener, V_PersonalAchievement, V_AllTheResults {
    private ImageView w_return;
    private PersonalAchievementPresenter achievementPresenter;
    /**
     * Rows shown by the list. The adapter holds this same instance, so it is changed in place and
     * must not be swapped for a new list after initViews.
     */
    private List<Map<String, Object>> mDatas;
    /**
     * The type extra. Only "1" sends personal-achievement requests, and it must not be null
     * because equals is called on it.
     */
    private String userType;
    /**
     * Extra keys written by newIntent and read back through getIntent. PRODUCTID equals the
     * "productId" literal in onClick.
     */
    private static final String USERID = "userId";
    private static final String TYPE = "type";
    private static final String ISSUE = "Issue";
    private static final String GAMEWAYID = "GameWayId";
    private static final String PRODUCTID = "productId";
    private static final String GAMEWAYNAME = "GAMEWAYNAME";
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    private RecyclerView recyclerView;
    private ChallengeRecordAdapter1 adapter;
    // 1 = refresh, 2 = load more
    private int type = 1;
    private LinearLayout record_past_period;
    private AllTheResultsPresenter allPresenter;
    private LinearLayout all_challenge_record;
    /** The page last asked for, from 1. */
    private int page = 1;

    /**
     * Puts the six strings into extras under the keys above and starts this activity from the
     * given context.
     */
    public static void newIntent(Context context, String type, String userId, String GameWayId, String productId, String Issue, String gamewayname) {

        Intent intent = new Intent(context, ChallengeRecordActivity1.class);
        intent.putExtra(USERID, userId);
        intent.putExtra(TYPE, type);
        intent.putExtra(ISSUE, Issue);
        intent.putExtra(GAMEWAYID, GameWayId);
        intent.putExtra(PRODUCTID, productId);
        intent.putExtra(GAMEWAYNAME, gamewayname);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_record);
    }

    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);
        // Read here because initData and the refresh listeners below both compare it with "1".
        userType = getIntent().getStringExtra(TYPE);
        record_past_period = findViewById(R.id.record_past_period);
        record_past_period.setOnClickListener(this);

        all_challenge_record = findViewById(R.id.all_challenge_record);
        all_challenge_record.setOnClickListener(this);
        // Created before the adapter below, so the adapter and the callbacks work on one list.
        mDatas = new ArrayList<>();
        mTwinklingRefreshLayout = findViewById(R.id.swipe_load);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        // The 0xff top byte is the alpha channel, so the header text is fully opaque.
        headerView.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        mTwinklingRefreshLayout.setBottomView(loadingView);
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh goes back to page 1, and type 1 makes the success callback clear the
                // rows before adding.
                type = 1;
                page = 1;
                showProgressDialog(getString(R.string.progress), false);
                // A request goes out only for type "1". For other types no request is made, so the
                // progress dialog and the indicator close at once.
                if (userType.equals("1")) {
                    achievementPresenter.personalAchievement(UUID.uuid_bin, getIntent().getStringExtra(GAMEWAYID), getIntent().getStringExtra(PRODUCTID), getIntent().getStringExtra(ISSUE), page, getIntent().getStringExtra(USERID));
                } else {
                    dismissProgressDialog();
                    mTwinklingRefreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                type = 2;
                // page is raised before the request goes out, and personalAchievement_fail lowers
                // it on failure. For example, page 1 becomes 2 here and drops back to 1 if loading
                // fails.
                page++;
                showProgressDialog(getString(R.string.progress), false);
                if (userType.equals("1")) {
                    achievementPresenter.personalAchievement(UUID.uuid_bin, getIntent().getStringExtra(GAMEWAYID), getIntent().getStringExtra(PRODUCTID), getIntent().getStringExtra(ISSUE), page, getIntent().getStringExtra(USERID));

                } else {
                    dismissProgressDialog();
                    mTwinklingRefreshLayout.finishLoadmore();
                }
            }
        });
        recyclerView = findViewById(R.id.recyclerview);
        adapter = new ChallengeRecordAdapter1(this, mDatas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Both presenters receive this activity as their view and answer through the callbacks
        // below.
        achievementPresenter = new PersonalAchievementPresenter(this);
        allPresenter = new AllTheResultsPresenter(this);
        // For any type other than "1" nothing loads at start, and the list stays empty until
        // all_challenge_record is tapped.
        if (userType.equals("1")) {
            achievementPresenter.personalAchievement(UUID.uuid_bin, getIntent().getStringExtra(GAMEWAYID), getIntent().getStringExtra(PRODUCTID), getIntent().getStringExtra(ISSUE), page, getIntent().getStringExtra(USERID));
        }

    }

    /**
     * Stops the indicator that type names, then builds one row map per bean and redraws the list.
     */
    @Override
    public void personalAchievement_success(List<PersonalAchievementBean> ls_bean) {
        dismissProgressDialog();
        if (type == 1) {
            mTwinklingRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            mTwinklingRefreshLayout.finishLoadmore();
        }
        if (page == 0 && mDatas != null && mDatas.size() != 0) {
            mDatas.clear();
        }
        // A refresh (type 1) replaces the existing rows. A load-more (type 2) keeps them and
        // appends the new page.
        if (type == 1 && mDatas != null && mDatas.size() != 0) {
            mDatas.clear();
        }
        // Each row map has the keys CreateTime, Image, NickName and Score. CreateTime is text from
        // getStrTime, and the rest are the bean values unchanged.
        for (int i = 0; i < ls_bean.size(); i++) {

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("CreateTime", getStrTime(String.valueOf(ls_bean.get(i).getCreateTime())));
            map.put("Image", ls_bean.get(i).getImage());
            map.put("NickName", ls_bean.get(i).getNickName());
            map.put("Score", ls_bean.get(i).getScore());
            mDatas.add(map);
        }
        // The whole list is redrawn because rows may have been cleared as well as added.
        adapter.notifyDataSetChanged();
    }

    /**
     * Treats timeStamp as milliseconds since the epoch and formats it as "yyyy-MM-dd HH:mm" in the
     * device's default time zone. For example, "0" gives "1970-01-01 00:00" in a UTC zone.
     * Non-numeric text, including "null", makes Long.valueOf throw NumberFormatException.
     */
    public static String getStrTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(Long.valueOf(timeStamp)));
    }

    @Override
    public void personalAchievement_fail(int errorcode, String message) {
        dismissProgressDialog();
        // The refresh header is stopped for any failure, whatever type was.
        mTwinklingRefreshLayout.finishRefreshing();
        // A failed load-more stops the footer and steps page back, so that page is asked again.
        if (type == 2) {
            mTwinklingRefreshLayout.finishLoadmore();
            page--;
        }
        // Error code 1 ends without a toast. Every other code shows the given message.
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
            case R.id.record_past_period:
                PastPeriodActivity.newIntent(ChallengeRecordActivity1.this, getIntent().getStringExtra("productId"));

                break;
            case R.id.all_challenge_record:
                // Switches to the all-records list starting at page 1, and type 1 makes
                // allTheResults_success replace the rows. Later pull gestures still request
                // personal achievements, and only for type "1".
                type = 1;
                page = 1;
                showProgressDialog(getString(R.string.progress), false);
                allPresenter.allTheResults(getIntent().getStringExtra(GAMEWAYID), getIntent().getStringExtra(PRODUCTID), getIntent().getStringExtra(ISSUE), page);
                break;

        }
    }

    /**
     * Treats the all-records reply like personalAchievement_success. It stops the indicator,
     * clears on type 1, appends a map per bean and redraws.
     */
    @Override
    public void allTheResults_success(List<PersonalAchievementBean> ls_bean) {
        dismissProgressDialog();
        if (type == 1) {
            mTwinklingRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            mTwinklingRefreshLayout.finishLoadmore();
        }
        if (page == 0 && mDatas != null && mDatas.size() != 0) {
            mDatas.clear();
        }
        if (type == 1 && mDatas != null && mDatas.size() != 0) {
            mDatas.clear();
        }
        for (int i = 0; i < ls_bean.size(); i++) {

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("CreateTime", getStrTime(String.valueOf(ls_bean.get(i).getCreateTime())));
            map.put("Image", ls_bean.get(i).getImage());
            map.put("NickName", ls_bean.get(i).getNickName());
            map.put("Score", ls_bean.get(i).getScore());
            mDatas.add(map);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void allTheResults_fail(int errorcode, String message) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.finishRefreshing();
        if (errorcode != 1) {
            ToastUtility.showToast(message);
        }
    }

    /**
     * On a token error, shows a non-cancelable dialog from a new thread. Looper.prepare gives that
     * thread the message queue the dialog needs, and Looper.loop keeps the thread running for it
     * until the button calls quitSafely. Any other error code only closes the progress dialog.
     */
    @Override
    public void user_token(int errorcode, String message) {
        dismissProgressDialog();
        if (errorcode == HttpResponseCallback.USER_TOKEN) {
            // Token invalid: ask the user to log in again
            new Thread(new Runnable() {

                @Override
                public void run() {
                    Looper.prepare();
                    AlertDialog dialog = new AlertDialog.Builder(
                            ChallengeRecordActivity1.this).setTitle("提示").setMessage(message).setCancelable(false).setPositiveButton(
                            "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // The button opens the login screen, finishes this activity,
                                    // and then quits the thread's looper so Looper.loop returns
                                    // and the thread ends.
                                    LoginActivity
                                            .newIntent(ChallengeRecordActivity1.this);
                                    finish();
                                    Looper.myLooper().quitSafely();
                                }
                            }).create();
                    dialog.show();
                    Looper.loop();
                }
            }).start();


        }

    }
}
