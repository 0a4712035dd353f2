/*
 * Shows five fixed books in a grid, opens the first one straight away and, for the others,
 * downloads and unzips the content before opening it. A tap reaches downloadAndOpenBook, which
 * checks a per-book downloaded flag in preferences. If the flag is unset, it starts
 * DownloadService with a DownloadReceiver, and at 100 percent the receiver runs UnZipTask.
 * UnZipTask extracts the archive into the app's files folder, saves its entry count as the book's
 * total pages and, on success, sets the flag. The shared mProgressDialog is reused by each step,
 * and calculateReadingProgress combines the saved total with the database count of read pages.
 */
package taj.ma.bookapp.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import taj.ma.bookapp.DataBase.DatabaseHelper;
import taj.ma.bookapp.R;
import taj.ma.bookapp.activities.ContentListActivity;
import taj.ma.bookapp.adapters.BooksAdapter;
import taj.ma.bookapp.constants.Constants;
import taj.ma.bookapp.custom_views.EqualSpacingItemDecoration;
import taj.ma.bookapp.managers.AppPreferenceManager;
import taj.ma.bookapp.services.DownloadService;

public class BookSelectionFragment extends Fragment {

    // the fragment initialization parameters
    static String ARG_PARAM1 = "param1";
    static String ARG_PARAM2 = "param2";
    RecyclerView recyclerView;
    /**
     * Set in onAttach to the host activity and cleared in onDetach.
     */
    private OnListFragmentInteractionListener mListener;
    BooksAdapter mAdapter;
    /**
     * Shared by the download and unzip steps: a new dialog is created in downloadAndOpenBook and
     * again in UnZipTask.onPreExecute, and onDetach dismisses whichever one is current.
     */
    ProgressDialog mProgressDialog;
    /**
     * Created in initializeViews, so calculateReadingProgress can only query it once the view has
     * been built.
     */
    DatabaseHelper db;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public BookSelectionFragment() {
    }

