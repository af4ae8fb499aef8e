/*
 * Submits an evaluation together with three image arguments. The text fields go into a
 * BaskOrderSunburnModel, which JsonUtility.BeantoMap turns into a data map, and the images go into
 * a second map keyed ImgFile1 to ImgFile3. Both maps are sent with HttpHelper.post_file to
 * RequestUrl.baskOrderSunburn. The V_BaskOrderSunburnPersenter view hears back through
 * baskOrderSunburn_success, baskOrderSunburn_fail or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.BaskOrderSunburnModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.HashMap;

/**
 * 晒单
 */
public class BaskOrderSunburnPersenter implements I_BaskOrderSunburnPersenter {
    BaskOrderSunburnModel sunburnModel;
    V_BaskOrderSunburnPersenter v_baskOrderSunburnPersenter;

    public BaskOrderSunburnPersenter(V_BaskOrderSunburnPersenter v_baskOrderSunburnPersenter) {
        this.v_baskOrderSunburnPersenter = v_baskOrderSunburnPersenter;
    }

    @Override
    public void baskOrderSunburn(String usrId, String gameSessionId, String gameWayId, String issue, String productId, String evaluate, String ImgFile1, String ImgFile2, String ImgFile3) {
        sunburnModel = new BaskOrderSunburnModel();
        sunburnModel.setUsrId(usrId);
        sunburnModel.setGameSessionId(gameSessionId);
        sunburnModel.setGameWayId(gameWayId);
        sunburnModel.setIssue(issue);
        sunburnModel.setProductId(productId);
        sunburnModel.setEvaluate(evaluate);
        HashMap<String, Object> data = JsonUtility.BeantoMap(sunburnModel);
        // The keys name the upload fields. A null image argument is still stored under its key,
        // because HashMap accepts null values.
        HashMap<String, String> files = new HashMap<>();
        files.put("ImgFile1", ImgFile1);
        files.put("ImgFile2", ImgFile2);
        files.put("ImgFile3", ImgFile3);

        HttpHelper.post_file(RequestUrl.baskOrderSunburn, data, files, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {

                // The raw body is passed on unparsed and without the "[]" check the lookup
                // presenters make, so the view decides what the text means.
                v_baskOrderSunburnPersenter.baskOrderSunburn_success(result);
            }

            @Override
            public void onFailed(int status, String message) {
                v_baskOrderSunburnPersenter.baskOrderSunburn_fail(status, message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_baskOrderSunburnPersenter.user_token(status, message);
            }
        });
    }
}
