// Stand-in for the pay service that membership is bought through (a payment SDK and its server,
// which can't be had here): no payment can be made, so every order answers unpaid.
package billing;

import android.app.Activity;

public class PayService {

    public interface PayCallback {
        void onResult(boolean paid, String message);
    }

    /** Orders the product; the answer is always unpaid. */
    public static void pay(Activity activity, String product, PayCallback callback) {
        callback.onResult(false, "支付未完成，会员未开通");
    }
}
