/*
 * Holds a current value together with a floor and a ceiling.
 */
package expiring.cache;

public final class DefaultValues {

    private final double minValue;
    private final double maxValue;

    private double currentValue;

    public DefaultValues(){
        minValue = -90.0;
        maxValue = 1e12;
        // The current value starts equal to the floor, -90.0.
        currentValue = -90.0;
    }
}
