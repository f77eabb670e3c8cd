/*
 * Shows a list of certificates loaded from a remote JSON endpoint, and a tap on an entry opens
 * that entry's image full screen. onCreate sets up the toolbar, the image loader and the list,
 * then starts GetDeptAyncTask only when some network reports a connection. The task fetches and
 * parses the JSON off the main thread, building GetCertificateId objects in itemlist and storing
 * that list in SubCategorySupportfile's certificate map under hashmapkeyname. Back on the main
 * thread, getproductdetials reads that map entry into three parallel arrays that feed
 * CertificateAdapter and the item click handler, so parsing has to finish before those arrays are
 * built.
 */
package draneza.android.frodelenterprise;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import draneza.android.frodelenterprise.utils.CertificateAdapter;
import draneza.android.frodelenterprise.utils.GetCertificateId;
import draneza.android.frodelenterprise.utils.HelperHttp;
import draneza.android.frodelenterprise.utils.SubCategorySupportfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Certificate extends AppCompatActivity {
    ImageView home;
    /**
     * Parallel arrays, where index i holds the id, name and full image URL of list row i; they are
     * null until getproductdetials fills them, and they stay null when the map has no entry.
     */
    private String[]ceid=null;
    private String[]cename=null;
    private String[]ceimg=null;
    TextView notfound;
    String url;
    ListView listView;
    /**
     * Collects every parsed entry; onCreate replaces it with a fresh list, and parseJsonString
     * appends to it on the background thread.
     */
    ArrayList<GetCertificateId> itemlist= new ArrayList<GetCertificateId>();
    /**
     * Holds the map object that SubCategorySupportfile.certificatedata refers to when this
     * activity is constructed; getproductdetials reads from it.
     */
    HashMap<String,ArrayList<GetCertificateId>> temp
            = SubCategorySupportfile.certificatedata;
    SharedPreferences preferences;
    DisplayImageOptions options;
    /**
     * Key used both when the parsed list is stored and when getproductdetials looks it up, so the
     * two must agree for rows to appear.
     */
    String hashmapkeyname;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Passes an empty Hashtable as the query parameters; doInBackground reads only the first
     * argument.
     */
    private void executeAsyncTask(){
        Hashtable<String,String>hashtable=new Hashtable<String,String>();
        GetDeptAyncTask task = new GetDeptAyncTask();
        task.execute(hashtable);
    }
    /**
     * Copies the stored list for hashmapkeyname into the three arrays and returns its size; for a
     * list of 3 entries each array gets length 3 and 3 is returned, while a missing entry returns
     * 0.
     */
    public int getproductdetials() {
        ceid = null;
        cename =null;
        ceimg = null;
        int a=0;
        System.out.print(temp.get(hashmapkeyname));
        if (temp != null && temp.get(hashmapkeyname) != null) {
            ArrayList<GetCertificateId> tempClientlist = temp.get(hashmapkeyname);
            a=tempClientlist.size();
            ceid = new String[tempClientlist.size()];
            cename = new String[tempClientlist.size()];
            ceimg = new String[tempClientlist.size()];
            for (int i = 0; i < tempClientlist.size(); i++) {
                GetCertificateId h = tempClientlist.get(i);
                ceid[i] = h.getCeid();
                cename[i] = h.getCename();
                ceimg[i] = h.getCeimg();
            }

        }
        // This log line runs on every call, whether or not an entry was found.
        Log.i("Hashmap not set","yes");
        return a;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable drawable = getResources().getDrawable(R.drawable.home);
        drawable.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setTitle("Certificate");
        // A missing image URI shows the splash drawable, and images are cached in memory and on
        // disk and decoded as RGB_565, which uses 2 bytes per pixel.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.splash)
                .cacheInMemory()
                .cacheOnDisc()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        notfound=(TextView)findViewById(R.id.products_not_found);
        notfound.setVisibility(View.GONE);
        listView= (ListView) findViewById(R.id.certificatelistview);
        // Configures the shared ImageLoader singleton with default settings before any image is
        // requested.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        boolean pauseOnScroll = true;
        boolean pauseOnFling = true;
        // Suspends image loading while the list scrolls or flings, which keeps scrolling smooth.
        PauseOnScrollListener listener = new PauseOnScrollListener(imageLoader, pauseOnScroll, pauseOnFling);
        listView.setOnScrollListener(listener);
        itemlist=new ArrayList<GetCertificateId>();
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.splash)
                .cacheInMemory()
                .cacheOnDisc()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        url=getString(R.string.certificatelink);
        // The load starts only if a connected network was found; otherwise the next block shows a
        // toast and the no-connection text instead.
        if(isNetworkAvailable()){
            executeAsyncTask();
        }
        if (!isNetworkAvailable()) {
            showToast("No Network Connection!!!");
            notfound.setVisibility(View.VISIBLE);
            notfound.setText("Sorry, No Internet Connection, Please check your internet connection");
        }
    }
    public void showToast(final String toast)
    {
        Toast.makeText(getApplicationContext(), toast, Toast.LENGTH_SHORT).show();
    }
    /**
     * Returns true as soon as any network reports CONNECTED; a null ConnectivityManager, a null
     * network array or no connected network gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager)
                getSystemService(this.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        else
        {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info == null) return false;
            else
            {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.draneza, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's home icon closes this screen and returns to the previous one.
            case android.R.id.home:
                finish();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Runs the fetch in the background and the list setup on the main thread, with a spinner shown
     * from onPreExecute until a branch of onPostExecute dismisses it.
     */
    private class GetDeptAyncTask extends AsyncTask<Hashtable<String,String>,Void,String> {
        private final ProgressDialog progressDialog = new ProgressDialog(Certificate.this);
        @Override
        protected void onPreExecute() {
            // Back can dismiss the spinner, but the task keeps running and onPostExecute still
            // fills the list.
            progressDialog.setCancelable(true);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }
        @Override
        protected String doInBackground(Hashtable<String,String>... arg0) {
            Hashtable<String,String> queryhashmap=arg0[0];
            Log.d("url address",url);
            // A null response is the only failure signal here; any non-null text is parsed and
            // reported as success.
            String jsonResponse = HelperHttp.getJSONResponseFromURL(url,queryhashmap);
            Log.d("json response", String.valueOf(jsonResponse));
            if(jsonResponse != null) {
                // Parsing happens here on the worker thread, so itemlist and the shared map are
                // filled before onPostExecute runs.
                parseJsonString(jsonResponse);
                return "SUCCESS";
            } else {
                Log.d("not found","product not found  2");
                return "Invalid Company Id";
            }
        }
        @Override
        protected void onPostExecute(String response) {
            try {
                // doInBackground returns this same string literal, and Java interns identical
                // literals, so the reference comparison matches on success.
                if(response == "SUCCESS"){
                    // If the stored list is empty or missing, for example after a parse error, the
                    // not-found text is shown instead of a list.
                    if(getproductdetials() > 0) {
                        final ListView lv = (ListView) findViewById(R.id.certificatelistview);
                        getproductdetials();
                        // The adapter gets the names and image URLs in the same order as ceimg, so
                        // a row position indexes straight into ceimg.
                        CertificateAdapter customListAdapter = new CertificateAdapter(getApplicationContext(),cename,ceimg);
                        lv.setAdapter(customListAdapter);
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                String ss = ceimg[position];
                                // Rows with a null or empty image URL do nothing when tapped, and
                                // any other row opens FullScreen with the URL in the "image"
                                // extra.
                                if(!(ss == null || ss.equalsIgnoreCase(""))) {
                                    Intent intent = new Intent(getApplicationContext(), FullScreen.class);
                                    intent.putExtra("image", ceimg[position]);
                                    startActivity(intent);
                                }
                            }
                            });
                        // Every branch of onPostExecute dismisses the spinner, so it never stays
                        // up after the task ends.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        notfound.setVisibility(View.VISIBLE);
                        notfound.setText("Sorry, No Certificate Found");
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Check your network connection",Toast.LENGTH_SHORT).show();
                }
            } catch(Exception e) {
                // Any exception while building the list falls back to the not-found message rather
                // than leaving the screen blank.
                notfound.setVisibility(View.VISIBLE);
                notfound.setText("Sorry, No Certificate Found");
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
        /**
         * Expects a top-level JSON array of objects with crid, crname and crimg fields, where a
         * missing field becomes an empty string and the image URL is the certificateimagelink
         * string followed by crimg, so a prefix of "P/" and crimg "a.jpg" give "P/a.jpg".
         */
        protected void parseJsonString(String jsonString){
            try {
                JSONArray deptArray = new JSONArray(jsonString);
                int i;
                for(i = 0; i < deptArray.length(); i++) {
                    JSONObject c = deptArray.getJSONObject(i);
                    GetCertificateId h = new GetCertificateId();
                    h.setCeid(c.optString("crid",""));
                    h.setCename(c.optString("crname",""));
                    h.setCeimg(getResources().getString(R.string.certificateimagelink)+c.optString("crimg",""));
                    itemlist.add(h);
                }
                if(i >= deptArray.length()-1) {
                    // Stores the accumulated list in the shared certificate map under
                    // hashmapkeyname, where getproductdetials reads it.
                    SubCategorySupportfile.addcertificatedata(hashmapkeyname,itemlist);
                    if(SubCategorySupportfile.addcertificatedata(hashmapkeyname,itemlist))
                    {
                        Log.d("Added to hash map ", "added Ok");
                    }
                }
                else {
                    Log.d("Added to hash map ", "not add to hashmap ");
                }
            }
            catch (JSONException e) {
                Log.d("exec5 ", "executed5");
                e.printStackTrace();
            }
        }
    }
}
