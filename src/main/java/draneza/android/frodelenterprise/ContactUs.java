/*
 * Shows a contact-details screen filled from a web service. On creation it binds its views and
 * click handlers, then checks connectivity. When a network is up, a background task downloads a
 * JSON array from the URL in a string resource, turns each element into a GetContactId, and stores
 * the list in SubCategorySupportfile's shared map under hashmapkeyname. Back on the UI thread,
 * getproductdetials copies that map entry into one String array per field, and onPostExecute shows
 * or hides each view using only entry 0. The click handlers read the same arrays later, so they
 * rely on a completed load.
 */
package draneza.android.frodelenterprise;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import draneza.android.frodelenterprise.utils.GetContactId;
import draneza.android.frodelenterprise.utils.HelperHttp;
import draneza.android.frodelenterprise.utils.SubCategorySupportfile;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the downloaded contact twice: once as GetContactId objects in itemlist, and again, after
 * getproductdetials, as the parallel field arrays that the views and listeners read.
 */
public class ContactUs  extends AppCompatActivity {
    /**
     * Set from R.string.contactuslink in onCreate before executeAsyncTask, because doInBackground
     * logs and fetches this value.
     */
    String url;
    /**
     * The same field is the write key in parseJsonString and the read key in getproductdetials, so
     * the stored list is found again only if it holds the same value at both moments.
     */
    String hashmapkeyname;
    SharedPreferences preferences;
    /**
     * Each contact kind has a label view plus up to two value views; the "value" view shows the
     * first field (email) and "value1" shows the second (email1).
     */
    TextView notfound,contactpersontext,addresstext,emailtext,emailvaluetext,emailvalue1text,telephonetext,telephonevaluetext,telephonevalue1text,mobiletext,mobilevaluetext,mobilevalue1text,telefaxvaluetext,telefaxtext,whatsapptext,websitetext,website1text;
    TextView followtext;
    LinearLayout whatsapplayout;
    LinearLayout followlayout;
    ImageView facebookimg,twitterimg,skypeimg,linkedinimg,googleplusimg;
    /**
     * Parallel arrays: index i of every array describes the same contact. All are null until
     * getproductdetials fills them, and the click listeners index [0] directly.
     */
    private String contactid[]=null,person[]=null,address[]=null,mobile[]=null,email[]=null,email1[]=null,website[]=null,lat[]=null,long1[]=null,fb[]=null,twitter[]=null,
            skype[]=null,linkedin[]=null,g[]=null,wapp[]=null,telefax[]=null,website1[]=null,mobile1[]=null,telephone[]=null,telephone1[]=null;
        /**
         * parseJsonString appends to this list and never clears it; onCreate replaces it with a
         * new list so each activity instance starts empty.
         */
        ArrayList<GetContactId> itemlist = new ArrayList<>();
        /**
         * Captures the map object referenced at construction time. Entries added to that same map
         * are visible here, but if the static field is later pointed at a different map, temp
         * still refers to the old one.
         */
        HashMap<String, ArrayList<GetContactId>> temp = SubCategorySupportfile.contactdetials;

