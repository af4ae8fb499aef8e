/*
 * Shows the user's receiving addresses in a pull-to-refresh list and lets the user delete, edit,
 * pick or add an address. Each time the activity resumes, it rebuilds both presenters and reloads
 * the list for UUID.uuid_bin, so coming back from the add/edit screen shows fresh data. Each
 * AddressListBean is flattened into a string-keyed map in mDatas; the adapter reads these maps,
 * and the click handlers read them back by the same keys. The type field records whether the last
 * load came from a refresh or a load-more, so the callbacks can close the matching indicator.
 * Deletion goes through SetDefaultPresenter and reloads the list on success.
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
import android.widget.Button;
import android.widget.ImageView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.AddressListBean;
import cn.mitanor.catsup.presenter.sign.AddressListPresenter;
import cn.mitanor.catsup.presenter.sign.SetDefaultPresenter;
import cn.mitanor.catsup.presenter.sign.V_AddressListPresenter;
import cn.mitanor.catsup.presenter.sign.V_SetDefault;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.adapter.adapterinterface.AddressAdapter;
import cn.mitanor.utils.UUID;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.my.fakerti.base.activity.BaseActivity;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceivingAddressActivity extends BaseActivity implements View.OnClickListener,
        V_AddressListPresenter,V_SetDefault{

    private RecyclerView recyclerView;

    private AddressListPresenter addressListPresenter;

    private AddressAdapter addressAdapter;

    /**
     * Row data handed to AddressAdapter by reference. The list is therefore cleared and refilled
     * in place, never replaced, and notifyDataSetChanged is called afterwards.
     */
    private List<Map<String, Object>> mDatas;

    private Button non_btn;

    /**
     * These fields hold the values of the most recently converted bean. After a load they belong
     * to the last address in the list, and the add button passes them on.
     */
    private String name;

    private String provinCial;

    private String urban;

    private String area;

    private String detail;

    private SetDefaultPresenter setDefaultPresenter;

    private ImageView w_return;

    private String moblie;

    private String code;

    private int def;

    private String id;

    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    /**
     * type 1 means refresh and is the start value, so the first load also counts as one; type 2
     * means load-more. The listener changes page, but addressList is called without it.
     */
    private int type = 1;
    private int page = 1;

    public static void newIntent(Context c) {
        Intent intent = new Intent(c, ReceivingAddressActivity.class);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiving_address);

    }

    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);

        mDatas = new ArrayList<Map<String, Object>>();

        mTwinklingRefreshLayout = findViewById(R.id.swipe_load);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xFF745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        mTwinklingRefreshLayout.setBottomView(loadingView);
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh and load-more both reissue the same addressList request; they differ
                // only in which indicator the callbacks close.
                type = 1;
                page = 0;

                showProgressDialog(getString(R.string.progress), false);
                addressListPresenter.addressList(UUID.uuid_bin);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                type = 2;
                page += 1;

                showProgressDialog(getString(R.string.progress), false);
                addressListPresenter.addressList(UUID.uuid_bin);
            }
        });

        recyclerView = findViewById(R.id.recyclerview);
        addressAdapter = new AddressAdapter(this,mDatas, new AddressAdapter.Click() {
            @Override
            public void onClick(View v, final int position) {

                // Confirming sends the "id" of the row at the clicked position. mDatas is indexed
                // at the moment the button is pressed, not when the row was clicked.
                AlertDialog alertDialog2 = new AlertDialog.Builder(ReceivingAddressActivity.this)
                        .setTitle("\u63d0\u793a")
                        .setMessage("\u786e\u5b9a\u662f\u5426\u5220\u9664\uff1f")
                        .setPositiveButton("\u5220\u9664", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {


                                setDefaultPresenter.deleteAddress(UUID.uuid_bin,mDatas.get(position).get("id").toString());
                            }
                        })
                        .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .create();
                alertDialog2.show();



            }

            @Override
            public void onSetClick(View v, int position) {

                // type "1": the address is picked and handed back to the caller
                if ("1".equals(getIntent().getStringExtra("type"))) {
                    Intent intent = new Intent();


                    intent.putExtra("id",mDatas.get(position).get("id").toString());

                    // The caller receives result code 1 and the chosen address id under the "id"
                    // extra.
                    setResult(1,intent);
                    finish();
                }else {

                    // Otherwise opens AddTheAddressActivity with the marker "xiugai" and every
                    // field of the row. "Def" is stored as an int, so toString gives its decimal
                    // text, e.g. 0 becomes "0".
                    AddTheAddressActivity.newIntent(ReceivingAddressActivity.this,mDatas.get(position).get("ZipCode").toString(),
                            mDatas.get(position).get("Def").toString(),
                            "xiugai",
                            mDatas.get(position).get("Name").toString(),
                            mDatas.get(position).get("Mobile").toString(),
                            mDatas.get(position).get("Provincia").toString(),
                            mDatas.get(position).get("Urban").toString(),
                            mDatas.get(position).get("Area").toString(),
                            mDatas.get(position).get("Detail").toString(),
                            mDatas.get(position).get("id").toString());

                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(addressAdapter);

        non_btn = findViewById(R.id.non_btn);
        non_btn.setOnClickListener(this);
    }

    @Override
    public void initData() {



    }

    @Override
    protected void onResume() {
        super.onResume();

        // The presenters are created here rather than in initData. The refresh listener, the
        // delete dialog and the add flow all use them, and onResume runs before the user can
        // trigger any of those.
        addressListPresenter = new AddressListPresenter(this);
        setDefaultPresenter = new SetDefaultPresenter(this);

        // Reloading on every resume picks up addresses added, edited or deleted on other screens.
        showProgressDialog(getString(R.string.progress), false);
        addressListPresenter.addressList(UUID.uuid_bin);
    }

    @Override
    public void addressList_success(List<AddressListBean> beanList) {

        dismissProgressDialog();
        // The list is emptied at the start of each successful load, so both refresh and load-more
        // replace the rows instead of appending to them.
        mDatas.clear();
        if (type == 1) {
            mTwinklingRefreshLayout.finishRefreshing();
        }

        if (type == 2) {
            mTwinklingRefreshLayout.finishLoadmore();

        }

        if (page == 0) {
            if (mDatas != null && mDatas.size() != 0) {
                mDatas.clear();
            }
        }
        if (type == 1) {
            if (mDatas != null && mDatas.size() != 0) {
                mDatas.clear();
            }
        }


        // One map per bean, in server order. For example, two beans give maps at positions 0 and
        // 1, and those are the positions the adapter callbacks receive.
        for (int i = 0; i < beanList.size(); i++) {

            Map<String,Object> map = new HashMap<>();
            name = beanList.get(i).getName();
            moblie = beanList.get(i).getMobile();
            provinCial = beanList.get(i).getProvincial();
            urban = beanList.get(i).getUrban();
            area = beanList.get(i).getArea();
            detail = beanList.get(i).getDetail();
            id = beanList.get(i).getId();
            code = beanList.get(i).getZipCode();
            def = beanList.get(i).getDef();

            map.put("Name",name);
            map.put("Mobile",moblie);
            map.put("Provincia",provinCial);
            map.put("Urban",urban);
            map.put("Area",area);
            map.put("Detail",detail);
            map.put("ZipCode",code);
            // Def goes in as an int, while the other values are whatever the bean getters return.
            map.put("Def",def);
            map.put("id",id);

            mDatas.add(map);

        }

        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void addressList_fail(int errorcode, String message) {

        dismissProgressDialog();
        if (type == 1) {
            mTwinklingRefreshLayout.finishRefreshing();
        }
        if (type == 2) {
            mTwinklingRefreshLayout.finishLoadmore();
        }

        if (errorcode != 1) {
            ToastUtility.showToast(message);
        } else {
            // status 1: no address left
            mDatas.clear();
            addressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.w_return:
                finish();
                break;
            case R.id.non_btn:
                // Adding passes the marker "tianjia" plus the fields left over from the last
                // loaded address. If nothing has loaded yet, these are null strings and "0" for
                // def.
                AddTheAddressActivity.newIntent(ReceivingAddressActivity.this,code,String.valueOf(def),"tianjia",name,moblie,provinCial,urban,area,detail,id);
                break;
            default:
                break;
        }
    }

    @Override
    public void deleteAddress_success(String m) {
        dismissProgressDialog();

        ToastUtility.showToast(m);
        // Reloading after a delete keeps mDatas in step with the server. No progress dialog is
        // shown for this reload, and its callbacks still call dismissProgressDialog.
        addressListPresenter.addressList(UUID.uuid_bin);
    }

    @Override
    public void deleteAddress_fail(int errorcode, String message) {
        dismissProgressDialog();

        // Code 1 is ignored here; any other code shows the message.
        if (errorcode != 1) {
            ToastUtility.showToast(message);
        }
    }

    @Override
    public void user_token(int errorcode, final String message) {
        dismissProgressDialog();
        if (errorcode == HttpResponseCallback.USER_TOKEN) {
            // the dialog is shown from a worker thread that runs its own looper
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Looper.prepare and Looper.loop give this worker thread a message loop, so it
                    // can show the dialog. The loop keeps the thread alive until quitSafely runs
                    // in the button handler.
                    Looper.prepare();
                    new AlertDialog.Builder(ReceivingAddressActivity.this)
                            .setTitle("\u63d0\u793a")
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                    LoginActivity.newIntent(ReceivingAddressActivity.this);
                                    finish();
                                    Looper.myLooper().quitSafely();
                                }
                            }).show();


                    Looper.loop();


                }
            }).start();

        }
    }


}
