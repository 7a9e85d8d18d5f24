/*
 * Runnable that carries the four arguments of one rewarded load onto a background thread and makes
 * the InterstitialLoader call there. The constructor sets the fields once, and run only reads
 * them.
 */
package ads.rewarded;

import android.content.Context;

import ads.LoadRequest;

import internal.CrashReporter;
import internal.InterstitialLoader;
import internal.LoadCallback;

public final class RewardedAdLoadTask implements Runnable {
  public final Context context;
  public final String adUnitId;
  public final LoadRequest adRequest;
  public final LoadCallback loadCallback;

  @Override
  public final void run() {
    final Context context = this.context;
    final String adUnitId = this.adUnitId;
    final LoadRequest adRequest = this.adRequest;
    final LoadCallback loadCallback = this.loadCallback;
    try {
      new InterstitialLoader(context, adUnitId).load(adRequest.internalRequest, loadCallback);
    } catch (IllegalStateException exception) {
      CrashReporter.forContext(context).report(exception, "RewardedInterstitialAd.load");
    }
  }

  public RewardedAdLoadTask(Context context, String adUnitId, LoadRequest adRequest, LoadCallback loadCallback) {
    this.context = context;
    this.adUnitId = adUnitId;
    this.adRequest = adRequest;
    this.loadCallback = loadCallback;
  }
}
