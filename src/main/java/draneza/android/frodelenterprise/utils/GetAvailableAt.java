/*
 * A plain bean: each of its eight String fields has a getter and setter that store and return the
 * value unchanged, with no checks, and a field never set reads null.
 */
package draneza.android.frodelenterprise.utils;

/**
 * One store locator record: a state, a city, or a shop, with lower-case accessors.
 */
public class GetAvailableAt {

    public String getstate() {
        return state;
    }

    public void setstate(String state) {
        this.state = state;
    }

    public String getcity() {
        return city;
    }

    public void setcity(String city) {
        this.city = city;
    }

    public String getaddress() {
        return address;
    }

    public void setaddress(String address) {
        this.address = address;
    }

    public String getname() {
        return name;
    }

    public void setname(String name) {
        this.name = name;
    }

    public String getshopname() {
        return shopname;
    }

    public void setshopname(String shopname) {
        this.shopname = shopname;
    }

    public String getcontact() {
        return contact;
    }

    public void setcontact(String contact) {
        this.contact = contact;
    }

    /**
     * Coordinates are kept as text, so any code that places a shop on a map must parse them and
     * handle null or malformed values.
     */
    public String getlatitude() {
        return latitude;
    }

    public void setlatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getlongitude() {
        return longitude;
    }

    public void setlongitude(String longitude) {
        this.longitude = longitude;
    }

    private String state;
    private String city;
    private String address;
    private String name;
    private String shopname;
    private String contact;
    private String latitude;
    private String longitude;
}
