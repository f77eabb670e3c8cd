/*
 * Store locator that shows shops in a list and narrows them by state and city. On start,
 * GetDeptAyncTask fetches the full state list and the full shop list in one background pass. Its
 * onPostExecute turns them into the statelist strings used by the state picker and into parallel
 * shop arrays for AvailbleAtAdapter. Picking a state posts it to getcity_url with loopj's
 * AsyncHttpClient, and the reply fills the city picker. Picking a city posts the remembered state
 * and the city to getaddress_url, and the reply replaces the shop list. Both pickers map the
 * tapped row back through statelist or citylist by position, so each array must stay aligned with
 * the list given to its dialog.
 */
package draneza.android.frodelenterprise;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import draneza.android.frodelenterprise.utils.AvailbleAtAdapter;
import draneza.android.frodelenterprise.utils.GetAvailableAt;
import draneza.android.frodelenterprise.utils.HelperHttp;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AvailableAt extends AppCompatActivity implements View.OnClickListener {
    TextView notfound, statetext, citytext;
    /**
     * statelist and citylist line up by index with state_array_list and city_array_list, which
     * feed the picker dialogs.
     */
    private String statelist[] = null;
    private String citylist[] = null;
    private String state[] = null;
    private String city[] = null;
    /**
     * Per-shop parallel arrays rebuilt by getaddressdetials. Index i in each refers to the same
     * shop, and they are passed to AvailbleAtAdapter in that order.
     */
    private String address[] = null;
    private String shopname[] = null;
    private String name[] = null;
    private String mobileno[] = null;
    private String lattitude[] = null;
    private String longitude[] = null;

    RelativeLayout selectstate, selectcity;
    ListView listview;
    /**
     * Shops from the latest reply. parseaddress clears it before refilling, while the start-up
     * task appends to it.
     */
    ArrayList<GetAvailableAt> alladdresslist = new ArrayList<>();
    ArrayList<GetAvailableAt> allstatelist = new ArrayList<>();
    /**
     * Cities for the chosen state. The state picker clears it before requesting new cities.
     */
    ArrayList<GetAvailableAt> allcitylist = new ArrayList<>();
    ArrayList<GetAvailableAt> addresslist = new ArrayList<>();

    /**
     * One builder serves both pickers. Each tap sets new items on it and creates a fresh dialog
     * from it.
     */
    public AlertDialog.Builder alert_state;
    public List<String> state_array_list = new ArrayList<String>();
    public List<String> city_array_list = new ArrayList<String>();
    AlertDialog select_state;
    CharSequence[] query_city;
    CharSequence[] query_state;
    /**
     * statename keeps the last picked state so the city pick can send it along with the city.
     */
    String cityname, statename;
    /**
     * Static, so one parameter set is shared by every instance and by both requests. Each put
     * replaces the value under that key.
     */
    static RequestParams params = new RequestParams();
    // Held here: loopj keeps a finished request's handler only weakly.
    AsyncHttpResponseHandler cityHandler, addressHandler;
    private void executeAsyncTask() {


        Hashtable<String, String> hashtable = new Hashtable<>();
        new GetDeptAyncTask().execute(hashtable);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_at);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable home = getResources().getDrawable(R.drawable.homearrows);
        home.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(home);
        getSupportActionBar().setTitle("Store Locator");
        notfound = (TextView) findViewById(R.id.products_not_found);
        selectstate = (RelativeLayout) findViewById(R.id.select_your_state);
        selectcity = (RelativeLayout) findViewById(R.id.select_your_city);
        statetext = (TextView) findViewById(R.id.select_your_state_text);
        citytext = (TextView) findViewById(R.id.select_your_city_text);
        listview = (ListView) findViewById(R.id.listview);
        notfound.setVisibility(View.GONE);
        // The initial load runs only when online. The picker listeners below are still installed,
        // so offline pickers open with empty lists.
        if (isNetworkAvailable()) {
            executeAsyncTask();

        }
        if (!isNetworkAvailable()) {
            showToast("No Network Connection!!!");


        }
        selectstate.setOnClickListener(this);
        selectcity.setOnClickListener(this);
        // Created after the listeners, but always before any tap can reach onClick.
        alert_state = new AlertDialog.Builder(this);

    }

    public void showToast(String textid) {
        Toast.makeText(this, textid, Toast.LENGTH_SHORT).show();
    }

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


    /**
     * Builds the matching picker from the current name list. Before the start-up task finishes, or
     * before a state is picked, the list is empty and the dialog shows no rows.
     */
    @Override
    public void onClick(View v) {
        int c = v.getId();
        switch (c) {
            case R.id.select_your_state:
                query_state = state_array_list.toArray(new CharSequence[state_array_list.size()]);

                // The checked item 0 marks the first row as preselected. Nothing is applied until
                // a row is tapped.
                alert_state.setSingleChoiceItems(query_state, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes statelist because getstatedetials adds each statelist
                        // entry to state_array_list in the same order.
                        statetext.setText(statelist[which]);
                        Log.d("state ", " " + statelist[which]);
                        dialog.cancel();
                        // parsecity appends to these lists. They are cleared first so the new
                        // state's cities do not pile onto the previous state's.
                        city_array_list.clear();
                        allcitylist.clear();
                        citylist=null;
                        statename=statelist[which];
                        // statename is set before the request, so a later city pick sends this
                        // state.
                        getcity(statelist[which]);

                    }
                });

                select_state = alert_state.create();
                select_state.show();
                break;

            case R.id.select_your_city:

                // Filled only once a state's city reply has been parsed.
                query_city = city_array_list.toArray(new CharSequence[city_array_list.size()]);

                alert_state.setSingleChoiceItems(query_city, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // parsecity builds citylist and city_array_list in the same order from the
                        // cleared list, so the row position matches.
                        citytext.setText(citylist[which]);
                        Log.d("city ", " " + citylist[which]);
                        dialog.cancel();
                        getaddress(statename,citylist[which]);

                    }
                });

                select_state = alert_state.create();
                select_state.show();
                break;

        }
    }

    /**
     * Posts the shared params with the new state. A reply goes to parsecity. On failure nothing is
     * shown, and the city list stays empty from the clear done in the state picker.
     */
    public void getcity(String state) {
        params.put("state", state);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(getString(R.string.getcity_url), params, cityHandler = new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                Log.d("filter response", response);
                parsecity(response);
            }

            @Override
            public void onFailure(int statuscode, Throwable throwable, String response) {
            }
        });
    }

    /**
     * Expects a JSON array of objects with a "city" key; a missing key gives "". For example, the
     * reply [{"city":"A"},{"city":"B"}] after a clear gives citylist {"A","B"} and city_array_list
     * [A, B]. A JSONException shows "Sorry, No Shops Found" and keeps entries already added.
     */
    public void parsecity(String jsonstring) {
        try {

            // Hides an earlier error text before the new reply is shown.
            notfound.setVisibility(View.GONE);
            JSONArray jsonArray = new JSONArray(jsonstring);
            JSONObject productObject;
            int i;
            for (i = 0; i < jsonArray.length(); i++) {
                productObject = jsonArray.getJSONObject(i);
                GetAvailableAt productdetials = new GetAvailableAt();
                productdetials.setcity(productObject.optString("city", ""));
                allcitylist.add(productdetials);

            }

            ArrayList<GetAvailableAt> productdetials = allcitylist;
            citylist = null;
            int size = productdetials.size();
            Log.d("return size is ", "ArrayList size is " + size);
            citylist = new String[size];
            for (int ii = 0; ii < productdetials.size(); ii++) {
                GetAvailableAt productdetail = productdetials.get(ii);
                citylist[ii] = productdetail.getcity();
                city_array_list.add(citylist[ii]);

            }

        } catch (JSONException e) {

            notfound.setVisibility(View.VISIBLE);
            notfound.setText("Sorry, No Shops Found");
            return;
        }
    }


    /**
     * Posts the state and city to getaddress_url. On success, the reply replaces the shop list on
     * screen; a failure is told in a toast.
     */
    public void getaddress(String state,String city) {
        // The state comes from statename, which the state picker set, and both keys overwrite
        // their older values in the shared params.
        params.put("state", state);
        params.put("city", city);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(getString(R.string.getaddress_url), params, addressHandler = new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                Log.d("filter response", response);
                parseaddress(response);
            }

            @Override
            public void onFailure(int statuscode, Throwable throwable, String response) {
                Toast.makeText(getApplicationContext(), "Check your network connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void parseaddress(String jsonstring) {
        try {

            notfound.setVisibility(View.GONE);
            // Cleared so that the new reply replaces the shown shops instead of adding to them.
            alladdresslist.clear();
            JSONArray jsonArray = new JSONArray(jsonstring);
            JSONObject productObject;
            int i;
            for (i = 0; i < jsonArray.length(); i++) {
                productObject = jsonArray.getJSONObject(i);
                GetAvailableAt productdetials = new GetAvailableAt();
                productdetials.setaddress(productObject.optString("address", ""));
                productdetials.setname(productObject.optString("conname", ""));
                productdetials.setshopname(productObject.optString("shopname", ""));
                productdetials.setcontact(productObject.optString("contactmob", ""));
                productdetials.setlatitude(productObject.optString("latitude", ""));
                productdetials.setlongitude(productObject.optString("longitude", ""));
                alladdresslist.add(productdetials);

            }
            // The arrays are rebuilt before the adapter is created, because the adapter takes the
            // arrays rather than the list.
            getaddressdetials(alladdresslist);
            listview.setAdapter(new AvailbleAtAdapter(getApplicationContext(),shopname,name,mobileno,address,lattitude,longitude));


        } catch (JSONException e) {

            notfound.setVisibility(View.VISIBLE);
            notfound.setText("Sorry, No Shops Found");
            return;
        }
    }



    /**
     * Takes a raw list and casts each element to GetAvailableAt. An element of another type throws
     * ClassCastException. For example, three shops give six arrays of length 3 and a return of 3.
     */
    public int getaddressdetials(ArrayList productdetials) {

        this.address = null;
        this.shopname = null;
        this.name = null;
        this.mobileno = null;
        this.lattitude = null;
        this.longitude = null;
        int size = productdetials.size();
        Log.d("return size is ", "ArrayList size is " + size);
        this.address = new String[size];
        this.shopname = new String[size];
        this.name = new String[size];
        this.mobileno = new String[size];
        this.lattitude = new String[size];
        this.longitude = new String[size];
        for (int i = 0; i < productdetials.size(); i++) {
            GetAvailableAt productdetail = (GetAvailableAt) productdetials.get(i);
            this.address[i] = productdetail.getaddress();
            this.shopname[i]=productdetail.getshopname();
            this.name[i]=productdetail.getname();
            this.mobileno[i]=productdetail.getcontact();
            this.lattitude[i] = productdetail.getlatitude();
            this.longitude[i] = productdetail.getlongitude();

        }
        Log.i("Hashmap not set", "yes");
        return size;
    }


    /**
     * Rebuilds statelist but appends to state_array_list. The two line up by index when
     * state_array_list starts empty, as it does for the single call from onPostExecute.
     */
    public int getstatedetials(ArrayList productdetials) {

        this.statelist = null;
        int size = productdetials.size();
        Log.d("return size is ", "ArrayList size is " + size);
        this.statelist = new String[size];
        for (int i = 0; i < productdetials.size(); i++) {
            GetAvailableAt productdetail = (GetAvailableAt) productdetials.get(i);
            this.statelist[i] = productdetail.getstate();
            state_array_list.add(statelist[i]);

        }


        Log.i("Hashmap not set", "yes");
        return size;

    }

    @Override
    public void onBackPressed() {
        // Closes this screen before the default back handling runs.
        finish();
        super.onBackPressed();

    }

    /**
     * parsing json string from server and set into arraylist
     */

    private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String> {
        /**
         * Shown in onPreExecute and dismissed on every branch of onPostExecute.
         */
        private final ProgressDialog progressDialog = new ProgressDialog(AvailableAt.this);

        @Override
        protected String doInBackground(Hashtable<String, String>... hashtables) {
            Hashtable<String, String> params = hashtables[0];
            // The two requests run one after the other on the background thread. Both replies are
            // needed for success.
            String jsonResponseFromURL = HelperHttp.getJSONResponseFromURL(getString(R.string.getallstate_url), params);
            String jsonResponseFromURL2 = HelperHttp.getJSONResponseFromURL(getString(R.string.getalladdress_url), params);
            Log.d("json response", String.valueOf(jsonResponseFromURL));
            Log.d("json response", String.valueOf(jsonResponseFromURL2));
            // Both replies must be non-null before either is parsed. Otherwise neither list is
            // touched.
            if (jsonResponseFromURL != null && jsonResponseFromURL2 != null) {
                parseJsonString(jsonResponseFromURL);
                parseJsonString2(jsonResponseFromURL2);
                // Parse errors are only logged, so "SUCCESS" can come with partial or empty lists.
                // onPostExecute builds its arrays from whatever was added.
                return "SUCCESS";
            } else {
                Log.d("not found", "product not found  2");
                Log.d("not found", "product not found 3");
                return   ("Invalid Company Id");
            }

        }

        @Override
        protected void onPostExecute(String result) {
            if (result == "SUCCESS")

            {
                try {
                    // Fills the state picker data first, then the shop arrays that the adapter
                    // needs.
                    getstatedetials(allstatelist);
                    getaddressdetials(alladdresslist);


                    listview.setAdapter(new AvailbleAtAdapter(getApplicationContext(),shopname,name,mobileno,address,lattitude,longitude));


                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    notfound.setVisibility(View.VISIBLE);
                    notfound.setText("Sorry, No Shops Found");
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    return;

                }


            } else {
                // Taken when either start-up request returned null.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), "Check your network connection", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog can be dismissed with back while the task keeps running.
            progressDialog.setCancelable(true);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }


        /**
         * Appends one GetAvailableAt per array element, with its "sname" value as the state. A
         * JSONException ends the loop and keeps the entries already added.
         */
        protected void parseJsonString(String jsonString) {
            try {


                JSONArray jsonArray = new JSONArray(jsonString);

                JSONObject productObject;
                int i;
                for (i = 0; i < jsonArray.length(); i++) {
                    productObject = jsonArray.getJSONObject(i);
                    GetAvailableAt productdetials = new GetAvailableAt();
                    productdetials.setstate(productObject.optString("sname", ""));
                    allstatelist.add(productdetials);

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


        }


        /**
         * Uses the same field mapping as parseaddress, but appends without clearing. It fills
         * alladdresslist, which is empty when the activity starts.
         */
        protected void parseJsonString2(String jsonString) {
            try {


                JSONArray jsonArray = new JSONArray(jsonString);

                JSONObject productObject;
                int i;
                for (i = 0; i < jsonArray.length(); i++) {
                    productObject = jsonArray.getJSONObject(i);
                    GetAvailableAt productdetials = new GetAvailableAt();
                    productdetials.setaddress(productObject.optString("address", ""));
                    productdetials.setname(productObject.optString("conname", ""));
                    productdetials.setshopname(productObject.optString("shopname", ""));
                    productdetials.setcontact(productObject.optString("contactmob", ""));
                    productdetials.setlatitude(productObject.optString("latitude", ""));
                    productdetials.setlongitude(productObject.optString("longitude", ""));

                    alladdresslist.add(productdetials);

                }


            } catch (JSONException e) {
                Log.d("exec5 ", "executed5");
                e.printStackTrace();
            }


        }
    }
}
