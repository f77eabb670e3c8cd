/*
 * Shows one product passed in through intent extras and keeps its entry in a local cart database
 * in step with the screen. onCreate reads the packed and bulk weight and price extras into lists,
 * fills the order-type spinner and registers listeners. Picking an order type swaps the weight
 * spinner's list. Picking a weight sets the price from the matching list and looks up a cart row
 * by product name, weight and order type, which decides whether the add button or the quantity
 * controls are shown. onClick then adds, updates or deletes that row through DatabaseHandler,
 * building each Cart from the current spinner selections and price text.
 */
package draneza.android.frodelenterprise;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import draneza.android.frodelenterprise.utils.Cart;
import draneza.android.frodelenterprise.utils.DatabaseHandler;

import java.util.ArrayList;

public class ProductDetails extends AppCompatActivity implements View.OnClickListener {
    public String appPackageName = null;
    /**
     * Raw intent extras: each product offers up to five packed and five bulk weight/price slots,
     * and any slot may arrive empty.
     */
    String id, pid, proname, category, img, dsc, weight1, weight2,weight3,weight4,weight5, price1, price2,price3,price4,price5, spc,blkweight1,blkweight2,blkweight3,blkweight4,blkweight5, blkprice1, blkprice2,blkprice3,blkprice4,blkprice5;
    DisplayImageOptions options;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    ImageView productImage, minus, plus, addtocart;
    TextView productName, price, quantity, storeLocator, featureTitle, descriptionTitle;
    Spinner orderType, weight;
    WebView descriptionWebview, featureWebview;
    LinearLayout cartlayout1, cartLayout2;
    /**
     * Filled once in onCreate from the non-empty numbered extras, in slot order; the weight
     * spinner position is used directly as an index into prices or blkprices.
     */
    ArrayList<String> weights = new ArrayList<String>();
    ArrayList<String> prices = new ArrayList<String>();
    ArrayList<String> blkweights = new ArrayList<String>();
    ArrayList<String> blkprices = new ArrayList<String>();
    /**
     * Position 0 is the packed labels and position 1 the bulk labels; the listeners branch on
     * these positions, and the label text is also passed as the order-type key in every cart
     * lookup and write.
     */
    ArrayList<String> ordertype = new ArrayList<String>();
    /**
     * Builds a one-button dialog titled with the app name; the OK button has no listener, so it
     * only dismisses the dialog.
     */
    public void alert(String s) {
        AlertDialog.Builder alertLogout = new AlertDialog.Builder(ProductDetails.this);
        alertLogout.setTitle(getApplicationContext().getResources().getString(R.string.app_name));
        alertLogout.setMessage(s);
        alertLogout.setIcon(R.mipmap.ic_launcher);
        alertLogout.setPositiveButton("OK", null);
        alertLogout.show();
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.productImage) {
            Intent x = new Intent(getApplicationContext(), FullScreen.class);
            x.putExtra("image", img);
            startActivity(x);
        }
        if (v.getId() == R.id.minus) {
            String qty = quantity.getText().toString();
            // At quantity "1" a decrement deletes the cart row instead of storing 0, then hides
            // the quantity controls (cartlayout1) and shows the add button again (cartLayout2).
            if(qty.equalsIgnoreCase("1")){
                Cart c = new Cart(proname, qty, img, orderType.getSelectedItem().toString(), weight.getSelectedItem().toString(), price.getText().toString());
                DatabaseHandler db = new DatabaseHandler(getApplicationContext());
                db.deleteProduct(c);
                cartlayout1.setVisibility(View.GONE);cartLayout2.setVisibility(View.VISIBLE);
            }else{
                // Otherwise the shown text is parsed, lowered by one and written back to both the
                // label and the stored row, e.g. "3" becomes "2".
                int y = Integer.parseInt(qty);
                y = y - 1;
                quantity.setText(y + "");
                Cart c = new Cart(proname, y + "", img, orderType.getSelectedItem().toString(), weight.getSelectedItem().toString(), price.getText().toString());
                DatabaseHandler db = new DatabaseHandler(getApplicationContext());
                db.updateProduct(c);
            }
        }
        if (v.getId() == R.id.plus) {
            // No upper bound is applied, so each tap raises the count by one, e.g. "2" becomes
            // "3", and updates the stored row with that value.
            int y = Integer.parseInt(quantity.getText().toString());
            y = y + 1;
            quantity.setText(y + "");
            Cart c = new Cart(proname, y+"",img,orderType.getSelectedItem().toString(),weight.getSelectedItem().toString(),price.getText().toString());
            DatabaseHandler db = new DatabaseHandler(getApplicationContext());
            db.updateProduct(c);
        }
            // A new row always starts at quantity "1". The label is reset to match, because it may
            // still hold the count from an earlier row for this product.
            if (v.getId() == R.id.addtocart) {
                Cart c = new Cart(proname,"1",img,orderType.getSelectedItem().toString(),weight.getSelectedItem().toString(),price.getText().toString());
                DatabaseHandler db = new DatabaseHandler(getApplicationContext());
                db.addProduct(c);
                cartLayout2.setVisibility(View.GONE);cartlayout1.setVisibility(View.VISIBLE);
                quantity.setText("1");
                Toast.makeText(getApplicationContext(),proname+" Added to the Cart"+" successfully",Toast.LENGTH_LONG).show();
            }
        // Opens AvailableAt without passing any product data.
        if (v.getId() == R.id.storeLocator) {
            startActivity(new Intent(getApplicationContext(), AvailableAt.class));
        }

        }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow is replaced by the homearrows drawable, tinted white with SRC_ATOP so only
        // its opaque pixels take the colour.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable drawable = getResources().getDrawable(R.drawable.homearrows);
        drawable.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        // Insertion order fixes the positions the spinner listeners test: 0 selects the packed
        // lists and 1 selects the bulk lists.
        ordertype.add("Packed Order");
        ordertype.add("Bulk Order");
        productImage = (ImageView) findViewById(R.id.productImage);
        minus = (ImageView) findViewById(R.id.minus);
        plus = (ImageView) findViewById(R.id.plus);
        addtocart = (ImageView) findViewById(R.id.addtocart);
        productName = (TextView) findViewById(R.id.productName);
        price = (TextView) findViewById(R.id.price);
        quantity = (TextView) findViewById(R.id.quantity);
        storeLocator = (TextView) findViewById(R.id.storeLocator);
        descriptionTitle = (TextView) findViewById(R.id.descriptionTitle);
        featureTitle = (TextView) findViewById(R.id.featureTitle);
        orderType = (Spinner) findViewById(R.id.orderType);
        weight = (Spinner) findViewById(R.id.weight);
        descriptionWebview = (WebView) findViewById(R.id.descriptionWebview);
        featureWebview = (WebView) findViewById(R.id.featureWebview);
        cartlayout1 = (LinearLayout) findViewById(R.id.cartLayout1);
        cartLayout2 = (LinearLayout) findViewById(R.id.cartLayout2);
        // Every one of these views routes taps to this activity's onClick.
        productImage.setOnClickListener(ProductDetails.this);
        minus.setOnClickListener(ProductDetails.this);
        plus.setOnClickListener(ProductDetails.this);
        addtocart.setOnClickListener(ProductDetails.this);
        storeLocator.setOnClickListener(ProductDetails.this);
        // Each extra is read as a String. The length() checks below call methods on these values
        // directly, so the starting intent has to supply every key, using an empty string for an
        // unused slot.
        id = getIntent().getStringExtra("id");
        pid = getIntent().getStringExtra("pid");
        proname = getIntent().getStringExtra("proname");
        category = getIntent().getStringExtra("category");
        img = getIntent().getStringExtra("img");
        dsc = getIntent().getStringExtra("dsc");
        spc = getIntent().getStringExtra("spc");
        weight1 = getIntent().getStringExtra("weight1");
        weight2 = getIntent().getStringExtra("weight2");
        weight3 = getIntent().getStringExtra("weight3");
        weight4 = getIntent().getStringExtra("weight4");
        weight5 = getIntent().getStringExtra("weight5");
        price1 = getIntent().getStringExtra("price1");
        price2 = getIntent().getStringExtra("price2");
        price3 = getIntent().getStringExtra("price3");
        price4 = getIntent().getStringExtra("price4");
        price5 = getIntent().getStringExtra("price5");
        blkweight1 = getIntent().getStringExtra("blkweight1");
        blkweight2 = getIntent().getStringExtra("blkweight2");
        blkweight3 = getIntent().getStringExtra("blkweight3");
        blkweight4 = getIntent().getStringExtra("blkweight4");
        blkweight5 = getIntent().getStringExtra("blkweight5");
        blkprice1 = getIntent().getStringExtra("blkprice1");
        blkprice2 = getIntent().getStringExtra("blkprice2");
        blkprice3 = getIntent().getStringExtra("blkprice3");
        blkprice4 = getIntent().getStringExtra("blkprice4");
        blkprice5 = getIntent().getStringExtra("blkprice5");

        getSupportActionBar().setTitle(proname);

        // Empty slots are skipped and order is kept. For example, weight extras "250g", "500g",
        // "", "", "" give the two-item list [250g, 500g].
        if (weight1.length() != 0) weights.add(weight1);if (weight2.length() != 0) weights.add(weight2);if (weight3.length() != 0) weights.add(weight3);if (weight4.length() != 0) weights.add(weight4);if (weight5.length() != 0) weights.add(weight5);

        // Prices are filtered on their own. A price ends up at the same index as its weight only
        // when the weight and price extras are empty in the same slots.
        if (price1.length() != 0) prices.add(price1);if (price2.length() != 0) prices.add(price2);if (price3.length() != 0) prices.add(price3);if (price4.length() != 0) prices.add(price4);if (price5.length() != 0) prices.add(price5);

        if (blkweight1.length() != 0) blkweights.add(blkweight1);if (blkweight2.length() != 0) blkweights.add(blkweight2);if (blkweight3.length() != 0) blkweights.add(blkweight3);if (blkweight4.length() != 0) blkweights.add(blkweight4);if (blkweight5.length() != 0) blkweights.add(blkweight5);

        if (blkprice1.length() != 0) blkprices.add(blkprice1);if (blkprice2.length() != 0) blkprices.add(blkprice2);if (blkprice3.length() != 0) blkprices.add(blkprice3);if (blkprice4.length() != 0) blkprices.add(blkprice4);if (blkprice5.length() != 0) blkprices.add(blkprice5);

        productName.setText(proname);

        // An empty description hides both its title and its WebView. Otherwise the HTML string is
        // rendered directly with loadData and a null encoding.
        if (dsc.length() == 0) {
            descriptionTitle.setVisibility(View.GONE);
            descriptionWebview.setVisibility(View.GONE);
        } else {
            descriptionWebview.loadData(dsc, "text/html", null);
        }
        if (spc.length() == 0) {
            featureTitle.setVisibility(View.GONE);
            featureWebview.setVisibility(View.GONE);
        } else {
            featureWebview.loadData(spc, "text/html", null);
        }

        // The order-type adapter uses spinner_item for the closed spinner and spinner_item2 for
        // the dropdown rows, the same pair used for the weight spinner later.
        ArrayAdapter<String> x = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, ordertype);
        x.setDropDownViewResource(R.layout.spinner_item2);
        orderType.setAdapter(x);
        Log.d("order type", ordertype.get(0));
        DatabaseHandler db1 = new DatabaseHandler(getApplicationContext());
        // The first check uses the first packed weight with "Packed Order", matching the spinner
        // defaults, and needs at least one packed weight to be present.
        Boolean b1 = db1.checkIfExist(proname,weights.get(0),ordertype.get(0));
        Log.d("check value : ",b1+"");
        // If a matching row exists, the quantity controls are shown with the stored quantity. If
        // not, only the add button is visible.
        if (b1) {
            cartLayout2.setVisibility(View.GONE);
            cartlayout1.setVisibility(View.VISIBLE);
            Cart c = new Cart();
            c = db1.getProduct(proname,weights.get(0),ordertype.get(0));
            quantity.setText(c.get_product_quantity());
        } else {
            cartlayout1.setVisibility(View.GONE);
            cartLayout2.setVisibility(View.VISIBLE);
        }

        // A new adapter is built from the list for the chosen order type. This keeps the weight
        // spinner's positions in line with the list that onItemSelected below indexes.
        orderType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ArrayAdapter<String> x = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, weights);
                    x.setDropDownViewResource(R.layout.spinner_item2);
                    weight.setAdapter(x);
                } else if (position == 1) {
                    ArrayAdapter<String> x = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, blkweights);
                    x.setDropDownViewResource(R.layout.spinner_item2);
                    weight.setAdapter(x);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        weight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The packed branch pairs the chosen weight text with "Packed Order" for the
                // lookup. The bulk branch below does the same with "Bulk Order" and the blk lists.
                if (orderType.getSelectedItemPosition() == 0){
                    DatabaseHandler db1 = new DatabaseHandler(getApplicationContext());
                    Boolean b1 = db1.checkIfExist(proname,parent.getItemAtPosition(position).toString(),ordertype.get(0));
                    // The visible layout and the quantity label are reset for each selection, so
                    // switching weights shows the stored count for that exact name, weight and
                    // order-type combination.
                    if(b1){
                        cartLayout2.setVisibility(View.GONE);
                        cartlayout1.setVisibility(View.VISIBLE);
                        Cart c = new Cart();
                        c = db1.getProduct(proname,parent.getItemAtPosition(position).toString(),ordertype.get(0));
                        Log.d("Weight2",parent.getItemAtPosition(position).toString());
                        quantity.setText(c.get_product_quantity());
                        Log.d("Quantity2", c.get_product_quantity());
                    }else {
                        cartlayout1.setVisibility(View.GONE);
                        cartLayout2.setVisibility(View.VISIBLE);
                    }
                    // The price shown, which onClick later copies into the Cart, comes from the
                    // same position in the packed price list as the chosen weight.
                    price.setText(prices.get(position));
                } else {
                    DatabaseHandler db1 = new DatabaseHandler(getApplicationContext());
                    Boolean b1 = db1.checkIfExist(proname,parent.getItemAtPosition(position).toString(),ordertype.get(1));
                    if(b1){
                        cartLayout2.setVisibility(View.GONE);
                        cartlayout1.setVisibility(View.VISIBLE);
                        Cart c = new Cart();
                        c = db1.getProduct(proname,parent.getItemAtPosition(position).toString(),ordertype.get(1));
                        Log.d("Weight2",parent.getItemAtPosition(position).toString());
                        quantity.setText(c.get_product_quantity());
                        Log.d("Quantity2", c.get_product_quantity());
                    }else {
                        cartlayout1.setVisibility(View.GONE);
                        cartLayout2.setVisibility(View.VISIBLE);
                    }
                    // Bulk selections take their price from blkprices at the same position.
                    price.setText(blkprices.get(position));
                }


            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The shared ImageLoader loads the img extra into productImage. The listener callbacks
        // have empty bodies, so load progress and failures do not change anything else on the
        // screen.
        imageLoader.displayImage(
                img, productImage, options, new SimpleImageLoadingListener() {

                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                    }

                    public void onLoadingComplete(String imageUri,
                                                  View view, Bitmap loadedImage) {
                    }
                }, new ImageLoadingProgressListener() {

                    @Override
                    public void onProgressUpdate(String imageUri, View view,
                                                 int current, int total) {
                    }
                });
    }


    /**
     * The cart menu supplies the cartimage action handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.cart, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes this screen and returns to the previous one, cartimage opens CartActivity,
        // and any other item goes to the default handling.
        int id = item.getItemId();
        if(id == android.R.id.home){
            finish();
            return true;
        }
        if (id == R.id.cartimage) {
            startActivity(new Intent(ProductDetails.this,CartActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
