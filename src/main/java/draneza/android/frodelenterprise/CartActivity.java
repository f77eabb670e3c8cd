/*
 * Shows the cart rows stored through DatabaseHandler in a list, lets the user raise, lower or
 * delete each row's quantity, keeps a running total and, on checkout, packs the cart into a text
 * summary and JSON extras for EnquiryForm. onCreate calls showcart, which uses getcartdetials to
 * fill parallel per-column arrays that are one slot longer than the cart, the extra slot being a
 * footer row. The row click handlers write changes back to the database and call getprice, which
 * rereads the database to recompute totalamt and the total label. A GetDeptAyncTask fetches
 * enquiry contacts from a URL and stores them in the shared SubCategorySupportfile map, and
 * getcontactdetails then copies them into email and phonenumber for checkout.
 */
package draneza.android.frodelenterprise;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import draneza.android.frodelenterprise.utils.Cart;
import draneza.android.frodelenterprise.utils.CartAdapter;
import draneza.android.frodelenterprise.utils.DatabaseHandler;
import draneza.android.frodelenterprise.utils.GetEnquiryId;
import draneza.android.frodelenterprise.utils.HelperHttp;
import draneza.android.frodelenterprise.utils.SubCategorySupportfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartActivity extends AppCompatActivity  {
    String url;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options;
    TextView checkout;
    /**
     * Parallel arrays from here to amt share one index per cart row and are filled by
     * getcartdetials. The last slot is the footer and is left null there.
     */
    private Integer[] itemId = null;
    private String [] proname = null;
    private String [] quantity = null;
    private String [] image = null;
    private String [] orderType = null;
    private String [] price = null;
    private String [] weight = null;
    /**
     * Price and quantity per row, sized by getprice to the exact row count with no footer slot.
     * Both the total label and the checkout grand total read them.
     */
    private String [] getprice = null;
    private String [] getqty = null;
    private String [] amt = null;
    /**
     * Sum of price times quantity. getprice rewrites it for the whole cart, and the checkout loop
     * reuses it per row.
     */
    Double totalamt=0.0;
    ListView productlist;
    TextView total,noproductsfound;

    /**
     * Text summary of the cart, built on each checkout click and passed to EnquiryForm as
     * "productlist".
     */
    String productlist_to_send;
    /**
     * Contacts parsed by parseJsonString2 are appended here. The list belongs to the activity, so
     * rows from one parse stay in it if the task runs again.
     */
    ArrayList<GetEnquiryId> contactinfo = new ArrayList<GetEnquiryId>();
    /**
     * Refers to the map held by SubCategorySupportfile. parseJsonString2 stores contact lists into
     * it and getcontactdetails reads them back under hashmapkeyname.
     */
    HashMap<String, ArrayList<GetEnquiryId>> temp2 = SubCategorySupportfile.contactdata;
    String hashmapkeyname;
    private String [] phonenumber = null;
    private String [] email = null;
    Typeface profont;

    // Fetch the enquiry contact details in the background
    private void executeAsyncTask() {
        // The table is empty, so the request to url goes out with no extra parameters.
        Hashtable<String,String> hashTableParams = new Hashtable<String,String>();
        GetDeptAyncTask deptTask = new GetDeptAyncTask();
        deptTask.execute(hashTableParams);

    }
    /**
     * Copies the contact list stored under hashmapkeyname into email and phonenumber at matching
     * indices and returns how many there were. Both arrays are reset first so an earlier result is
     * not kept. Only onPostExecute calls it, after a "SUCCESS" result.
     */
    public int getcontactdetails() {
        int size=0;
        email=null;
        phonenumber=null;
        System.out.print(temp2.get(hashmapkeyname));
        if(temp2!=null)  {
            ArrayList<GetEnquiryId> temp1 = temp2.get(hashmapkeyname);
            size=temp1.size();
            Log.d("return size is ", "ArrayList size is " + size);
            email=new String[size];
            phonenumber=new String[size];
            for (int i = 0; i < temp1.size(); i++) {
                GetEnquiryId enquiryinfo = temp1.get(i);
                email[i]=enquiryinfo.getEmail();
                phonenumber[i]=enquiryinfo.getContactno();
            }
        }
        Log.i("Hashmap not set","yes");
        return size;
    }
    /**
     * Reads the cart twice. The first pass only counts rows and the second copies each column into
     * the arrays. It returns the row count, which is one less than the array length.
     */
    public int getcartdetials(){
        DatabaseHandler db = new DatabaseHandler(this);
        itemId=null;
        proname=null;
        quantity=null;
        image=null;
        orderType=null;
        weight=null;
        price=null;
        amt=null;
        int count=0;
        int size=0;
        for (Cart cn : db.getAllProduct()){
            String log = "Id: "+cn.get_id()+" ,Product Name: " + cn.get_product_name() +" ,Product Quantity: " + cn.get_product_quantity()
                    +" ,Product Image: " + cn.get_product_image() +" ,Product Order Type: " + cn.get_product_order_type() +" ,Product Weight: " + cn.get_product_weight()+" ,Product Price: " + cn.get_product_price();
            Log.d("Name: ", log);
            count++;
        }
        // one extra row holds the "continue shopping" footer
        size=count+1;
        // For example, 3 cart rows give arrays of length 4. Indices 0 to 2 hold products and index
        // 3 stays null for the footer.
        itemId=new Integer[size];
        proname=new String[size];
        quantity=new String[size];
        image=new String[size];
        orderType=new String[size];
        weight=new String[size];
        price=new String[size];
        amt=new String[size];

        // The second read must return no more rows than the first, because i indexes arrays sized
        // from the first count.
        int i=0;
        for (Cart cn : db.getAllProduct()){
            itemId[i]=cn.get_id();
            proname[i]=cn.get_product_name();
            quantity[i]=cn.get_product_quantity();
            image[i]=cn.get_product_image();
            orderType[i]=cn.get_product_order_type();
            weight[i]=cn.get_product_weight();
            price[i]=cn.get_product_price();
            String log="Id: "+itemId[i]+" ,Product Name: " +proname[i] +" ,Product Quantity: " +quantity[i]
                    +" ,Product Image: " + image[i] +" ,Product Order Type: " + orderType[i] +" ,Product Price: " + price[i] +" ,Product Weight: " + weight[i];
            Log.d("Name: ", " " + count);
            i++;
        }
        return count;

    }
    /**
     * Asks for confirmation before deleting. position is the index the row had in the arrays when
     * its view was bound.
     */
    public void alert(String msg,final int position){
        AlertDialog.Builder alert = new AlertDialog.Builder(CartActivity.this);
        alert.setTitle(getApplicationContext().getResources().getString(R.string.app_name));
        alert.setMessage(msg);
        alert.setIcon(R.mipmap.ic_launcher);
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The row to delete is rebuilt from its fields, not from itemId. getprice runs
                // after the delete so the total excludes the row. showcart then reloads the
                // arrays and sets a new adapter, so later positions shift down by one.
                Cart cart=new Cart(proname[position],quantity[position],image[position],orderType[position],weight[position],price[position]);
                new DatabaseHandler(getBaseContext()).deleteProduct(cart);
                getprice();
                showcart();

            }
        });
        // A null listener means No just closes the dialog and leaves the cart unchanged.
        alert.setNegativeButton("No", null);
        alert.show();
    }
    /**
     * Reloads the arrays and sets a fresh CartAdapter whose getView is overridden here. The click
     * handlers read and write the activity's array fields directly, so quantity changes show on
     * the next bind.
     */
    public void showcart(){
        int count =getcartdetials();
        // With an empty cart, count is 0 and the arrays hold only the footer slot, so this branch
        // still runs and shows just the continue-shopping row.
        if(count>=0){
            productlist.setAdapter(new CartAdapter(getBaseContext(),proname ,quantity ,image,orderType,weight,price){

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    LayoutInflater li;
                    // Recycled views keep the visibility, enabled state and listeners of an
                    // earlier position. That is why both branches below set both layouts and the
                    // divider, and rebind every listener.
                    if (convertView==null)
                    {
                        li =(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        convertView=li.inflate(R.layout.cartlayout, null);
                    }
                    ImageView minus=(ImageView)convertView.findViewById(R.id.minus);
                    ImageView plus=(ImageView)convertView.findViewById(R.id.plus);
                    TextView code=(TextView)convertView.findViewById(R.id.code);
                    TextView prices=(TextView)convertView.findViewById(R.id.price);
                    TextView weight=(TextView)convertView.findViewById(R.id.weight);
                    TextView orderType=(TextView)convertView.findViewById(R.id.orderType);
                    final TextView cartquantity=(TextView)convertView.findViewById(R.id.quantitydetails);
                    final ImageView productimage=(ImageView)convertView.findViewById(R.id.imagetodisplay);
                    ImageView deleteimage=(ImageView)convertView.findViewById(R.id.deleteimage);
                    final ProgressBar pb=(ProgressBar)convertView.findViewById(R.id.progressBarcategory);
                    RelativeLayout productlayout=(RelativeLayout)convertView.findViewById(R.id.cartproductlayout);
                    RelativeLayout continuelayout=(RelativeLayout)convertView.findViewById(R.id.continuelayout);
                    RelativeLayout cont_shopping=(RelativeLayout)convertView.findViewById(R.id.continuelay);

                    // The last index is the footer slot from getcartdetials. For example, 2
                    // products give proname.length 3, so position 2 shows the continue-shopping
                    // layout instead of a product.
                    if (position == proname.length-1){
                        productlayout.setVisibility(View.GONE);
                        continuelayout.setVisibility(View.VISIBLE);

                        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(android.R.color.white));
                        // setDivider applies to the whole ListView, not just this row, so the
                        // divider colour follows whichever branch bound a row last.
                        productlist.setDivider(colorDrawable);
                        cont_shopping.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // finish() takes the cart off the back stack, so Back from Draneza
                                // does not return here.
                                finish();
                                Intent intent=new Intent(getApplicationContext(),Draneza.class);
                                startActivity(intent);
                            }
                        });
                    }
                    else {

                        productlayout.setVisibility(View.VISIBLE);
                        continuelayout.setVisibility(View.GONE);
                        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(android.R.color.black));
                        productlist.setDivider(colorDrawable);

                        code.setText(proname[position]);
                        // CartActivity.this is needed because the local TextView named orderType
                        // hides the array field of the same name. weight below is qualified for
                        // the same reason.
                        orderType.setText(CartActivity.this.orderType[position]);
                        prices.setText(price[position]);
                        weight.setText(CartActivity.this.weight[position]);
                        cartquantity.setText(quantity[position]);
                        // Minus is disabled at quantity "1", so this button cannot take a row
                        // below 1. Removing a row goes through the delete icon instead.
                        if(quantity[position].equalsIgnoreCase("1")){
                            minus.setEnabled(false);
                        }
                        else {
                            minus.setEnabled(true);
                        }
                        code.setTypeface(profont);



                        minus.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // Parses the stored quantity string, lowers it by one and writes
                                // it to the label, the array and the database. getprice then
                                // recomputes the total from the database. For example, "3" becomes
                                // "2" and the total drops by one unit price.
                                int current=Integer.parseInt(quantity[position]);
                                current=current-1;
                                cartquantity.setText(current+"");
                                quantity[position]=current+"";
                                // The Cart is rebuilt from the array fields and carries no id. How
                                // DatabaseHandler matches it to a stored row is decided there.
                                Cart cart=new Cart(proname[position],quantity[position],image[position],CartActivity.this.orderType[position],CartActivity.this.weight[position],price[position]);
                                new DatabaseHandler(getBaseContext()).updateProduct(cart);
                                // When the quantity reaches 1, minus is disabled here as well,
                                // because the view is not rebound after the click.
                                if(current==1){
                                    minus.setEnabled(false);
                                }
                                getprice();
                            }
                        });
                        plus.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // Any value reached by adding one is at least 2, so minus becomes
                                // usable again.
                                minus.setEnabled(true);
                                int current=Integer.parseInt(quantity[position]);
                                current=current+1;
                                cartquantity.setText(current + "");
                                quantity[position]=current+"";
                                Cart cart=new Cart(proname[position],quantity[position],image[position],CartActivity.this.orderType[position],CartActivity.this.weight[position],price[position]);
                                new DatabaseHandler(getBaseContext()).updateProduct(cart);
                                getprice();
                            }
                        });
                        deleteimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog's Yes handler deletes the row and rebuilds the list
                                // through showcart.
                                alert("Do you want to Delete",position);

                            }
                        });
                        // Loads the product image into the row. options shows the splash drawable
                        // for an empty URI. The listener shows the progress bar when loading
                        // starts and hides it on failure or completion.
                        imageLoader.displayImage(image[position], productimage, options, new SimpleImageLoadingListener() {
                            public void onLoadingStarted(String imageUri,View view) {
                                pb.setProgress(0);
                                pb.setVisibility(View.VISIBLE);
                            }
                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                pb.setVisibility(View.GONE);
                            }
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                pb.setVisibility(View.GONE);
                            }
                        }, new ImageLoadingProgressListener() {
                            @Override
                            public void onProgressUpdate(String imageUri, View view, int current,
                                                         int total) {
                                // Turns bytes loaded into a percentage. For example, 512 of 2048
                                // gives Math.round(25.0) = 25.
                                pb.setProgress(Math.round(100.0f * current / total));
                            }
                        });





                    }

                    return convertView;
                }
            });
        }
        else {
            // Hides checkout and shows the empty-cart message over a plain CartAdapter.
            checkout.setVisibility(View.GONE);
            productlist.setAdapter(new CartAdapter(getBaseContext(),proname ,quantity ,image,orderType,weight,price));
            noproductsfound.setVisibility(View.VISIBLE);
            noproductsfound.setText("No Items in cart, Please add some item");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The Up arrow is tinted white with SRC_ATOP and then used as the home indicator. Tapping
        // it is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final Drawable upArrow = getResources().getDrawable(R.drawable.homearrows);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white),PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setTitle("Cart");
        checkout=(TextView)findViewById(R.id.checkout);
        productlist=(ListView)findViewById(R.id.listviewcart);
        noproductsfound=(TextView)findViewById(R.id.products_not_found);
        noproductsfound.setVisibility(View.GONE);
        // Images are cached in memory and on disc. RGB_565 uses two bytes per pixel, trading
        // colour depth for memory.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.splash)
                .cacheInMemory()
                .cacheOnDisc()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Contact endpoint read from string resources and used by GetDeptAyncTask.doInBackground.
        url=getString(R.string.enquirydetailslink);

        showcart();

        // total must be bound before getprice runs, because getprice writes into it. showcart
        // above calls getprice only from click handlers.
        total=(TextView)findViewById(R.id.count);
        getprice();


        // Rereads the cart, overwrites the leading slots of the display arrays and builds the text
        // summary. Each column then becomes a JSON object keyed Count1, Count2 and so on.
        // EnquiryForm is started only when totalamt is non-zero after the loop.
        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatabaseHandler db = new DatabaseHandler(getBaseContext());
                List<Cart> cart = db.getAllProduct();
                int count=0;
                // The summary starts with a single space, and each product block is appended after
                // it.
                productlist_to_send=" ";
                for (Cart cn : cart){
                    proname[count]=cn.get_product_name();
                    quantity[count]=cn.get_product_quantity();
                    weight[count]=cn.get_product_weight();
                    price[count]=cn.get_product_price();


                    // totalamt is reset for every row, so amt[count] and the "Total Price" line
                    // hold only that row's price times quantity. For example, price "12.50" and
                    // quantity "2" give "25.00". After the loop totalamt holds the last row's
                    // amount.
                    totalamt=0.0;


                    // A price that is not a number, or a quantity that is not an integer, throws
                    // here and stops the click handler.
                    float convertprice =Float.parseFloat(price[count]);
                    int convertqty =Integer.parseInt(quantity[count]);
                    totalamt+=convertprice * convertqty;
                    amt[count]=String.format("%.2f",totalamt);

                    // orderType is not reread in this loop. It holds what the last showcart loaded
                    // for that index.
                    productlist_to_send=productlist_to_send+"Product Name: "+proname[count]+"\nOrder Type:"+orderType[count]+ "\nProduct Quantity: "+quantity[count]+"\nProduct Price: "+price[count]+"\nProduct Weight: "+weight[count]+"\nTotal Price: "+totalamt+"\n\n";

                    count++;

                }
                // This local total hides the TextView field. It sums every row from getprice and
                // getqty as last filled by getprice. For example, rows (10.0, 2) and (5.5, 1) give
                // 25.5.
                double total=0.0;
                for(int i=0;i<getprice.length;i++){
                    float convertprice =Float.parseFloat(getprice[i]);
                    int convertqty =Integer.parseInt(getqty[i]);
                    total+=convertprice * convertqty;
                }
                productlist_to_send= productlist_to_send+"\n Total Price Rs."+total;
                Log.d("poduct list to send",productlist_to_send);
                //Building a JSONObject for productname and passing it into intent while clicking checkout for sending the values to EnquiryForm
                String goodproducts_products="";
                try{

                    JSONObject myJSONObject= new JSONObject();
                    // Keys start at Count1 for index 0. The footer slot is null, and
                    // JSONObject.put with a null value removes the key rather than adding one. So
                    // 2 products give {"Count1":...,"Count2":...}. The five blocks below follow
                    // the same pattern.
                    for(int i=0;i<proname.length;i++){
                        try {
                            myJSONObject.put("Count" + String.valueOf(i+1), proname[i]);
                        } catch (JSONException e) {
                            e.printStackTrace();


                        }
                    }
                    goodproducts_products=myJSONObject.toString();
                }
                catch(Exception e){
                    e.printStackTrace();
                }
                //Building a JSONObject for ordertype and passing it into intent while clicking checkout for sending the values to EnquiryForm
                String ordertype="";
                try{

                    JSONObject myJSONObject= new JSONObject();
                    for(int i=0;i<orderType.length;i++){
                        try {
                            myJSONObject.put("Count" + String.valueOf(i+1), orderType[i]);
                        } catch (JSONException e) {
                            e.printStackTrace();


                        }
                    }
                    ordertype=myJSONObject.toString();
                }
                catch(Exception e){
                    e.printStackTrace();
                }
                //Building a JSONObject for quantity and passing it into intent while clicking checkout for sending the values to EnquiryForm
                String quantitytosend="";
                try{

                    JSONObject myJSONObject= new JSONObject();
                    for(int i=0;i<quantity.length;i++){
                        try {
                            myJSONObject.put("Count" + String.valueOf(i+1), quantity[i]);
                        } catch (JSONException e) {
                            e.printStackTrace();


                        }
                    }
                    quantitytosend=myJSONObject.toString();
                }
                catch(Exception e){
                    e.printStackTrace();
                }
                //Building a JSONObject for weight and passing it into intent while clicking checkout for sending the values to EnquiryForm
                String weighttosend="";
                try{

                    JSONObject myJSONObject= new JSONObject();
                    for(int i=0;i<weight.length;i++){
                        try {
                            myJSONObject.put("Count" + String.valueOf(i+1), weight[i]);
                        } catch (JSONException e) {
                            e.printStackTrace();


                        }
                    }
                    weighttosend=myJSONObject.toString();
                }
                catch(Exception e){
                    e.printStackTrace();
                }
                //Building a JSONObject for price and passing it into intent while clicking checkout for sending the values to EnquiryForm
                String pricetosend="";
                try{

                    JSONObject myJSONObject= new JSONObject();
                    for(int i=0;i<price.length;i++){
                        try {
                            myJSONObject.put("Count" + String.valueOf(i+1), price[i]);
                        } catch (JSONException e) {
                            e.printStackTrace();


                        }
                    }
                    pricetosend=myJSONObject.toString();
                }
                catch(Exception e){
                    e.printStackTrace();
                }
                //Building a JSONObject for amount and passing it into intent while clicking checkout for sending the values to EnquiryForm
                String amttosend="";
                try{

                    JSONObject myJSONObject= new JSONObject();
                    for(int i=0;i<amt.length;i++){
                        try {
                            myJSONObject.put("Count" + String.valueOf(i+1), amt[i]);
                        } catch (JSONException e) {
                            e.printStackTrace();


                        }
                    }
                    amttosend=myJSONObject.toString();
                }
                catch(Exception e){
                    e.printStackTrace();
                }
                // With an empty cart the loop does not run, and totalamt keeps the 0 set by
                // getprice, so the toast is shown. Otherwise totalamt is the last row's amount, so
                // a last row that prices to zero also lands here.
                if (totalamt==0.0) {

                    Toast.makeText(getApplicationContext(),"Cart is Empty !!! Please add some products to cart !!!",Toast.LENGTH_LONG).show();
                } else {

                    // This local Intent named checkout hides the TextView field of the same name
                    // inside this block.
                    Intent checkout=new Intent(getApplicationContext(), EnquiryForm.class);
                    checkout.putExtra("productlist", productlist_to_send);
                    // email is filled only by getcontactdetails after the contact fetch returns
                    // "SUCCESS"; until then, or with no contacts, no email is handed on.
                    checkout.putExtra("emailid",email == null || email.length == 0 ? null : email[0]);
                    checkout.putExtra("productname",goodproducts_products);
                    checkout.putExtra("quantity",quantitytosend);
                    checkout.putExtra("weight",weighttosend);
                    checkout.putExtra("ordertype",ordertype);
                    checkout.putExtra("price",pricetosend);
                    checkout.putExtra("amount",amttosend);
                    // Two decimal places, so a grand total of 25.5 is sent as "25.50".
                    checkout.putExtra("totalamount",String.format("%.2f", total));
                    startActivity(checkout);
                    // finish removes the cart from the back stack after EnquiryForm is started.
                    finish();

                }
            }
        });

        // The contact fetch starts only when some network reports CONNECTED. Otherwise the user
        // gets a toast, and checkout later passes no email.
        if(isNetworkAvailable()){
            executeAsyncTask();
        }
        if(isNetworkAvailable()==false){
            showToast("No Network Connection!!!");

        }

    }


    /**
     * Runs the contact request off the main thread. onPreExecute shows a spinner, doInBackground
     * fetches the response and parses it into the shared map, and onPostExecute copies the result
     * into the email arrays and dismisses the spinner.
     */
    private class GetDeptAyncTask extends AsyncTask<Hashtable<String,String>, Void, String>{
        /**
         * The dialog is created with the activity as its context, so it belongs to this screen's
         * window.
         */
        private final ProgressDialog progressDialog = new ProgressDialog(CartActivity.this);
        @Override
        protected String doInBackground(Hashtable<String,String>... hashTableParams) {
            Hashtable<String,String> tempParams = hashTableParams[0];
            String result = null;
            Log.d("url address",url);
            String response = HelperHttp.getJSONResponseFromURL(url,tempParams);
            Log.d("json response",String.valueOf(response));
            // A null response yields "Invalid Company Id" and nothing is parsed. Any non-null body
            // is parsed and reported as "SUCCESS", even if parsing then fails inside
            // parseJsonString2.
            if (response!=null) {
                parseJsonString2(response);
                result="SUCCESS";

            }
            else {
                Log.d("not found","product not found  2");
                result="Invalid Company Id";
                Log.d("not found","product not found 3");
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            try{
                if(result=="SUCCESS"){
                    // getcontactdetails runs on the main thread here, after the background work
                    // has stored the list. The dialog is then dismissed on every branch, including
                    // when an exception is thrown.
                    getcontactdetails();
                    if (progressDialog.isShowing())
                    { progressDialog.dismiss(); }
                } else if (progressDialog.isShowing())
                { progressDialog.dismiss(); }
            }catch(Exception e){
                if (progressDialog.isShowing())
                {  progressDialog.dismiss(); }
            }
        }

        @Override
        protected void onPreExecute() {
            // The spinner is cancelable, so the user can dismiss it with Back while the request is
            // still running.
            progressDialog.setCancelable(true);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

        }

        /**
         * Expects a top-level JSON array of objects. A missing "email" or "contactno" becomes an
         * empty string through optString. Malformed JSON is caught and logged, and the shared map
         * is left untouched.
         */
        protected void parseJsonString2(String jsonString){
            try{
                JSONArray jsonarray = new JSONArray(jsonString);
                Log.d("exec1 ","executed1");
                int i=0;Log.d("exec2 ","executed2");
                Log.d("exec4 ","executed4");
                for(i=0; i<jsonarray.length();i++){
                    JSONObject json_data;
                    json_data=jsonarray.getJSONObject(i);
                    GetEnquiryId id = new GetEnquiryId();
                    id.setEmail(json_data.optString("email",""));
                    id.setContactno(json_data.optString("contactno",""));
                    contactinfo.add(id);
                }
                // After the loop, i equals jsonarray.length(), so this condition holds whenever
                // the loop finishes. For example, 3 items give i = 3 ≥ 2.
                if(i>=jsonarray.length()-1){
                    SubCategorySupportfile.addcontactdata(hashmapkeyname, contactinfo);
                    // The list is stored a second time, and only this call's boolean result is
                    // logged.
                    Boolean flag=SubCategorySupportfile.addcontactdata(hashmapkeyname, contactinfo);
                    if(flag==true){
                        Log.d("Added to hash map ","added Ok");
                    }
                }
                else {
                    Log.d("Added to hash map ","not add to hashmap ");
                }

            }
            catch (JSONException e) {
                Log.d("exec5 ","executed5");
                e.printStackTrace();
            }
        }
    }













    //To Get price of the selected products for Total calculation
    public void getprice(){
        // Counts the rows first and then copies price and quantity into arrays sized exactly to
        // that count. Both passes walk the same list object, so the sizes match.
        DatabaseHandler db = new DatabaseHandler(getBaseContext());
        List<Cart> cart = db.getAllProduct();
        int count=0;
        for (Cart cn : cart){

            count++;

        }
        getprice=new String[count];
        getqty=new String[count];
        int i=0;
        for (Cart cn : cart){
            getprice[i]=cn.get_product_price();
            getqty[i]=cn.get_product_quantity();




            i++;

        }

        // The total is reset before summing, so each call recomputes it from the database instead
        // of adding to an earlier value.
        totalamt=0.0;




        for(int j=0;j<getprice.length;j++){
            // Each float product is widened into the double sum. For example, rows (10.0, 2) and
            // (5.5, 1) give 25.5.
            float convertprice =Float.parseFloat(getprice[j]);
            int convertqty =Integer.parseInt(getqty[j]);
            totalamt+=convertprice * convertqty;

        }
        // Prints the raw double after the rupee sign, so 25.5 shows as "Total : ₹ 25.5" with no
        // fixed decimals.
        total.setText("Total : \u20b9 "+totalamt);
        Log.d("total amnt",""+totalamt);




    }

    public void showToast(String Message) {
        Toast.makeText(this, Message, Toast.LENGTH_SHORT).show();
    }

    //To check network availablity
    public boolean isNetworkAvailable() {
        // Returns true as soon as any network reports CONNECTED, and false when the service or its
        // list is null.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
            if (netInfo == null) {
                return false;
            } else {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
                return false;
            }
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.draneza, menu);
        // Returning true makes the inflated menu show in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Home/Up button closes the cart
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // finish closes the cart and returns to the screen below it on the back stack.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