    /**
     * The parameter table is empty, so HelperHttp receives only the URL. Each call creates a new
     * task instance, since an AsyncTask can be executed only once.
     */
    private void executeAsyncTask() {
        Hashtable<String, String> params = new Hashtable<>();
        new GetDeptAyncTask().execute(params);
    }
    /**
     * doInBackground fetches and parses off the UI thread, and onPostExecute binds the views. The
     * two halves communicate only through the returned status string and the shared map.
     */
    private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String> {
        /**
         * Created with the activity as context when the task is constructed, shown in
         * onPreExecute, and dismissed at the end of onPostExecute after the try/catch, whatever
         * the outcome.
         */
        private final ProgressDialog progressDialog = new ProgressDialog(ContactUs.this);
        @Override
        protected String doInBackground(Hashtable<String, String>... arg0) {
            Log.d("url address",url);
            Hashtable<String, String> params1 = arg0[0];
            // A null response is the only case treated as failure here.
            String json = HelperHttp.getJSONResponseFromURL(url, params1);
            Log.d("json response", String.valueOf(json));
            if (json != null) {
                // Parse errors are logged inside parseJsonString and do not change the return
                // value, so a malformed body still yields "SUCCESS", and onPostExecute then finds
                // an empty or missing map entry.
                parseJsonString(json);


                return "SUCCESS";

            } else {
                Log.d("not found", "product not found  2");
                // Any value other than the "SUCCESS" literal sends onPostExecute to the
                // network-connection toast.
                return "Invalid Company Id";

            }

        }

        @Override
        protected void onPostExecute(String result) {
            try {
            // doInBackground returns this same literal, and identical string literals are
            // interned, so the reference comparison matches on the success path.
            if (result == "SUCCESS") {
                // x is the number of contacts stored under the key. It is 0 when temp is null. A
                // missing key makes getproductdetials throw, which lands in the catch below.
                int x=getproductdetials();
                if (x > 0) {
                    getproductdetials();
                    // Only entry 0 is shown. Keys missing from the JSON were stored as "", so an
                    // empty string means the field is absent. The clickable state set in this
                    // block is overridden later by the coordinate check.
                    if(address[0].length()==0) {
                        addresstext.setVisibility(View.GONE);
                            addresstext.setClickable(false);

                    }
                    else{
                        addresstext.setVisibility(View.VISIBLE);
                        addresstext.setText(address[0]);
                        addresstext.setClickable(true);
                    }
                    if(person[0].length()==0) {
                        contactpersontext.setVisibility(View.GONE);
                    }
                    else{
                        contactpersontext.setVisibility(View.VISIBLE);
                        contactpersontext.setText(person[0]);
                    }
                    // The label and both values are hidden only when both emails are empty.
                    // Otherwise, each value view is shown only for a non-empty field. For example,
                    // email "a@b" with email1 "" shows the label and the first value and leaves
                    // the second view at its current visibility.
                    if(email[0].length()==0 && email1[0].length()==0){
                        emailtext.setVisibility(View.GONE);
                        emailvaluetext.setVisibility(View.GONE);
                        emailvalue1text.setVisibility(View.GONE);
                    }
                    else{
                        emailtext.setVisibility(View.VISIBLE);

                        if(email[0].length()!=0) {
                            emailvaluetext.setVisibility(View.VISIBLE);
                            emailvaluetext.setText(email[0]);
                        }
                        if(email1[0].length()!=0) {
                            emailvalue1text.setVisibility(View.VISIBLE);
                            emailvalue1text.setText(email1[0]);
                        }

                    }
                   // Follows the same two-field rule as email: the label is hidden only when both
                   // numbers are empty.
                   if(mobile[0].length()==0 && mobile1[0].length()==0){
                        mobiletext.setVisibility(View.GONE);
                        mobilevaluetext.setVisibility(View.GONE);
                        mobilevalue1text.setVisibility(View.GONE);

                    }
                    else{
                        mobiletext.setVisibility(View.VISIBLE);

                        if(mobile[0].length()!=0) {
                            mobilevaluetext.setVisibility(View.VISIBLE);
                            mobilevaluetext.setText(mobile[0]);
                        }
                        if(mobile1[0].length()!=0) {
                            mobilevalue1text.setVisibility(View.VISIBLE);
                            mobilevalue1text.setText(mobile1[0]);
                        }

                    }
                    // Same two-field rule for landline numbers.
                    if(telephone[0].length()==0 && telephone1[0].length()==0){
                        telephonetext.setVisibility(View.GONE);
                        telephonevaluetext.setVisibility(View.GONE);
                        telephonevalue1text.setVisibility(View.GONE);

                    }
                    else{
                        telephonetext.setVisibility(View.VISIBLE);

                        if(telephone[0].length()!=0) {
                            telephonevaluetext.setVisibility(View.VISIBLE);
                            telephonevaluetext.setText(telephone[0]);
                        }
                        if(telephone1[0].length()!=0) {
                            telephonevalue1text.setVisibility(View.VISIBLE);
                            telephonevalue1text.setText(telephone1[0]);
                        }

                    }
                    // The whole row is hidden or shown as one layout, with the number shown as
                    // text.
                    if(wapp[0].length()==0) {
                        whatsapplayout.setVisibility(View.GONE);

                    }
                    else{
                        whatsapplayout.setVisibility(View.VISIBLE);
                        whatsapptext.setText(wapp[0]);
                    }
                    // Telefax has a single value, so the label and value toggle together.
                    if(telefax[0].length()==0) {
                        telefaxtext.setVisibility(View.GONE);
                        telefaxvaluetext.setVisibility(View.GONE);
                    }
                    else{
                        telefaxtext.setVisibility(View.VISIBLE);
                        telefaxvaluetext.setVisibility(View.VISIBLE);

                        telefaxvaluetext.setText(telefax[0]);
                    }
                  // The follow section is hidden only when all five social fields are empty.
                  // Otherwise, each icon is shown only for a non-empty field, which also means an
                  // icon, and its listener, is reachable only when its value is set.
                  if(fb[0].length()==0 && twitter[0].length()==0  && skype[0].length()==0 && linkedin[0].length()==0 && g[0].length()==0){
                    followtext.setVisibility(View.GONE);
                    followlayout.setVisibility(View.GONE);
                }
                else{
                        followtext.setVisibility(View.VISIBLE);
                        followlayout.setVisibility(View.VISIBLE);

                        if(fb[0].length()==0) {
                            facebookimg.setVisibility(View.GONE);
                        }
                        else{
                            facebookimg.setVisibility(View.VISIBLE);
                        }
                        if(twitter[0].length()==0) {
                            twitterimg.setVisibility(View.GONE);
                        }
                        else{
                            twitterimg.setVisibility(View.VISIBLE);
                        }
                        if(skype[0].length()==0) {
                            skypeimg.setVisibility(View.GONE);
                        }
                        else{
                            skypeimg.setVisibility(View.VISIBLE);
                        }
                        if(linkedin[0].length()==0) {
                            linkedinimg.setVisibility(View.GONE);
                        }
                        else{
                            linkedinimg.setVisibility(View.VISIBLE);
                        }
                        if(g[0].length()==0) {
                            googleplusimg.setVisibility(View.GONE);
                        }
                        else{
                            googleplusimg.setVisibility(View.VISIBLE);
                        }
                    }

                    // When at least one website exists, only the text is set and visibility is not
                    // changed, so these views keep whatever visibility they already have.
                    if(website[0].length()==0 && website1[0].length()==0) {
                        websitetext.setVisibility(View.GONE);
                        website1text.setVisibility(View.GONE);
                    }
                    else {
                        if (website[0].length() != 0) {
                            websitetext.setText(website[0]);
                        }
                        if (website1[0].length() != 0) {
                            website1text.setText(website1[0]);
                        }
                    }
                    // Directions need both coordinates. For example, an address with lat "" stays
                    // visible but not clickable, while both coordinates set enables the click and
                    // shows the hint toast.
                    if(!lat[0].isEmpty() && !long1[0].isEmpty() ) {
                        addresstext.setClickable(true);
                        Toast.makeText(getApplicationContext(), "Click On Address for directions", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        addresstext.setClickable(false);
                    }


                } else {
                    // A stored list of size 0, such as from an empty JSON array, ends up here.
                    Toast.makeText(getApplicationContext(), "Check your network connection", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getApplicationContext(), "Check your network connection", Toast.LENGTH_SHORT).show();
            }
            }catch (Exception e){
                notfound.setVisibility(View.VISIBLE);
                notfound.setText("No Contact Found");

            }
            // Runs on both the success and the failure paths.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            // Cancelling only dismisses the dialog; the task keeps running and onPostExecute still
            // binds the views.
            this.progressDialog.setCancelable(true);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.show();
        }

        /**
         * Expects the body to be a top-level JSON array of objects. optString maps each missing
         * key to "", which the UI treats as absent. A body that is not an array throws
         * JSONException before anything is stored.
         */
        protected void parseJsonString(String jsonString) {
            try {
                JSONArray jArray = new JSONArray(jsonString);
                int i=0;
                // i is declared outside the loop so its final value can be checked after the loop.
                for(i=0;i<jArray.length();i++) {

                    JSONObject jObject = jArray.getJSONObject(i);
                    GetContactId p = new GetContactId();
                    p.setContactid(jObject.optString("contactid", ""));
                    p.setAddress(jObject.optString("address", ""));
                    p.setWapp(jObject.optString("wapp", ""));
                    p.setTelefax(jObject.optString("telefax", ""));
                    p.setPerson(jObject.optString("person", ""));
                    p.setTelephone(jObject.optString("telephone", ""));
                    p.setTelephone1(jObject.optString("telephone1", ""));
                    p.setMobile(jObject.optString("mobile", ""));
                    p.setMobile1(jObject.optString("mobile1", ""));
                    p.setEmail(jObject.optString("email", ""));
                    p.setEmail1(jObject.optString("email1", ""));
                    p.setWebsite(jObject.optString("website", ""));
                    p.setWebsite1(jObject.optString("website1", ""));
                    p.setLat(jObject.optString("lat", ""));
                    p.setLong1(jObject.optString("long1", ""));
                    p.setFb(jObject.optString("fb", ""));
                    p.setTwitter(jObject.optString("twitter", ""));
                    p.setSkype(jObject.optString("skype", ""));
                    p.setLinkedin(jObject.optString("linkedin", ""));
                    p.setG(jObject.optString("g", ""));

                    // Written on the background thread; the UI thread reads the contacts only in
                    // onPostExecute, after this method returns.
                    itemlist.add(p);
                }
                // After the loop i equals jArray.length(), so this holds for every array,
                // including an empty one (0 >= -1), which stores an empty list.
                if(i>=jArray.length()-1 ){

                    SubCategorySupportfile.addContactdata(hashmapkeyname, itemlist);
                    // The boolean returned by addContactdata only decides the log line.
                    if(SubCategorySupportfile.addContactdata(hashmapkeyname, itemlist)){
                        Log.d("Added to hash map ", "added Ok");
                    }
                }
                else{
                    Log.d("Added to hash map ", "not add to hashmap ");

                }

            } catch (JSONException e) {

                // Failures are only logged; nothing is stored in the map for this load.
                Log.d("exec5 ", "executed5");
                e.printStackTrace();
            }
        }
    }

    /**
     * Order matters: views are bound and listeners attached before the task can start, so
     * onPostExecute never sees unbound fields.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up button uses the home drawable tinted white with SRC_ATOP, and pressing it is
        // handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.home);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setTitle("Contact Us");
        // The remaining lookups bind every view that onPostExecute and the offline branch toggle.
        notfound = (TextView) findViewById(R.id.products_not_found);
        contactpersontext = findViewById(R.id.contactperson);
        addresstext = findViewById(R.id.address);
        emailtext = findViewById(R.id.email);
        emailvaluetext = findViewById(R.id.emailvalue1);
        emailvalue1text = findViewById(R.id.emailvalue2);
        telephonetext = findViewById(R.id.telephone);
        telephonevaluetext = findViewById(R.id.telephonevalue1);
        telephonevalue1text = findViewById(R.id.telephonevalue2);
        mobiletext = findViewById(R.id.mobile);
        mobilevaluetext = findViewById(R.id.mobilevalue1);
        mobilevalue1text = findViewById(R.id.mobilevalue2);
        whatsapptext = findViewById(R.id.whatsappno);
        telefaxtext = findViewById(R.id.telefax);
        telefaxvaluetext = findViewById(R.id.telefaxvalue);
        followtext = findViewById(R.id.follow);
        websitetext = findViewById(R.id.website);
        website1text = findViewById(R.id.website1);
        followlayout = (LinearLayout) findViewById(R.id.followlayout);
        whatsapplayout = (LinearLayout) findViewById(R.id.whatsapplayout);
        facebookimg = (ImageView) findViewById(R.id.facebook);
        twitterimg = (ImageView) findViewById(R.id.twitter);
        skypeimg = (ImageView) findViewById(R.id.skype);
        linkedinimg = (ImageView) findViewById(R.id.linkedin);
        googleplusimg = (ImageView) findViewById(R.id.googleplus);
        // Gives this instance a fresh list before any load appends to it.
        itemlist=new ArrayList<>();
        preferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        url=getString(R.string.contactuslink);
        facebookimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Method to open webpage in web browser
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fb[0]));
                // Works only after a load has filled fb. The icon is visible only when fb[0] is
                // non-empty.
                startActivity(intent);
            }
        });

        twitterimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Method to open webpage in web browser
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitter[0]));
                startActivity(intent);
            }
        });
        skypeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ContactUs.this);
                // The Skype value is shown as text in a dialog rather than opened as a link.
                builder.setMessage("Skype Id : " +skype[0] )
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        googleplusimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Method to open webpage in web browser
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(g[0]));
                // Same pattern as the other social icons: it opens g[0] with ACTION_VIEW.
                startActivity(intent);
            }
        });
        linkedinimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Method to open webpage in web browser
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkedin[0]));
                // Opens linkedin[0] the same way.
                startActivity(intent);
            }
        });
        addresstext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                    //convert string to double
                    double latiude = Double.parseDouble(lat[0]);
                    // parseDouble throws NumberFormatException on a non-numeric coordinate. The
                    // address is clickable only when both strings are non-empty.
                    double longitude = Double.parseDouble(long1[0]);
                    String label = getResources().getString(R.string.app_name);
                    String uriBegin = "http://maps.google.com/maps?daddr=%f,%f (%s)";
                    // Locale.ENGLISH keeps a dot as the decimal separator. For example, lat 6.9271
                    // and long 79.8612 give daddr=6.927100,79.861200 followed by the app name in
                    // parentheses, because %f prints six decimals.
                    String query = String.format(Locale.ENGLISH, uriBegin, latiude, longitude, label);
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(query));

                    // Open the directions in the Google Maps app
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    // Because the intent names a specific activity class, startActivity throws
                    // ActivityNotFoundException when that app is not installed.
                    startActivity(intent);


            }
        });
        // Setting the listener made the address clickable; only a load with coordinates makes it so.
        addresstext.setClickable(false);
        whatsapptext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                String s = null;
                try {
                    s = URLEncoder.encode("", "UTF-8");
                } catch (UnsupportedEncodingException e) {

                }
                String url = "https://api.whatsapp.com/send?phone=15555550100&text=" + s;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);

            }
        });
        // A view holds one click listener, so this one replaces the listener set just above. UTF-8
        // is a charset every Java platform must support, so the catch cannot run in practice.
        whatsapptext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                String s = null;
                try {
                    s = URLEncoder.encode("", "UTF-8");
                } catch (UnsupportedEncodingException e) {

                }
                String url = "https://api.whatsapp.com/send?phone=15555550100&text=" + s;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);

            }
        });

            // The load starts only when some network reports CONNECTED at this moment.
            if (isNetworkAvailable()) {
                executeAsyncTask();
        }
        // In the offline branch the message replaces the content: each detail view is hidden, and
        // the social icons go with their parent followlayout.
        if (!isNetworkAvailable()) {
            showToast("No Network Connection!!!");
            notfound.setVisibility(View.VISIBLE);
            notfound.setText("Sorry, No Internet Connection, Please check your internet connection");
            contactpersontext.setVisibility(View.GONE);
            addresstext.setVisibility(View.GONE);
            emailtext.setVisibility(View.GONE);
            emailvaluetext.setVisibility(View.GONE);
            emailvalue1text.setVisibility(View.GONE);
            telephonetext.setVisibility(View.GONE);
            telephonevaluetext.setVisibility(View.GONE);
            telephonevalue1text.setVisibility(View.GONE);
            mobiletext.setVisibility(View.GONE);
            mobilevaluetext.setVisibility(View.GONE);
            mobilevalue1text.setVisibility(View.GONE);
            whatsapplayout.setVisibility(View.GONE);
            telefaxtext.setVisibility(View.GONE);
            telefaxvaluetext.setVisibility(View.GONE);
            followtext.setVisibility(View.GONE);
            followlayout.setVisibility(View.GONE);
            websitetext.setVisibility(View.GONE);
            website1text.setVisibility(View.GONE);


        }
    }

    //copies the contact details stored in the hash map into the arrays
    public int getproductdetials() {

        // Every array is reset first, so a read that finds no map leaves them null instead of
        // holding the previous load.
        contactid = null;
        address=null;
        person=null;
        mobile=null;
        mobile1=null;
        email=null;
        email1=null;
        website=null;
        website1=null;
        lat=null;
        long1=null;
        fb=null;
        twitter=null;
        skype=null;
        linkedin=null;
        g=null;
        wapp=null;
        telefax=null;
        telephone=null;
        telephone1=null;
        System.out.print(temp.get(hashmapkeyname));
        int size = 0;
        // With a null map, size stays 0 and the arrays stay null. If the key is missing, temp3 is
        // null and size() throws to the caller.
        if (temp != null) {
            ArrayList<GetContactId> temp3 = temp.get(hashmapkeyname);
            size = temp3.size();
            Log.d("return size is ", "ArrayList size is " + size);
            // Every array is sized to the list, so index i lines up across all fields. Two stored
            // contacts give arrays of length 2, with [0] being the first JSON element.
            contactid = new String[size];
            address=new String[size];
            person=new String[size];
            mobile=new String[size];
            mobile1=new String[size];
            email=new String[size];
            email1=new String[size];
            website=new String[size];
            website1=new String[size];
            lat=new String[size];
            long1=new String[size];
            fb=new String[size];
            twitter=new String[size];
            skype=new String[size];
            linkedin=new String[size];
            g=new String[size];
            wapp=new String[size];
            telefax=new String[size];
            telephone=new String[size];
            telephone1=new String[size];
            int i = 0;
            for (i = 0; i < temp3.size(); i++) {
                GetContactId productsDetails = temp3.get(i);
                contactid[i] = productsDetails.getContactid();
                address[i] = productsDetails.getAddress();
                person[i] = productsDetails.getPerson();
                mobile[i] = productsDetails.getMobile();
                mobile1[i] = productsDetails.getMobile1();
                email[i] = productsDetails.getEmail();
                email1[i] = productsDetails.getEmail1();
                website[i] = productsDetails.getWebsite();
                website1[i] = productsDetails.getWebsite1();
                lat[i] = productsDetails.getLat();
                long1[i] = productsDetails.getLong1();
                fb[i] = productsDetails.getFb();
                twitter[i] = productsDetails.getTwitter();
                skype[i] = productsDetails.getSkype();
                linkedin[i] = productsDetails.getLinkedin();
                g[i] = productsDetails.getG();
                wapp[i] = productsDetails.getWapp();
                telefax[i] = productsDetails.getTelefax();
                telephone[i] = productsDetails.getTelephone();
                telephone1[i] = productsDetails.getTelephone1();
            }


        }
        Log.i("Hashmap not set", "yes");

        // Returns 0 when nothing was read, which onPostExecute treats as a failed load.
        return size;

    }


    //Method to show a short toast message
    public void showToast(final String message) {
        Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
    //Method to check network is availble or not
    public boolean isNetworkAvailable() {
        // Returns false when the service or its network list is unavailable.
        ConnectivityManager conectionManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (conectionManager == null) {
            return false;
        }
        NetworkInfo[] networkInfo = conectionManager.getAllNetworkInfo();

        if (networkInfo == null) {
            return false;
        }
        // Returns true on the first CONNECTED entry. For example, Wi-Fi DISCONNECTED and mobile
        // CONNECTED returns true at the second entry.
        for (int i = 0; i < networkInfo.length; i++) {
            if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.draneza, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }
    //Finish the Activity when the home button on the ActionBar is pressed
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Closes this screen, returning to the previous activity on the back stack.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
