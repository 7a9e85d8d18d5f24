/*
 * Static helpers for hex encoding and decoding, float distance, interpolation and modulo, and for
 * mapping HPKE AEAD, KEM and KDF identifiers to implementation objects. The static helpers keep no
 * state between calls. The single INSTANCE also acts as an Action whose invoke does nothing and as
 * a KeysetSource that reads from the shared ValueStore.
 */
package ui.shape;

import java.security.InvalidAlgorithmParameterException;

import config.FlagRegistry;
import config.FlagRegistryHolder;
import config.KeysetSource;

import internal.Action;
import internal.DefaultAead;
import internal.ExecutorPool;
import internal.HpkeAead;
import internal.HpkeKem;
import internal.HpkeParams;
import internal.KemFactory;
import internal.KeySizedAead;
import internal.NamedAlgorithm;
import internal.PendingResult;
import internal.ResultCallback;

import kem.KdfBasedKem;

import values.ValueStore;

public class HexUtil implements Action, KeysetSource {
  public static final char[] UPPER_HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6',
      '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
  public static final char[] LOWER_HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6',
      '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

  public static final HexUtil INSTANCE = new HexUtil();

  public static String bytesToHex(byte[] bytes) {
    char[] hexChars = new char[bytes.length * 2];
    for (int i = 0; i < bytes.length; i++) {
      // The value is masked to 0 to 255 so that negative bytes index the table correctly; byte -1
      // becomes 255 and is encoded as "ff".
      int b = bytes[i] & 0xFF;
      hexChars[i * 2] = LOWER_HEX_DIGITS[b >>> 4];
      hexChars[i * 2 + 1] = LOWER_HEX_DIGITS[b & 0x0F];
    }
    return new String(hexChars);
  }

  public static float distance(float x1, float y1, float x2, float y2) {
    return (float) Math.hypot(x2 - x1, y2 - y1);
  }

  // Shifts a negative remainder up by the divisor.
  public static final int floorMod(int x, int y) {
    int remainder = x % y;
    // Example: floorMod(-7, 3) gives -7 % 3 = -1, which is shifted to 2. A zero divisor throws
    // ArithmeticException.
    return remainder < 0 ? remainder + y : remainder;
  }

  public static byte[] hexToBytes(String hex) {
    int len = hex.length();
    if (len % 2 != 0) {
      throw new IllegalArgumentException("Hex string has odd number of characters");
    }
    byte[] bytes = new byte[len / 2];
    for (int i = 0; i < len; i += 2) {
      // Each two-character pair is parsed in base 16; a non-hex character throws
      // NumberFormatException.
      bytes[i / 2] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);
    }
    return bytes;
  }

  public static HpkeAead createAead(HpkeParams hpkeParams)
      throws InvalidAlgorithmParameterException {
    // Ids 3 and 4 both build a KeySizedAead and differ only in the size argument, 16 or 32; any id
    // other than 3, 4 or 5 throws.
    if (hpkeParams.getAeadId() == 3) {
      return new KeySizedAead(16);
    } else if (hpkeParams.getAeadId() == 4) {
      return new KeySizedAead(32);
    } else if (hpkeParams.getAeadId() == 5) {
      return new DefaultAead();
    } else {
      throw new IllegalArgumentException("Unrecognized HPKE AEAD identifier");
    }
  }

  public static void registerKeyManager(PendingResult keyManager, String hmacAlgo) {
    // The callback is built from the same pending result, the named algorithm and the constant 4,
    // and it runs on the default executor pool.
    keyManager.addCallback(new ResultCallback(keyManager,
        new NamedAlgorithm(hmacAlgo), 4), ExecutorPool.defaultExecutor);
  }

  public static HpkeKem createKem(HpkeParams hpkeParams) {
    // Id 3 builds a KdfBasedKem over HmacSha256, ids 4 to 6 pass 1 to 3 to KemFactory.create, and
    // any other id throws.
    if (hpkeParams.getKemId() == 3) {
      return new KdfBasedKem(new NamedAlgorithm("HmacSha256"), 8);
    } else if (hpkeParams.getKemId() == 4) {
      return KemFactory.create(1);
    } else if (hpkeParams.getKemId() == 5) {
      return KemFactory.create(2);
    } else if (hpkeParams.getKemId() == 6) {
      return KemFactory.create(3);
    } else {
      throw new IllegalArgumentException("Unrecognized HPKE KEM identifier");
    }
  }

  public static NamedAlgorithm createKdf(HpkeParams hpkeParams) {
    if (hpkeParams.getKdfId() == 3) {
      return new NamedAlgorithm("HmacSha256");
    } else if (hpkeParams.getKdfId() == 4) {
      return new NamedAlgorithm("HmacSha384");
    } else if (hpkeParams.getKdfId() == 5) {
      return new NamedAlgorithm("HmacSha512");
    } else {
      throw new IllegalArgumentException("Unrecognized HPKE KDF identifier");
    }
  }

  public void moveToStart(float arcRadius, float arcCenterXPosition, float arcCenterYPosition, PathBuilder shapePath) {
    // Only arcRadius is used: the path draws a line to (arcRadius, 0), and both center coordinates
    // are ignored.
    shapePath.lineTo(arcRadius, 0.0f);
  }

  @Override
  public Object getValue() {
    FlagRegistry registry = FlagRegistryHolder.registry;
    return ValueStore.instance.get().read();
  }

  public static float lerp(float startValue, float endValue, float amount) {
    // An amount of 0 gives startValue and 1 gives endValue, with no clamping outside that range;
    // for example, lerp(2, 4, 0.5) is 3.
    return startValue * (1.0f - amount) + (endValue * amount);
  }

  @Override
  public void invoke() {
  }
}
