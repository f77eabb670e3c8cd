package draneza.android.frodelenterprise;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the image whose URL comes in the extra "image" over the whole screen. The screens that
 * start it have initialised the image loader.
 */
public class FullScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("image"),
                (ImageView) findViewById(R.id.fullimage));
    }
}
