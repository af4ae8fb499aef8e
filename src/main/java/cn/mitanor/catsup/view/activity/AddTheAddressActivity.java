/*
 * Shows a form for adding a new delivery address or editing an existing one, chosen by the TYPE
 * extra that newIntent puts on the launch intent. initViews reads the extras, prefills and locks
 * the fields in edit mode, and seeds the default-address flag. The submit button sends the cleaned
 * field values plus the picker's province, city and district to OperationPresenter, which reports
 * back through operation_success, operation_fail or user_token. A token error opens a blocking
 * dialog that leads back to login.
 */
package cn.mitanor.catsup.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.presenter.sign.OperationPresenter;
import cn.mitanor.catsup.presenter.sign.V_OperationPresenter;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.utils.UUID;

import com.lljjcoder.citypickerview.widget.CityPicker;
import com.my.fakerti.base.activity.BaseActivity;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

public class AddTheAddressActivity extends BaseActivity implements View.OnClickListener, V_OperationPresenter {

    /**
     * Extra keys shared by newIntent and initViews; the writer and the reader must use the same
     * constants for the prefill to work.
     */
    private static final String TYPE = "TYPE";
    private static final String ZIPCODE = "ZipCode";
    private static final String DEF = "Def";
    private static final String NAME = "name";
    private static final String MOBLIE = "moblie";
    private static final String PROVINCIAL = "provinCial";
    private static final String URBAN = "urban";
    private static final String AREA = "area";
    private static final String ID = "id";
    private static final String DETAIL = "detail";
    private ImageView w_return;
    private EditText name_up;
    private EditText phone_up;
    private EditText zipCode_up;
    private EditText address_up;
    private LinearLayout where_address;
    private Button non_btn;
    private TextView f;
    private CityPicker mCP;
    private TextView address;
    private CheckBox sheweimoren;
    /**
     * Mode flag from the TYPE extra: "xiugai" selects edit mode and any other value selects add
     * mode; it is compared with equals, so it must not be null.
     */
    private String type;
    private String name;
    private String phone;
    private String zip;
    /**
     * Holds the combined region text read from the address view; submit sends province, city and
     * district separately instead.
     */
    private String region;
    /**
     * Address parts sent on submit: the extras fill them in edit mode, and each picker selection
     * overwrites them.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Default-address flag sent on submit, always "1" or "0"; initViews and the checkbox click
     * handler keep it in step with the checkbox.
     */
    private String cb;
    private String detailAddress;
    private OperationPresenter operationPresenter;

    /**
     * Packs every value into string extras under the key constants and starts the screen. In add
     * mode only type and Def are read back, so the other arguments may be null there.
     */
    public static void newIntent(Context context, String zipCode, String Def, String type, String name, String moble, String provinCial, String urban, String area, String detail, String id) {
        Intent intent = new Intent(context, AddTheAddressActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(ZIPCODE, zipCode);
        intent.putExtra(DEF, Def);
        intent.putExtra(NAME, name);
        intent.putExtra(MOBLIE, moble);
        intent.putExtra(PROVINCIAL, provinCial);
        intent.putExtra(URBAN, urban);
        intent.putExtra(AREA, area);
        intent.putExtra(DETAIL, detail);
        intent.putExtra(ID, id);
        context.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_the_address);
    }

    @Override
    public void initViews() {
        type = getIntent().getStringExtra(TYPE);

        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);

        name_up = findViewById(R.id.name_up);
        phone_up = findViewById(R.id.phone_up);
        zipCode_up = findViewById(R.id.zipCode_up);
        address_up = findViewById(R.id.address_up);
        sheweimoren = findViewById(R.id.sheweimoren);

        non_btn = findViewById(R.id.non_btn);
        non_btn.setOnClickListener(this);

        where_address = findViewById(R.id.where_address);

        where_address.setOnClickListener(this);

