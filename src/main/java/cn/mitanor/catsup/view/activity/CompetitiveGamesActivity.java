/*
 * Runs a timed word-puzzle round. After the player confirms, a presenter fetches a list of
 * questions. Each question shows text or an image plus a grid of candidate characters that the
 * player taps into answer slots. A socket on a pool thread reads timestamp lines from a time
 * server, hands each one to the main thread through mMainHandler to recompute the clock, and
 * replies after every line, while a java.util.Timer advances the displayed clock every interval
 * milliseconds. Ten correct answers or an expired clock lead to endGame, which reports elapsed
 * time and score once through ClosurePresenter; its callback shows either a result dialog or a
 * multiplier popup whose choice goes to GameOverMultiplierPersenter.
 */
package cn.mitanor.catsup.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.BeanClosure;
import cn.mitanor.catsup.bean.CompetitiveGamesBean;
import cn.mitanor.catsup.bean.GameOverMultiplierBean;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.other.ItemClickListener;
import cn.mitanor.catsup.presenter.sign.ClosurePresenter;
import cn.mitanor.catsup.presenter.sign.CompetitiveGamesPresenter;
import cn.mitanor.catsup.presenter.sign.GameOverMultiplierPersenter;
import cn.mitanor.catsup.presenter.sign.V_Closure;
import cn.mitanor.catsup.presenter.sign.V_CompetitiveGames;
import cn.mitanor.catsup.presenter.sign.V_GameOverMultiplierPersenter;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.adapter.adapterinterface.AnswerAdapter;
import cn.mitanor.catsup.view.adapter.adapterinterface.CompetitiveGamesAdapter;
import cn.mitanor.catsup.view.dialog.PublictwoNoticeDialog;
import cn.mitanor.utils.AddAndSubView;
import cn.mitanor.utils.UUID;

import com.bumptech.glide.Glide;
import com.my.fakerti.base.activity.BaseActivity;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements the three presenter view interfaces so that CompetitiveGamesPresenter,
 * ClosurePresenter and GameOverMultiplierPersenter report their results back into the callback
 * methods below.
 */
public class CompetitiveGamesActivity extends BaseActivity implements View.OnClickListener, V_GameOverMultiplierPersenter, V_CompetitiveGames, V_Closure {

    String    productid;
    private ImageView mImg, game_iamge;
    private RecyclerView mRecyclerView1, mRecyclerView2;

    private TextView com_games, gams_text, few_questions;
    /**
     * mDatas1 holds one answer slot per character of the current answer, with "" meaning the slot
     * is empty; mDatas2 holds the candidate grid, where a tapped cell is set to "".
     */
    private List<String> mDatas1;
    private List<String> mDatas2;
    /**
     * For each answer slot, the grid index its character came from, so tapping the slot can put
     * the character back; -1 marks a slot that has not been filled.
     */
    private List<Integer> mPositionList;
    private List<CompetitiveGamesBean.DataBean> dataBeanList;

    private AnswerAdapter             adapter1;
    private CompetitiveGamesAdapter   adapter2;
    private CompetitiveGamesPresenter competitiveGamesPresenter;
    private ClosurePresenter          closurePresenter;
    private GameOverMultiplierPersenter multiplierPersenter;
    private TextView tiemrs, correct_count;

    private PublictwoNoticeDialog publicNoticeDialog;

    /**
     * count is the number of filled slots, passed to adapter2; currentIndex indexes dataBeanList;
     * correct counts right answers; questions is the 1-based number shown to the player.
     */
    private int count        = 0, currentIndex = 0,correct=0,questions=1;
    /**
     * Tick period in milliseconds for the timer task; getTimerString also divides by it to turn
     * milliseconds into hundredths.
     */
    private int interval = 10;
    private ImageView skip;
    private TextView  tips;
    private String mQanswer;
    private String prid;

