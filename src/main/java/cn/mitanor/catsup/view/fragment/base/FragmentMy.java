/*
 * Shows the signed-in user's profile page and lets the user replace the avatar. User info is
 * requested through UserInfoPresenter when the view is first built and again on each resume, and
 * the presenter answers through userInfo_success, userInfo_fail or user_token, which fill the
 * name, ID, points and balance views, end the pull-refresh state and close the progress dialog.
 * Row taps are routed by onClick to other activities. Tapping the avatar opens a popup whose
 * buttons lead through mclickListener to the camera or the gallery; each result comes back to
 * onActivityResult, is sent to a crop activity, and the cropped file is recompressed and uploaded.
 * photoUri and photoOutputUri carry file locations from one startActivityForResult call to the
 * next, so each step relies on the one before it having set them.
 */
package cn.mitanor.catsup.view.fragment.base;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.UserInfoBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.other.GlideCircleTransform;
import cn.mitanor.catsup.presenter.sign.UploadImagePersenter;
import cn.mitanor.catsup.presenter.sign.UserInfoPresenter;
import cn.mitanor.catsup.presenter.sign.V_UserInfo;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.activity.AccountManagementActivity;
import cn.mitanor.catsup.view.activity.FeedBackActivity;
import cn.mitanor.catsup.view.activity.Main2Activity;
import cn.mitanor.catsup.view.activity.MyBankCardActivity;
import cn.mitanor.catsup.view.activity.MyBaskOrderActivity;
import cn.mitanor.catsup.view.activity.MyCustomerServiceActivity;
import cn.mitanor.catsup.view.activity.ReceivingAddressActivity;
import cn.mitanor.catsup.view.activity.RechargeActivity;
import cn.mitanor.catsup.view.activity.SetUpActivity;
import cn.mitanor.catsup.view.activity.SunburnActivity;
import cn.mitanor.catsup.view.dialog.WaitingDialog;
import cn.mitanor.utils.CircleImageView;
import cn.mitanor.utils.ObservableScrollView;
import cn.mitanor.utils.T;
import cn.mitanor.utils.UUID;

import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.LocImageUtility;
import com.my.fakerti.util.ToastUtility;
import com.my.fakerti.widget.view.dialog.MProgressDiolog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 我
 */
public class FragmentMy extends Fragment implements View.OnClickListener, V_UserInfo {

    private LayoutInflater mLayoutInflater;
    /**
     * Built anew by showPopupWindow on every avatar tap and dismissed by the cancel button, by an
     * empty album result and by the upload path, so those paths assume the popup has been opened
     * at least once.
     */
    private PopupWindow mPopWindow;

