/*
 * Plain holder with a getter and setter per field; values are stored as given, without checks, and
 * an unset field reads null.
 */
package draneza.android.frodelenterprise.utils;

/**
 * One certificate: its id, name and full image URL.
 */
public class GetCertificateId {

    public String getCeid() {
        return ceid;
    }

    public void setCeid(String ceid) {
        this.ceid = ceid;
    }

    public String getCename() {
        return cename;
    }

    public void setCename(String cename) {
        this.cename = cename;
    }

    public String getCeimg() {
        return ceimg;
    }

    public void setCeimg(String ceimg) {
        this.ceimg = ceimg;
    }

    private String ceid;
    private String cename;
    private String ceimg;
}
