/*
 * Stand-in for the app store's billing service, which is not rebuilt here. It answers as a store
 * where nothing is paid: billing is supported, the owned products are only those that a test's own
 * call to CompletePurchase put there, and every payment request is declined.
 */
package anywheresoftware.b4a.inappbilling3;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class BillingManager3 {
	private BA ba;
	private String prefix;
	private boolean debug;
	private final LinkedHashMap<Object, Object> owned = new LinkedHashMap<Object, Object>();

	public static class Prchase {
		private int purchaseState;
		private String productId, developerPayload;
		private long purchaseTime;

		/** 0 is purchased. */
		public int getPurchaseState() {
			return purchaseState;
		}

		public String getProductId() {
			return productId;
		}

		public String getDeveloperPayload() {
			return developerPayload;
		}

		public long getPurchaseTime() {
			return purchaseTime;
		}
	}

	private void later(final String event, final Object... args) {
		if (debug)
			BA.LogInfo("billing: " + prefix + event);
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent(BillingManager3.this, prefix + event, args);
			}
		});
	}

	/**
	 * The key is ignored here, while the real billing library uses it to check the signature of
	 * each purchase.
	 */
	public void Initialize(BA ba, String eventName, String key) {
		this.ba = ba;
		this.prefix = eventName.toLowerCase(BA.cul);
		later("_billingsupported", true, "");
	}

	public void setDebugLogging(boolean on) {
		debug = on;
	}

	public void GetOwnedProducts(BA ba) {
		Map m = new Map();
		m.Initialize();
		m.getObject().putAll(owned);
		later("_ownedproducts", true, m);
	}

	public void RequestPayment(BA ba, String productId, String productType, String developerPayload) {
		later("_purchasecompleted", false, null);
	}

	/** Only a test calls this: the store completes the purchase and then owns the product. */
	public void CompletePurchase(String productId, String developerPayload) {
		Prchase p = new Prchase();
		p.productId = productId;
		p.developerPayload = developerPayload;
		p.purchaseTime = System.currentTimeMillis();
		owned.put(productId, p);
		later("_purchasecompleted", true, p);
	}
}
