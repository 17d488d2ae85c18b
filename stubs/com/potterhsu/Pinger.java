// Stand-in for the com.potterhsu.Pinger library, which no registry serves; written from the app's
// calls. On a thread of its own it runs the device's ping tool until one ping succeeds, and tells
// the listener that is set by the time it reports.
package com.potterhsu;

public class Pinger {

    public interface OnPingListener {
        void onPingSuccess();

        void onPingFailure();

        void onPingFinish();
    }

    private volatile OnPingListener listener;

    public void setOnPingListener(OnPingListener listener) {
        this.listener = listener;
    }

    public void pingUntilSucceeded(final String host, final long intervalMillis) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!ping(host)) {
                    if (listener != null) {
                        listener.onPingFailure();
                    }
                    try {
                        Thread.sleep(intervalMillis);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (listener != null) {
                    listener.onPingSuccess();
                    listener.onPingFinish();
                }
            }
        }).start();
    }

    // One ping through the device's ping tool, as the app's own pings run it.
    private static boolean ping(String host) {
        try {
            Process process = Runtime.getRuntime().exec("/system/bin/ping -c 1 " + host);
            boolean reached = process.waitFor() == 0;
            process.destroy();
            return reached;
        } catch (Exception e) {
            return false;
        }
    }
}