        address = findViewById(R.id.address);
        address.setOnClickListener(this);
        sheweimoren.setOnClickListener(this);
        name_up.setOnClickListener(this);
        phone_up.setOnClickListener(this);
        zipCode_up.setOnClickListener(this);
        address_up.setOnClickListener(this);
        f = findViewById(R.id.f);
        // In edit mode the fields are prefilled from the extras and the submit values are captured
        // now; submit rereads only the detail, the one text field left editable.
        if (type.equals("xiugai")) {
            f.setText("修改收货地址");
            name_up.setText(getIntent().getStringExtra(NAME));
            setEditTextEnable(name_up, false);
            // The same cleanup is applied to every field: trim, then drop all spaces and hyphens,
            // so " 138-0000 0000 " becomes "13800000000".
            name = name_up.getText().toString().trim().replace(" ", "").replace("-", "");
            phone_up.setText(getIntent().getStringExtra(MOBLIE));
            setEditTextEnable(phone_up, false);
            phone = phone_up.getText().toString().trim().replace(" ", "").replace("-", "");
            zipCode_up.setText(getIntent().getStringExtra(ZIPCODE));
            setEditTextEnable(zipCode_up, false);
            zip = zipCode_up.getText().toString().trim().replace(" ", "").replace("-", "");
            // The region line shows province, city and area run together with no separator,
            // matching the format the picker writes in onSelected.
            address.setText(getIntent().getStringExtra(PROVINCIAL) + getIntent().getStringExtra(URBAN) + getIntent().getStringExtra(AREA));
            region = address.getText().toString().trim().replace(" ", "").replace("-", "");
            address_up.setText(getIntent().getStringExtra(DETAIL));
            detailAddress = address_up.getText().toString().trim().replace(" ", "").replace("-", "");
            // Def is compared with equals in both modes, so callers must always pass a non-null
            // Def; "1" checks the box and any other value leaves it unchecked.
            if (getIntent().getStringExtra(DEF).equals("1")) {
                sheweimoren.setChecked(true);
                cb = "1";
            } else {
                sheweimoren.setChecked(false);
                cb = "0";
            }
            province = getIntent().getStringExtra(PROVINCIAL);
            city = getIntent().getStringExtra(URBAN);
            district = getIntent().getStringExtra(AREA);
        } else {
            f.setText("添加收货地址");
            if (getIntent().getStringExtra(DEF).equals("1")) {
                sheweimoren.setChecked(true);
                cb = "1";
            } else {
                sheweimoren.setChecked(false);
                cb = "0";
            }

        }
    }

    /**
     * Locks or unlocks an EditText. With false it takes no focus and no long-press, and TYPE_NULL
     * stops keyboard text entry; with true it goes back to plain text input.
     */
    private void setEditTextEnable(EditText editText, boolean b) {
        editText.setFocusable(b);
        editText.setFocusableInTouchMode(b);
        editText.setLongClickable(b);
        editText.setInputType(b ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.w_return:
                finish();
                break;
            case R.id.address:
                buildCityPicker();
                mCP.show();
                break;
            // cb is the source of truth here. Each tap sets the checkbox to the opposite of the
            // previous cb and flips cb, so "0" becomes checked and "1".
            case R.id.sheweimoren:
                if (cb.equals("1")) {
                    sheweimoren.setChecked(false);
                    cb = "0";
                } else {
                    sheweimoren.setChecked(true);
                    cb = "1";
                }
                break;
            case R.id.non_btn:
                // operationPresenter is created in initData, so that must have run before the
                // button is tapped.
                if (type.equals("xiugai")) {
                    detailAddress = address_up.getText().toString().trim().replace(" ", "").replace("-", "");
                    // Edit mode sends the record id from the ID extra, with name, phone and zip
                    // captured in initViews.
                    operationPresenter.operation(UUID.uuid_bin, getIntent().getStringExtra(ID), name, phone, zip, detailAddress, province, city, district, cb);
                } else {
                    name = name_up.getText().toString().trim().replace(" ", "").replace("-", "");
                    phone = phone_up.getText().toString().trim().replace(" ", "").replace("-", "");
                    zip = zipCode_up.getText().toString().trim().replace(" ", "").replace("-", "");
                    region = address.getText().toString().trim().replace(" ", "").replace("-", "");
                    detailAddress = address_up.getText().toString().trim().replace(" ", "").replace("-", "");
                    // Add mode reads every text field fresh at tap time and sends an empty id.
                    // Province, city and district still come only from the last picker selection,
                    // not from the address text.
                    operationPresenter.operation(UUID.uuid_bin, "", name, phone, zip, detailAddress, province, city, district, cb);
                }
                break;
        }
    }

    @Override
    public void initData() {
        operationPresenter = new OperationPresenter(this);
    }

    @Override
    public void operation_success(String m) {
        dismissProgressDialog();
        ToastUtility.showToast(m);
        finish();
    }

    @Override
    public void operation_fail(int errorcode, String message) {
        dismissProgressDialog();
        // Error code 1 produces no toast; any other code shows the message. The progress dialog is
        // dismissed in both cases.
        if (errorcode == 1) {
        } else {
            ToastUtility.showToast(message);
        }
    }

    /**
     * 关于地址
     */
    public void buildCityPicker() {

        // A new picker is built on every tap of the address view, so no earlier selection is
        // preselected. It shows three levels because onlyShowProvinceAndCity is false.
        mCP = new CityPicker.Builder(this).textSize(20)
                .backgroundPop(0xa0000000)
                .titleTextColor("#383838")
                .backgroundPop(0xa0000000)
                .confirTextColor("#383838")
                .cancelTextColor("#383838")
                .province("xx省")
                .city("xx市")
                .district("xx区")
                .textColor(Color.parseColor("#383838"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        mCP.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            // citySelected holds province, city, district and postal code at indexes 0 to 3; the
            // code is read but never shown or sent.
            @Override
            public void onSelected(String... citySelected) {
                //省份
                province = citySelected[0];
                //城市
                city = citySelected[1];
                //区县（如果设定了两级联动，那么该项返回空）
                district = citySelected[2];
                //邮编
                String code = citySelected[3];
                // Updates the visible region text in the same concatenated form that edit mode
                // prefills.
                address.setText(province + city + district);
            }

            @Override
            public void onCancel() {
            }
        });
    }


    /**
     * Sets the alpha of the whole activity window: 1.0 is fully opaque and smaller values make it
     * more transparent.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void user_token(final int errorcode, final String message) {
        dismissProgressDialog();
        // Only the USER_TOKEN code opens the login dialog; other codes are ignored after the
        // progress dialog is closed.
        if (errorcode == HttpResponseCallback.USER_TOKEN) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Gives this worker thread a message queue so the dialog can be built and
                    // shown off the calling thread.
                    Looper.prepare();
                    new AlertDialog.Builder(AddTheAddressActivity.this)
                            .setTitle("提示")
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginActivity.newIntent(AddTheAddressActivity.this);
                                    finish();
                                    // Ends this thread's loop once the user has been sent to
                                    // login, so Looper.loop returns and the thread can finish.
                                    Looper.myLooper().quitSafely();
                                }
                            }).show();
                    // Keeps the thread processing messages so the dialog's button click is
                    // delivered.
                    Looper.loop();
                }
            }).start();
        }
    }
}
