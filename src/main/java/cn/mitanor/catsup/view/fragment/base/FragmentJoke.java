/*
 * Shows a paged list of jokes in a pull-to-refresh RecyclerView and opens a detail screen for the
 * tapped row. onActivityCreated calls initView, which creates the presenter, requests page 1 with
 * 5 rows, and wires the refresh layout and adapter; pull-down and pull-up set type to 1 or 2,
 * adjust page and request again behind a progress dialog. The presenter answers through the
 * V_JokeListPersenter callbacks: jokeList_success replaces or extends mDatas, jokeList_fail rolls
 * back page, and user_token sends the user back to login. type and page are the state shared
 * between the request side and these callbacks.
 */
package cn.mitanor.catsup.view.fragment.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.JokeListBean;
import cn.mitanor.catsup.presenter.sign.JokeListPersenter;
import cn.mitanor.catsup.presenter.sign.V_JokeListPersenter;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.activity.JokeDetailsActivity;
import cn.mitanor.catsup.view.adapter.adapterinterface.TabJokeAdapter;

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

public class FragmentJoke extends Fragment implements V_JokeListPersenter {
    private View view;

    private MProgressDiolog progressDialog;

    /**
     * Each row map holds the keys context, title and time filled by jokeList_success; the click
     * listener reads context by position.
     */
    private List<Map<String, Object>> mDatas;
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    private RecyclerView recyclerView;
    private TabJokeAdapter adapter;
    private JokeListPersenter jokeListPersenter;

    /**
     * 1 means the pending request replaces the list (first load or pull-down), 2 means it appends
     * (pull-up); both result callbacks read it.
     */
    private int type=1;
    /**
     * Page number sent with the next request, starting at 1 and raised before each load-more.
     */
    private int page=1;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private LayoutInflater m_layoutInflater;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fragment_joke, container, false);


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        m_layoutInflater = LayoutInflater.from(getActivity());
        // This runs after onCreateView, so the view field is already set when initView reads it.
        initView();

        viewFocus(view);//让根布局获取焦点
    }

    private void viewFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
    }

    public void initView() {
        jokeListPersenter = new JokeListPersenter(this);
        // Initial load: page 1, five rows, with type left at its default of 1 so the result
        // replaces the list; no progress dialog is shown for it, so the callbacks find none to
        // close.
        jokeListPersenter.jokeList(String.valueOf(page), "5");//page,rows

        mDatas = new ArrayList<>();

        mTwinklingRefreshLayout = view.findViewById(R.id.swipe_load_griod);
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(getActivity());
        mTwinklingRefreshLayout.setBottomView(loadingView);

        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                type = 1;
                page=1;
                showProgressDialog(getString(R.string.progress), false);
                jokeListPersenter.jokeList(String.valueOf(page), "5");//page,rows
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                type = 2;
                // Raised before the request, e.g. from 2 to 3; if the request fails, jokeList_fail
                // lowers it back to 2.
                page++;
                showProgressDialog(getString(R.string.progress), false);
                jokeListPersenter.jokeList(String.valueOf(page), "5");//page,rows
            }
        });

        recyclerView = view.findViewById(R.id.recyclerview);
        adapter = new TabJokeAdapter(getActivity(), mDatas, new TabJokeAdapter.Click() {
            @Override
            public void onClick(View view, int position) {//adapter回调
                // Opens the detail screen with the full text stored under context for the tapped
                // row, tagged as joke.
                JokeDetailsActivity.newIntent(getActivity(), mDatas.get(position).get("context").toString(), "joke");
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);


    }


    @Override
    public void jokeList_success(List<JokeListBean> ls_bean) {
        dismissProgressDialog();
        // Both the header and footer animations are ended because the callback cannot tell which
        // gesture started the request.
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.finishLoadmore();
        // 加载更多时追加到已有列表
        if (type == 1) {
            mDatas.clear();
        }

        if (ls_bean.size() != 0) {

            for (int i = 0; i < ls_bean.size(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("context", ls_bean.get(i).getContent());
                map.put("title", ls_bean.get(i).getTitle());
                // The bean's creation time in milliseconds is turned into display text by
                // getStrTime before being stored under time.
                long time = ls_bean.get(i).getCreateTime();
                map.put("time", getStrTime(String.valueOf(time)));
                mDatas.add(map);

            }

            adapter.notifyDataSetChanged();

        }else {
            ToastUtility.showToast("笑话没有数据");
        }

    }

    @Override
    public void jokeList_fail(int errorcode, String message) {
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.finishLoadmore();
        // A page that did not come is asked for again by the next pull-up.
        if (type == 2) {
            page--;
        }
        ToastUtility.showToast(message);
    }

    /**
     * @param timeStamp 13位时间戳
     */
    public static String getStrTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Long.valueOf throws NumberFormatException on non-numeric text; the value is taken as
        // milliseconds since the epoch and formatted in the device's default time zone, e.g.
        // 86400000 gives 1970-01-02 00:00 in UTC.
        long l = Long.valueOf(timeStamp);
        return sdf.format(new Date(l));
    }

    /**
     * 显示加载窗
     */
    public final void showProgressDialog(@NonNull String message, @NonNull boolean iscancelable) {
        progressDialog = new MProgressDiolog(getActivity(), iscancelable);
        progressDialog.setText(message);
        progressDialog.show();
    }

    /**
     * 关闭加载窗
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void user_token(int errorcode, final String message) {
        dismissProgressDialog();
        // Only the token error code leads to the re-login prompt; any other code just closes the
        // progress dialog.
        if (errorcode == HttpResponseCallback.USER_TOKEN) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The dialog must be built on the main thread, so the work is posted to a
                    // Handler bound to the main looper.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may have been detached by the time the post runs, and
                            // the builder needs a live activity.
                            if (getActivity() == null) {
                                return;
                            }
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("提示")//设置对话框标题
                                    .setMessage(message)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Opens the login screen and finishes the hosting
                                            // activity so the user does not return to this list.
                                            LoginActivity.newIntent(getActivity());
                                            getActivity().finish();
                                        }
                                    }).show();
                        }
                    });
                }
            }).start(); // 启动新的线程
        }

    }


}
