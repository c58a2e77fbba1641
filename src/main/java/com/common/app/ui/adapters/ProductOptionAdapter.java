/*
 * Shows the values of one product option as selectable cards and keeps one chosen value in
 * mSelectedOptionValue. Tapping a card toggles it. Choosing a new value replaces the old one, and
 * tapping the chosen card clears the choice to "". Each change reports to OnOptionSelectedListener
 * with the option key and then redraws every card. setAvailableOptionValues supplies the values
 * still offered; if that set is non-empty, cards outside it are greyed out, struck through,
 * disabled and given no new listener.
 */
package com.common.app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.priletor.common.utils.NLogger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProductOptionAdapter extends RecyclerView.Adapter<ProductOptionAdapter.ItemViewHolder> {
    private Context mContext;
    private String mSelectedOptionValue;
    private String mOptionKey;
    private List<String> mOptionItems;
    private OnOptionSelectedListener mOptionSelectListener;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts empty, and an empty set turns the availability check off, so every value counts as
     * available until setAvailableOptionValues is called.
     */
    private Set<String> availableOptionSet = new HashSet<String>();

    public ProductOptionAdapter(Context context, String optionkey, List<String> optionItems, String selectedValue, OnOptionSelectedListener selectListener) {
        mContext = context;
        mOptionKey = optionkey;
        mOptionItems = optionItems;
        mSelectedOptionValue = selectedValue;
        mOptionSelectListener = selectListener;

        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View cardview = mLayoutInflater.inflate(R.layout.fragment_product_option_item, viewGroup, false);

        return new ItemViewHolder(cardview);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        initView(itemViewHolder, mOptionItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return (mOptionItems != null) ? mOptionItems.size() : 0;
    }

    public String getSelectedOptionValue() {
        return mSelectedOptionValue;
    }
    public String getSelectedOptionKey() { return mOptionKey; }

    /**
     * The set is stored as passed, not copied. With invalidate false, the caller can swap the set
     * without an immediate redraw.
     */
    public void setAvailableOptionValues(Set<String> availableValueSet, boolean invalidate) {
        availableOptionSet = availableValueSet;
        if(invalidate){
            notifyDataSetChanged();
        }
    }

    public interface OnOptionSelectedListener {
        public void onOptionSelected(String optionKey, String optionName, boolean isSelected);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        CardView mCardView;
        TextView mOptionName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mCardView = itemView.findViewById(R.id.product_option_item_cardview);
            mOptionName = itemView.findViewById(R.id.product_option_item_name);
        }
    }

    void initView(final ItemViewHolder itemViewHolder, final String option, int position) {
        itemViewHolder.mOptionName.setText(option);

        String optionValue = mOptionItems.get(position);
        // Each bind first resets the enabled state, colours and strike-through, because a recycled
        // holder may still carry the greyed or highlighted look of another value.
        itemViewHolder.mCardView.setEnabled(true);
        // Default appearance
        itemViewHolder.mCardView.setCardBackgroundColor(Color.WHITE);
        itemViewHolder.mOptionName.setTextColor(Color.BLACK);

        itemViewHolder.mOptionName.setPaintFlags(itemViewHolder.mOptionName.getPaintFlags());
        // Clears only the strike-through bit and keeps the other paint flags.
        itemViewHolder.mOptionName.setPaintFlags(itemViewHolder.mOptionName.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

        // equals is called on mSelectedOptionValue, so it must be non-null; an empty string
        // highlights no card.
        if(mSelectedOptionValue.equals(optionValue)){
            int highlightColor = ContextCompat.getColor(mContext, R.color.selectedOptionBackground);
            itemViewHolder.mCardView.setCardBackgroundColor(highlightColor);
            itemViewHolder.mOptionName.setTextColor(Color.WHITE);
        }


        // The check is skipped when the set is null or empty. If the selected value is
        // unavailable, its card turns grey because this background overrides the highlight, while
        // its text stays white.
        if(availableOptionSet !=null && availableOptionSet.size()>0 && !availableOptionSet.contains(option)){
            // Grey background
            int grayColor = ContextCompat.getColor(mContext, R.color.md_grey_200);
            itemViewHolder.mCardView.setCardBackgroundColor(grayColor);
            itemViewHolder.mCardView.setEnabled(false);
            // Strike through
            itemViewHolder.mOptionName.setPaintFlags(itemViewHolder.mOptionName.getPaintFlags() | (Paint.STRIKE_THRU_TEXT_FLAG));
            return;
        }

        // The listener reads the value again from mOptionItems at tap time, using the position
        // captured when the card was bound.
        itemViewHolder.mCardView.setOnClickListener(v-> {
            String val = mOptionItems.get(position);
            if (mSelectedOptionValue.equals(val)) {
                // Tapping the selected card clears the choice, and the listener receives false
                // along with the value that was cleared.
                mSelectedOptionValue = "";

                if (mOptionSelectListener != null) {
                    NLogger.d("[OPTION] 버튼 해제한다 -->", val);
                    mOptionSelectListener.onOptionSelected(mOptionKey, val, false);
                }

                // A full refresh rebinds every card, so the old highlight is removed and the new
                // one is drawn in the same pass.
                notifyDataSetChanged();
            } else {
                mSelectedOptionValue = mOptionItems.get(position);
                if (mOptionSelectListener != null) {
                    mOptionSelectListener.onOptionSelected(mOptionKey, mSelectedOptionValue, true);
                }
                notifyDataSetChanged();
            }
        });
    }
}
