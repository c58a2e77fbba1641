package com.priletor.extensions.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.priletor.extensions.review.models.CReview;
import com.priletor.extensions.review.models.CReviewCollection;
import com.priletor.extensions.review.models.CReviewSummary;
import com.priletor.extensions.review.observers.Iso8601DateFormat;
import com.priletor.extensions.review.providers.judgeme.models.CreateReviewRequest;
import com.priletor.extensions.review.providers.stamped.models.ProductId;
import com.priletor.extensions.review.providers.stamped.models.ReviewSummaryRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The review JSON the workers read and send, the page rule and the summary cache. */
public class ReviewModelsTest {

    @Test
    public void providerJsonIsReadUnderItsOwnNames() {
        com.priletor.extensions.review.providers.judgeme.models.Reviews judgeMe = new Gson().fromJson(
                "{\"current_page\":2,\"per_page\":10,\"reviews\":[{\"title\":\"Great\",\"body\":\"Fits well\","
                        + "\"rating\":4,\"curated\":\"ok\",\"created_at\":\"2017-12-10T10:26:13-08:00\","
                        + "\"reviewer\":{\"name\":\"Ann\"}}]}",
                com.priletor.extensions.review.providers.judgeme.models.Reviews.class);
        assertEquals(2, judgeMe.getCurrentPage());
        com.priletor.extensions.review.providers.judgeme.models.ReviewItem item = judgeMe.getReviews().get(0);
        assertEquals("ok", item.getCurated());
        assertEquals("Fits well", item.getBody());
        assertEquals(4, item.getRating());
        assertEquals("Ann", item.getReviewer().getName());
        assertEquals(1512930373000L, parse(item.getCreatedAt()));

        com.priletor.extensions.review.providers.stamped.models.Reviews stamped = new Gson().fromJson(
                "{\"page\":1,\"total\":21,\"data\":[{\"author\":\"Bo\",\"reviewTitle\":\"Nice\","
                        + "\"reviewMessage\":\"Soft\",\"reviewRating\":5,\"reviewDate\":\"12/10/2017\"}]}",
                com.priletor.extensions.review.providers.stamped.models.Reviews.class);
        assertEquals(21, stamped.getTotal());
        assertEquals("Soft", stamped.getData().get(0).getReviewMessage());
        assertEquals(5, stamped.getData().get(0).getReviewRating());
    }

    @Test
    public void requestBodiesUseTheProvidersNames() {
        CreateReviewRequest create = new CreateReviewRequest();
        create.setId(2001L);
        create.setPlatform("shopify");
        create.setRating(4);
        create.setUrl("priletor-demo.myshopify.com");
        String createJson = new Gson().toJson(create);
        assertTrue(createJson, createJson.contains("\"id\":2001"));
        assertTrue(createJson, createJson.contains("\"url\":\"priletor-demo.myshopify.com\""));

        ReviewSummaryRequest summary = new ReviewSummaryRequest();
        summary.setApiKey("key");
        summary.setStoreUrl("priletor-demo.myshopify.com");
        summary.setProductIds(Collections.singletonList(new ProductId("2001")));
        assertEquals("{\"apiKey\":\"key\",\"storeUrl\":\"priletor-demo.myshopify.com\","
                + "\"productIds\":[{\"productId\":\"2001\"}]}", new Gson().toJson(summary));
    }

    @Test
    public void collectionSurvivesItsJsonTripAndPagesOnlyWhenAdvanced() {
        CReview review = new CReview();
        review.setAuthor("Ann");
        review.setRating(4);
        List<CReview> reviews = new ArrayList<>();
        reviews.add(review);
        CReviewCollection collection = new CReviewCollection();
        collection.setPageNumber(3);
        collection.setNextPageNumber(3);
        collection.setReviews(reviews);

        CReviewCollection copy = CReviewCollection.toInstance(CReviewCollection.toJson(collection));
        assertEquals(3, copy.getPageNumber());
        assertFalse(copy.hasNextPage());
        assertEquals("Ann", copy.getReviews().get(0).getAuthor());
        assertEquals(4f, copy.getReviews().get(0).getRating(), 0f);
        copy.getReviews().addAll(reviews);

        collection.setNextPageNumber(4);
        assertTrue(CReviewCollection.toInstance(CReviewCollection.toJson(collection)).hasNextPage());
    }

    @Test
    public void summaryIsCachedAndShownInHalfSteps() {
        CReviewSummary summary = CReviewSummary.newInstance(4.2f, 12);
        assertEquals("4.5", summary.getFormattedRating());
        ReviewAppManager.putReviewSummary("2001", summary);
        assertSame(summary, ReviewAppManager.getReviewSummary("2001"));
        assertEquals(null, ReviewAppManager.getReviewSummary("2002"));
    }

    private static long parse(String iso8601) {
        try {
            return Iso8601DateFormat.stringToMillis(iso8601);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
