/*
 * Provides a general enquiry screen with its own toolbar, where the user fills in product text,
 * name, address, email and telephone. On submit, the listener rebuilds a plain-text summary from
 * scratch, checks each field in order and appends it. SendMail posts only the email and that whole
 * text to R.string.enquiry1_url. A successful post closes the screen, and so does the toolbar's
 * home button.
 */
package draneza.android.frodelenterprise;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class EnquiryForm2 extends AppCompatActivity {

    ImageView user, favorite, home, cart, search1, verify;
    EditText variety, size, brand, nameofcontactperson, address, telno, email, pincode;
    TextView submit, checkAvailability, pincoderesult,contactdetalis;
    Typeface titlefont;
    SharedPreferences sharedpreferences;
    String less, pincodee, phonenumber, cityy, message, addresss, contact, emailstring, personname, emailid,emailid1,ordertypejson,weightjson,productnamejson,productlist,
            pricejson,quantityjson,amountjson,totalamount;
    String querymail = "";
    String strotp, strmobile;
    private ProgressDialog progress;
    Boolean flag = false;
    RelativeLayout otp;

    /**
     * Static, so one instance is shared by every EnquiryForm2; each send overwrites the same three
     * keys.
     */
    static RequestParams params = new RequestParams();
    // Held here: loopj keeps a finished request's handler only weakly.
    AsyncHttpResponseHandler enquiryHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_enquiry_form2);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The home drawable is tinted white with SRC_ATOP, which keeps its shape but replaces its
        // colours, and it replaces the default up arrow. Taps on it arrive in
        // onOptionsItemSelected as android.R.id.home.
        final Drawable upArrow =getResources().getDrawable(R.drawable.home);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setTitle("Enquiry");

        submit = (TextView) findViewById(R.id.submitbutton);
        otp = (RelativeLayout) findViewById(R.id.otp);

        size = (EditText) findViewById(R.id.content);
        checkAvailability = (TextView) findViewById(R.id.checkavailability);
        pincoderesult = (TextView) findViewById(R.id.pincoderesult);
        pincode = (EditText) findViewById(R.id.pincode);
        nameofcontactperson = (EditText) findViewById(R.id.nameofcontactperson);
        address = (EditText) findViewById(R.id.address);
        telno = (EditText) findViewById(R.id.telno);
        email = (EditText) findViewById(R.id.email);

        submit.setTypeface(titlefont);
        size.setTypeface(titlefont);
        nameofcontactperson.setTypeface(titlefont);
        address.setTypeface(titlefont);
        email.setTypeface(titlefont);
        telno.setTypeface(titlefont);
        pincode.setTypeface(titlefont);

        size.setText(productlist);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // build the enquiry text afresh on every submit attempt
                querymail = "";

                // Checks run in the order product, name, address, email, phone, and the first
                // empty field after trimming gets an error and stops the chain. Example: with
                // everything filled except the phone, four sections are appended, telno shows an
                // error, and no request is made.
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

    public boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }


    /**
     * Sends only the subject, the trimmed email and the whole summary text, not each contact field
     * separately.
     */
    void SendMail(String body) {

        if (isConnected()) {

            params.put("subject", "Enquiry generated from Android App");
            params.put("email", email.getText().toString().trim());
            // querymail holds the text the listener has just assembled, the same string passed in
            // as body.
            params.put("data",querymail);


            AsyncHttpClient client = new AsyncHttpClient();
            client.post(getString(R.string.enquiry1_url), params ,enquiryHandler = new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    Log.d("filter response", response);
                    // The screen closes only after a successful reply; onFailure leaves it open
                    // for another try.
                    finish();
                }

                @Override
                public void onFailure(int statusCode, Throwable error,
                                      String content) {
                }
            });
        } else {
            Toast.makeText(getApplicationContext(),
                    "Check your network connection than try again ",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.draneza, menu);
        // Returning true makes the inflated menu appear in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            // The tinted home button closes this screen rather than navigating to a parent
            // activity.
            case android.R.id.home:
                finish();
                return true;
        }


        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
