// Stand-in for Play billing's acknowledge time-out: tells the acknowledge listener that the
// request is over.
package com.android.billingclient.api;

public class t_2 implements Runnable {
    private final b_2 listener;

    public t_2(b_2 listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a();
    }
}
