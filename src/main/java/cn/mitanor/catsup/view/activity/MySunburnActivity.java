/*
 * Screen where the user writes a text review, attaches up to three pictures and uploads everything
 * as one multipart post. The launcher passes five string extras through newIntent; initViews and
 * update() read them back. Tapping an image slot records which slot is targeted (image and type)
 * and opens a popup. The popup leads to the camera or the gallery, and onActivityResult chains
 * capture or pick, then crop, then compression, storing the resulting file path in form1, form2 or
 * form3. The submit button opens a progress dialog that every result callback closes.
 */
package cn.mitanor.catsup.view.activity;

import android.Manifest;
import android.content.Context;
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.BaskOrderSunburnModel;
import cn.mitanor.catsup.presenter.sign.BaskOrderSunburnPersenter;
import cn.mitanor.catsup.presenter.sign.UpsunburnPersenter;
import cn.mitanor.catsup.presenter.sign.V_BaskOrderSunburnPersenter;
import cn.mitanor.catsup.presenter.sign.V_UpsunburnPersenter;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.dialog.WaitingDialog;
import cn.mitanor.utils.UUID;

import com.my.fakerti.base.activity.BaseActivity;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.LocImageUtility;
import com.my.fakerti.util.ToastUtility;
import com.my.fakerti.util.json.JsonUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Besides its own upload in update(), the class receives callbacks from two presenters through the
 * V_ interfaces. Each of those callbacks also closes the progress dialog.
 */
public class MySunburnActivity extends BaseActivity implements View.OnClickListener,V_UpsunburnPersenter,V_BaskOrderSunburnPersenter {
    private ImageView w_return;
    private TextView joke_text, joke_name;
    /*从哪个页面来的*/
    private static final String PRODCTDESCRIPTION = "prodctDescription";
    private static final String ISSUE = "issue";
    private static final String GAMESESSIONID = "gameSessionId";
    private static final String GAMEWAYID = "gameWayId";
    private static final String PRODUCTID = "productId";

    private Handler handler;
    private EditText feedText;
    private Button feed_butto;
    /**
     * image is the slot tapped most recently. The compression callback in onActivityResult draws
     * the bitmap into it, so it must be assigned before a crop result arrives, which onClick
     * ensures.
     */
    private ImageView sun_image1, sun_image2, sun_image3, image;
    /**
     * 取消按钮
     **/
    private TextView quxiao;
    /**
     * 拍摄按钮
     **/
    private TextView confirm_take_photo_btn;
    /**
     * 从相册图库选择按钮
     **/
    private TextView confirm_take_image;
    /**
     * A new popup is created on every showPopupWindow call. It is dismissed by the cancel button,
     * by a finished crop, or by a failed pick or crop.
     */
    private PopupWindow mPopWindow1;
    // 拍照上传图片的行为识别码
    private static final int TAKE_PHOTO_PERMISSION_REQUEST_CODE = 0;
    //拍照图片的行为识别码
    private static final int TAKE_PHOTO_REQUEST_CODE = 3;
    //选择相册的行为识别码
    private static final int CHOICE_FROM_ALBUM_REQUEST_CODE = 4;
    //裁剪的行为识别码
    private static final int CROP_PHOTO_REQUEST_CODE = 5;
    //返回的Uri
    private Uri photoUri=null;
    // 拍照裁剪后的图片存放的Uri
    private Uri photoOutputUri = null;
    // 图片二进制数据转成bitmap
    private Bitmap bitmap;
    /**
     * Holds the crop output path that is handed to LocImageUtility for compression.
     */
    private String settlePicture_back_Path;
    private String evaluate;

    /**
     * Holds "1", "2" or "3" and selects which formN receives the compressed path. It stays empty
     * until a slot is tapped, and then no formN is written.
     */
    private String type="";
    /**
     * formN is null while its slot is empty, and update() then leaves out that slot's ImgFile key.
     */
    private String form1,img1;
    private String form2,img2;
    private String form3,img3;
    private UpsunburnPersenter upsunburnPersenter;
    private BaskOrderSunburnPersenter sunburnPersenter;

