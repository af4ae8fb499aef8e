/*
 * Shows one prize's detail screen. The static launcher packs nine string extras into an Intent,
 * the view setup copies some of them into header text views, and each resume asks the presenter
 * for fresh details keyed by the game way id, product id and issue extras. The presenter answers
 * through three callbacks: details_success fills the progress bar, counts, score list and picture
 * carousel, details_fail may toast, and user_token may show a dialog leading to login. The timed
 * Runnable, the touch listener and the page listener all share the carousel state, so initDatas
 * must rebuild the dots and reset currentPosition before the Runnable is posted.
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
import cn.mitanor.catsup.view.adapter.adapterinterface.DetailsPrizeAdapter;
import cn.mitanor.catsup.view.web.InvitationCodeActivity;
import cn.mitanor.utils.UUID;
import cn.mitanor.utils.bar.CustomizedProgressBar;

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

public class DetailsPrizeActivity extends BaseActivity implements View.OnClickListener, V_Details {
    /**
     * These constants are the extra keys newIntent writes, but initViews, onResume and onClick
     * read the extras back with literal strings of the same text, so a constant and its matching
     * literals must always be changed together.
     */
    private static final String ACCESSPRICE = "AccessPrice";
    private static final String PRODUCTDESCRIPTION = "productDescription";
    private static final String TOTAL = "Total";
    private static final String REMAINDER = "Remainder";
    private static final String GAMEWAYNAME = "GameWayName";
    private static final String ISSUE = "issue";
    private static final String PRODUCTID = "ProductId";
    private static final String GAMEWAYID = "GameWayId";
    private static final String GAMESESSIONID = "gamesessionid";
    private ImageView w_return;
    private Handler handlers;
    private FrameLayout mian_fl;
    private LinearLayout main_ll;
    private TextView mian_oval;
    private ViewPager mian_viewpager;
    //banner适配器
    private BannerAdapter bannerAdapter;
    private List<Map<String, String>> bannerDatas;
    private TextView details_text1;
    private TextView accessPrice;
    private TextView details_text2;
    private TextView details_text3;
    private CustomizedProgressBar progress;
    private DetailsPresenter detailsPresenter;
    private TextView count_num;
    private TextView remainder;
    private TextView details_text13;
    private Button non_btn;
    /**
     * Holds the product's total number from the latest response; it is displayed in the remainder
     * view rather than in count_num.
     */
    private int total;
    private RecyclerView recyclerView;
    private DetailsPrizeAdapter adapter;
    private List<Map<String, Object>> mDatas;
    private TextView textView3;
    private LinearLayout details_text;
    private LinearLayout lin_past_period;
    private LinearLayout sunburn;
    //变量
    private int count = 0;//轮播图片数量
    private int currentPosition = 0;//轮播当前位置
    private boolean isStop = false;//轮播是否停止
    /**
     * This is the ViewPager page index, unlike currentPosition, which is the dot index already
     * reduced modulo count.
     */
    private int mBannerPosition = 0;//记录当前索引
    private String type;

    /**
     * Stores every argument as an extra under its constant and starts the activity from the given
     * context; nothing is validated, so null arguments simply become absent extras.
     */
    public static void newIntent(Context context, String productDescription, String accessPrice, String total, String remainder, String GameWayName, String issue, String ProductId, String GameWayId, String gamesessionid) {
        Intent intent = new Intent(context, DetailsPrizeActivity.class);
        intent.putExtra(PRODUCTDESCRIPTION, productDescription);
        intent.putExtra(ACCESSPRICE, accessPrice);
        intent.putExtra(TOTAL, total);
        intent.putExtra(REMAINDER, remainder);
        intent.putExtra(GAMEWAYNAME, GameWayName);
        intent.putExtra(ISSUE, issue);
        intent.putExtra(GAMEWAYID, GameWayId);
        intent.putExtra(PRODUCTID, ProductId);
        intent.putExtra(GAMESESSIONID, gamesessionid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_prize);
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, pending carousel ticks are removed, because run reposts itself
        // forever and would otherwise keep touching this activity's views.
        super.onDestroy();
        //停止轮播
        handlers.removeCallbacks(run);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);
        lin_past_period = findViewById(R.id.lin_past_period);
        lin_past_period.setOnClickListener(this);
        sunburn = findViewById(R.id.sunburn);
        sunburn.setOnClickListener(this);
        details_text = findViewById(R.id.details_text);
        details_text.setOnClickListener(this);
        mDatas = new ArrayList<>();
        /*详情头部*/
        details_text1 = findViewById(R.id.details_text1);
        // The header texts come from the launch extras, not from the network response, so they
        // never change when details are refetched.
        details_text1.setText(getIntent().getStringExtra("productDescription"));
        accessPrice = findViewById(R.id.accessPrice);
        accessPrice.setText(getIntent().getStringExtra("AccessPrice"));
        details_text2 = findViewById(R.id.details_text2);
        details_text2.setText(getIntent().getStringExtra("GameWayName"));
        details_text3 = findViewById(R.id.details_text3);
        details_text3.setText(getIntent().getStringExtra("issue"));
        count_num = findViewById(R.id.count_num);
        remainder = findViewById(R.id.remainder);
        details_text13 = findViewById(R.id.details_text13);
        progress = findViewById(R.id.progress);
        // A maximum of 100 lets the percentage computed in details_success be passed to the bar
        // unchanged.
        progress.setMaxCount(100);
        textView3 = findViewById(R.id.textView3);
        mian_viewpager = findViewById(R.id.mian_viewpager);
        mian_fl = findViewById(R.id.mian_fl);
        main_ll = findViewById(R.id.main_ll);
        mian_oval = findViewById(R.id.mian_oval);
        // Created without a Looper argument, this Handler uses the calling thread's Looper; every
        // carousel tick and the touch listener's restart are posted to it.
        handlers = new Handler();

        recyclerView = findViewById(R.id.recyclerview_details);
        adapter = new DetailsPrizeAdapter(this, mDatas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        non_btn = findViewById(R.id.non_btn);
        non_btn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter and a progress dialog are created on every resume, so returning to this
        // screen always refetches details; each presenter callback calls dismissProgressDialog to
        // close the dialog.
        detailsPresenter = new DetailsPresenter(this);
        showProgressDialog(getString(R.string.progress), false);
        detailsPresenter.details(UUID.uuid_bin, getIntent().getStringExtra("GameWayId"), getIntent().getStringExtra("ProductId"), getIntent().getStringExtra("issue"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.w_return:
                finish();
                break;
            case R.id.non_btn:
                // Passes the game way id, product id, session id and game way name on to the game
                // screen, all taken from this screen's own launch extras.
                CompetitiveGamesActivity.newIntent(this, getIntent().getStringExtra("GameWayId"), getIntent().getStringExtra("ProductId"), getIntent().getStringExtra("gamesessionid"), getIntent().getStringExtra("GameWayName"));
                break;
            case R.id.lin_past_period:
                PastPeriodActivity.newIntent(this, getIntent().getStringExtra("ProductId"));
                break;
            case R.id.details_text://图文详情
                // The product id extra is appended unencoded; for a product id of 42 the URL is
                // RequestUrl.myurl followed by "/e/productPicture/detail?productId=42".
                String url = RequestUrl.myurl + "/e/productPicture/detail?productId=" + getIntent().getStringExtra("ProductId");
                InvitationCodeActivity.newIntent(this, url, "图文详情");
                break;
            case R.id.sunburn://晒单
                // The value is kept in the type field before being passed, so it persists after
                // the click.
                type = "main";
                SunburnActivity.newIntent(this, type, getIntent().getStringExtra("ProductId"));
                break;
        }
    }

    @Override
    public void details_success(DetailsBean ls_bean) {
        dismissProgressDialog();
        // US symbols force a dot as the decimal separator, which Float.parseFloat requires; with a
        // comma locale the parse below would throw.
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        // The round trip through text rounds the percentage to two decimals: a rate of 0.123456
        // becomes 12.3456, is formatted as "12.35", and is parsed back to 12.35f, shown as
        // "12.35%".
        float rate = Float.parseFloat(df.format(Double.valueOf(ls_bean.getProduct().getRate()) * 100));
        progress.setCurrentCount(rate);
        textView3.setText(String.valueOf(rate) + "%");
        total = ls_bean.getProduct().getTotalNum();
        remainder.setText(String.valueOf(total));
        count_num.setText(String.valueOf(ls_bean.getProduct().getSumNum()));
        // The list is cleared before refilling, so each resume replaces the score rows instead of
        // appending to them.
        mDatas.clear();
        if (ls_bean.getScoreData() != null && ls_bean.getScoreData().size() != 0) {
            String lastScore = "";
            for (int i = 0; i < ls_bean.getScoreData().size(); i++) {
                Map<String, Object> map = new HashMap<>();
                // Each row map carries only the "score" key, which is what DetailsPrizeAdapter
                // receives through mDatas.
                map.put("score", ls_bean.getScoreData().get(i).getScore());
                // After the loop, lastScore holds the last score, which decides the label below.
                lastScore = ls_bean.getScoreData().get(i).getScore();
                mDatas.add(map);
            }
            //刷新数据
            adapter.notifyDataSetChanged();
            //最后一条含冒号时显示成绩，否则显示序列号
            if (lastScore.contains(":")) {
                details_text13.setText("您的成绩:");
            } else {
                details_text13.setText("竞技序列号:");
            }
        } else {
            details_text13.setVisibility(View.GONE);
        }
        // Each picture becomes a map with "image" and "id" keys, and count is set from the list
        // size before initHeaderView, because initDatas uses it as the dot count and run uses it
        // as a modulus.
        if (ls_bean.getProduct().getProductPicture() != null && ls_bean.getProduct().getProductPicture().size() != 0) {
            //图片数据源集合
            bannerDatas = new ArrayList<>();
            //图片数据
            for (int i = 0; i < ls_bean.getProduct().getProductPicture().size(); i++) {
                Map<String, String> map = new HashMap<>();
                map.put("image", ls_bean.getProduct().getProductPicture().get(i).getProductPic());
                map.put("id", ls_bean.getProduct().getProductPicture().get(i).getId());
                bannerDatas.add(map);
            }
            //图片数量
            count = bannerDatas.size();
            initHeaderView();
        } else {
            // With no pictures only a toast appears; initHeaderView is not called, so no tick is
            // posted from this response.
            ToastUtility.showToast("详情轮播没有数据!");
        }
    }

    /**
     * Parses the text as epoch milliseconds and formats it in the device's default time zone; "0"
     * gives "1970-01-01 00:00" in UTC, and non-numeric text throws NumberFormatException.
     */
    public static String getStrTime(String cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(Long.valueOf(cc_time)));
    }

    @Override
    public void details_fail(int errorcode, String message) {
        dismissProgressDialog();
        // Error code 1 closes the progress dialog silently; every other code also shows the server
        // message.
        if (errorcode != 1) {
            ToastUtility.showToast(message);
        }
    }

    /*头部轮播*/
    public void initHeaderView() {
        //初始化数据、原点
        initDatas();
        //执行轮询
        handlers.removeCallbacks(run);
        // Removing first means repeated successful responses leave exactly one pending tick, and
        // the first automatic advance comes 5000 ms later.
        handlers.postDelayed(run, 5000);
        //适配器
        bannerAdapter = new BannerAdapter(this, mian_viewpager, bannerDatas, new BannerAdapter.OnBannerClick() {
            @Override
            public void onBannerItemClick(View v, int position) {
                String url = String.valueOf(bannerDatas.get(position).get("image"));
            }
        });
        //设置滑动的监听
        mian_viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down and move pause the carousel and cancel the tick, and up restarts a single
                // tick 5000 ms later; returning false leaves the events to the ViewPager so
                // swiping still works.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        isStop = true;
                        handlers.removeCallbacks(run);
                        break;
                    case MotionEvent.ACTION_UP:
                        isStop = false;
                        handlers.postDelayed(run, 5000);
                        break;
                }
                return false;
            }
        });
        mian_viewpager.setAdapter(bannerAdapter);
        //增加页面选择监听
        mian_viewpager.clearOnPageChangeListeners();
        mian_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //第一个位置不改变，第一个位置相当于最后一个位置
                if (position != 0 && count > 0) {
                    //保存索引
                    mBannerPosition = position;
                    //取消选中当前位置
                    ((FrameLayout) main_ll.getChildAt(currentPosition)).getChildAt(0).setBackgroundResource(R.drawable.shape_unoval);

                    // The page index is folded onto the dots; with count 3, page 4 selects dot 1.
                    // The count > 0 check above guards this modulus.
                    int index = position % count;
                    //选中下一个位置
                    ((FrameLayout) main_ll.getChildAt(index)).getChildAt(0).setBackgroundResource(R.drawable.shape_oval);
                    //保存当前指针索引
                    currentPosition = index;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //初始化数据和原点
    public void initDatas() {
        // Old dots are removed and the selection is reset to dot 0, matching the first dot drawn
        // as selected below.
        main_ll.removeAllViews();
        currentPosition = 0;
        LinearLayout.LayoutParams lpFl = (LinearLayout.LayoutParams) mian_fl.getLayoutParams();
        // Every dot receives this same LayoutParams object taken from mian_oval, so setting
        // rightMargin changes that single shared object rather than a per-dot copy.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mian_oval.getLayoutParams();
        //添加原点
        for (int i = 0; i < count; i++) {
            //定义容器
            FrameLayout fl = new FrameLayout(this);
            //添加布局属性
            fl.setLayoutParams(lpFl);
            //定义圆点
            TextView tv = new TextView(this);
            //当前页设置属性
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

    ////轮播中循环ViewPager
    public Runnable run = new Runnable() {

        @Override
        public void run() {
            // run is only posted from initHeaderView and its touch listener, which are set up only
            // after count became at least 1, so the modulus below never divides by zero. With
            // count 3 and dot 2 selected, the next dot is (2 + 1) % 3 = 0.
            if (!isStop) {
                //取消选中当前位置
                ((FrameLayout) main_ll.getChildAt(currentPosition)).getChildAt(0).setBackgroundResource(R.drawable.shape_unoval);

                int index = (currentPosition + 1) % count;
                //选中下一个位置
                ((FrameLayout) main_ll.getChildAt(index)).getChildAt(0).setBackgroundResource(R.drawable.shape_oval);
                //保存当前指针索引
                currentPosition = index;

                // When the saved page index equals 99, the pager jumps to page count; otherwise it
                // advances one page from the last selected page.
                if (mBannerPosition == 99) {
                    mian_viewpager.setCurrentItem(count);
                } else {
                    mian_viewpager.setCurrentItem(mBannerPosition + 1);
                }
            }
            // The tick reposts itself even while paused, so only removeCallbacks ends the loop;
            // pausing merely skips the dot and page changes.
            handlers.postDelayed(run, 5000);
        }
    };

    @Override
    public void user_token(int errorcode, String message) {
        dismissProgressDialog();
        // Only the token error code shows the dialog; any other code just closes the progress
        // dialog.
        if (errorcode == HttpResponseCallback.USER_TOKEN) {
            //新建一个子线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //使用Looper类
                    Looper.prepare();
                    // The dialog cannot be cancelled, so its single button is the only way out: it
                    // opens the login screen and finishes this activity.
                    new AlertDialog.Builder(DetailsPrizeActivity.this)
                            .setTitle("提示")
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginActivity.newIntent(DetailsPrizeActivity.this);
                                    finish();
                                }
                            }).show();
                    Looper.loop();
                }
            }).start();
        }
    }

}
