// Stand-in for Play Core's holder of the review manager that a review flow works with.
package com.google.android.gms.internal.measurement;

import review.ReviewManager;

public final class ReviewManagerProvider {
    public final ReviewManager reviewManager;

    public ReviewManagerProvider(ReviewManager reviewManager) {
        this.reviewManager = reviewManager;
    }
}
