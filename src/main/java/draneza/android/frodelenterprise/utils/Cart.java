package draneza.android.frodelenterprise.utils;

/**
 * One cart row. Every value but the id is kept as the String the screens show; the id is set by
 * DatabaseHandler when the row is read back.
 */
public class Cart {

    int _id;
    private String product_name, product_quantity, product_image, product_order_type, product_weight, product_price;

    public Cart() {
    }

    public Cart(String product_name, String product_quantity, String product_image, String product_order_type,
                String product_weight, String product_price) {
        this.product_name = product_name;
        this.product_quantity = product_quantity;
        this.product_image = product_image;
        this.product_order_type = product_order_type;
        this.product_weight = product_weight;
        this.product_price = product_price;
    }

    public int get_id() {
        return _id;
    }

    public String get_product_name() {
        return product_name;
    }

    public String get_product_quantity() {
        return product_quantity;
    }

    public String get_product_image() {
        return product_image;
    }

    public String get_product_order_type() {
        return product_order_type;
    }

    public String get_product_weight() {
        return product_weight;
    }

    public String get_product_price() {
        return product_price;
    }
}
