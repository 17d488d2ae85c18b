/*
 * Measures network latency to fifteen groups of hosts, picks the group with the lowest average
 * time, then samples stability and download speed and hands every result to the results screen.
 * onCreate reads which tests to run from the launching intent, requests an interstitial ad and
 * starts a first ping. That ping's finish callback then drives all remaining steps in sequence.
 * Each region method times its hosts through pingg, writes per-host times into the shared tof
 * array and the region's min and max slots, and returns the truncated mean. After the choice, the
 * callback re-runs the chosen region's method, pings its fastest host twenty times, calls
 * speedtest before and after, and passes everything on as intent extras.
 */
package com.dranotra.pubgnetworkqualitycheck;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.potterhsu.Pinger;

/**
 * The activity builds on MainActivity, and the test state lives in fields so the ping listener
 * callback and the per-region methods can share it.
 */
public class begin_test extends MainActivity {
    ImageView im;
    /**
     * Progress line for the user; after onCreate, every change to it is posted through the
     * main-looper Handler rather than set directly.
     */
    TextView status;

    /**
     * Download rate in kbit/s as last read by speedtest; bwint is its truncation to int (1234.9
     * becomes 1234), is overwritten on each speedtest call, and is the value sent on.
     */
    double bw = 0;
    int bwint = 0;

    /**
     * Holds the last time pingg measured and starts at 0, so a ping that throws before any
     * measurement has succeeded returns 0.
     */
    long timeofping;
    boolean stability,speed,latency;
    int statusno;
    int severity;

