/*
 * Starts loading a rewarded ad. The static load method checks the context and ad unit id, requires
 * the main thread and initializes Flags. It then either queues a RewardedAdLoadTask on the
 * background executor or makes the same InterstitialLoader call inline. Subclasses supply the
 * adapter info and the show behavior.
 */
package ads.rewarded;

import android.app.Activity;
import android.content.Context;

import ads.AdapterInfo;
import ads.LoadRequest;
import ads.RewardListener;

import common.Checks;

import client.ClientConfig;

import internal.AdExecutors;
import internal.Flags;
import internal.InterstitialLoader;
import internal.LoadCallback;
import internal.Switches;

public abstract class RewardedAd {
  public static void load(final Context context, final String adUnitId, final LoadRequest adRequest, final LoadCallback loadCallback) {
    Checks.requireNotNull(context, "Context cannot be null.");
    Checks.requireNotNull(adUnitId, "AdUnitId cannot be null.");
    Checks.requireMainThread("#008 Must be called on the main UI thread.");
    Flags.initialize(context);
    // Load on a background executor only when both switches allow it.
    if (((Boolean) Switches.backgroundLoad.value()).booleanValue()) {
      if (((Boolean) ClientConfig.instance.flags.get(Flags.backgroundLoadFlag)).booleanValue()) {
        AdExecutors.background.execute(new RewardedAdLoadTask(context, adUnitId, adRequest, loadCallback));
        return;
      }
    }
    // When either switch is off, the load runs synchronously on the calling main thread; adRequest
    // is dereferenced here without a prior check.
    new InterstitialLoader(context, adUnitId).load(adRequest.internalRequest, loadCallback);
  }

  public abstract AdapterInfo getAdapter();

  public abstract void show(Activity activity, RewardListener rewardListener);
}
