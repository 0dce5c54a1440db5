/*
 * Runs one banner-ad step on a BannerAdView, chosen by the type given at construction, so one
 * Runnable class can be posted to main-thread Handlers for each step. Type 0 checks connectivity,
 * throttles itself with a delayed type-4 instance, then hands off to the view's reload or refresh
 * runnable or to postClickTask. Types 1, 2 and 3 each tear down earlier ad objects and build one
 * banner (AdView, BannerView or Banner) for bannerFrame, and any other type clears pendingReload.
 * Every branch reads and replaces fields of the shared target, and types 0 to 3 catch their
 * exceptions and return quietly.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import app.dialogs.FlowUtil;
import app.toolbar.ToolbarMenuHolder;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.torrenex.batterychargealarm.flow.view.BannerAdView;
import com.torrenex.batterychargealarm.util.GreenCode;
import com.startapp.sdk.ads.banner.Banner;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.UUID;

public final class BannerAdRunnable implements Runnable {
	/**
	 * Selects the branch of run(): 0, 1, 2 or 3 pick a step, and any other value, such as the 4
	 * that type 0 posts, only clears pendingReload.
	 */
	public final int type;
	/**
	 * The view whose fields every branch reads and replaces; the Handlers and listeners that the
	 * branches create act on the same object.
	 */
	public final BannerAdView target;
	
	public BannerAdRunnable(BannerAdView target, int type) {
        this.type = type;
		this.target = target;
    }
	
	@Override
	public final void run() {
		BannerAdView target = this.target;
		switch (type) {
			case 0: {
				int i = BannerAdView.NONE;
				try {
					boolean hasInterval;
					// getClass() throws if appConfig is null, and the outer catch turns that into
					// a silent return.
					target.appConfig.getClass();
					// With a VPN interface present the connectivity check still runs, but its
					// result is ignored and nothing is shown, loaded or scheduled.
					if (GreenCode.hasVpnInterface()) {
						target.appConfig.getClass();
						GreenCode.checkInternetAccess();
					} else {
						target.appConfig.getClass();
						// Without internet access, or while an earlier dispatch is still inside
						// its 5-second window, the step exits before touching any handler.
						if (!GreenCode.checkInternetAccess() || target.pendingReload) {
							return;
						}
						// pendingReload and the type-4 runnable posted 5000 ms later form a
						// throttle: a second type-0 run within those 5 seconds returns at the
						// check above, and the type-4 run reopens the gate.
						target.pendingReload = true;
						new Handler(Looper.getMainLooper()).postDelayed(new BannerAdRunnable(target, 4), 5000L);
						// The same bit is passed as both value and mask, so only that window flag
						// changes and the other flags keep their state.
						target.activity.getWindow().setFlags(16777216, 16777216);
						// 0 is View.VISIBLE; the container is shown before any ad is requested.
						target.adContainer.setVisibility(0);
						hasInterval = target.hasInterval;
						try {
							// Both runnables come from fields of the view, so which loading step
							// runs next depends on what the view stored there.
							final BannerAdRunnable loadRunnable = target.reloadRunnable;
							final BannerAdRunnable clickRunnable = target.refreshRunnable;
							// An explicit interval overrides the config mode: 1 posts
							// reloadRunnable, 2 posts refreshRunnable, 3 calls postClickTask and
							// any other value does nothing; interval 2, for example, reaches the
							// refreshHandler block below.
							if (hasInterval) {
								int anaInt = target.interval;
								if (anaInt != 1) {
									if (anaInt != 2) {
										if (anaInt != 3) {
											return;
										}
										target.postClickTask();
										return;
									}
									// The old handler's pending post of this runnable is removed
									// before a fresh Handler replaces it, so repeated dispatches
									// do not stack copies of the runnable on the main queue.
									Handler handler = target.refreshHandler;
									if (handler != null) {
										handler.removeCallbacks(clickRunnable);
										target.refreshHandler = null;
									}
									target.refreshHandler = new Handler(Looper.getMainLooper());
									target.refreshHandler.post(clickRunnable);
									return;
								}
								Handler handler = target.reloadHandler;
								if (handler != null) {
									handler.removeCallbacks(loadRunnable);
									target.reloadHandler = null;
								}
								target.reloadHandler = new Handler(Looper.getMainLooper());
								target.reloadHandler.post(loadRunnable);
								return;
							}
							// Without an interval the app config decides, numbered one lower: 0
							// calls postClickTask, 1 posts reloadRunnable, 2 posts
							// refreshRunnable, and any other value does nothing.
							int adConfigMode = target.appConfig.getAdConfigMode();
							if (adConfigMode != 0) {
								if (adConfigMode != 1) {
									if (adConfigMode != 2) {
										return;
									}
									Handler handler = target.refreshHandler;
									if (handler != null) {
										handler.removeCallbacks(clickRunnable);
										target.refreshHandler = null;
									}
									target.refreshHandler = new Handler(Looper.getMainLooper());
									target.refreshHandler.post(clickRunnable);
									return;
								}
								Handler handler = target.reloadHandler;
								if (handler != null) {
									handler.removeCallbacks(loadRunnable);
									target.reloadHandler = null;
								}
								target.reloadHandler = new Handler(Looper.getMainLooper());
								target.reloadHandler.post(loadRunnable);
								return;
							}
							target.postClickTask();
							return;
						} catch (Exception e) {
							e.getLocalizedMessage();
							return;
						}
					}
					return;
				} catch (Exception e) {
					e.getLocalizedMessage();
					return;
				}
			}
			case 1: {
				int i2 = BannerAdView.NONE;
				try {
					// Builds nothing unless the view is attached and has window focus; types 2 and
					// 3 use the same gate.
					if (target.attachedToWindow && target.hasWindowFocus) {
						// The tag records which banner source now fills the frame: "go" here, "un"
						// for type 2 and "st" for type 3.
						target.bannerFrame.setTag("go");
						target.bannerFrame.removeAllViews();
						
						BaseAdView adLoader = target.adLoader;
						if (adLoader != null) {
							// destroy() is called on the previous loader before it is dropped.
							adLoader.destroy();
							target.adLoader = null;
						}
						target.adLoader = new AdView(target.getContext().getApplicationContext());
						target.adLoader.setAdUnitId(GreenCode.adUnitIdInterstitial);
						target.adLoader.setAdSize(FlowUtil.getAdSize(target.activity));
						AdRequest adRequest;
						// Collapsible requests carry a network-extras bundle with the placement
						// and a fresh random request id for each load, in place of
						// FlowUtil.buildAdRequest; collapsibleMode 1 gives "top", any other value
						// "bottom".
						if (target.collapsible) {
							Bundle bundle = new Bundle();
							String value = "bottom";
							if (target.collapsibleMode == 1) {
								value = "top";
							}
							bundle.putString("collapsible", value);
							bundle.putString("collapsible_request_id", UUID.randomUUID().toString());
							AdRequest.Builder builder = new AdRequest.Builder();
							builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
							adRequest = builder.build();
						} else {
							adRequest = FlowUtil.buildAdRequest(target.adManager);
						}
						target.adLoader.loadAd(adRequest);
						// Results come back through a kind-0 ForwardingAdListener, which on load
						// moves adLoader into bannerFrame and on failure stores the error code and
						// calls postClickTask.
						target.adLoader.setAdListener(new ForwardingAdListener(target, 0));
					}
				} catch (Exception e) {
					e.getLocalizedMessage();
				}
				return;
			}
			
			case 2: {
				int i3 = BannerAdView.NONE;
				try {
					if (target.attachedToWindow && target.hasWindowFocus) {
						target.bannerFrame.setTag("un");
						target.bannerFrame.removeAllViews();
						BannerView bannerView = target.bannerView;
						// Only the previous BannerView is destroyed here; an AdView left by type 1
						// stays in target.adLoader.
						if (bannerView != null) {
							bannerView.destroy();
							target.bannerView = null;
						}
						// Loads a 320 by 50 banner for the "Banner_Android" placement;
						// BannerViewListener puts it into the frame once it has loaded.
						target.bannerView = new BannerView(target.activity, "Banner_Android", new UnityBannerSize(320, 50));
						target.bannerView.setListener(new BannerViewListener(target));
						target.bannerView.load();
					}
				} catch (Exception e) {
					e.getLocalizedMessage();
				}
				return;
			}
			
			case 3: {
				int i4 = BannerAdView.NONE;
				try {
					if (!target.attachedToWindow || !target.hasWindowFocus) {
						return;
					}
					target.bannerFrame.setTag("st");
					// Unlike types 1 and 2, this branch swaps visibility at once: appRunningView
					// is shown and bannerFrame turns INVISIBLE, which keeps its layout space while
					// the Banner is added.
					target.appRunningView.setVisibility(View.VISIBLE);
					target.bannerFrame.setVisibility(View.INVISIBLE);
					target.bannerFrame.removeAllViews();
					// Both earlier ad objects are destroyed and their fields cleared, because this
					// branch replaces either source.
					BaseAdView adLoader = target.adLoader;
					if (adLoader != null) {
						adLoader.destroy();
						target.adLoader = null;
					}
					BannerView bannerView = target.bannerView;
					if (bannerView != null) {
						bannerView.destroy();
						target.bannerView = null;
					}
					// Full width, wrapped height, centred horizontally (-1, -2 and rule 14 are
					// MATCH_PARENT, WRAP_CONTENT and CENTER_HORIZONTAL).
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
					params.addRule(14);
					Banner banner = new Banner(target.activity, new ToolbarMenuHolder(target, 7));
					target.bannerFrame.addView(banner, params);
					return;
				} catch (Exception e) {
					e.getLocalizedMessage();
					return;
				}
			}
			
			// Reached by the type-4 instance that type 0 posts; clearing the flag lets the next
			// type-0 run proceed.
			default: {
				target.pendingReload = false;
				return;
			}
		}
	}
}
