/*
 * Shows a two-pane prize list for one game way: categories on the left, products on the right
 * loaded page by page with pull-down refresh and load-more, plus the user's bean count. The game
 * way id and title come from the launching intent. Category taps, the four sort boxes, refresh,
 * load-more and each resume all call shoppingMallRight with the current category, that id, the
 * type field and the sort. The shared fields productCategoryId, sort, type and page then decide
 * whether shoppingMallRight_success replaces or appends rows, and a product tap opens one of two
 * detail screens.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.ShoppingMallLeftBean;
import cn.mitanor.catsup.bean.ShoppingMallRightBean;
import cn.mitanor.catsup.bean.UserInfoBean;
import cn.mitanor.catsup.presenter.sign.DetailsPresenter;
import cn.mitanor.catsup.presenter.sign.ShoppingMallLeftPresenter;
import cn.mitanor.catsup.presenter.sign.ShoppingMallRightPresenter;
import cn.mitanor.catsup.presenter.sign.UserInfoPresenter;
import cn.mitanor.catsup.presenter.sign.V_ShoppingMallLeft;
import cn.mitanor.catsup.presenter.sign.V_ShoppingMallRight;
import cn.mitanor.catsup.presenter.sign.V_UserInfo;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.adapter.adapterinterface.MyRecyclerViewAdapter1;
import cn.mitanor.catsup.view.adapter.adapterinterface.MyRecyclerViewAdapter2;
import cn.mitanor.utils.UUID;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.my.fakerti.base.activity.BaseActivity;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 赛事竞技
 */
public class JokeCompetitionActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, V_UserInfo, V_ShoppingMallRight, V_ShoppingMallLeft, View.OnClickListener {

    private ImageView w_return;
    private CheckBox[] box_mall = new CheckBox[4];
    private CheckBox box_mall1, box_mall2, box_mall3, box_mall4;

    //商品左上角
    private TextView f;
    //乐豆
    private TextView text_bean;

    //左侧类型
    private RecyclerView mRecyclerView1;
    /**
     * Left rows, one map per category with keys "name" and "id"; the adapter is built on this same
     * list, so it is changed in place and followed by notifyDataSetChanged.
     */
    private List<Map<String, Object>> mDatasLeft;
    private MyRecyclerViewAdapter1 adapterLeft;
    //右侧详情条目
    private RecyclerView mRecyclerView2;
    /**
     * Right rows, one map per product with the keys set in shoppingMallRight_success; cleared and
     * refilled in place for the adapter built on it.
     */
    private List<Map<String, Object>> mDatasRight;
    private MyRecyclerViewAdapter2 adapterRight;

    //下拉，上拉加载
    private TwinklingRefreshLayout mTwinklingRefreshLayout_right;

    /**
     * "0" is the category sent when no left-side item is chosen; box_mall1 sends it.
     */
    private String productCategoryId = "0";
    /**
     * Sent as the third argument of shoppingMallRight on refresh and load-more. It is reset to 1
     * by pull-down, a new category or sort and on resume, raised by one per load-more and taken
     * back when that load-more fails, and also decides which refresh animation is finished.
     */
    private int type = 1;
    /**
     * Becomes 0 on pull-down, goes up by one per load-more and down by one when a load-more
     * returns nothing or fails.
     */
    private int page = 1;
    /**
     * Sort key sent with each right-list request: empty after box_mall1, otherwise "hot", "top" or
     * "activity" from the other boxes; it is kept when the category changes.
     */
    private String sort = "";

    private ShoppingMallLeftPresenter leftPresenter;
    private UserInfoPresenter userInfoPresenter;
    private ShoppingMallRightPresenter rightPresenter;
    private DetailsPresenter detailsPresenter;

    private Context mContext;

    /**
     * Intent extra keys for the game way id, sent in every right-list request, and the title that
     * initViews puts in f.
     */
    private final static String GAMEWAYID = "gameWayId";
    private final static String TEXT = "gameWayName";

