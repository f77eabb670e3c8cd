package draneza.android.frodelenterprise.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one product record as plain String fields, each with its own getter and setter. No value
 * is checked, converted or defaulted. Every field, prices and weights included, stays null until
 * its setter is called, and any numeric parsing is up to the caller. Nothing here is synchronized,
 * so an instance shared across threads must be guarded by its users.
 */
public class GetProductId {

    /**
     * 
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *            The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return The pid
     */
    public String getPid() {
        return pid;
    }

    /**
     * 
     * @param pid
     *            The pid
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * 
     * @return The proname
     */
    public String getProname() {
        return proname;
    }

    /**
     * 
     * @param proname
     *            The proname
     */
    public void setProname(String proname) {
        this.proname = proname;
    }

    /**
     * 
     * @return The category
     */
    public String getCategory() {
        return category;
    }

    /**
     * 
     * @param category
     *            The category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * 
     * @return The img
     */
    public String getImg() {
        return img;
    }

    /**
     * 
     * @param img
     *            The img
     */
    public void setImg(String img) {
        this.img = img;
    }

    /**
     * 
     * @return The dsc
     */
    public String getDsc() {
        return dsc;
    }

    /**
     * 
     * @param dsc
     *            The dsc
     */
    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    /**
     * 
     * @return The spc
     */
    public String getSpc() {
        return spc;
    }

    /**
     * 
     * @param spc
     *            The spc
     */
    public void setSpc(String spc) {
        this.spc = spc;
    }

    /**
     * 
     * @return The weight1
     */
    public String getWeight1() {
        return weight1;
    }

    /**
     * 
     * @param weight1
     *            The weight1
     */
    public void setWeight1(String weight1) {
        this.weight1 = weight1;
    }

    /**
     * 
     * @return The price1
     */
    public String getPrice1() {
        return price1;
    }

    /**
     * 
     * @param price1
     *            The price1
     */
    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    /**
     * 
     * @return The weight2
     */
    public String getWeight2() {
        return weight2;
    }

    /**
     * 
     * @param weight2
     *            The weight2
     */
    public void setWeight2(String weight2) {
        this.weight2 = weight2;
    }

    /**
     * 
     * @return The price2
     */
    public String getPrice2() {
        return price2;
    }

    /**
     * 
     * @param price2
     *            The price2
     */
    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    /**
     * 
     * @return The weight3
     */
    public String getWeight3() {
        return weight3;
    }

    /**
     * 
     * @param weight3
     *            The weight3
     */
    public void setWeight3(String weight3) {
        this.weight3 = weight3;
    }

    /**
     * 
     * @return The price3
     */
    public String getPrice3() {
        return price3;
    }

    /**
     * 
     * @param price3
     *            The price3
     */
    public void setPrice3(String price3) {
        this.price3 = price3;
    }

    /**
     * 
     * @return The weight4
     */
    public String getWeight4() {
        return weight4;
    }

    /**
     * 
     * @param weight4
     *            The weight4
     */
    public void setWeight4(String weight4) {
        this.weight4 = weight4;
    }

    /**
     * 
     * @return The price4
     */
    public String getPrice4() {
        return price4;
    }

    /**
     * 
     * @param price4
     *            The price4
     */
    public void setPrice4(String price4) {
        this.price4 = price4;
    }

    /**
     * 
     * @return The weight5
     */
    public String getWeight5() {
        return weight5;
    }

    /**
     * 
     * @param weight5
     *            The weight5
     */
    public void setWeight5(String weight5) {
        this.weight5 = weight5;
    }

    /**
     * 
     * @return The price5
     */
    public String getPrice5() {
        return price5;
    }

    /**
     * 
     * @param price5
     *            The price5
     */
    public void setPrice5(String price5) {
        this.price5 = price5;
    }

    /**
     * 
     * @return The blkweight1
     */
    public String getBlkweight1() {
        return blkweight1;
    }

    /**
     * 
     * @param blkweight1
     *            The blkweight1
     */
    public void setBlkweight1(String blkweight1) {
        this.blkweight1 = blkweight1;
    }

