/*
 * Shows a centred dialog that downloads an APK over HTTP on a background thread and saves it in a
 * fixed external-storage folder. The dialog shows the download percentage on a number progress
 * bar. When the stream ends, it closes and asks the system to install the file. createDialog
 * builds and shows the shared static instance, and registerComponent must follow it. apkUrl must
 * be set before downloadApk starts the thread. The worker thread only posts messages, and a
 * handler on the dialog's thread updates the bar or starts installation. Cancelling stops the loop
 * and deletes the partial file.
 */
package com.landetec.epwp.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.utils.FileUtils;
import com.landetec.epwp.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadDialog extends Dialog implements View.OnClickListener {
    /**
     * Replaced on every createDialog call; registerComponent looks views up through this instance
     * rather than through this.
     */
    private static DownloadDialog dialog = null;
    static Context mContext;
    TextView title_textview;
    Button cancleButton;
    static DownloadDialogListener downloadDialogListener;

    public DownloadDialog(Context context)
    {
        super(context);
    }

    public DownloadDialog(Context context, int theme)
    {
        super(context, theme);
    }

    /**
     * Must run after createDialog has set the content view, otherwise the lookups return null and
     * setOnClickListener throws.
     */
    public void registerComponent()
    {
        cancleButton = (Button)dialog.findViewById(R.id.cancleDownButton);
        cancleButton.setOnClickListener(this);
        mProgress = (NumberProgressBar)dialog.findViewById(R.id.number_progressbar);
    }

    public interface DownloadDialogListener {
        public void OnCancleClick();
    }

    /**
     * Computed once at class load; the trailing slash lets the file name be appended directly.
     */
    public static final String savePath = Environment.getExternalStorageDirectory()+"/ztgy/apk/";
    /**
     * Shared by the download loop, installApk and the cancel handler, so all three refer to the
     * same file.
     */
    public static String saveFileName = "";
    public String apkUrl;

    private static final int DOWN_UPDATE = 1;

    private static final int DOWN_OVER = 2;

    private NumberProgressBar mProgress;
    private int progress;
    private Thread downLoadThread;
    private boolean interceptFlag = false;

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the dialog, so its
     * view updates run there and not on the download thread.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // 更新进度
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    break;
                // 下载结束
                case DOWN_OVER:
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The name is stored before the thread starts because the runnable reads it when it opens the
     * output file.
     */
    public void downloadApk(String filename,String version_id)
    {
        saveFileName = filename;
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    /**
     * Dismissing first keeps the dialog from staying over the installer. NEW_TASK is needed
     * because the stored context may not be an Activity. The URI is the folder plus the name, for
     * example savePath + "app.apk".
     */
    public void installApk()
    {
        dismiss();
        LogUtils.eLog("savePath:"+savePath);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + savePath + saveFileName),
                "application/vnd.android.package-archive");
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
    }

    private Runnable mdownApkRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                LogUtils.eLog("apkUrl.." + apkUrl);
                URL url = new URL(apkUrl);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Used as the denominator of the percentage below; -1 is returned when the server
                // sends no length.
                int length = conn.getContentLength();
                LogUtils.eLog("Accept-Length:"+conn.getHeaderField("Accept-Length"));
                LogUtils.eLog("Content-Length:"+conn.getHeaderField("Content-Length"));
                InputStream is = conn.getInputStream();

                // mkdirs also creates any missing parent folders.
                File file = new File(savePath);
                if (!file.exists())
                {
                    file.mkdirs();
                }
                LogUtils.eLog("saveFileName:"+saveFileName);
                String apkPath = savePath + saveFileName;
                File apkFile = new File(apkPath);
                FileOutputStream fos = new FileOutputStream(apkFile);

                int count = 0;
                byte buf[] = new byte[1024];

                // Reads up to 1024 bytes per pass. After each read, a DOWN_UPDATE message is
                // posted. A read of -1 at end of stream posts DOWN_OVER and breaks before writing.
                // The loop also ends once interceptFlag has been set.
                do {
                    int numread = is.read(buf);
                    if (numread > 0) {
                        count += numread;
                    }
                    // The float cast avoids integer division: with length 2048 and count 1024,
                    // this gives (1024/2048)*100 = 50 rather than 0.
                    progress = (int) (((float) count / length) * 100);

                    // 更新进度
                    LogUtils.eLog("-----progress:"+progress);
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    if (numread <= 0) {
                        // 下载完成通知安装
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    fos.write(buf, 0, numread);
                } while (!interceptFlag);// 点击取消就停止下载.

                fos.close();
                is.close();
            }
            catch (MalformedURLException e)
            {
                LogUtils.eLog("MalformedURLException..");
                e.printStackTrace();
            }
            catch (IOException e)
            {
                LogUtils.eLog("IOException.."+e.toString());
                e.printStackTrace();
            }
        }
    };

    /**
     * The context and listener go into static fields shared by every instance. show() precedes
     * setContentView so the window exists before layout and gravity are applied.
     */
    public static DownloadDialog createDialog(Context context,DownloadDialogListener listener)
    {
        mContext = context;
        dialog = new DownloadDialog(context, R.style.CustomDialogStyle);
        downloadDialogListener = listener;
        dialog.show();

        dialog.setContentView(R.layout.download_app_dialog);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;	// 设置居中
        dialog.setCanceledOnTouchOutside(false);//不设置时，触摸外部关闭对话框
        return dialog;
    }

    /**
     * Looks the title up through this dialog, so it works only after the layout has been set.
     */
    public void initViews()
    {
        title_textview = (TextView) findViewById(R.id.title_textview);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first, then the listener is told and the partial file is deleted. The
        // flag set last stops the worker's loop at its next check.
        if(v == cancleButton){
            dismiss();
            downloadDialogListener.OnCancleClick();
            FileUtils.deleteFile(savePath+saveFileName);
            interceptFlag = true;
        }
    }
}
