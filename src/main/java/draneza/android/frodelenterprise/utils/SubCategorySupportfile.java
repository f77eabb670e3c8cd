/*
 * Holds app-wide lists of downloaded data in static HashMaps, one map per data type, each keyed by
 * a string the caller chooses. Every add method follows one pattern: a non-empty list is put under
 * its key, replacing any list already stored there, while an empty list leaves the map untouched
 * and only logs. Any code in the process can read the public maps directly after an add call, and
 * nothing here synchronizes that access. The lists are stored by reference, so later changes by
 * the caller show through in the map.
 */
package draneza.android.frodelenterprise.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class SubCategorySupportfile {

	/**
	 * The key is whatever string the caller passes as categoryname, and the value is the whole
	 * list passed in.
	 */
	public static HashMap<String, ArrayList<GetCategoryId>> Categorydata=new HashMap<String,ArrayList<GetCategoryId>>();
	public static HashMap<String, ArrayList<GetBannerId>> Bannerdata=new HashMap<String,ArrayList<GetBannerId>>();
	public static HashMap<String, ArrayList<GetProductId>> Productdata=new HashMap<String,ArrayList<GetProductId>>();
	public static HashMap<String, ArrayList<GetAboutId>> aboutdetials=new HashMap<String,ArrayList<GetAboutId>>();
	public static HashMap<String, ArrayList<GetContactId>> contactdetials=new HashMap<String,ArrayList<GetContactId>>();
	public static HashMap<String, ArrayList<GetBroucherId>> broucherdata=new HashMap<String,ArrayList<GetBroucherId>>();
	public static HashMap<String, ArrayList<GetCertificateId>> certificatedata=new HashMap<String,ArrayList<GetCertificateId>>();
	public static HashMap<String, ArrayList<GetClienteleId>> clienteledata=new HashMap<String,ArrayList<GetClienteleId>>();
	public static HashMap<String, ArrayList<GetEnquiryId>> contactdata=new HashMap<String,ArrayList<GetEnquiryId>>();
	/**
	 * Returns true both when the list was stored and when it was empty and skipped, and false only
	 * when an exception is caught. So true does not mean data was added.
	 */
	public static boolean addCategorydata(String categoryname,ArrayList<GetCategoryId> categoryarraydata) 
	{  
		   try{ 
			   // Only non-empty lists are kept, so a key stored earlier cannot be cleared by
			   // passing an empty list.
			   if(categoryarraydata.size()>0)
			   {
				  Categorydata.put(categoryname, categoryarraydata);  
				  // Prints the list's toString to standard output, separate from the Android log.
				  System.out.println(categoryarraydata);
			   } 
			   else 
			   {
				   Log.i("New value for","error");
			   } 
		   }
		   catch(Exception e) 
		   {
			   Log.i("Exception While adding the product",e.getMessage());
			   return false;
		   } 

		   return true;
	}
	
	public static boolean addBannerdata(String categoryname,ArrayList<GetBannerId> categoryarraydata) 
	{  
		   try{ 
			   if(categoryarraydata.size()>0)
			   {
				  Bannerdata.put(categoryname, categoryarraydata);  
				  System.out.println(categoryarraydata);
			   } 
			   else 
			   {
				   Log.i("New value for","error");
			   } 
		   }
		   catch(Exception e) 
		   {
			   Log.i(" Exception While adding the product",e.getMessage());
			   return false;
		   } 

		   return true;
	}
	
	/**
	 * Same pattern as the others, but it stores into Productdata and does not print the list to
	 * standard output.
	 */
	public static boolean addProductdata(String productname,ArrayList<GetProductId> productarraydata) 
	{  
		   try{ 
			   if(productarraydata.size()>0)
			   {
				  Productdata.put(productname, productarraydata);  
			   } 
			   else 
			   {
				   Log.i("New value for","error");
			   } 
		   }
		   catch(Exception e) 
		   {
			   Log.i(" Exception While adding the product",e.getMessage());
			   return false;
		   } 

		   return true;
	}
	
	
	/**
	 * Stores into aboutdetials. contactdetials and contactdata are different maps, filled by
	 * addContactdata and addcontactdata respectively, whose names differ only in case.
	 */
	public static boolean addAboutdata(String productname,ArrayList<GetAboutId> aboutdata) 
	{  
		   try{ 
			   if(aboutdata.size()>0)
			   {
				   aboutdetials.put(productname, aboutdata);  
				   System.out.println(aboutdata);
			   } 
			   else 
			   {
				   Log.i("New value for","error");
			   } 
		   }
		   catch(Exception e) 
		   {
			   Log.i(" Exception While adding the product",e.getMessage());
			   return false;
		   } 

		   return true;
	}
	
	
	public static boolean addContactdata(String productname,ArrayList<GetContactId> contactdata) 
	{  
		   try{ 
			   if(contactdata.size()>0)
			   {
				   contactdetials.put(productname, contactdata);  
				   System.out.println(contactdata);
			   } 
			   else 
			   {
				   Log.i("New value for","error");
			   } 
		   }
		   catch(Exception e) 
		   {
			   Log.i(" Exception While adding the product",e.getMessage());
			   return false;
		   } 

		   return true;
	}
	
	public static boolean addclienteledata(String productname,ArrayList<GetClienteleId> clientele) 
	{  
		   try{ 
			   if(clientele.size()>0)
			   {
				   clienteledata.put(productname, clientele);  
				   System.out.println(clientele);
			   } 
			   else 
			   {
				   Log.i("New value for","error");
			   } 
		   }
		   catch(Exception e) 
		   {
			   Log.i(" Exception While adding the product",e.getMessage());
			   return false;
		   } 

		   return true;
	}
	
	
	public static boolean addcertificatedata(String productname,ArrayList<GetCertificateId> certificate) 
	{  
		   try{ 
			   if(certificate.size()>0)
			   {
				   certificatedata.put(productname, certificate);  
				   System.out.println(certificate);
			   } 
			   else 
			   {
				   Log.i("New value for","error");
			   } 
		   }
		   catch(Exception e) 
		   {
			   Log.i(" Exception While adding the product",e.getMessage());
			   return false;
		   } 

		   return true;
	}
	
	/**
	 * Fills contactdata with GetEnquiryId lists, not contactdetials.
	 */
	public static boolean addcontactdata(String productname,ArrayList<GetEnquiryId> contactarray) 
	{  
		   try{ 
			   if(contactarray.size()>0)
			   {
				   contactdata.put(productname, contactarray);  
				   System.out.println(contactarray);
			   } 
			   else 
			   {
				   Log.i("New value for","error");
			   } 
		   }
		   catch(Exception e) 
		   {
			   Log.i(" Exception While adding the product",e.getMessage());
			   return false;
		   } 

		   return true;
	}
	/**
	 * Last of the same pattern, storing into broucherdata, where a duplicate key replaces the
	 * earlier list.
	 */
	public static boolean addbroucherdata(String productname,ArrayList<GetBroucherId> contactarray) 
	{  
		   try{ 
			   if(contactarray.size()>0)
			   {
				   broucherdata.put(productname, contactarray);  
				   System.out.println(contactarray);
			   } 
			   else 
			   {
				   Log.i("New value for","error");
			   } 
		   }
		   catch(Exception e) 
		   {
			   Log.i(" Exception While adding the product",e.getMessage());
			   return false;
		   } 

		   return true;
	}
}
