// Stand-in for the purchases SDK's listener of an in-app store message's result.
package com.revenuecat.purchases.google;

import app.dispatch.MessageResult;

public interface c_2 {
    void a(MessageResult result);
}
