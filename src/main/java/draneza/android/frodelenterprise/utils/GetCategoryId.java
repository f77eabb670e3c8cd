package draneza.android.frodelenterprise.utils;

/**
 * One product category. cid is the id its products are fetched by; cimg is the full image URL.
 */
public class GetCategoryId {

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getCimg() {
        return cimg;
    }

    public void setCimg(String cimg) {
        this.cimg = cimg;
    }

    private String cid;
    private String catid;
    private String catname;
    private String cimg;
}
