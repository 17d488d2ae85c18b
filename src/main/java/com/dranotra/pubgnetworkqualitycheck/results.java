/*
 * Shows a finished test from the values in the launching intent: server location, stable IP, link
 * speed, and a line graph of 20 stability latency samples. The graph's y-axis is sized from the
 * largest of the first 20 maximum values. Both the start button and the back button open
 * start_test.
 */
package com.dranotra.pubgnetworkqualitycheck;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

public class results extends MainActivity{
    /**
     * A 1-based index into the locationsofservers array; the sender must pass at least 1, because
     * the default 0 would index -1.
     */
    int loc = 0;
    String stableip;
    long avg[];
    long min[];
    /**
     * Only entries 0 to 19 are read, and only to find the top of the y-axis, so the array needs at
     * least 20 values.
     */
    long max[];
    /**
     * Supplies the 20 plotted points, so it also needs at least 20 entries.
     */
    long[] stab;
    String[] locations;



    private View.OnClickListener start_test_again=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d("TAG","Button Pressed");
            Intent nextactivity=new Intent(getApplicationContext(),start_test.class);
            startActivity(nextactivity);
        }
    };

    @Override
    protected void onCreate(Bundle savedinstancestate) {

        // Runs MainActivity's setup, which removes the title and sets activity_main; the
        // setContentView below replaces that layout.
        super.onCreate(savedinstancestate);
        Log.d("TAG", "Avg");
        setContentView(R.layout.result_disp);


        GraphView graph = findViewById(R.id.graph);

        Log.d("TAG", "Avg");

        Intent data = getIntent();
        loc = data.getIntExtra("location", 0);
        stableip = data.getStringExtra("stableip");
        avg = data.getLongArrayExtra("averages");
        min = data.getLongArrayExtra("minimum");
        max = data.getLongArrayExtra("maximum");
        stab = data.getLongArrayExtra("stabilityresult");
        // Defaults to 0 when the extra is missing, which then shows as "0 kbps".
        int speed = data.getIntExtra("speed", 0);

        locations = getResources().getStringArray(R.array.locationsofservers);
        // Example: location 3 selects locations[2].
        String  s = locations[loc - 1];

        Button b = findViewById(R.id.buttonlast);
        b.setOnClickListener(start_test_again);

        ImageView imgv = findViewById(R.id.locationicon);
        imgv.setImageResource(R.drawable.gpsloc);

        ImageView imgv1 = findViewById(R.id.ipicon);
        imgv1.setImageResource(R.drawable.pc);

        ImageView imgv2 = findViewById(R.id.speedicon);
        imgv2.setImageResource(R.drawable.speedicon);


        TextView result = findViewById(R.id.locationdata);
        TextView ip = findViewById(R.id.ipdata);
        TextView speedy = findViewById(R.id.speeddata);
        result.setText("Server Location\n" + s);
        ip.setText("Stable IP\n" + stableip);
        speedy.setText("Link Speed\n" + speed + " kbps");
        // 10 sp in pixels. With a scaledDensity of 2.0 setTextSize receives 20 px.
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        result.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * scaledDensity);
        ip.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * scaledDensity);
        speedy.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * scaledDensity);


        /**
         * Graph 1
         */
        Log.d("TAG", "Avg");
        // Because maxi starts at 0, the y-axis top is at least 10; if the largest max value is 85,
        // the top becomes 95.
        long maxi = 0;
        for(int i =0;i<20;i++){
            maxi = Math.max(maxi,max[i]);
        }
        // Each point plots x = try index (0 to 19) against y = that try's stability latency.
        LineGraphSeries<DataPoint> series = new LineGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(0, stab[0]),
                new DataPoint(1, stab[1]),
                new DataPoint(2, stab[2]),
                new DataPoint(3, stab[3]),
                new DataPoint(4, stab[4]),
                new DataPoint(5, stab[5]),
                new DataPoint(6, stab[6]),
                new DataPoint(7, stab[7]),
                new DataPoint(8, stab[8]),
                new DataPoint(9, stab[9]),
                new DataPoint(10, stab[10]),
                new DataPoint(11, stab[11]),
                new DataPoint(12, stab[12]),
                new DataPoint(13, stab[13]),
                new DataPoint(14, stab[14]),
                new DataPoint(15, stab[15]),
                new DataPoint(16, stab[16]),
                new DataPoint(17, stab[17]),
                new DataPoint(18, stab[18]),
                new DataPoint(19, stab[19])
        });
        graph.addSeries(series);
        series.setAnimated(true);
        series.setDrawAsPath(true);

        // Horizontal zoom is off and vertical zoom is on.
        graph.getViewport().setScalable(false);
        graph.getViewport().setScalableY(true);

        // The x range 0 to 20 leaves one unit of space past the last point at 19.
        graph.getViewport().setMinX(0);
        graph.getViewport().setMaxX(20);
        graph.getViewport().setMaxY(maxi+10);
        graph.getViewport().setMinY(0);
        // Manual bounds make the viewport keep the ranges set above instead of fitting itself to
        // the data.
        graph.getViewport().setYAxisBoundsManual(true);
        graph.getViewport().setXAxisBoundsManual(true);

        GridLabelRenderer gridLabel = graph.getGridLabelRenderer();
        gridLabel.setHorizontalAxisTitle("Try count");
        gridLabel.setVerticalAxisTitle("Latency (ms)");

    }

    @Override
    public void onBackPressed() {
        // If user presses back button go back to
        // Start Test activity
        Intent intent = new Intent(this, start_test.class);
        // Starts a new start_test screen without finishing this one.
        startActivity(intent);
    }

}
