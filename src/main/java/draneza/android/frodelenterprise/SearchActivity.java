/*
 * Shows the products that match a search term in a grid, and opens a detail screen for a tapped
 * product. onCreate reads the term from the launching intent and builds the search URL. When a
 * network is connected it starts GetDeptAyncTask; otherwise it shows a no-connection message. The
 * task fetches JSON on a worker thread, and parseJsonString turns each array element into a
 * GetProductId appended to itemlist, then hands the list to SubCategorySupportfile. onPostExecute
 * calls getproductdetials to copy the list into parallel per-field arrays, and a click on grid
 * position n sends element n of every array to ProductDetails as intent extras.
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
import android.net.Uri;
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

/**
 * State lives in fields shared by onCreate, the task callbacks and the click listener; the task is
 * an inner class, so it reads url and fills itemlist directly.
 */
public class SearchActivity extends AppCompatActivity{

    GridView gridView;
    String search_key, hashmapkeyname;
    TextView notfound, storeLocator;
    DisplayImageOptions options;
    SharedPreferences preferences;
    String url;
    /**
     * These are parallel arrays, one per product field, rebuilt by getproductdetials. Index i of
     * every array describes itemlist element i, which is also grid position i, so all of them must
     * keep the same length and order.
     */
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
     * parseJsonString fills this list on the worker thread, and getproductdetials reads it on the
     * UI thread after the task ends. onCreate replaces it with a fresh list, and parsing only ever
     * appends to it.
     */
    ArrayList<GetProductId> itemlist = new ArrayList<GetProductId>();
    /**
     * Refers to the shared static product map of SubCategorySupportfile, taken when the activity
     * object is constructed; here it is only read for the debug print in getproductdetials.
     */
    HashMap<String, ArrayList<GetProductId>> temp = SubCategorySupportfile.Productdata;
    public ImageLoader imageLoader = ImageLoader.getInstance();


    /*------------async task execute-------------*/

    private void executeAsyncTask() {

        // The task reads hashtables[0], so it needs at least one table; an empty one is passed
        // here.
        Hashtable<String, String> mainhashtable = new Hashtable<String, String>();
        new GetDeptAyncTask().execute(mainhashtable);
    }

