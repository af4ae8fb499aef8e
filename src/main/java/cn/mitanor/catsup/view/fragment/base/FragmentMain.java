/*
 * A home-screen Fragment with navigation tiles, a latest-winner list, a two-column prize grid, a
 * scrolling notice line and an auto-advancing banner pager with dot indicators. onActivityCreated
 * builds the views and empty adapters, then starts four presenter requests, and results come back
 * through the success and fail methods this class implements, each of which refills its list and
 * notifies its adapter. Pull-to-refresh and load-more resend the same four requests. The banner
 * shares count, currentPosition, mBannerPosition and isStop between the repeating run task, the
 * touch listener and the page listener, so initHeaderView must run only after count is set.
 */
package cn.mitanor.catsup.view.fragment.base;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.AdvertismentBean;
import cn.mitanor.catsup.bean.MainMassageBean;
import cn.mitanor.catsup.bean.PrizesBean;
import cn.mitanor.catsup.bean.SunburnBean;
import cn.mitanor.catsup.presenter.sign.AdvertismentPersenter;
import cn.mitanor.catsup.presenter.sign.MainMessagePersenter;
import cn.mitanor.catsup.presenter.sign.PrizesPresenter;
import cn.mitanor.catsup.presenter.sign.SunburnMainPresenter;
import cn.mitanor.catsup.presenter.sign.V_AdvertismentPersenter;
import cn.mitanor.catsup.presenter.sign.V_MainMessagePersenter;
import cn.mitanor.catsup.presenter.sign.V_Prizes;
import cn.mitanor.catsup.presenter.sign.V_Sunburn;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.activity.ArenaActivity;
import cn.mitanor.catsup.view.activity.CasinoActivity;
import cn.mitanor.catsup.view.activity.CompetitiveGamesActivity;
import cn.mitanor.catsup.view.activity.EarnBeansActivity;
import cn.mitanor.catsup.view.activity.MainDetailsActivity;
import cn.mitanor.catsup.view.activity.RecentTransactionsActivity;
import cn.mitanor.catsup.view.activity.RechargeActivity;
import cn.mitanor.catsup.view.activity.SunburnActivity;
import cn.mitanor.catsup.view.activity.TheTransactionActivity;
import cn.mitanor.catsup.view.adapter.adapterinterface.BannerMainAdapter;
import cn.mitanor.catsup.view.adapter.adapterinterface.GriodAdapter;
import cn.mitanor.catsup.view.adapter.adapterinterface.SunburnMainAdapter;
import cn.mitanor.catsup.view.dialog.CharSequenceDialog;
import cn.mitanor.catsup.view.web.InvitationCodeActivity;
import cn.mitanor.utils.MarqueeView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;
import com.my.fakerti.widget.view.dialog.MProgressDiolog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentMain extends Fragment implements View.OnClickListener, V_Sunburn, V_Prizes, V_MainMessagePersenter, V_AdvertismentPersenter {

    /**
     * Root view inflated in onCreateView; initview also reads several views through this field
     * instead of its parameter.
     */
    private View view;
    private LinearLayout recharge, my_earnbeans, recentTransactions,  my_theTransaction, arena, casino;
    private TextView see_all;
    private MarqueeView main_marqueeView;
    private LinearLayout main_marqueeView_lin;
    private ViewPager mian_viewpager;
    private FrameLayout mian_fl;
    private LinearLayout main_ll;
    private TextView mian_oval;
    /**
     * One map per banner with keys "image" and "imageUrl", rebuilt on each non-empty advertisement
     * result and read by the banner click handler.
     */
    private List<Map<String, String>> bannerDatas;
    private RecyclerView recyclerView;
    /**
     * Rows for the winner list; sunburn_success adds at most one row, taken from the first entry
     * of the result.
     */
    private List<Map<String, Object>> mDatas;
    private SunburnMainAdapter adapter;
    private RecyclerView main_griod;
    /**
     * Rows for the prize grid with keys "pic", "Description", "Photo" (the price as a string) and
     * "productid".
     */
    private List<Map<String, Object>> mDatasPrizes;
    private GriodAdapter prizesAdapter;
    private MProgressDiolog progressDialog;
    private CharSequenceDialog charSequenceDialog;
    private TwinklingRefreshLayout mTwinklingRefreshLayoutMain;
    private SunburnMainPresenter sunburnPresenter;
    private PrizesPresenter prizesPresenter;
    private MainMessagePersenter mainMessagePersenter;
    private AdvertismentPersenter advertismentPersenter;
    private BannerMainAdapter bannerAdapter;
    /**
     * First argument of every sunburn request; this class only reads it.
     */
    private int type = 1;
    /**
     * Number of banners, 0 until the first non-empty advertisement result; run uses it as a
     * modulus and initDots builds this many dots.
     */
    private int count = 0;
    /**
     * Index of the highlighted dot in main_ll, kept between 0 and count - 1 by the modulo in run
     * and onPageSelected.
     */
    private int currentPosition = 0;
    /**
     * True while a finger is down or moving on the pager; run then skips advancing but still
     * reposts itself.
     */
    private boolean isStop = false;
    /**
     * Last page reported by onPageSelected other than page 0; run advances the pager from here.
     */
    private int mBannerPosition = 0;
    /**
     * Created in initview; run, the touch listener, initHeaderView and onDestroyView all post to
     * or clear this one handler.
     */
    private Handler handlers;
    private LayoutInflater m_layoutInflater;

    /**
     * 自动轮播
     */
    public Runnable run = new Runnable() {
        @Override
        public void run() {
            // When not paused, moves the dot highlight one step forward, wrapping with count: with
            // 3 banners, dot 2 goes to dot 0.
            if (!isStop) {
                ((FrameLayout) main_ll.getChildAt(currentPosition)).getChildAt(0).setBackgroundResource(R.drawable.shape_unoval);
                currentPosition = (currentPosition + 1) % count;
                ((FrameLayout) main_ll.getChildAt(currentPosition)).getChildAt(0).setBackgroundResource(R.drawable.shape_oval);
                // At page 99 the pager jumps back to page count instead of moving on, e.g. page 3
                // for 3 banners, which onPageSelected maps to dot 3 % 3 = 0.
                if (mBannerPosition == 99) {
                    mian_viewpager.setCurrentItem(count);
                } else {
                    mian_viewpager.setCurrentItem(mBannerPosition + 1);
                }
            }
            // Reposting every time keeps the 5 second cycle alive; it stops only through
            // removeCallbacks in the touch listener, initHeaderView or onDestroyView.
            handlers.postDelayed(run, 5 * 1000);
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_fragment_main, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        m_layoutInflater = LayoutInflater.from(getActivity());

        // Views, lists and adapters must exist before the presenters start, since their callbacks
        // write into mDatas and mDatasPrizes and notify the adapters.
        initview(view);
        //获取焦点
        viewFocus(view);

        sunburnPresenter = new SunburnMainPresenter(this);
        // The same four requests are sent again by both refresh listeners below, with the same
        // arguments.
        sunburnPresenter.sunburn(type, "2");

        prizesPresenter = new PrizesPresenter(this);
        prizesPresenter.prizes();

        mainMessagePersenter = new MainMessagePersenter(this);
        mainMessagePersenter.message();

        advertismentPersenter = new AdvertismentPersenter(this);
        advertismentPersenter.advertisment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The auto-advance reposts itself, so it is stopped with the views it moves.
        handlers.removeCallbacks(run);
    }

    /**
     * Looks up the tiles and registers this fragment as their click listener, then builds each
     * adapter over an empty list that the success callbacks fill later. It is called with the
     * field view, so lookups through v and through view reach the same root.
     */
    public void initview(View v) {
        recharge = v.findViewById(R.id.recharge);
        recharge.setOnClickListener(this);

        my_earnbeans = v.findViewById(R.id.my_earnbeans);
        my_earnbeans.setOnClickListener(this);


        recentTransactions = v.findViewById(R.id.recentTransactions);
        recentTransactions.setOnClickListener(this);


        my_theTransaction = v.findViewById(R.id.my_theTransaction);
        my_theTransaction.setOnClickListener(this);



        arena = v.findViewById(R.id.arena);
        arena.setOnClickListener(this);

        see_all = v.findViewById(R.id.see_all);
        see_all.setOnClickListener(this);


        casino = v.findViewById(R.id.casino);
        casino.setOnClickListener(this);


        main_marqueeView = v.findViewById(R.id.main_marqueeView);
        main_marqueeView_lin = v.findViewById(R.id.main_marqueeView_lin);


        mian_viewpager = view.findViewById(R.id.mian_viewpager);
        mian_fl = view.findViewById(R.id.mian_fl);
        main_ll = view.findViewById(R.id.main_ll);
        mian_oval = view.findViewById(R.id.mian_oval);


        mDatas = new ArrayList<>();
        mDatasPrizes = new ArrayList<>();
        // The no-argument Handler binds to the looper of the calling thread, which here is the
        // main thread running onActivityCreated.
        handlers = new Handler();

        recyclerView = v.findViewById(R.id.recyclerview);
        // Both lists sit inside the refresh layout, so nested scrolling is off and they are not
        // focusable, leaving focus with the root that viewFocus requests.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);
        adapter = new SunburnMainAdapter(getActivity(), mDatas, new SunburnMainAdapter.OnClick() {
            @Override
            public void onClick(View view, int position) {
                // The four values come from the row map built in sunburn_success; a null value
                // there would make toString throw here.
                CompetitiveGamesActivity.newIntent(getActivity(), mDatas.get(position).get("GameWayId").toString(), mDatas.get(position).get("ProductId").toString(), mDatas.get(position).get("Gamesessionid").toString(), mDatas.get(position).get("GameTypeName").toString());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);


        mTwinklingRefreshLayoutMain = view.findViewById(R.id.swipe_load);
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        // ARGB value with alpha 0xff, so the header text is fully opaque.
        headerView.setTextColor(0xff745D5C);
        mTwinklingRefreshLayoutMain.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        mTwinklingRefreshLayoutMain.setBottomView(loadingView);
        mTwinklingRefreshLayoutMain.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                showProgressDialog(getString(R.string.progress), false);
                sunburnPresenter.sunburn(type, "2");

                prizesPresenter.prizes();

                mainMessagePersenter.message();

                advertismentPersenter.advertisment();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                showProgressDialog(getString(R.string.progress), false);
                sunburnPresenter.sunburn(type, "2");

                prizesPresenter.prizes();

                mainMessagePersenter.message();

                advertismentPersenter.advertisment();
            }
        });


        main_griod = v.findViewById(R.id.main_griod);
        main_griod.setNestedScrollingEnabled(false);
        main_griod.setHasFixedSize(false);
        main_griod.setFocusable(false);
        prizesAdapter = new GriodAdapter(getActivity(), mDatasPrizes, new GriodAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                // The "Photo" key holds the price converted to a string in prizes_success, and
                // that value is passed on as the second argument.
                MainDetailsActivity.newIntent(getActivity(), mDatasPrizes.get(position).get("Description").toString(), mDatasPrizes.get(position).get("Photo").toString(), mDatasPrizes.get(position).get("productid").toString());
            }
        });

        // Two columns, filled vertically, with items free to differ in height.
        main_griod.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        main_griod.setAdapter(prizesAdapter);
    }

    /**
     * 滚动轮播图
     * @param ls_bean
     */
    @Override
    public void advertisment_success(List<AdvertismentBean> ls_bean) {
        // On an empty result the earlier banners, dots and timer stay as they were and only a
        // toast is shown; unlike the other callbacks this one does not close the progress dialog.
        if (ls_bean.size() != 0) {
            bannerDatas = new ArrayList<>();
            for (int i = 0; i <ls_bean.size(); i++) {
                Map<String, String> map = new HashMap<>();
                map.put("image", ls_bean.get(i).getImage());
                map.put("imageUrl", ls_bean.get(i).getDetailUrl());
                bannerDatas.add(map);
            }
            // count must be set before initHeaderView, since initDots builds one dot per banner
            // and the runnable divides by count.
            count = bannerDatas.size();
            initHeaderView();
        }else {
            ToastUtility.showToast("轮播图没有数据!");
        }
    }

    @Override
    public void advertisment_fail(int errorcode, String message) {
        dismissProgressDialog();
        if (errorcode == 1) {
            ToastUtility.showToast(message);
        }
    }

    /**
     * Builds the dots, restarts the timer, then installs a new adapter over bannerDatas and the
     * touch and page listeners on the pager.
     */
    public void initHeaderView() {
        initDots();
        // Starts the 5 second auto-advance. The first move happens only after the first delay.
        // A chain left from an earlier load is dropped first, so only one runs.
        handlers.removeCallbacks(run);
        handlers.postDelayed(run, 5 * 1000);
        bannerAdapter = new BannerMainAdapter(getActivity(), mian_viewpager, bannerDatas, new BannerMainAdapter.OnBannerClick() {
            @Override
            public void onBannerItemClick(View view, int position) {
                String url = bannerDatas.get(position).get("imageUrl").toString();
                InvitationCodeActivity.newIntent(getActivity(), url, "");
            }
        });

        // Down or move pauses the cycle and drops the pending step; up resumes it with a fresh 5
        // second delay. Returning false lets the pager still handle the swipe itself.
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
                        handlers.postDelayed(run, 5 * 1000);
                        break;
                }
                return false;
            }
        });
        // A new adapter replaces the earlier one, so banner clicks read the current bannerDatas.
        mian_viewpager.setAdapter(bannerAdapter);
        mian_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is ignored, and count must be positive before it is used as a modulus.
                // With 3 banners, selecting page 7 clears the old dot and highlights dot 7 % 3 =
                // 1.
                if (position != 0 && count > 0) {
                    mBannerPosition = position;
                    ((FrameLayout) main_ll.getChildAt(currentPosition)).getChildAt(0).setBackgroundResource(R.drawable.shape_unoval);
                    int i = position % count;
                    ((FrameLayout) main_ll.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.shape_oval);
                    currentPosition = i;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds one dot per banner in main_ll, each a TextView inside its own FrameLayout, styled
     * from the layout params of the template views mian_fl and mian_oval.
     */
    public void initDots() {
        /**
         * 布局对象
         */
        LinearLayout.LayoutParams lpFl = (LinearLayout.LayoutParams) mian_fl.getLayoutParams();
        // Every dot takes this same params object rather than a copy, so setting rightMargin below
        // changes the one object they all hold.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mian_oval.getLayoutParams();
        // The dots of an earlier load are dropped, so the row holds one dot per banner.
        main_ll.removeAllViews();
        // Reset so the highlight index matches the first dot, which the loop draws as the selected
        // one.
        currentPosition = 0;
        for (int i = 0; i < count; i++) {
            FrameLayout fl = new FrameLayout(getActivity());
            fl.setLayoutParams(lpFl);
            TextView tv = new TextView(getActivity());
            if (i == 0) {
                tv.setLayoutParams(lp);
                tv.setBackgroundResource(R.drawable.shape_oval);
            } else {
                // Dots after the first get a right margin of 100 pixels on the shared params.
                lp.rightMargin=100;
                tv.setLayoutParams(lp);
                tv.setBackgroundResource(R.drawable.shape_unoval);
            }
            fl.addView(tv);
            main_ll.addView(fl);
        }
    }


    /**
     * 公告信息
     * @param message
     */
    @Override
    public void message_success(List<MainMassageBean> message) {
        // Rebuilds the notice list from each title and content. An empty result leaves the marquee
        // showing the earlier notices and only shows a toast.
        dismissProgressDialog();
        if (message.size() != 0) {
            List<Map<String, String>> listDatas = new ArrayList<>();
            for (int i = 0; i < message.size(); i++) {
                Map<String, String> map = new HashMap<>();
                message.get(i).getId();
                map.put("title", message.get(i).getTitle());
                map.put("content", message.get(i).getContent());
                listDatas.add(map);
            }
            initText(listDatas);
        }else {
            ToastUtility.showToast("公告没有数据!");
        }
    }

    @Override
    public void message_fail(int errorcode, String message) {
        dismissProgressDialog();
        if (errorcode == 1) {
            ToastUtility.showToast(message);
        }
    }

    /**
     * Shows every title in black in the marquee; tapping an item opens a dialog with the content
     * at the same index of the listDatas captured by this call.
     */
    private void initText(final List<Map<String, String>> listDatas) {
        List<CharSequence> list = new ArrayList<>();
        for (Map<String, String> listData : listDatas) {
            SpannableString ss1 = new SpannableString(listData.get("title").toString());
            ss1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            list.add(ss1);
        }

        // The list holds only titles; the content stays in listDatas and is read when an item is
        // tapped.
        main_marqueeView.startWithList(list);
        main_marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // One dialog is created on the first tap and reused afterwards, with its text
                // replaced on each tap.
                if (charSequenceDialog == null) {
                    charSequenceDialog = new CharSequenceDialog(FragmentMain.this.getContext());
                }
                charSequenceDialog.setNoticeText(String.valueOf(listDatas.get(position).get("content")));
                charSequenceDialog.show();
            }
        });
    }

    /**
     * 夺宝成功
     * @param ls_bean
     */
    @Override
    public void sunburn_success(SunburnBean ls_bean) {
        // The list is cleared and redrawn first, so a null or empty result leaves it empty;
        // otherwise only the first entry is turned into a row.
        dismissProgressDialog();
        mDatas.clear();
        adapter.notifyDataSetChanged();
        if (ls_bean.getList() == null) {
        } else {
            if (ls_bean.getList().size() == 0) {
            } else {
                SunburnBean.ListBean info = ls_bean.getList().get(0);
                Map<String, Object> map = new HashMap<>();
                map.put("pic", info.getImage());                                    //头像
                map.put("NickName", info.getNickName());                            //用户昵称
                long time = info.getCreateTime();                                   //得到毫秒数
                // Converts the milliseconds to text through getStrTime; 0 gives "1970-01-01 00:00"
                // on a UTC device, since the formatter uses the default time zone.
                map.put("CreateTime", getStrTime(String.valueOf(time)));            //中奖时间
                map.put("Evaluate", info.getEvaluate());                            //评价
                map.put("ProductName", info.getProductName());                      //商品名称
                map.put("GameTypeName", info.getGameTypeName());                    //玩法
                map.put("Issue", info.getIssue());                                  //第多少期
                map.put("Photo", info.getProductPhoto());                           //图片
                map.put("GameWayId", info.getGameWayId());                          //获取最新的期数id跳转竞技详情
                map.put("ProductId", info.getProductId());                          //获取产品id跳转竞技详情
                map.put("Gamesessionid", info.getGamesessionid());                  //期数id
                mDatas.add(map);
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 夺宝失败
     * @param errorcode
     * @param message
     */
    @Override
    public void sunburn_fail(int errorcode, String message) {
        dismissProgressDialog();
        // This toast shows for every error code except 1; the other fail callbacks show it only
        // for 1.
        if (errorcode != 1) {
            ToastUtility.showToast(message);
        }
    }

    /**
     * 奖品成功
     * @param ls_bean
     */
    @Override
    public void prizes_success(List<PrizesBean> ls_bean) {
        // The grid is rebuilt in full from the result, so an empty result empties it.
        dismissProgressDialog();
        // The refresh and load-more spinners are closed only by the prizes callbacks, so they end
        // when the prizes request returns.
        mTwinklingRefreshLayoutMain.finishRefreshing();
        // Closing both is harmless because only one of refresh and load-more started the spinner.
        mTwinklingRefreshLayoutMain.finishLoadmore();
        mDatasPrizes.clear();
        for (int i = 0; i < ls_bean.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("pic", ls_bean.get(i).getShowProductPic());                         //图片
            map.put("Description", ls_bean.get(i).getDescription());                    //描述
            // The int price is stored as a string under "Photo", the key the grid click handler
            // reads.
            map.put("Photo", Integer.toString(ls_bean.get(i).getAccessPrice()));        //价钱
            map.put("productid", ls_bean.get(i).getId());                               //商品id
            mDatasPrizes.add(map);
        }
        prizesAdapter.notifyDataSetChanged();
    }

    /**
     * 奖品失败
     * @param errorcode
     * @param message
     */
    @Override
    public void prizes_fail(int errorcode, String message) {
        // A failed prizes request also ends the spinners and keeps the grid as it was.
        dismissProgressDialog();
        mTwinklingRefreshLayoutMain.finishRefreshing();
        mTwinklingRefreshLayoutMain.finishLoadmore();
        if (errorcode == 1) {
            ToastUtility.showToast(message);
        }
    }


    @Override
    public void onClick(View view) {
        // Routes each tile to its activity by view id; ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.recharge:                                                 //U币充值
                RechargeActivity.newIntent(getActivity());
                break;
            case R.id.my_earnbeans:                                             //领取U币
                EarnBeansActivity.newIntent(getActivity());
                break;
            case R.id.recentTransactions:                                       //参与的期数
                RecentTransactionsActivity.newIntent(getActivity());
                break;
            case R.id.my_theTransaction:                                        //中/已晒的期数
                TheTransactionActivity.newIntent(getActivity());
                break;
            case R.id.casino:                                                   //娱乐场
                CasinoActivity.newIntent(getActivity());
                break;
            case R.id.arena:                                                   //竞技场
                ArenaActivity.newIntent(getActivity());
                break;
            case R.id.see_all:                                                  //全部夺宝
                // Fixed arguments are passed for the see-all screen.
                SunburnActivity.newIntent(getActivity(), "quanbu", "");
                break;
        }

    }

    //获取焦点
    private void viewFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
    }

    /**
     * 毫秒数得到时间
     *
     * @param timeStamp
     * @return
     */
    public static String getStrTime(String timeStamp) {
        // A new formatter is made on each call; the pattern gives minute precision, so seconds are
        // dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Parses a decimal string; a non-numeric value throws NumberFormatException.
        long l = Long.valueOf(timeStamp);
        return sdf.format(new Date(l));
    }

    /**
     * 展示进度条
     *
     * @param message
     */
    public final void showProgressDialog(@NonNull String message, @NonNull boolean iscancelable) {
        progressDialog = new MProgressDiolog(getActivity(), iscancelable);
        progressDialog.setText(message);
        progressDialog.show();
    }

    /**
     * 关闭进度条
     */
    public final void dismissProgressDialog() {
        // Null-checked and cleared after dismissing, so repeated calls from several callbacks
        // after one show do nothing after the first.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 账号异地登录
     * @param errorcode
     * @param message
     */
    @Override
    public void user_token(int errorcode, final String message) {
        // Any other error code is ignored here after the progress dialog is closed.
        dismissProgressDialog();
        /**
         * 账号异地登录
         */
        if (errorcode == HttpResponseCallback.USER_TOKEN) {
            // The dialog is shown from a new thread; Looper.prepare gives that thread a looper so
            // the dialog can be built and shown there.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // If the fragment is no longer attached there is no activity to show the
                    // dialog on, so the thread ends.
                    if (getActivity() == null) {
                        return;
                    }
                    Looper.prepare();
                    new AlertDialog.Builder(FragmentMain.this.getActivity())
                            .setTitle("提示")
                            .setCancelable(false)
                            .setMessage(message)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens the login screen, finishes the current activity, then
                                    // quits this thread's looper, which lets Looper.loop return
                                    // and the thread end.
                                    LoginActivity.newIntent(getActivity());
                                    getActivity().finish();
                                    Looper.myLooper().quitSafely();
                                }
                            })
                            .show();
                    // loop() blocks this thread from here on and keeps it alive to deliver the
                    // dialog's messages, until the button quits it.
                    Looper.loop();
                }
            }).start();
        }
    }
}