    private TextView confirm_take_photo_btn;
    private TextView confirm_take_image;
    /**
     * Root view inflated in onCreateView; initView finds every child view inside it and
     * showPopupWindow anchors the popup to it, so both require onCreateView to have run first.
     */
    private View view;
    private RelativeLayout re_register;
    private ObservableScrollView scrollView;
    private TextView text_income;
    private TextView text_income_agent;
    private TextView quxiao;//取消
    private TextView acount;//ID
    //跳转
    private LinearLayout theTransaction, account, my_customer_service;
    private LinearLayout sunburn;//晒单晒图
    private LinearLayout receiving_address;
    private UserInfoPresenter userInfoPresenter;
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    private Handler handler;
    private LinearLayout feedback;//意见反馈
    private LinearLayout my_card;
    private LinearLayout set_up;//设置
    private CircleImageView circleImageView;
    private TextView my_name;
    /**
     * Kept as a field so that the upload success callback, which runs later and asynchronously,
     * can show the same decoded crop on circleImageView.
     */
    private Bitmap bitmap;
    /**
     * Path of the crop output file; it is handed to LocImageUtility.getCompressBitmapPath to
     * produce the file that is uploaded.
     */
    private String croppedImagePath;
    /**
     * Holds only the most recently shown dialog: showProgressDialog overwrites it, and
     * dismissProgressDialog clears it to null so that repeated dismiss calls do nothing.
     */
    private MProgressDiolog progressDialog;
    private UploadImagePersenter imagePersenter;
    private TextView my_recharge;//充值

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_fragment_my, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requests the user info again each time the fragment returns to the foreground, including
        // after any activity opened from onClick finishes, so the page shows values fetched at
        // that moment.
        userInfoPresenter = new UserInfoPresenter(this);
        userInfoPresenter.UserInfo(UUID.uuid_bin);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // onActivityCreated runs after onCreateView, so view is already set when initView searches
        // it for children.
        super.onActivityCreated(savedInstanceState);
        mLayoutInflater = LayoutInflater.from(getActivity());
        initView();
    }

    /**
     * Finds and wires the page's views, configures the pull-refresh layout and starts the first
     * user info request. Both pull directions repeat that same request; the refresh animation is
     * ended only in userInfo_success or userInfo_fail.
     */
    public void initView() {
        userInfoPresenter = new UserInfoPresenter(this);
        userInfoPresenter.UserInfo(UUID.uuid_bin);
        handler = new Handler();
        mTwinklingRefreshLayout = view.findViewById(R.id.swipe_load);
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        mTwinklingRefreshLayout.setBottomView(loadingView);
        // Pulling down and pulling up do the same thing: show a progress dialog and fetch the user
        // info again, since the page has no list to page through.
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                //刷新操作
                showProgressDialog(getString(R.string.progress), false);
                userInfoPresenter.UserInfo(UUID.uuid_bin);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                //加载更多
                showProgressDialog(getString(R.string.progress), false);
                userInfoPresenter.UserInfo(UUID.uuid_bin);
            }
        });

        //交易记录
        theTransaction = view.findViewById(R.id.theTransaction);
        theTransaction.setOnClickListener(this);
        //晒单晒图
        sunburn = view.findViewById(R.id.sunburn);
        sunburn.setOnClickListener(this);
        //账户管理
        account = view.findViewById(R.id.account);
        account.setOnClickListener(this);
        //我的客服
        my_customer_service = view.findViewById(R.id.my_customer_service);
        my_customer_service.setOnClickListener(this);
        //收货地址
        receiving_address = view.findViewById(R.id.receiving_address);
        receiving_address.setOnClickListener(this);
        //意见反馈
        feedback = view.findViewById(R.id.feedback);
        feedback.setOnClickListener(this);
        //充值
        my_recharge = view.findViewById(R.id.my_recharge);
        my_recharge.setOnClickListener(this);
        //推荐码
        re_register = view.findViewById(R.id.re_register);
        re_register.setOnClickListener(this);

        my_card = view.findViewById(R.id.my_card);
        my_card.setOnClickListener(this);
        //id
        my_name = view.findViewById(R.id.my_name);
        acount = view.findViewById(R.id.acount);
        //积分
        text_income = view.findViewById(R.id.text_income);
        //余额
        text_income_agent = view.findViewById(R.id.text_income_agent);

        circleImageView = view.findViewById(R.id.circleImageView);
        circleImageView.setOnClickListener(this);
        //设置
        set_up = view.findViewById(R.id.set_up);
        set_up.setOnClickListener(this);

    }

    /**
     * Dispatches on the clicked view's ID. Most rows call the target activity's static newIntent
     * with the host activity; the address row builds its Intent here so that it can add the "type"
     * extra. The popup's cancel button also lands here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //晒图
            case R.id.sunburn://晒单记录
                SunburnActivity.newIntent(getActivity(), "m", "");
                break;
            case R.id.re_register://推荐码
                Main2Activity.newIntent(getActivity());
                break;
            case R.id.circleImageView:
                //选择拍照
                showPopupWindow();
                break;
            case R.id.my_recharge://充值
                RechargeActivity.newIntent(getActivity());
                break;
            case R.id.theTransaction://交易记录
                MyBaskOrderActivity.newIntent(getActivity());
                break;
            case R.id.account://账户管理
                AccountManagementActivity.newIntent(getActivity());
                break;
            case R.id.my_card:
                MyBankCardActivity.newIntent(getActivity());
                break;
            case R.id.receiving_address://收货地址
                // Started from the fragment with the extra "type" set to the string "2", which
                // ReceivingAddressActivity reads.
                Intent intent = new Intent(getActivity(), ReceivingAddressActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.my_customer_service://我的客服
                MyCustomerServiceActivity.newIntent(getActivity());
                break;
            case R.id.feedback://意见反馈
                FeedBackActivity.newIntent(getActivity());
                break;
            case R.id.set_up://设置
                SetUpActivity.newIntent(getActivity());
                break;
            // Reached only from the popup's cancel button, which is wired to this listener in
            // showPopupWindow, so mPopWindow is already set.
            case R.id.quxiao://取消
                mPopWindow.dismiss();
                break;
        }
    }

    /**
     * Closes the dialog and ends both the refresh and the load-more state before filling the
     * views, so the spinner stops whichever direction started the request.
     */
    @Override
    public void userInfo_success(UserInfoBean ls_bean) {

        dismissProgressDialog();

        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.finishLoadmore();

        // An empty nickname is replaced with a fixed placeholder name rather than leaving the view
        // blank.
        if (ls_bean.getNickName().equals("")) {
            my_name.setText("未知名");
        } else {
            my_name.setText(ls_bean.getNickName());
        }

        // The account is prefixed as shown, e.g. an account of 1001 displays "ID:1001".
        acount.setText("ID:" + ls_bean.getAcount());
        //积分
        text_income.setText(String.valueOf(ls_bean.getBeans()));
        // A null or empty image URL falls back to the bundled logo; both branches load through
        // Glide with the same circular transform, so only the source changes.
        if (ls_bean.getImage() != null && !ls_bean.getImage().equals("")) {

            //头像
            Glide.with(getActivity())
                    .load(ls_bean.getImage())
                    .transform(new GlideCircleTransform(getActivity()))
                    .into(circleImageView);

        } else {
            //头像
            Glide.with(getActivity())
                    .load(R.mipmap.app_logo1)
                    .transform(new GlideCircleTransform(getActivity()))
                    .into(circleImageView);

        }

        //余额
        DecimalFormat df = new DecimalFormat("0.0");//格式化小数，不足的补0

        // The "0.0" pattern keeps at least one integer digit and exactly one fraction digit,
        // rounding half-even: 12.34 shows "12.3", 5 shows "5.0", 0.25 shows "0.2".
        text_income_agent.setText(df.format(ls_bean.getMoney()));

    }

    /**
     * Does the same refresh and dialog cleanup as the success path, then shows the server's
     * message; the views keep whatever values they last held.
     */
    @Override
    public void userInfo_fail(int errorcode, String message) {
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.finishLoadmore();
        dismissProgressDialog();
        ToastUtility.showToast(message);
    }

    /**
     * 拍照权限申请返回码
     */
    private static final int TAKE_PHOTO_PERMISSION_REQUEST_CODE = 0x00;

    /**
     * 拍照返回码
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 0x03;

    /**
     * 相册选择返回码
     */
    private static final int CHOICE_FROM_ALBUM_REQUEST_CODE = 0x04;

    /**
     * onActivityResult switches on these request codes, so the camera, album and crop codes must
     * all differ.
     */
    private static final int CROP_PHOTO_REQUEST_CODE = 0x05;

    /**
     * Set by startCamera just before the camera opens and read back when the camera returns,
     * because with EXTRA_OUTPUT the photo is written to this URI rather than returned in the
     * result Intent.
     */
    private Uri photoUri = null;
    /**
     * 裁剪照片存储的Uri
     */
    private Uri photoOutputUri = null;

    /**
     * Creates a focusable popup that fills the screen (MATCH_PARENT in both directions) and shows
     * it at the bottom of the fragment's root view. The photo and album buttons go to
     * mclickListener, while cancel goes to this fragment's onClick.
     */
    private void showPopupWindow() {

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.my_take_more, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);
        confirm_take_photo_btn = contentView.findViewById(R.id.confirm_take_photo_);
        confirm_take_photo_btn.setOnClickListener(mclickListener);
        confirm_take_image = contentView.findViewById(R.id.confirm_take_image);
        confirm_take_image.setOnClickListener(mclickListener);
        quxiao = contentView.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(this);
        mPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void startCamera() {

        // Any earlier image.jpg in the app's external cache directory is deleted and recreated
        // empty, so the camera always writes into a fresh file.
        File outputImage = new File(getActivity().getExternalCacheDir(), "image.jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(
                    getActivity(), "cn.mitanor.catsup.provider", outputImage);

        } else {
            photoUri = Uri.fromFile(outputImage);
        }

        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        startActivityForResult(takePhotoIntent, TAKE_PHOTO_REQUEST_CODE);
    }

    private void choiceFromAlbum() {

        Intent choiceFromAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
        choiceFromAlbumIntent.setType("image/*");
        startActivityForResult(choiceFromAlbumIntent, CHOICE_FROM_ALBUM_REQUEST_CODE);
    }

    /**
     * Sends an image to a crop activity and always directs the output to photoOutputUri. The
     * read-permission flag lets the cropping app open content URIs such as the FileProvider one
     * from startCamera.
     */
    private void cropPhoto(Uri inputUri) {

        Intent cropPhotoIntent = new Intent("com.android.camera.action.CROP");

        cropPhotoIntent.setDataAndType(inputUri, "image/*");
        cropPhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        photoOutputUri = Uri.parse("file:////sdcard/image_output.jpg");
        cropPhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoOutputUri);
        startActivityForResult(cropPhotoIntent, CROP_PHOTO_REQUEST_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as the user backing out, is ignored and leaves the
        // popup open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO_REQUEST_CODE:
                    // Camera result Intents are not read; the photo is taken from photoUri, set
                    // before the camera was launched.
                    cropPhoto(photoUri);
                    break;
                case CHOICE_FROM_ALBUM_REQUEST_CODE:

                    // An album result with no data shows a prompt and closes the popup instead of
                    // cropping.
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        cropPhoto(selectedImage);
                    } else {
                        T.show(getContext(), "请选择图片");
                        mPopWindow.dismiss();
                    }
                    break;
                // Reads the crop output by its path. If the file exists, it is decoded into
                // bitmap, rewritten in place as a JPEG, compressed again through LocImageUtility
                // and uploaded; otherwise only a "not found" toast is shown.
                case CROP_PHOTO_REQUEST_CODE:
                    String outputImagePath = photoOutputUri.getPath();
                    File outputImageFile = new File(outputImagePath);
                    croppedImagePath = outputImagePath;
                    if (outputImageFile.exists()) {
                        bitmap = BitmapFactory.decodeFile(photoOutputUri.getPath());
                        OutputStream output = null;
                        try {

                            output = new FileOutputStream(outputImageFile);
                            // Quality 30 on the 0–100 JPEG scale overwrites the crop output with a
                            // much smaller file before upload.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, output);
                            output.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // Closed in finally so that the stream is released even when compress
                            // or flush throws.
                            if (output != null) {
                                try {
                                    output.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        LocImageUtility.NotifyPhonePicture(getContext(), outputImagePath);
                        // The callback receives the path of the compressed file, and that path is
                        // what gets uploaded.
                        LocImageUtility.getCompressBitmapPath(croppedImagePath, 1, new LocImageUtility.PictureCompress() {
                            @Override
                            public void CompressPath(String path) {

                                WaitingDialog.dismissDialog();
                                // The form carries userId and one file part named "icon.png" that
                                // points at the compressed path, posted to RequestUrl.myurl plus
                                // the upload path.
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("userId", UUID.uuid_bin);
                                String RequestURL = RequestUrl.myurl + "/game/baskOrder/uploadImage";
                                HashMap<String, String> mPicFiles = new HashMap<>();
                                mPicFiles.put("icon.png", path);
                                HttpHelper.post_file(RequestURL, map, mPicFiles, new HttpResponseCallback() {
                                    @Override
                                    public void onSuccess(String result) {
                                        dismissProgressDialog();
                                        ToastUtility.showToast("上传头像成功！");
                                        // On success the locally decoded bitmap is shown directly,
                                        // so the new avatar appears without another user info
                                        // request.
                                        circleImageView.setImageBitmap(bitmap);
                                        mPopWindow.dismiss();
                                    }

                                    @Override
                                    public void onFailed(int status, String message) {
                                        dismissProgressDialog();
                                        ToastUtility.showToast("上传头像失败！");
                                        mPopWindow.dismiss();
                                    }

                                    @Override
                                    public void onTokenInvalid(final int status, String message) {
                                        // The callback can arrive after the fragment has been
                                        // detached; without a host activity no dialog is built.
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                                .setMessage(message)
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        // Only the USER_TOKEN status opens the login screen;
                                                        // any other status just closes the dialog.
                                                        if (status == HttpResponseCallback.USER_TOKEN) {
                                                            //跳转登录界面
                                                            LoginActivity.newIntent(getActivity());
                                                        }
                                                    }
                                                })
                                                .create();
                                        alertDialog.show();
                                    }
                                });

                                // The popup is closed as soon as the request is issued, before any
                                // callback, so it is already gone when the callbacks dismiss it
                                // again.
                                mPopWindow.dismiss();


                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), "找不到照片", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Tells the two popup buttons apart by identity against the fields set in showPopupWindow, so
     * those fields must refer to the buttons of the popup currently shown.
     */
    View.OnClickListener mclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //拍照
            if (v == confirm_take_photo_btn) {
                //调用摄像头
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                    // Requested through the host activity, so the permission result is delivered
                    // to that activity; the camera does not start in this branch, and once
                    // permission is granted the next tap reaches startCamera.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{
                            Manifest.permission.CAMERA
                    }, TAKE_PHOTO_PERMISSION_REQUEST_CODE);

                } else {
                    startCamera();
                }

            }

            //选择照片
            else if (v == confirm_take_image) {
                choiceFromAlbum();
            }
        }
    };

    /**
     * Creates a new dialog on each call and replaces the field; the boolean is passed straight to
     * MProgressDiolog.
     */
    public final void showProgressDialog(@NonNull String message, @NonNull boolean iscancelable) {
        progressDialog = new MProgressDiolog(getActivity(), iscancelable);
        progressDialog.setText(message);
        progressDialog.show();
    }


    /**
     * The null check lets every presenter callback call this even when no dialog is showing, as
     * with the first load from initView or onResume.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Acts only when errorcode equals HttpResponseCallback.USER_TOKEN. It posts to the main
     * looper, so the dialog is built on the UI thread whichever thread calls this method.
     */
    @Override
    public void user_token(int errorcode,final String message) {

        dismissProgressDialog();
        if (errorcode == HttpResponseCallback.USER_TOKEN) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                                // The fragment may be detached by the time the posted Runnable
                                // runs; without an activity there is nothing to build the dialog
                                // on.
                                if (getActivity() == null) {
                                    return;
                                }
                                new AlertDialog.Builder(getActivity())
                                        .setTitle("提示")
                                        .setMessage(message)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                //这里点击的事件跳转，登陆界面
                                                LoginActivity.newIntent(getActivity());
                                                // The host activity is finished after login opens,
                                                // so leaving the login screen does not return to
                                                // this page.
                                                getActivity().finish();
                                            }
                                        }).show();
                        }
                    });
                }
            }).start();
        }
    }

}
