package draneza.android.frodelenterprise.utils;

/**
 * One brochure: its id, name and the link it is shown from.
 */
public class GetBroucherId {

    public String getBoid() {
        return boid;
    }

    public void setBoid(String boid) {
        this.boid = boid;
    }

    public String getBoname() {
        return boname;
    }

    public void setBoname(String boname) {
        this.boname = boname;
    }

    public String getBoimg() {
        return boimg;
    }

    public void setBoimg(String boimg) {
        this.boimg = boimg;
    }

    private String boid;
    private String boname;
    private String boimg;
}
