/*
 * Declares five callbacks, each receiving one label string.
 */
package app.ui.touch;

public interface LabelSelectionListener {
    void onPrimarySelected(String label);

    void onSecondarySelected(String label);

    void onTertiarySelected(String label);

    void onQuaternarySelected(String label);

    void onQuinarySelected(String label);
}
