/*
 * Three-axis reading kept as immutable x, y and z doubles, with no units or checks.
 */
package app.model;

public class SensorReading {
    public final double x;
    public final double y;
    public final double z;

    public SensorReading(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
