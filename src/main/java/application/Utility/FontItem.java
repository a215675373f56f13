package application.Utility;

//A font in the assets, by its file name
public class FontItem {
    private String path;

    public FontItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
