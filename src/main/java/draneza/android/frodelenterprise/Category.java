/*
 * Shows a category list with up to three rotating banner images, all filled from two JSON web
 * requests. onCreate sets up the toolbar, image loader, view flipper and bullet timers, then
 * starts GetDeptAyncTask if a network is connected. The task fetches the category and banner URLs
 * in the background, parses both arrays into entry lists and hands them to the shared maps in
 * SubCategorySupportfile. onPostExecute then reads those maps back through getproductdetials and
 * getbannerdetials into parallel arrays that drive the list adapter, the banner views and the row
 * click handler. A tapped row opens ProductList, a submitted search opens SearchActivity, and the
 * toolbar can finish the screen or open CartActivity.
 */
package draneza.android.frodelenterprise;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import draneza.android.frodelenterprise.utils.CategoryAdapter;
import draneza.android.frodelenterprise.utils.GetBannerId;
import draneza.android.frodelenterprise.utils.GetCategoryId;
import draneza.android.frodelenterprise.utils.HelperHttp;
import draneza.android.frodelenterprise.utils.SubCategorySupportfile;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category extends AppCompatActivity {

	/**
	 * Category endpoint, read from a string resource in onCreate; url2 holds the banner endpoint
	 * the same way.
	 */
	String url;               
	String url2;
	ImageView bannerImageView1;
    ImageView bannerImageView2;
    ImageView bannerImageView3;
    ProgressBar localProgressBar;
	ProgressBar bannerProgressBar; 
    TextView notfound;
    DisplayImageOptions options;
    ListView listView;
    /**
     * cid, catid, catname and cimg are parallel arrays in which index i describes one category;
     * the adapter and the click listener both index them by list position.
     */
    private String[] cid = null;
    String hashmapkeyname;
    private String[] catid = null;
    private String[] catname = null;
    private String[] cimg = null;
    
    /**
     * Parsed categories are appended here by parseJsonString before the list is passed to
     * SubCategorySupportfile.
     */
    ArrayList<GetCategoryId> itemlist =new ArrayList<GetCategoryId>();
    /**
     * Holds whatever map SubCategorySupportfile.Categorydata referred to when this activity was
     * constructed; getproductdetials reads categories from it.
     */
    HashMap<String,ArrayList<GetCategoryId>> temp= SubCategorySupportfile.Categorydata;
    
    /**
     * Shared loader instance, initialized in onCreate before any displayImage call.
     */
    public ImageLoader imageLoader=ImageLoader.getInstance();
    
    /**
     * Full banner image URLs (bannerimagelink prefix plus bimg), filled by getbannerdetials.
     */
    private String[] bannerimageIds = null;
    
    ArrayList<GetBannerId> bannerlist =new ArrayList<GetBannerId>();
    HashMap<String,ArrayList<GetBannerId>> temp2= SubCategorySupportfile.Bannerdata;
      
    ImageView bullet1,bullet2, bullet3;
	
	/**
	 * The one bullets entry sits at a different index in each array, so as the three timers tick
	 * together the highlighted bullet moves 1, then 2, then 3: on tick one flag is 0 (bullet1
	 * shows bullets), on tick two flag is 1 (bullet2), on tick three flag is 2 (bullet3).
	 */
	int[] imageArray1 = 
	  {
	    R.drawable.bullets,R.drawable.bulletshover,R.drawable.bulletshover
	  };
	int[] imageArray2 = 
	{
	  R.drawable.bulletshover,R.drawable.bullets,R.drawable.bulletshover
	};
	int[] imageArray3= 
	{
	  R.drawable.bulletshover,R.drawable.bulletshover,R.drawable.bullets
	};
	
    SharedPreferences preferences;
    
     /**
      * Sends an empty parameter table and creates a fresh task on each call, because an AsyncTask
      * instance can be executed only once.
      */
     private void executeAsyncTask()
     {
    	 Hashtable<String, String> data = new Hashtable<String, String>();
		 GetDeptAyncTask atask = new GetDeptAyncTask(); 
		 atask.execute(data);
     
     }
    
    /**
     * Clears the four arrays, looks up the category list under hashmapkeyname and copies each
     * entry's fields into same-sized arrays; for a list of 2 entries it builds arrays of length 2
     * and returns 2. A missing map entry makes ar1.size() throw, which onPostExecute catches.
     */
    public int getproductdetials()
    {
    	int availability=0;
    	        cid=null;
    	        catid = null;
    	        catname = null;
    	        cimg = null;
    	        
    	System.out.print(temp.get(hashmapkeyname));
    	if(temp !=null)
        {
    	ArrayList<GetCategoryId> ar1= temp.get(hashmapkeyname);
        availability=ar1.size();
    	cid = new String[ar1.size()];
    	catid = new String[ar1.size()];
    	catname = new String[ar1.size()];
    	cimg = new String[ar1.size()];
    	GetCategoryId fm = null;
    	for(int i =0; i< ar1.size(); i++ )
    	{
    		fm = ar1.get(i);
    		cid[i] = fm.getCid();
    		catid[i] = fm.getCatid();
    		catname[i] = fm.getCatname();
    		cimg[i] = fm.getCimg();
    		
    	}
    	
      }
    	Log.i("Hashmap not set","yes");
		return availability;
    	
    }   
    
    /**
     * Same pattern as getproductdetials for banners: rebuilds bannerimageIds from the list under
     * hashmapkeyname and returns its size, which decides how many banner views get an image.
     */
    public int getbannerdetials()
    {
    	int availability=0;
    	bannerimageIds=null;
    	        
    	System.out.print(temp2.get(hashmapkeyname));
    	if(temp2 !=null)
        {
    	ArrayList<GetBannerId> ar2= temp2.get(hashmapkeyname);
        availability=ar2.size();
        Log.d("return size is ", "ArrayList size is "+availability);
    	bannerimageIds = new String[ar2.size()];
    	
    	GetBannerId fm =null;
    	for(int i =0; i< ar2.size(); i++ )
    	{
    		fm = ar2.get(i);
    		bannerimageIds[i] = fm.getBimg();
    	}
    	
      }
    	Log.i("Hashmap not set","yes");
		return availability;
    	
    }   
	
  	/**
  	 * Starts an asynchronous load of imageUrl into imageView using the shared options (splash for
  	 * an empty URI, memory and disc caching, RGB_565). The listeners do nothing, so success or
  	 * failure has no effect beyond what the loader itself shows.
  	 */
  	public void displayImage_func(ImageView imageView,String imageUrl)
  	{
  		
  		imageLoader.displayImage(imageUrl, imageView,options,new SimpleImageLoadingListener(){
  			
  			@Override public void onLoadingStarted(String imageUri, View view) {
  			}
  			
  			@Override
  			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
  				
  				
  			}

  			
  			@Override
  			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
  				
  			}
  	
  		}, 
  		new ImageLoadingProgressListener(){

  			
  			@Override
  			public void onProgressUpdate(String imageUri, View view, int current,int total) {
  				
  				
  			}

  		});
  }

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// SRC_ATOP keeps the drawable's alpha shape and paints its visible pixels white.
		Drawable upArrow = getResources( ).getDrawable(R.drawable.home);
		upArrow.setColorFilter( getResources( ).getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
		getSupportActionBar( ).setHomeAsUpIndicator(upArrow);
		getSupportActionBar().setTitle("Category");
		AnimationUtils.loadAnimation(getApplicationContext(), R.animator.moveleft);
        AnimationUtils.loadAnimation(getApplicationContext(), R.animator.moveright);
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.splash)
		.cacheInMemory()
		.cacheOnDisc()
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// Hidden until a connection, empty-result or error path needs to show a message.
		notfound = (TextView) findViewById(R.id.products_not_found);
		notfound.setVisibility(View.GONE);
		
		listView=(ListView) findViewById(R.id.categoryListview);
		// Must run before the scroll listener and any displayImage call use the loader.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		// Pauses image loading while the list scrolls and while it flings, then resumes it.
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
		itemlist =new ArrayList<draneza.android.frodelenterprise.utils.GetCategoryId>();
		
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.splash)
		.cacheInMemory()
		.cacheOnDisc()
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		url=getString(R.string.categorylink);
		bannerImageView1 =(ImageView)findViewById(R.id.img1);
		bannerImageView2 =(ImageView)findViewById(R.id.img2);
		bannerImageView3 =(ImageView)findViewById(R.id.img3);
		bullet1=(ImageView)findViewById(R.id.bullet1);
		bullet2=(ImageView)findViewById(R.id.bullet2);
		bullet3=(ImageView)findViewById(R.id.bullet3);
		ViewFlipper viewFlipper = (ViewFlipper) findViewById(R.id.flipper1);
		
		// Cycles the flipper's child views on its own interval, independent of the bullet timers
		// below.
		viewFlipper.startFlipping();		
		url2=getString(R.string.bannerlink);
		
		final Handler handler = new Handler();
	    // Each bullet advances every 4000 ms on its own handler, independently of the flipper's
	    // own interval, until the screen is destroyed.
	    handler.postDelayed(new Runnable() {
	    // Index into imageArray1; after it reads index 2 it becomes 3, which is greater than
	    // length-1, so it wraps to 0.
	    int flag = 0;
	    @Override
	    public void run() {
	       bullet1.setImageResource(imageArray1[flag]);
	       flag++;
	       if(flag > imageArray1.length-1){
	          flag = 0;
	       }
	       // Reposting stops once the activity is destroyed, so the loop does not run past the
	       // screen's life.
	       if (!isDestroyed()) handler.postDelayed(this, 4000);
	    }
	    }, 4000);
	    

 		final Handler handler2 = new Handler();
 	    handler2.postDelayed(new Runnable() {
 	    int flag2 = 0;
 	    @Override
 	    public void run() {
 	       bullet2.setImageResource(imageArray2[flag2]);
 	       flag2++;
 	       if(flag2 > imageArray2.length-1){
 	          flag2 = 0;
 	       }
 	       if (!isDestroyed()) handler2.postDelayed(this, 4000);
 	    }
 	    }, 4000);
 	    

 		final Handler handler3 = new Handler();
 	    handler3.postDelayed(new Runnable() {
 	    int flag3 = 0;
 	    @Override
 	    public void run() {
 	       bullet3.setImageResource(imageArray3[flag3]);
 	       flag3++;
 	       if(flag3 > imageArray3.length-1){
 	          flag3 = 0;
 	       }
 	       if (!isDestroyed()) handler3.postDelayed(this, 4000);
 	    }
 	    }, 4000);     
	    
		// With a connection the task starts; without one, a toast and the not-found text are shown
		// and no request is made.
		if(isNetworkAvailable())
		{
		executeAsyncTask();
		}
		if(!isNetworkAvailable())
		{
			showToast("No Network Connection!!!");
			notfound.setVisibility(View.VISIBLE);
			notfound.setText("Sorry, No Internet Connection, Please check your internet connection");
		}
		
	}
	
	public void showToast(String message)
	{
		 Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
		    toast.show(); 
	}
	
	/**
	 * Returns true as soon as any reported network is CONNECTED, and false when the service or its
	 * list is null or nothing is connected.
	 */
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if(connectivityManager == null)return false;
        NetworkInfo[] lsNi = connectivityManager.getAllNetworkInfo();
        
        if(lsNi == null)return false;
        for(int i =0 ; i < lsNi.length ; i++)
            if(lsNi[i].getState() == NetworkInfo.State.CONNECTED) return true;
       return false;
	}
	
	/**
	 * Takes one parameter table, reports no progress, and returns a status string that
	 * onPostExecute compares against "SUCCESS".
	 */
	private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String>
     {
		/**
		 * Bound to the activity when the task is constructed; every exit of onPostExecute
		 * dismisses it if it is still showing.
		 */
		private final ProgressDialog progressDialog = new ProgressDialog(Category.this);
		
		// can use UI thread here
		@Override
		protected void onPreExecute() {
		  // The user can dismiss the dialog with Back, but the task keeps running.
		  this.progressDialog.setCancelable(true);
		  this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		  this.progressDialog.setIndeterminate(true);
		  this.progressDialog.setMessage("Loading...");
		  
		  this.progressDialog.show();
		}
		
		@SuppressWarnings("unchecked")
		@Override
		protected String doInBackground(Hashtable<String, String>... params) {
			
			String responseJsonData=null;
			String responseJsonData2=null;
			Hashtable<String, String> params_local= params[0];
			// Step1: get the respose and save it as a String
			Log.d("url address",url);
			responseJsonData = HelperHttp.getJSONResponseFromURL(url, params_local);
			responseJsonData2 = HelperHttp.getJSONResponseFromURL(url2, params_local);
			if (responseJsonData== null || responseJsonData2 == null)
			{
				Log.d("not found","product not found  2");
				return "Invalid Company Id";
			}
			Log.d("json response",responseJsonData);
			Log.d("json response",responseJsonData2);
			parseJsonString(responseJsonData);
			parseJsonString2(responseJsonData2);
			return "SUCCESS";
		}
		
		// can use UI thread here	
		@Override
		protected void onPostExecute(String result) 
		{
		try
		{
			// doInBackground returns this same literal, and Java interns string literals, so the
			// reference comparison matches on its success path.
			if (result == "SUCCESS") {
				
				int availability;
				// use the data in UI
				availability=getproductdetials();
				int banner_availability=getbannerdetials();
				
				// This reads banner indices 0 to 2, one per image view, as far as the list goes.
				if(banner_availability > 0)
				{
					Log.d("1st banner",bannerimageIds[0]);
					displayImage_func(bannerImageView1,bannerimageIds[0]);
					if(banner_availability > 1) displayImage_func(bannerImageView2,bannerimageIds[1]);
					if(banner_availability > 2) displayImage_func(bannerImageView3,bannerimageIds[2]);
				}
				
				if(availability>0){
					ListView listview = (ListView) findViewById(R.id.categoryListview);
					// Rebuilds the arrays from the same map entry, so they still match the count
					// checked above.
					getproductdetials();
					// The adapter receives names and image URLs; cid stays at the same indices for
					// the click handler.
					listview.setAdapter(new CategoryAdapter(getApplicationContext(), catname,cimg));
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		    		{
		    			@Override
		    			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		    			{
		    				// Rows with a null or empty image string are ignored on tap.
		    				if(cimg[position] != null && !cimg[position].equalsIgnoreCase("") )
		    				{
		    					Intent intent = new Intent(getApplicationContext() ,ProductList.class );
	        					// ProductList receives the row's name and its cid value, the
	        					// latter under the key "catid".
	        					intent.putExtra("catname", catname[position] );
	        					intent.putExtra("catid", cid[position] );
	        					startActivity(intent);  
	        					
		    				}
		    			}
		    			
		    		});
					if (this.progressDialog.isShowing()) {
						this.progressDialog.dismiss();
					  }

				}
				else
				  {
					notfound.setVisibility(View.VISIBLE);
					notfound.setText("Sorry, No Products Found");
					if (this.progressDialog.isShowing()) {
						this.progressDialog.dismiss();
					  }
				  }
				return;
			}}catch(Exception e){
				notfound.setVisibility(View.VISIBLE);
				notfound.setText("Sorry, No Products Found");
				if (this.progressDialog.isShowing()) {
					this.progressDialog.dismiss();
				  }
				return;
			}

			// Reached only when the result is not "SUCCESS".
			if (this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
			  }
			Toast.makeText(getApplicationContext(),"Check your network connection", Toast.LENGTH_SHORT).show();
			
		}
		
		/**
		 * Turns each array element into a GetCategoryId, with missing keys defaulting to empty
		 * strings; for {"cid":"7","cimg":"a.png"} it stores cid "7", catid "" and cimg as the
		 * categoryimagelink prefix plus "a.png". A JSONException stops parsing, keeps entries
		 * already appended to itemlist and skips the map update.
		 */
		protected void parseJsonString(String responseJsonData) {
			JSONArray jArray;
			try {
				jArray = new JSONArray(responseJsonData);
				int j;
				  for (j=0;j<jArray.length();j++) 
				  {
					
					JSONObject jObject = jArray.getJSONObject(j);
				
					GetCategoryId extEntry =new GetCategoryId();
					extEntry.setCatid( jObject.optString("catid","") );
					extEntry.setCid(jObject.optString("cid","") );
					extEntry.setCimg(getResources().getString(R.string.categoryimagelink)+jObject.optString("cimg",""));
					extEntry.setCatname(jObject.optString("catname" ,"") );
					itemlist.add(extEntry);
					
				  }
				  // After the loop j equals the array length, so this test is false and the list
				  // is stored; for 3 elements j is 3, and 3 < 2 fails. An empty array gives 0 <
				  // -1, which also fails, so an empty list is stored.
				  if(j < jArray.length()-1){
		        		Log.d("Added to hash map ", "not add to hashmap ");
		    			return;
		    		}
				  else
				  {
					  SubCategorySupportfile.addCategorydata(hashmapkeyname, itemlist);
					  // Only the boolean this call returns decides whether the success line is
					  // logged.
					  if(SubCategorySupportfile.addCategorydata(hashmapkeyname, itemlist) )
			    		{
				  			Log.d("Added to hash map ", "added Ok");
				  			
			    		}
				  }
			} catch (JSONException e) {
				Log.d("exec5 ", "executed5");
				e.printStackTrace();
			}
			
		}
		/**
		 * Same flow as parseJsonString for banners, reading only bannerid and bimg, with bimg
		 * prefixed by bannerimagelink.
		 */
		protected void parseJsonString2(String responseJsonData) {
			JSONArray jArray;
			try {
				jArray = new JSONArray(responseJsonData);
				int j1;
				  for (j1=0;j1<jArray.length();j1++) 
				  {
					JSONObject jObject = jArray.getJSONObject(j1);
				
					GetBannerId extEntry2 =new GetBannerId();
					extEntry2.setBannerid( jObject.optString("bannerid","") );
					extEntry2.setBimg(getResources().getString(R.string.bannerimagelink)+jObject.optString("bimg",""));
					bannerlist.add(extEntry2);
					
				  }
				  // As in parseJsonString, j1 ends equal to the length, so the list is always
				  // handed to addBannerdata.
				  if(j1 < jArray.length()-1){
		        		Log.d("Added to hash map ", "not add to hashmap ");
		    			return;
		    		}
		        		else{		
				  SubCategorySupportfile.addBannerdata(hashmapkeyname, bannerlist);
		    		if( SubCategorySupportfile.addBannerdata(hashmapkeyname, bannerlist) )
		    		{

		  			Log.d("Added to hash map ", "added Ok banner");
		    		}
		        		}
			} catch (JSONException e) {
				Log.d("exec5 ", "executed5");
				e.printStackTrace();
			}
			
		}

     }
	
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	     // Inflate menu to add items to action bar if it is present.
	     getMenuInflater().inflate(R.menu.search, menu);
	     // The SearchView is built in code and attached as the action view of the searchimage
	     // item.
	     SearchView searchView1 = new SearchView(this);
	     searchView1.setOnQueryTextListener(new Searchfilter());
	     searchView1.requestFocus();
	     
	     MenuItem searchViewItem =menu.findItem(R.id.searchimage);
	     searchViewItem.setActionView(searchView1);
	     
	     // Framework view ids are resolved by name at runtime because the support toolbar offers
	     // no constant for them.
	     int searchImgId = searchView1.getContext().getResources().getIdentifier("android:id/search_button", null, null);
	     ImageView v = (ImageView) searchView1.findViewById(searchImgId);
	     v.setImageResource(R.drawable.searchicon);

	        try {                      
	            // --- change the hint and close button drawables via reflection --- 
	            int id = getResources().getIdentifier("android:id/search_src_text", null, null); 
	            View searchTextView =  searchView1.findViewById(id); 

	            // SearchAutoComplete is not public API, so its methods are reached by reflection;
	            // any failure is only logged, leaving the default hint and close button.
	            Class<?> searchAutoCompleteTextView = Class.forName("android.widget.SearchView$SearchAutoComplete"); 

	             // The hint starts with three spaces, and the span over index 1 to 2 draws the
	             // icon in place of the middle one; with a 40px text size the icon bounds are 50
	             // by 50.
	             SpannableStringBuilder shlint = new SpannableStringBuilder("   "); 
	             shlint.append("Search Products ..."); 

	             Drawable searchIcon = getResources().getDrawable(R.drawable.searchicon); 

	             double textSize = (Float)searchAutoCompleteTextView.getMethod("getTextSize").invoke(searchTextView); 
	             searchIcon.setBounds(0, 0, (int)(textSize*1.25), (int)(textSize*1.25)); 
	             
	             shlint.setSpan( new ImageSpan(searchIcon), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 

	             searchAutoCompleteTextView.getMethod("setHint", CharSequence.class).invoke(searchTextView, shlint); 

	             // mCloseButton is a private field of SearchView, so setAccessible is needed
	             // before reading it.
	             Field mCloseButtonField = SearchView.class.getDeclaredField("mCloseButton"); 
	             mCloseButtonField.setAccessible(true); 
	            
	             ImageView mCloseButton = (ImageView) mCloseButtonField.get(searchView1); 
	             mCloseButton.setImageResource(R.drawable.ic_action_content_clear); 
	             
	         } catch (NoSuchFieldException e) { 
	             Log.e("sv", e.getMessage(), e); 
	         } catch (IllegalAccessException e) { 
	             Log.e("sv", e.getMessage(), e); 
	         } catch (Exception e) { 
	             Log.e("sv", e.getMessage(), e); 
	         }
	        
	        View searchPlate2 = searchView1.findViewById(searchView1.getContext().getResources().getIdentifier("android:id/search_plate", null, null));
	        // Styling is skipped when the plate or its text view cannot be found.
	        if(searchPlate2!=null)
	        {
	        	TextView searchText = (TextView) searchPlate2.findViewById(searchPlate2.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
	        	   if (searchText != null ) {
	        		   searchText.setTextColor(Color.WHITE); 
	        		   searchText.setHintTextColor(Color.GRAY); 
	                   searchText.setImeActionLabel("Search Products Here...", 0);
	        	   } 
	             
	          }
	        return true;
	    }
	
	  /**
	   * A submitted query opens SearchActivity with the text under "search_key"; returning false
	   * keeps the SearchView's default submit handling as well.
	   */
	  private class Searchfilter implements SearchView.OnQueryTextListener {

	        
			public boolean onQueryTextSubmit(String searchkey) {
				Log.d("onQueryTextSubmit", searchkey);
				Intent passData = new Intent(getApplicationContext(), SearchActivity.class);
				passData.putExtra("search_key", searchkey);
				startActivity(passData);
				return false;
			}
			/**
			 * Typing only logs; no filtering happens while the query changes.
			 */
			public boolean onQueryTextChange(String newText) {
				Log.d("onQueryTextChange", newText);
	            return false;
			}
		}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Home closes this screen, the cart item opens CartActivity, and every other item goes to
	    // the default handling.
	    int id = item.getItemId();
	    switch (id) {
	        case android.R.id.home:
	            finish();
	            return true;
	        case R.id.cartimage :
	            Intent intent = new Intent(this,CartActivity.class);
	            startActivity(intent);
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}	

}