    /**
     * Starts this screen with the game way id and the title shown in the top label.
     */
    public static void newIntent(Context context, String gameWayId, String gameWayName) {
        Intent intent = new Intent(context, JokeCompetitionActivity.class);
        intent.putExtra(GAMEWAYID, gameWayId);
        intent.putExtra(TEXT, gameWayName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joke_competition);
    }

    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);
        //分类栏
        f = findViewById(R.id.f);
        f.setText(getIntent().getStringExtra(TEXT));

        box_mall1 = findViewById(R.id.box_mall1);
        box_mall1.setOnClickListener(this);
        box_mall2 = findViewById(R.id.box_mall2);
        box_mall2.setOnClickListener(this);
        box_mall3 = findViewById(R.id.box_mall3);
        box_mall3.setOnClickListener(this);
        box_mall4 = findViewById(R.id.box_mall4);
        box_mall4.setOnClickListener(this);

        //乐豆
        text_bean = findViewById(R.id.text_bean);

        //左侧栏类型
        mDatasLeft = new ArrayList<Map<String, Object>>();
        mRecyclerView1 = findViewById(R.id.list_item_1);
        // A category tap empties the right list at once, stores the tapped id as the current
        // category and asks for type 1 of that category with the current sort.
        adapterLeft = new MyRecyclerViewAdapter1(this, mDatasLeft, new MyRecyclerViewAdapter1.Click() {
            @Override
            public void onClick(View view, int postion) {
                String id = mDatasLeft.get(postion).get("id").toString();
                showProgressDialog(getString(R.string.progress), false);
                mDatasRight.clear();
                adapterRight.notifyDataSetChanged();
                productCategoryId = id;
                type = 1;
                rightPresenter.shoppingMallRight(id, getIntent().getStringExtra(GAMEWAYID), 1, sort);
            }
        });
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView1.setAdapter(adapterLeft);

        //右侧栏条目
        mDatasRight = new ArrayList<Map<String, Object>>();
        mTwinklingRefreshLayout_right = findViewById(R.id.swipe_load_right);
        // Pull-down header and load-more footer; the listener below sends the request, and the
        // right-list callbacks end the animation with finishRefreshing or finishLoadmore.
        final SinaRefreshView headerView1 = new SinaRefreshView(this);
        headerView1.setArrowResource(R.mipmap.arrow);
        headerView1.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout_right.setHeaderView(headerView1);
        LoadingView loadingView1 = new LoadingView(this);
        mTwinklingRefreshLayout_right.setBottomView(loadingView1);
        mTwinklingRefreshLayout_right.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Pull-down sets page to 0 so shoppingMallRight_success replaces the rows instead
                // of adding to them.
                type = 1;
                page = 0;
                showProgressDialog(getString(R.string.progress), false);
                rightPresenter.shoppingMallRight(productCategoryId, getIntent().getStringExtra(GAMEWAYID), type, sort);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

                // Both counters rise before the request, so type carries the new value, e.g. 1
                // becomes 2 on the first load-more; shoppingMallRight_fail lowers both again.
                type++;
                page++;
                showProgressDialog(getString(R.string.progress), false);
                rightPresenter.shoppingMallRight(productCategoryId, getIntent().getStringExtra(GAMEWAYID), type, sort);
            }
        });

        mRecyclerView2 = findViewById(R.id.list_item_2);
        adapterRight = new MyRecyclerViewAdapter2(this, mDatasRight, new MyRecyclerViewAdapter2.Click() {
            @Override
            public void onClick(View view, int postion) {
                // Products whose game way name contains "竞技" open DetailsPrizeActivity1, all
                // others DetailsPrizeActivity, each with the same nine values; each of these keys
                // must hold a non-null value, since toString is called on it.
                if (mDatasRight.get(postion).get("GameWayName").toString().contains("竞技")) {
                    DetailsPrizeActivity1.newIntent(JokeCompetitionActivity.this,
                            mDatasRight.get(postion).get("ProductDescription").toString(),
                            mDatasRight.get(postion).get("AccessPrice").toString(),
                            mDatasRight.get(postion).get("Total").toString(),
                            mDatasRight.get(postion).get("Remainder").toString(),
                            mDatasRight.get(postion).get("GameWayName").toString(),
                            mDatasRight.get(postion).get("issue").toString(),
                            mDatasRight.get(postion).get("ProductId").toString(),
                            mDatasRight.get(postion).get("GameWayId").toString(),
                            mDatasRight.get(postion).get("gamesessionid").toString()
                    );
                } else {
                    DetailsPrizeActivity.newIntent(JokeCompetitionActivity.this,
                            mDatasRight.get(postion).get("ProductDescription").toString(),
                            mDatasRight.get(postion).get("AccessPrice").toString(),
                            mDatasRight.get(postion).get("Total").toString(),
                            mDatasRight.get(postion).get("Remainder").toString(),
                            mDatasRight.get(postion).get("GameWayName").toString(),
                            mDatasRight.get(postion).get("issue").toString(),
                            mDatasRight.get(postion).get("ProductId").toString(),
                            mDatasRight.get(postion).get("GameWayId").toString(),
                            mDatasRight.get(postion).get("gamesessionid").toString()
                    );
                }
            }
        });
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView2.setAdapter(adapterRight);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Presenters are rebuilt and both lists and the bean count reloaded each time the screen
        // resumes. The right list reloads from its first page with the current category and sort.
        leftPresenter = new ShoppingMallLeftPresenter(this);
        leftPresenter.shoppingMallLeft();
        userInfoPresenter = new UserInfoPresenter(this);
        userInfoPresenter.UserInfo(UUID.uuid_bin);
        rightPresenter = new ShoppingMallRightPresenter(this);
        // With type reset to 1 the reply counts as a refresh, so it replaces the rows instead of
        // being appended.
        type = 1;
        rightPresenter.shoppingMallRight(productCategoryId, getIntent().getStringExtra(GAMEWAYID), type, sort);
    }

    @Override
    public void initData() {
        // Unlike onResume, this load always asks for category "0" and shows the progress dialog,
        // which whichever callback arrives then dismisses.
        leftPresenter = new ShoppingMallLeftPresenter(this);
        leftPresenter.shoppingMallLeft();
        userInfoPresenter = new UserInfoPresenter(this);
        userInfoPresenter.UserInfo(UUID.uuid_bin);
        showProgressDialog(getString(R.string.progress), false);
        rightPresenter = new ShoppingMallRightPresenter(this);
        rightPresenter.shoppingMallRight("0", getIntent().getStringExtra(GAMEWAYID), type, sort);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.w_return:
                finish();
                break;
            case R.id.box_mall1:
                // Box 1 clears the sort and the category together, returning to the unfiltered
                // list; the other three boxes keep the current category and change only the sort.
                sort = "";
                // The four boxes are kept exclusive by hand: each case checks its own box and
                // unchecks the other three.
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
                rightPresenter.shoppingMallRight("0", getIntent().getStringExtra(GAMEWAYID), 1, sort);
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
                rightPresenter.shoppingMallRight(productCategoryId, getIntent().getStringExtra(GAMEWAYID), 1, sort);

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
                rightPresenter.shoppingMallRight(productCategoryId, getIntent().getStringExtra(GAMEWAYID), 1, sort);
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
                rightPresenter.shoppingMallRight(productCategoryId, getIntent().getStringExtra(GAMEWAYID), 1, sort);
                break;
        }
    }

    /**
     * Rebuilds the category rows from the reply in its order; an empty reply leaves the left list
     * empty.
     */
    @Override
    public void shoppingMallLeft_success(List<ShoppingMallLeftBean> ls_bean) {
        dismissProgressDialog();
        mDatasLeft.clear();
        for (int i = 0; i < ls_bean.size(); i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("name", ls_bean.get(i).getName());
            item.put("id", ls_bean.get(i).getId());
            mDatasLeft.add(item);
        }

        adapterLeft.notifyDataSetChanged();
    }

    @Override
    public void shoppingMallLeft_fail(int type, String e) {
        dismissProgressDialog();
        // Failure kind 1 is silent; any other kind shows the error text.
        switch (type) {
            case 1:
                break;
            default:
                ToastUtility.showToast(e);
                break;
        }
    }

    @Override
    public void shoppingMallRight_success(ShoppingMallRightBean ls_bean) {
        // The proportion is multiplied by 100 and printed with two decimals using US symbols, so
        // the separator is always a point: 0.256 becomes "25.60".
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        dismissProgressDialog();
        // Type 1 ends the pull-down animation; any other type is a load-more, whose animation
        // ends here.
        if (type == 1) {
            mTwinklingRefreshLayout_right.finishRefreshing();
        } else {
            mTwinklingRefreshLayout_right.finishLoadmore();
        }
        // Rows are replaced when the reply answers a pull-down (page 0) or any type-1 request; a
        // reply with type 2 or more, from load-more, is appended.
        if (page == 0 && mDatasRight != null && mDatasRight.size() != 0) {
            mDatasRight.clear();
        }
        if (type == 1 && mDatasRight != null && mDatasRight.size() != 0) {
            mDatasRight.clear();
        }
        // Each product becomes one map row; the keys written here are the ones the product click
        // handler reads.
        if (ls_bean.getList() != null && ls_bean.getList().size() != 0) {
            for (ShoppingMallRightBean.ListBean infoList : ls_bean.getList()) {
                Map<String, Object> item = new HashMap<String, Object>();
                item.put("ProductDescription", infoList.getProductDescription());
                item.put("Pic", infoList.getProductShowProductPic());
                item.put("GameWayName", infoList.getGameWayName());
                item.put("AccessPrice", infoList.getAccessPrice());
                item.put("Total", infoList.getTotal());
                item.put("Remainder", infoList.getRemainder());
                item.put("issue", infoList.getIssue());
                String proportion = df.format(Double.valueOf(infoList.getProportion()) * 100);
                item.put("Proportion", proportion);
                item.put("ProductId", infoList.getProductId());
                item.put("GameWayId", infoList.getGameWayId());
                item.put("gamesessionid", infoList.getGameSessionId());
                mDatasRight.add(item);
            }
            adapterRight.notifyDataSetChanged();
        } else if (page == 0) {
            if (mDatasRight != null) {
                mDatasRight.clear();
            }
            adapterRight.notifyDataSetChanged();
        } else {
            // An empty load-more reply lowers page again, while type stays raised, so the next
            // load-more sends the value after it.
            mTwinklingRefreshLayout_right.finishLoadmore();
            page--;
            adapterRight.notifyDataSetChanged();
        }

    }

    @Override
    public void shoppingMallRight_fail(int type, String e) {
        dismissProgressDialog();
        // A failed load-more is taken back, so the next one asks for the same page again.
        if (this.type == 1) {
            mTwinklingRefreshLayout_right.finishRefreshing();
        } else {
            mTwinklingRefreshLayout_right.finishLoadmore();
            this.type--;
            page--;
        }
        // The parameter type is the failure kind and shadows the field, which is read above as
        // this.type; kind 1 is silent and any other kind shows the error text.
        switch (type) {
            case 1:
                break;
            default:
                ToastUtility.showToast(e);
                break;
        }

    }

    /**
     * 让按时事件可以执行，焦点不会到EditText
     *
     * @param view 全局最外层局部
     */
    private void viewFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
    }

    /**
     * Matches by label text, not by view: the box in box_mall whose text equals the changed
     * button's is checked and the rest unchecked; nothing happens on uncheck.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            for (int i = 0; i < box_mall.length; i++) {
                if (box_mall[i].getText().toString().equals(buttonView.getText().toString())) {
                    box_mall[i].setChecked(true);
                } else {
                    box_mall[i].setChecked(false);
                }
            }
        }
    }

    @Override
    public void userInfo_success(UserInfoBean ls_bean) {
        // Shows the bean count; unlike the other callbacks, this success does not dismiss the
        // progress dialog.
        text_bean.setText(String.valueOf(ls_bean.getBeans()));
    }

    @Override
    public void userInfo_fail(int type, String e) {
        dismissProgressDialog();
        switch (type) {
            case 1:
                break;
            default:
                ToastUtility.showToast(e);
                break;
        }
    }

    @Override
    public void user_token(int type, final String e) {
        dismissProgressDialog();
        switch (type) {
            case HttpResponseCallback.USER_TOKEN:
                // A new thread prepares a Looper and loops so the login prompt can be built and
                // shown there; only the token-expired kind is handled, other kinds just dismiss
                // the progress dialog.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        new AlertDialog.Builder(JokeCompetitionActivity.this).setTitle("提示").setMessage(e).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // The dialog cannot be cancelled, so confirming it, which opens
                                // login and closes this screen, is the only way past it.
                                LoginActivity.newIntent(JokeCompetitionActivity.this);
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
