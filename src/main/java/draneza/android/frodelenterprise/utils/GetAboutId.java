package draneza.android.frodelenterprise.utils;

/**
 * One company profile entry: its id, the profile HTML and a video link ("" when there is none).
 */
public class GetAboutId {

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    private String id;
    private String profile;
    private String video;
}
