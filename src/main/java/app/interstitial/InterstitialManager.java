/*
 * Drives an interstitial or rewarded HTML ad through idle, loading, loaded and showing states.
 * loadAd accepts only the idle state and no active backoff, then starts the loader. prepareWebView
 * builds one web view wrapper and attaches a listener whose callbacks move the state, walk the
 * waterfall on failure, inject content through JavaScript and run an Open Measurement session.
 * showAd then starts the full screen ad activity. Failures feed an exponential backoff that
 * isThrottled reads, and nearly every transition posts an event on the shared dispatcher.
 */
package app.interstitial;

import ads.viewability.AdSessionWrapper;
import ads.viewability.OmSession;
import ads.viewability.OmSessionAdapter;
import ads.viewability.OmTimerGuard;

import ads.core.AdController;
import ads.core.SdkInitializer;

import app.eventbus.EventBusSubscriber;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.iab.omid.library.kidoznet.Omid;
import com.iab.omid.library.kidoznet.adsession.AdSession;
import com.iab.omid.library.kidoznet.adsession.AdSessionConfiguration;
import com.iab.omid.library.kidoznet.adsession.AdSessionContext;
import com.iab.omid.library.kidoznet.adsession.CreativeType;
import com.iab.omid.library.kidoznet.adsession.ImpressionType;
import com.iab.omid.library.kidoznet.adsession.Owner;
import com.iab.omid.library.kidoznet.adsession.Partner;
import com.kidoz.sdk.api.ui_views.html_view.HtmlFiveWebView;
import com.kidoz.sdk.api.ui_views.html_view.HtmlViewWrapper;
import com.kidoz.sdk.api.ui_views.interstitial.KidozAdActivity;

import events.AdClosedEvent;
import loading.AdLoader;

import app.store.SdkStore;

import html.HtmlType;

import app.common.AdSettings;
import settings.KidozLog;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

import stub.NoOpOmSession;

import model.AdConfig;
import model.WaterfallItem;

import htmlview.HtmlWebViewListener;
import htmlview.WrapperHolder;

public final class InterstitialManager {

	private static final String TAG = "KidozInterstitial";

	// Indicates current state of the interstitial ad,
	// is accessed through methods marked as *isState*, and *setState*
	private static final int STATE_IDLE = 1;
	private static final int STATE_LOADING = 2;
	private static final int STATE_LOADED = 3;
	private static final int STATE_SHOWING = 4;
	/**
	 * The constructor starts it at idle through markClosed, onLoaded moves it to loaded, showAd
	 * moves it to showing, and onClosed or a final load failure returns it to idle.
	 */
	public int state;

	public static final int REASON_LOAD_FAILED = 1;
	/**
	 * Index of the waterfall item being tried; loadAd resets it to 0 and onLoaded advances it by
	 * one for each failed item.
	 */
	public int waterfallIndex;

	public boolean showPending = false;

	public final Activity activity;
	public final AdLoader loader;
	public final EventBusSubscriber placementHolder;
	public String adId;
	public final Object ownerRef;
	public AdController.AdType adType;

	public OmSession omSession;

	public HtmlViewWrapper webView;
	public AdConfig adConfig;
	/**
	 * Holds an elapsed-realtime deadline in milliseconds; safeFinishOMSession pushes it 1000 ms
	 * ahead, and prepareWebView holds the next page load until that deadline passes.
	 */
	public final OmTimerGuard omTimerGuard;

	public ArrayList<WaterfallItem> waterfall;
	public JSONObject adData;

	/**
	 * While true, the load callbacks skip the failure bookkeeping and event posts, and a
	 * successful callback goes straight to showIfLoaded instead.
	 */
	public boolean inBackground;
	/**
	 * showAd takes it with tryLock and releases it in finally, so a call that cannot take it
	 * returns without starting an activity.
	 */
	public final ReentrantLock showLock;
	public int maxThrottleTime;
	/**
	 * Wall-clock time in seconds, not milliseconds, to match the arithmetic in isThrottled; 0
	 * means no failure is on record.
	 */
	public long lastFailureTime;
	public long failureCount;
	/**
	 * Last reason passed to recordFailure, handed to ThrottleRetry when a load is throttled.
	 */
	public int blockReason;

