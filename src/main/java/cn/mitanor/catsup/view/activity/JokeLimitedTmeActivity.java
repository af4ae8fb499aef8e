/*
 * Only shows the activity_joke_limited_tme layout, with no views wired and no data loaded.
 */
package cn.mitanor.catsup.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.mitanor.catsup.R;

public class JokeLimitedTmeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joke_limited_tme);
    }
}
