/*
 * Shows a list of brochures fetched as JSON from the URL in the broucherlink string resource.
 * onCreate checks connectivity and starts GetDeptAyncTask. Its background step downloads and
 * parses the entries and stores them in SubCategorySupportfile's shared brochure map under
 * hashmapkeyname. Back on the UI thread, getproductdetials reads that map into three parallel
 * arrays, and the ListView is built from the names. Tapping a row opens BroucherDisplay with that
 * row's name and link.
 */
package draneza.android.frodelenterprise;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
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

import draneza.android.frodelenterprise.utils.BroucherAdapter;
import draneza.android.frodelenterprise.utils.GetBroucherId;
import draneza.android.frodelenterprise.utils.HelperHttp;
import draneza.android.frodelenterprise.utils.SubCategorySupportfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Broucher extends AppCompatActivity {
    /**
     * boid, boname and boimg are parallel arrays: index i in each describes the same brochure, and
     * list row i is built from boname[i].
     */
    private String[] boid=null;
    private String[] boname=null;
    private String[] boimg=null;
    ListView listView;
    String url;

    /**
     * Filled by parseJsonString on the background thread, then handed to the shared map; onCreate
     * replaces it with a fresh list.
     */
    ArrayList<GetBroucherId> itemlist=new ArrayList<GetBroucherId>();
    ImageView home;
    String hashmapkeyname;
    /**
     * Holds the map reference that SubCategorySupportfile.broucherdata has when the activity
     * object is constructed; getproductdetials reads entries from it.
     */
    HashMap<String, ArrayList<GetBroucherId>> temp= SubCategorySupportfile.broucherdata;
    TextView notfound;

    /**
     * Sends an empty parameter table, so the request carries only what the URL itself holds.
     */
    private void executeAsyncTask() {
        Hashtable<String, String> hashtable = new Hashtable<String, String>();
        GetDeptAyncTask computeTask = new GetDeptAyncTask();
        computeTask.execute(hashtable);
    }


    /**
     * Rebuilds the three arrays from the list stored under hashmapkeyname and returns the entry
     * count. For example, 3 stored entries give arrays of length 3, and the loop leaves i at 3. If
     * temp is null, all arrays stay null and 0 is returned, which the caller treats as "no
     * brochures".
     */
    public int getproductdetials() {
        boid = null;
        boname = null;
        boimg = null;
        int i=0;
        System.out.print(temp.get(hashmapkeyname));
        if(temp!=null) {
            ArrayList<GetBroucherId> values = temp.get(hashmapkeyname);
            i=values.size();
            boid = new String[values.size()];
            boname = new String[values.size()];
            boimg = new String[values.size()];

            for (i = 0; i < (values.size()); i++) {
                GetBroucherId object = values.get(i);
                boid[i] = object.getBoid();
                boname[i] = object.getBoname();
                boimg[i] = object.getBoimg();
            }
        }
        Log.i("Hashmap not set", "yes");
        return i;
    }

    /**
     * Runs the download and parse off the UI thread, then updates the views in onPostExecute; the
     * progress dialog spans both phases.
     */
    private class GetDeptAyncTask extends
            AsyncTask<Hashtable<String, String>, Void, String> {
        private final ProgressDialog progressDialog = new ProgressDialog(
                Broucher.this);

        /**
         * Runs on the UI thread before doInBackground, so the spinner is visible for the whole
         * request; the user can cancel the dialog with back.
         */
        protected void onPreExecute() {
            progressDialog.setCancelable(true);
            progressDialog
                    .setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(
                Hashtable<String, String>... parameters) {
            Hashtable<String, String> params = parameters[0];
            Log.d("url address", url);
            String response = HelperHttp.getJSONResponseFromURL(url, params);
            Log.d("json response", String.valueOf(response));
            if (response != null) {
                parseJsonString(response);
                return "SUCCESS";
            } else {
                Log.d("not found", "product not found  2");
                return "Invalid Company Id";
            }

        }

        @Override
        protected void onPostExecute(String result) {

            try {
                if (result == "SUCCESS") {
                    if (getproductdetials() > 0) {
                        ListView list = (ListView) findViewById(R.id.broucherlistview);
                        getproductdetials();
                        BroucherAdapter adapter = new BroucherAdapter(getApplicationContext(), boname);
                        list.setAdapter(adapter);
                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                                // A row whose name is null or empty does nothing; otherwise the
                                // row position indexes the parallel arrays.
                                String img_strr = boname[pos];
                                if(img_strr==null || img_strr.equalsIgnoreCase("")){
                                }
                                else {
                                    Intent myintent = new Intent(getApplicationContext(), BroucherDisplay.class);
                                    myintent.putExtra("proname", boname[pos]);
                                    // The brochure link travels under the key "broucher",
                                    // alongside the name under "proname".
                                    myintent.putExtra("broucher", boimg[pos]);
                                    startActivity(myintent);
                                }
                            }
                        });

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        notfound.setVisibility(View.VISIBLE);
                        notfound.setText("Sorry, No Broucher Found");
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Check your network connection", Toast.LENGTH_SHORT).show();
                }
            }catch(Exception e){
                notfound.setVisibility(View.VISIBLE);
                notfound.setText("Sorry, No Broucher Found");
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }

        /**
         * Expects a top-level JSON array of objects; optString turns a missing broucherid,
         * brouchername or blink into an empty string instead of failing. If the text is not a
         * valid array, a JSONException skips the map update, and entries parsed before the error
         * stay only in itemlist.
         */
        protected void parseJsonString(String response) {
            try {
                JSONArray array = new JSONArray(response);
                int i;
                for (i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    GetBroucherId tempData = new GetBroucherId();

                    tempData.setBoid(object.optString("broucherid", ""));
                    tempData.setBoname(object.optString("brouchername", ""));
                    tempData.setBoimg(object.optString("blink", ""));

                    itemlist.add(tempData);

                }

                if (i < (array.length() - 1)) {
                    Log.d("Added to hash map ", "not add to hashmap ");
                } else {
                    // Publishes the list under hashmapkeyname in the shared map, which
                    // getproductdetials later reads back.
                    SubCategorySupportfile.addbroucherdata(hashmapkeyname, itemlist);
                    boolean addcategory = SubCategorySupportfile.addbroucherdata(hashmapkeyname, itemlist);
                    if (addcategory) {
                        Log.d("Added to hash map ", "added Ok");

                    }
                }
            } catch (JSONException e) {
                Log.d("exec5 ", "executed5");
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broucher);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The home indicator is replaced with the home drawable, tinted white through SRC_ATOP,
        // and onOptionsItemSelected handles its tap.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final Drawable upArrow = getResources().getDrawable(R.drawable.home);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        getSupportActionBar().setTitle("Broucher");

        notfound = (TextView) findViewById(R.id.products_not_found);
        // Hidden until a no-data, error or offline case makes it visible with a matching message.
        notfound.setVisibility(View.GONE);
listView = (ListView) findViewById(R.id.broucherlistview);
        // Fresh list per creation so entries from an earlier instance are not appended again.
        itemlist = new ArrayList<GetBroucherId>();

        url = getString(R.string.broucherlink);
// The download starts only when some network reports CONNECTED; otherwise the offline message and
// toast replace it.
if(isNetworkAvailable()){
            executeAsyncTask();
        }
        if(!isNetworkAvailable()){
            showToast("No Network Connection!!!");
            notfound.setVisibility(View.VISIBLE);
            notfound.setText("Sorry, No Internet Connection, Please check your internet connection");
        }

    }

    public void showToast(String toast) {
        Toast.makeText(getApplicationContext(), toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true as soon as any reported network is in the CONNECTED state. A missing
     * connectivity service, a null info array or an array with no connected entry all give false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info == null) return false;
            for (int i = 0; i < info.length; i++) {
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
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

        switch (item.getItemId()) {
            // The toolbar's home icon closes this screen and returns to the previous activity;
            // other items go to the default handling.
            case android.R.id.home: // home indicator
                finish();
                return true;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
