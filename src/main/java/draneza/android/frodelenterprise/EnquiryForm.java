/*
 * Collects contact details for an order enquiry and posts them, with order values passed in by the
 * starting Intent, to the URL in R.string.orderenquiry. onCreate reads nine string extras and
 * shows the product list in a read-only field. The submit listener checks product, name, address,
 * email and telephone in that order, stopping at the first empty one, and calls SendMail only when
 * all of them pass. SendMail fills the static params and posts them asynchronously. On success,
 * parseJsonString1 reads the reply and clears the local database when it reports success 1, and
 * the screen then closes.
 */
package draneza.android.frodelenterprise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import draneza.android.frodelenterprise.utils.DatabaseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class EnquiryForm extends Activity {

    ImageView user, favorite, home, cart, search1, verify;
    EditText variety, size, brand, nameofcontactperson, address, telno, email, pincode;
    TextView submit, checkAvailability, pincoderesult,contactdetalis;
    Typeface titlefont;
    SharedPreferences sharedpreferences;
    String less, pincodee, phonenumber, cityy, message, addresss, contact, emailstring, personname, emailid,emailid1,ordertypejson,weightjson,productnamejson,productlist,
            pricejson,quantityjson,amountjson,totalamount;
    /**
     * Starts empty; the submit listener appends one section for each field that passes its check.
     */
    String querymail = "";
    String strotp, strmobile;
    private ProgressDialog progress;
    Boolean flag = false;
    RelativeLayout otp;

    /**
     * Static, so one instance is shared by every EnquiryForm; each send overwrites the same keys
     * through put.
     */
    static RequestParams params = new RequestParams();
    // Held here: loopj keeps a finished request's handler only weakly.
    AsyncHttpResponseHandler orderHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_enquiry_form);

        // The starting Intent must carry extras, or getExtras() returns null and these calls
        // throw. A key that is absent only leaves its field null.
        productlist = getIntent().getExtras().getString("productlist");
        emailid1 = getIntent().getExtras().getString("emailid");
        productnamejson = getIntent().getExtras().getString("productname");
        quantityjson = getIntent().getExtras().getString("quantity");
        ordertypejson = getIntent().getExtras().getString("ordertype");
        weightjson = getIntent().getExtras().getString("weight");
        pricejson = getIntent().getExtras().getString("price");
        amountjson = getIntent().getExtras().getString("amount");
        totalamount = getIntent().getExtras().getString("totalamount");


        submit = (TextView) findViewById(R.id.submitbutton);
        otp = (RelativeLayout) findViewById(R.id.otp);

        contactdetalis = (TextView) findViewById(R.id.contactdetails);
        size = (EditText) findViewById(R.id.content);
        checkAvailability = (TextView) findViewById(R.id.checkavailability);
        pincoderesult = (TextView) findViewById(R.id.pincoderesult);
        pincode = (EditText) findViewById(R.id.pincode);
        nameofcontactperson = (EditText) findViewById(R.id.nameofcontactperson);
        address = (EditText) findViewById(R.id.address);
        telno = (EditText) findViewById(R.id.telno);
        email = (EditText) findViewById(R.id.email);

        submit.setTypeface(titlefont);
        contactdetalis.setTypeface(titlefont);
        size.setTypeface(titlefont);
        nameofcontactperson.setTypeface(titlefont);
        address.setTypeface(titlefont);
        email.setTypeface(titlefont);
        telno.setTypeface(titlefont);
        pincode.setTypeface(titlefont);

        size.setText(productlist);
        // Disabled so the product list from the Intent can't be edited, yet it still goes through
        // the required check in the listener.
        size.setEnabled(false);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Fields are checked in the order product, name, address, email, phone, and the
                // first one that is empty after trimming gets an error while the rest are skipped.
                // Example: with the name filled and the address blank, the product and name
                // sections are appended, the address field shows "Field required..", and nothing
                // is sent.
                if (size.getText().toString().trim().equals("")) {
                    size.setError("Field required..");

                } else {
                    querymail = querymail + "\n\nProduct Details\n\n" + size.getText().toString();

                    if (nameofcontactperson.getText().toString().trim().equals("")) {
                        nameofcontactperson.setError("Field required..");
                    } else {
                        querymail = querymail + "\n\nContact Details: \nName of Contact Person:" + nameofcontactperson.getText().toString();
                        if (address.getText().toString().trim().equals("")) {
                            address.setError("Field required..");
                        } else {
                            querymail = querymail + "\nAddress:" + address.getText().toString();
                            if (email.getText().toString().trim().equals("")) {
                                email.setError("Email Required");
                            } else {
                                querymail = querymail + "\nEmail:" + email.getText().toString();
                                if (telno.getText().toString().trim().equals("")) {
                                    telno.setError("Field required..");
                                } else {
                                    querymail = querymail + "\nTel No:" + telno.getText().toString();
                                    SendMail(querymail);
                                }
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * True only when there is an active network and it is connected; SendMail uses this to choose
     * between posting and showing a toast.
     */
    public boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Looks at every network the system reports, not just the active one, and returns true at the
     * first in the CONNECTED state. A null manager or a null list gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0; i < info.length; i++) {
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Posts the trimmed form fields and the order values from the Intent as separate form
     * parameters.
     */
    void SendMail(String body) {

        if (isConnected() ) {

            params.put("subject", "Enquiry generated from Android App");
            params.put("pname", productnamejson);
            params.put("qty", quantityjson);
            params.put("weight", weightjson);
            params.put("price", pricejson);
            params.put("amount", amountjson);

            params.put("contactperson", nameofcontactperson.getText().toString().trim());
            params.put("type", ordertypejson);
            params.put("address", address.getText().toString().trim());
            params.put("emailid", email.getText().toString().trim());
            params.put("mobileno", telno.getText().toString().trim());
            params.put("totalamount", totalamount);


            AsyncHttpClient client = new AsyncHttpClient();
            // The post runs asynchronously, so onClick returns at once; the handler is assigned to
            // orderHandler as the call is made.
            client.post(getString(R.string.orderenquiry), params ,orderHandler = new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    Log.d("filter response", response);
                    parseJsonString1(response);
                    finish();
                }

                @Override
                public void onFailure(int statusCode, Throwable error,
                                      String content) {
                }
            });
        } else {
            // Nothing is queued without a connection, so the user has to tap submit again once
            // online.
            Toast.makeText(getApplicationContext(),
                    "Check your network connection than try again ",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * optInt gives 0 when success is missing or not numeric, so only a reply with success 1 clears
     * the DatabaseHandler data through deleteAll. A reply that isn't a JSON object throws
     * JSONException, which is printed, and the database stays as it was.
     */
    public void parseJsonString1(String json) {
        String message;


        try {
            JSONObject jsonResponse = new JSONObject(json);
            int count = jsonResponse.optInt("success");
            message = jsonResponse.optString("message");
            if (count == 1) {
                DatabaseHandler dbhand = new DatabaseHandler(getBaseContext());
                dbhand.deleteAll();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
