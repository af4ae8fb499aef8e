/*
 * Shows the details of one finished round. newIntent packs the round's strings into extras,
 * initViews fills the header text and avatar from them, and initData asks DetailsPresenter for the
 * rest using the game way id, product id and issue. The presenter answers through the V_Details
 * callbacks: details_success fills the rate bar, the score grid and the picture banner, while
 * details_fail and user_token close the progress dialog and report problems. The banner advances
 * every five seconds through the run Runnable on handlers; touch events pause and resume it, and
 * onDestroy cancels it. The Runnable and the page listener share countNum, currentPosition and
 * mBannerPosition to keep the dot row in step with the pager.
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
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.DetailsBean;
import cn.mitanor.catsup.other.GlideCircleTransform;
import cn.mitanor.catsup.presenter.sign.DetailsPresenter;
import cn.mitanor.catsup.presenter.sign.V_Details;
import cn.mitanor.catsup.view.BaseActivity;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.adapter.adapterinterface.BannerAdapter;
import cn.mitanor.catsup.view.adapter.adapterinterface.DetailsAdapter;
import cn.mitanor.utils.CircleImageView;
import cn.mitanor.utils.UUID;
import cn.mitanor.utils.bar.CustomizedProgressBar;

import com.bumptech.glide.Glide;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TransactionDetailsActivity extends BaseActivity implements View.OnClickListener,V_Details {

    /**
     * Extra keys. newIntent writes each value under one of these names, and initViews, initData
     * and onClick read it back under the same name, so changing a string on one side breaks the
     * round trip.
     */
    private static final String  PRODCTDESCRIPTION= "ProdctDescription";
    private static final String  GAMEWAYNAME = "GameWayName";
    private static final String  ISSUE = "Issue";
    private static final String  RECORDCOUNT = "RecordCount";
    private static final String  COUNT = "Count";
    private static final String  NICKNAME = "NickName";
    private static final String  ANNOUNCETIME = "AnnounceTime";
    private static final String  PRIZE = "Prize";
    private static final String  SCORE = "Score";
    private static final String  PRODUCTID = "productId";
    private static final String  HEADPIC ="headPic";
    private static final String  USERID ="userId";
    private static final String  GAMEWAYID = "GameWayId";
    private static final String  RATE ="rate";

    /**
     * Passed to the challenge record screens; onClick sets it to "1" before either launch.
     */
    private String type="0";

    /**
     * Starts this screen from any Context. Every argument, counts and ids included, is stored as a
     * String extra, and the header fields later show these values as given, adding only fixed
     * prefixes or suffixes.
     */
    public static void newIntent(Context context,String  ProdctDescription,String  GameWayName,String  Issue,String  RecordCount,String
            Count,String  NickName,String  AnnounceTime,String  Prize,String  Score,String  productId,String  mHeadpic,String  userId,String  GameWayId){
        Intent  intent  = new Intent(context,TransactionDetailsActivity.class);
        intent.putExtra(PRODCTDESCRIPTION,ProdctDescription);
        intent.putExtra(GAMEWAYNAME,GameWayName);
        intent.putExtra(ISSUE,Issue);
        intent.putExtra(RECORDCOUNT,RecordCount);
        intent.putExtra(COUNT,Count);
        intent.putExtra(NICKNAME,NickName);
        intent.putExtra(ANNOUNCETIME,AnnounceTime);
        intent.putExtra(PRIZE,Prize);
        intent.putExtra(SCORE,Score);
        intent.putExtra(PRODUCTID,productId);
        intent.putExtra(HEADPIC,mHeadpic);
        intent.putExtra(USERID,userId);
        intent.putExtra(GAMEWAYID,GameWayId);
        context.startActivity(intent);
    }

    private RecyclerView recyclerView;
    /**
     * Score cells for the grid, one map per score under the key "score"; the adapter is built on
     * this same list instance.
     */
    private List<Map<String, Object>> mDatas;

    private TextView details_text1; //标题
    private TextView details_text2; //类型
    private TextView details_text3; //场次
    private TextView count; //次数
    private TextView details_text5;//人数
    private TextView details_name;//昵称
    private TextView textView3; //掌控度
    private TextView details_text7; //更多
    private TextView details_text6; //揭晓时间
    private TextView details_text9; //成绩
    private TextView details_text12;//竞技序列号

    private CustomizedProgressBar progress;
    private ImageView w_return;
    private CircleImageView circleImageView;

    private DetailsAdapter adapter;

    private TextView all_results;

    private DetailsPresenter detailsPresenter;

    private ViewPager mian_viewpager;
    private BannerAdapter bannerAdapter;
    private FrameLayout mian_fl;
    private TextView mian_oval;
    private LinearLayout main_ll;
    /**
     * One map per product picture with the keys "image" and "id", built in details_success and
     * read by the banner adapter.
     */
    private List<Map<String, String>> bannerDatas;
    private Handler handlers;

    /**
     * countNum is the number of banner pictures and the modulus for dot indices. currentPosition
     * is the highlighted dot, isStop is true while a finger is on the pager, and mBannerPosition
     * is the last pager item reported by onPageSelected.
     */
    private int countNum = 0;
    private int currentPosition = 0;
    private boolean isStop = false;
    private int mBannerPosition = 0;

    /**
     * Each tick unhighlights the current dot and moves to the next one modulo countNum, for
     * example from 2 back to 0 with three pictures. It then advances the pager one item, or jumps
     * to item countNum when mBannerPosition is 99. It relies on countNum being above zero and on
     * the dot views that initDatas created.
     */
    public Runnable run = new Runnable() {
        @Override
        public void run() {
            if (!isStop){
                ((FrameLayout)main_ll.getChildAt(currentPosition)).getChildAt(0).setBackgroundResource(R
                        .drawable.shape_unoval);
                currentPosition = (currentPosition+1)%countNum;
                ((FrameLayout)main_ll.getChildAt(currentPosition)).getChildAt(0).setBackgroundResource(R
                        .drawable.shape_oval);

                if (mBannerPosition==99){
                    mian_viewpager.setCurrentItem(countNum);
                }else {
                    mian_viewpager.setCurrentItem(mBannerPosition+1);
                }
            }
            // Reposts itself even while paused, so the cycle keeps going until removeCallbacks
            // runs in the touch listener or in onDestroy.
            handlers.postDelayed(this,5000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_details);
    }

    @Override
    protected void onDestroy() {
        // handlers is created in initViews. Removing run here stops the self-reposting banner tick
        // from touching views after the activity is destroyed.
        super.onDestroy();
        //停止轮播
        handlers.removeCallbacks(run);
    }

    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);

        mDatas = new  ArrayList<>();

        details_text1 = findViewById(R.id.details_text1);
        details_text1.setText(getIntent().getStringExtra(PRODCTDESCRIPTION));

        details_text2 = findViewById(R.id.details_text2);
        details_text2.setText(getIntent().getStringExtra(GAMEWAYNAME));

        details_text3 = findViewById(R.id.details_text3);
        // Header fields are filled straight from the extras, so they show before the network call
        // returns.
        details_text3.setText("竞技场次："+getIntent().getStringExtra(ISSUE));

        count = findViewById(R.id.count);
        count.setText(getIntent().getStringExtra(RECORDCOUNT)+"次");

        details_text5 = findViewById(R.id.details_text5);
        details_text5.setText(getIntent().getStringExtra(COUNT)+"人次");

        details_name = findViewById(R.id.details_name);
        details_name.setText("幸运之星："+getIntent().getStringExtra(NICKNAME));

        details_text6 = findViewById(R.id.details_text6);
        details_text6.setText("揭晓时间："+getIntent().getStringExtra(ANNOUNCETIME));

        details_text9 = findViewById(R.id.details_text9);
        details_text9.setText(getIntent().getStringExtra(SCORE));

        circleImageView = findViewById(R.id.circleImageView);
        // Loads the avatar URL extra with a circle-cropping transform.
        Glide.with(this).load(getIntent().getStringExtra(HEADPIC)).
                transform(new GlideCircleTransform(this)).into(circleImageView);


        textView3 = findViewById(R.id.textView3);
        progress = findViewById(R.id.progress);
        // A maximum of 100 matches the percentage that details_success computes.
        progress.setMaxCount(100);
        details_text7 = findViewById(R.id.details_text7);
        details_text7.setOnClickListener(this);
        details_text12 = findViewById(R.id.details_text12);

        mian_viewpager = findViewById(R.id.mian_viewpager);
        mian_fl = findViewById(R.id.mian_fl);
        main_ll = findViewById(R.id.main_ll);
        mian_oval = findViewById(R.id.mian_oval);



        // Created on the main thread, so run executes there and can change views.
        handlers = new Handler();
        recyclerView = findViewById(R.id.recyclerview);

        adapter = new DetailsAdapter(this,mDatas);
        // Three-column staggered grid with one cell per score. The adapter keeps the mDatas list,
        // so details_success clears and refills it instead of replacing it.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        all_results = findViewById(R.id.all_results);
        all_results.setOnClickListener(this);

    }

    @Override
    public void initData() {
        detailsPresenter = new DetailsPresenter(this);

        // The non-cancelable progress dialog stays up until a presenter callback dismisses it. The
        // request sends UUID.uuid_bin along with the game way id, product id and issue from the
        // extras.
        showProgressDialog(getString(R.string.progress), false);
        detailsPresenter.details(UUID.uuid_bin,getIntent().getStringExtra(GAMEWAYID),
                getIntent().getStringExtra(PRODUCTID),getIntent().getStringExtra(ISSUE));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case  R.id.w_return:
                finish();
                break;
            case R.id.details_text7:        //更多
            case R.id.all_results:        //更多
                // Text in the game way name picks the record screen. "限时" opens
                // ChallengeRecordActivity1 with the user id extra; otherwise "竞技" opens
                // ChallengeRecordActivity; a name with neither does nothing.
                if (getIntent().getStringExtra(GAMEWAYNAME).contains("限时")){
                    type="1";
                    ChallengeRecordActivity1.newIntent(this,type,getIntent().getStringExtra(USERID), getIntent().getStringExtra
                            (GAMEWAYID),
                            getIntent().getStringExtra(PRODUCTID),getIntent().getStringExtra(ISSUE),getIntent().getStringExtra
                            (GAMEWAYNAME));
                }else if(getIntent().getStringExtra(GAMEWAYNAME).contains("竞技")){
                    type="1";
                    ChallengeRecordActivity.newIntent(this,type,getIntent().getStringExtra(""), getIntent().getStringExtra
                            (GAMEWAYID),
                            getIntent().getStringExtra(PRODUCTID),getIntent().getStringExtra(ISSUE),getIntent().getStringExtra
                            (GAMEWAYNAME));
                }
                break;
        }

    }

    @Override
    public void details_success(final DetailsBean ls_bean) {

        dismissProgressDialog();


        // Locale.US forces a '.' decimal separator so Float.parseFloat can read the formatted
        // text. For example, a rate of 0.4567 becomes 45.67 and is shown as "45.67%".
        DecimalFormat df   = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        float rate = Float.parseFloat(df.format(Double.valueOf(ls_bean.getProduct().getRate())*100));

        progress.setCurrentCount(rate);
        textView3.setText(String.valueOf(rate)+"%");

        // Cleared even when no scores arrive, so a repeated response leaves no stale cells.
        mDatas.clear();
        if (ls_bean.getScoreData()!=null &&ls_bean.getScoreData().size()!=0){

            String  lastScore = "";
            for (int i1 = 0; i1 < ls_bean.getScoreData().size(); i1++) {

                Map<String, Object> map = new HashMap<>();
                map.put("score", ls_bean.getScoreData().get(i1).getScore());
                lastScore = ls_bean.getScoreData().get(i1).getScore();
                mDatas.add(map);
            }
            adapter.notifyDataSetChanged();

            // The label depends on the last score only: a score containing ':' is labelled as the
            // user's result, and any other score as an arena serial number.
            if (lastScore.contains(":")){
                details_text12.setText("您的成绩:");
            }else {
                details_text12.setText("竞技序列号:");
            }
        }else {
            // With no scores the label is hidden, and the grid keeps whatever it last displayed.
            details_text12.setVisibility(View.GONE);
        }

        if (ls_bean.getProduct().getProductPicture()!=null && ls_bean.getProduct().getProductPicture().size()!=0){
            bannerDatas = new ArrayList<>();

            for (int i1 = 0; i1 < ls_bean.getProduct().getProductPicture().size(); i1++) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("image", ls_bean.getProduct().getProductPicture().get(i1).getProductPic());
                map.put("id", ls_bean.getProduct().getProductPicture().get(i1).getId());
                bannerDatas.add(map);
            }

            // countNum must be set before initHeaderView, because both the dot count and the
            // Runnable's modulus use it.
            countNum = bannerDatas.size();
            initHeaderView();

        }else {
            ToastUtility.showToast("详情轮播没有数据!");
        }
    }


    /**
     * Builds the dots, schedules the first tick five seconds out, and then wires up the banner
     * adapter, the touch pause and the page listener.
     */
    public void initHeaderView() {
        initDatas();
        handlers.postDelayed(run,5000);
        bannerAdapter = new BannerAdapter(this, mian_viewpager, bannerDatas, new BannerAdapter.OnBannerClick() {
            @Override
            public void onBannerItemClick(View view, int position) {
                String url = bannerDatas.get(position).get("image").toString();

            }
        });
        // A press or drag pauses auto-scroll and drops the pending tick. Lifting the finger
        // restarts it with a fresh five-second delay. Returning false lets the pager still handle
        // the swipe.
        mian_viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        isStop = true;
                        handlers.removeCallbacks(run);
                        break;
                    case MotionEvent.ACTION_UP:
                        isStop = false;
                        handlers.postDelayed(run,5000);
                        break;
                }
                return false;
            }
        });
        mian_viewpager.setAdapter(bannerAdapter);

        mian_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){



            }

            @Override
            public void onPageSelected(int position) {
                // Item 0 changes nothing. Any other item maps to a dot by position modulo
                // countNum; for example, item 4 with three pictures lights dot 1. The item is also
                // recorded so that run advances from there.
                if (position == 0) {

                } else if (countNum>0) {
                    mBannerPosition= position;
                    ((FrameLayout)main_ll.getChildAt(currentPosition)).getChildAt(0).setBackgroundResource(R
                            .drawable.shape_unoval);
                    int i = position%countNum;
                    ((FrameLayout)main_ll.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.shape_oval);
                    currentPosition = i;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Adds one FrameLayout holding a TextView to main_ll for each picture, copying layout params
     * from the mian_fl and mian_oval templates. The first dot starts highlighted, and from the
     * second dot onward the shared params get a right margin of 100.
     */
    public void initDatas() {
        //初始化点

        LinearLayout.LayoutParams lpFl = (LinearLayout.LayoutParams) mian_fl.getLayoutParams();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mian_oval.getLayoutParams();
        for (int i = 0; i < countNum; i++) {
            FrameLayout fl = new FrameLayout(this);
            fl.setLayoutParams(lpFl);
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

    @Override
    public void details_fail(int errorcode, String msg) {
        dismissProgressDialog();
        // Error code 1 closes the dialog without a toast; any other code shows the server's
        // message.
        if (errorcode==1){
        }else {
            ToastUtility.showToast(msg);
        }
    }

    @Override
    public void user_token(int errorcode, final String message) {
        dismissProgressDialog();
        // Reacts only to the USER_TOKEN code, showing a non-cancelable dialog whose button opens
        // LoginActivity and finishes this screen.
        if (errorcode==HttpResponseCallback.USER_TOKEN){

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The worker thread gets its own Looper so the dialog can be built there.
                    // Looper.loop then keeps that thread running to deliver the dialog's click.
                    Looper.prepare();
                    new AlertDialog.Builder(TransactionDetailsActivity.this).setTitle("提示")
                            .setMessage(message).setCancelable(false).setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginActivity.newIntent(TransactionDetailsActivity.this);
                                    finish();
                                }
                            }).show();
                    Looper.loop();
                }
            }).start();

        }
    }

}
