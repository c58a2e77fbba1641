/*
 * Stand-in for a review service's database (judge.me, stamped.io): each shop's reviews, kept in memory from the
 * rows of services-data.json on.
 */
package standin.services;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One service's reviews, newest first. A review is published when its curated value is "ok". */
final class ReviewStore {

    static final class Review {
        int mId;
        String mShop, mProductId, mAuthor, mEmail, mTitle, mBody, mCurated;
        int mRating;
        OffsetDateTime mCreatedAt;

        boolean isPublished() {
            return "ok".equals(mCurated);
        }
    }

    private final List<Review> mReviews = new ArrayList<>();

    ReviewStore() {
        for (Map.Entry<String, JsonElement> shop : StandInServices.data("reviews").entrySet()) {
            for (JsonElement element : shop.getValue().getAsJsonArray()) {
                JsonArray row = element.getAsJsonArray();
                add(shop.getKey(), row.get(0).getAsString(), row.get(1).getAsString(), row.get(2).getAsString(), row.get(3).getAsInt(),
                        row.get(4).getAsString(), row.get(5).getAsString(), OffsetDateTime.parse(row.get(6).getAsString()),
                        row.size() > 7 ? row.get(7).getAsString() : "ok");
            }
        }
    }

    /** Stores a review (created now when createdAt is null) and returns it with its new id. */
    synchronized Review add(String shop, String productId, String author, String email, int rating, String title,
                            String body, OffsetDateTime createdAt, String curated) {
        Review review = new Review();
        review.mId = mReviews.size() + 1;
        review.mShop = shop;
        review.mProductId = productId;
        review.mAuthor = author;
        review.mEmail = email;
        review.mRating = rating;
        review.mTitle = title;
        review.mBody = body;
        review.mCreatedAt = createdAt != null ? createdAt : OffsetDateTime.ofInstant(StandInServices.now(), ZoneOffset.UTC);
        review.mCurated = curated;
        mReviews.add(review);
        mReviews.sort((a, b) -> b.mCreatedAt.compareTo(a.mCreatedAt));
        return review;
    }

    /** The shop's reviews of a product (of every product when productId is null), newest first. */
    synchronized List<Review> find(String shop, String productId, boolean publishedOnly) {
        List<Review> found = new ArrayList<>();
        for (Review review : mReviews) {
            if (review.mShop.equals(shop) && (productId == null || productId.equals(review.mProductId))
                    && (!publishedOnly || review.isPublished())) {
                found.add(review);
            }
        }
        return found;
    }

    /** The average rating of the reviews, 0 when there are none. */
    static double average(List<Review> reviews) {
        return reviews.stream().mapToInt(review -> review.mRating).average().orElse(0);
    }

    /** The reviews of one page; pages count from 1. */
    static List<Review> page(List<Review> reviews, int page, int size) {
        int from = Math.min(reviews.size(), (page - 1) * size);
        return reviews.subList(from, Math.min(reviews.size(), from + size));
    }
}
