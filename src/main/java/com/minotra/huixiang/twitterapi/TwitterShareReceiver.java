/*
 * Subclasses the Umeng Twitter receiver and overrides nothing, so it inherits all of its
 * behaviour.
 */
package com.minotra.huixiang.twitterapi;

import com.umeng.socialize.handler.UMTwitterReceiver;

public class TwitterShareReceiver extends UMTwitterReceiver {
}