    /**
     * 
     * @return The blkprice1
     */
    public String getBlkprice1() {
        return blkprice1;
    }

    /**
     * 
     * @param blkprice1
     *            The blkprice1
     */
    public void setBlkprice1(String blkprice1) {
        this.blkprice1 = blkprice1;
    }

    /**
     * 
     * @return The blkweight2
     */
    public String getBlkweight2() {
        return blkweight2;
    }

    /**
     * 
     * @param blkweight2
     *            The blkweight2
     */
    public void setBlkweight2(String blkweight2) {
        this.blkweight2 = blkweight2;
    }

    /**
     * 
     * @return The blkprice2
     */
    public String getBlkprice2() {
        return blkprice2;
    }

    /**
     * 
     * @param blkprice2
     *            The blkprice2
     */
    public void setBlkprice2(String blkprice2) {
        this.blkprice2 = blkprice2;
    }

    /**
     * 
     * @return The blkweight3
     */
    public String getBlkweight3() {
        return blkweight3;
    }

    /**
     * 
     * @param blkweight3
     *            The blkweight3
     */
    public void setBlkweight3(String blkweight3) {
        this.blkweight3 = blkweight3;
    }

    /**
     * 
     * @return The blkprice3
     */
    public String getBlkprice3() {
        return blkprice3;
    }

    /**
     * 
     * @param blkprice3
     *            The blkprice3
     */
    public void setBlkprice3(String blkprice3) {
        this.blkprice3 = blkprice3;
    }

    /**
     * 
     * @return The blkweight4
     */
    public String getBlkweight4() {
        return blkweight4;
    }

    /**
     * 
     * @param blkweight4
     *            The blkweight4
     */
    public void setBlkweight4(String blkweight4) {
        this.blkweight4 = blkweight4;
    }

    /**
     * 
     * @return The blkprice4
     */
    public String getBlkprice4() {
        return blkprice4;
    }

    /**
     * 
     * @param blkprice4
     *            The blkprice4
     */
    public void setBlkprice4(String blkprice4) {
        this.blkprice4 = blkprice4;
    }

    /**
     * 
     * @return The blkweight5
     */
    public String getBlkweight5() {
        return blkweight5;
    }

    /**
     * 
     * @param blkweight5
     *            The blkweight5
     */
    public void setBlkweight5(String blkweight5) {
        this.blkweight5 = blkweight5;
    }

    /**
     * 
     * @return The blkprice5
     */
    public String getBlkprice5() {
        return blkprice5;
    }

    /**
     * 
     * @param blkprice5
     *            The blkprice5
     */
    public void setBlkprice5(String blkprice5) {
        this.blkprice5 = blkprice5;
    }

    /**
     * The fields are declared after the accessors. Their order has no effect on behaviour, because
     * each accessor reads or writes only its own field.
     */
    private String id;
    private String pid;
    private String proname;
    private String category;
    private String img;
    private String dsc;
    private String spc;
    /**
     * weightN and priceN come as five numbered pairs, 1 to 5, each with separate accessors. There
     * is no list or index access, so reading "pair 3" means calling getWeight3 and getPrice3 by
     * name. A sixth pair would need new fields plus a getter and setter for each.
     */
    private String weight1;
    private String price1;
    private String weight2;
    private String price2;
    private String weight3;
    private String price3;
    private String weight4;
    private String price4;
    private String weight5;
    private String price5;
    /**
     * The blk pairs repeat the same 1 to 5 layout as a separate set. They share no storage with
     * weightN and priceN, so setting one set leaves the other unchanged.
     */
    private String blkweight1;
    private String blkprice1;
    private String blkweight2;
    private String blkprice2;
    private String blkweight3;
    private String blkprice3;
    private String blkweight4;
    private String blkprice4;
    private String blkweight5;
    private String blkprice5;
    /**
     * Each instance starts with its own empty HashMap, so getAdditionalProperties never returns
     * null unless a caller passes null to the setter. HashMap allows one null key and any number
     * of null values.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Returns the stored map itself, not a copy, so a put on the result changes this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Keeps the passed reference, so later changes made through the caller's map show up here.
     * Passing null makes the getter return null.
     */
    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }
}
