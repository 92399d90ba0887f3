/*
 * Immutable holder of one int correction, and its equality, hash code and text all depend on that
 * int alone.
 */
package beacon.scan.antenna;

public final class AntennaBiasCorrection {

  private final int correction;

  public AntennaBiasCorrection(int correction) {
    this.correction = correction;
  }

  @Override
  public boolean equals(Object o) {
    // The same instance returns true at once, while null or any other type fails instanceof and
    // gives false.
    if (this != o) {
      if (o instanceof AntennaBiasCorrection) {
        AntennaBiasCorrection other = (AntennaBiasCorrection) o;
        if (correction == other.correction) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return correction;
  }

  @Override
  public String toString() {
    return "AntennaBiasCorrection(correction=" + correction + ")";
  }
}
