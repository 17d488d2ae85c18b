/*
 * Collects the test options: a severity number and three switches. On the start button, it passes
 * them as extras to begin_test. The view fields are assigned in onCreate, and the click listener
 * reads them only when the button is clicked.
 */
package com.dranotra.pubgnetworkqualitycheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import com.google.android.gms.ads.AdView;

public class start_test extends MainActivity {

    public EditText severity;
    public Switch latency;
    public Switch speed;
    public Switch reliability;
    private AdView mAdView;


    private View.OnClickListener begintest=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent nextactivity=new Intent(getApplicationContext(),begin_test.class);
            int a = 1;
            // Empty or non-numeric text keeps the default of 1. For example, "abc" gives 1 and "5"
            // gives 5.
            try {  a = Integer.parseInt(severity.getText().toString());}
            catch(Exception e){}
            nextactivity.putExtra("severity", a);
            nextactivity.putExtra("latency",latency.isChecked());
            // The reliability switch is sent under the key "stability"; the receiving screen must
            // read that key.
            nextactivity.putExtra("stability",reliability.isChecked());
            nextactivity.putExtra("speed",speed.isChecked());
            startActivity(nextactivity);
        }
    };

    @Override
    protected void onCreate(Bundle savedinstancestate) {
        super.onCreate(savedinstancestate);
        setContentView(R.layout.test_layout);

        ImageView imgv=findViewById(R.id.overlayimage);
        imgv.setImageResource(R.drawable.overlay);



        Button button=findViewById(R.id.startbutton);
        button.setOnClickListener(begintest);
        // These are assigned after the listener is attached, which works because the listener
        // reads them only on click.
        severity=findViewById(R.id.severity);
        latency=findViewById(R.id.latencycheck);
        speed=findViewById(R.id.speedtest);
        reliability=findViewById(R.id.stability);


    }

    @Override
    public void onBackPressed() {
        // If user presses back button go back to
        // Main Activity
        Intent intent = new Intent(this, MainActivity.class);
        // Opens a new MainActivity instead of finishing this screen.
        startActivity(intent);
    }
}
