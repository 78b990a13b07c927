// Stand-in for the EaseMob 2.x chat SDK (com.easemob), not the library's code.
package com.easemob.chat;

import java.io.Serializable;

public abstract class MessageBody implements Serializable {
}
