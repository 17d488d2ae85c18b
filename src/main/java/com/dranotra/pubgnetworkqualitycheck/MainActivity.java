/*
 * Shows the home screen with an image and a button that opens start_test. results and start_test
 * extend this activity, so their super.onCreate first runs this setup before they set their own
 * layout. Pressing back sends the user to the device home screen.
 */
package com.dranotra.pubgnetworkqualitycheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

public class MainActivity extends Activity {

    private View.OnClickListener startTest=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d("TAG","Button Pressed");
            Intent nextactivity=new Intent(getApplicationContext(),start_test.class);
            startActivity(nextactivity);
        }
    };

    @Override
    protected void onCreate(Bundle savedinstancestate) {
        super.onCreate(savedinstancestate);
        // Must come before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        ImageView imgv = findViewById(R.id.imagev);
        imgv.setImageResource(R.drawable.pubg);
        Button b = findViewById(R.id.button);
        b.setOnClickListener(startTest);
    }

    @Override
    public void onBackPressed() {
        // If user presses back button go to the home screen
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // super.onBackPressed is not called, so this activity is not finished and stays in its
        // task.
        startActivity(intent);
    }
}
