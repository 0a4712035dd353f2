/*
 * Runs on IntentService's worker thread, one intent at a time. It streams the URL into the zip
 * file in 8 KB reads and reports progress through the ResultReceiver. Progress messages go out
 * only when the whole percentage changes, so at most one is sent for each value from 0 to 99.
 */
package taj.ma.bookapp.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import taj.ma.bookapp.constants.Constants;

/**
 * Downloads the "url" extra into filesDir/<BOOOK_NAME>.zip (e.g. "Parcha 2.zip") and reports the
 * percentage to the "receiver" extra with code UPDATE_PROGRESS under "progress". 100 is sent once,
 * at the end, whether or not the download worked; the unzip step then tells the user.
 */
public class DownloadService extends IntentService {
    public static final int UPDATE_PROGRESS = 8344;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String urlToDownload = intent.getStringExtra("url");
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        // The file name comes from the book-name extra, so a second download of the same book
        // overwrites the earlier zip.
        File zip = new File(getFilesDir(), intent.getStringExtra(Constants.BOOOK_NAME) + ".zip");
        try {
            URLConnection connection = new URL(urlToDownload).openConnection();
            connection.connect();
            // This is -1 when the server sends no length. The progress guard then reports 0 once
            // and nothing more until the final 100.
            long fileLength = connection.getContentLengthLong();
            try (InputStream input = connection.getInputStream();
                 OutputStream output = new FileOutputStream(zip)) {
                byte[] data = new byte[8192];
                long total = 0;
                int lastProgress = -1;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    output.write(data, 0, count);
                    // The long arithmetic avoids int overflow on large files. For example, with
                    // fileLength 16384, a first read of 8192 bytes gives 8192 × 100 / 16384 = 50.
                    int progress = fileLength > 0 ? (int) (total * 100 / fileLength) : 0;
                    // Values of 100 or more are held back, so the receiver sees 100 only from the
                    // final call, after the file is closed.
                    if (progress < 100 && progress != lastProgress) {
                        sendProgress(receiver, progress);
                        lastProgress = progress;
                    }
                }
            }
        } catch (IOException e) {
            Log.e("DownloadService", "Download failed: " + urlToDownload, e);
        }
        sendProgress(receiver, 100);
    }

    private void sendProgress(ResultReceiver receiver, int progress) {
        Bundle resultData = new Bundle();
        resultData.putInt("progress", progress);
        receiver.send(UPDATE_PROGRESS, resultData);
    }
}
