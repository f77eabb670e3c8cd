package draneza.android.frodelenterprise.utils;

/**
 * One banner of the category screen; bimg is the full image URL.
 */
public class GetBannerId {

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getBimg() {
        return bimg;
    }

    public void setBimg(String bimg) {
        this.bimg = bimg;
    }

    private String bannerid;
    private String bimg;
}
