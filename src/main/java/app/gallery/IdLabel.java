/*
 * Mutable holder that pairs an integer id with a text label.
 */
package app.gallery;

public class IdLabel {

    public int id;
    public String label;

    public IdLabel(int id, String label) {
        this.id = id;
        this.label = label;
    }

}
