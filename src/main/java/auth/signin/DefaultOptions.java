/*
 * Options value with no fields, normally used through INSTANCE. Its hash code comes from a fixed
 * array, so every instance hashes alike.
 */
package auth.signin;

import api.ApiDefinition;

import common.ObjectUtil;

import java.util.Arrays;

public final class DefaultOptions implements ApiDefinition.Options {
  public static final DefaultOptions INSTANCE = new DefaultOptions();

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof DefaultOptions)) {
      return false;
    }
    // Both sides of every comparison are null, so the result is the same for any two
    // DefaultOptions instances.
    return ObjectUtil.areEqual(null, null) && ObjectUtil.areEqual(null, null)
        && ObjectUtil.areEqual(null, null) && ObjectUtil.areEqual(null, null)
        && ObjectUtil.areEqual(null, null);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
  }
}
