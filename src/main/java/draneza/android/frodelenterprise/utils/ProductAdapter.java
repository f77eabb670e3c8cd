/*
 * Feeds a grid of products. getCount sizes the grid from the name array, and getView builds each
 * cell by inflating productgriditem, setting the name text and handing the image URL at the same
 * index to the shared Universal Image Loader singleton. The loader's listeners drive a ProgressBar
 * in each cell: it is shown at 0 when loading starts, advanced as bytes arrive, and hidden on
 * success or failure. The two arrays are read in parallel by position, so the image array must be
 * at least as long as the name array.
 */
package draneza.android.frodelenterprise.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import draneza.android.frodelenterprise.R;

public class ProductAdapter extends BaseAdapter {
    
    // Declare Variable
    private Context context;
    String[] productname = null;
    String[] productimage = null;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options;
    
    public ProductAdapter(Context context, String[] productname, String[] productimage) {
        this.context = context;
        this.productname = productname;
        this.productimage = productimage;
        // Null or empty URIs show the splash drawable. Images are cached in memory and on disc,
        // and RGB_565 uses two bytes per pixel instead of the four of ARGB_8888.
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.splash).cacheInMemory()
                .cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
    }
    
    @Override
    public int getCount() {
        // Only the name array sets the item count. A null array throws here, and a shorter image
        // array makes getView throw for the last positions.
        return productname.length;
    }
    
    @Override
    public Object getItem(int position) {
        return null;
    }
    
    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declare Variables
        TextView productNametxt;
        ImageView productImagetxt;
        
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // convertView is not reused, so every call inflates a new cell and starts a new image load
        // for it.
        View itemView = inflater.inflate(R.layout.productgriditem, parent, false);
        // Locate the TextView in productgriditem.xml
        productNametxt = (TextView) itemView.findViewById(R.id.productName);
        productImagetxt = (ImageView) itemView.findViewById(R.id.productImage);
        // Declared final so the anonymous listeners below can capture it.
        final ProgressBar localProgressBar = (ProgressBar) itemView.findViewById(R.id.progressBarProduct);
        // Capture position and set to the TextView
        productNametxt.setText(productname[position]);
        imageLoader.displayImage(productimage[position], productImagetxt, options, new SimpleImageLoadingListener() {
            
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                localProgressBar.setProgress(0);
                localProgressBar.setVisibility(View.VISIBLE);
            }
            
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                localProgressBar.setVisibility(View.GONE);
            }
            
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                localProgressBar.setVisibility(View.GONE);
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total)
            {
                // Scales the bytes read to a percentage, so 512 of 2048 gives 25.
                localProgressBar.setProgress(Math.round(100.0f * current / total));
            }
        });
        
        return itemView;
    }
}
