package cn.mitanor.catsup.view.web;

import android.content.Context;
import android.content.Intent;

/**
 * 支付: the pay page of the server, shown like any other page under its title.
 */
public class PayWebActivity extends InvitationCodeActivity {

    public static void newInstance(Context context, String url, String title) {
        context.startActivity(new Intent(context, PayWebActivity.class).putExtra(URL, url).putExtra(TITLE, title));
    }
}
