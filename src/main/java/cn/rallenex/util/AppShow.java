/*
 * Static helpers for toasts and blocking progress dialogs. Progress dialogs are tracked in a map
 * keyed by the Context that showed them. hideProgress dismisses and forgets the dialog for one
 * context; hideAllProgress does this for every tracked context.
 */
package cn.rallenex.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import cn.rallenex.widget.LoadingDialog;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppShow {

    /**
     * Must be set with setContext before either toastShow overload is called; otherwise the Toast
     * is built with a null context.
     */
    private static Context context;

    /**
     * Holds one dialog per context. Showing a second dialog for the same context replaces the
     * entry, and the earlier dialog can then no longer be dismissed through this class.
     */
    private static Map<Context, Dialog> dialogMap = new HashMap<>();

    public static void setContext(Context context) {
        AppShow.context = context;
    }

    public static void toastShow(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastShow(int msgId, Object... obs) {

        // The obs arguments fill the format placeholders of the string resource msgId.
        Toast.makeText(context, context.getResources().getString(msgId, obs), Toast.LENGTH_SHORT).show();

    }

    public static void showProgress(Context context, String message) {

        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(message)
                .progress(true, 0)
                .cancelable(false)
                .show();

        dialogMap.put(context, dialog);
    }

    public static void showProgress(Context context, int messageId) {

        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(context.getResources().getString(messageId))
                .progress(true, 0)
                .cancelable(false)
                .show();

        dialogMap.put(context, dialog);
    }

    public static void showSmallProgress(Context context) {

        LoadingDialog dialog = LoadingDialog.getInstance(context);
        dialog.show();

        dialogMap.put(context, dialog);

    }

    public static void hideProgress(Context context) {
        // isInstance is false for null, so a context with no tracked dialog falls through both
        // branches and nothing happens.
        if (MaterialDialog.class.isInstance(dialogMap.get(context))) {
            MaterialDialog dialog = (MaterialDialog) dialogMap.get(context);

            if (dialog != null) {
                dialog.dismiss();
                dialogMap.remove(context);

            }

        } else if (LoadingDialog.class.isInstance(dialogMap.get(context))) {
            LoadingDialog dialog = (LoadingDialog) dialogMap.get(context);

            if (dialog != null) {
                dialog.dismiss();
                dialogMap.remove(context);

            }

        }

    }

    public static void hideAllProgress() {

        Set<Map.Entry<Context, Dialog>> entries = dialogMap.entrySet();

        // 先复制 key，避免遍历时修改 map
        List<Context> allContexts = new ArrayList<>();

        for (Map.Entry<Context, Dialog> entry : entries) {
            Context context = entry.getKey();
            allContexts.add(context);

        }

        // Each call removes its own entry, which is why the keys were copied into a separate list
        // first.
        for (Context context : allContexts) {
            hideProgress(context);

        }

    }

}
