// Stand-in for the EaseMob 2.x chat SDK (com.easemob), not the library's code.
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
