/*
 * Drives a two-pane mall screen: a left list of product categories and a right pull-to-refresh
 * list of products, both filled by presenters that call back into this fragment through the
 * V_ShoppingMallLeft and V_ShoppingMallRight methods. Clicks on a category row, the four sort
 * boxes and the four game-way images change the shared fields productCategoryId, gameWayId, sort,
 * type and page, clear the right list and request it again. The callbacks then rebuild the rows as
 * string-keyed maps for the adapters. One progress dialog field is shared: each request opens it
 * and each callback closes it.
 */
package cn.mitanor.catsup.view.fragment.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.ShoppingMallLeftBean;
import cn.mitanor.catsup.bean.ShoppingMallRightBean;
import cn.mitanor.catsup.presenter.sign.DetailsPresenter;
import cn.mitanor.catsup.presenter.sign.ShoppingMallLeftPresenter;
import cn.mitanor.catsup.presenter.sign.ShoppingMallRightPresenter;
import cn.mitanor.catsup.presenter.sign.V_ShoppingMallLeft;
import cn.mitanor.catsup.presenter.sign.V_ShoppingMallRight;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.activity.DetailsPrizeActivity;
import cn.mitanor.catsup.view.activity.DetailsPrizeActivity1;
import cn.mitanor.catsup.view.adapter.adapterinterface.MyRecyclerViewAdapter1;
import cn.mitanor.catsup.view.adapter.adapterinterface.MyRecyclerViewAdapter2;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;
import com.my.fakerti.widget.view.dialog.MProgressDiolog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 商城
 */
public class FragmentShoppingMall extends Fragment implements View.OnClickListener, V_ShoppingMallRight, V_ShoppingMallLeft {


    /**
     * Root layout inflated in onCreateView; initView and viewFocus find and focus widgets through
     * it, so both need onCreateView to have run first.
     */
    private View view;


    //浏览相关
    private CheckBox box_mall1, box_mall2, box_mall3, box_mall4;
    private CheckBox[] box_mall = new CheckBox[4];

    /**
     * Category id sent with every right-list request; "0" is used at start, after box_mall1 and
     * after any game-way choice, and a left-row click replaces it with that row's id.
     */
    private String productCategoryId = "0";
    /**
     * Page number passed to the presenter as its third argument, starting at 1; load-more raises
     * it and an empty or failed load-more lowers it again.
     */
    private int type = 1;
    /**
     * Moves with type, but refresh and onResume set it to 0, which shoppingMallRight_success reads
     * as a request to replace the rows rather than append. After a refresh, a load-more leaves it
     * one below type: type 2, page 1.
     */
    private int page = 1;
    /**
     * Starting value matches the game way that initView shows as chosen through sports1.
     */
    private String gameWayId = "be36de40faac44109aefafcca034bfb7";//玩法类型
    private String sort = "";// hot 热卖 top 置顶 activity 活动

    //左侧
    private RecyclerView mRecyclerViewLeft;
    private MyRecyclerViewAdapter1 adapterLeft;
    /**
     * Rows for the left adapter, one map per category with keys name and id; the field is never
     * reassigned, only cleared and refilled.
     */
    private List<Map<String, Object>> mDatasLeft;

    private ShoppingMallRightPresenter rightPresenter;

    //右侧
    private RecyclerView mRecyclerViewRight;
    private MyRecyclerViewAdapter2 adapterRight;
    /**
     * Rows for the right adapter, one map per product; cleared before each new first-page request
     * and refilled in shoppingMallRight_success.
     */
    private List<Map<String, Object>> mDatasRight;

