/*
 * Plain holder with a getter and setter per field; values are stored as given, without checks, and
 * an unset field reads null.
 */
package draneza.android.frodelenterprise.utils;

/**
 * One client: its id, name and full image URL.
 */
public class GetClienteleId {

    public String getClid() {
        return clid;
    }

    public void setClid(String clid) {
        this.clid = clid;
    }

    public String getClname() {
        return clname;
    }

    public void setClname(String clname) {
        this.clname = clname;
    }

    public String getClimg() {
        return climg;
    }

    public void setClimg(String climg) {
        this.climg = climg;
    }

    private String clid;
    private String clname;
    private String climg;
}
