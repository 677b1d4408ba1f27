/*
 * Plain holder for one list entry: an icon resource id, a name that the adapters render as HTML,
 * and a description.
 */
package app.horoscope;

public class RasiItem {

    public int image;
    public String name;
    public String description;

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

}