    private ShoppingMallLeftPresenter leftPresenter;
    private TwinklingRefreshLayout mTwinklingRefreshLayout_right;
    private ImageView sports1, sports2, sports3, sports4;
    private TwinklingRefreshLayout mTwinklingRefreshLayout_left;
    /**
     * The one dialog shown at a time; showProgressDialog replaces it and dismissProgressDialog
     * sets it to null, so a second dismiss does nothing.
     */
    private MProgressDiolog progressDialog;
    private DetailsPresenter detailsPresenter;
    //引入
    private LayoutInflater mLayoutInflater;
    private Context mContext;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_fragment_shopping_mall, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        mLayoutInflater = LayoutInflater.from(getActivity());
        // The spinner opens before initView sends the first requests, so the success or failure
        // callbacks have a dialog to close.
        showProgressDialog(getString(R.string.progress), false);
        initView();
        viewFocus(view);
    }

    //获取焦点
    private void viewFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, creating fresh presenters and requesting both lists again. On
        // first display it follows initView, so both requests are sent twice. The right list is
        // reloaded from the first page of the chosen category, as a refresh does.
        leftPresenter = new ShoppingMallLeftPresenter(this);
        leftPresenter.shoppingMallLeft();
        rightPresenter = new ShoppingMallRightPresenter(this);
        type = 1;
        page = 0;
        rightPresenter.shoppingMallRight(productCategoryId, gameWayId, type, sort);
    }

    /**
     * Sends the first requests, wires the sort boxes and game-way images to onClick, and builds
     * both lists with their adapters and the right list's refresh layout.
     */
    private void initView() {
        leftPresenter = new ShoppingMallLeftPresenter(this);
        leftPresenter.shoppingMallLeft();
        rightPresenter = new ShoppingMallRightPresenter(this);
        rightPresenter.shoppingMallRight("0", gameWayId, type, sort);


        //浏览四个的点击事件
        box_mall1 = view.findViewById(R.id.box_mall1);
        // All four boxes send clicks to this fragment's onClick, which tells them apart by view
        // id.
        box_mall1.setOnClickListener(this);
        box_mall2 = view.findViewById(R.id.box_mall2);
        box_mall2.setOnClickListener(this);
        box_mall3 = view.findViewById(R.id.box_mall3);
        box_mall3.setOnClickListener(this);
        box_mall4 = view.findViewById(R.id.box_mall4);
        box_mall4.setOnClickListener(this);

        //类型选择
        sports1 = view.findViewById(R.id.sports1);
        sports1.setOnClickListener(this);
        sports2 = view.findViewById(R.id.sports2);
        sports2.setOnClickListener(this);
        sports3 = view.findViewById(R.id.sports3);
        sports3.setOnClickListener(this);
        sports4 = view.findViewById(R.id.sports4);
        sports4.setOnClickListener(this);

        // The first game way starts with its _hong image and the others with their _hui images,
        // matching the starting gameWayId.
        sports1.setImageResource(R.mipmap.jokes_hong);
        sports2.setImageResource(R.mipmap.ldiom_hui);
        sports3.setImageResource(R.mipmap.joke_tiem_hui);
        sports4.setImageResource(R.mipmap.ldiom_tiem_hui);

        //左侧
        mDatasLeft = new ArrayList<>();
        mRecyclerViewLeft = view.findViewById(R.id.list_item_1);
        adapterLeft = new MyRecyclerViewAdapter1(getActivity(), mDatasLeft, new MyRecyclerViewAdapter1.Click() {
            @Override
            public void onClick(View view, int position) {
                // The id is read back with toString from a row built by shoppingMallLeft_success,
                // which puts an id in every row.
                String id = mDatasLeft.get(position).get("id").toString();
                showProgressDialog(getString(R.string.progress), false);
                // Old products are cleared at once so rows from the previous category do not stay
                // visible while the new request runs.
                mDatasRight.clear();
                adapterRight.notifyDataSetChanged();
                productCategoryId = id;
                // The category is remembered in productCategoryId, so later refresh, load-more and
                // sort requests stay in this category. Load-more goes on from this first page.
                type = 1;
                rightPresenter.shoppingMallRight(id, gameWayId, 1, sort);
            }
        });
        mRecyclerViewLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewLeft.setAdapter(adapterLeft);


        //右侧数据
        mDatasRight = new ArrayList<>();

        // The right list sits in a TwinklingRefreshLayout with a header for pull-to-refresh and a
        // LoadingView footer for pull-up load-more; the listener below answers both.
        mTwinklingRefreshLayout_right = view.findViewById(R.id.swipe_load_right);
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        // The colour is ARGB, so the leading ff makes the header text opaque.
        headerView.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout_right.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        mTwinklingRefreshLayout_right.setBottomView(loadingView);
        //事件监听
        mTwinklingRefreshLayout_right.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A refresh asks for page 1 again and sets page to 0, so the success callback
                // replaces the rows instead of adding to them.
                type = 1;
                page = 0;
                showProgressDialog(getString(R.string.progress), false);
                rightPresenter.shoppingMallRight(productCategoryId, gameWayId, type, sort);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Both counters step up together: after a refresh (type 1, page 0), one load-more
                // asks for page 2 with page 1, and the success callback appends.
                type = type + 1;
                page = page + 1;
                showProgressDialog(getString(R.string.progress), false);
                rightPresenter.shoppingMallRight(productCategoryId, gameWayId, type, sort);
            }
        });


        mRecyclerViewRight = view.findViewById(R.id.list_item_2);
        adapterRight = new MyRecyclerViewAdapter2(getActivity(), mDatasRight, new MyRecyclerViewAdapter2.Click() {
            @Override
            public void onClick(View view, int position) {
                // Rows whose GameWayName contains 竞技 open DetailsPrizeActivity1, all others
                // DetailsPrizeActivity; both receive the same nine values in the same order, read
                // from keys that shoppingMallRight_success fills for every row.
                if (!mDatasRight.get(position).get("GameWayName").toString().contains("竞技")) {
                    DetailsPrizeActivity.newIntent(getActivity(), mDatasRight.get(position).get("ProductDescription").toString(), mDatasRight.get(position).get("AccessPrice").toString(), mDatasRight.get(position).get("Total").toString(), mDatasRight.get(position).get("Remainder").toString(), mDatasRight.get(position).get("GameWayName").toString(), mDatasRight.get(position).get("issue").toString(), mDatasRight.get(position).get("ProductId").toString(), mDatasRight.get(position).get("GameWayId").toString(), mDatasRight.get(position).get("gamesessionid").toString());
                } else {
                    DetailsPrizeActivity1.newIntent(getActivity(), mDatasRight.get(position).get("ProductDescription").toString(), mDatasRight.get(position).get("AccessPrice").toString(), mDatasRight.get(position).get("Total").toString(), mDatasRight.get(position).get("Remainder").toString(), mDatasRight.get(position).get("GameWayName").toString(), mDatasRight.get(position).get("issue").toString(), mDatasRight.get(position).get("ProductId").toString(), mDatasRight.get(position).get("GameWayId").toString(), mDatasRight.get(position).get("gamesessionid").toString());
                }
            }
        });
        mRecyclerViewRight.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewRight.setAdapter(adapterRight);
    }




    /*---------------------------------------------右侧---------------------------------------------*/


    @Override
    public void shoppingMallRight_success(final ShoppingMallRightBean ls_bean) {
        // Turns one page of products into rows for the right list. Locale.US symbols keep a period
        // as the decimal separator whatever the device language.
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        dismissProgressDialog();
        if (type == 1) {
            // type 1 means the request was a refresh or a fresh first-page load, so the header
            // animation is stopped; any higher page stops the footer instead.
            mTwinklingRefreshLayout_right.finishRefreshing();
        } else {
            mTwinklingRefreshLayout_right.finishLoadmore();
        }
        // The rows are replaced rather than extended when page is 0 or type is 1; only a load-more
        // past page 1 appends.
        if (page == 0) {
            if (mDatasRight != null && mDatasRight.size() != 0) {
                mDatasRight.clear();
            }
        }
        if (type == 1) {
            if (mDatasRight != null && mDatasRight.size() != 0) {
                mDatasRight.clear();
            }
        }
        // A null or empty product list counts as no data.
        if (ls_bean.getList() != null && ls_bean.getList().size() != 0) {

            for (final ShoppingMallRightBean.ListBean infoList : ls_bean.getList()) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("ProductDescription", infoList.getProductDescription());

                map.put("Pic", infoList.getProductShowProductPic());
                map.put("GameWayName", infoList.getGameWayName());
                map.put("AccessPrice", infoList.getAccessPrice());
                map.put("Total", infoList.getTotal());
                map.put("Remainder", infoList.getRemainder());
                map.put("issue", infoList.getIssue());
                // The proportion is parsed, scaled to a percentage and fixed to two decimals:
                // 0.256 becomes 25.6 and then "25.60".
                String rate = df.format(Double.valueOf(infoList.getProportion()) * 100);
                map.put("Proportion", rate);
                map.put("ProductId", infoList.getProductId());
                map.put("GameWayId", infoList.getGameWayId());
                map.put("gamesessionid", infoList.getGameSessionId());

                mDatasRight.add(map);
            }
            adapterRight.notifyDataSetChanged();
        } else {
            // An empty first page leaves the list empty and redraws it.
            if (page == 0) {
                if (mDatasRight != null) {
                    mDatasRight.clear();
                }
                adapterRight.notifyDataSetChanged();
            } else {
                mTwinklingRefreshLayout_right.finishLoadmore();
                // An empty later page undoes the load-more step, so the next pull asks for the
                // same page again: type 3, page 2 fall back to type 2, page 1. type is not taken
                // below 1 here.
                page = page - 1;
                if (type > 1) {
                    type = type - 1;
                }
            }
        }

    }

    @Override
    public void shoppingMallRight_fail(int errorcode, String message) {
        dismissProgressDialog();
        // The pull that asked is finished, and a failed load-more is asked for again next time.
        if (type == 1) {
            mTwinklingRefreshLayout_right.finishRefreshing();
        } else {
            mTwinklingRefreshLayout_right.finishLoadmore();
            type = type - 1;
            page = page - 1;
        }
        // Error code 1 closes the spinner with no toast; any other code shows the server message.
        if (errorcode != 1) {
            ToastUtility.showToast(message);
        }

    }

    /*-----------------------------------------左侧----------------------------------------------*/
    @Override
    public void shoppingMallLeft_success(List<ShoppingMallLeftBean> ls_bean) {
        // Each row keeps only the category name and id. The list is cleared and rebuilt in full on
        // every success, so repeated calls from initView and onResume do not duplicate rows.
        dismissProgressDialog();
        mDatasLeft.clear();
        for (int i = 0; i < ls_bean.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", ls_bean.get(i).getName());
            map.put("id", ls_bean.get(i).getId());
            mDatasLeft.add(map);
        }
        adapterLeft.notifyDataSetChanged();
    }

    @Override
    public void shoppingMallLeft_fail(int errorcode, String message) {
        dismissProgressDialog();
        // Same rule as the right list: error code 1 gives no toast.
        if (errorcode != 1) {
            ToastUtility.showToast(message);
        }
    }


    @Override
    public void onClick(View view) {
        // All eight clickable views share this handler; each case updates the shared request
        // fields, empties the right list and requests page 1.
        switch (view.getId()) {

            //浏览的点击事件
            case R.id.box_mall1:
                // box_mall1 clears the sort and also resets the category to "0"; the other three
                // boxes keep the chosen category and change only the sort. Each case unchecks the
                // other three boxes itself, so a click leaves only that box checked.
                sort = "";
                box_mall1.setChecked(true);
                box_mall2.setChecked(false);
                box_mall3.setChecked(false);
                box_mall4.setChecked(false);
                mDatasRight.clear();
                adapterLeft.notifyDataSetChanged();
                adapterRight.notifyDataSetChanged();
                showProgressDialog(getString(R.string.progress), false);
                productCategoryId = "0";
                type = 1;
                rightPresenter.shoppingMallRight("0", gameWayId, 1, sort);

                break;
            case R.id.box_mall2:
                sort = "hot";
                box_mall1.setChecked(false);
                box_mall2.setChecked(true);
                box_mall3.setChecked(false);
                box_mall4.setChecked(false);
                mDatasRight.clear();
                adapterRight.notifyDataSetChanged();
                showProgressDialog(getString(R.string.progress), false);
                type = 1;
                rightPresenter.shoppingMallRight(productCategoryId, gameWayId, 1, sort);
                break;
            case R.id.box_mall3:
                sort = "top";
                box_mall1.setChecked(false);
                box_mall2.setChecked(false);
                box_mall3.setChecked(true);
                box_mall4.setChecked(false);
                mDatasRight.clear();
                adapterRight.notifyDataSetChanged();
                showProgressDialog(getString(R.string.progress), false);
                type = 1;
                rightPresenter.shoppingMallRight(productCategoryId, gameWayId, 1, sort);
                break;
            case R.id.box_mall4:
                sort = "activity";
                box_mall1.setChecked(false);
                box_mall2.setChecked(false);
                box_mall3.setChecked(false);
                box_mall4.setChecked(true);
                mDatasRight.clear();
                adapterRight.notifyDataSetChanged();
                showProgressDialog(getString(R.string.progress), false);
                type = 1;
                rightPresenter.shoppingMallRight(productCategoryId, gameWayId, 1, sort);
                break;
            // Choosing a game way resets the category and keeps the sort. It starts again from
            // page 1, and the list is emptied so the old game way's rows do not stay.
            case R.id.sports1:
                gameWayId = "be36de40faac44109aefafcca034bfb7";
                // The chosen game way gets its _hong image and the other three their _hui images;
                // each sports case repeats this pattern.
                sports1.setImageResource(R.mipmap.jokes_hong);
                sports2.setImageResource(R.mipmap.ldiom_hui);
                sports3.setImageResource(R.mipmap.joke_tiem_hui);
                sports4.setImageResource(R.mipmap.ldiom_tiem_hui);
                showProgressDialog(getString(R.string.progress), false);
                type = 1;
                mDatasRight.clear();
                adapterRight.notifyDataSetChanged();
                adapterLeft.notifyDataSetChanged();
                productCategoryId = "0";
                rightPresenter.shoppingMallRight(productCategoryId, gameWayId, type, sort);
                break;
            case R.id.sports2:
                gameWayId = "873c6dea20994248807cbf51443dcb01";
                sports2.setImageResource(R.mipmap.ldiom_hong);
                sports1.setImageResource(R.mipmap.jokes_hui);
                sports3.setImageResource(R.mipmap.joke_tiem_hui);
                sports4.setImageResource(R.mipmap.ldiom_tiem_hui);
                showProgressDialog(getString(R.string.progress), false);
                type = 1;
                mDatasRight.clear();
                adapterRight.notifyDataSetChanged();
                adapterLeft.notifyDataSetChanged();
                productCategoryId = "0";
                rightPresenter.shoppingMallRight(productCategoryId, gameWayId, type, sort);
                break;
            case R.id.sports3:
                gameWayId = "be36de40faac44109aefafcca034jhgf";
                sports3.setImageResource(R.mipmap.joke_time_hong);
                sports1.setImageResource(R.mipmap.jokes_hui);
                sports2.setImageResource(R.mipmap.ldiom_hui);
                sports4.setImageResource(R.mipmap.ldiom_tiem_hui);
                showProgressDialog(getString(R.string.progress), false);
                type = 1;
                mDatasRight.clear();
                adapterRight.notifyDataSetChanged();
                adapterLeft.notifyDataSetChanged();
                productCategoryId = "0";
                rightPresenter.shoppingMallRight(productCategoryId, gameWayId, type, sort);
                break;
            case R.id.sports4:
                gameWayId = "b78acd9d8b804d67b4474f14d777313a";
                sports4.setImageResource(R.mipmap.ldiom_tiem_hong);
                sports1.setImageResource(R.mipmap.jokes_hui);
                sports2.setImageResource(R.mipmap.ldiom_hui);
                sports3.setImageResource(R.mipmap.joke_tiem_hui);
                showProgressDialog(getString(R.string.progress), false);
                type = 1;
                mDatasRight.clear();
                adapterRight.notifyDataSetChanged();
                adapterLeft.notifyDataSetChanged();
                productCategoryId = "0";
                rightPresenter.shoppingMallRight(productCategoryId, gameWayId, type, sort);
                break;
            default:
                break;
        }
    }


    //ProgressDialog开启
    public final void showProgressDialog(@NonNull String message, @NonNull boolean iscancelable) {
        // close a dialog still showing so it is not left on screen
        dismissProgressDialog();
        // iscancelable is handed to the dialog; every call in this fragment passes false.
        progressDialog = new MProgressDiolog(getActivity(), iscancelable);
        progressDialog.setText(message);
        progressDialog.show();
    }

    //ProgressDialog隐藏
    public final void dismissProgressDialog() {
        // The null check makes repeated dismiss calls harmless, since several callbacks call this
        // in turn.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    @Override
    public void user_token(int errorcode, final String message) {
        dismissProgressDialog();
        // Only the USER_TOKEN code leads to the login prompt; any other code just closes the
        // spinner.
        if (errorcode == HttpResponseCallback.USER_TOKEN) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is built on the main thread through a Handler on the main looper,
                    // whatever thread runs the worker.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // getActivity() returns null if the fragment has been detached by the
                            // time this runs; then there is no screen to ask on.
                            if (getActivity() == null) {
                                return;
                            }
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("提示")
                                    .setMessage(message)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Confirming opens the login screen and finishes the
                                            // activity that hosts this fragment.
                                            LoginActivity.newIntent(getActivity());
                                            getActivity().finish();
                                        }
                                    })
                                    .show();
                        }
                    });
                }
            }).start();
        }

    }

}
