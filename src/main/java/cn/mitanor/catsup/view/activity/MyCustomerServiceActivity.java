/*
 * Shows customer service contacts and opens a QQ chat when the QQ row is tapped. initView reads
 * the QQ number and the phone number once from the layout's text views, stripping spaces and
 * dashes. onClick routes taps on the back icon and on the QQ row. toQQ first checks with
 * checkApkExist that the QQ package is installed, then sends a view intent with the mqqwpa chat
 * URI through the application context, and makes a second attempt if the first one throws.
 */
package cn.mitanor.catsup.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mitanor.catsup.MuApplication;
import cn.mitanor.catsup.R;

public class MyCustomerServiceActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView w_return;
    private LinearLayout l_qq;
    private LinearLayout l_phone;

    private String qqNumber;
    private String mPhone;

    private TextView tv_qqtimer;
    private TextView tv_phone;

    public static void newIntent(Context context){
        Intent intent=new Intent(context,MyCustomerServiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_customer_service);
        initView();
    }

    public void initView(){

        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);

        l_qq = findViewById(R.id.l_qq);
        l_qq.setOnClickListener(this);
        tv_qqtimer = findViewById(R.id.tv_qqtimer);
        // The text is trimmed, then every space and dash is removed: "123-456 789" becomes
        // "123456789", which goes into the chat URI as uin.
        qqNumber = tv_qqtimer.getText().toString().trim().replace(" ","").replace("-","");

        // l_phone gets no click listener, and onClick has no case for it.
        l_phone = findViewById(R.id.l_phone);
        tv_phone = findViewById(R.id.tv_phone);
        mPhone = tv_phone.getText().toString().trim().replace(" ","").replace("-","");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.w_return:
                finish();
                break;
            case R.id.l_qq:
                toQQ(qqNumber);
                break;
        }
    }

    public void toQQ(String qqNum) {
        try {
            if (checkApkExist(MuApplication.getMuApplication(), "com.tencent.mobileqq")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum + "&version=1"));
                // NEW_TASK is needed because the start goes through the application context rather
                // than an activity. EXCLUDE_FROM_RECENTS keeps the launched task out of the
                // recents list.
                intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS|Intent.FLAG_ACTIVITY_NEW_TASK);//这句话必须加上才能开启新的任务
                MuApplication.getMuApplication().startActivity(intent);
            } else {
                Toast.makeText(MyCustomerServiceActivity.this, "本机未安装QQ应用!~", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("sss","测试e"+e.toString());
            try {
                String url="mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum;//uin是发送过去的qq号码
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.intent.action.VIEW");
                MuApplication.getMuApplication().startActivity(intent);
            } catch (Exception e1) {
                Log.e("sss","测试e1"+e1.toString());
                Toast.makeText(MyCustomerServiceActivity.this, "打开手机QQ失败!~", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 检查手机上是否安装了指定的软件
     * @param packageName：应用包名
     */
    public boolean checkApkExist(Context context, String packageName) {
        boolean bReturn = false;
        // A null or empty package name returns false without asking the PackageManager.
        if (packageName == null || "".equals(packageName)) {
            return bReturn;
        }
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package.
            // GET_UNINSTALLED_PACKAGES also matches packages that were removed but kept their
            // data.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            bReturn = true;
        } catch (PackageManager.NameNotFoundException e) {
            bReturn = false;
        }
        return bReturn;

    }
}
