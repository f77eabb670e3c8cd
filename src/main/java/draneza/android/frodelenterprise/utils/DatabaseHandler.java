package draneza.android.frodelenterprise.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart, one SQLite table. A row is keyed by product name, weight and order type, so the same
 * product in another weight or order type is a row of its own; update and delete find the row by
 * that key.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String TABLE_CART = "cart";
    private static final String KEY = "product_name = ? AND product_weight = ? AND product_order_type = ?";

    public DatabaseHandler(Context context) {
        super(context, "cartManager", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_CART + " (id INTEGER PRIMARY KEY AUTOINCREMENT, product_name TEXT,"
                + " product_quantity TEXT, product_image TEXT, product_order_type TEXT, product_weight TEXT,"
                + " product_price TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CART);
        onCreate(db);
    }

    private static String[] key(String name, String weight, String orderType) {
        return new String[]{name, weight, orderType};
    }

    private static Cart read(Cursor cursor) {
        Cart cart = new Cart(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                cursor.getString(5), cursor.getString(6));
        cart._id = cursor.getInt(0);
        return cart;
    }

    public void addProduct(Cart cart) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("product_name", cart.get_product_name());
        values.put("product_weight", cart.get_product_weight());
        values.put("product_order_type", cart.get_product_order_type());
        values.put("product_quantity", cart.get_product_quantity());
        values.put("product_image", cart.get_product_image());
        values.put("product_price", cart.get_product_price());
        db.insert(TABLE_CART, null, values);
        db.close();
    }

    /**
     * Stores the cart's quantity, image and price on the row with its name, weight and order type.
     */
    public void updateProduct(Cart cart) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("product_quantity", cart.get_product_quantity());
        values.put("product_image", cart.get_product_image());
        values.put("product_price", cart.get_product_price());
        db.update(TABLE_CART, values, KEY,
                key(cart.get_product_name(), cart.get_product_weight(), cart.get_product_order_type()));
        db.close();
    }

    public void deleteProduct(Cart cart) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_CART, KEY, key(cart.get_product_name(), cart.get_product_weight(), cart.get_product_order_type()));
        db.close();
    }

    public boolean checkIfExist(String name, String weight, String orderType) {
        return getProduct(name, weight, orderType) != null;
    }

    /**
     * The row with this name, weight and order type, or null when the cart has none.
     */
    public Cart getProduct(String name, String weight, String orderType) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_CART, null, KEY, key(name, weight, orderType), null, null, null);
        Cart cart = cursor.moveToFirst() ? read(cursor) : null;
        cursor.close();
        db.close();
        return cart;
    }

    /**
     * Every row, in the order they were added.
     */
    public List<Cart> getAllProduct() {
        List<Cart> carts = new ArrayList<Cart>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_CART, null, null, null, null, null, "id");
        while (cursor.moveToNext()) carts.add(read(cursor));
        cursor.close();
        db.close();
        return carts;
    }

    public void deleteAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_CART, null, null);
        db.close();
    }
}
