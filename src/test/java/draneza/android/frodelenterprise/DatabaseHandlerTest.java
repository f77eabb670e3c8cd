/*
 * Checks that cart rows are keyed by product name, weight and order type together. Rows that
 * differ only in weight or order type are separate, update and delete affect only the matching
 * row, and getAllProduct returns the remaining rows in ascending id order. The Cart constructor
 * takes name, quantity, image, order type, weight and price, in that order.
 */
package draneza.android.frodelenterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import draneza.android.frodelenterprise.utils.Cart;
import draneza.android.frodelenterprise.utils.DatabaseHandler;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    @Test
    public void rowsAreKeyedByNameWeightAndOrderType() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addProduct(new Cart("Tile", "1", "a.png", "Packed Order", "1 box", "850"));
        db.addProduct(new Cart("Tile", "1", "a.png", "Packed Order", "5 boxes", "4150"));
        db.addProduct(new Cart("Tile", "1", "a.png", "Bulk Order", "1 box", "800"));

        // The update sets quantity 4 only on the "5 boxes" packed row; the other two rows keep
        // quantity 1.
        db.updateProduct(new Cart("Tile", "4", "a.png", "Packed Order", "5 boxes", "4150"));
        assertEquals("4", db.getProduct("Tile", "5 boxes", "Packed Order").get_product_quantity());
        assertEquals("1", db.getProduct("Tile", "1 box", "Packed Order").get_product_quantity());
        assertEquals("1", db.getProduct("Tile", "1 box", "Bulk Order").get_product_quantity());

        // Deleting the packed "1 box" row leaves the bulk "1 box" row, which has the same name and
        // weight.
        db.deleteProduct(new Cart("Tile", "1", "a.png", "Packed Order", "1 box", "850"));
        assertFalse(db.checkIfExist("Tile", "1 box", "Packed Order"));
        assertTrue(db.checkIfExist("Tile", "1 box", "Bulk Order"));
        // getProduct returns null for a key that was never stored.
        assertNull(db.getProduct("Tile", "10 boxes", "Packed Order"));

        List<Cart> rows = db.getAllProduct();
        // Two rows remain, "5 boxes" packed and "1 box" bulk, in the order they were added.
        assertEquals(2, rows.size());
        assertEquals("5 boxes", rows.get(0).get_product_weight());
        assertEquals("Bulk Order", rows.get(1).get_product_order_type());
        assertTrue(rows.get(0).get_id() < rows.get(1).get_id());

        db.deleteAll();
        assertTrue(db.getAllProduct().isEmpty());
    }
}