    /*************copy details from the product list into the field arrays ************/
    public int getproductdetials() {

        // Every array is reset first, so no array from an earlier call survives; when itemlist is
        // null, all arrays stay null and 0 is returned.
        id = null;
        pid = null;
        proname = null;
        category = null;
        img = null;
        dsc = null;
        spc = null;
        weight1 = null;
        price1 = null;
        weight2 = null;
        price2 = null;
        weight3 = null;
        price3 = null;
        weight4 = null;
        price4 = null;
        weight5 = null;
        price5 = null;
        blkweight1 = null;
        blkprice1 = null;
        blkweight2 = null;
        blkprice2 = null;
        blkweight3 = null;
        blkprice3 = null;
        blkweight4 = null;
        blkprice4 = null;
        blkweight5 = null;
        blkprice5 = null;

        int length = 0;
        // This debug print of the shared map entry has no effect on the arrays or the result.
        System.out.print(temp.get(hashmapkeyname));
        if (itemlist != null) {
            // Each array gets exactly itemlist.size() slots, so 3 search hits give 27 arrays of
            // length 3, and the returned count equals that size.
            length = itemlist.size();
            id = new String[length];
            pid = new String[length];
            proname = new String[length];
            category = new String[length];
            img = new String[length];
            dsc = new String[length];
            spc = new String[length];
            weight1 = new String[length];
            price1 = new String[length];
            weight2 = new String[length];
            price2 = new String[length];
            weight3 = new String[length];
            price3 = new String[length];
            weight4 = new String[length];
            price4 = new String[length];
            weight5 = new String[length];
            price5 = new String[length];
            blkweight1 = new String[length];
            blkprice1 = new String[length];
            blkweight2 = new String[length];
            blkprice2 = new String[length];
            blkweight3 = new String[length];
            blkprice3 = new String[length];
            blkweight4 = new String[length];
            blkprice4 = new String[length];
            blkweight5 = new String[length];
            blkprice5 = new String[length];
            // Copies the getters of element i into slot i of each array, keeping every array
            // index-aligned with itemlist and so with the grid.
            for (int i = 0; i < itemlist.size(); i++) {
                GetProductId getJson = itemlist.get(i);
                id[i] = getJson.getId();
                pid[i] = getJson.getPid();
                proname[i] = getJson.getProname();
                category[i] = getJson.getCategory();
                img[i] = getJson.getImg();
                dsc[i] = getJson.getDsc();
                spc[i] = getJson.getSpc();
                weight1[i] = getJson.getWeight1();
                price1[i] = getJson.getPrice1();
                weight2[i] = getJson.getWeight2();
                price2[i] = getJson.getPrice2();
                weight3[i] = getJson.getWeight3();
                price3[i] = getJson.getPrice3();
                weight4[i] = getJson.getWeight4();
                price4[i] = getJson.getPrice4();
                weight5[i] = getJson.getWeight5();
                price5[i] = getJson.getPrice5();
                //Blockdetails
                blkweight1[i] = getJson.getBlkweight1();
                blkprice1[i] = getJson.getBlkprice1();
                blkweight2[i] = getJson.getBlkweight2();
                blkprice2[i] = getJson.getBlkprice2();
                blkweight3[i] = getJson.getBlkweight3();
                blkprice3[i] = getJson.getBlkprice3();
                blkweight4[i] = getJson.getBlkweight4();
                blkprice4[i] = getJson.getBlkprice4();
                blkweight5[i] = getJson.getBlkweight5();
                blkprice5[i] = getJson.getBlkprice5();
            }
        }
        Log.i("Hashmap not set", "yes");
        // onPostExecute uses a return of 0 to show the no-products message instead of the grid.
        return length;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

            /*-----------------home/up action-------------------*/
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The custom arrow is tinted white with SRC_ATOP so it shows on the toolbar, then replaces
        // the default up indicator.
        final Drawable upArrow = getResources().getDrawable(R.drawable.homearrows);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // An image with an empty URI shows the splash drawable. RGB_565 uses two bytes per pixel
        // instead of four, and bitmaps are cached both in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.splash)
                .cacheInMemory()
                .cacheOnDisc()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        notfound = (TextView) findViewById(R.id.products_not_found);
        // The message view starts hidden and is shown only for no network, no results, or an
        // exception while showing results.
        notfound.setVisibility(View.GONE);
        storeLocator = (TextView) findViewById(R.id.storeLocator);

        gridView = (GridView) findViewById(R.id.productsGridview);

        // The singleton loader is set up with default settings before the grid needs images; the
        // scroll listener pauses image loading while the grid scrolls or flings.
        imageLoader.init(ImageLoaderConfiguration.createDefault(SearchActivity.this));
        gridView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));

        itemlist = new ArrayList<GetProductId>();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Builds the same options as above and replaces that earlier object.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.splash)
                .cacheInMemory()
                .cacheOnDisc()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // The term comes from the search_key extra of the launching intent and also appears in
        // quotes in the toolbar title.
        search_key = getIntent().getStringExtra("search_key");
        getSupportActionBar().setTitle("Search Results for : \""+ search_key+ "\"");

        // Spaces stay unencoded here, because doInBackground sends them as underscores.
        url = getString(R.string.searchlink) + Uri.encode(search_key, " ");

        // With a connected network the fetch starts; otherwise a toast and the message view report
        // that there is no connection, and the grid stays empty.
        if (isNetworkAvailable()) {
            executeAsyncTask();
        }
        if (!isNetworkAvailable()) {
            showToast("No Network Connection!!!");
            notfound.setVisibility(View.VISIBLE);
            notfound.setText("Sorry, No Internet Connection, Please check your internet connection");
        }
    }
    public void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
    /**
     * Returns true as soon as any network listed by getAllNetworkInfo is CONNECTED; a missing
     * service or a null list counts as offline.
     */
    public boolean isNetworkAvailable() {
        Object connectivityService = getSystemService(CONNECTIVITY_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) connectivityService;
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

        if (networkInfo == null) {
            return false;
        }

        for (int i = 0; i < networkInfo.length; ++i) {
            if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                return true;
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
        // The Home/Up button closes this screen.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }
    private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String> {

        /**
         * Each task instance has one dialog, shown in onPreExecute and dismissed on every path of
         * onPostExecute, the exception path included.
         */
        private final ProgressDialog progressDialog = new ProgressDialog(SearchActivity.this);

        // can use UI thread here
        @Override
        protected void onPreExecute() {
            // Because the dialog is cancelable, the user can close the spinner with back, but no
            // cancel listener is set, so the task keeps running.
            this.progressDialog.setCancelable(true);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.show();
        }

        // automatically done on worker thread (separate from UI thread)
        @Override
        protected String doInBackground(final Hashtable<String, String>... hashtables) {
            Hashtable<String, String> params = hashtables[0];
            String jsonResponse;
            Log.d("url address", url);
            // Every space in the full URL becomes an underscore just before the request. For
            // example, a search for a&b c is encoded in onCreate as a%26b c and requested as
            // a%26b_c.
            jsonResponse = HelperHttp.getJSONResponseFromURL(url.replaceAll(" ", "_"), params);
            Log.d("json response", String.valueOf(jsonResponse));
            // Only a null response counts as failure; any non-null text, even one that is not a
            // JSON array, returns SUCCESS and is left to parseJsonString.
            if (jsonResponse != null) {
                parseJsonString(jsonResponse);
                return "SUCCESS";
            } else {
                Log.d("not found", "product not found  2");
                // onPostExecute compares the result only against SUCCESS, so this value takes the
                // failure branch, which reports a network problem.
                return "Invalid Company Id";
            }
        }


        @Override
        protected void onPostExecute(String result) {


            try {
                // == compares references. It matches because doInBackground returns the same
                // string literal, which Java interns, so a SUCCESS string built at runtime would
                // not match.
                if (result == "SUCCESS") {

                    // This first call fills the arrays and gives the hit count; zero hits lead to
                    // the not-found branch.
                    int product = getproductdetials();

                    if (product > 0) {

                        GridView productGrid = (GridView) findViewById(R.id.productsGridview);
                        // This second call rebuilds the same arrays from the unchanged itemlist,
                        // so the count and contents stay the same.
                        product = getproductdetials();
                        // The adapter gets only the name and image arrays, in itemlist order, so
                        // the position passed to the click listener indexes every array.
                        productGrid.setAdapter(new ProductAdapter(getApplicationContext(), proname, img));

                        productGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View v, int position, long rowId) {
                                // A tap on a product whose image URL is null or empty does
                                // nothing.
                                String clickedImage = img[position];
                                if ((clickedImage == null || clickedImage.equalsIgnoreCase("")))
                                    return;
                                else {
                                    // Extra keys equal the JSON field names, and each value is the
                                    // string parsed from the response, which is empty where the
                                    // field was missing.
                                    Intent im = new Intent(getApplicationContext(), ProductDetails.class);

                                    im.putExtra("id", id[position]);
                                    im.putExtra("pid", pid[position]);
                                    im.putExtra("proname", proname[position]);
                                    im.putExtra("category", category[position]);
                                    im.putExtra("img", img[position]);
                                    im.putExtra("dsc", dsc[position]);
                                    im.putExtra("spc", spc[position]);
                                    im.putExtra("weight1", weight1[position]);
                                    im.putExtra("price1", price1[position]);
                                    im.putExtra("weight2", weight2[position]);
                                    im.putExtra("price2", price2[position]);
                                    im.putExtra("weight3", weight3[position]);
                                    im.putExtra("price3", price3[position]);
                                    im.putExtra("weight4", weight4[position]);
                                    im.putExtra("price4", price4[position]);
                                    im.putExtra("weight5", weight5[position]);
                                    im.putExtra("price5", price5[position]);
                                    //blockdetails
                                    im.putExtra("blkweight1", blkweight1[position]);
                                    im.putExtra("blkprice1", blkprice1[position]);
                                    im.putExtra("blkweight2", blkweight2[position]);
                                    im.putExtra("blkprice2", blkprice2[position]);
                                    im.putExtra("blkweight3", blkweight3[position]);
                                    im.putExtra("blkprice3", blkprice3[position]);
                                    im.putExtra("blkweight4", blkweight4[position]);
                                    im.putExtra("blkprice4", blkprice4[position]);
                                    im.putExtra("blkweight5", blkweight5[position]);
                                    im.putExtra("blkprice5", blkprice5[position]);
                                    startActivity(im);

                                }
                            }
                        });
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


                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // This branch is reached only when HelperHttp returned null, and it is
                    // reported as a connection problem.
                    Toast.makeText(getApplicationContext(), "Check your network connection", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

                // Any exception while building the grid or reading results ends here: it is shown
                // as no products found and the dialog is closed.
                notfound.setVisibility(View.VISIBLE);
                notfound.setText("Sorry, No Products Found");

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }


        }

        /******************
         * Method to parse jsonstring
         */
        protected void parseJsonString(String jsonString) {
            try {
                // The body must be a top-level JSON array; an object or malformed text throws
                // JSONException and leaves itemlist unchanged.
                JSONArray jsonArray = new JSONArray(jsonString);
                int i = 0;
                for (i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    GetProductId getJson = new GetProductId();


                    // optString with an empty default turns missing keys into empty strings, never
                    // null.
                    getJson.setId(obj.optString("id", ""));
                    getJson.setPid(obj.optString("pid", ""));
                    getJson.setProname(obj.optString("proname", ""));
                    getJson.setCategory(obj.optString("category", ""));
                    // The raw image value is appended to the produtcimagelink string resource to
                    // form the URL the grid and detail screen use.
                    getJson.setImg(getResources().getString(R.string.produtcimagelink) + obj.optString("img", ""));
                    getJson.setDsc(obj.optString("dsc", ""));
                    getJson.setSpc(obj.optString("spc", ""));
                    getJson.setWeight1(obj.optString("weight1", ""));
                    getJson.setPrice1(obj.optString("price1", ""));
                    getJson.setWeight2(obj.optString("weight2", ""));
                    getJson.setPrice2(obj.optString("price2", ""));
                    getJson.setWeight3(obj.optString("weight3", ""));
                    getJson.setPrice3(obj.optString("price3", ""));
                    getJson.setWeight4(obj.optString("weight4", ""));
                    getJson.setPrice4(obj.optString("price4", ""));
                    getJson.setWeight5(obj.optString("weight5", ""));
                    getJson.setPrice5(obj.optString("price5", ""));
                    //BlockDetails
                    getJson.setBlkweight1(obj.optString("blkweight1", ""));
                    getJson.setBlkprice1(obj.optString("blkprice1", ""));
                    getJson.setBlkweight2(obj.optString("blkweight2", ""));
                    getJson.setBlkprice2(obj.optString("blkprice2", ""));
                    getJson.setBlkweight3(obj.optString("blkweight3", ""));
                    getJson.setBlkprice3(obj.optString("blkprice3", ""));
                    getJson.setBlkweight4(obj.optString("blkweight4", ""));
                    getJson.setBlkprice4(obj.optString("blkprice4", ""));
                    getJson.setBlkweight5(obj.optString("blkweight5", ""));
                    getJson.setBlkprice5(obj.optString("blkprice5", ""));
                    // Items are appended to the existing itemlist, which this method never clears.
                    itemlist.add(getJson);

                }
                // After a finished loop, i equals the array length, so this holds: 3 elements
                // leave i at 3 and 3 >= 2, and an empty array gives 0 >= -1.
                if (i >= jsonArray.length() - 1) {
                    SubCategorySupportfile.addProductdata(hashmapkeyname, itemlist);

                    // addProductdata is called a second time with the same arguments, and only the
                    // boolean from this call decides the log line.
                    if (SubCategorySupportfile.addProductdata(hashmapkeyname,itemlist)){
                        Log.d("Added to hash map ", "added Ok");
                    }


                } else {
                    Log.d("Added to hash map ", "not add to hashmap ");
                }

            } catch (JSONException e) {
                // Parsing stops at the first bad element, but elements already appended stay in
                // itemlist and doInBackground still returns SUCCESS, so a failure at the third of
                // five elements shows two products.
                Log.d("exec5 ", "executed5");
                e.printStackTrace();
            }
        }
    }

}
