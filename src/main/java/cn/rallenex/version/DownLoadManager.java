/*
 * Downloads a file over HTTP in the background and saves it as an APK, reporting the result
 * through a HttpFinishedCallBack. getFileFromServer starts the request only when external storage
 * is mounted; otherwise it returns without ever calling the callback. On success the handler
 * writes the bytes through FileUtils and passes the resulting File to the callback, or passes null
 * on failure. Progress updates drive the supplied ProgressDialog in kilobytes.
 */
package cn.rallenex.version;

import android.app.ProgressDialog;
import android.os.Environment;

import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class DownLoadManager {
    public static void getFileFromServer(String path, final ProgressDialog pd, final HttpFinishedCallBack<File> callBack) throws Exception{
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            AsyncHttpClient asyncHttpClient = HttpClientUtils.createNewClient();
            // 30000 ms, so the request waits up to 30 seconds before timing out.
            asyncHttpClient.setTimeout(30000);
            // BinaryHttpResponseHandler checks the response Content-Type against these regular
            // expressions, and ".*" accepts any type.
            String []allowedType = {".*"};
            asyncHttpClient.get(path, new BinaryHttpResponseHandler(allowedType) {

                // 下载成功
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                    String path = "Download";
                    String fileName = path + "/Maintenance.apk";
                    FileUtils fileutils = new FileUtils();

                    if (!fileutils.isFileExist(path)) {
                        fileutils.createSDDir(path);//创建目录
                    }
                    // Any earlier download with the same name is removed, so the new bytes are
                    // written to a fresh file.
                    if (fileutils.isFileExist(fileName)){
                        fileutils.deleteFile(fileName);
                    }
                    InputStream inputStream = new ByteArrayInputStream(binaryData);//创建二进制输入流
                    if(inputStream != null){
                        File file = fileutils.write2SDFromInput(fileName, inputStream);//往创建好的文件写入数据
                        callBack.finished(file);
                        try {
                            inputStream.close();
                        }catch (IOException e){
                            e.printStackTrace();
                        }
                    }
                }
                //失败后
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                    // A null file tells the caller that the download failed.
                    callBack.finished(null);
                }
                //下载过程中
                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                        super.onProgress(bytesWritten, totalSize);
                        //计算下载百分比
                        int percent = (int) ((bytesWritten * 1.0 / totalSize) * 100);
                        // Both values are scaled to kilobytes so they fit the dialog's int range;
                        // for example, 2097152 of 4194304 bytes gives progress 2048 of max 4096.
                        pd.setMax((int) (totalSize / 1024));
                        pd.setProgress((int)(bytesWritten / 1024));
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                }

            });
        }
    }
}
