/*
 * Requests one page of jokes of a given type and reports the outcome to the view passed to the
 * constructor. jokeList fills a JokeListModel with the page and type and sends it with
 * HttpHelper.get to RequestUrl.libraryList. The anonymous callback ends each reply in one view
 * call: jokeList_success with the parsed list, jokeList_fail for an empty or unparsable body or a
 * reported failure, or user_token when the token is rejected.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.JokeListBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.JokeListModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

//段子列表
public class JokeListPersenter implements I_JokeListPersenter{

    /**
     * A fresh model replaces this field on each jokeList call, and the callback never reads it.
     */
    JokeListModel jokeListModel;
    V_JokeListPersenter v_jokeListPersenter;

    public JokeListPersenter(V_JokeListPersenter v_jokeListPersenter) {
        this.v_jokeListPersenter = v_jokeListPersenter;
    }

    @Override
    public void jokeList(String currentPage,String type) {
        jokeListModel = new JokeListModel();
        jokeListModel.setType(type);
        jokeListModel.setCurrentPage(currentPage);
        HttpHelper.get(RequestUrl.libraryList, jokeListModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Only the exact body "[]" counts as empty here; a body such as "[ ]" or "[]\n" is
                // handed to the parser instead.
                if(!result.equals("[]")) {
                    List<JokeListBean> jokeListBeans = JsonUtility.fromList(result,JokeListBean.class);
                    if (jokeListBeans != null) {
                        v_jokeListPersenter.jokeList_success(jokeListBeans);
                    } else {
                        // A body that parses to null reaches the view with status 1 and an empty
                        // message, while the empty-list case below carries a no-data text.
                        onFailed(1, "");
                    }
                }else {
                    onFailed(1,"暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_jokeListPersenter.jokeList_fail(status,message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_jokeListPersenter.user_token(status,message);
            }
        });
    }



}
