/*
 * Lists the user's orders in a RecyclerView with pull-to-refresh and load-more, and lets the
 * address of an order be changed. MyBaskOrderPersenter fetches one page at a time for
 * UUID.uuid_bin. The type and page fields record whether a request was a refresh or a load more,
 * and the success and fail callbacks use them to stop the right indicator and to either replace or
 * extend mDatas. Tapping a row's button stores its id in orderId and opens
 * ReceivingAddressActivity for a result. onActivityResult then sends the chosen address id to
 * EditAddressPersenter, and a successful edit reloads the first page.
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
import cn.mitanor.catsup.bean.MyBaskOrderBean;
import cn.mitanor.catsup.presenter.sign.EditAddressPersenter;
import cn.mitanor.catsup.presenter.sign.MyBaskOrderPersenter;
import cn.mitanor.catsup.presenter.sign.V_EditAddressPersenter;
import cn.mitanor.catsup.presenter.sign.V_MyBaskOrderPersenter;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.adapter.adapterinterface.MyBaskOrderAdapter;
import cn.mitanor.utils.UUID;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.my.fakerti.base.activity.BaseActivity;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBaskOrderActivity extends BaseActivity implements V_MyBaskOrderPersenter,V_EditAddressPersenter {

    /**
     * 1 marks the pending request as a refresh and 2 as a load more. The callbacks read it to pick
     * finishRefreshing or finishLoadmore and to decide whether to clear the list.
     */
    private int type = 1;
    /**
     * Page number of the last request, starting at 1. Load more raises it before asking, and a
     * failed or empty load more lowers it again.
     */
    private int page = 1;

    /**
     * Backing rows for the adapter. Each row is a map from string keys to bean values, built in
     * myBaskOrder_success.
     */
    private List<Map<String, Object>> mDatas;
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    private MyBaskOrderAdapter adapter;
    private MyBaskOrderPersenter orderPersenter;
    private RecyclerView recyclerView;

    private LinearLayout wushuju_linear;//无数据布局

    private EditAddressPersenter addressPersenter;//更改地址Persenter

    private ImageView code_return;

    /**
     * Order whose address is being changed. The row click sets it before the address picker opens,
     * and onActivityResult reads it when the picker returns.
     */
    private String orderId;

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, MyBaskOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bask_order);
    }

    @Override
    public void initViews() {
        code_return = findViewById(R.id.code_return);
        code_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wushuju_linear = findViewById(R.id.wushuju_linear);
        mDatas = new ArrayList<Map<String, Object>>();

        //下拉刷新及上拉加载部分
        mTwinklingRefreshLayout = findViewById(R.id.swipe_load);
        //设置头
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView);
        //设置尾
        LoadingView loadingView = new LoadingView(this);
        mTwinklingRefreshLayout.setBottomView(loadingView);

        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts from page 1. The list is cleared only when the answer
                // arrives, so the old rows stay visible in the meantime.
                type = 1;
                page = 1;
                showProgressDialog(getString(R.string.progress), false);
                orderPersenter.order(UUID.uuid_bin, page);

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                type = 2;
                // Example: with pages 1 and 2 shown, page is 2, and this asks for page 3.
                page++;

                showProgressDialog(getString(R.string.progress), false);
                orderPersenter.order(UUID.uuid_bin, page);
            }
        });

        //设置adapter
        recyclerView = findViewById(R.id.recyclerview);
        adapter = new MyBaskOrderAdapter(MyBaskOrderActivity.this,mDatas, new MyBaskOrderAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                //点击更改收货按钮
                //跳转到更改收货地址界面
                orderId = (String) mDatas.get(position).get("id");
                // This local type is only the extra for ReceivingAddressActivity and shadows the
                // paging field. Request code 1 is the one onActivityResult checks.
                String type = "1";
                Intent intent = new Intent();
                intent.setClass(MyBaskOrderActivity.this, ReceivingAddressActivity.class);
                intent.putExtra("type", type);
                startActivityForResult(intent, 1);

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(MyBaskOrderActivity.this));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        orderPersenter = new MyBaskOrderPersenter(this);
        addressPersenter = new EditAddressPersenter(this);
        showProgressDialog(getString(R.string.progress),false);
        // First load, under a progress dialog. type and page still hold their start values of 1,
        // so the answer is handled as a refresh.
        orderPersenter.order(UUID.uuid_bin,page);
    }


    @Override
    public void myBaskOrder_success(MyBaskOrderBean ls_bean) {
        dismissProgressDialog();
        //控制上拉加载及下啦跳转
        if (type == 1) {
            mTwinklingRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            mTwinklingRefreshLayout.finishLoadmore();
        }
        if (page == 0 && mDatas != null && mDatas.size() != 0) {
            mDatas.clear();
        }
        // A refresh replaces the rows: with 20 rows shown, they are cleared and only page 1's rows
        // are added. A load more skips this and appends, so a second page of 10 turns 10 rows into
        // 20.
        if (type == 1 && mDatas != null && mDatas.size() != 0) {
            mDatas.clear();
        }

        if (ls_bean != null) {
            for (int i=0;i<ls_bean.getList().size();i++){
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("ProductPicture", ls_bean.getList().get(i).getProductPicture());//产品图片
                map.put("GameField", ls_bean.getList().get(i).getGameField());//	场次
                map.put("ProductName", ls_bean.getList().get(i).getProductName());//	产品名称
                map.put("Issue", ls_bean.getList().get(i).getIssue());//	期号
                map.put("JoinNum", ls_bean.getList().get(i).getJoinNum());//	参与次数
                map.put("Status", ls_bean.getList().get(i).getStatus());//	中奖状态
                long  time = ls_bean.getList().get(i).getUnveiledTime();
                // UnveiledTime is stored as text formatted by getStrTime, not as the raw long.
                map.put("UnveiledTime",getStrTime(String.valueOf(time)));
                map.put("id",ls_bean.getList().get(i).getId());//	订单ID
                // Each loaded row overwrites orderId, so after a load it holds the last row's id
                // until a row is tapped.
                orderId = ls_bean.getList().get(i).getId();
                mDatas.add(map);
            }
            adapter.notifyDataSetChanged();

        }else {
            // A null answer on a load more steps page back, so the next load more asks for the
            // same page again. On a refresh it empties the list.
            if (type == 2) {
                mTwinklingRefreshLayout.finishLoadmore();
                page--;
                adapter.notifyDataSetChanged();
            }else{
                mDatas.clear();
                adapter.notifyDataSetChanged();
            }
        }

    }


    //此方法是返回更改地址界面时所使用
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Only request code 1 is handled. Whatever the resultCode, a returned intent with
                // a non-empty id extra sends the edit for the stored orderId.
                if (data != null && data.getStringExtra("id")!= null && data.getStringExtra("id").length() != 0) {//当回传的地址id不为空时

                    addressPersenter.editAddress(orderId,data.getStringExtra("id"));

                }
                break;

        }
    }

    @Override
    public void editAddress_success(String bean) {
        dismissProgressDialog();
        // Reloads from the first page, as a refresh, so the changed row shows its new address.
        type = 1;
        page = 1;
        orderPersenter.order(UUID.uuid_bin,page);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void editAddress_fail(int errorcode, String message) {
        dismissProgressDialog();

        // Code 1 fails without a message; other codes show the server message.
        if (errorcode !=1){
            ToastUtility.showToast(message);
        }

    }

    @Override
    public void myBaskOrder_fail(int errorcode, String message) {
        dismissProgressDialog();
        // A failed load more stops the footer and steps page back, so that page is asked again.
        if (type == 1) {
            mTwinklingRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            mTwinklingRefreshLayout.finishLoadmore();
            page--;
        }

        // As in editAddress_fail, code 1 shows no toast.
        if (errorcode !=1){
            ToastUtility.showToast(message);
        }
    }
    /**
     * 解析时间戳
     */
    public static String getStrTime(String timeStamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(Long.valueOf(timeStamp)));
    }

    @Override
    public void user_token(int errorcode, final String message) {
        dismissProgressDialog();
        // Same login prompt as MyBankCardActivity.user_token; only the token error code shows it.
        if (errorcode == HttpResponseCallback.USER_TOKEN) {
            new Thread(new Runnable() {//多线程加弹出框
                @Override
                public void run() {
                    // Gives this worker thread a Looper, which the dialog needs on the thread that
                    // creates it.
                    Looper.prepare();
                    //创建对话框
                    new AlertDialog.Builder(MyBaskOrderActivity.this).setTitle("提示").setMessage(message).setCancelable(false).
                            setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginActivity.newIntent(MyBaskOrderActivity.this);
                                    finish();
                                    Looper.myLooper().quitSafely();
                                }
                            }).show();

                    // Blocks here while dispatching the dialog's events. The dialog cannot be
                    // cancelled, so its only button quits this loop after opening login and
                    // finishing.
                    Looper.loop();
                }
            }).start();
        }
    }
}
