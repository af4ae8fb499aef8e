/*
 * Product detail screen: it takes a product id and description from the starting intent and loads
 * the product's game-way rows through MainDetailsPresenter into a RecyclerView. It then builds an
 * auto-advancing picture banner, with dot indicators, from the pictures of the last row returned.
 * The banner state is shared by the page-change listener, the touch listener and the Runnable run.
 * count is the number of pictures and dots, currentPosition is the lit dot, mBannerPosition is the
 * last selected pager page, and isStop pauses advancing while a finger is down. run re-posts
 * itself every 5 seconds on handlers until onDestroy removes it.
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
import cn.mitanor.catsup.bean.MainDetailsBean;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.presenter.sign.DetailsPresenter;
import cn.mitanor.catsup.presenter.sign.MainDetailsPresenter;
import cn.mitanor.catsup.presenter.sign.V_MainDetails;
import cn.mitanor.catsup.view.BaseActivity;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.adapter.adapterinterface.BannerAdapter;
import cn.mitanor.catsup.view.adapter.adapterinterface.MainDetailsAdapter;
import cn.mitanor.catsup.view.web.InvitationCodeActivity;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主界面商品详情
 */

public class MainDetailsActivity extends BaseActivity implements View.OnClickListener, V_MainDetails {
    //图片
    private static final String PHOTO = "Photo";
    //名称
    private static final String DESCRIPTION = "Description";
    //商品ID
    private static final String PRODUCTID = "productid";
    private LinearLayout lin_past_period,details_text,sunburn;
    private MainDetailsPresenter mainDetailsPresenter;
    private RecyclerView recyclerView;
    private List<Map<String, Object>> mDatas;
    private MainDetailsAdapter adapter;
    private Button non_btn;
    private View view;
    private Context mContext;
    /**
     * Number of banner images and of dot views; it stays 0 until details_success, so run and
     * onPageSelected change nothing before then.
     */
    private int count =0;
    /**
     * Index into main_ll of the dot currently drawn with shape_oval.
     */
    private int currentPosition = 0;
    /**
     * True from touch down or move until touch up; run skips advancing while it is set but still
     * re-posts itself.
     */
    private boolean isStop=false;
    private LinearLayout main_ll;
    private FrameLayout mian_fl;
    private ViewPager mian_viewpager;
    private TextView mian_oval;
    private BannerAdapter bannerAdapter;
    private List<Map<String, String>> bannerDatas;
    /**
     * Last page index reported by onPageSelected for non-zero pages; run advances the pager from
     * it.
     */
    private int mBannerPosition = 0;
    private DetailsPresenter detailsPresenter;
    /**
     * Created in initViews; every post of run goes through it, and onDestroy relies on it being
     * set.
     */
    private Handler handlers;
    private String type;
    private TextView details_text1;
    private ImageView w_return;
    /**
     * PRODUCTID is read again for the request and for each navigation click; DESCRIPTION fills the
     * title text.
     */
    public static void newIntent(Context context, String Description, String Photo, String productid) {
        Intent intent = new Intent(context, MainDetailsActivity.class);
        intent.putExtra(PRODUCTID, productid);
        intent.putExtra(PHOTO, Photo);
        intent.putExtra(DESCRIPTION, Description);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_details);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止轮播
        handlers.removeCallbacks(run);
    }

    @Override
    public void initViews() {
        w_return=findViewById(R.id.w_return);
        w_return.setOnClickListener(this);
        lin_past_period=findViewById(R.id.lin_past_period);
        lin_past_period.setOnClickListener(this);
        sunburn=findViewById(R.id.sunburn);
        sunburn.setOnClickListener(this);
        details_text1=findViewById(R.id.details_text1);
        details_text1.setText(getIntent().getStringExtra(DESCRIPTION));
        details_text=findViewById(R.id.details_text);
        details_text.setOnClickListener(this);

        mian_viewpager=findViewById(R.id.mian_viewpager);
        mian_fl=findViewById(R.id.mian_fl);
        main_ll=findViewById(R.id.main_ll);
        mian_oval=findViewById(R.id.mian_oval);
        handlers = new Handler();
        mDatas = new ArrayList<>();
        recyclerView =findViewById(R.id.recyclerview);
        adapter= new MainDetailsAdapter(this, mDatas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);
        non_btn=findViewById(R.id.non_btn);
        non_btn.setOnClickListener(this);
    }

    @Override
    public void initData() {

        showProgressDialog(getString(R.string.progress), false);
        mainDetailsPresenter = new MainDetailsPresenter(this);
        // The dialog shown above is dismissed by details_success or details_fail.
        mainDetailsPresenter.mainDetails(getIntent().getStringExtra(PRODUCTID));

    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.w_return:
                finish();
                break;
            case R.id.lin_past_period:
                PastPeriodActivity.newIntent(this,getIntent().getStringExtra(PRODUCTID));
                break;
            case R.id.details_text:
                // Builds the picture-detail page address from the configured base URL with the
                // product id as a query parameter, and opens it in InvitationCodeActivity with a
                // fixed title.
                String impress=RequestUrl.myurl+"/e/productPicture/detail?productId="+getIntent().getStringExtra(PRODUCTID);
                InvitationCodeActivity.newIntent(this,impress,"图文详情");
                break;
            case R.id.sunburn:
                // Stores "main" in the field and forwards it with the product id, so
                // SunburnActivity receives this caller's marker.
                type="main";
                SunburnActivity.newIntent(this,type,getIntent().getStringExtra(PRODUCTID));
                break;

        }
    }
    @Override
    public void details_success(List<MainDetailsBean> ls_bean) {
        dismissProgressDialog();
        mDatas.clear();
        // This local list shadows the field: inside the loop, this.mDatas receives the row maps,
        // while the local ends up holding only the last bean's pictures, which feed the banner.
        // With three beans, for example, the banner shows the third bean's pictures.
        List<MainDetailsBean.ProductPicturesBean> mDatas=null;
        // For an empty response, the field list has already been cleared but the adapter is not
        // notified and no banner is built.
        if (ls_bean.size()!=0){
            for(int i=0;i<ls_bean.size();i++){
                mDatas= ls_bean.get(i).getProductPictures();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("GameWayName",ls_bean.get(i).getGameWayName());
                map.put("Count", ls_bean.get(i).getCount());
                map.put("Total", ls_bean.get(i).getTotal());
                map.put("Rate", ls_bean.get(i).getRate());
                map.put("AccessPrice",ls_bean.get(i).getAccessPrice());
                map.put("logo", ls_bean.get(i).getLogo());
                map.put("GameWayId",ls_bean.get(i).getGameWayId());
                // Each row also carries this screen's product id, copied from the intent.
                map.put("productid",getIntent().getStringExtra(PRODUCTID));
                map.put("gamesessionid",ls_bean.get(i).getGameSessionId());
                map.put("GameWayName",ls_bean.get(i).getGameWayName());
                this.mDatas.add(map);
            }
            adapter.notifyDataSetChanged();

            //轮播图
            bannerDatas= new ArrayList<>();
            for(int i=0;i<mDatas.size();i++){
                Map<String, String> map = new HashMap<String, String>();
                map.put("image", mDatas.get(i).getProductPic());
                bannerDatas.add(map);
            }
            // count must be set before initHeaderView, because initDatas builds exactly count dots
            // and run and onPageSelected use it as the modulus.
            count = bannerDatas.size();
            initHeaderView();
        }
    }


    @Override
    public void details_fail(int errorcode, String message) {
        dismissProgressDialog();
        if (errorcode!=1)
            ToastUtility.showToast(message);
    }
    // 初始化头部view
    public void initHeaderView() {
        // 初始化轮播数据源
        initDatas();
        // 轮播
        handlers.postDelayed(run, 5000);

        // By this point initHeaderView has already added the dots and scheduled the first advance
        // 5 seconds out; the adapter, touch listener and page listener are attached within that
        // same call, so they are in place before run first fires.
        bannerAdapter = new BannerAdapter(this, mian_viewpager, bannerDatas, new BannerAdapter.OnBannerClick() {
            @Override
            public void onBannerItemClick(View view, int position) {
              String url = (bannerDatas.get(position).get("image")).toString();

            }
        });

        // Down and move pause the banner and cancel any pending run; up clears isStop and
        // reschedules, so auto-advance resumes 5 seconds after the finger lifts. Returning false
        // lets the ViewPager still handle the swipe itself.
        mian_viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isStop = true;
                        handlers.removeCallbacks(run);
                        break;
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
        // 设置数据源
        mian_viewpager.setAdapter(bannerAdapter);
        // Keeps the dots in step with pages selected by swiping and by run's setCurrentItem calls.
        mian_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int positions) {
                // Page 0 is ignored. Otherwise positions % count picks the dot: with count 3, page
                // 4 lights dot 1 and page 3 lights dot 0. The old dot is dimmed before
                // currentPosition is reassigned inside the second getChildAt argument.
                if (positions != 0 && count > 0) {
                    mBannerPosition = positions;

                    ((FrameLayout) main_ll.getChildAt(currentPosition)).getChildAt(0)
                            .setBackgroundResource(R.drawable.shape_unoval);
                    ((FrameLayout) main_ll.getChildAt(currentPosition = positions
                            % count)).getChildAt(0).setBackgroundResource(R.drawable.shape_oval);
                }
            }



            @Override
            public void onPageScrolled(int positions, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int positions) {

            }
        });
    }

    public void initDatas() {
        // These are the existing LayoutParams objects of mian_fl and mian_oval, not copies. Every
        // dot shares them, so the rightMargin of 100 pixels set from the second dot onward also
        // applies to the first dot and to mian_oval. main_ll is not cleared first, so each call
        // appends count more dots.
        LinearLayout.LayoutParams lpFl = (LinearLayout.LayoutParams) mian_fl.getLayoutParams();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mian_oval.getLayoutParams();
        // 初始化可点击的点
        for (int i = 0; i < count; i++) {
            FrameLayout fl = new FrameLayout(this);
            fl.setLayoutParams(lpFl);
            TextView tv = new TextView(this);
            // The first dot starts lit, matching currentPosition 0.
            if (i == 0) {
                tv.setLayoutParams(lp);
                tv.setBackgroundResource(R.drawable.shape_oval);
            } else {
                lp.rightMargin=100;
                tv.setLayoutParams(lp);
                tv.setBackgroundResource(R.drawable.shape_unoval);
            }
            fl.addView(tv);
            main_ll.addView(fl);
        }

    }
    @Override
    public void user_token(int errorcode, String message) {
        dismissProgressDialog();
        // Only the expired-token code reacts; the dialog is built on a new Looper thread and, when
        // confirmed, sends the user to login and closes this screen.
        if (errorcode==HttpResponseCallback.USER_TOKEN){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    new AlertDialog.Builder(MainDetailsActivity.this)
                            .setTitle("提示")
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    LoginActivity.newIntent(MainDetailsActivity.this);
                                    finish();
                                }
                            }).show();
                    Looper.loop();

                }
            }).start();
        }
    }
    // 每5秒自动切换到下一张轮播图
    public Runnable run = new Runnable() {

        @Override
        public void run() {
            // The dot advances cyclically: with count 3 and currentPosition 2, dot 0 lights next.
            // The pager moves to mBannerPosition + 1, except that when mBannerPosition is 99 it
            // jumps to page count. setCurrentItem then fires onPageSelected, which updates
            // mBannerPosition for the next tick.
            if (!isStop && count > 0) {
                ((FrameLayout) main_ll.getChildAt(currentPosition)).getChildAt(0)
                        .setBackgroundResource(R.drawable.shape_unoval);
                ((FrameLayout) main_ll.getChildAt(currentPosition = (currentPosition + 1) % count)).getChildAt(0)
                        .setBackgroundResource(R.drawable.shape_oval);
                if (mBannerPosition == 99) {
                    mian_viewpager.setCurrentItem(count);
                } else {
                    mian_viewpager.setCurrentItem(mBannerPosition + 1);
                }
            }
            // Re-posts even when paused or when count is 0, so the loop never ends on its own;
            // touch down and onDestroy are the places that remove it.
            handlers.postDelayed(run, 5000);

        }
    };
    private void viewFocus(View view) {//设置焦点
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
    }
}
