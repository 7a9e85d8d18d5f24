/*
 * Hands out the one shared default value on each call to provide.
 */
package app.locale;

import java.util.Objects;

public final class NullCheckedProvider implements ValueProvider {
  @Override
  public final Object provide() {
    ProvidedValue langInfo = ProvidedValues.DEFAULT;
    // Throws NullPointerException with this message when the default is null.
    Objects.requireNonNull(langInfo,
        "Cannot return null from a non-@Nullable @Provides method");
    return langInfo;
  }
}
