/*
 * Renders a mixed list of block models as a vertical RecyclerView of sections: product cards,
 * promo codes, collection previews in four layouts, collection lists, collection banners, custom
 * banners, countdown banners and slideshows. The constructor filters the caller's list through
 * checkValidBlock into itemList. getItemViewType maps each kept block's class, and for collection
 * blocks its display type, to an int constant. onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder casts that holder back and hands it the block at the same position.
 * Taps on banners and slides go through openWithTypeValue, which turns an action type and value
 * into an OpenViewHelper call.
 */
package com.common.app.ui.block.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.PrileTorApp;
import com.common.app.R;
import com.common.app.model.SingleCollectionModel;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.ui.block.model.BasicBlock;
import com.common.app.ui.block.model.CollectionBannerBlock;
import com.common.app.ui.block.model.CollectionBlock;
import com.common.app.ui.block.model.CollectionListBlock;
import com.common.app.ui.block.model.CountDownBannerBlock;
import com.common.app.ui.block.model.CustomBannerBlock;
import com.common.app.ui.block.model.ProductBlock;
import com.common.app.ui.block.model.PromoCodeBlock;
import com.common.app.ui.block.model.SlideShowBlock;
import com.common.app.utils.COUNTDOWN.CountdownView;
import com.common.app.utils.COUNTDOWN.DynamicConfig;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.ToastFactory;
import com.common.app.utils.ViewUtil;
import com.common.app.views.CustomCompatTextView;
import com.common.app.views.GridSpacingItemDecoration;
import com.common.app.views.HorizontalSpacingItemDecoration;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.common.utils.ScreenUtil;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ViewListener;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.Date;

/**
 * Every position this adapter receives indexes the filtered itemList, not the list passed to the
 * constructor, so the two can differ in size and order of indexes whenever blocks were dropped.
 */
