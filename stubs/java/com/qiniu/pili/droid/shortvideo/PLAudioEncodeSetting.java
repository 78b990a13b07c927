// Stand-in for Qiniu PLDroidShortVideo (com.qiniu.pili.droid.shortvideo), not the library's code.
package com.qiniu.pili.droid.shortvideo;

/** No camera, microphone or encoder here: these settings are taken and have no effect. */
public class PLAudioEncodeSetting {
}
