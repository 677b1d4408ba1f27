/*
 * Title and drawable resource id for one home list row, read by HomeAdapter when it binds the row.
 */
package app.home.ui;

public class HomeItem {

    public String title;
    public int imageResId;

    public int getImageResId() {
        return imageResId;
    }

    public String getTitle() {
        return title;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
