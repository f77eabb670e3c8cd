/*
 * Holds one contact record as twenty String fields, each with a getter and setter that store and
 * return the value unchanged. No field is derived from another and nothing is validated or
 * trimmed, so a caller sets only what it has and reads the rest back exactly as it was set.
 */
package draneza.android.frodelenterprise.utils;

/**
 * The company's contact entry. Every field is a String, "" when the backend leaves it out.
 */
public class GetContactId {

    public String getContactid() {
        return contactid;
    }

    public void setContactid(String contactid) {
        this.contactid = contactid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWapp() {
        return wapp;
    }

    public void setWapp(String wapp) {
        this.wapp = wapp;
    }

    public String getTelefax() {
        return telefax;
    }

    public void setTelefax(String telefax) {
        this.telefax = telefax;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Each numbered twin (telephone1, mobile1, email1, website1) is a separate field with its own
     * accessors, and setting the first of a pair never fills the second.
     */
    public String getTelephone1() {
        return telephone1;
    }

    public void setTelephone1(String telephone1) {
        this.telephone1 = telephone1;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile1() {
        return mobile1;
    }

    public void setMobile1(String mobile1) {
        this.mobile1 = mobile1;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail1() {
        return email1;
    }

    public void setEmail1(String email1) {
        this.email1 = email1;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getWebsite1() {
        return website1;
    }

    public void setWebsite1(String website1) {
        this.website1 = website1;
    }

    /**
     * The coordinate is kept as text, so anything that puts it on a map must parse it and cope
     * with an empty or malformed value.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLong1() {
        return long1;
    }

    public void setLong1(String long1) {
        this.long1 = long1;
    }

    public String getFb() {
        return fb;
    }

    public void setFb(String fb) {
        this.fb = fb;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getSkype() {
        return skype;
    }

    public void setSkype(String skype) {
        this.skype = skype;
    }

    public String getLinkedin() {
        return linkedin;
    }

    public void setLinkedin(String linkedin) {
        this.linkedin = linkedin;
    }

    public String getG() {
        return g;
    }

    public void setG(String g) {
        this.g = g;
    }

    /**
     * Every field starts null and changes only through its setter, which accepts any argument,
     * null included.
     */
    private String contactid;
    private String address;
    private String wapp;
    private String telefax;
    private String person;
    private String telephone;
    private String telephone1;
    private String mobile;
    private String mobile1;
    private String email;
    private String email1;
    private String website;
    private String website1;
    private String lat;
    private String long1;
    private String fb;
    private String twitter;
    private String skype;
    private String linkedin;
    private String g;
}
