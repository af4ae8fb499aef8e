/*
 * A word-puzzle game screen. It loads a batch of questions through a presenter and shows each one
 * as an image or as text. The player moves character tiles from a pool grid (mDatas2) into answer
 * slots (mDatas1), and every placement triggers an answer check. A correct answer advances
 * currentIndex, and when few questions remain it requests another batch, which casual_success
 * appends. A hint request fills the first empty slot. The share button screenshots the window,
 * stamps it with a QR code of the share URL and two watermark lines, then shows a share board
 * after a short animation.
 */
package cn.mitanor.catsup.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaActionSound;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.CasualBean;
import cn.mitanor.catsup.other.ItemClickListener;
import cn.mitanor.catsup.presenter.sign.CasualGamePersenter;
import cn.mitanor.catsup.presenter.sign.PromptPerseneter;
import cn.mitanor.catsup.presenter.sign.V_CasualPersenter;
import cn.mitanor.catsup.presenter.sign.V_PromptPerseneter;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.activity.screenshot.Constant;
import cn.mitanor.catsup.view.activity.screenshot.CustomShareBoard;
import cn.mitanor.catsup.view.adapter.adapterinterface.AnswerAdapter;
import cn.mitanor.catsup.view.adapter.adapterinterface.CasualGamesAdapter;
import cn.mitanor.utils.UUID;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.my.fakerti.base.activity.BaseActivity;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

/**
 * Acts as the view for both presenters: CasualGamePersenter calls casual_success/casual_fail and
 * PromptPerseneter calls prompt_success/prompt_fail, while user_token handles a token error from
 * either.
 */
public class EntertainmentGamesActivity extends BaseActivity implements View.OnClickListener ,V_CasualPersenter, V_PromptPerseneter{

    /**
     * Number of filled answer slots, mirrored into adapter2 through setCount. It goes up on a tile
     * tap or a hint, down on a slot tap, and back to 0 in nextQuestion.
     */
    private int count = 0;
    private static final String TYPE = "type";
    private CasualGamePersenter gamePersenter;
    private Context mContext;
    private ImageView mImg;
    private RecyclerView mRecyclerView1;
    private RecyclerView mRecyclerView2;
    private AnswerAdapter adapter1;
    private CasualGamesAdapter adapter2;
    /**
     * Answer slots, one entry per character of mQanswer; an empty string marks an unfilled slot,
     * which judgeResult relies on when it measures the concatenated length.
     */
    private List<String> mDatas1;
    /**
     * Candidate tiles split from the question's comma-separated words; a tile moved into a slot is
     * replaced by an empty string until the slot is tapped again.
     */
    private List<String> mDatas2;
    /**
     * Parallel to mDatas1: the pool index each slot's character came from, or -1 when the slot is
     * empty or was filled by a hint.
     */
    private List<Integer> mPositionList;
    //统计问题的回答对了多少，显示在上面上面
    private TextView correct_count;
    /**
     * Index into dataBeanList of the question on screen. The list only grows (addAll), so this
     * index stays valid after more batches arrive.
     */
    private int currentIndex = 0;
    private int correct = 0;
    //当前是第几题
    private int questions = 1;
    InputStream is;
    OutputStream outputStream;
    private Socket socket;
    BufferedReader br;
    InputStreamReader isr;
    String response;
    private List<CasualBean.DataBean> dataBeanList;
    /**
     * Expected answer for the current question; set in casual_success and nextQuestion and
     * compared in judgeResult.
     */
    private String mQanswer;
    private PromptPerseneter promptPerseneter;
    //如果题库中详细的问题是图片，展现图片的ImageView
    private ImageView game_iamge;
    //如果题库中详细的问题是文字，展现文字的TextView
    private TextView gams_text;
    private int beans;
    private long l;
    private CountDownTimer countDownTimer;
    Timer timer = new Timer();

    private ImageView mScreenshotView;
    CustomShareBoard customShareBoard;
    FrameLayout capture_fram;

    private ExecutorService mThreadPool;
    private MediaActionSound mCameraSound;
    //根布局
    private View rootView;
    /**
     * 将要保存的截图
     */
    private Bitmap saveBitmap;
    /**
     * Half-screen-size preview of the last screenshot, built by compressBySize and merged with
     * secondBitmap for display and sharing.
     */
    Bitmap showBitMap;
    /**
     * 100x100 QR code bitmap produced by createQRImage from the share URL of the latest batch.
     */
    Bitmap secondBitmap;

