// Stand-in for the EaseMob 2.x chat SDK (com.easemob), not the library's code.
package com.easemob.chat;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return instance;
    }

    /** Groups are never created here, so there are none to load. */
    public void loadAllGroups() {
    }
}