    private static final String GAMEWAYID      = "GameWayId";
    private static final String PRODUCTID      = "productid";
    private static final String GAMESESSIONID  = "gamesessionid";
    private static final String GAMEWAYNAME  = "GameWayName";

    /**
     * Puts the four values into extras under the keys above; onCreate, initViews and initData read
     * them back by the same keys.
     */
    public static void newIntent(Context context, String gameWayId, String productid, String gamesession ,String GameWayName) {
        Intent intent = new Intent(context, CompetitiveGamesActivity.class);
        intent.putExtra(GAMEWAYID, gameWayId);
        intent.putExtra(PRODUCTID, productid);
        intent.putExtra(GAMESESSIONID, gamesession);
        intent.putExtra(GAMEWAYNAME, GameWayName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competitive_games);

        // isJingji selects what the clock shows: elapsed time when the game way id matches either
        // of these two ids, remaining time otherwise.
        if (getIntent().getStringExtra(GAMEWAYID).equals(UUID.chengyujingjiID) ||
                getIntent().getStringExtra(GAMEWAYID).equals(UUID.xiaohuajingjiID)) {
            isJingji = true;
        }else{
            isJingji = false;
        }
    }

    private Context                mContext;
    private ExecutorService        mThreadPool;
    private Handler                mMainHandler;
    private long mTimer;