    /**
     * The arguments bundle is left empty, and nothing in this class reads ARG_PARAM1 or ARG_PARAM2
     * from it.
     */
    public static BookSelectionFragment newInstance() {
        BookSelectionFragment fragment = new BookSelectionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The database and adapter are rebuilt here, so each new view, after a rotation for
        // example, gets fresh instances.
        View view = inflater.inflate(R.layout.fragment_book_selection, container, false);
        initializeViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //Fetch the recent data of progress
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter is given this fragment as well as the book list, and the database is opened
     * before the adapter is created.
     */
    private void initializeViews(View view) {
        db = new DatabaseHelper(getContext());
        recyclerView = view.findViewById(R.id.rvPastPapers);
        recyclerView.setHasFixedSize(true);
        // Portrait gives two columns and landscape four, because the check runs each time the view
        // is created.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }
        recyclerView.addItemDecoration(new EqualSpacingItemDecoration(10, 2));
        // The list order from getBooks decides the order of the books in the grid.
        mAdapter = new BooksAdapter(getBooks(), this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Returns the percentage of pages of the given book that have been read.
     */
    public int calculateReadingProgress(String bookName) {
        //Fetch total number of pages of book
        String totalPagesStr = null;
        if (bookName.equalsIgnoreCase(Constants.book1Name)) {
            totalPagesStr = AppPreferenceManager.getString(Constants.book1TotalPages, "268");
        } else if (bookName.equalsIgnoreCase(Constants.book2Name)) {
            totalPagesStr = AppPreferenceManager.getString(Constants.book2TotalPages, null);
        } else if (bookName.equalsIgnoreCase(Constants.book3Name)) {
            totalPagesStr = AppPreferenceManager.getString(Constants.book3TotalPages, null);
        } else if (bookName.equalsIgnoreCase(Constants.book4Name)) {
            totalPagesStr = AppPreferenceManager.getString(Constants.book4TotalPages, null);
        } else if (bookName.equalsIgnoreCase(Constants.book5Name)) {
            totalPagesStr = AppPreferenceManager.getString(Constants.book5TotalPages, null);
        }
        // Returning here also skips the database query for books that have not been unzipped.
        if (totalPagesStr == null) {
            return 0;
        }
        //Fetch from db
        int readedPagesCount = 0;
        try {
            // If the query throws, a toast shows the message and the count stays 0, so the result
            // is 0 percent.
            readedPagesCount = db.getPageInfoCountByBookNameRead(bookName, "1");
        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Integer division truncates the result. For example, 67 read pages of 268 gives 6700 /
        // 268 = 25, and 100 of 268 gives 10000 / 268 = 37.
        return (readedPagesCount * 100) / Integer.parseInt(totalPagesStr);
    }

    /**
     * Builds a new list on each call, with the five names in a fixed order and the first book
     * first.
     */
    private List<String> getBooks() {
        List<String> booksList = new ArrayList<>();
        booksList.add(Constants.book1Name);
        booksList.add(Constants.book2Name);
        booksList.add(Constants.book3Name);
        booksList.add(Constants.book4Name);
        booksList.add(Constants.book5Name);
        return booksList;
    }

    /**
     * Always opens at page "1", with modelPaper "0". Both values are passed as strings rather than
     * ints.
     */
    private void startBookActivity(String bookName) {
        Intent in = new Intent(getContext(), ContentListActivity.class);
        in.putExtra(Constants.BOOOK_NAME, bookName);
        in.putExtra(Constants.modelPaper, "0");
        in.putExtra(Constants.BOOOK_PAGE_NO, "1");
        startActivity(in);
    }

    /**
     * Opens the first book directly; the other books are downloaded first unless already available.
     */
    public void downloadAndOpenBook(String bookName) {
        // Names are compared without regard to case. The first book is never downloaded and always
        // opens at once.
        if (bookName.equalsIgnoreCase(Constants.book1Name)) {
            startBookActivity(bookName);
        } else {
            //Start download
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setMessage("Downloading data");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            final Intent intent = new Intent(getContext(), DownloadService.class);
            if (bookName.equalsIgnoreCase(Constants.book2Name)) {
                final boolean book2Downloaded = AppPreferenceManager.getBoolean(Constants.book2Downloaded, false);
                if (!book2Downloaded) {
                    intent.putExtra("url", Constants.book2DownloadUrl);
                    // Handler() binds to the looper of the calling thread, and ResultReceiver
                    // posts onReceiveResult through that handler. The receiver travels inside the
                    // intent to the service.
                    intent.putExtra("receiver", new DownloadReceiver(new Handler(), bookName));
                    intent.putExtra(Constants.BOOOK_NAME, bookName);
                    // Only the download starts here; the book is not opened after unzipping, and a
                    // later tap finds the flag set and opens it.
                    getActivity().startService(intent);
                } else {
                    mProgressDialog.dismiss();
                    startBookActivity(bookName);
                }

            } else if (bookName.equalsIgnoreCase(Constants.book3Name)) {
                final boolean book3Downloaded = AppPreferenceManager.getBoolean(Constants.book3Downloaded, false);
                if (!book3Downloaded) {
                    intent.putExtra("url", Constants.book3DownloadUrl);
                    intent.putExtra("receiver", new DownloadReceiver(new Handler(), bookName));
                    intent.putExtra(Constants.BOOOK_NAME, bookName);
                    getActivity().startService(intent);
                } else {
                    mProgressDialog.dismiss();
                    startBookActivity(bookName);
                }

            } else if (bookName.equalsIgnoreCase(Constants.book4Name)) {
                final boolean book4Downloaded = AppPreferenceManager.getBoolean(Constants.book4Downloaded, false);
                if (!book4Downloaded) {
                    intent.putExtra("url", Constants.book4DownloadUrl);
                    intent.putExtra("receiver", new DownloadReceiver(new Handler(), bookName));
                    intent.putExtra(Constants.BOOOK_NAME, bookName);
                    getActivity().startService(intent);
                } else {
                    mProgressDialog.dismiss();
                    startBookActivity(bookName);
                }
            } else if (bookName.equalsIgnoreCase(Constants.book5Name)) {
                final boolean book5Downloaded = AppPreferenceManager.getBoolean(Constants.book5Downloaded, false);
                if (!book5Downloaded) {
                    intent.putExtra("url", Constants.book5DownloadUrl);
                    intent.putExtra("receiver", new DownloadReceiver(new Handler(), bookName));
                    intent.putExtra(Constants.BOOOK_NAME, bookName);
                    getActivity().startService(intent);
                } else {
                    mProgressDialog.dismiss();
                    startBookActivity(bookName);
                }
            }
        }
    }

    /**
     * Runs after a finished download. It reads the book's zip from the files folder, extracts
     * every entry, deletes the zip and reports success as a Boolean.
     */
    private class UnZipTask extends AsyncTask<Void, Integer, Boolean> {

        /**
         * Counts extracted file entries only; directory entries do not add to it.
         */
        private int progress = 0;
        /**
         * Holds the last directory this task created. The path saved in onPostExecute is a fixed
         * folder name instead.
         */
        String unzippedDirectoryPath;
        String bookName;
        // Taken while the fragment is attached: the task goes on if the screen turns meanwhile.
        Activity activity;

        public UnZipTask(String bookName) {
            this.bookName = bookName;
            this.activity = getActivity();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The download dialog was already dismissed at 100 percent, so this replaces the
            // shared field with a new unzip dialog.
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setMessage("Updating data");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected synchronized Boolean doInBackground(Void... params) {
            String totalPageKey = "";
            String inputZip = "";
            // The trailing slash lets each entry name be appended directly to form its target
            // path.
            String outputFolder = activity.getFilesDir().getAbsolutePath() + "/";
            // For a name matching none of the four downloadable books, inputZip stays empty,
            // opening it fails and the task returns false.
            if (bookName.equalsIgnoreCase(Constants.book2Name)) {
                inputZip = activity.getFilesDir().getAbsolutePath() + "/" + Constants.book2ZipName;
                totalPageKey = Constants.book2TotalPages;
            } else if (bookName.equalsIgnoreCase(Constants.book3Name)) {
                inputZip = activity.getFilesDir().getAbsolutePath() + "/" + Constants.book3ZipName;
                totalPageKey = Constants.book3TotalPages;
            } else if (bookName.equalsIgnoreCase(Constants.book4Name)) {
                inputZip = activity.getFilesDir().getAbsolutePath() + "/" + Constants.book4ZipName;
                totalPageKey = Constants.book4TotalPages;
            } else if (bookName.equalsIgnoreCase(Constants.book5Name)) {
                inputZip = activity.getFilesDir().getAbsolutePath() + "/" + Constants.book5ZipName;
                totalPageKey = Constants.book5TotalPages;
            }
            try {
                ZipInputStream zipInputStream;
                ZipFile zipFile = new ZipFile(inputZip);
                // The maximum is the entry count, directories included. For an archive with 1
                // folder and 250 files, the max is 251 but progress stops at 250.
                mProgressDialog.setMax(zipFile.size());
                // The entry count is stored as total pages before any entry is extracted, so it is
                // kept even if extraction fails later.
                AppPreferenceManager.setString(totalPageKey, String.valueOf(zipFile.size()));
                // The ZipFile is used only for counting; the archive is then read again from the
                // start as a stream.
                zipFile.close();
                zipInputStream = new ZipInputStream(new FileInputStream(inputZip));
                final String zipPath = inputZip;
                try {
                    // A separator is appended to the canonical base so that a sibling folder such
                    // as "files2" does not pass the prefix test meant for "files/".
                    String canonicalOutputFolder = new File(outputFolder).getCanonicalPath() + File.separator;
                    ZipEntry zipEntry;
                    while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                        String newFilePath = outputFolder + zipEntry.getName();
                        // An entry such as "../x" resolves outside the output folder. The
                        // IOException is caught below and the task returns false.
                        if (!new File(newFilePath).getCanonicalPath().startsWith(canonicalOutputFolder)) {
                            throw new IOException("Zip entry is outside of the target folder: " + zipEntry.getName());
                        }
                        if (zipEntry.isDirectory()) {
                            File directory = new File(newFilePath);
                            // Directories that already exist are skipped, and the toast appears
                            // only when a folder is actually created.
                            if (!directory.isDirectory()) {
                                directory.mkdirs();
                                unzippedDirectoryPath = directory.getAbsolutePath();
                                System.out.println("unzippedDirectoryPath: " + unzippedDirectoryPath);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This gets executed on the UI thread so it can safely modify Views
                                        Toast.makeText(activity, "Step 1 Completed Successfully", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        } else {
                            // Progress is published before the file is written, so the bar counts
                            // the file being extracted, starting at 1.
                            publishProgress(++progress);
                            // Passing false makes each file overwrite any copy left by an earlier
                            // run.
                            FileOutputStream fileOutputStream = new FileOutputStream(newFilePath, false);
                            // The wrapper is not closed, because closing it would close the shared
                            // zip stream. ZipInputStream returns -1 at the end of the current
                            // entry, so the loop stops there.
                            BufferedInputStream bufferedInputStream = new BufferedInputStream(zipInputStream);
                            try {
                                byte[] bytesIn = new byte[1024];
                                int read = 0;
                                while ((read = bufferedInputStream.read(bytesIn)) != -1) {
                                    fileOutputStream.write(bytesIn, 0, read);
                                }
                                zipInputStream.closeEntry();
                            } finally {
                                fileOutputStream.close();
                            }
                        }
                    }
                } finally {
                    // This runs whether extraction succeeded or threw. The zip is deleted either
                    // way, so after a failure the flag stays unset and the next tap downloads it
                    // again.
                    zipInputStream.close();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This gets executed on the UI thread so it can safely modify Views
                            File zip = new File(zipPath);
                            zip.delete();
                            Toast.makeText(activity, "Step 2 Completed Successfully", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (Exception e) {
                // Any failure, whether opening, reading, writing or the path check, ends here and
                // leads onPostExecute to show its retry message.
                Log.e("TAG", "Unzip exception", e);
                final Exception ex = e;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This gets executed on the UI thread so it can safely modify Views
                        Toast.makeText(activity, "Unzip exception: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
                return false;
            }
            return true;
        }

        @Override
        protected synchronized void onPostExecute(Boolean result) {
            mProgressDialog.dismiss();
            if (result) {
                if (bookName.equalsIgnoreCase(Constants.book2Name)) {
                    // The stored folder is a fixed name per book, not taken from the zip's
                    // entries. Setting the downloaded flag makes the next tap open the book
                    // instead of downloading it.
                    AppPreferenceManager.setString(Constants.book2UnzippedDirectoryPath, activity.getFilesDir() + "/Parcha2");
                    AppPreferenceManager.setBoolean(Constants.book2Downloaded, true);
                } else if (bookName.equalsIgnoreCase(Constants.book3Name)) {
                    AppPreferenceManager.setString(Constants.book3UnzippedDirectoryPath, activity.getFilesDir() + "/Parcha3");
                    AppPreferenceManager.setBoolean(Constants.book3Downloaded, true);
                } else if (bookName.equalsIgnoreCase(Constants.book4Name)) {
                    AppPreferenceManager.setString(Constants.book4UnzippedDirectoryPath, activity.getFilesDir() + "/Parcha4");
                    AppPreferenceManager.setBoolean(Constants.book4Downloaded, true);
                } else if (bookName.equalsIgnoreCase(Constants.book5Name)) {
                    AppPreferenceManager.setString(Constants.book5UnzippedDirectoryPath, activity.getFilesDir() + "/Parcha5");
                    AppPreferenceManager.setBoolean(Constants.book5Downloaded, true);
                }
                // Rebinds the grid so the book's progress, now based on the stored page total, is
                // shown.
                mAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(activity, "Something went wrong in unzipping data, try again", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            Log.i("makemachine", "onProgressUpdate(): " + String.valueOf(values[0]));
            mProgressDialog.setProgress(values[0]);
        }
    }

    /**
     * Receives download progress from the download service and starts unzipping once complete.
     */
    public class DownloadReceiver extends ResultReceiver {

        /**
         * Passed on to UnZipTask so it can pick that book's zip and preference keys.
         */
        String bookName;

        public DownloadReceiver(Handler handler, String bookName) {
            super(handler);
            this.bookName = bookName;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // Only results with code UPDATE_PROGRESS are handled; any other code is ignored.
            if (resultCode == DownloadService.UPDATE_PROGRESS) {
                // Bundle.getInt returns 0 when the key is missing, so such a result only resets
                // the bar.
                final int progress = resultData.getInt("progress"); //get the progress
                mProgressDialog.setProgress(progress);
                // Only an exact 100 starts unzipping; a service that stops at 99 or jumps past 100
                // never triggers it.
                if (progress == 100) {
                    mProgressDialog.dismiss();
                    //Start unzipping task
                    new UnZipTask(bookName).execute();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity after it is detached.
        mListener = null;
        // A dialog left open would outlive its activity, and an unzip ending later would dismiss
        // it from a window that is gone.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Callback that the host activity must implement; it receives a single string item.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(String item);
    }
}
