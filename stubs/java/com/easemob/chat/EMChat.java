// Stand-in for the EaseMob 2.x chat SDK (com.easemob), not the library's code.
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app context the chat broadcasts go through; broadcasts made before init(Context) wait
 * for it.
 */
public class EMChat {
    private static final EMChat instance = new EMChat();

    private Context context;
    private final List<Intent> pending = new ArrayList<>();

    public static EMChat getInstance() {
        return instance;
    }

    public void init(Context context) {
        List<Intent> waiting;
        synchronized (this) {
            this.context = context.getApplicationContext();
            waiting = new ArrayList<>(pending);
            pending.clear();
        }
        for (Intent intent : waiting) {
            send(intent);
        }
    }

    /** Receivers are registered before this is called; broadcasts already go out from init on. */
    public void setAppInited() {
    }

    void broadcast(Intent intent) {
        synchronized (this) {
            if (context == null) {
                pending.add(intent);
                return;
            }
        }
        send(intent);
    }

    private void send(Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendOrderedBroadcast(intent, null);
    }
}