	public InterstitialManager(final Activity activity) {
		waterfall = new ArrayList<>();
		showLock = new ReentrantLock();
		inBackground = false;
		maxThrottleTime = 30;
		lastFailureTime = 0;
		failureCount = 0;
		adType = AdController.AdType.INTERSTITIAL;

		omTimerGuard = new OmTimerGuard();

		// start in the closed state
		markClosed();

		this.activity = activity;
		placementHolder = new EventBusSubscriber();

		// Checking first keeps this instance registered on the dispatcher only once.
		if (!app.bus.EventDispatcher.getDefault().isRegistered(this)) {
			app.bus.EventDispatcher.getDefault().register(this);
		}

		// The stored settings are read only after SDK initialization; their style_id becomes adId,
		// and a missing entry counts as a load failure, which starts the backoff, and posts an
		// event.
		if (SdkInitializer.initialized) {
			final SdkStore store = SdkStore.instance;
			final int status = AdController.status;
			final JSONObject adSettings = store.getJson("a");
			if (adSettings != null) {
				adId = adSettings.optString("style_id");
			} else {
				recordFailure(REASON_LOAD_FAILED);
				postAdEvent();
			}
		}

		// Used only as a non-null marker: showAd posts its event only while this is set and the
		// manager is in the foreground.
		ownerRef = new Object() {
		};

		loader = new AdLoader(new AdLoader.Listener() {
		});
	}

	/**
	 * An item's html_url param takes priority; otherwise its html_type index is mapped to a type
	 * and that type's URL is read from settings, so an MRAID type with no html_url yields the
	 * configured mraid URL. Any exception is swallowed and gives null, as does a NONE or missing
	 * type.
	 */
	public static String resolveHtmlUrl(final WaterfallItem wfItem) {
		String url = null;
		try {
			final AdSettings settings = SdkStore.instance.getSettings();

			if (wfItem.params != null) {
				url = wfItem.params.optString("html_url", null);
			}

			// Settings are needed only for the type lookup, so without them an item lacking
			// html_url resolves to null.
			if ((url == null) && (settings != null)) {
				HtmlType responseType = HtmlType.NONE;
				if (wfItem.params != null) {
					// A missing html_type falls back to NONE's own index, which ends in the switch
					// branch that leaves the URL null.
					responseType = HtmlType.indexToType.get(wfItem.params.optInt(
							"html_type",
							HtmlType.typeToIndex.get(HtmlType.NONE)));
				}

				switch (responseType) {
					case VAST:
						url = settings.getUrl("vast");
						break;
					case MRAID:
						url = settings.getUrl("mraid");
						break;
					case DOUBLE_CLICK:
						url = settings.getUrl("double_click");
						break;
					case SUPER_AWESOME:
						url = settings.getUrl("super_awesome");
						break;
					case JAVASCRIPT:
						url = settings.getUrl("javascript");
						break;
					case NONE:
					default:
						break;
				}
			}
		} catch (final Exception ignored) {
		}
		return url;
	}

