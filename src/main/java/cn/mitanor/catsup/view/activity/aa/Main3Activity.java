/*
 * Inflates activity_main3, finds three DropdownButton views by id and gives each one the same
 * fixed label.
 */
package cn.mitanor.catsup.view.activity.aa;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.mitanor.catsup.R;

public class Main3Activity extends AppCompatActivity {
    DropdownButton button1;
    DropdownButton button2;
    DropdownButton button3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        // findViewById returns null if the layout has no view with this id, and the setText calls
        // below would then throw.
        button1= findViewById(R.id.time1);
        button2= findViewById(R.id.time2);
        button1.getText();
        button3= findViewById(R.id.time3);
        button1.setText("hfkjkfhsk");
        button2.setText("hfkjkfhsk");
        button3.setText("hfkjkfhsk");

    }
}
