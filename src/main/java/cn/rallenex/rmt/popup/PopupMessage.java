/*
 * A serialisable reward message carried from MsgPopupManager to PopupActivity as an intent extra;
 * the manager always creates it with ranking 0.
 */
package cn.rallenex.rmt.popup;

import java.io.Serializable;

public class PopupMessage implements Serializable {

    public int type;
    public String msg;
    public int ranking;

    public PopupMessage(int type, String msg, int ranking) {
        this.type = type;
        this.msg = msg;
        this.ranking = ranking;
    }

    @Override
    public String toString() {
        return "PopupMessage{" +
                "type=" + type +
                ", msg='" + msg + '\'' +
                ", ranking='" + ranking + '\'' +
                '}';
    }
}
