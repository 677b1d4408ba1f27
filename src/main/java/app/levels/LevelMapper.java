/*
 * Maps levels 1, 2 and 3 to themselves and every other value to 0.
 */
package app.levels;

public class LevelMapper {
    public  static int toValidLevel(int originalLevel) {
        switch (originalLevel) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }
}
