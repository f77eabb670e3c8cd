/*
 * Fetches a company profile as HTML from the URL in the aboutuslink string resource, shows it in a
 * WebView, and shows a video link when one is given. onCreate starts GetDeptAyncTask only when a
 * network is connected. The task reads the JSON reply on a background thread and turns each array
 * element into a GetAboutId in itemlist, which it passes to SubCategorySupportfile.addAboutdata
 * under hashmapkeyname. On the main thread, getproductdetials reads that key from the shared map
 * held in temp into parallel arrays. The first entry's profile fills the WebView, and its video
 * decides whether the tappable video layout appears.
 */
package draneza.android.frodelenterprise;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import draneza.android.frodelenterprise.utils.GetAboutId;
import draneza.android.frodelenterprise.utils.HelperHttp;
import draneza.android.frodelenterprise.utils.SubCategorySupportfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutUs extends AppCompatActivity  {
    /**
     * Parallel arrays filled by getproductdetials: index i of id, profile and video all come from
     * the i-th GetAboutId of the map entry.
     */
    private String id[] = null;
    private String profile[] = null;
    /**
     * Key used both when the parsed list is passed to the shared map and when getproductdetials
     * reads it back, so the two sides use the same entry.
     */
    String hashmapkeyname;
    ArrayList<GetAboutId> itemlist = new ArrayList<>();
    /**
     * Captures the map that SubCategorySupportfile.aboutdetials refers to when this activity is
     * constructed.
     */
    HashMap<String, ArrayList<GetAboutId>> temp = SubCategorySupportfile.aboutdetials;
    WebView aboutustext;
    SharedPreferences preferences;
    RelativeLayout videolayout;
    TextView notfound;
    private String video[] = null;
    String url;

    private void executeAsyncTask() {

        // The parameter table is empty, so the request carries only the URL.
        Hashtable<String, String> hashtable = new Hashtable<>();
        new GetDeptAyncTask().execute(hashtable);
    }


    /**
     * Copies the map entry into the three arrays and returns its length. For example, a stored
     * list of two items gives arrays of length 2 and a return of 2. When temp is null, it returns
     * 0. When the key has no entry, productdetials is null and size() throws; onPostExecute
     * catches that and shows "No Profile Found".
     */
    public int getproductdetials() {
        this.profile = null;
        this.id = null;
        int size = 0;
        System.out.print(temp.get(hashmapkeyname));

        if (temp != null) {
            ArrayList<GetAboutId> productdetials = temp.get(hashmapkeyname);

            size = productdetials.size();
            Log.d("return size is ", "ArrayList size is " + size);
            this.profile = new String[size];
            this.id = new String[size];
            this.video = new String[size];
            for (int i = 0; i < productdetials.size(); i++) {
                GetAboutId productdetail = productdetials.get(i);
                this.profile[i] = productdetail.getProfile();
                this.id[i] = productdetail.getId();
                this.video[i] = productdetail.getVideo();

            }
        }
        Log.i("Hashmap not set", "yes");
        return size;


    }


    /**
     * Sets a white-tinted home icon as the up indicator and hides the video layout and the
     * not-found text until a result decides them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable home = getResources().getDrawable(R.drawable.home);
        home.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(home);
        getSupportActionBar().setTitle("About Us");
        notfound = (TextView) findViewById(R.id.products_not_found);
        aboutustext = (WebView) findViewById(R.id.aboutustext);
        videolayout = (RelativeLayout) findViewById(R.id.videolayout);
        // Stays hidden unless onPostExecute finds a non-empty video for the first entry.
        videolayout.setVisibility(View.GONE);
        notfound.setVisibility(View.GONE);
        itemlist = new ArrayList<>();
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        videolayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout is GONE until onPostExecute has filled video and found video[0]
                // non-empty, so a tap only reaches here after that.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(video[0]));
                startActivity(intent);

            }
        });

        url = getString(R.string.aboutuslink);
        if(isNetworkAvailable())

            executeAsyncTask();
        if (!isNetworkAvailable()) {
            showToast("No Network Connection!!!");
            notfound.setVisibility(View.VISIBLE);
            notfound.setText("Sorry, No Internet Connection, Please check your internet connection");

        }


    }

    public void showToast(String textid) {
        Toast.makeText(getApplicationContext(), textid, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true at the first network that getAllNetworkInfo reports as CONNECTED. A missing
     * ConnectivityManager or a null array counts as offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) this.getSystemService(this.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo[] arrayNetworkInfo = manager.getAllNetworkInfo();
        if (arrayNetworkInfo == null) {
            return false;
        }
        for (int i = 0; i < arrayNetworkInfo.length; i++) {
            if (arrayNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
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

        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();

            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * parsing json string from server and set into arraylist
     */

    private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String> {
        /**
         * Shown in onPreExecute and dismissed on every path of onPostExecute.
         */
        private final ProgressDialog progressDialog = new ProgressDialog(AboutUs.this);

        @Override
        protected String doInBackground(Hashtable<String, String>... hashtables) {
            Hashtable<String, String> params = hashtables[0];
            Log.d("url address", url);
            // Runs on the background thread. A null reply is the only case that reports failure
            // here.
            String jsonResponseFromURL = HelperHttp.getJSONResponseFromURL(url, params);
                    Log.d("json response", String.valueOf(jsonResponseFromURL));
            if (jsonResponseFromURL != null) {
                parseJsonString(jsonResponseFromURL);
                // A parse error is only logged inside parseJsonString, so a reply that does not
                // parse still returns "SUCCESS". onPostExecute then deals with the empty or
                // missing entry.
                return "SUCCESS";
            } else {
                Log.d("not found", "product not found  2");
                return   ("Invalid Company Id");
            }

        }

        @Override
        protected void onPostExecute(String result) {
            if (result == "SUCCESS")

            {
                try {
                    int t = getproductdetials();
                    // Only a non-empty entry is displayed. A size of 0 falls through to the
                    // network toast at the end.
                    if (t > 0) {
                        getproductdetials();
                        aboutustext.loadData(profile[0],"text/html",null);
                        // optString defaults a missing "video" key to "", so an entry without a
                        // video keeps the layout hidden and unclickable.
                        if(video[0].length()==0)
                        {
                            videolayout.setVisibility(View.GONE);
                            videolayout.setClickable(false);


                        }
                        else {
                            videolayout.setVisibility(View.VISIBLE);
                            videolayout.setClickable(true);


                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        return;
                    }
                } catch (Exception e) {
                    notfound.setVisibility(View.VISIBLE);
                    notfound.setText("No Profile Found");
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    return;

                }


            }
            // Reached when the task did not return "SUCCESS" or the entry was empty. Both cases
            // show the same toast.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), "Check your network connection", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setCancelable(true);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }


        /**
         * Expects a top-level JSON array of objects with "prid", "profile" and "video"; a missing
         * key becomes "". A JSONException ends the loop, leaves any items already added in
         * itemlist, and skips the hand-off to the shared map.
         */
        protected void parseJsonString(String jsonString) {
            try {

                JSONArray jsonArray = new JSONArray(jsonString);
                JSONObject productObject;
                int i;
                for (i = 0; i < jsonArray.length(); i++) {
                    productObject = jsonArray.getJSONObject(i);
                    GetAboutId productdetials = new GetAboutId();
                    productdetials.setId(productObject.optString("prid", ""));
                    productdetials.setProfile(productObject.optString("profile", ""));
                    productdetials.setVideo(productObject.optString("video", ""));

                    itemlist.add(productdetials);

                }
                // After a full loop, i equals jsonArray.length(), so this test is false and the
                // list goes to SubCategorySupportfile.
                if (i < jsonArray.length() - 1) {
                    Log.d("Added to hash map ", "not add to hashmap ");
                } else {
                    SubCategorySupportfile.addAboutdata(hashmapkeyname, itemlist);
                    if (SubCategorySupportfile.addAboutdata(hashmapkeyname, itemlist)) {
                        Log.d("Added to hash map ", "added Ok");
                    }
                }

            } catch (JSONException e) {
                Log.d("exec5 ", "executed5");
                e.printStackTrace();
            }


        }
    }
    }