    /**
     * Every extra is read back with getStringExtra, so an extra that is never put arrives as null
     * in the text views and in the upload model.
     */
    public static void newIntent(Context context, String prodctDescription, String issue, String gameSessionId, String gameWayId, String productId) {
        Intent intent = new Intent(context, MySunburnActivity.class);
        intent.putExtra(PRODCTDESCRIPTION, prodctDescription);
        intent.putExtra(ISSUE, issue);
        intent.putExtra(GAMESESSIONID, gameSessionId);
        intent.putExtra(GAMEWAYID, gameWayId);
        intent.putExtra(PRODUCTID, productId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sunburn);
    }

    /**
     * Only the product description and issue extras are displayed. The other three extras are read
     * only when the upload is built.
     */
    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);
        joke_text = findViewById(R.id.joke_text);
        joke_name = findViewById(R.id.joke_name);
        joke_name.setText(getIntent().getStringExtra(PRODCTDESCRIPTION));
        joke_text.setText(getIntent().getStringExtra(ISSUE));
        /*你的心情*/
        feedText = findViewById(R.id.feedText);
        feed_butto = findViewById(R.id.feed_butto);
        feed_butto.setOnClickListener(this);
        sun_image1 = findViewById(R.id.sun_image1);
        sun_image2 = findViewById(R.id.sun_image2);
        sun_image3 = findViewById(R.id.sun_image3);
        sun_image1.setOnClickListener(this);
        sun_image2.setOnClickListener(this);
        sun_image3.setOnClickListener(this);
    }

    @Override
    public void initData() {
        upsunburnPersenter = new UpsunburnPersenter(this);
        sunburnPersenter=new BaskOrderSunburnPersenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.w_return://返回
               finish();
                break;
            case R.id.feed_butto:
                // replace removes every space, including inner ones, so "a b" is uploaded as "ab"
                // and an input of only spaces counts as empty. Tabs and newlines are kept.
                evaluate = feedText.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(evaluate)) {
                    ToastUtility.showToast("请输入晒单内容");
                } else {
                    // The upload callbacks in update() close this dialog, so any new result path
                    // must also call dismissProgressDialog.
                    showProgressDialog(getString(R.string.progress), false);
                    update();
                }
                break;

            case R.id.sun_image1:
                // The popup opens before image and type are set, but both are assigned in the same
                // click, long before any activity result can arrive.
                showPopupWindow();
                image = sun_image1;
                type="1";
                break;

            case R.id.sun_image2:
                showPopupWindow();
                image = sun_image2;
                type="2";
                break;
            case R.id.sun_image3:
                showPopupWindow();
                image = sun_image3;
                type="3";
                break;
            // The cancel button inside the popup gets this activity as its listener in
            // showPopupWindow, which is why its id is handled here.
            case R.id.quxiao:
                mPopWindow1.dismiss();
                break;


        }
    }

    /*上传晒单*/
    private void update(){
        // The user id comes from UUID.uuid_bin. Game session, game way, issue and product come
        // from the launch extras, and the text comes from the trimmed evaluate.
        BaskOrderSunburnModel sunburnModel=new BaskOrderSunburnModel();
        sunburnModel.setUsrId(UUID.uuid_bin);
        sunburnModel.setGameSessionId(getIntent().getStringExtra(GAMESESSIONID));
        sunburnModel.setGameWayId(getIntent().getStringExtra(GAMEWAYID));
        sunburnModel.setIssue(getIntent().getStringExtra(ISSUE));
        sunburnModel.setProductId(getIntent().getStringExtra(PRODUCTID));
        sunburnModel.setEvaluate(evaluate);
        HashMap<String, Object> params = JsonUtility.BeantoMap(sunburnModel);
        // Only filled slots add a file entry. For example, pictures in slots 1 and 3 produce
        // ImgFile1 and ImgFile3 but no ImgFile2.
        HashMap<String, String> map = new HashMap<String, String>();
        if (form1 != null) {
            map.put("ImgFile1", form1);
        }
        if (form2 != null) {
            map.put("ImgFile2", form2);
        }
        if (form3 != null) {
            map.put("ImgFile3", form3);
        }
        // params holds the model's fields converted by BeantoMap. map holds file paths keyed by
        // form field name, and both go in one post_file request.
        HttpHelper.post_file(RequestUrl.baskOrderSunburn, params, map, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The success, failure and login-expired paths all close the progress dialog
                // opened in onClick before the upload.
                dismissProgressDialog();
                ToastUtility.showToast("晒单提交成功！");
                MySunburnActivity.this.finish();
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                dismissProgressDialog();
                ToastUtility.showToast(errorMessage);
            }

            @Override
            public void onTokenInvalid(final int status, final String message) {
                dismissProgressDialog();
                // The dialog always shows the server message, but the confirm button opens the
                // login screen only when status equals USER_TOKEN.
                AlertDialog alertDialog = new AlertDialog.Builder(MySunburnActivity.this)
                        .setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(status==HttpResponseCallback.USER_TOKEN) {
                                    LoginActivity.newIntent(MySunburnActivity.this);
                                }
                            }
                        })
                        .create();
                alertDialog.show();
            }
        });
    }

    /**
     * Unlike the upload success path in update(), this callback only shows the returned text and
     * leaves the screen open.
     */
    @Override
    public void baskOrderSunburn_success(String ls_bean) {
        dismissProgressDialog();
        ToastUtility.showToast(ls_bean);

    }

    @Override
    public void baskOrderSunburn_fail(int errorcode, String message) {
        dismissProgressDialog();
        // Error code 1 closes the dialog without a toast. Every other code shows the message.
        if (errorcode != 1) {
            ToastUtility.showToast(message);
        }
    }

    /**
     * popupwindow菜单
     */
    private void showPopupWindow() {
        // The layout is inflated again on each call. The popup covers the whole window, is
        // focusable because of the true argument, and is anchored to the bottom of the decor view.
        View contentView = LayoutInflater.from(this).inflate(R.layout.my_take_more, null);
        mPopWindow1 = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow1.setContentView(contentView);
        confirm_take_photo_btn = (TextView) contentView
                .findViewById(R.id.confirm_take_photo_);
        // The photo and album buttons go to mclickListener, while cancel (below) goes to this
        // activity's onClick.
        confirm_take_photo_btn.setOnClickListener(mclickListener);
        confirm_take_image = (TextView) contentView
                .findViewById(R.id.confirm_take_image);
        confirm_take_image.setOnClickListener(mclickListener);
        quxiao = contentView.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(this);

        mPopWindow1.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    /**
     * The upload succeeded, so the screen closes after the text is shown.
     */
    @Override
    public void upsunburn_success(String ls_bean) {
        dismissProgressDialog();
        ToastUtility.showToast(ls_bean);
        finish();
    }

    @Override
    public void upsunburn_fail(int errorcode, String message) {
        dismissProgressDialog();
        if (errorcode != 1) {
            ToastUtility.showToast(message);
        }
    }
  /**
   * If the CAMERA permission is missing, this click only requests it with
   * TAKE_PHOTO_PERMISSION_REQUEST_CODE and does not open the camera. The camera opens only when
   * the permission was already granted.
   */
  View.OnClickListener mclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == confirm_take_photo_btn) {
                if (ContextCompat.checkSelfPermission(MySunburnActivity.this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MySunburnActivity.this,
                            new String[]{Manifest.permission.CAMERA},
                            TAKE_PHOTO_PERMISSION_REQUEST_CODE);
                } else {
                    startCamera();
                }
            } else if (v == confirm_take_image) {
                choiceFromAlbum();
            }
        }
    };
    /**
     * image.jpg in the external cache directory is deleted and recreated so each capture starts
     * from an empty file. An IOException is only logged, and the camera is still launched.
     */
    private void startCamera() {
        // 创建File对象，用于存储拍照后的图片
        File outputImage = new File(getExternalCacheDir(),
                "image.jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // From API 24 the app shares the file through a FileProvider content URI using the
        // authority string shown. Older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            photoUri = FileProvider.getUriForFile(MySunburnActivity.this,
                    "cn.mitanor.catsup.provider",
                    outputImage);
        } else {
            photoUri = Uri.fromFile(outputImage);
        }
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // The camera app writes the picture to photoUri, and onActivityResult then hands that same
        // URI to cropPhoto.
        startActivityForResult(takePhotoIntent,TAKE_PHOTO_REQUEST_CODE);
    }

    private void choiceFromAlbum(){
        // The picked image comes back as data.getData(), which onActivityResult passes to
        // cropPhoto.
        Intent choiceFromAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
        choiceFromAlbumIntent.setType("image/*");
        startActivityForResult(choiceFromAlbumIntent,CHOICE_FROM_ALBUM_REQUEST_CODE);
    }

    /**
     * 剪切图片
     */
    private void cropPhoto(Uri uri){
        // The read-permission flag lets the crop activity open content URIs, including the
        // FileProvider one from startCamera. The crop result goes to the fixed photoOutputUri,
        // which onActivityResult reads back.
        Intent cropPhotoIntent = new Intent("com.android.camera.action.CROP");
        cropPhotoIntent.setDataAndType(uri,"image/*");
        cropPhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        photoOutputUri = Uri.parse("file:////sdcard/image_output.jpg");
        cropPhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,photoOutputUri);
        startActivityForResult(cropPhotoIntent,CROP_PHOTO_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, which leaves the popup open and the formN
        // fields unchanged.
        if(resultCode==RESULT_OK){
            switch (requestCode) {
                case TAKE_PHOTO_REQUEST_CODE://拍照相机的返回
                    cropPhoto(photoUri);
                    break;
                case CHOICE_FROM_ALBUM_REQUEST_CODE://相册图片的返回
                    if (data != null) {
                        cropPhoto(data.getData());
                    } else {
                        cn.mitanor.utils.T.show(this,"请选择图片");
                        mPopWindow1.dismiss();
                    }
                    break;
                case CROP_PHOTO_REQUEST_CODE://剪切图片的返回
                    // The crop output path is used twice: it is overwritten below with a
                    // recompressed JPEG, and it is handed to getCompressBitmapPath.
                    String str = photoOutputUri.getPath();
                    File file = new File(str);
                    settlePicture_back_Path = str;
                    if (file.exists()) {
                        bitmap = BitmapFactory.decodeFile(photoOutputUri.getPath());
                        OutputStream os = null;
                        try {
                            os = new FileOutputStream(file);
                            // The decoded crop is re-encoded at JPEG quality 30 of 100 into the
                            // same file it was read from.
                            bitmap.compress(Bitmap.CompressFormat.JPEG,30, os);
                            os.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        LocImageUtility.NotifyPhonePicture(this,str);
                        // When compression reports its path, the waiting dialog closes, the
                        // cropped bitmap is shown in the tapped slot and the popup closes. type
                        // then routes the path, so "2" fills form2, while an empty or unknown type
                        // stores nothing.
                        LocImageUtility.getCompressBitmapPath(settlePicture_back_Path,1, new LocImageUtility.PictureCompress() {
                            @Override
                            public void CompressPath(String path) {
                                WaitingDialog.dismissDialog();
                                image.setImageBitmap(bitmap);
                                if (type.equals("1")) {
                                    form1 =path;
                                } else if (type.equals("2")) {
                                    form2 = path;
                                } else if (type.equals("3")) {
                                    form3 =path;
                                }
                                mPopWindow1.dismiss();
                            }
                        });
                    } else {
                        // The crop output is absent, so the slot keeps its previous picture and
                        // path.
                        Toast.makeText(this, "找不到照片", Toast.LENGTH_SHORT).show();
                        mPopWindow1.dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * Only USER_TOKEN shows a dialog. Any other code just closes the progress dialog.
     */
    @Override
    public void user_token(int errorcode, final String message) {
        dismissProgressDialog();
        switch (errorcode) {
            case HttpResponseCallback.USER_TOKEN:
                // The dialog is built on a new thread that prepares its own Looper. Looper.loop
                // then keeps that thread dispatching the dialog's events. Confirming opens the
                // login screen and closes this one.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();
                                new AlertDialog.Builder(MySunburnActivity.this).setTitle("提示").setMessage(message).setCancelable(false).
                                        setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                             @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                LoginActivity.newIntent(MySunburnActivity.this);
                                                    MySunburnActivity.this.finish();
                                               }
                                            }).show();
                                    Looper.loop();
                            }
                        }).start();
                     break;

            default:
                break;
        }

    }
}