    private TextView share_help;
    private TextView few_questions;
    private TextView tips;
    private ImageView tips_image;

    /**
     * The type extra is "1" for the joke fill-in game and anything else for the picture idiom
     * game; the same value is sent with every question request.
     */
    public static void newIntent(Context context, String type){
        Intent intent = new Intent(context,EntertainmentGamesActivity.class);
        intent.putExtra(TYPE,type);
        context.startActivity(intent);
    }
    private TextView en_games;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entertainment_games);
    }
    private Handler mMainHandler;
    private String prid;
    private long mTimer;
    private String time_start;
    private String time_end;
    private long stamp;
    private String url;
    //屏幕显示信息
    DisplayMetrics dm;


    /**
     * Share area whose click listener is attached only once a batch of questions has loaded.
     */
    private RelativeLayout rela_share_help;



    @Override
    public void initViews() {
        mContext = this;
        mDatas1 = new ArrayList<>();
        mDatas2 = new ArrayList<>();
        mPositionList = new ArrayList<>();
        dataBeanList = new ArrayList<>();

        en_games = findViewById(R.id.en_games);
        //根据类型显示游戏名称
        if (getIntent().getStringExtra(TYPE).equals("1")) {
            en_games.setText("笑话填空");
        } else {
            en_games.setText("看图猜成语");
        }

        mCameraSound = new MediaActionSound();
        mCameraSound.load(MediaActionSound.SHUTTER_CLICK);

        rootView = findViewById(R.id.activity_entertainment_games);
        mScreenshotView = findViewById(R.id.global_screenshot);
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mImg = findViewById(R.id.w_return);
        mRecyclerView1 = findViewById(R.id.recyclerview1);
        mRecyclerView2 = findViewById(R.id.recyclerview2);
        gams_text = findViewById(R.id.gams_text);
        game_iamge = findViewById(R.id.game_iamge);

        share_help = findViewById(R.id.share_help);
        correct_count = findViewById(R.id.correct_count);
        few_questions = findViewById(R.id.few_questions);
        tips = findViewById(R.id.tips);
        tips_image = findViewById(R.id.tips_image);
        tips_image.setOnClickListener(this);

        mImg.setOnClickListener(EntertainmentGamesActivity.this);
        rela_share_help = findViewById(R.id.rela_share_help);
        adapter1 = new AnswerAdapter(mContext, mDatas1);
        // Answer slots lie in a single horizontal row, one cell per answer character.
        mRecyclerView1.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        mRecyclerView1.setAdapter(adapter1);
        ((SimpleItemAnimator) mRecyclerView1.getItemAnimator()).setSupportsChangeAnimations(false);
        // Tapping a slot gives its character back to the pool. For example, if slot 2 holds the
        // tile from pool index 7, mDatas2[7] gets the character again and slot 2 becomes empty. A
        // hint character (origin -1) is simply cleared.
        adapter1.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                count--;
                adapter2.setCount(count);
                // -1: the character came from a hint, not from a tile.
                if (mPositionList.get(position) >= 0) {
                    mDatas2.set(mPositionList.get(position), mDatas1.get(position));
                    adapter2.notifyItemChanged(mPositionList.get(position));
                }
                mDatas1.set(position, "");
                adapter1.notifyItemChanged(position);
            }
        });
        adapter2 = new CasualGamesAdapter(mContext, mDatas2,dataBeanList);
        // Pool tiles are laid out in six vertical columns.
        mRecyclerView2.setLayoutManager(new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView2.setAdapter(adapter2);
        ((SimpleItemAnimator) mRecyclerView2.getItemAnimator()).setSupportsChangeAnimations(false);
        // Tapping a pool tile copies it into the first empty slot and records its origin. For
        // example, with slots ["A","",""] and a tap on pool index 4, slot 1 gets the character and
        // mPositionList[1] becomes 4. The tile is then blanked even when no slot was free.
        adapter2.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                count++;
                adapter2.setCount(count);
                for (int i1 = 0; i1 < mDatas1.size(); i1++) {
                    if (mDatas1.get(i1).length() == 0) {
                        mPositionList.set(i1, position);
                        mDatas1.set(i1, mDatas2.get(position));
                        adapter1.notifyItemChanged(i1);
                        break;
                    }
                }
                mDatas2.set(position, "");
                adapter2.notifyItemChanged(position);
                // judgeResult runs 200 ms later on this Timer's background thread, which is why
                // judgeResult posts its UI work to the main looper.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        judgeResult();
                    }
                }, 200L);
            }
        });
    }

    Handler handler = null;
    /*
*判断背诵区的答案是否与题库中的答案一致
*若一致的话，把我们答对问题数赋值显示出来，提示我们他的问题是多少道
*若错误，进行错误的提示
* */
    public void judgeResult() {
        String filled = "";
        for (int i = 0; i < mDatas1.size(); i++) {
            filled = filled + mDatas1.get(i);
        }
        if (filled.length() == mQanswer.length()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The thread only hands the check to the main looper; all list reads and view
                    // updates happen there, where they cannot race with the tap handlers.
                    handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String strAnswer = "";
                            for (String s : mDatas1) {
                                strAnswer += s;
                            }
                            if (mQanswer.equals(strAnswer)) {
                                currentIndex = currentIndex + 1;
                                correct = correct + 1;
                                questions = questions + 1;
                                correct_count.setText(String.valueOf(correct));
                                few_questions.setText("第" + String.valueOf(questions) + "题");

                                // Fires on every tenth correct answer (10, 20, ...) and offers to
                                // open the arena screen; cancel just closes the dialog.
                                if (correct%10==0) {
                                    AlertDialog alertDialog2 = new AlertDialog.Builder(EntertainmentGamesActivity.this)
                                            .setMessage("技术不错,去竞技场一决高下！")
                                            .setPositiveButton("挑战", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    ArenaActivity.newIntent(EntertainmentGamesActivity.this);

                                                }
                                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                }
                                            }).create();
                                    alertDialog2.show();
                                }

                                //剩余题目不足时，向服务器请求更多题目
                                if (dataBeanList.size()<= currentIndex+2) {
                                    gamePersenter.casual(UUID.uuid_bin, getIntent().getStringExtra(TYPE));
                                }
                                nextQuestion();
                            } else {
                                Toast.makeText(mContext, "回答失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }).start();
        }
    }

    //跳到下一题
    public void nextQuestion() {
        count = 0;
        adapter2.setCount(0);
        if (dataBeanList.size() > currentIndex) {
            CasualBean.DataBean dataBean = dataBeanList.get(currentIndex);
            if (dataBean.getQuestionContent().contains("http://")) {
                game_iamge.setVisibility(View.VISIBLE);
                gams_text.setVisibility(View.GONE);
                Glide.with(mContext).load(dataBean.getQuestionContent()).into(game_iamge);
            } else {
                gams_text.setVisibility(View.VISIBLE);
                game_iamge.setVisibility(View.GONE);
                gams_text.setText(dataBean.getQuestionContent());
            }
            mQanswer = dataBean.getQuestionAnswer();
            adapter2.setAnswer(mQanswer);
            // The tip line shows the full answer text.
            tips.setText("提示："+mQanswer);
            String[] sourceStrArray = dataBean.getWords().split(",");
            mDatas2.clear();
            for (int i = 0; i < sourceStrArray.length; i++) {
                mDatas2.add(sourceStrArray[i]);
            }
            mDatas1.clear();
            // One empty slot and one -1 origin per answer character; mPositionList is appended to
            // rather than cleared.
            for (int i = 0; i < mQanswer.length(); i++) {
                mDatas1.add("");
                mPositionList.add(-1);
            }
            adapter1.notifyDataSetChanged();
            adapter2.notifyDataSetChanged();
        }
    }
    @Override
    public void initData() {
        gamePersenter = new CasualGamePersenter(this);
        promptPerseneter = new PromptPerseneter(this);
        showProgressDialog(getString(R.string.progress), false);
        gamePersenter.casual(UUID.uuid_bin, getIntent().getStringExtra(TYPE));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.w_return:
                this.finish();
                break;
            case R.id.tips_image:
                promptPerseneter.prompt(UUID.uuid_bin);
                break;
        }
    }

    /**
     * Captures the window's decor view from its drawing cache and cuts off the status bar. For
     * example, on a 1080x1920 screen with a 72-pixel bar, the saved bitmap is 1080x1848 taken from
     * y=72. It then writes the file and starts the preview animation, and any exception is only
     * printed.
     */
    private void screenshot() {

        // 获取根视图
        View dView = getWindow().getDecorView();
        // 允许当前窗口保存缓存信息
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmp = dView.getDrawingCache();
        mCameraSound.play(MediaActionSound.SHUTTER_CLICK);
        if (bmp != null) {
            try {
                // 获取状态栏高度
                Rect rect = new Rect();
                dView.getWindowVisibleDisplayFrame(rect);
                int statusBarHeights = rect.top;
                Display display = getWindowManager().getDefaultDisplay();
                // 获取屏幕宽和高
                int widths = display.getWidth();
                int heights = display.getHeight();
                // 去掉状态栏
                 saveBitmap = Bitmap.createBitmap(dView.getDrawingCache(), 0, statusBarHeights, widths,
                        heights - statusBarHeights);
                saveScreenshot(dView);
                startAnim();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Overwrites a single fixed-name PNG in Constant.IMAGE_DIR. It also builds showBitMap at half
     * the screen size and frees the decor view's drawing cache, so the next screenshot builds a
     * fresh one.
     */
    private void saveScreenshot(View dView) throws IOException {

        File imageDir = new File(Constant.IMAGE_DIR);
        if (!imageDir.exists()) {
            imageDir.mkdir();
        }
        String imageName = "screenshot.png";

        File file = new File(imageDir, imageName);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream os = new FileOutputStream(file);

        saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
         showBitMap = compressBySize(saveBitmap,dm.widthPixels/2,dm.heightPixels/2);
        os.flush();
        os.close();
        dView.destroyDrawingCache();
    }

    Animation animation;
    //显示截图动画并弹出分享面板
    void startAnim(){
        mScreenshotView.setVisibility(View.VISIBLE);

        mScreenshotView.setImageBitmap(mergeBitmap(showBitMap,secondBitmap));
        if (customShareBoard == null){
            customShareBoard = new CustomShareBoard(EntertainmentGamesActivity.this,mergeBitmap(showBitMap,secondBitmap));
            customShareBoard.setOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customShareBoard.share();
                    customShareBoard = null;
                }
            });
        }

        if (animation==null){
            animation= AnimationUtils.loadAnimation(this,R.anim.capture_anim);
        }
        // Overrides whatever duration the animation resource declares.
        animation.setDuration(100);
        animation.setFillAfter(true);
        mScreenshotView.clearAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                customShareBoard.showAtLocation(rootView,Gravity.BOTTOM,0,0);
                mScreenshotView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScreenshotView.setVisibility(View.GONE);
                        mScreenshotView.setImageBitmap(null);

                    }
                }, 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        mScreenshotView.startAnimation(animation);
    }
    //生成水印
    private Bitmap createBitmap(Bitmap src, String str, float fontSize,
                                float textX, float textY) {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap bmpTemp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpTemp);
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        p.setTextSize(fontSize);
        canvas.drawBitmap(src, 0, 0, p);
        canvas.drawText(str, textX, textY, p);
        canvas.save(
                Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bmpTemp;
    }

    /**
     * 把图片压缩到指定大小
     *
     * @param bitmap 要保存的bitmap
     * @param targetWidth 宽
     * @param targetHeight 高
     *
     */
    public static Bitmap compressBySize(Bitmap bitmap, int targetWidth, int targetHeight) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        BitmapFactory.Options opts = new BitmapFactory.Options();

        opts.inJustDecodeBounds = true;//true的时候可以只解析图片大小，不去解析图片
        BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, opts);

        int imgWidth = opts.outWidth;
        int imgHeight = opts.outHeight;

        int widthRatio = (int) Math.ceil(imgWidth * 1.0f / targetWidth);
        int heightRatio = (int) Math.ceil(imgHeight * 1.0f / targetHeight);

        // A subsample factor is set only when widthRatio exceeds 1, and then the larger ratio is
        // used; otherwise the image decodes at full size.
        if (widthRatio > 1 && widthRatio > 1) {
            if (widthRatio > heightRatio) {
                opts.inSampleSize = widthRatio;
            } else {
                opts.inSampleSize = heightRatio;
            }
        }
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, opts);
    }
    //将水印和截图合成
    private Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {
        Bitmap bitmap = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight(), firstBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(firstBitmap, new Matrix(), null);
        int secondLeft = 10;
        int secondTop = firstBitmap.getHeight() -  secondBitmap.getHeight()-10;
        canvas.drawBitmap(secondBitmap, secondLeft, secondTop, null);
        Bitmap bitmap1 = createBitmap(bitmap, "下载你真逗APP", 22,
                secondBitmap.getWidth()+10+10, secondTop+20);
        return createBitmap(bitmap1, "玩益智游戏 得万元大奖", 16,
                secondBitmap.getWidth()+10+10, secondTop+20+25);
    }

    /**
     * 生成二维码
     *
     * @param url
     */
    public void createQRImage(String url) {
        try {
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 0);
            //图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 100, 100, hints);
            int[] pixels = new int[100 * 100];
            //下面这里按照二维码的算法，逐个生成二维码的图片，//两个for循环是图片横列扫描的结果
            for (int y = 0; y < 100; y++) {
                for (int x = 0; x < 100; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * 100 + x] = 0xff000000;
                    } else {
                        pixels[y * 100 + x] = 0xffffffff;
                    }
                }
            }
            //生成二维码图片的格式，使用ARGB_8888
            secondBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            secondBitmap.setPixels(pixels, 0, secondBitmap.getWidth(), 0, 0, secondBitmap.getWidth(), secondBitmap.getHeight());
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
    //如果接口返回正常的信息，就取更新它
    @Override
    public void casual_success(CasualBean ls_bean) {
        dismissProgressDialog();
        if (ls_bean.getData()!=null&&ls_bean.getData().size() != 0) {
            mDatas2.clear();
            mDatas1.clear();
            url = ls_bean.getShareUrl();
            createQRImage(url);
            rela_share_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    screenshot();
                }
            });

            dataBeanList.addAll(ls_bean.getData());
            CasualBean.DataBean bean = dataBeanList.get(currentIndex);
            beans = ls_bean.getBeans();
            if (bean.getQuestionContent().contains("http://")) {
                game_iamge.setVisibility(View.VISIBLE);
                gams_text.setVisibility(View.GONE);
                Glide.with(mContext).load(bean.getQuestionContent()).into(game_iamge);
            } else {
                gams_text.setVisibility(View.VISIBLE);
                game_iamge.setVisibility(View.GONE);
                gams_text.setText(bean.getQuestionContent());
            }
            mQanswer = bean.getQuestionAnswer();
            adapter2.setAnswer(mQanswer);
            // The length result is discarded; the call has no effect.
            mQanswer.length();
            tips.setText("提示："+mQanswer);
            String[] sourceStrArray = bean.getWords().split(",");
            for (int i = 0; i < sourceStrArray.length; i++) {
                mDatas2.add(sourceStrArray[i]);
            }
            for (int i = 0; i < mQanswer.length(); i++) {
                mDatas1.add("");
                mPositionList.add(-1);
            }
            adapter1.notifyDataSetChanged();
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void casual_fail(int errorcode, String message) {
        dismissProgressDialog();
        if (errorcode!=1){
            ToastUtility.showToast(message);
        }
    }
    //提示：在第一个空格中填入答案对应的字
    @Override
    public void prompt_success(String ls_bean) {
        dismissProgressDialog();
        for (int i = 0; i < mDatas1.size(); i++) {
            if (mDatas1.get(i).equals("")) {
                String str = mQanswer.substring(i, i + 1);
                mDatas1.add(i, str);
                mDatas1.remove(i + 1);
                mPositionList.set(i, -1);
                break;
            }
        }
        // The count goes up and the delayed check is scheduled even when no slot was empty.
        count++;
        adapter2.setCount(count);
        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                judgeResult();
            }
        }, 200L);

    }

    @Override
    public void prompt_fail(int errorcode, String message) {
        dismissProgressDialog();
        // As in casual_fail, error code 1 shows no toast.
        if (errorcode!=1){
            ToastUtility.showToast(message);
        }
    }

    @Override
    public void user_token(int errorcode, String message) {
        dismissProgressDialog();
        if (errorcode == HttpResponseCallback.USER_TOKEN) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    new AlertDialog.Builder(EntertainmentGamesActivity.this).setTitle("提示").setMessage(message).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginActivity.newIntent(EntertainmentGamesActivity.this);
                            EntertainmentGamesActivity.this.finish();
                        }
                    }).show();
                    Looper.loop();
                }
            }).start();
        }
    }
}
