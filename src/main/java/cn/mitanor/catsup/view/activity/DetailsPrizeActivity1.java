/*
 * Shows a prize's details screen: header text comes from Intent extras built by newIntent, and the
 * progress, score lists and image banner come from a DetailsPresenter request sent on every
 * onResume. The presenter answers through the V_Details callbacks (details_success, details_fail,
 * user_token), each of which first dismisses the progress dialog shown before the request. On
 * success the banner is rebuilt: initDatas creates one indicator dot per picture, and
 * initHeaderView wires the ViewPager and starts the Runnable run, which reposts itself on handlers
 * every 5000 ms. Shared state (count, currentPosition, mBannerPosition, isStop) keeps the dots,
 * the pager and the timer in step, and onDestroy removes run from handlers.
 */
package cn.mitanor.catsup.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.DetailsBean;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.presenter.sign.DetailsPresenter;
import cn.mitanor.catsup.presenter.sign.V_Details;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.adapter.adapterinterface.BannerAdapter;
import cn.mitanor.catsup.view.adapter.adapterinterface.DetailsPrizeAdapter1;
import cn.mitanor.catsup.view.adapter.adapterinterface.TopTenResultsAdapter;
import cn.mitanor.catsup.view.web.InvitationCodeActivity;
import cn.mitanor.utils.UUID;
import cn.mitanor.utils.bar.CustomizedProgressBar;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.my.fakerti.base.activity.BaseActivity;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 奖品详情1
 */
public class DetailsPrizeActivity1 extends BaseActivity implements View.OnClickListener,V_Details{
    /**
     * Views are bound in initViews; the clickable ones (w_return, details_text, lin_past_period,
     * sunburn, non_btn) all route to onClick.
     */
    private ImageView w_return;
    private LinearLayout details_text;
    private RecyclerView recyclerView, recyclerView1;
    private Button non_btn;
    private TextView details_text1, details_text2, details_text3;
    private LinearLayout lin_past_period;
    private CustomizedProgressBar progress;
    private TextView textView3;
    private TextView accessPrice, remainder, count_num,details_text13;
    private LinearLayout sunburn;



    /**
     * Intent extra keys, written by newIntent and read back through getIntent() in initViews,
     * onResume and onClick, so each pair must use the same constant.
     */
    private static final String PRODUCTDESCRIPTION = "productDescription";//产品描述---标题
    private static final String ACCESSPRICE = "AccessPrice";//价格
    private static final String REMAINDER = "Remainder";//剩余
    private static final String GAMEWAYNAME = "GameWayName";//游戏名称
    private static final String ISSUE = "issue";//期数
    private static final String PRODUCTID = "ProductId";//产品id
    private static final String GAMEWAYID = "GameWayId";//游戏id
    private static final String GAMESESSIONID = "gamesessionid";
    private static final String TOTAL = "Total";
    /**
     * Only set in the sunburn click branch, where it is always "main" before being passed to
     * SunburnActivity.
     */
    private String type;


    /**
     * Every argument is stored as a String extra, including total and issue, so callers convert
     * numbers before calling; a null argument simply yields a null extra and later null text or
     * request parameters.
     */
    public static void newIntent(Context context, String productDescription, String accessPrice, String total,
                                 String remainder, String gameWayName, String issue, String productid,String
                                         gameWayId, String gamesessionid) {
        Intent intent = new Intent(context, DetailsPrizeActivity1.class);
        intent.putExtra(PRODUCTDESCRIPTION, productDescription);
        intent.putExtra(ACCESSPRICE, accessPrice);
        intent.putExtra(TOTAL, total);//总额
        intent.putExtra(REMAINDER, remainder);//剩余
        intent.putExtra(GAMEWAYNAME, gameWayName);//游戏名称
        intent.putExtra(ISSUE, issue);//期数
        intent.putExtra(GAMEWAYID, gameWayId);
        intent.putExtra(PRODUCTID, productid);
        intent.putExtra(GAMESESSIONID, gamesessionid);
        context.startActivity(intent);
    }

    private DetailsPrizeAdapter1 adapter;
    private List<Map<String, Object>> mDatas;
    private DetailsPresenter detailsPresenter;
    private TopTenResultsAdapter resultsAdapter;
    private List<Map<String, Object>> mDatasresults;
    private TwinklingRefreshLayout twinklingRefreshLayout;
    private ViewPager mian_viewpager;
    private FrameLayout mian_fl;
    private List<Map<String, String>> bannerDatas;
    private LinearLayout main_ll;
    private TextView mian_oval;
    private BannerAdapter bannerAdapter;

