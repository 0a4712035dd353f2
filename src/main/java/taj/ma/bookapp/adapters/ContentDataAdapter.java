/*
 * Lists table-of-contents entries and styles each row by its page-number text. An empty page
 * number marks a large heading, and "1" marks a mid-size entry with its number hidden. Anything
 * else is a small entry with its number shown.
 */
package taj.ma.bookapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import taj.ma.bookapp.DataBase.Data.ContentData;
import taj.ma.bookapp.R;

public class ContentDataAdapter extends RecyclerView.Adapter<ContentDataAdapter.MyViewHolder> {

	private Context context;
	private List<ContentData> contentDataList;


	public class MyViewHolder extends RecyclerView.ViewHolder {
		public TextView contentTv;
		public TextView pagenoTv;

		public MyViewHolder(View view) {
			super(view);

			contentTv = view.findViewById(R.id.title_content_row);
			pagenoTv = view.findViewById(R.id.pageno_content_row);
		}
	}

	public ContentDataAdapter(Context context,List<ContentData> contentDataList) {
		this.context = context;
		this.contentDataList = contentDataList;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.content_data_row, parent, false);

		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		ContentData data = contentDataList.get(position);
		holder.contentTv.setText(data.getQuestion());
		// The page number is set before the checks so the "1" branch can blank it afterwards.
		// Every branch sets both colour and size, which stops recycled rows from keeping another
		// row's style.
		holder.pagenoTv.setText(data.getPageNo());
		if (data.getPageNo().equals("")){
			holder.contentTv.setTextColor(ContextCompat.getColor(context,R.color.status_bar_color));
			// setTextSize with a bare float uses scaled pixels, so 20, 18 and 15 scale with the
			// user's font setting.
			holder.contentTv.setTextSize(20);
		}else  if (data.getPageNo().equals("1") ){
			holder.contentTv.setTextColor(ContextCompat.getColor(context,R.color.green));
			holder.contentTv.setTextSize(18);
			holder.pagenoTv.setText("");
		}else {
			holder.contentTv.setTextColor(ContextCompat.getColor(context,R.color.tcl_blue_btn));
			holder.contentTv.setTextSize(15);
		}
	}

	@Override
	public int getItemCount() {
		return contentDataList.size();
	}
}