    @Override
    public void initViews() {

        mContext = CompetitiveGamesActivity.this;

        mDatas1 = new ArrayList<>();
        mDatas2 = new ArrayList<>();
        mPositionList = new ArrayList<>();
        dataBeanList = new ArrayList<>();

        mThreadPool =  Executors.newCachedThreadPool();
        // Only what 0 is handled: it means receive() has stored a new line from the time server in
        // response.
        mMainHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0: {
                        try {
                            String str = response;
                            // A 13-character line is parsed as it is; a longer line loses its
                            // first character before parsing.
                            if(response.length()>13){
                                str = response.substring(1);
                            }
                            long res = Long.parseLong(str);
                            // mTimer becomes the remaining milliseconds by the server clock and
                            // jingjiTimer the elapsed milliseconds; e.g. time_start 1000, time_end
                            // 61000 and res 31000 give 30000 each.
                            mTimer = time_end - res;
                            //用于计时器
                            jingjiTimer = (res - time_start);
                            // Once server time reaches time_end the game ends; otherwise
                            // mCurrentJianfenTime is resynced to server time, which endGame later
                            // uses for the elapsed time. A line that fails to parse is caught and
                            // leaves all times unchanged.
                            if (mTimer <= 0) {
                                endGame();
                            } else {
                                mCurrentJianfenTime = res;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };

        mImg = findViewById(R.id.w_return);
        mRecyclerView1 = findViewById(R.id.recyclerview1);
        mRecyclerView2 = findViewById(R.id.recyclerview2);
        com_games = findViewById(R.id.com_games);
        com_games.setText(getIntent().getStringExtra(GAMEWAYNAME));
        gams_text = findViewById(R.id.gams_text);
        game_iamge = findViewById(R.id.game_iamge);
        tiemrs = findViewById(R.id.tiemrs);
        correct_count = findViewById(R.id.correct_count);
        few_questions = findViewById(R.id.few_questions);
        tips = findViewById(R.id.tips);
        skip = findViewById(R.id.skip);
        skip.setOnClickListener(this);
        mImg.setOnClickListener(this);

        // Answer slots appear as a single horizontal row.
        adapter1 = new AnswerAdapter(mContext, mDatas1);
        mRecyclerView1.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        mRecyclerView1.setAdapter(adapter1);
        ((SimpleItemAnimator) mRecyclerView1.getItemAnimator()).setSupportsChangeAnimations(false);
        // Tapping a slot copies its character back into the grid cell recorded in mPositionList,
        // then empties the slot and decrements the filled count.
        adapter1.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                count--;
                adapter2.setCount(count);
                mDatas2.set(mPositionList.get(position), mDatas1.get(position));
                adapter2.notifyItemChanged(mPositionList.get(position));

                mDatas1.set(position, "");
                adapter1.notifyItemChanged(position);
            }
        });
        adapter2 = new CompetitiveGamesAdapter(mContext, mDatas2,dataBeanList);
        // Candidate characters appear in a vertical grid of six columns.
        mRecyclerView2.setLayoutManager(new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView2.setAdapter(adapter2);
        ((SimpleItemAnimator) mRecyclerView2.getItemAnimator()).setSupportsChangeAnimations(false);

        // Tapping a grid cell moves its character into the first empty slot, remembers where it
        // came from, clears the cell and schedules a check of the answer.
        adapter2.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                count++;
                adapter2.setCount(count);
                //遍历找到第一个空位置的索引
                for (int i = 0; i < mDatas1.size(); i++) {
                    if (mDatas1.get(i).length() ==0) {
                        mPositionList.set(i, position);

                        mDatas1.set(i, mDatas2.get(position));
                        adapter1.notifyItemChanged(i);
                        break;
                    }
                }

                mDatas2.set(position, "");
                adapter2.notifyItemChanged(position);

                //答案判定
                Timer timer = new Timer();
                // Each tap creates its own Timer, so judgeResult runs on that timer's thread 200
                // ms later, after the adapters have been updated.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        judgeResult();
                    }
                }, 200);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.w_return:
                finish();
                break;
            case R.id.skip:
                // currentIndex rises on both correct answers and skips while correct rises only on
                // correct answers, so the difference is the number of skips; e.g. 3 correct and 2
                // skips give 5 - 3 = 2, and the skip is refused.
                if (currentIndex - correct == 2) {
                    ToastUtility.showToast("没有跳过机会了，认真答题吧！");
                    return;
                }
                currentIndex = currentIndex + 1;
                questions = questions + 1;
                few_questions.setText("第"+String.valueOf(questions)+"题");
                // A skipped question counts toward the displayed number but not toward correct.
                nextQuestion();
                break;
            default:
                break;
        }
    }

    /**
     * Joins all slots into one string; the comparison runs only when its length equals the
     * answer's length, i.e. every slot is filled.
     */
    public void judgeResult() {
        //判定
        String filled = "";
        for (int j = 0; j < mDatas1.size(); j++) {
            filled = filled + mDatas1.get(j);
        }

        if (filled.length() == mQanswer.length()) {
            new Thread(new Runnable() {
                public void run() {
                    // Posts the comparison to the main looper because it changes views; the
                    // handler is kept in a field so onDestroy can drop a pending check.
                    handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {
                            String answer = "";
                            for (String s : mDatas1) {
                                answer = answer + s;
                            }
                            if (mQanswer.equals(answer)) {
                                currentIndex = currentIndex + 1;
                                correct = correct +1;
                                questions = questions +1;
                                correct_count.setText(String.valueOf(correct));
                                few_questions.setText("第"+String.valueOf(questions)+"题");
                                //当答对10道题时结束游戏
                                if (correct == 10) {
                                    endGame();
                                } else {
                                    nextQuestion();
                                }
                            } else {
                                // On a wrong answer the slots stay filled; the player must tap
                                // slots to send characters back before trying again.
                                Toast.makeText(mContext, "回答失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }).start();
        }
    }
    /**
     * When currentIndex has run past the loaded list, it only shows a toast and the current
     * question stays on screen.
     */
    public void nextQuestion() {
        if (dataBeanList.size() <= currentIndex) {
            ToastUtility.showToast("游戏异常，请联系开发人员！(下一题)");
            return;
        } else {
            // Resets the filled count for the fresh set of empty slots.
            count = 0;
            adapter2.setCount(count);
            CompetitiveGamesBean.DataBean dataBean = dataBeanList.get(currentIndex);
            //图片或文字字段判断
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
            tips.setText("提示：" + mQanswer);

            // The words field is comma-separated, one grid cell per item; e.g. "a,b,c" gives three
            // cells.
            String[] sourceStrArray = dataBean.getWords().split(",");
            mDatas2.clear();
            for (int i = 0; i < sourceStrArray.length; i++) {
                mDatas2.add(sourceStrArray[i]);
            }
            adapter1.notifyDataSetChanged();
            mDatas1.clear();
            // One empty slot is created per character of the answer.
            for (int i = 0; i < mQanswer.length(); i++) {
                mDatas1.add("");
                mPositionList.add(-1);
            }
            adapter2.notifyDataSetChanged();
        }
    }


    @Override
    public void initData() {
        competitiveGamesPresenter = new CompetitiveGamesPresenter(this);
        closurePresenter = new ClosurePresenter(this);
        multiplierPersenter = new GameOverMultiplierPersenter(this);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage("点击确认  开始计时")
                .setPositiveButton("开始", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showProgressDialog(getString(R.string.progress), false);
                        // Requests the questions with the user id and the game way, session and
                        // product ids from the intent; the result arrives in
                        // competitiveGames_success or competitiveGames_fail.
                        competitiveGamesPresenter.competitiveGames(UUID.uuid_bin, getIntent().getStringExtra(GAMEWAYID), getIntent().getStringExtra(GAMESESSIONID), getIntent().getStringExtra(PRODUCTID));
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Server timestamps in milliseconds from the question response; mCurrentJianfenTime is the
     * latest estimate of server time, advanced by each tick and reset by each socket line.
     */
    private long time_start;
    private long time_end;
    private long mCurrentJianfenTime;
    BufferedReader br;
    OutputStream outputStream;
    InputStream is;
    InputStreamReader isr;

    /**
     * Starts the time-server connection and the tick timer, then stores the question list, record
     * id and timestamps and shows the first question.
     */
    @Override
    public void competitiveGames_success(CompetitiveGamesBean competitiveGamesBean) {
        dismissProgressDialog();
        startSocket();

        // A TimerTask can be scheduled only once, so a second call here would throw
        // IllegalStateException; this callback must run once per activity.
        countdownTimer.schedule(task, 0, interval);

        mDatas2.clear();
        if (competitiveGamesBean.getData() != null && competitiveGamesBean.getData().size() != 0) {
            CompetitiveGamesBean.DataBean dataBean = competitiveGamesBean.getData().get(currentIndex);
            dataBeanList = competitiveGamesBean.getData();
            prid = competitiveGamesBean.getParticipationRvecordId();
            time_end = competitiveGamesBean.getTimeStamp();
            // This remaining time drives the countdown until the first socket line replaces it.
            mTimer = competitiveGamesBean.getTimer();
            time_start = competitiveGamesBean.getStartTimeStamp();
            //图片或文字字段判断
            if (dataBean.getQuestionContent().contains("http://")) {
                game_iamge.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(dataBean.getQuestionContent()).into(game_iamge);
            } else {
                gams_text.setVisibility(View.VISIBLE);
                gams_text.setText(dataBean.getQuestionContent());
            }
            mQanswer = dataBean.getQuestionAnswer();
            adapter2.setAnswer(dataBean.getQuestionAnswer());

            int answerLength = dataBean.getQuestionAnswer().length();
            tips.setText("提示：" + dataBean.getQuestionAnswer());

            // Fills the grid and the empty slots the same way nextQuestion does, but without
            // clearing them first.
            String[] sourceStrArray = dataBean.getWords().split(",");
            for (int i = 0; i < sourceStrArray.length; i++) {
                mDatas2.add(sourceStrArray[i]);
            }
            for (int i = 0; i < answerLength; i++) {
                mDatas1.add("");
                mPositionList.add(-1);
            }
            adapter1.notifyDataSetChanged();
            adapter2.notifyDataSetChanged();
        } else {
            ToastUtility.showToast("未获取到数据");
        }
    }
    /**
     * Closing the socket ends the blocking read in receive(), cancelling the timer stops further
     * ticks, and removing the handler's callbacks drops an answer check still waiting to run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeSocket();
        countdownTimer.cancel();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * endGame can be reached from the socket handler, the tick task and a correct answer, so this
     * flag lets the score be reported only once.
     */
    private boolean gameOver = false;//只结算一次

    public void endGame() {
        if (gameOver) {
            return;
        }
        gameOver = true;
        showProgressDialog(getString(R.string.progress), false);
        // Elapsed milliseconds by server time; e.g. time_start 1000 and mCurrentJianfenTime 46500
        // give 45500, later shown as 00:45:500.
        diff = mCurrentJianfenTime - time_start;
        closurePresenter.closure(UUID.uuid_bin, getIntent().getStringExtra(GAMEWAYID), prid, String.valueOf(diff), String.valueOf(correct), "0");
        // The socket and timer are stopped after the request is sent, so no further ticks can
        // change the clock while the result is pending.
        closeSocket();
        countdownTimer.cancel();
    }

    Handler handler = null;
    /**
     * Connects on a pool thread, because socket I/O may not run on the main thread, then blocks
     * that thread in receive(); if connecting fails, only the local tick timer moves the clock.
     */
    public void startSocket(){
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    socket = new Socket(RequestUrl.socketHost, RequestUrl.timePort);
                    System.out.println("连接："+socket.isConnected());
                    receive();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private Socket socket;
    String response;

    /**
     * Each line read is stored in response and announced to the main thread with a what-0 message;
     * the loop ends when the server closes the stream (readLine returns null) or closeSocket
     * closes it (IOException).
     */
    public void receive(){
        try {
            //开启输入流读取服务端数据
            is = socket.getInputStream();
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            //每读到一行就回一行，直到连接关闭
            while ((response = br.readLine()) != null) {
                Message msg = Message.obtain();
                msg.what = 0;
                mMainHandler.sendMessage(msg);
                // Replies after every line received, so the exchange continues one line at a time.
                send();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //进行连续发送
    public void send() {
        // Writes a fixed line encoded as UTF-8 and flushes it so it leaves at once instead of
        // sitting in a buffer.
        try {
            //建立输出流
            outputStream = socket.getOutputStream();
            outputStream.write("nihao\n".getBytes("utf-8"));
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();

        }
    }
    /**
     * Called from endGame, closure_fail and onDestroy, so it can run more than once; the null
     * checks cover a socket that never connected.
     */
    public void closeSocket(){
        try {
            if (outputStream != null) {
                outputStream.close();
            }
            if (br != null) {
                br.close();
            }
            if (socket != null) {
                socket.close();
                System.out.println(socket.isConnected());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void competitiveGames_fail(int errorCode, String message) {
        dismissProgressDialog();
        if (message.contains("不够")) {
            AlertDialog alertDialog = new AlertDialog.Builder(CompetitiveGamesActivity.this)
                    .setMessage(message)
                    .setPositiveButton("去充值",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    }).create();
            alertDialog.show();
        } else {
            ToastUtility.showToast(message);
        }
    }

    /**
     * Default value, overwritten in onCreate.
     */
    boolean isJingji = true;//true是竞技游戏
    private CountDownTimer countDownTimer;


    /**
     * Elapsed milliseconds shown in place of the countdown when isJingji is set.
     */
    private long jingjiTimer =0;
    Timer countdownTimer =new Timer();
    /**
     * Each tick hops to the UI thread, subtracts interval from the remaining time and adds it to
     * the elapsed time and the server-time estimate; e.g. 100 ticks take 30000 down to 29000.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTimer = mTimer - interval;
                    mCurrentJianfenTime = mCurrentJianfenTime + interval;
                    jingjiTimer = jingjiTimer + interval;
                    //时间秒向下移动
                    if (isJingji) {
                        tiemrs.setText(getTimerString(jingjiTimer));
                    } else {
                        tiemrs.setText(getTimerString(mTimer));
                    }
                    // When the remaining time runs out, the timer stops, the clock shows zeros and
                    // the game is reported.
                    if (mTimer <= 0) {
                        countdownTimer.cancel();
                        tiemrs.setText("00:00:00");
                        endGame();
                    }
                }
            });
        }
    };
    private long diff;

    /**
     * Formats minutes (mod 60), seconds and hundredths of a second, each padded to two digits;
     * e.g. 83450 gives 1 min, 23 s and 450 / 10 = 45, shown as "01:23:45".
     */
    private String getTimerString(long timer) {
        long min = timer / 1000 / 60 % 60;
        long second = timer / 1000 % 60;
        long milli = timer % 1000 / interval;
        String minstr = String.valueOf(min);
        if (min < 10) {
            minstr = "0" + String.valueOf(min);
        }

        String secstr = String.valueOf(second);
        if (second < 10) {
            secstr = "0" + String.valueOf(second);
        }
        String millstr = String.valueOf(milli);
        if (milli < 10) {
            millstr = "0" + String.valueOf(milli);
        }
        return String.format("%s:%s:%s", minstr,secstr,millstr);
    }
    /**
     * Like getTimerString but keeps whole milliseconds padded to three digits; e.g. 5 becomes
     * "005", 50 becomes "050" and 500 stays "500".
     */
    private String getResultTimerString(long timer) {
        long min = timer / 1000 / 60 % 60;
        long second = timer / 1000 % 60;
        long milli = timer % 1000;
        String minstr = String.valueOf(min);
        if (min < 10) {
            minstr = "0" + String.valueOf(min);
        }
        String secstr = String.valueOf(second);
        if (second < 10) {
            secstr = "0" + String.valueOf(second);
        }
        String millstr = String.valueOf(milli);
        if (milli > 10 && milli < 100) {
            millstr = "0" + String.valueOf(milli);
        } else if (milli < 10) {
            millstr = "00" + String.valueOf(milli);
        }
        return String.format("%s:%s:%s", minstr,secstr,millstr);
    }

    @Override
    public void closure_success(BeanClosure message) {
        dismissProgressDialog();
        if (!message.isMultiplier()) {
            jingjiGameOverHandle(message.isSuccess(), message.getGrade());
        } else {
            xianshiGameOverHandle(message.getUserMultiplier(), message.getTotalMultiplier());
        }
    }

    /**
     * Builds the summary from the correct count, the elapsed time in diff and the pass flag; the
     * rank is added only when grade is zero or more.
     */
    private void jingjiGameOverHandle(boolean iSPass, int grade){
        String vScore;
        if (iSPass) {
            vScore = "合格";
        } else {
            vScore = "不合格";
        }
        String shuoming = "本次游戏共答对"+String.valueOf(correct)+"题"+"，用时:"+getResultTimerString(diff)+",成绩:"+vScore;
        if (grade >= 0) {
            shuoming = shuoming + ",暂时排名:" + grade;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(CompetitiveGamesActivity.this)
                .setMessage(shuoming)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                }).create();
        // The dialog is shown only while the activity is not finishing, because a window cannot be
        // added to a finishing activity.
        if(!isFinishing()){
            alertDialog.show();
        }
    }

    /**
     * Confirming opens the multiplier popup with both limits; cancelling closes the screen.
     */
    private void xianshiGameOverHandle(int userMax, int totalMax) {
        String shuoming = "本次游戏成绩合格,获得翻倍加注机会" ;
        AlertDialog alertDialog = new AlertDialog.Builder(CompetitiveGamesActivity.this)
                .setMessage(shuoming)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showPopupWindow(userMax, totalMax);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                     @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                         finish();
                    }
                }).create();
        if(!isFinishing()){
            alertDialog.show();
        }
    }

    private void showPopupWindow(final int userMax,final int totalMax) {
        // The chosen multiplier is capped at the smaller limit and starts at no more than 10; e.g.
        // userMax 25 and totalMax 15 give a cap of 15 and a start of 10, while 4 and 8 give 4 and
        // 4.
        int maxNum = userMax > totalMax ? totalMax : userMax;
        int initNum = maxNum <= 10 ? maxNum : 10;
        View contentView = LayoutInflater.from(this).inflate(R.layout.add_and_sub_view, null);
        // 参数2,3：视指定PopupWindow的大小
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWindow.setContentView(contentView);
        TextView add_text = contentView.findViewById(R.id.add_text);
        add_text.setText("您当前游戏豆最多可翻"+userMax+"倍\n当前奖品最多可翻"+totalMax+"倍");
        Button button_sure = contentView.findViewById(R.id.button_sure);
        //自定义加减法控件
        final AddAndSubView addAndSubView = contentView.findViewById(R.id.addAndSubView);
        addAndSubView.setNum(initNum);
        addAndSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {

            @Override
            public void onNumChange(View view, int num) {
                // Only the upper bound is enforced here; a value above the cap is pushed back down
                // to maxNum.
                if (num> maxNum) {
                    addAndSubView.setNum(maxNum);
                }
            }
        });
        button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the chosen multiplier with the participation record id stored in
                // competitiveGames_success, then closes the popup; the reply arrives in
                // gameOverMultiplier_success or gameOverMultiplier_fail.
                String currentNum = String.valueOf(addAndSubView.getNum());
                multiplierPersenter.gameOverMultiplier(prid, currentNum);
                popWindow.dismiss();
            }
        });
        View rootView = getWindow().getDecorView();
        popWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void gameOverMultiplier_success(GameOverMultiplierBean mesage) {
        dismissProgressDialog();
        String msg = "";
        // When isCan is false the message reports getMultiplier twice; otherwise a short message
        // is shown. Either way the button closes the screen.
        if (!mesage.isCan()) {
            msg = "游戏翻倍成功,目前奖品可供翻倍次数为:+" + mesage.getMultiplier() + ",已为您翻倍:" + mesage.getMultiplier();
        } else {
            msg = "游戏翻倍成功";
        }
        AlertDialog alertDialog = new AlertDialog.Builder(CompetitiveGamesActivity.this)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                }).create();
        if(!isFinishing()){
            alertDialog.show();
        }
    }

    @Override
    public void gameOverMultiplier_fail(int errorCode, String message) {
        dismissProgressDialog();
        // A toast is skipped when errorCode is 1, but the screen closes in every case.
        if (errorCode != 1) {
            ToastUtility.showToast(message);
        }
        finish();
    }

    @Override
    public void closure_fail(int errorCode, String message) {
        dismissProgressDialog();
        // As above, errorCode 1 suppresses the toast; the socket and timer are stopped again
        // before the activity closes.
        if (errorCode != 1) {
            ToastUtility.showToast(message);
        }
        closeSocket();
        countdownTimer.cancel();
        finish();
    }

    @Override
    public void user_token(int status, final String message) {
        dismissProgressDialog();
        // Only the USER_TOKEN status shows a dialog; any other status just removes the progress
        // dialog.
        if (status == HttpResponseCallback.USER_TOKEN) {
            //在子线程中弹出对话框
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Looper.prepare gives this new thread a message queue so the dialog can be
                    // built here, and Looper.loop keeps the thread running to process the dialog's
                    // events.
                    Looper.prepare();
                    new AlertDialog.Builder(CompetitiveGamesActivity.this)
                            .setTitle("提示")
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //跳转到登录页面
                                    LoginActivity.newIntent(CompetitiveGamesActivity.this);
                                    finish();
                                }
                            })
                            .show();
                    Looper.loop();
                }
            }).start();

        }
    }
}