    /**
     * Timer state for the banner: count is the number of banner pictures, currentPosition the
     * index of the highlighted dot in main_ll, isStop pauses advancing while the user touches the
     * pager, and mBannerPosition the last pager page reported by onPageSelected.
     */
    private Handler handlers;
    private int count = 0;
    private int currentPosition = 0;
    private boolean isStop = false;
    private int mBannerPosition = 0;
    /**
     * Product total number from the last successful response; it is also shown in the remainder
     * view.
     */
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_prize1);
    }

    @Override
    protected void onDestroy() {
        // run reposts itself on every execution, so without removing it here the loop would keep
        // touching this activity's views after destruction.
        super.onDestroy();
        //停止轮播
        handlers.removeCallbacks(run);
    }

    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);
        details_text = findViewById(R.id.details_text);
        details_text.setOnClickListener(this);
        lin_past_period = findViewById(R.id.lin_past_period);
        lin_past_period.setOnClickListener(this);
        sunburn = findViewById(R.id.sunburn);
        sunburn.setOnClickListener(this);

        mDatas = new ArrayList<>();
        mDatasresults = new ArrayList<>();
        details_text1 = findViewById(R.id.details_text1);
        // Only header text comes from the extras; remainder, count_num, progress and textView3
        // stay empty until details_success fills them.
        details_text1.setText(getIntent().getStringExtra(PRODUCTDESCRIPTION));//title
        accessPrice = findViewById(R.id.accessPrice);
        accessPrice.setText(getIntent().getStringExtra(ACCESSPRICE));//价格
        details_text2 = findViewById(R.id.details_text2);
        details_text2.setText(getIntent().getStringExtra(GAMEWAYNAME));
        details_text3 = findViewById(R.id.details_text3);
        details_text3.setText(getIntent().getStringExtra(ISSUE));
        count_num = findViewById(R.id.count_num);
        remainder = findViewById(R.id.remainder);
        details_text13 = findViewById(R.id.details_text13);
        progress = findViewById(R.id.progress);
        // The bar's maximum is 100 because details_success passes the rate already scaled to a
        // percentage.
        progress.setMaxCount(100f);
        textView3 = findViewById(R.id.textView3);
        mian_viewpager = findViewById(R.id.mian_viewpager);
        mian_fl = findViewById(R.id.mian_fl);
        main_ll = findViewById(R.id.main_ll);
        mian_oval = findViewById(R.id.mian_oval);
        handlers = new Handler();

        recyclerView = findViewById(R.id.recyclerview);

        // The adapters hold the same list objects that details_success clears and refills, so
        // those lists must never be reassigned, only mutated, followed by notifyDataSetChanged.
        adapter = new DetailsPrizeAdapter1(this, mDatas);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        //第twoRecyclerView
        recyclerView1 = findViewById(R.id.recyclerview1);

        resultsAdapter = new TopTenResultsAdapter(this, mDatasresults);

        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setAdapter(resultsAdapter);

        non_btn = findViewById(R.id.non_btn);
        non_btn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is sent on each resume, not only in onCreate, so returning from a game or
        // another screen reloads the progress and scores; the progress dialog stays until one of
        // the callbacks dismisses it.
        detailsPresenter = new DetailsPresenter(this);
        showProgressDialog(getString(R.string.progress), false);
        detailsPresenter.details(UUID.uuid_bin, getIntent().getStringExtra(GAMEWAYID),
                getIntent().getStringExtra(PRODUCTID), getIntent().getStringExtra(ISSUE));


    }


    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.w_return:
                finish();
                break;
            case R.id.non_btn:
                // Starts the game screen with the same game way, product, session and game name
                // extras this screen received.
                CompetitiveGamesActivity.newIntent(this, getIntent().getStringExtra
                                (GAMEWAYID), getIntent().getStringExtra(PRODUCTID),
                        getIntent().getStringExtra(GAMESESSIONID), getIntent().getStringExtra(GAMEWAYNAME));
                break;
            case R.id.lin_past_period://往期
                PastPeriodActivity.newIntent(this, getIntent().getStringExtra(PRODUCTID));
                break;
            //商品介绍
            case R.id.details_text:
                // The product page is the server base URL plus the productId query parameter taken
                // from the extras, opened in the web screen titled 图文详情.
                String url = RequestUrl.myurl + "/e/productPicture/detail?productId=" + getIntent().getStringExtra(PRODUCTID);
                InvitationCodeActivity.newIntent(this, url, "图文详情");
                break;
            //热晒
            case R.id.sunburn:
                type = "main";
                SunburnActivity.newIntent(this,type, getIntent().getStringExtra(PRODUCTID));
                break;


        }
    }

    @Override
    public void details_success(DetailsBean bean) {
        dismissProgressDialog();
        // Locale.US pins the decimal separator to '.', because Float.parseFloat rejects the ','
        // that some default locales would produce. Example: rate 0.4567 → 45.67 → "45.67" →
        // progress 45.67 and text "45.67%".
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        float rate = Float.parseFloat(df.format(Double.valueOf(bean.getProduct().getRate()) * 100));
        progress.setCurrentCount(rate);

        textView3.setText(String.valueOf(rate) + "%");
        total = bean.getProduct().getTotalNum();

        remainder.setText(String.valueOf(total));

        count_num.setText(String.valueOf(bean.getProduct().getSumNum()));
        // The old rows are cleared before the empty check, so an empty response hides the
        // details_text13 header while the list itself is left as cleared.
        mDatas.clear();
        if (bean.getScoreData() ==null || bean.getScoreData().size()==0){
            details_text13.setVisibility(View.GONE);
        }else {
            // Each score entry becomes a map with keys "score" and "time", the time being the
            // formatted createTime.
            for (int i = 0; i < bean.getScoreData().size(); i++) {
                Map<String, Object> mData = new HashMap<>();
                mData.put("score", bean.getScoreData().get(i).getScore());
                mData.put("time", getStrTime(String.valueOf(bean.getScoreData().get(i).getCreateTime())));
                mDatas.add(mData);
            }
            adapter.notifyDataSetChanged();
        }
        //排行端
        mDatasresults.clear();
        if (bean.getScoreAllData() == null || bean.getScoreAllData().size() == 0) {
            ToastUtility.showToast("暂时成绩");
        } else {
            for (int i = 0; i < bean.getScoreAllData().size(); i++) {
                Map<String, Object> mData = new HashMap<>();
                mData.put("image", bean.getScoreAllData().get(i).getHeadPic());
                mData.put("name", bean.getScoreAllData().get(i).getNickName());
                mData.put("scoreRe", bean.getScoreAllData().get(i).getScore());

                mDatasresults.add(mData);
            }

            resultsAdapter.notifyDataSetChanged();
        }
//轮播图
        if (bean.getProduct().getProductPicture() == null || bean.getProduct().getProductPicture().size() == 0) {
            ToastUtility.showToast("详情轮播没有数据!");
        } else {
            // A fresh list is built on each success, and count is set from it before
            // initHeaderView, because initDatas and the dot arithmetic depend on count.
            bannerDatas = new ArrayList<>();
            for (int i = 0; i < bean.getProduct().getProductPicture().size(); i++) {
                Map<String, String> maps = new HashMap<>();
                maps.put("image", bean.getProduct().getProductPicture().get(i).getProductPic());
                maps.put("id", bean.getProduct().getProductPicture().get(i).getId());
                bannerDatas.add(maps);
            }
            count = bannerDatas.size();
            initHeaderView();
        }
    }
    /**
     * Treats the string as epoch milliseconds and formats it in the device's default time zone.
     * Example: "0" gives "1970-01-01 00:00" when that zone is UTC. A non-numeric string makes
     * Long.valueOf throw NumberFormatException.
     */
    public static String getStrTime(String timeStamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(Long.valueOf(timeStamp)));
    }

    @Override
    public void details_fail(int errorcode, String message) {
        dismissProgressDialog();
        // Error code 1 only closes the progress dialog; every other code also shows the server
        // message as a toast.
        switch (errorcode) {
            case 1:
                break;
            default:
                ToastUtility.showToast(message);

        }
    }

    public void initHeaderView() {
        initDatas();
        // Removing before posting keeps a single timer loop even though this runs after every
        // successful response, and each onResume triggers one.
        handlers.removeCallbacks(run);
        handlers.postDelayed(run, 5000);

        bannerAdapter = new BannerAdapter(this, mian_viewpager, bannerDatas, new BannerAdapter
                .OnBannerClick() {
            @Override
            public void onBannerItemClick(View v, int position) {
                String id = bannerDatas.get(position).get("image").toString();
            }
        });
        // Down and move pause the timer and up restarts it after 5000 ms; returning false leaves
        // the event unconsumed so the ViewPager still handles the swipe.
        mian_viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        isStop = true;
                        handlers.removeCallbacks(run);
                        break;
                    case MotionEvent.ACTION_UP:
                        isStop = false;
                        handlers.postDelayed(run, 5000);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        mian_viewpager.setAdapter(bannerAdapter);
        // Clearing first stops listeners from earlier responses from piling up on the same
        // ViewPager.
        mian_viewpager.clearOnPageChangeListeners();
        mian_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 leaves both the dot and mBannerPosition unchanged.
                if (position == 0) {
                    return;
                }
                if (count > 0) {
                    mBannerPosition = position;
                    ((FrameLayout) main_ll.getChildAt(currentPosition)).getChildAt(0).setBackgroundResource(R.drawable.shape_unoval);
                    // Pager positions can exceed the number of pictures, so the dot index wraps:
                    // with count 3, page 7 highlights dot 1.
                    int newPosition = position % count;
                    ((FrameLayout) main_ll.getChildAt(newPosition)).getChildAt(0).setBackgroundResource(R.drawable.shape_oval);
                    currentPosition = newPosition;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void initDatas() {
        // The dots are rebuilt from scratch each time, and currentPosition is reset to 0 so that
        // it points at the dot highlighted below.
        main_ll.removeAllViews();
        currentPosition = 0;

        LinearLayout.LayoutParams lpfl = (LinearLayout.LayoutParams) mian_fl.getLayoutParams();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mian_oval.getLayoutParams();
        // Each dot is a TextView wrapped in its own FrameLayout, which onPageSelected and run rely
        // on when they call getChildAt(0) on a child of main_ll.
        for (int i = 0; i < count; i++) {
            FrameLayout fl = new FrameLayout(this);
            fl.setLayoutParams(lpfl);
            TextView tv = new TextView(this);
            if (i == 0) {
                tv.setLayoutParams(lp);
                tv.setBackgroundResource(R.drawable.shape_oval);
            } else {
                lp.rightMargin = 100;
                tv.setLayoutParams(lp);
                tv.setBackgroundResource(R.drawable.shape_unoval);
            }

            fl.addView(tv);
            main_ll.addView(fl);
        }
    }

    /**
     * Each tick, unless paused, moves the highlight to the next dot modulo count and advances the
     * pager; the repost at the end runs even while paused, so the loop continues until callbacks
     * are removed.
     */
    public Runnable run = new Runnable() {
        @Override
        public void run() {
            if (!isStop) {
                ((FrameLayout) main_ll.getChildAt(currentPosition)).getChildAt(0).setBackgroundResource(R.drawable.shape_unoval);

                // Wraps to the first dot after the last: with count 3, index 2 becomes 0.
                currentPosition = (currentPosition + 1) % count;
                ((FrameLayout) main_ll.getChildAt(currentPosition)).getChildAt(0).setBackgroundResource(R.drawable.shape_oval);
                // When the last selected page is 99, the pager jumps to page count; otherwise it
                // moves one page past the last selected one.
                if (mBannerPosition == 99) {
                    mian_viewpager.setCurrentItem(count);
                } else {
                    mian_viewpager.setCurrentItem(mBannerPosition + 1);
                }
            }
            handlers.postDelayed(run, 5000);
        }
    };

    @Override
    public void user_token(final int errorcode, final String message) {
        dismissProgressDialog();
        // Only HttpResponseCallback.USER_TOKEN produces a reaction beyond dismissing the progress
        // dialog: a non-cancelable dialog with the server message whose confirm button opens the
        // login screen and closes this one.
        switch (errorcode) {
            case HttpResponseCallback.USER_TOKEN:
                new Thread(new Runnable() {
                    public void run() {
                        // The dialog is built on a new thread, so that thread first gets its own
                        // Looper, and Looper.loop keeps it running to deliver the dialog's events.
                        Looper.prepare();
                        new AlertDialog.Builder(DetailsPrizeActivity1.this)
                                .setTitle("提示")
                                .setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        LoginActivity.newIntent(DetailsPrizeActivity1.this);
                                        finish();
                                    }
                                }).show();
                        Looper.loop();
                    }
                }).start();
                break;
        }
    }


}
