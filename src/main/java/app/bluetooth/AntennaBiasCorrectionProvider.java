/*
 * Supplies an AntennaBiasCorrection for injection by delegating to ScanConfigModule, so the result
 * depends on the manufacturer and model strings that module was built with; a null result makes
 * get() throw NullPointerException instead of returning null.
 */
package app.bluetooth;

import beacon.scan.antenna.AntennaBiasCorrection;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AntennaBiasCorrectionProvider implements Factory<AntennaBiasCorrection> {
  private final ScanConfigModule module;

  public AntennaBiasCorrectionProvider(ScanConfigModule module) {
    this.module = module;
  }

  @Override
  public AntennaBiasCorrection get() {
    return Preconditions.checkNotNull(
        module.createAntennaBiasCorrection(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AntennaBiasCorrection> create(ScanConfigModule module) {
    return new AntennaBiasCorrectionProvider(module);
  }
}
