/*
 * Shows the products of one category in a grid. onCreate takes the category name and id from the
 * launching intent, builds the request URL from a string resource plus the id, and starts
 * GetDeptAyncTask when a network is connected. The task fetches JSON off the main thread, and
 * parseJsonString turns each array element into a GetProductId and stores the list in the
 * SubCategorySupportfile map under the category id. onPostExecute then calls getproductdetials to
 * copy that stored list into parallel field arrays, which feed the grid adapter and the click
 * handler. Tapping a product with an image link sends every field of that position to
 * ProductDetails.
 */
package draneza.android.frodelenterprise;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import draneza.android.frodelenterprise.utils.GetProductId;
import draneza.android.frodelenterprise.utils.HelperHttp;
import draneza.android.frodelenterprise.utils.ProductAdapter;
import draneza.android.frodelenterprise.utils.SubCategorySupportfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductList extends AppCompatActivity {

    GridView gridView;
    TextView notfound, storeLocator;
    /**
     * url and hashmapkeyname are both derived from the intent's category id in onCreate before the
     * task starts; the background task requests url, and hashmapkeyname is the key under which the
     * parsed list is stored and later read back.
     */
    String url, hashmapkeyname;

    SharedPreferences preferences;
    // Product fields, one array per field, indexed by grid position
    private String[] id = null;
    private String[] pid = null;
    private String[] proname = null;
    private String[] category = null;
    private String[] img = null;
    private String[] dsc = null;
    private String[] spc = null;
    private String[] weight1 = null;
    private String[] price1 = null;
    private String[] weight2 = null;
    private String[] price2 = null;
    private String[] weight3 = null;
    private String[] price3 = null;
    private String[] weight4 = null;
    private String[] price4 = null;
    private String[] weight5 = null;
    private String[] price5 = null;
    private String[] blkweight1 = null;
    private String[] blkprice1 = null;
    private String[] blkweight2 = null;
    private String[] blkprice2 = null;
    private String[] blkweight3 = null;
    private String[] blkprice3 = null;
    private String[] blkweight4 = null;
    private String[] blkprice4 = null;
    private String[] blkweight5 = null;
    private String[] blkprice5 = null;


    /**
     * Collects the GetProductId objects built by parseJsonString on the background thread;
     * onCreate replaces it with a fresh empty list before the task starts, and parseJsonString
     * hands it to SubCategorySupportfile.addProductdata under the category id.
     */
    ArrayList<GetProductId> itemlist = new ArrayList<GetProductId>();
    /**
     * Holds the map object read from SubCategorySupportfile.Productdata when the activity instance
     * is constructed; getproductdetials looks up the current category's list in it by
     * hashmapkeyname.
     */
    HashMap<String, ArrayList<GetProductId>> temp = SubCategorySupportfile.Productdata;
    /**
     * Shared ImageLoader singleton; onCreate initialises it with the default configuration before
     * attaching the scroll listener that uses it.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Decoding with RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, halving memory
     * for the grid images; empty URIs show the splash drawable.
     */
    DisplayImageOptions options;

    /**
     * Starts the fetch with an empty parameter table; doInBackground passes it to HelperHttp
     * together with url, so url must be set before this is called.
     */
    private void executeAsyncTask() {
        Hashtable<String, String> objHashtable = new Hashtable<String, String>();
        new GetDeptAyncTask().execute(objHashtable);
    }

    /**
     * Rebuilds the 27 parallel arrays from the list stored under hashmapkeyname and returns how
     * many products it holds, or 0 when the map itself is null. Every array is first nulled so no
     * earlier contents survive, then each is sized to the list and filled so that index ii of
     * every array describes the ii-th GetProductId; for example a stored list of 3 products yields
     * 27 arrays of length 3 and a return value of 3.
     */
    public int getproductdetials() {

        this.id = null;
        this.pid = null;
        this.proname = null;
        this.category = null;
        this.img = null;
        this.dsc = null;
        this.spc = null;
        this.weight1 = null;
        this.price1 = null;
        this.weight2 = null;
        this.price2 = null;
        this.weight3 = null;
        this.price3 = null;
        this.weight4 = null;
        this.price4 = null;
        this.weight5 = null;
        this.price5 = null;
        this.blkweight1 = null;
        this.blkprice1 = null;
        this.blkweight2 = null;
        this.blkprice2 = null;
        this.blkweight3 = null;
        this.blkprice3 = null;
        this.blkweight4 = null;
        this.blkprice4 = null;
        this.blkweight5 = null;
        this.blkprice5 = null;

        int i = 0;
        System.out.print(temp.get(hashmapkeyname));
        if (temp != null) {
            // If no list is stored under this key, this is null and size() below throws;
            // onPostExecute's catch then shows the not-found text.
            ArrayList<GetProductId> hashmapproductlist = temp.get(hashmapkeyname);

            // get the List size
            int size = hashmapproductlist.size();

            this.id = new String[size];
            this.pid = new String[size];
            this.proname = new String[size];
            this.category = new String[size];
            this.img = new String[size];
            this.dsc = new String[size];
            this.spc = new String[size];
            this.weight1 = new String[size];
            this.price1 = new String[size];
            this.weight2 = new String[size];
            this.price2 = new String[size];
            this.weight3 = new String[size];
            this.price3 = new String[size];
            this.weight4 = new String[size];
            this.price4 = new String[size];
            this.weight5 = new String[size];
            this.price5 = new String[size];
            this.blkweight1 = new String[size];
            this.blkprice1 = new String[size];
            this.blkweight2 = new String[size];
            this.blkprice2 = new String[size];
            this.blkweight3 = new String[size];
            this.blkprice3 = new String[size];
            this.blkweight4 = new String[size];
            this.blkprice4 = new String[size];
            this.blkweight5 = new String[size];
            this.blkprice5 = new String[size];

            // The adapter and the click listener index every array with the same grid position, so
            // each array must be filled at the same index ii from the same object.
            for (int ii = 0; ii < hashmapproductlist.size(); ii++) {
                GetProductId hashmapspproductlistobj = hashmapproductlist.get(ii);
                this.id[ii] = hashmapspproductlistobj.getId();
                this.pid[ii] = hashmapspproductlistobj.getPid();
                this.proname[ii] = hashmapspproductlistobj.getProname();
                this.category[ii] = hashmapspproductlistobj.getCategory();
                this.img[ii] = hashmapspproductlistobj.getImg();
                this.dsc[ii] = hashmapspproductlistobj.getDsc();
                this.spc[ii] = hashmapspproductlistobj.getSpc();
                this.weight1[ii] = hashmapspproductlistobj.getWeight1();
                this.price1[ii] = hashmapspproductlistobj.getPrice1();
                this.weight2[ii] = hashmapspproductlistobj.getWeight2();
                this.price2[ii] = hashmapspproductlistobj.getPrice2();
                this.weight3[ii] = hashmapspproductlistobj.getWeight3();
                this.price3[ii] = hashmapspproductlistobj.getPrice3();
                this.weight4[ii] = hashmapspproductlistobj.getWeight4();
                this.price4[ii] = hashmapspproductlistobj.getPrice4();
                this.weight5[ii] = hashmapspproductlistobj.getWeight5();
                this.price5[ii] = hashmapspproductlistobj.getPrice5();
                this.blkweight1[ii] = hashmapspproductlistobj.getBlkweight1();
                this.blkprice1[ii] = hashmapspproductlistobj.getBlkprice1();
                this.blkweight2[ii] = hashmapspproductlistobj.getBlkweight2();
                this.blkprice2[ii] = hashmapspproductlistobj.getBlkprice2();
                this.blkweight3[ii] = hashmapspproductlistobj.getBlkweight3();
                this.blkprice3[ii] = hashmapspproductlistobj.getBlkprice3();
                this.blkweight4[ii] = hashmapspproductlistobj.getBlkweight4();
                this.blkprice4[ii] = hashmapspproductlistobj.getBlkprice4();
                this.blkweight5[ii] = hashmapspproductlistobj.getBlkweight5();
                this.blkprice5[ii] = hashmapspproductlistobj.getBlkprice5();

            }
            // Only this assignment makes the result non-zero; an empty stored list returns 0 and
            // the caller shows the not-found message.
            i = size;
        }
        Log.i("Hashmap not set", "yes");
        return i;
    }

    /**
     * Sets up the toolbar with a white up arrow and the category name as its title, wires the
     * image loader and views, then starts loading only if a network reports connected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // back button on action bar
        Drawable upArrow1 = getResources().getDrawable(R.drawable.homearrows);
        // SRC_ATOP keeps the drawable's shape and alpha but paints its visible pixels white.
        upArrow1.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow1);
        // Both extras come from the launching screen; catid becomes both the URL suffix and the
        // cache key, so a missing catid gives a URL ending in the text null and a null key.
        String catname = getIntent().getStringExtra("catname");
        String catid = getIntent().getStringExtra("catid");

        getSupportActionBar().setTitle(catname);

        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.splash)
                .cacheInMemory()
                .cacheOnDisc()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        notfound= (TextView) findViewById(R.id.products_not_found);
        // Hidden until the offline branch below or onPostExecute has a message to show.
        notfound.setVisibility(View.GONE);
        storeLocator= (TextView) findViewById(R.id.storeLocator);
        gridView = (GridView) findViewById(R.id.productsGridview);
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // Pauses image loading while the grid is scrolled or flung and resumes it when scrolling
        // stops.
        gridView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
        itemlist = new ArrayList<GetProductId>();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.splash)
                .cacheInMemory()
                .cacheOnDisc()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // With catid 12, for example, the request goes to the productlink resource followed by 12,
        // and 12 is also the key for the stored product list.
        url = getString(R.string.productlink) + catid;
        hashmapkeyname=catid;

        // Offline, no task is started and the not-found view carries the connection message
        // instead of product results.
        if (isNetworkAvailable())
            executeAsyncTask();
        if (!isNetworkAvailable()) {
            showToast("No Network Connection!!!");
            notfound.setVisibility(View.VISIBLE);
            notfound.setText("Sorry, No Internet Connection, Please check your internet connection");
        }
        // The store locator link opens AvailableAt whether or not products have loaded.
        storeLocator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),AvailableAt.class);
                startActivity(intent);

            }
        });
    }
    public void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT)
                .show();
    }
    /**
     * Returns true as soon as any network reported by the ConnectivityManager is in the CONNECTED
     * state; a missing service, a null array or no connected entry gives false.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {

            return false;
        } else {

            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();

            if (info == null)
                return false;
            else {

                int size = info.length;

                for (int i = 0; i < size; i++) {

                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {

                        return true;
                    }
                }
            }
        }

        return false;

    }
    //menu layout for cart icon
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.cart, menu);
        return true;
    }

    /**
     * The cart icon opens CartActivity, the toolbar up arrow (android.R.id.home) finishes this
     * screen to go back, and any other item falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.cartimage:
                Intent cartintent=new Intent(ProductList.this,CartActivity.class);

                startActivity(cartintent);
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Runs the HTTP fetch and the JSON parsing on a background thread and fills the grid on the
     * main thread; the progress dialog, created with the activity's context, is shown in
     * onPreExecute and dismissed on every path of onPostExecute.
     */
    private class GetDeptAyncTask extends
            AsyncTask<Hashtable<String, String>, Void, String> {

        private final ProgressDialog progressDialog = new ProgressDialog(
                ProductList.this);

        protected void onPreExecute() {

            // Cancelable by the back key, which closes only the dialog; the task keeps running and
            // still fills the grid when it finishes.
            progressDialog.setCancelable(true);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");

            progressDialog.show();
        }

        @Override
        protected String doInBackground(Hashtable<String, String>... params) {

            // Only the first table is used; executeAsyncTask passes exactly one, and it is empty.
            Hashtable<String, String> hashmapObj = params[0];

            String jsonString = "";
            Log.d("url address", url);
            jsonString = HelperHttp.getJSONResponseFromURL(url,
                    hashmapObj);

            Log.d("json response", String.valueOf(jsonString));
            // A null body from HelperHttp is the only failure signal; any non-null body counts as
            // SUCCESS even if parsing then fails, and getproductdetials decides what is shown.
            if (jsonString != null) {
                parseJsonString(jsonString);
                return "SUCCESS";

            } else {
                Log.d("not found", "product not found  2");
                return "Invalid Company Id";
            }

        }

        /**
         * Runs on the main thread: on SUCCESS it reads the stored list back into the arrays and
         * either shows the grid or the not-found text; on any other result it shows a network
         * toast.
         */
        protected void onPostExecute(String response) {


            try {
                // The == test matches because doInBackground returns this same literal, and
                // identical string literals are one interned object in Java.
                if (response == "SUCCESS") {

                    if (getproductdetials() > 0) {
                        GridView gridView_department = (GridView) findViewById(R.id.productsGridview);
                        getproductdetials();
                        // The adapter receives only the names and image links; the other arrays
                        // are read by the click listener below.
                        gridView_department.setAdapter(new ProductAdapter(getApplicationContext(), proname,
                                img));

                        gridView_department.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1,
                                                    int position, long arg3) {
                                // position is the tapped grid cell, which is the same index in
                                // every parallel array.
                                String i = img[position];

                                // only products with an image link open the details screen
                                if (i != null && !i.equalsIgnoreCase("")) {

                                    Intent intent = new Intent(getApplicationContext(),
                                            ProductDetails.class);

                                    // Each field goes under its own extra name, so ProductDetails
                                    // must read the same keys, for example id, price1 and
                                    // blkprice5.
                                    intent.putExtra("id", id[position]);
                                    intent.putExtra("pid", pid[position]);
                                    intent.putExtra("proname", proname[position]);
                                    intent.putExtra("category", category[position]);
                                    intent.putExtra("img", img[position]);
                                    intent.putExtra("dsc", dsc[position]);
                                    intent.putExtra("spc", spc[position]);
                                    intent.putExtra("weight1", weight1[position]);
                                    intent.putExtra("price1", price1[position]);
                                    intent.putExtra("weight2", weight2[position]);
                                    intent.putExtra("price2", price2[position]);
                                    intent.putExtra("weight3", weight3[position]);
                                    intent.putExtra("price3", price3[position]);
                                    intent.putExtra("weight4", weight4[position]);
                                    intent.putExtra("price4", price4[position]);
                                    intent.putExtra("weight5", weight5[position]);
                                    intent.putExtra("price5", price5[position]);
                                    intent.putExtra("blkweight1", blkweight1[position]);
                                    intent.putExtra("blkprice1", blkprice1[position]);
                                    intent.putExtra("blkweight2", blkweight2[position]);
                                    intent.putExtra("blkprice2", blkprice2[position]);
                                    intent.putExtra("blkweight3", blkweight3[position]);
                                    intent.putExtra("blkprice3", blkprice3[position]);
                                    intent.putExtra("blkweight4", blkweight4[position]);
                                    intent.putExtra("blkprice4", blkprice4[position]);
                                    intent.putExtra("blkweight5", blkweight5[position]);
                                    intent.putExtra("blkprice5", blkprice5[position]);


                                    startActivity(intent);
                                }
                            }
                        });

                        // The dialog is dismissed only after the adapter and listener are in
                        // place, so the grid is ready when it closes.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        notfound.setVisibility(View.VISIBLE);
                        notfound.setText("Sorry, No Products Found");
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                }

            } catch (Exception ex) {
                // Any exception while building the grid, including a missing list under the key,
                // ends in the same not-found message.
                notfound.setVisibility(View.VISIBLE);
                notfound.setText("Sorry, No Products Found");
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            // Handles the failure string from doInBackground: no grid is built, the dialog closes
            // and a network toast appears.
            if (response != "SUCCESS") {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(),
                        "Check your network connection", Toast.LENGTH_SHORT).show();


            }
        }


        /**
         * Expects a top-level JSON array of product objects; a missing field becomes an empty
         * string via optString, and img is stored as the image-link resource followed by the JSON
         * value. For example, an array holding one object with only id 5 and img a.jpg gives one
         * GetProductId with id 5, every other text field empty, and img equal to the resource plus
         * a.jpg.
         */
        protected void parseJsonString(String jsonString) {

            try {
                JSONArray jsonArray = new JSONArray(jsonString);

                int i = 0;
                for (i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    GetProductId s = new GetProductId();

                    s.setId(jsonObj.optString("id", ""));
                    s.setPid(jsonObj.optString("pid", ""));
                    s.setProname(jsonObj.optString("proname", ""));
                    s.setCategory(jsonObj.optString("category", ""));
                    s.setImg(getResources().getString(R.string.produtcimagelink) + jsonObj.optString("img", ""));
                    s.setDsc(jsonObj.optString("dsc", ""));
                    s.setSpc(jsonObj.optString("spc", ""));
                    s.setWeight1(jsonObj.optString("weight1", ""));
                    s.setPrice1(jsonObj.optString("price1", ""));
                    s.setWeight2(jsonObj.optString("weight2", ""));
                    s.setPrice2(jsonObj.optString("price2", ""));
                    s.setWeight3(jsonObj.optString("weight3", ""));
                    s.setPrice3(jsonObj.optString("price3", ""));
                    s.setWeight4(jsonObj.optString("weight4", ""));
                    s.setPrice4(jsonObj.optString("price4", ""));
                    s.setWeight5(jsonObj.optString("weight5", ""));
                    s.setPrice5(jsonObj.optString("price5", ""));
                    s.setBlkweight1(jsonObj.optString("blkweight1", ""));
                    s.setBlkprice1(jsonObj.optString("blkprice1", ""));
                    s.setBlkweight2(jsonObj.optString("blkweight2", ""));
                    s.setBlkprice2(jsonObj.optString("blkprice2", ""));
                    s.setBlkweight3(jsonObj.optString("blkweight3", ""));
                    s.setBlkprice3(jsonObj.optString("blkprice3", ""));
                    s.setBlkweight4(jsonObj.optString("blkweight4", ""));
                    s.setBlkprice4(jsonObj.optString("blkprice4", ""));
                    s.setBlkweight5(jsonObj.optString("blkweight5", ""));
                    s.setBlkprice5(jsonObj.optString("blkprice5", ""));
                    itemlist.add(s);
                }
                if (i < (jsonArray.length() - 1)) {
                    Log.d("Added to hash map ", "not add to hashmap ");
                    return;
                } else {

                    // The list is stored under the category id, which is where getproductdetials
                    // later reads it back; the boolean from the call in the if below controls only
                    // the log line.
                    SubCategorySupportfile.addProductdata(hashmapkeyname,itemlist);

                    if (SubCategorySupportfile.addProductdata(hashmapkeyname,
                            itemlist)) {

                        Log.d("Added to hash map ", "added Ok");
                    }

                }

            } catch (JSONException e) {
                // A parse error stops adding products and skips storing the list by this call, but
                // doInBackground still reports SUCCESS.
                Log.d("exec5 ", "executed5");
                e.printStackTrace();

            }
        }
    }

}