	private static String jsStringLiteral(final String value) {
		final StringBuilder sb = new StringBuilder(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			final char c = value.charAt(i);
			if ((c < 0x20) || (c == '\'') || (c == '"') || (c == '\\') || (c == '<') || (c == '>')
					|| (c == '%') || (c == '&') || (c == '\u2028') || (c == '\u2029')) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Backoff check: after n recorded failures the wait is 2^n seconds, counted from
	 * lastFailureTime and capped at maxThrottleTime. Example: failureCount 3 gives 8 s, so a call
	 * 5 s after the last failure is throttled; failureCount 6 gives 64 s, which is capped to 30. A
	 * cap of 0 or less turns throttling off.
	 */
	public synchronized boolean isThrottled() {

		int throttleTime = 30;

		// A maxThrottleTime value in the server config overrides the default cap of 30 seconds.
		if (activity != null) {
			final AdSettings settings = SdkStore.instance.getSettings();
			if ((settings != null) && (settings.config != null)) {
				final JSONObject config = settings.getConfig();

				if (config != null) {
					throttleTime = config.optInt("maxThrottleTime", 30);
				}
			}
		}

		maxThrottleTime = throttleTime;

		if (maxThrottleTime > 0) {
			try {
				// With no failure on record there is nothing to wait for.
				if ((failureCount == 0) || (lastFailureTime == 0)) {
					return false;
				}

				final long currentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
				final long delta = currentTime - lastFailureTime;
				long secondsToWait = (long) Math.pow(2, failureCount);

				if (secondsToWait > maxThrottleTime) {
					secondsToWait = maxThrottleTime;
				}

				if (delta < secondsToWait) {
					// A retry is queued 500 ms later with the stored reason. On a thread without a
					// looper the Handler constructor throws, and the catch then clears the failure
					// record, so the call is not throttled.
					new Handler().postDelayed(new ThrottleRetry(this, blockReason), 500L);
					return true;
				}
			} catch (final Exception e) {
				failureCount = 0;
				lastFailureTime = 0;

			}
		}

		return false;
	}

	private boolean isStateLoading() {
		return state == STATE_LOADING;
	}

	public boolean isStateLoaded() {
		return state == STATE_LOADED;
	}

	private boolean isStateShowing() {
		return state == STATE_SHOWING;
	}

	private void setStateLoading() {
		state = STATE_LOADING;
	}

	private void setStateLoaded() {
		state = STATE_LOADED;
	}

	private void setStateShowing() {
		state = STATE_SHOWING;
	}

	/**
	 * Returns early unless the state is idle and no backoff is active; otherwise it clears
	 * showPending, starts the loader with a widget code and flag chosen by ad type ("0" for
	 * interstitial, "1" otherwise), and marks the state as loading.
	 */
	public synchronized void loadAd(final AdController.AdType type) {

		if (isStateShowing()) {
			return;
		}

		if (isStateLoading()) {
			return;
		}

		if (isStateLoaded()) {
			return;
		}

		if (isThrottled()) {
			return;
		}

		showPending = false;
		adType = type;

		if (adType == AdController.AdType.INTERSTITIAL) {
			loader.load(activity, android.support.v4.media.b_2.d(6), adId, "0");
		} else {
			loader.load(activity, android.support.v4.media.b_2.d(8), adId, "1");
		}

		waterfallIndex = 0;
		setStateLoading();
	}

	// called from the html view listener
	public synchronized void showIfLoaded() {
		if (isStateLoaded()) {
			// showPending drops repeated shows of the same loaded ad. Only loadAd clears it.
			if (!showPending) {
				showPending = true;
				showAd();
			}
		}
	}

	/**
	 * Passes the style id, placement id, ad type and, when ad data exists, a disableBack value
	 * taken from interstitial_lock to the ad activity.
	 */
	public synchronized void showAd() {
		// only one activity is started at a time
		if (showLock.tryLock()) {
			try {
				// start activity to show interstitial ad
				Intent intent = new Intent(
						activity,
						KidozAdActivity.class);
				intent.putExtra(
						"styleId",
						adId);
				intent.putExtra(
						"unique_placement_id_key",
						placementHolder.bus.placementId);
				intent.putExtra(
						"ad_type_key",
						adType);

				if (adData != null) {
					intent.putExtra(
							"disableBack",
							adData.optBoolean(
									"interstitial_lock",
									false));
				}

				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

				if ((ownerRef != null) && !inBackground) {
					postAdEvent();
				}

				activity.startActivity(intent);
				// The state becomes showing only after startActivity returns; if building or
				// starting the intent throws, the catch returns the manager to idle so a new load
				// can begin.
				setStateShowing();
			} catch (final Exception e) {
				markClosed();
			} finally {
				showLock.unlock();
			}
		}
	}


	/**
	 * The 1000 ms lock makes prepareWebView wait at least that long after a session ends, and
	 * clearing the field lets onOmStart create a new session.
	 */
	public void safeFinishOMSession() {
		if (omSession != null) {
			omSession.finish();
			omTimerGuard.lockedUntil = SystemClock.elapsedRealtime() + 1000L;
			omSession = null;
		}
	}

	/**
	 * Posts a new NoOpOmSession object; success, failure, show and dismiss all post this same
	 * event type.
	 */
	public void postAdEvent() {
		final NoOpOmSession event = new NoOpOmSession();
		final String placementId = placementHolder.bus.placementId;
		app.bus.EventDispatcher.getDefault().post(event);
	}

	/**
	 * Stores the time in seconds to match isThrottled. The counters are reset by a successful
	 * ready or load callback in the foreground, or by the exception path in isThrottled.
	 */
	public synchronized void recordFailure(int reason) {
		failureCount++;
		lastFailureTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
		blockReason = reason;
	}

	/**
	 * Idle is the only state in which loadAd starts a new load.
	 */
	public void markClosed() {
		state = STATE_IDLE;
	}

	/**
	 * Creates the wrapper only on the first call and stores it in the holder slot for its ad type.
	 * Each call then schedules the URL load on the main looper once the OM guard has expired.
	 * onLoaded calls this again for later waterfall items, reusing the same wrapper and listener.
	 */
	public synchronized void prepareWebView(final String url) {
		if (webView == null) {
			switch (adType) {
				case INTERSTITIAL:
					webView = new HtmlViewWrapper(
							activity,
							false);
					WrapperHolder.primaryWrapper = webView;
					break;
				case REWARDED_VIDEO:
					webView = new HtmlViewWrapper(
							activity,
							false);
					WrapperHolder.secondaryWrapper = webView;
					break;
				default:
					Log.e("KidozHtmlManager",
							"Error: Kidoz HtmlManager got an unknown adType.");
					webView = null;
					break;
			}

			webView.setHtmlWebViewListener(new HtmlWebViewListener() {
				@Override
				public final void onReady(final JSONObject adProperties, final boolean success) {
					adData = adProperties;
					// Success here does not change the state, so the showIfLoaded call shows an ad
					// only if an earlier onLoaded has already set the state to loaded.
					if (success) {
						if (!inBackground) {
							synchronized (InterstitialManager.this) {
								failureCount = 0;
								lastFailureTime = 0;
							}

							postAdEvent();
						} else {
							showIfLoaded();
						}
					} else {
						// At this point, we can neither load, nor show the
						// interstitial. So we are back to closed/ unloaded
						// state
						if (!inBackground) {
							recordFailure(REASON_LOAD_FAILED);
							postAdEvent();
							markClosed();
						}
					}

					if (adType != null && adType == AdController.AdType.REWARDED_VIDEO) {
						webView.setWidgetType(android.support.v4.media.b_2.d(8));
					} else {
						webView.setWidgetType(android.support.v4.media.b_2.d(6));
					}
				}

				@Override
				public final void onLoaded(final JSONObject adProperties, final boolean success) {
					adData = adProperties;
					if (success) {
						setStateLoaded();
						if (!inBackground) {
							synchronized (InterstitialManager.this) {
								failureCount = 0;
								lastFailureTime = 0;
							}

							postAdEvent();
						} else {
							showIfLoaded();
						}
					} else {
						// check if all urls have been tried
						safeFinishOMSession();
						// Example: with 3 items, index 1 passes the check (1 < 2) and item 2 is
						// tried; at index 2 the waterfall is used up.
						boolean needTryAnotherWfItem = (waterfallIndex < (waterfall.size() - 1));

						if (needTryAnotherWfItem) {
							waterfallIndex++;
							final WaterfallItem item = waterfall.get(waterfallIndex);
							final AdSettings settings = SdkStore.instance.getSettings();
							String url = resolveHtmlUrl(item);

							if ((url == null) && (settings != null)) {
								// An item with no URL of its own falls back to the default URL
								// from settings before the waterfall is declared failed.
								url = settings.getFallbackUrl();
							}

							if (url != null) {
								prepareWebView(url);
							} else if (!inBackground) {
								// An item with no URL ends the waterfall as a failure.
								recordFailure(REASON_LOAD_FAILED);
								postAdEvent();
								markClosed();
							}
						} else {
							if (!inBackground) {
								recordFailure(REASON_LOAD_FAILED);
								postAdEvent();
								markClosed();
							}
						}
					}

					if (adType != null && adType == AdController.AdType.REWARDED_VIDEO) {
						webView.setWidgetType(android.support.v4.media.b_2.d(8));
					} else {
						webView.setWidgetType(android.support.v4.media.b_2.d(6));
					}
				}

				@Override
				public final void onContentRequested() {
					if (waterfall.size() > waterfallIndex) {
						final WaterfallItem item = waterfall.get(waterfallIndex);
						final String data = new JSONObject(adConfig.linkParams).toString();
						final String content = item.content.toString();
						webView.a("javascript:loadContent('" + jsStringLiteral(data) + "','" + jsStringLiteral(content) + "');");
					}
				}

				@Override
				public final void onOmStart() {
					if (omSession != null) {
						KidozLog.e(TAG, "OMSDK implementation: safeStartOMSession() called twice without safeFinishOMSession(), ignoring the call");
					} else {
						final HtmlFiveWebView contentView = webView.d;
						OmSession session;
						try {
							Omid.activate(contentView.getContext().getApplicationContext());
							if (!Omid.isActive()) {
								KidozLog.e("a", "Could not activate Omid SDK, silently ignoring further calls for this omid session");
								session = new NoOpOmSession();
							} else {
								final Owner owner = Owner.JAVASCRIPT;
								final AdSession adSession = AdSession.createAdSession(
										AdSessionConfiguration.createAdSessionConfiguration(
												CreativeType.DEFINED_BY_JAVASCRIPT,
												ImpressionType.DEFINED_BY_JAVASCRIPT,
												owner,
												owner,
												false),
										AdSessionContext.createHtmlAdSessionContext(
												Partner.createPartner("kidoznet", "8.9.7"),
												contentView,
												null,
												""));
								adSession.registerAdView(contentView);
								session = new OmSessionAdapter(new AdSessionWrapper(adSession));
							}
						} catch (final Throwable t) {
							KidozLog.e("a", "OMService.createSession failed");
							t.printStackTrace();
							session = new NoOpOmSession();
						}
						omSession = session;
						omSession.start();
					}
				}

				@Override
				public final void onClosed() {
					safeFinishOMSession();

					final Object event;
					if ((adType != null) && (adType == AdController.AdType.REWARDED_VIDEO)) {
						event = new AdClosedEvent();
					} else {
						event = new AdClosedEvent();
					}
					markClosed();
					app.bus.EventDispatcher.getDefault().post(event);
				}

				@Override
				public final void onShown() {
					postAdEvent();
				}

				@Override
				public final void onDismissed() {
					postAdEvent();
				}
			});
		}

		if (adType != null && adType == AdController.AdType.REWARDED_VIDEO) {
			webView.setWidgetType(android.support.v4.media.b_2.d(8));
		} else {
			webView.setWidgetType(android.support.v4.media.b_2.d(6));
		}

		// A session left over from an earlier load is finished here, which also sets the guard so
		// that this load waits 1000 ms.
		if (omSession != null) {
			KidozLog.e(TAG, "OMSDK implementation: safeFinishOMSession is not called before a call to prepareWebViewWithLink, ");
			safeFinishOMSession();
		}

		final Runnable loadTask = new Runnable() {
			@Override
			public void run() {
				// The task runs after a delay, so the wrapper is checked again at that time rather
				// than when the task is built.
				if (webView != null) {
					webView.b(url);
				} else {
					KidozLog.d("omSessionTimerGuard.complete: webView == null, skipping");
				}
			}
		};

		// wait until the previous OM session lock has been released
		final long now = SystemClock.elapsedRealtime();
		final long releaseTime = omTimerGuard.lockedUntil;
		final long waitTime;
		// Example: with the guard at 10500 ms and now at 10200 ms, the delay is 300 ms; any
		// deadline already passed gives 0, and the task runs as soon as the main looper reaches
		// it.
		if (now < releaseTime) {
			waitTime = releaseTime - now;
		} else {
			waitTime = 0L;
		}
		// Posting to the main looper runs the web view load on the UI thread, whichever thread
		// called prepareWebView.
		new Handler(Looper.getMainLooper()).postDelayed(loadTask, waitTime);
	}
}
