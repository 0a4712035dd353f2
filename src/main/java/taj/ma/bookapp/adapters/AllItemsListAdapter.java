/*
 * Binds ItemData rows into all_items_row views for a RecyclerView. Each row shows either a text
 * title or a remote image, plus a price line written as HTML. That line pairs the stored price
 * with a figure derived from it. The list is held by reference, so edits to it show only after the
 * owner notifies the adapter.
 */
package taj.ma.bookapp.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import taj.ma.bookapp.DataBase.Data.ItemData;
import taj.ma.bookapp.R;

public class AllItemsListAdapter extends RecyclerView.Adapter<AllItemsListAdapter.MyViewHolder> {

	private Context context;
	List<ItemData> itemDataList;


	public class MyViewHolder extends RecyclerView.ViewHolder {
		public TextView titleTv;
		public TextView price;
		public ImageView titleImg;

		public MyViewHolder(View view) {
			super(view);

			titleImg=view.findViewById(R.id.allitem_title_image);
			titleTv = view.findViewById(R.id.allitem_title_txt);
			price = view.findViewById(R.id.allitem_price);
		}
	}


	public AllItemsListAdapter(Context context,List<ItemData> itemDataList) {
		this.context = context;
		this.itemDataList = itemDataList;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.all_items_row, parent, false);

		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		ItemData data = itemDataList.get(position);

		// An empty image URL means text mode: the title shows and the image is hidden. Each branch
		// sets both visibilities because holders are recycled across rows.
		if (data.getImageUrl().equals("")) {
			holder.titleTv.setText(data.getTitle());
			holder.titleTv.setVisibility(View.VISIBLE);
			holder.titleImg.setVisibility(View.GONE);
		}else {
			holder.titleTv.setVisibility(View.GONE);
			holder.titleImg.setVisibility(View.VISIBLE);
			Picasso.get().load(data.getImageUrl( ))
					.error( R.drawable.app_logo )
					.into(holder.titleImg);

		}

		// The price string must parse as a float, or this throws NumberFormatException. It is then
		// scaled by 1.8, so "12" gives about 21.6.
		float converted = (float)( Float.parseFloat(data.getPrice())*1.8);

		// round up to the next multiple of 5
		 float more=(converted % 5);
		// Rounds up to a multiple of 5: 21.6 % 5 is about 1.6, so about 3.4 is added, giving
		// roughly 25. An exact multiple such as 180 stays unchanged.
		if (more != 0){
			float more1=5-more;
			converted=converted+more1;
		}

		String price="Regular Rs."+"</font>"+"<font color='red'>"+data.getPrice()+"</font>"+"("+String.valueOf(converted)+")";
		holder.price.setText(Html.fromHtml(price), TextView.BufferType.SPANNABLE);

	}

	@Override
	public int getItemCount() {
		return itemDataList.size();
	}
}
