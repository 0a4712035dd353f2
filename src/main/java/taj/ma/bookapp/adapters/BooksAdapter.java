/*
 * Shows one cover tile per book name in a RecyclerView, with a reading-progress bar and a download
 * overlay. Each name is compared case-insensitively against the five book-name constants. The
 * match picks the cover and the preference key that says whether the book's files are present.
 * Taps and progress values go to the owning BookSelectionFragment, which does the downloading,
 * opening and progress calculation.
 */
package taj.ma.bookapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import taj.ma.bookapp.R;
import taj.ma.bookapp.constants.Constants;
import taj.ma.bookapp.fragments.BookSelectionFragment;
import taj.ma.bookapp.managers.AppPreferenceManager;

public class BooksAdapter extends RecyclerView.Adapter<BooksAdapter.MyViewHolder> {

    public MyViewHolder holder;
    BookSelectionFragment fragment;
    private List<String> mDataset;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        ProgressBar pbProgress;
        TextView tvProgress;
        public ImageView ivBook;
        RelativeLayout rlProgress,rlDownload;

        public MyViewHolder(View view) {
            super(view);
            ivBook = view.findViewById(R.id.ivBook);
            pbProgress=view.findViewById(R.id.pbReading);
            tvProgress=view.findViewById(R.id.tvProgress);
            rlProgress=view.findViewById(R.id.rlProgress);
            rlDownload=view.findViewById(R.id.rl2);



        }
    }

    /**
     * The fragment must be non-null, because binding calls it for every row: once for the progress
     * value and again from the cover's click listener.
     */
    public BooksAdapter(List<String> myDataset, BookSelectionFragment fragment) {
        mDataset = myDataset;
        this.fragment = fragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_book, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // A name matching none of the five constants sets no image, so a recycled holder keeps the
        // cover it showed for an earlier row.
        if (mDataset.get(position).equalsIgnoreCase(Constants.book1Name))
        {
            holder.ivBook.setImageResource(R.drawable.book1);
        }
       else if (mDataset.get(position).equalsIgnoreCase(Constants.book2Name))
        {
            holder.ivBook.setImageResource(R.drawable.book2);
        }
        else if (mDataset.get(position).equalsIgnoreCase(Constants.book3Name))
        {
            holder.ivBook.setImageResource(R.drawable.book3);
        }
        else if (mDataset.get(position).equalsIgnoreCase(Constants.book4Name))
        {
            holder.ivBook.setImageResource(R.drawable.book4);
        }
        else if (mDataset.get(position).equalsIgnoreCase(Constants.book5Name))
        {
            holder.ivBook.setImageResource(R.drawable.book5);
        }


        // The listener captures the position from this bind and reads the name again at click
        // time. It passes that name to the fragment to download or open the book.
        holder.ivBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.downloadAndOpenBook(mDataset.get(position));
            }
        });





        // The label is first written as a plain percentage. The branches below overwrite it with
        // "- -" when the book's downloaded flag is unset.
        int bookProgress=fragment.calculateReadingProgress(mDataset.get(position));
        holder.pbProgress.setProgress(bookProgress);
        holder.tvProgress.setText(bookProgress+"%");

        // Book 1 is never checked against a downloaded flag, and its overlay is always hidden.
        // Books 2 to 5 show the overlay only while their flag, read with default false, is unset.
        // A book never marked as downloaded therefore counts as missing.
        if (mDataset.get(position).equalsIgnoreCase(Constants.book1Name))
        {
            holder.rlDownload.setVisibility(View.GONE);
        }
        else if (mDataset.get(position).equalsIgnoreCase(Constants.book2Name))
        {
            boolean isDownloaded=AppPreferenceManager.getBoolean(Constants.book2Downloaded,false);
            if (!isDownloaded)
            {
                holder.rlDownload.setVisibility(View.VISIBLE);
                // The progress bar still shows the computed value; only the text label is
                // replaced.
                holder.tvProgress.setText("- -");
            }

            else{
                // Hiding the overlay explicitly in the else branch clears one that a recycled
                // holder may carry from a missing book.
                holder.rlDownload.setVisibility(View.GONE);
            }
        }

        else if (mDataset.get(position).equalsIgnoreCase(Constants.book3Name))
        {
            boolean isDownloaded=AppPreferenceManager.getBoolean(Constants.book3Downloaded,false);
            if (!isDownloaded)
            {
                holder.rlDownload.setVisibility(View.VISIBLE);
                holder.tvProgress.setText("- -");
            }

            else{
                holder.rlDownload.setVisibility(View.GONE);
            }
        }

        else if (mDataset.get(position).equalsIgnoreCase(Constants.book4Name))
        {
            boolean isDownloaded=AppPreferenceManager.getBoolean(Constants.book4Downloaded,false);
            if (!isDownloaded)
            {
                holder.rlDownload.setVisibility(View.VISIBLE);
                holder.tvProgress.setText("- -");
            }

            else{
                holder.rlDownload.setVisibility(View.GONE);
            }
        }

        else if (mDataset.get(position).equalsIgnoreCase(Constants.book5Name))
        {
            boolean isDownloaded=AppPreferenceManager.getBoolean(Constants.book5Downloaded,false);
            if (!isDownloaded)
            {
                holder.rlDownload.setVisibility(View.VISIBLE);
                holder.tvProgress.setText("- -");
            }

            else{
                holder.rlDownload.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