    /**
     * Region results use indexes 1..15 and per-host times use 1..nodecount, so index 0 of tof,
     * averages, min and max is never written by the region pings. tof is scratch space shared by
     * every pingN call, and each call overwrites only its own first slots.
     */
    long[]tof=new long[150];
    /**
     * Each slot is written by the pingN call for that region number and the whole arrays are sent
     * to the results screen. The repeat call for the chosen region rewrites that region's slots
     * again just before sending.
     */
    long[]averages=new long[50];
    long[]min=new long[50];
    long[]max=new long[50];

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testing_layout);
        // Missing extras fall back to severity 1 and all three tests enabled.
        severity=getIntent().getIntExtra("severity",1);
        latency=getIntent().getBooleanExtra("latency",true);
        stability=getIntent().getBooleanExtra("stability",true);
        speed=getIntent().getBooleanExtra("speed",true);
        status=findViewById(R.id.status);

        im=findViewById(R.id.imagewait);

        im.setImageResource(R.drawable.compute);
        status.setText("Start");

        // The ad is initialized and requested before any test starts, and the listener set below
        // decides when it appears.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Handler on the main looper, so status text is changed on the main thread whichever
        // thread runs the ping callbacks.
        final Handler refresh = new Handler(Looper.getMainLooper());
        refresh.post(new Runnable() {
            @Override
            public void run() {
                status.setText("Starting");
            }
        });

        //interstitialads
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // The interstitial is shown as soon as it loads, so it can appear over the
                // progress screen while region pings are still running.
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });


        Pinger pinger = new Pinger();

        // The whole test sequence runs inside this listener's onPingFinish. The reachability ping
        // that precedes it is issued only when the latency extra is true, and the listener is
        // attached right after that call.
        if(latency) {
            pinger.pingUntilSucceeded("8.8.8.8", 5000);
        }
        pinger.setOnPingListener(new Pinger.OnPingListener() {
            @Override
            public void onPingSuccess() {
            }
            @Override
            public void onPingFailure() {
                // A failed reachability ping only replaces the status text; nothing in this
                // callback stops the sequence.
                refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        status.setText("Check internet connection");
                }
    });
            }
            // Runs every step back to back: fifteen region pings, the region choice, a speed
            // reading, the stability pings, a second speed reading, then the results screen. Each
            // status text is posted just before its region's pings start, so the screen names the
            // region being measured.
            @Override
            public void onPingFinish() {
                refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        status.setText("Pinging US EAST - North Virginia");
                    }
                });
                // The slot in averages is the region number, and the same pingN call fills min and
                // max at that same index.
                averages[1] = ping1();
                refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        status.setText("Pinging US EAST - Ohio");
                    }
                });
                averages[2] = ping2();
                refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        status.setText("Pinging US WEST - North California");
                    }
                });
                averages[3] = ping3();

                refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        status.setText("Pinging US WEST - Oregon");
                    }
                });
                averages[4] = ping4();
                refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        status.setText("Pinging US WEST - GovCloud");
                    }
                });
                averages[5] = ping5();
                refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        status.setText("Pinging US WEST - Central");
                    }
                });
                averages[6] = ping6();


                refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        status.setText("Pinging EU - Ireland");
                    }
                });
                averages[7] = ping7();
                refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        status.setText("Pinging EU - Frankfurt");
                    }
                });
                averages[8] = ping8();
                refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        status.setText("Pinging EU - London ");
                    }
                });
                averages[9] = ping9();

                refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        status.setText("Pinging ASIA PACIFIC - Tokyo");
                    }
                });
                averages[10] = ping10();
                refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        status.setText("Pinging ASIA PACIFIC - Seoul ");
                    }
                });
                averages[11] = ping11();
                refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        status.setText("Pinging ASIA PACIFIC - Singapore");
                    }
                });
                averages[12] = ping12();
                refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        status.setText("Pinging ASIA PACIFIC - Sydney");
                    }
                });
                averages[13] = ping13();
                refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        status.setText("Pinging ASIA PACIFIC - Mumbai");
                    }
                });
                averages[14] = ping14();
                refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        status.setText("Pinging SOUTH AMERICA - Sao Paulo ");
                    }
                });
                averages[15] = ping15();
                statusno=15;
                refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        status.setText("Checking Stability");
                    }
                });
                // The 10000 start acts as a ceiling for the lowest average: if every region
                // averages above 10000 ms, overall stays 10000 and no region matches it.
                long overall = 10000;
                long mins=10000;
                long maxs=10000;

                for(int i=1;i<16;i++)
                {
                    overall = Math.min( overall, averages[i]);
                    mins=Math.min(mins,min[i]);
                    maxs=Math.min(maxs,max[i]);
                }

                // count is how many regions share the lowest average, and region is the last of
                // them.
                int count=0;
                int region=0;
                for(int i=1;i<16;i++)
                {
                    // Example: if regions 4 and 9 both average 80 and every other region is
                    // higher, overall is 80, count becomes 2 and region ends as 9, which sends
                    // control into the tie branch below.
                    if(overall==averages[i])
                    {
                        count ++;
                        region=i;
                    }
                }

                // on a tie of averages, pick the region with the lowest single ping
                if(count!=1) {
                    // This branch also runs when count is 0. Then no region ties, so
                    // region ends as 0, no region branch below runs, nodecount stays 0, and stip
                    // keeps its default.
                    long leastmin=1000;
                    // Example: regions 3 and 7 both average 80 with min 60 and 55; leastmin
                    // becomes 55 and region 7 is chosen. If the minimums also tie, the higher
                    // region number wins because the second loop keeps overwriting. A tied region
                    // whose min is above 1000 cannot match leastmin, so region can end as 0.
                    for(int i=0;i<16;i++)
                    {
                        if(overall==averages[i])
                        {
                            leastmin=Math.min(leastmin,min[i]);
                        }
                    }
                    region=0;
                    for(int i=0;i<16;i++)
                    {
                        if(overall==averages[i] && leastmin==min[i])
                        {
                            region=i;
                        }
                    }


                }


                // res ends up holding the twenty stability pings; its first slot briefly receives
                // the chosen region's average, which the stability loop then overwrites.
                long[] res = new long[20];
                String[]ip={"","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","",""};
                // First speed reading, taken after the region pings and before the stability
                // pings; its bwint is replaced by the second call further down.
                speedtest();
                int nodecount=0;
                // Re-running the chosen region's pingN refills tof[1..nodecount] with that
                // region's host times, because the regions measured later overwrote the shared
                // array, and it refreshes that region's min and max. Each one-pass k loop runs its
                // block exactly once. nodecount must equal the number of hosts that pingN writes,
                // and the resource array must list the same hosts in the same order with at least
                // nodecount entries.
                if(region==1){
                    for(int k=0;k<1;k++){
                        res[k]=ping1();
                        nodecount=53;
                        ip = getResources().getStringArray(R.array.one);}}
                if(region==2){
                    for(int k=0;k<1;k++){
                        res[k]=ping2();
                        nodecount=3;
                        ip = getResources().getStringArray(R.array.two);}}
                if(region==3){
                    for(int k=0;k<1;k++){
                        res[k]=ping3();
                        nodecount=17;
                        ip = getResources().getStringArray(R.array.three);}}
                if(region==4){
                    for(int k=0;k<1;k++){
                        res[k]=ping4();
                        nodecount=27;
                        ip = getResources().getStringArray(R.array.four);}}
                if(region==5){
                    for(int k=0;k<1;k++){
                        res[k]=ping5();
                        nodecount=1;
                        ip = getResources().getStringArray(R.array.five);}}
                if(region==6){
                    for(int k=0;k<1;k++){
                        res[k]=ping6();
                        nodecount=2;
                        ip = getResources().getStringArray(R.array.six);}}
                if(region==7){
                    for(int k=0;k<1;k++){
                        res[k]=ping7();
                        nodecount=31;
                        ip = getResources().getStringArray(R.array.seven);}}
                if(region==8){
                    for(int k=0;k<1;k++){
                        res[k]=ping8();
                        nodecount=18;
                        ip = getResources().getStringArray(R.array.eight);}}
                if(region==9){
                    for(int k=0;k<1;k++){
                        res[k]=ping9();
                        nodecount=2;
                        ip = getResources().getStringArray(R.array.nine);}}
                if(region==10){
                    for(int k=0;k<1;k++){
                        res[k]=ping10();
                        nodecount=19;
                        ip = getResources().getStringArray(R.array.ten);}}
                if(region==11){
                    for(int k=0;k<1;k++){
                        res[k]=ping11();
                        nodecount=3;
                        ip = getResources().getStringArray(R.array.eleven);}}
                if(region==12){
                    for(int k=0;k<1;k++){
                        res[k]=ping12();
                        nodecount=18;
                        ip = getResources().getStringArray(R.array.twelve);}}
                if(region==13){
                    for(int k=0;k<1;k++){
                        res[k]=ping13();
                        nodecount=13;
                        ip = getResources().getStringArray(R.array.thirteen);}}
                if(region==14){
                    for(int k=0;k<1;k++){
                        res[k]=ping14();
                        nodecount=3;
                        ip = getResources().getStringArray(R.array.fouteen);}}
                if(region==15){
                    for(int k=0;k<1;k++){
                        res[k]=ping15();
                        nodecount=9;
                        ip = getResources().getStringArray(R.array.fifteen);}}

                // fastest single node of the chosen region
                long minping=1000;
                // Math.min(minping, tof[k]) == tof[k] holds whenever tof[k] <= minping. Example:
                // times 40, 35, 35 give minping 40, then 35 at node 2, then 35 again at node 3.
                for(int k=1;k<=nodecount;k++){
                    if(Math.min(minping,tof[k])==tof[k]) {
                        minping=tof[k];
                    }
                }

                String stip="stable-host.example";
                // tof counts hosts from 1 and the resource array from 0, so host k's address is
                // ip[k-1]. When several hosts share minping, the last one wins. If every time is
                // above 1000 ms, minping stays 1000, nothing matches, and stip keeps its default
                // host name.
                for(int k=1;k<=nodecount;k++){
                    if(minping==tof[k])
                        stip=ip[k-1]; }

                // Stability sample: twenty sequential pings to the fastest host, each returning
                // pingg's elapsed time, so all of res[0..19] is rewritten here.
                for(int i=0;i<20;i++){
                    res[i]=pingg(stip);}
                // Second speed reading; this is the bwint sent as the speed extra.
                speedtest();
                for(int i=0;i<20;i++){
                        Log.d("TAG","Stability :"+res[i]);}
                        Log.d("TAG","Stabile IP :"+stip);

                // The results screen receives twenty stability times, the speed (0 when the speed
                // test is off), the region number (0 when none was chosen), the chosen host and
                // the three 50-slot region arrays.
                Intent intent=new Intent(getApplicationContext(),results.class);

                intent.putExtra("stabilityresult",res);
                if(speed) {
                    Log.d("TAG","Speed :"+bwint);
                    intent.putExtra("speed", bwint);
                }
                else{intent.putExtra("speed",0);}
                intent.putExtra("location",region);
                intent.putExtra("stableip",stip);
                intent.putExtra("averages",averages);
                intent.putExtra("minimum",min);
                intent.putExtra("maximum",max);
                // This activity is not finished here, so it stays beneath the results screen on
                // the back stack.
                startActivity(intent);
            }});
    }

    /**
     * super.onBackPressed is not called, so back does not close this screen; it opens start_test
     * on top instead.
     */
    @Override
    public void onBackPressed(){
        Intent intent = new Intent (begin_test.this, start_test.class );
        startActivity(intent);
    }


    // time of one system ping in ms; keeps the last value if the ping fails
    public long pingg(String str){
       // Times one run of the system ping binary with a single echo request, and the figure
       // includes process start-up as well as the round trip. waitFor blocks until the process
       // exits and its exit status is not read, so an unanswered ping still yields an elapsed
       // time.
       Runtime runtime = Runtime.getRuntime();
       try {

           // Clock readings are kept modulo 100000 ms, so a and b always fall in 0..99999.
           long a = System.currentTimeMillis()%100000;
            Process mIpAddrProcess = runtime.exec("/system/bin/ping -c 1 "+str);
            mIpAddrProcess.waitFor();
            long b = System.currentTimeMillis()%100000;
            mIpAddrProcess.destroy();
            // When the second reading has wrapped past the first, the span is 100000 - a + b; for
            // example a = 99950 and b = 30 give 80 ms.
            if(b <= a) timeofping =100000 - a + b;
            else
            timeofping=b-a;
        }catch (Exception e){}
        return timeofping;
    }



    /**
     * Pings 53 hosts into tof[1..53] and keeps region 1's extremes. min starts at 1000 and is
     * lowered only by strictly smaller times, so it stays 1000 if every time is 1000 ms or more.
     * max starts at 0.
     */
    public long ping1() {
        tof[1] = pingg("23.23.255.255");
        tof[2] = pingg("34.192.0.54");
        tof[3] = pingg("34.224.0.252");
        tof[4] = pingg("50.17.255.254");
        tof[5] = pingg("50.19.255.254");
        tof[6] = pingg("52.1.255.254");
        tof[7] = pingg("52.2.0.2");
        tof[8] = pingg("52.7.255.255");
        tof[9] = pingg("52.20.63.253");
        tof[10] = pingg("52.45.127.254");
        tof[11] = pingg("52.54.63.252");
        tof[12] = pingg("52.70.63.252");
        tof[13] = pingg("52.72.63.252");
        tof[14] = pingg("52.86.63.252");
        tof[15] = pingg("52.90.63.252");
        tof[16] = pingg("52.200.255.254");
        tof[17] = pingg("54.80.0.2");
        tof[18] = pingg("54.84.0.3");
        tof[19] = pingg("54.86.63.252");
        tof[20] = pingg("54.88.0.3");
        tof[21] = pingg("54.89.0.3");
        tof[22] = pingg("54.90.0.3");
        tof[23] = pingg("54.92.128.2");
        tof[24] = pingg("54.144.0.2");
        tof[25] = pingg("54.152.63.252");
        tof[26] = pingg("54.156.0.0");
        tof[27] = pingg("54.160.0.2");
        tof[28] = pingg("54.164.63.252");
        tof[29] = pingg("54.166.0.2");
        tof[30] = pingg("54.172.63.252");
        tof[31] = pingg("54.174.0.2");
        tof[32] = pingg("54.196.0.1");
        tof[33] = pingg("54.198.0.1");
        tof[34] = pingg("54.205.255.255");
        tof[35] = pingg("54.208.0.1");
        tof[36] = pingg("54.210.63.252");
        tof[37] = pingg("54.221.214.221");
        tof[38] = pingg("54.225.110.215");
        tof[39] = pingg("54.226.0.1");
        tof[40] = pingg("54.235.236.60");
        tof[41] = pingg("54.236.0.0");
        tof[42] = pingg("54.240.8.0");
        tof[43] = pingg("54.240.49.254");
        tof[44] = pingg("54.243.255.254");
        tof[45] = pingg("67.202.0.5");
        tof[46] = pingg("72.44.32.8");
        tof[47] = pingg("75.101.163.105");
        tof[48] = pingg("107.22.255.255");
        tof[49] = pingg("174.129.0.31");
        tof[50] = pingg("184.72.92.4");
        tof[51] = pingg("184.72.255.254");
        tof[52] = pingg("184.73.173.231");
        tof[53] = pingg("204.236.238.4");

        min[1]=1000;
        max[1]=0;
        long ave = 0;
        for(int i=1;i<54;i++) {
            ave = ave + tof[i];
            if(tof[i]>max[1])
                max[1] = tof[i];
            if(tof[i]<min[1])
                min[1] = tof[i];
        }
        // Integer division drops the remainder: a total of 2650 returns 50, and so does 2700,
        // since 2700/53 is 50.9.
        return ave/53;

    }
    /**
     * Same scheme as ping1 over three hosts; for example 30, 45 and 50 give 125/3 = 41, min 30 and
     * max 50.
     */
    public long ping2() {

        long ave=0;

        tof[1]=pingg("13.58.0.253");
        tof[2]=pingg("52.14.64.0");
        tof[3]=pingg("52.15.55.0");

        max[2]=0;min[2]=1000;
        for (int i = 1; i < 4; i++) {
            ave = ave + tof[i];
            if(tof[i]>max[2]) max[2]=tof[i];
            if(tof[i]<min[2]) min[2]=tof[i];
        }
        return ave / 3 ;
    }
    /**
     * Seventeen hosts. The loop bound of 18 must stay one past the last tof slot written above,
     * and the divisor must match the host count.
     */
    public long ping3() {
        tof[1] = pingg("13.56.63.251");
        tof[2] = pingg("50.18.56.1");
        tof[3] = pingg("52.8.191.254");
        tof[4] = pingg("52.9.63.252");
        tof[5] = pingg("52.52.63.252");
        tof[6] = pingg("54.67.63.253");
        tof[7] = pingg("54.151.0.2");
        tof[8] = pingg("54.153.63.252");
        tof[9] = pingg("54.176.64.1");
        tof[10] = pingg("54.183.64.3");
        tof[11] = pingg("54.193.0.3");
        tof[12] = pingg("54.215.0.1");
        tof[13] = pingg("54.219.127.255");
        tof[14] = pingg("54.241.127.255");
        tof[15] = pingg("184.72.56.36");
        tof[16] = pingg("184.169.255.254");
        tof[17] = pingg("204.236.129.206");
        long ave = 0;

        min[3]=1000;max[3]=0;
        for (int i = 1; i < 18; i++) {
            ave = ave + tof[i];
            if(tof[i]>max[3]) max[3] = tof[i];
            if(tof[i]<min[3]) min[3] = tof[i];
        }
        return ave / 17;
    }
    /**
     * Twenty-seven hosts in tof[1..27] with slot 4 of min and max; the nodecount of 27 set for
     * region 4 in onPingFinish relies on this count.
     */
    public long ping4() {

        tof[1] = pingg("34.208.63.251");
        tof[2] = pingg("35.160.63.253");
        tof[3] = pingg("50.112.120.53");
        tof[4] = pingg("52.10.63.252");
        tof[5] = pingg("52.13.255.255");
        tof[6] = pingg("52.24.63.252");
        tof[7] = pingg("52.32.63.252");
        tof[8] = pingg("52.36.0.2");
        tof[9] = pingg("52.43.255.254");
        tof[10] = pingg("52.88.0.2");
        tof[11] = pingg("54.68.63.252");
        tof[12] = pingg("54.70.0.12");
        tof[13] = pingg("54.148.0.2");
        tof[14] = pingg("54.184.0.3");
        tof[15] = pingg("54.186.0.3");
        tof[16] = pingg("54.188.0.0");
        tof[17] = pingg("54.190.0.0");
        tof[18] = pingg("54.191.63.252");
        tof[19] = pingg("54.200.0.1");
        tof[20] = pingg("54.202.0.1");
        tof[21] = pingg("54.212.0.0");
        tof[22] = pingg("54.214.0.1");
        tof[23] = pingg("54.218.4.254");
        tof[24] = pingg("54.240.24.0");
        tof[25] = pingg("54.240.63.254");
        tof[26] = pingg("54.244.128.1");
        tof[27] = pingg("54.245.127.255");
        long ave = 0;

        min[4]=1000;
        max[4]=0;
        for (int i = 1; i < 28; i++) {
            ave = ave + tof[i];
            if(tof[i]>max[4]) max[4] = tof[i];
            if(tof[i]<min[4]) min[4] = tof[i];
        }

        return ave / 27;
    }
    /**
     * One host only: its single time serves as average, min and max, and tof is left untouched.
     */
    public long ping5() {
        long a=pingg("52.222.9.163");
        min[5]=a;
        max[5]=a;
        return a;
    }

    /**
     * Two hosts: the larger time goes to max[6] and the smaller to min[6], with equal times giving
     * both the same value. The mean is truncated, so 41 and 44 give 42.
     */
    public long ping6() {

        tof[1]=pingg("35.182.0.251");
        tof[2]=pingg("52.60.50.0");

        if(tof[1]>tof[2]) {
            max[6]=tof[1]; min[6]=tof[2]; }
        else{
            max[6]=tof[2]; min[6]=tof[1];}
        return (tof[1]+tof[2])/2;
    }
    /**
     * Thirty-one hosts, accumulated exactly as in ping1 but into slot 7.
     */
    public long ping7() {

        tof[1] = pingg("34.248.60.213");
        tof[2] = pingg("46.51.178.50");
        tof[3] = pingg("46.137.120.1");
        tof[4] = pingg("46.137.191.254");
        tof[5] = pingg("52.16.0.2");
        tof[6] = pingg("52.19.0.2");
        tof[7] = pingg("52.30.63.252");
        tof[8] = pingg("52.48.63.252");
        tof[9] = pingg("52.215.255.254");
        tof[10] = pingg("54.72.255.252");
        tof[11] = pingg("54.73.0.1");
        tof[12] = pingg("54.74.0.1");
        tof[13] = pingg("54.76.0.3");
        tof[14] = pingg("54.78.0.3");
        tof[15] = pingg("54.154.63.252");
        tof[16] = pingg("54.155.0.1");
        tof[17] = pingg("54.170.248.3");
        tof[18] = pingg("54.171.63.252");
        tof[19] = pingg("54.194.255.254");
        tof[20] = pingg("54.216.0.1");
        tof[21] = pingg("54.220.0.0");
        tof[22] = pingg("54.228.250.251");
        tof[23] = pingg("54.229.0.1");
        tof[24] = pingg("54.240.0.0");
        tof[25] = pingg("54.240.56.254");
        tof[26] = pingg("54.246.127.255");
        tof[27] = pingg("54.247.127.254");
        tof[28] = pingg("79.125.120.9");
        tof[29] = pingg("176.34.127.254");
        tof[30] = pingg("176.34.255.255");
        tof[31] = pingg("185.48.120.66");
        long ave = 0;

        max[7]=0;min[7]=1000;
        for (int i = 1; i < 32; i++) {
            ave = ave + tof[i];
            if(tof[i]>max[7]) max[7] = tof[i];
            if(tof[i]<min[7]) min[7] = tof[i];
        }
        return ave / 31;
    }
    /**
     * Eighteen tof slots; the result is the truncated mean over all eighteen.
     */
    public long ping8() {

        tof[1] = pingg("35.156.63.252");
        tof[2] = pingg("52.28.63.252");
        tof[3] = pingg("52.29.63.252");
        tof[4] = pingg("52.57.255.254");
        tof[5] = pingg("52.58.63.252");
        tof[6] = pingg("54.93.32.2");
        tof[7] = pingg("54.93.162.162");
        tof[8] = pingg("52.57.67.93");
        tof[9] = pingg("52.28.34.137");
        tof[10] = pingg("52.57.67.93");
        tof[11] = pingg("52.57.169.116");
        tof[12] = pingg("52.59.68.3");
        tof[13] = pingg("52.57.168.131");
        tof[14] = pingg("35.157.61.251");
        tof[15] = pingg("52.57.241.171");
        tof[16] = pingg("52.29.125.80");
        tof[17] = pingg("52.58.95.114");
        tof[18] = pingg("35.157.61.4");
        long ave = 0;

        max[8]=0;min[8]=1000;
        for (int i = 1; i < 19; i++) {
            ave = ave + tof[i];
            if(tof[i]>max[8]) max[8] = tof[i];
            if(tof[i]<min[8]) min[8] = tof[i];
        }
        return ave / 18;
    }
    /**
     * Two-host variant of ping6 that fills slot 9.
     */
    public long ping9() {

        tof[1] = pingg("35.176.0.252");
        tof[2] = pingg("52.56.34.0");

        if(tof[1]>tof[2]) {
            max[9]=tof[1]; min[9]=tof[2]; }
        else{
            max[9]=tof[2]; min[9]=tof[1];}
        return (tof[1]+tof[2])/2;
    }
    /**
     * Nineteen hosts into tof[1..19], with slot 10 of min and max.
     */
    public long ping10() {

        tof[1] = pingg("13.112.63.251");
        tof[2] = pingg("46.51.255.254");
        tof[3] = pingg("52.68.63.252");
        tof[4] = pingg("52.192.63.252");
        tof[5] = pingg("52.196.63.252");
        tof[6] = pingg("54.64.0.2");
        tof[7] = pingg("54.92.0.2");
        tof[8] = pingg("54.95.0.2");
        tof[9] = pingg("54.150.0.255");
        tof[10] = pingg("54.168.0.2");
        tof[11] = pingg("54.178.0.2");
        tof[12] = pingg("54.199.127.255");
        tof[13] = pingg("54.238.0.0");
        tof[14] = pingg("54.248.127.254");
        tof[15] = pingg("54.250.128.0");
        tof[16] = pingg("103.4.10.139");
        tof[17] = pingg("175.41.248.202");
        tof[18] = pingg("176.32.95.254");
        tof[19] = pingg("176.34.56.254");
        long ave = 0;

        min[10]=1000;max[10]=0;
        for (int i = 1; i < 20; i++) {
            ave = ave + tof[i];
            if(tof[i]>max[10]) max[10] = tof[i];
            if(tof[i]<min[10]) min[10] = tof[i];
        }
        return ave / 19;
    }
    /**
     * Three hosts, with slot 11 of min and max.
     */
    public long ping11() {

        tof[1] = pingg("13.124.63.251");
        tof[2] = pingg("52.78.63.252");
        tof[3] = pingg("52.79.52.64");
        long ave = 0;

        min[11]=1000;max[11]=0;
        for (int i = 1; i < 4; i++) {
            ave = ave + tof[i];
            if(tof[i]>max[11]) max[11] = tof[i];
            if(tof[i]<min[11]) min[11] = tof[i];
        }
        return ave / 3;
    }
    /**
     * Eighteen hosts, with slot 12 of min and max.
     */
    public long ping12() {

        tof[1] = pingg("13.228.0.251");
        tof[2] = pingg("46.51.216.14");
        tof[3] = pingg("46.137.255.254");
        tof[4] = pingg("52.74.0.2");
        tof[5] = pingg("52.76.0.2");
        tof[6] = pingg("52.76.191.252");
        tof[7] = pingg("52.77.63.252");
        tof[8] = pingg("52.221.255.252");
        tof[9] = pingg("54.151.128.2");
        tof[10] = pingg("54.169.0.2");
        tof[11] = pingg("54.169.191.253");
        tof[12] = pingg("54.179.0.2");
        tof[13] = pingg("54.179.191.252");
        tof[14] = pingg("54.251.63.255");
        tof[15] = pingg("54.254.128.1");
        tof[16] = pingg("54.255.0.2");
        tof[17] = pingg("122.248.255.254");
        tof[18] = pingg("175.41.146.190");
        long ave = 0;

        min[12]=1000;max[12]=0;
        for (int i = 1; i < 19; i++) {
            ave = ave + tof[i];
            if(tof[i]>max[12]) max[12] = tof[i];
            if(tof[i]<min[12]) min[12] = tof[i];
        }
        return ave / 18;
    }
    /**
     * Thirteen hosts, with slot 13 of min and max.
     */
    public long ping13() {

        tof[1] = pingg("13.54.63.252");
        tof[2] = pingg("52.62.63.252");
        tof[3] = pingg("52.64.63.253");
        tof[4] = pingg("52.64.191.252");
        tof[5] = pingg("52.65.63.252");
        tof[6] = pingg("54.66.0.2");
        tof[7] = pingg("54.66.191.252");
        tof[8] = pingg("54.79.127.252");
        tof[9] = pingg("54.153.191.252");
        tof[10] = pingg("54.206.127.254");
        tof[11] = pingg("54.206.128.2");
        tof[12] = pingg("54.252.88.8");
        tof[13] = pingg("54.253.0.1");
        long ave = 0;

        min[13]=1000;max[13]=0;
        for (int i = 1; i < 14; i++) {
            ave = ave + tof[i];
            if(tof[i]>max[13]) max[13] = tof[i];
            if(tof[i]<min[13]) min[13] = tof[i];
        }
        return ave / 13;
    }
    /**
     * Three hosts, with slot 14 of min and max.
     */
    public long ping14() {

        tof[1] = pingg("13.126.0.252");
        tof[2] = pingg("35.154.63.252");
        tof[3] = pingg("52.66.66.2");
        long ave = 0;

        min[14]=1000;max[14]=0;
        for (int i = 1; i < 4; i++) {
            ave = ave + tof[i];
            if(tof[i]>max[14]) max[14] = tof[i];
            if(tof[i]<min[14]) min[14] = tof[i];
        }
        return ave / 3;
    }
    /**
     * Nine hosts. As the last region measured, its times are what tof holds when the region choice
     * begins, until the chosen region is re-run.
     */
    public long ping15() {

        tof[1] = pingg("52.67.255.254");
        tof[2] = pingg("54.94.0.66");
        tof[3] = pingg("54.94.191.252");
        tof[4] = pingg("54.207.127.254");
        tof[5] = pingg("54.232.127.254");
        tof[6] = pingg("54.233.127.252");
        tof[7] = pingg("54.233.192.0");
        tof[8] = pingg("54.240.16.0");
        tof[9] = pingg("177.71.255.255");
        long ave = 0;

        min[15]=1000;max[15]=0;
        for (int i = 1; i < 10; i++) {
            ave = ave + tof[i];
            if(tof[i]>max[15]) max[15] = tof[i];
            if(tof[i]<min[15]) min[15] = tof[i];
        }
        return ave / 9;


    }
    /**
     * Starts a DownloadImage, then reads the shared ConnectionClassManager's download estimate,
     * truncating it into bwint. A value of -1 leads to exactly one more download and read, with no
     * further retry.
     */
    public void speedtest(){
        Log.d("%s","Downloading past");
        new DownloadImage().execute();
        bw=ConnectionClassManager.getInstance().getDownloadKBitsPerSecond();
        bwint=(int)bw;
        if(bwint==-1){
        new DownloadImage().execute();
        bw=ConnectionClassManager.getInstance().getDownloadKBitsPerSecond();
        bwint=(int)bw;}
        else{Log.e("%s",""+bwint);}
    }
}
