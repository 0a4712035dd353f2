/*
 * Pages through an array of images in a ViewPager, creating a zoomable PhotoView for each page on
 * demand. The view is removed when the pager destroys the page. The constructor flag picks how
 * every entry is read: as a string Picasso loads directly, or as a file-system path wrapped in a
 * File.
 */
package taj.ma.bookapp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.io.File;

import taj.ma.bookapp.R;

import uk.co.senab.photoview.PhotoView;

public class ViewPagerAdapter extends PagerAdapter {


    private Context context;
    private String[] imageUrls;
    private boolean isFromAsset=false;


    public ViewPagerAdapter(Context context, String[] imageUrls, boolean isFromAsset) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.isFromAsset=isFromAsset;

    }


    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView imageView = new PhotoView(context);

        try {
            imageView.setBackgroundResource(R.drawable.blue_rectangular_outline);
            if (isFromAsset) {
                Picasso.get().load(imageUrls[position])
                        .error(R.drawable.app_logo)
                        .into(imageView);
            }
            else{
                File paper = new File(imageUrls[position]);
                Picasso.get().load(paper)
                        .error(R.drawable.app_logo)
                        .into(imageView);

            }
        } catch (Exception e) {
            // Any exception while starting the load falls back to the app logo, so the page still
            // shows an image.
            Picasso.get().load(R.drawable.app_logo)
                    .error(R.drawable.app_logo)
                    .into(imageView);
        }
        container.addView(imageView);
        return imageView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
