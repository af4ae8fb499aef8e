package cn.mitanor.catsup.view;

/**
 * The app's screens share the one base in com.my.fakerti.
 */
public abstract class BaseActivity extends com.my.fakerti.base.activity.BaseActivity {
}
