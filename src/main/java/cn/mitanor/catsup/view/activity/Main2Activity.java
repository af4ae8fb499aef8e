/*
 * Shows the user's earnings summary plus one of two lists in a single RecyclerView: income records
 * or invited team members. Each onResume builds both presenters and requests the income data. Taps
 * on the two tab rows switch which presenter is asked and which tab label is enlarged and red.
 * Both success callbacks clear and refill the same mDatas list that the adapter was given in
 * initViews, so the adapter shows whichever response arrived last. The withdraw button forwards
 * the balance string kept from the last income response.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.TeamInformationBean;
import cn.mitanor.catsup.bean.ProfitBean;
import cn.mitanor.catsup.presenter.sign.ProfitPresenter;
import cn.mitanor.catsup.presenter.sign.TeamInformationPersenter;
import cn.mitanor.catsup.presenter.sign.V_Profit;
import cn.mitanor.catsup.presenter.sign.V_TeamInformationPersenter;
import cn.mitanor.catsup.view.BaseActivity;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.adapter.adapterinterface.RecyclerTeamAdapter;
import cn.mitanor.catsup.view.adapter.adapterinterface.RecyclerViewAdapter;
import cn.mitanor.utils.UUID;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 财富管理页面
 */

public class Main2Activity extends BaseActivity implements View.OnClickListener,V_Profit,V_TeamInformationPersenter {
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    private TeamInformationPersenter informationPersenter;
    private ImageView w_return;
    private TextView count;
    private TextView text_income_,text_income_agent_;
    private TextView text_income,text_income_agent;
    private TextView putforward;
    private RelativeLayout re_register,FTPassword;
    private RecyclerView recyclerview_profit;
    /**
     * Row data shared with the adapter, each row a map keyed by column name; the list object is
     * never replaced, only cleared and refilled, so the adapter keeps seeing the current rows.
     */
    private List<Map<String, Object>> mDatas;
    private RecyclerViewAdapter adapter;
    private RecyclerTeamAdapter teamAdapter;
    private ProfitPresenter profitPresenter;
    /**
     * Sent unchanged with both the income and the team requests; no code here changes it.
     */
    private int type = 1;//收益  邀请人
    private int page =1;
    /**
     * Balance text from the last profit_success; it stays null until then, so a withdraw tap
     * before the first response passes null.
     */
    private String money;
    public static void newIntent (Context context) {
        Intent intent = new Intent(context, Main2Activity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
    }

    @Override
    public void initViews() {
        w_return=findViewById(R.id.w_return);
        w_return.setOnClickListener(this);
        mDatas = new ArrayList<>();
        count=findViewById(R.id.count);

        text_income_=findViewById(R.id.text_income_);
        text_income_agent_=findViewById(R.id.text_income_agent_);
        text_income=findViewById(R.id.text_income);
        // The income tab starts highlighted (red, 18sp) because onResume loads income data first.
        text_income.setTextColor(getResources().getColor(R.color.color_f00));
        text_income.setTextSize(18);
        text_income_agent=findViewById(R.id.text_income_agent);
        putforward=findViewById(R.id.putforward);
        putforward.setOnClickListener(this);
        re_register=findViewById(R.id.re_register);
        re_register.setOnClickListener(this);
        FTPassword=findViewById(R.id.FTPassword);
        FTPassword.setOnClickListener(this);
        recyclerview_profit=findViewById(R.id.recyclerview_profit);
        recyclerview_profit.setLayoutManager(new LinearLayoutManager(this));
        adapter= new RecyclerViewAdapter(Main2Activity.this, mDatas);
        recyclerview_profit.setAdapter(adapter);
        recyclerview_profit.setOnClickListener(this);

    }


    @Override
    public void initData() {


    }
    @Override
    protected void onResume() {
        super.onResume();
        // Presenters are rebuilt and income is requested again on every resume, so coming back to
        // this screen, for example from the withdraw screen, replaces whatever list was shown with
        // the income list.
        informationPersenter = new TeamInformationPersenter(this);
        profitPresenter = new ProfitPresenter(this);
        // The dialog cannot be cancelled by the user; it stays until a success, fail or token
        // callback dismisses it.
        showProgressDialog(getString(R.string.progress), false);

        profitPresenter.profit(UUID.uuid_bin,type);

    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.w_return:
                finish();
                break;
            // This row acts as the income tab: it reloads income data and moves the red, larger
            // style to the income label.
            case R.id.FTPassword:
                showProgressDialog(getString(R.string.progress), false);
                profitPresenter.profit(UUID.uuid_bin,type);
                text_income.setTextColor(getResources().getColor(R.color.color_f00));
                text_income.setTextSize(18);
                text_income_agent.setTextColor(getResources().getColor(R.color.color_383838));
                text_income_agent.setTextSize(14);
                break;
            // This row acts as the team tab; team rows replace the income rows in the same adapter
            // once teamInformation_success arrives.
            case R.id.re_register:
                showProgressDialog(getString(R.string.progress), false);
                informationPersenter.teamInformation(UUID.uuid_bin,type);
                text_income.setTextColor(getResources().getColor(R.color.color_383838));
                text_income.setTextSize(14);
                text_income_agent.setTextColor(getResources().getColor(R.color.color_f00));
                text_income_agent.setTextSize(18);
                break;
            case R.id.putforward:
                // Passes the balance string as it was shown, which may still be null if no income
                // response has arrived.
                PutForwardActivity.newIntent(this,money);
                break;
        }

    }
    @Override
    public void profit_success(ProfitBean ls_bean) {
        dismissProgressDialog();
        mDatas.clear();
        // Double.toString gives, for example, 12.5 as "12.5" and 3 as "3.0"; this same string is
        // both displayed and handed to the withdraw screen.
        money = Double.toString(ls_bean.getCount().getCount());
        count.setText(money);

        // The pattern keeps exactly one decimal place: 12.34 becomes "12.3" and 7 becomes "7.0".
        DecimalFormat df = new DecimalFormat("0.0");//格式化小数
        String rate=df.format(ls_bean.getCount().getProfit());//返回的是String类型的
        text_income_.setText(rate);
        text_income_agent_.setText(Integer.toString(ls_bean.getCount().getTotal()));
        // When there is no page or the list is empty, the adapter is still notified so the already
        // cleared list shows as empty before the toast appears.
        if (ls_bean.getPage()!=null && ls_bean.getPage().getList().size()!=0){
            for(ProfitBean.PageBean.ListBean infoList : ls_bean.getPage().getList()) {
            Map<String, Object> map = new HashMap<String, Object>();
                map.put("GiveMoney", infoList.getGiveMoney());
                map.put("CreateTime", getStrTime(String.valueOf(infoList.getCreateTime())));
                map.put("NickName", infoList.getNickName());
                map.put("Pic", infoList.getPic());
                // Marks the row as coming from the income list ("sy"); team rows get "td" under
                // the same key.
                map.put("tt","sy");
            mDatas.add(map);
            }
                adapter.notifyDataSetChanged();
            }else {
                adapter.notifyDataSetChanged();
                Toast.makeText(this,"没有更多数据！~",Toast.LENGTH_SHORT).show();
            }
    }
    /**
     * Parses the string as epoch milliseconds with Long.valueOf and formats it in the device's
     * default time zone to minute precision; a non-numeric string throws NumberFormatException.
     */
    public static String getStrTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(Long.valueOf(timeStamp)));
    }
    @Override
    public void profit_fail(int errorcode, String message) {
        dismissProgressDialog();
        // Error code 1 gets no toast, while every other code shows the server message; the
        // progress dialog is dismissed in both cases.
        if (errorcode!=1)
            ToastUtility.showToast(message);
    }

    @Override
    public void loadphoto(String text) {

    }

    @Override
    public void teamInformation_success(TeamInformationBean ls_bean) {

        dismissProgressDialog();
        // Clears the income rows first, so a team response fully replaces them even when it is
        // empty.
        mDatas.clear();
        if (ls_bean.getList()!=null && ls_bean.getList().size()!=0){
        for(TeamInformationBean.ListBean infoList : ls_bean.getList()) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("CreateTime", getStrTime(String.valueOf(infoList.getCreateTime())));
            map.put("NickName", infoList.getNickName());
            map.put("Pic", infoList.getPic());
            map.put("tt","td");
            mDatas.add(map);
        }
            adapter.notifyDataSetChanged();
        }else {
            adapter.notifyDataSetChanged();
            Toast.makeText(this,"没有更多数据！~",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void teamInformation_fail(int errorcode, String message) {
        dismissProgressDialog();
        if (errorcode!=1)
            ToastUtility.showToast(message);

    }

    @Override
    public void user_token(int errorcode, String message) {
        dismissProgressDialog();
        // Only the expired-token code reacts; any other code just dismisses the progress dialog.
        if (errorcode==HttpResponseCallback.USER_TOKEN){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is built on a new thread, so that thread needs its own Looper:
                    // prepare creates it, and loop then blocks to dispatch the dialog's messages,
                    // keeping the thread alive after show.
                    Looper.prepare();
                    new AlertDialog.Builder(Main2Activity.this)
                            .setTitle("提示")
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // The dialog is not cancelable, so confirming is the only way
                                    // out: it opens the login screen and closes this one.
                                    LoginActivity.newIntent(Main2Activity.this);
                                    finish();
                                }
                            }).show();
                    Looper.loop();

                }
            }).start();
        }
    }
}