public class FeaturedBlockItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each constant is both a getItemViewType result and a case key in onBindViewHolder, so the
     * values must stay distinct. A new block kind needs a constant, a branch in all three methods
     * and, unless it should be dropped, a branch in checkValidBlock.
     */
    private static final int TYPE_PROMOCODE_BLOCK = 1;
    private static final int TYPE_PRODUCT_BLOCK = 2;
    private static final int TYPE_COLLECTION_HORIZONTAL_BLOCK = 3;
    private static final int TYPE_COLLECTION_VERTICAL_SINGLE_BLOCK = 4;
    private static final int TYPE_COLLECTION_VERTICAL_DOUBLE_BLOCK = 5;
    private static final int TYPE_COLLECTION_CAROUSEL_BLOCK = 6;
    private static final int TYPE_CUSTOM_BANNER_BLOCK = 7;
    private static final int TYPE_COLLECTION_BANNER_BLOCK = 8;
    private static final int TYPE_COLLECTION_LIST_BLOCK = 9;
    private static final int TYPE_ETC_BLOCK = 10;
    private static final int TYPE_COUNTDOWN_BANNER_BLOCK = 11;
    private static final int TYPE_SLIDESHOW_BLOCK = 12;

    /**
     * Used for inflation and resources, and cast to Activity when a countdown banner is bound, so
     * countdown blocks need this adapter to be built with an Activity context.
     */
    private Context mContext = null;
    private LayoutInflater mLayoutInflater = null;
    private ArrayList<Object> itemList;
    /**
     * Read once here, so a change to the portrait setting only reaches collection banner heights
     * when a new adapter is created.
     */
    private boolean isSupportPortrait;
    private int mCurrentBannerIndex = -1;
    /**
     * 1 × 60 × 60 × 1000 = 3,600,000 ms. It serves as the interval of the countdown's hourly
     * check.
     */
    private long OneHourAsMillSec = 1 * 60 * 60 * 1000;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. It is the threshold below which a countdown timer gets
     * the urgent background.
     */
    private long OneDayAsMillSec = 24 * 60 * 60 * 1000;


    /**
     * The caller's list is not kept. Only the filtered copy made by checkValidBlock is stored, so
     * later edits to the caller's list are not seen.
     */
    public FeaturedBlockItemAdapter(Context context, ArrayList<Object> itemList) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        isSupportPortrait = SettingIntegrationManager.newInstance().isSupportPortrait();
        checkValidBlock(itemList);
    }


    /**
     * Rebuilds itemList from scratch, keeping the input order and dropping every object whose
     * class has no branch here, plus blocks that fail their own check. It does not notify the
     * adapter, so a caller that refilters after construction must also trigger a refresh. A null
     * list throws a NullPointerException at the size call.
     */
    public void checkValidBlock(ArrayList<Object> itemList) {
        this.itemList = new ArrayList<>();
        for (int j = 0; j < itemList.size(); j++) {
            Object blockObject = itemList.get(j);
            if (blockObject instanceof ProductBlock) {
                // A product block is kept only when ObjectUtil.isNotNull accepts its
                // mSingleProductInfo. ViewHolderProductBlock.bind passes that info to
                // CommonUtils.isSoldOut.
                if (ObjectUtil.isNotNull(((ProductBlock) blockObject).mSingleProductInfo)) this.itemList.add(blockObject);

            } else if (blockObject instanceof PromoCodeBlock) {
                this.itemList.add(blockObject);

            } else if (blockObject instanceof CollectionBlock) {
                // A collection block is kept only with a collection model, since every collection
                // holder's bind reads its preview products or title from it.
                if (ObjectUtil.isNotNull(((CollectionBlock) blockObject).getSingleCollectionModel())) this.itemList.add(blockObject);

            } else if (blockObject instanceof CustomBannerBlock) {
                this.itemList.add(blockObject);

            } else if (blockObject instanceof CollectionListBlock) {
                this.itemList.add(blockObject);

            } else if (blockObject instanceof CollectionBannerBlock) {
                this.itemList.add(blockObject);
            } else if (blockObject instanceof CountDownBannerBlock) {
                // A countdown banner is kept only between its start and its expiry, judged at the
                // moment of filtering. A banner that expires while shown stays in the list until
                // checkValidBlock runs again.
                if (((CountDownBannerBlock) blockObject).isStarted() && !((CountDownBannerBlock) blockObject).isExpired()) {
                    this.itemList.add(blockObject);
                }
            } else if (blockObject instanceof SlideShowBlock) {
                // A slideshow with a count of 0 is dropped, so the pageCount == 0 branch in
                // ViewHolderSlideShowBlock.bind is not reached for blocks that came through here.
                if (((SlideShowBlock) blockObject).getSlideShowCount() > 0) {
                    this.itemList.add(blockObject);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return (itemList == null) ? 0 : itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The instanceof chain mirrors checkValidBlock. Collection blocks are split by display
        // type, compared without regard to case: "vertical" picks the double or single grid by
        // isVerticalDoubleRowType, "horizontal" picks the horizontal list, and any other value
        // falls to the carousel. For example, "Vertical" with a false double-row flag gives 4, and
        // "grid" gives 6. A null display type throws at equalsIgnoreCase.
        Object blockobj = itemList.get(position);
        if (blockobj instanceof ProductBlock) {
            return TYPE_PRODUCT_BLOCK;
        } else if (blockobj instanceof PromoCodeBlock) {
            return TYPE_PROMOCODE_BLOCK;
        } else if (blockobj instanceof CollectionBlock) {
            CollectionBlock collectionBlock = (CollectionBlock) blockobj;
            String displayType = collectionBlock.getDisplayType();

            if (displayType.equalsIgnoreCase("vertical"))
                if (collectionBlock.isVerticalDoubleRowType())
                    return TYPE_COLLECTION_VERTICAL_DOUBLE_BLOCK;
                else
                    return TYPE_COLLECTION_VERTICAL_SINGLE_BLOCK;
            else if (displayType.equalsIgnoreCase("horizontal"))
                return TYPE_COLLECTION_HORIZONTAL_BLOCK;
            else
                return TYPE_COLLECTION_CAROUSEL_BLOCK;
        } else if (blockobj instanceof CustomBannerBlock) {
            return TYPE_CUSTOM_BANNER_BLOCK;
        } else if (blockobj instanceof CollectionListBlock) {
            return TYPE_COLLECTION_LIST_BLOCK;
        } else if (blockobj instanceof CollectionBannerBlock) {
            return TYPE_COLLECTION_BANNER_BLOCK;
        } else if (blockobj instanceof CountDownBannerBlock) {
            return TYPE_COUNTDOWN_BANNER_BLOCK;
        } else if (blockobj instanceof SlideShowBlock) {
            return TYPE_SLIDESHOW_BLOCK;
        } else {
            // Any other class maps here. onCreateViewHolder gives it the product layout and
            // onBindViewHolder fills it through initLayoutForOtherBlock.
            return TYPE_ETC_BLOCK;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Each branch pairs one layout with the holder class that looks up that layout's view ids.
        // Mixing them makes findViewById return null inside the holder constructors.
        if (viewType == TYPE_PROMOCODE_BLOCK) {
            view = mLayoutInflater.inflate(R.layout.block_promocode, parent, false);
            return new ViewHolderPromoCodeBlock(view);
        } else if (viewType == TYPE_PRODUCT_BLOCK) {
            view = mLayoutInflater.inflate(R.layout.block_product, parent, false);
            return new ViewHolderProductBlock(view);
        } else if (viewType == TYPE_COLLECTION_HORIZONTAL_BLOCK) {
            view = mLayoutInflater.inflate(R.layout.block_collection_horizontal, parent, false);
            return new ViewHolderCollectionHorizontalBlock(view);
        } else if (viewType == TYPE_COLLECTION_VERTICAL_SINGLE_BLOCK) {
            view = mLayoutInflater.inflate(R.layout.block_collection_vertical_single, parent, false);
            return new ViewHolderCollectionVerticalSingleBlock(view);
        } else if (viewType == TYPE_COLLECTION_VERTICAL_DOUBLE_BLOCK) {
            view = mLayoutInflater.inflate(R.layout.block_collection_vertical_double, parent, false);
            return new ViewHolderCollectionVerticalDoubleBlock(view);
        } else if (viewType == TYPE_CUSTOM_BANNER_BLOCK) {
            view = mLayoutInflater.inflate(R.layout.block_custom_banner, parent, false);
            return new ViewHolderCustomBannerBlock(view);
        } else if (viewType == TYPE_COUNTDOWN_BANNER_BLOCK) {
            view = mLayoutInflater.inflate(R.layout.block_countdown_banner, parent, false);
            return new ViewHolderCountDownBannerBlock(view);
        } else if (viewType == TYPE_COLLECTION_LIST_BLOCK) {
            view = mLayoutInflater.inflate(R.layout.block_collection_list, parent, false);
            return new ViewHolderCollectionListBlock(view);
        } else if (viewType == TYPE_COLLECTION_CAROUSEL_BLOCK) {
            view = mLayoutInflater.inflate(R.layout.block_collection_carousel, parent, false);
            return new ViewHolderCollectionCarouselBlock(view);
        } else if (viewType == TYPE_COLLECTION_BANNER_BLOCK) {
            // The banner slider's height is fixed here, when the holder is created, not in bind,
            // so a recycled holder keeps the height it was built with.
            view = mLayoutInflater.inflate(R.layout.block_collection_banner, parent, false);
            Resources resources = mContext.getResources();
            float bannerHeight = 0;
            if (isSupportPortrait) {
                bannerHeight = resources.getDimension(R.dimen.block_collection_banner_portrait_height);
            } else {
                bannerHeight = resources.getDimension(R.dimen.block_collection_banner_height);
                // Without portrait support the shop-now view is hidden and the slider uses the
                // non-portrait height dimension.
                view.findViewById(R.id.collection_block_shopnow).setVisibility(View.GONE);
            }
            View collectionBannerSlider = view.findViewById(R.id.block_collection_banner_slider);
            // getDimension returns pixels as a float, and the cast truncates it, for example
            // 300.75 becomes 300.
            collectionBannerSlider.getLayoutParams().height = (int) bannerHeight;
            return new ViewHolderCollectionBannerBlock(view);
        } else if(viewType == TYPE_SLIDESHOW_BLOCK){
            view = mLayoutInflater.inflate(R.layout.block_slideshow, parent, false);
            return new ViewHolderSlideShowBlock(view);
        }else {
            // Fallback for TYPE_ETC_BLOCK and any unmatched value. The product layout gives
            // initLayoutForOtherBlock its two text views.
            view = mLayoutInflater.inflate(R.layout.block_product, parent, false);
            return new ViewHolderProductBlock(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int listPosition) {
        // The holder's own view type decides the cast. It always matches the holder class because
        // onCreateViewHolder built that holder for the same type.
        switch (holder.getItemViewType()) {
            case TYPE_PRODUCT_BLOCK:
                ((ViewHolderProductBlock) holder).bind(itemList.get(listPosition));
                break;
            case TYPE_PROMOCODE_BLOCK:
                ((ViewHolderPromoCodeBlock) holder).bind(itemList.get(listPosition));
                break;
            case TYPE_COLLECTION_HORIZONTAL_BLOCK:
                ((ViewHolderCollectionHorizontalBlock) holder).bind(itemList.get(listPosition));
                break;
            case TYPE_COLLECTION_VERTICAL_SINGLE_BLOCK:
                ((ViewHolderCollectionVerticalSingleBlock) holder).bind(itemList.get(listPosition));
                break;
            case TYPE_COLLECTION_VERTICAL_DOUBLE_BLOCK:
                ((ViewHolderCollectionVerticalDoubleBlock) holder).bind(itemList.get(listPosition));
                break;
            case TYPE_COLLECTION_CAROUSEL_BLOCK:
                ((ViewHolderCollectionCarouselBlock) holder).bind(itemList.get(listPosition));
                break;
            case TYPE_CUSTOM_BANNER_BLOCK:
                ((ViewHolderCustomBannerBlock) holder).bind(itemList.get(listPosition));
                break;
            case TYPE_COUNTDOWN_BANNER_BLOCK:
                // Countdown banners are bound by the adapter rather than by the holder, because
                // the binding uses the adapter's millisecond constants and changeTimerBgAsUrgent.
                initLayoutForViewHolderCountDownBannerBlock((ViewHolderCountDownBannerBlock) holder, listPosition);
                break;
            case TYPE_COLLECTION_LIST_BLOCK:
                ((ViewHolderCollectionListBlock) holder).bind(itemList.get(listPosition));
                break;
            case TYPE_COLLECTION_BANNER_BLOCK:
                ((ViewHolderCollectionBannerBlock) holder).bind(itemList.get(listPosition));
                break;
            case TYPE_SLIDESHOW_BLOCK:
                ((ViewHolderSlideShowBlock) holder).bind(itemList.get(listPosition));
                break;
            case TYPE_ETC_BLOCK:
                // The cast matches the fallback branch of onCreateViewHolder, which builds a
                // ViewHolderProductBlock for this type.
                initLayoutForOtherBlock((ViewHolderProductBlock) holder, listPosition);
                break;
            default:
                break;
        }
    }

    /**
     * Fills a countdown banner in this order: image, title, timer, tap action, hourly check and
     * sizes. The start and end dates choose how the timer is started. The final sizing reads
     * screen metrics through an Activity cast of mContext.
     */
    private void initLayoutForViewHolderCountDownBannerBlock(ViewHolderCountDownBannerBlock holder, int pos) {
        final CountDownBannerBlock block = (CountDownBannerBlock) itemList.get(pos);
        String eventTitle = block.getEventTitle();
        String bannerImageUrl = block.getBannerImageUrl();
        if (ObjectUtil.isNotNull(bannerImageUrl)) {
            GlideUtil.load(mContext, bannerImageUrl, holder.bannerImage, ImageView.ScaleType.FIT_CENTER);
        }
        if (ObjectUtil.isNotEmpty(eventTitle)) {
            // The title is trimmed and set only when not empty, so blank titles leave the view's
            // existing text.
            holder.countDownTitleTextView.setText(eventTitle.trim());
        }
        Date eventStartDate = block.getEventStartDate();
        Date eventEndDate = block.getEventEndDate();

        // When both dates exist (the block is shown only once the start has passed), the timer
        // counts the time left from now to the end.
        if (ObjectUtil.isNotEmpty(eventStartDate)) {
            if (ObjectUtil.isNotEmpty(eventEndDate)) {
                long endTime = eventEndDate.getTime();

                // The timer receives the milliseconds left, for example an end at 10:00 seen at
                // 08:00 gives 7,200,000. In this branch the urgent background comes only from the
                // hourly listener below.
                holder.countDownTimerTextView.start(endTime - new Date().getTime());
            }
        } else {
            // Reached when the start date is empty. The remaining time is measured from now to the
            // end date.
            Date now = new Date();
            long remainTime = eventEndDate.getTime() - now.getTime();

            // A banner with 20 hours left has 72,000,000 ms, under 86,400,000, so it turns urgent
            // at once rather than waiting for the first hourly callback.
            if (remainTime < OneDayAsMillSec) {
                changeTimerBgAsUrgent(holder.countDownTimerTextView);
            }

            holder.countDownTimerTextView.start(remainTime);
            // The listener returns a freshly computed remaining time each time it is called,
            // measured against the end date rather than the value handed to start, so it reflects
            // time spent while the view was detached.
            holder.countDownTimerTextView.setOnAttachedToWindowListener(new CountdownView.OnAttachedToWindowListener() {

                @Override
                public long onAttached() {
                    Date nowAttachedToWindow = new Date();
                    return eventEndDate.getTime() - nowAttachedToWindow.getTime();
                }
            });
        }

        // The action type and value are read from the block at tap time, and empty ones make
        // openWithTypeValue return without opening anything.
        holder.itemView.setOnClickListener(view -> {
            String actionType = block.getActionType();
            String actionValue = block.getActionValue();
            openWithTypeValue(mContext, actionType, actionValue);
        });

        // 1시간 간격으로 남은 시간을 확인해 하루 미만이면 긴급 배경으로 변경
        holder.countDownTimerTextView.setOnCountdownIntervalListener(OneHourAsMillSec, new CountdownView.OnCountdownIntervalListener() {
            // The check only switches the background to urgent. Nothing in this method switches it
            // back.
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                if (remainTime < OneDayAsMillSec) {
                    changeTimerBgAsUrgent(cv);
                }
            }
        });

        // mContext is cast to Activity here, so an adapter built with a non-Activity context
        // throws a ClassCastException when a countdown banner is bound.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;
        // Image height is the block's ratio times the screen width, truncated. For example, a
        // ratio of 0.75 at 1080 px gives 810 px.
        int imageHeight = (int) (block.getBannerRatio() * width);
        // width / 360f keeps the fraction, so 203 px is scaled by width / 360. For example, 1080
        // gives 3 × 203 = 609 px, and 1000 gives 563 px. With the 540 px image, 1080 gives an
        // item height of 1149 px.
        int itemHeight = (int) (width / 360f * 203f) + imageHeight;

        // New ConstraintLayout params replace whatever size the layout file gave the image, so the
        // image fills the screen width at the ratio-based height.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(width, imageHeight);
        holder.bannerImage.setLayoutParams(lp);

        // The visibility follows hasImage, but itemHeight already includes imageHeight, so a
        // banner without an image keeps that space in its total height.
        if (block.hasImage()) {
            holder.bannerImage.setVisibility(View.VISIBLE);
        } else {
            holder.bannerImage.setVisibility(View.GONE);
        }

        // The item view is sized last, to the full width and the combined height computed above.
        lp = new ConstraintLayout.LayoutParams(width, itemHeight);
        holder.itemView.setLayoutParams(lp);
    }

    /**
     * Builds a DynamicConfig that carries only a background colour and applies it with
     * dynamicShow. The colour is resolved from the application context, so it does not depend on
     * which context the holder was built with.
     */
    private void changeTimerBgAsUrgent(CountdownView countdownView) {
        DynamicConfig.Builder dynamicBuilder = new DynamicConfig.Builder();
        DynamicConfig.BackgroundInfo bg = new DynamicConfig.BackgroundInfo();
        bg.setColor(ContextCompat.getColor(PrileTorApp.getAppContext(), R.color.priletor_color_dark));
        dynamicBuilder.setBackgroundInfo(bg);
        countdownView.dynamicShow(dynamicBuilder.build());
    }

    /**
     * Shows the block's type string in both text fields of the product layout. The item at this
     * position must be a BasicBlock, or the cast throws.
     */
    private void initLayoutForOtherBlock(ViewHolderProductBlock holder, int position) {
        BasicBlock productBlock = (BasicBlock) itemList.get(position);
        holder.productMarketingMsg.setText(productBlock.getType());
        holder.productTitle.setText(productBlock.getType());
    }

    /**
     * @param actionType  - view_product, view_collection, view_web
     * @param actionValue - product_id, collection_id, url
     */
    static void openWithTypeValue(Context context, String actionType, String actionValue) {
        // Returns without doing anything when either argument fails ObjectUtil.isAnyEmpty. Action
        // types are matched without regard to case, and an unrecognised type is ignored. The
        // method is static and package-private, so other classes in this package can call it
        // without an adapter instance.
        if (ObjectUtil.isAnyEmpty(actionType, actionValue)) return;

        // Collections open with both flags false, which is the same call the collection holders'
        // view-all buttons make.
        if ("view_collection".equalsIgnoreCase(actionType)) OpenViewHelper.openCollection(context, actionValue, false, false);
        else if ("view_product".equalsIgnoreCase(actionType)) OpenViewHelper.openProduct(context, actionValue);
        else if ("view_web".equalsIgnoreCase(actionType)) OpenViewHelper.openWeb(context, actionValue);
    }

    /**
     * Holds the product card's views, looked up once when the holder is created, so bind only sets
     * text, price, sold-out state, image and the tap target.
     */
    static class ViewHolderProductBlock extends RecyclerView.ViewHolder {
        private Context mContext;
        private TextView productMarketingMsg;
        private TextView productTitle;
        private ImageView productImage;
        private TextView mPriceView;
        private TextView soldOutLabel;

        public ViewHolderProductBlock(View itemView) {
            super(itemView);

            mContext = itemView.getContext();
            productMarketingMsg = itemView.findViewById(R.id.product_block_marketing_title);
            productTitle        = itemView.findViewById(R.id.product_block_title);
            productImage        = itemView.findViewById(R.id.product_block_image);
            mPriceView          = itemView.findViewById(R.id.product_block_price);
            soldOutLabel        = itemView.findViewById(R.id.product_block_sold_out_label);
        }

        public void bind(Object blockObject) {
            final ProductBlock block = (ProductBlock) blockObject;

            productMarketingMsg.setText(block.getMarketingTitle());
            productTitle.setText(block.getProductTitle());
            ViewUtil.setPriceView(block, mPriceView);
            ViewUtil.setSoldOutView(soldOutLabel, CommonUtils.isSoldOut(block.mSingleProductInfo), View.GONE);
            // no_product_image is passed to GlideUtil.load together with the block's image.
            GlideUtil.load(mContext, block.getImage(), productImage, R.drawable.no_product_image);
            // The product id is read from the block when the card is tapped.
            itemView.setOnClickListener(view -> OpenViewHelper.openProduct(mContext, block.getProductId()));
        }
    }

    /**
     * Shows a slideshow as a CarouselView whose pages, tap actions and height all come from the
     * SlideShowBlock.
     */
    static class ViewHolderSlideShowBlock extends RecyclerView.ViewHolder {
        private Context mContext;
        public CarouselView slideShowSlider;

        public ViewHolderSlideShowBlock(View itemView) {
            super(itemView);

            mContext = itemView.getContext();
            slideShowSlider = itemView.findViewById(R.id.block_slideshow);
        }

        public void bind(Object slideShowBlock) {
            final SlideShowBlock block = (SlideShowBlock) slideShowBlock;
            int pageCount = block.getSlideShowCount();

            // A zero count hides the slider. Otherwise it is made visible again, which matters
            // when a recycled holder was hidden before.
            if (pageCount == 0) {
                slideShowSlider.setVisibility(View.GONE);
            } else {
                slideShowSlider.setVisibility(View.VISIBLE);
                slideShowSlider.setPageCount(pageCount);
                slideShowSlider.setIndicatorGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                // The clicked page index selects that slide's own action type and value on the
                // block.
                slideShowSlider.setImageClickListener(position -> {
                    String actionType = block.getActionType(position);
                    String actionValue = block.getActionValue(position);
                    openWithTypeValue(mContext, actionType, actionValue);
                });

                // Each page is inflated fresh without a parent, and its image is loaded only when
                // the slide has a non-empty image URL.
                ViewListener viewListener = position -> {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.block_slideshow_item, null);
                    ImageView slideImageView = view.findViewById(R.id.slideshow_block_imageview);
                    String slideShowImage = block.getSlideShowImage(position);
                    if (ObjectUtil.isNotEmpty(slideShowImage))
                        GlideUtil.load(mContext, slideShowImage, slideImageView, ImageView.ScaleType.CENTER_CROP);

                    return view;
                };

                slideShowSlider.setViewListener(viewListener);

                // The holder's context is cast to Activity to read the screen width, so this
                // holder needs an Activity-backed view.
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);

                int width = metrics.widthPixels;
                // The height is the ratio times the screen width, for example 0.5 × 1080 = 540 px,
                // and is written into the item view's existing layout params.
                int slideShowHeight = (int) (block.getSlideShowRatio() * width);
                itemView.getLayoutParams().height = slideShowHeight;
            }
        }
    }

    /**
     * Shows a collection's preview products in a DiscreteScrollView. The scale transformer is set
     * once in the constructor, so rebinding does not replace it; items are scaled about their
     * centre between 0.6 and 1.0.
     */
    static class ViewHolderCollectionCarouselBlock extends RecyclerView.ViewHolder {
        private Context mContext;
        public TextView collectionTitle;
        public Button collectionViewAllButton;
        private DiscreteScrollView carouselView;

        public ViewHolderCollectionCarouselBlock(View itemView) {
            super(itemView);

            mContext = itemView.getContext();
            collectionTitle = itemView.findViewById(R.id.block_collecton_carousel_collection_title);
            collectionViewAllButton = itemView.findViewById(R.id.block_collecton_carousel_view_all);
            carouselView = itemView.findViewById(R.id.block_collection_carousel_view);
            carouselView.setItemTransformer(new ScaleTransformer.Builder()
                    .setMaxScale(1.0f)
                    .setMinScale(0.6f)
                    .setPivotX(Pivot.X.CENTER)
                    .setPivotY(Pivot.Y.CENTER)
                    .build());
        }

        public void bind(Object blockObject) {
            CollectionBlock block = (CollectionBlock) blockObject;
            SingleCollectionModel singleCollectionModel = block.getSingleCollectionModel();

            collectionTitle.setText(singleCollectionModel.getTitle());
            // The view-all button opens the collection by the model's getID, using the
            // two-argument openCollection.
            collectionViewAllButton.setOnClickListener(view -> OpenViewHelper.openCollection(mContext, singleCollectionModel.getID()));

            if (ObjectUtil.isEmpty(singleCollectionModel.getPreviewProducts())) {
                carouselView.setVisibility(View.GONE);
            } else {
                carouselView.setVisibility(View.VISIBLE);
                ArrayList collItems = singleCollectionModel.getPreviewProducts();
                int adapterSize = collItems.size();
                // At most six previews are shown, for example 10 products give 6 and 4 give 4. The
                // sublist is copied into a new ArrayList before it is given to the adapter.
                adapterSize = Math.min(adapterSize, 6);
                ArrayList originalArrayList = new ArrayList<>(collItems.subList(0, adapterSize));

                // A new adapter is made on every bind, so a recycled holder never shows the
                // previous block's products.
                CollectionBlockCarouselItemAdapter collectionBlockItemAdapter = new CollectionBlockCarouselItemAdapter(mContext, originalArrayList);
                carouselView.setAdapter(collectionBlockItemAdapter);
                // After setting the adapter, the carousel clamps its transform progress after 2,
                // keeps 3 items off screen, and opens at index 1, the second preview item.
                carouselView.setClampTransformProgressAfter(2);
                carouselView.setOffscreenItems(3);
                carouselView.scrollToPosition(1);
            }
        }
    }

    /**
     * Shows up to six preview products in a horizontal list. The layout manager and spacing
     * decoration are attached once in the constructor, so rebinding does not add another
     * decoration each time.
     */
    static class ViewHolderCollectionHorizontalBlock extends RecyclerView.ViewHolder {
        private Context mContext;
        public TextView collectionTitle;
        public Button collectionViewAllButton;
        public RecyclerView collectionRecycleView;

        public ViewHolderCollectionHorizontalBlock(View itemView) {
            super(itemView);

            mContext = itemView.getContext();
            collectionTitle      = itemView.findViewById(R.id.block_collecton_horizontal_collection_title);
            collectionViewAllButton = itemView.findViewById(R.id.block_collecton_horizontal_view_all);

            collectionRecycleView = itemView.findViewById(R.id.block_collecton_horizontal_recycler_view_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            HorizontalSpacingItemDecoration itemDecorator = new HorizontalSpacingItemDecoration(itemView.getContext() ,R.dimen.grid_item_divider_space);
            ViewUtil.initRecyclerView(collectionRecycleView, layoutManager, null, itemDecorator);
        }

        public void bind(Object blockObject) {
            CollectionBlock block = (CollectionBlock) blockObject;
            collectionTitle.setText(block.getCollectionTitle());
            collectionViewAllButton.setOnClickListener(view -> OpenViewHelper.openCollection(mContext, block.getId(), false, false));

            SingleCollectionModel singleCollectionModel = block.getSingleCollectionModel();
            if (ObjectUtil.isEmpty(singleCollectionModel.getPreviewProducts())) {
                // An empty preview list hides the list. The other branch sets it visible again for
                // holders that were hidden earlier.
                collectionRecycleView.setVisibility(View.GONE);
            } else {
                ArrayList collItems = singleCollectionModel.getPreviewProducts();
                int adapterSize = collItems.size();
                // Same cap of six as the carousel, for example 9 products give 6.
                adapterSize = Math.min(adapterSize, 6);
                ArrayList originalArrayList = new ArrayList<>(collItems.subList(0, adapterSize));
                CollectionBlockHorizontalItemAdapter collectionBlockItemAdapter = new CollectionBlockHorizontalItemAdapter(mContext, originalArrayList);

                collectionRecycleView.setHasFixedSize(true);
                collectionRecycleView.setVisibility(View.VISIBLE);
                collectionRecycleView.setAdapter(collectionBlockItemAdapter);
            }
        }
    }

    /**
     * Shows a single grid row: at most spanCount preview products, with the span count read from
     * an integer resource.
     */
    static class ViewHolderCollectionVerticalSingleBlock extends RecyclerView.ViewHolder {
        private Context mContext;
        private TextView collectionTitle;
        private Button collectionViewAllButton;
        private RecyclerView collectionRecycleView;
        private int spanCount;

        public ViewHolderCollectionVerticalSingleBlock(View itemView) {
            super(itemView);

            mContext = itemView.getContext();
            collectionTitle = itemView.findViewById(R.id.block_collecton_vertical_single_collection_title);
            collectionViewAllButton = itemView.findViewById(R.id.block_collecton_vertical_single_view_all);
            collectionRecycleView = itemView.findViewById(R.id.block_collecton_vertical_single_recycler_view_list);
            collectionRecycleView.setHasFixedSize(true);
            spanCount = mContext.getResources().getInteger(R.integer.block_vertical_single_span_count);
            // getDimension returns pixels as a float, and the cast truncates it before it reaches
            // GridSpacingItemDecoration.
            int spaceDp = (int) mContext.getResources().getDimension(R.dimen.grid_item_divider_space);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
            GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(spanCount, spaceDp, true);
            ViewUtil.initRecyclerView(collectionRecycleView, layoutManager, null, gridSpacingItemDecoration);
        }

        public void bind(Object blockObject) {
            CollectionBlock block = (CollectionBlock) blockObject;
            collectionTitle.setText(block.getCollectionTitle());
            collectionViewAllButton.setOnClickListener(view -> OpenViewHelper.openCollection(mContext, block.getId(), false, false));

            SingleCollectionModel singleCollectionModel = block.getSingleCollectionModel();
            ArrayList collItems = singleCollectionModel.getPreviewProducts();
            if (ObjectUtil.isEmpty(collItems)) {
                collectionRecycleView.setVisibility(View.GONE);
            } else {
                // The row is never longer than one span, for example a span count of 2 with 5
                // products gives 2, and 1 product gives 1.
                int adapterSize = spanCount < collItems.size() ? spanCount : collItems.size();
                ArrayList originalArrayList = new ArrayList(collItems.subList(0, adapterSize));
                CollectionBlockVerticalSingleItemAdapter collectionBlockItemAdapter = new CollectionBlockVerticalSingleItemAdapter(mContext, originalArrayList);
                collectionRecycleView.setVisibility(View.VISIBLE);
                // RecycleView Adapter
                collectionRecycleView.setAdapter(collectionBlockItemAdapter);
            }
        }
    }

    /**
     * Shows up to two grid rows of preview products. The spans, spacing and layout manager are set
     * up once in the constructor.
     */
    static class ViewHolderCollectionVerticalDoubleBlock extends RecyclerView.ViewHolder {
        private Context mContext;
        private TextView collectionTitle;
        private Button collectionViewAllButton;
        private RecyclerView collectionRecycleView;
        private int spanCount;

        public ViewHolderCollectionVerticalDoubleBlock(View itemView) {
            super(itemView);

            mContext = itemView.getContext();
            collectionTitle      = itemView.findViewById(R.id.block_collecton_vertical_double_collection_title);
            collectionViewAllButton = itemView.findViewById(R.id.block_collecton_vertical_double_view_all);

            collectionRecycleView = itemView.findViewById(R.id.block_collecton_vertical_double_recycler_view_list);
            collectionRecycleView.setHasFixedSize(true);

            spanCount          = mContext.getResources().getInteger(R.integer.block_vertical_double_span_count);
            float spaceDp      = mContext.getResources().getDimension(R.dimen.grid_item_divider_space);

            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
            GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(spanCount, (int)spaceDp, true);
            ViewUtil.initRecyclerView(collectionRecycleView, layoutManager, null, gridSpacingItemDecoration);
        }

        public void bind(Object blockObject) {
            CollectionBlock block = (CollectionBlock) blockObject;
            collectionTitle.setText(block.getCollectionTitle());
            collectionViewAllButton.setOnClickListener(view -> OpenViewHelper.openCollection(mContext, block.getId(), false, false));

            SingleCollectionModel singleCollectionModel = block.getSingleCollectionModel();
            ArrayList collItems = singleCollectionModel.getPreviewProducts();
            if (ObjectUtil.isEmpty(collItems)) {
                collectionRecycleView.setVisibility(View.GONE);
            } else {
                // The cap is two full rows, spanCount × 2. For example, a span count of 3 with 8
                // products gives 6, and with 5 products gives 5.
                int adapterSize = (spanCount * 2) < collItems.size() ? (spanCount * 2) : collItems.size();
                ArrayList originalArrayList = new ArrayList(collItems.subList(0, adapterSize));
                CollectionBlockVerticalDoubleItemAdapter collectionBlockVerticalItemAdapter = new CollectionBlockVerticalDoubleItemAdapter(mContext, originalArrayList);
                collectionRecycleView.setVisibility(View.VISIBLE);
                // RecycleView Adapter
                collectionRecycleView.setAdapter(collectionBlockVerticalItemAdapter);
            }
        }
    }

    /**
     * Shows a horizontal list of whole collections. The portrait flag is read per holder, when it
     * is created, and picks one of two item adapters.
     */
    static class ViewHolderCollectionListBlock extends RecyclerView.ViewHolder {
        private Context mContext;
        private RecyclerView collectionListRecycleView;
        private boolean isSupportPortrait;

        public ViewHolderCollectionListBlock(View itemView) {
            super(itemView);

            mContext = itemView.getContext();
            collectionListRecycleView = itemView.findViewById(R.id.block_collecton_list_recycler_view_list);
            isSupportPortrait = SettingIntegrationManager.newInstance().isSupportPortrait();

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            HorizontalSpacingItemDecoration itemDecorator = new HorizontalSpacingItemDecoration(itemView.getContext() ,R.dimen.grid_item_divider_space);
            ViewUtil.initRecyclerView(collectionListRecycleView, layoutManager, null, itemDecorator);
        }

        public void bind(Object blockObject) {
            final CollectionListBlock block = (CollectionListBlock) blockObject;
            ArrayList<SingleCollectionModel> collItems = block.getCollections();

            // The visibility follows whether the list is empty, but an adapter is still created
            // and set in both cases, with whatever getCollections returned.
            if (ObjectUtil.isEmpty(collItems)) {
                collectionListRecycleView.setVisibility(View.GONE);
            } else {
                collectionListRecycleView.setVisibility(View.VISIBLE);
            }

            // With portrait support the portrait item adapter is used; otherwise the plain one.
            if (isSupportPortrait) {
                CollectionListBlockItemPortraitAdapter collectionListBlockItemPortraitAdapter = new CollectionListBlockItemPortraitAdapter(mContext, collItems);
                collectionListRecycleView.setAdapter(collectionListBlockItemPortraitAdapter);
            } else {
                CollectionListBlockItemAdapter collectionListBlockItemAdapter = new CollectionListBlockItemAdapter(mContext, collItems);
                collectionListRecycleView.setAdapter(collectionListBlockItemAdapter);
            }
        }
    }

    /**
     * Shows each collection of the block as one CarouselView page with title and image. The
     * slider's height was already set in onCreateViewHolder.
     */
    static class ViewHolderCollectionBannerBlock extends RecyclerView.ViewHolder {
        private Context mContext;
        private CarouselView collectionBannerSlider;
        private boolean isSupportPortrait;

        public ViewHolderCollectionBannerBlock(View itemView) {
            super(itemView);

            mContext = itemView.getContext();
            collectionBannerSlider = itemView.findViewById(R.id.block_collection_banner_slider);
            isSupportPortrait = SettingIntegrationManager.newInstance().isSupportPortrait();
        }

        public void bind(Object blockObject) {
            final CollectionBannerBlock block = (CollectionBannerBlock) blockObject;
            ArrayList<SingleCollectionModel> collectionInfos = block.getCollectionInfos();

            if (ObjectUtil.isEmpty(collectionInfos)) {
                collectionBannerSlider.setVisibility(View.GONE);
            } else {
                collectionBannerSlider.setVisibility(View.VISIBLE);
                int pageCount = collectionInfos.size();
                collectionBannerSlider.setPageCount(pageCount);

                // A tapped page opens the collection at the same index, with its ID turned to a
                // string by toString.
                collectionBannerSlider.setImageClickListener(position -> OpenViewHelper.openCollection(mContext, collectionInfos.get(position).getID().toString(), false, false));

                ViewListener viewListener = new ViewListener() {
                    @Override
                    public View setViewForPosition(int position) {
                        // Pages are inflated fresh, without a parent, each time the carousel asks
                        // for a position.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.block_collection_banner_item, null);
                        TextView textView = view.findViewById(R.id.block_collection_banner_item_textview);
                        ImageView imageView = view.findViewById(R.id.block_collection_banner_item_imageview);
                        SingleCollectionModel collectionInfo = collectionInfos.get(position);
                        String imageUrl = collectionInfo.getImage();

                        textView.setText(collectionInfo.getTitle());
                        if (ObjectUtil.isNotEmpty(imageUrl)) {
                            imageView.setScaleType(ImageView.ScaleType.CENTER);
                            GlideUtil.load(mContext, imageUrl, imageView, ImageView.ScaleType.CENTER_CROP);
                        } else {
                            // Collections without an image alternate two placeholder drawables by
                            // page parity: pages 0 and 2 get the first, pages 1 and 3 the second.
                            // Each is stretched with FIT_XY over the primary colour.
                            if (position % 2 == 0) {
                                imageView.setImageResource(R.drawable.no_colleciton_image_one);
                            } else {
                                imageView.setImageResource(R.drawable.no_collection_image_two);
                            }
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            imageView.setBackgroundColor(CommonUtils.getPrimaryColor());
                        }
                        collectionBannerSlider.setIndicatorGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                        return view;
                    }
                };

                collectionBannerSlider.setViewListener(viewListener);
            }
        }
    }

    /**
     * Shows one banner image sized to the screen width. The metrics come from ScreenUtil rather
     * than an Activity cast.
     */
    static class ViewHolderCustomBannerBlock extends RecyclerView.ViewHolder {
        private Context mContext;
        public ImageView bannerImage;

        public ViewHolderCustomBannerBlock(View itemView) {
            super(itemView);

            mContext = itemView.getContext();
            bannerImage = itemView.findViewById(R.id.custombanner_block_image);
        }

        public void bind(Object blockObject) {
            final CustomBannerBlock block = (CustomBannerBlock) blockObject;

            String imageUrl = block.getBannerImage();
            DisplayMetrics metrics = ScreenUtil.initDisplayMetrics(mContext);
            int width = metrics.widthPixels;
            // The height is the ratio times the width, truncated, for example 0.4 × 1080 = 432 px.
            // The item view gets new params of full width and this height.
            int imageHeight = (int) (block.getBannerRatio() * width);
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(width, imageHeight);
            itemView.setLayoutParams(lp);
            if (ObjectUtil.isNotNull(imageUrl)) {
                GlideUtil.load(mContext, imageUrl, bannerImage, ImageView.ScaleType.FIT_CENTER);
            }

            // The action is read from the block at tap time, and empty values open nothing.
            itemView.setOnClickListener(view -> {
                String actionType = block.getActionType();
                String actionValue = block.getActionValue();
                openWithTypeValue(mContext, actionType, actionValue);
            });
        }
    }

    /**
     * Only holds the banner's views. It has no bind method;
     * initLayoutForViewHolderCountDownBannerBlock fills it.
     */
    static class ViewHolderCountDownBannerBlock extends RecyclerView.ViewHolder {
        public ImageView bannerImage;
        public CustomCompatTextView countDownTitleTextView;
        public CountdownView countDownTimerTextView;

        public ViewHolderCountDownBannerBlock(View itemView) {
            super(itemView);

            bannerImage = itemView.findViewById(R.id.countdown_block_image);
            countDownTitleTextView = itemView.findViewById(R.id.countdown_promotion_title);
            countDownTimerTextView = itemView.findViewById(R.id.countdown_time_label);
        }
    }

    /**
     * Shows a promo title and code. Tapping the item copies the code as plain text to the system
     * clipboard and shows a confirmation toast.
     */
    static class ViewHolderPromoCodeBlock extends RecyclerView.ViewHolder {
        private Context mContext;
        public TextView title;
        public TextView code;

        public ViewHolderPromoCodeBlock(View itemView) {
            super(itemView);

            mContext = itemView.getContext();
            title = itemView.findViewById(R.id.promocode_title);
            code = itemView.findViewById(R.id.promocode_code);
        }

        public void bind(Object blockObject) {
            final PromoCodeBlock block = (PromoCodeBlock) blockObject;

            title.setText(block.getPromoTitle());
            code.setText(block.getPromoCode());
            itemView.setOnClickListener(view -> {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The code is read from the block again when the item is tapped, so the copied
                // text matches the block currently bound to this holder.
                ClipData clip = ClipData.newPlainText("promo_code", block.getPromoCode());
                clipboard.setPrimaryClip(clip);
                ToastFactory.show(mContext, R.string.lbl_promotion_code_copied_clipboard);
            });
        }
    }

}
