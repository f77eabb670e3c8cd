package draneza.android.frodelenterprise.utils;

/**
 * The address and phone number that order enquiries are sent to.
 */
public class GetEnquiryId {

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContactno() {
        return contactno;
    }

    public void setContactno(String contactno) {
        this.contactno = contactno;
    }

    private String email;
    private String contactno;
}
