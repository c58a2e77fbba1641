/*
 * Shows up to three rows of product option selectors, keeps them consistent with the product's
 * variants, and reports the chosen variant to a listener. onCreateView loads the product from
 * DataManager, falling back to DataManagerHelper. setOptions then picks an initial variant,
 * collects each option key's distinct values, fills one horizontal RecyclerView per key and
 * narrows the other rows' values through VariantOptionsHelper. After that, each tap arrives in
 * OptionSelectListerImpl, which updates mSelectedOptionMap and re-runs updateChangedOption. Once
 * every key has a value, it looks up the matching variant. The maps keyed by option name are first
 * filled in setVariantOptionsOnCreate and are then shared by all later steps.
 */
package com.common.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.model.ProductModel;
import com.common.app.ui.adapters.ProductOptionAdapter;
import com.common.app.ui.fragments.options.VariantOptionsHelper;
import com.common.app.utils.StartSnapHelper;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ProductOptionFragment extends AbsFragment {
    /**
     * Each of the three rows has a container, a title and a list; row N serves the Nth key of
     * selectableOptionKeys, and a key past the third gets no row.
     */
    private LinearLayout mFirstOptionLayout;
    private LinearLayout mSecondOptionLayout;
    private LinearLayout mThirdOptionLayout;
    private TextView mFirstOptionName;
    private TextView mSecondOptionName;
    private TextView mThirdOptionName;
    private RecyclerView mFirstRecyclerView;
    private RecyclerView mSecondRecyclerView;
    private RecyclerView mThirdRecyclerView;

    /**
     * Receives the initial variant and every later selection result; it is set by newInstance or,
     * failing that, taken from the parent ProductFragment.
     */
    private OnProductVariantChangedListener mOnProductVariantChangedListener;
    private String mProductId;
    private String mProductVariantId;
    private ProductModel product;
    private ArrayList<ProductModel.ProductVariantModel> productVariants;
    /**
     * Option names taken from the initial variant's selectable options, in that map's order; their
     * count decides how many rows show and which update branch runs.
     */
    private ArrayList<String> selectableOptionKeys = new ArrayList<>();
    /**
     * Option name to the value currently chosen in its row; a deselected row's key is removed, so
     * the size counts the rows that hold a choice.
     */
    private HashMap<String,String> mSelectedOptionMap = new HashMap<>();
    /**
     * Option name to every distinct value across all variants, in first-seen order; variants (S,
     * Red), (M, Red), (S, Blue) give Size [S, M] and Color [Red, Blue]. A row falls back to this
     * full set when no constraint applies.
     */
    private Map<String, LinkedHashSet<String>> selectableOptionMap = new HashMap<>();
    /**
     * One adapter per option name, at most three because only three rows are built; its size
     * selects the branch in updateChangedOption.
     */
    private HashMap<String, ProductOptionAdapter> mAdapterMap = new HashMap<>();
    private VariantOptionsHelper mVariantOptionsHelper;
    private ProductModel.ProductVariantModel selectedVariant = null;

    /**
     * Chooses how updateChangedOption recomputes rows: CHECK_OPTION_COMBINATION narrows the other
     * rows through VariantOptionsHelper, while FULL_FREE gives every row its full value set again.
     */
    enum OptionKeySelectionLockMode {
        CHECK_OPTION_COMBINATION, FULL_FREE
    }

    /**
     * The listener is kept only in a field, not in the arguments bundle, so an instance recreated
     * by the system starts without it and checkOptionChangeListener has to find it on the parent.
     */
    public static Fragment newInstance(String productId, String variantId, OnProductVariantChangedListener productVariantChangedListener) {
        ProductOptionFragment fragment = new ProductOptionFragment();
        Bundle args = new Bundle();
        args.putString("productId", productId);
        args.putString("variantId", variantId);
        fragment.setArguments(args);
        fragment.mOnProductVariantChangedListener = productVariantChangedListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (ObjectUtil.isNotNull(args)) {
            mProductId = args.getString("productId");
            mProductVariantId = args.getString("variantId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_option, container, false);
        mFirstOptionLayout = view.findViewById(R.id.product_option_1_container);
        mSecondOptionLayout = view.findViewById(R.id.product_option_2_container);
        mThirdOptionLayout = view.findViewById(R.id.product_option_3_container);
        mFirstOptionName = view.findViewById(R.id.product_option_1_title);
        mSecondOptionName = view.findViewById(R.id.product_option_2_title);
        mThirdOptionName = view.findViewById(R.id.product_option_3_title);
        mFirstRecyclerView = view.findViewById(R.id.product_option_1_recyclerview);
        mSecondRecyclerView = view.findViewById(R.id.product_option_2_recyclerview);
        mThirdRecyclerView = view.findViewById(R.id.product_option_3_recyclerview);
        // When DataManager has no product for this id, the lookup falls back to
        // DataManagerHelper's searched products; if both miss, setOptions returns at once and the
        // rows keep their inflated state.
        product = DataManager.getInstance().getProductByID(mProductId);
        if (product == null) {
            product = DataManagerHelper.getInstance().getSearchedProductById(mProductId);
        }
        setOptions();
        return view;
    }

    //Product에 딸린 variants가 없다면 setVariants를 하지 않고 visibility를 모두 GONE으로 둔다.
    private void setOptions() {
        if (product == null) {
            return;
        }
        //Product의 variants 세팅
        productVariants = product.getVariants();
        //onSelect 리스너 체크
        checkOptionChangeListener();
        //optionSelector 노출 여부
        if (ObjectUtil.isEmpty(productVariants)) {
            // With no variants there is nothing to choose, so all rows are hidden and nothing is
            // reported to the listener.
            mFirstOptionLayout.setVisibility(View.GONE);
            mSecondOptionLayout.setVisibility(View.GONE);
            mThirdOptionLayout.setVisibility(View.GONE);
            return;
        } else if (productVariants.size() == 1 && productVariants.get(0).getTitle().equalsIgnoreCase("Default Title")) {
            // A single variant titled Default Title, compared ignoring case, gets no selector rows
            // but is still selected and reported.
            mFirstOptionLayout.setVisibility(View.GONE);
            mSecondOptionLayout.setVisibility(View.GONE);
            mThirdOptionLayout.setVisibility(View.GONE);
            setSelectedVariantOnCreate();
            return;
        }
        //전달된 variant id, 구매 가능한 variant, 첫 variant 순으로 선택
        setSelectedVariantOnCreate();
        // Needs selectedVariant to be set first, since its option keys define the rows.
        setVariantOptionsOnCreate();
    }


    /**
     * Picks the starting variant in three steps: the variant whose converted id equals the passed
     * variant id, else the first one available for sale, else the first in the list. The chosen
     * variant is reported to the listener with isSelected true.
     */
    private void setSelectedVariantOnCreate() {
        if (ObjectUtil.isNotEmpty(mProductVariantId)) {
            for (ProductModel.ProductVariantModel currentVariant : productVariants) {
                // Each variant id is converted with getShopifyProductIdByGraphId before comparing,
                // so mProductVariantId is matched against that converted form.
                String categoryProductVariantIdConvert = DataManager.getShopifyProductIdByGraphId(currentVariant.getID().toString());
                if (mProductVariantId.equals(categoryProductVariantIdConvert)) {
                    selectedVariant = currentVariant;
                    mOnProductVariantChangedListener.onProductVariantChangedNotifiedToProdutFragment(currentVariant, true);
                    // Returning here skips both fallbacks and the second notification below.
                    return;
                }
            }
        }

        for (ProductModel.ProductVariantModel variant : productVariants) {
            if (variant.isAvailableForSale()) {
                selectedVariant = variant;
                break;
            }
        }
        if (selectedVariant == null) {
            selectedVariant = productVariants.get(0);
        }
        mOnProductVariantChangedListener.onProductVariantChangedNotifiedToProdutFragment(selectedVariant, true);
    }


    /**
     * Only fills a missing listener, and only when the parent fragment is a ProductFragment;
     * otherwise the field stays as it was.
     */
    private void checkOptionChangeListener() {
        Fragment parentFrag = getParentFragment();
        if (mOnProductVariantChangedListener == null) {
            if (parentFrag instanceof ProductFragment) {
                ProductFragment productFragment = (ProductFragment) parentFrag;
                mOnProductVariantChangedListener = productFragment.getProductVariantChangeImpl();
            }
        }
    }


    void setVariantOptionsOnCreate() {
        // The keys come from the selected variant alone, so that variant fixes the row order for
        // all variants.
        selectableOptionKeys = new ArrayList<>(selectedVariant.getSelectableOptions().keySet());
        mVariantOptionsHelper = new VariantOptionsHelper(productVariants);

        // The helper is built from all variants and initialised here, before updateChangedOption
        // asks it for constraints.
        mVariantOptionsHelper.init();
        //setup selectable productOption model
        for (ProductModel.ProductVariantModel productVariantModel : productVariants) {
            //selectable key,values of products
            LinkedHashMap<String, String> selectableProductOptions = productVariantModel.getSelectableOptions();
            // A LinkedHashSet per key drops repeated values while keeping their order of first
            // appearance, which becomes the order shown in the row.
            for (String key : selectableProductOptions.keySet()) {
                if (selectableOptionMap.containsKey(key)) {
                    selectableOptionMap.get(key).add(selectableProductOptions.get(key));
                } else {
                    LinkedHashSet<String> valueHashSet = new LinkedHashSet<>();
                    valueHashSet.add(selectableProductOptions.get(key));
                    selectableOptionMap.put(key, valueHashSet);
                }
            }
        }

        //layout 구성
        setOptionScaffoldLayoutOnCreate();

        //bind data into layout
        for (int i = 0; i < selectableOptionKeys.size(); i++) {
            // Indexes 0, 1 and 2 map to the first, second and third row; a fourth key gets no row
            // and no adapter.
            setOptionDataOnLayoutOnCreate(i, selectableOptionKeys.get(i));
        }

        //set Option selection's mutual exclusive rules by data-combination
        setOptionCombinationOnCreate();
    }

    //처음 선택된 옵션값 기준으로 다른 옵션의 선택 가능 값을 제한
    private void setOptionCombinationOnCreate() {

        // With one key nothing constrains anything. Otherwise each row's initial value is replayed
        // as a change, so the other rows start narrowed to combinations the helper knows; the
        // map's iteration order decides which replay runs last.
        if (selectableOptionKeys.size() > 1) {
            ArrayList<ProductOptionAdapter> ADAPTER_LIST = new ArrayList<>(mAdapterMap.values());
            for (ProductOptionAdapter adapter : ADAPTER_LIST) {
                final String changedOptionKey = adapter.getSelectedOptionKey();
                final String changedValue = adapter.getSelectedOptionValue();
                final OptionKeySelectionLockMode lockMode = OptionKeySelectionLockMode.CHECK_OPTION_COMBINATION;
                updateChangedOption(changedOptionKey, changedValue, lockMode);
            }
        }
    }

    /**
     * Shows all rows, then hides those beyond the key count: zero keys hide every row, one key
     * keeps row 1, two keys keep rows 1 and 2, and three or more keep all three.
     */
    private void setOptionScaffoldLayoutOnCreate() {
        mFirstOptionLayout.setVisibility(View.VISIBLE);
        mSecondOptionLayout.setVisibility(View.VISIBLE);
        mThirdOptionLayout.setVisibility(View.VISIBLE);

        if (ObjectUtil.isEmpty(selectableOptionKeys)) {
            mFirstOptionLayout.setVisibility(View.GONE);
            mSecondOptionLayout.setVisibility(View.GONE);
            mThirdOptionLayout.setVisibility(View.GONE);
        } else if (selectableOptionKeys.size() == 1) {
            mSecondOptionLayout.setVisibility(View.GONE);
            mThirdOptionLayout.setVisibility(View.GONE);
        } else if (selectableOptionKeys.size() == 2) {
            mThirdOptionLayout.setVisibility(View.GONE);
        }
    }

    void setOptionDataOnLayoutOnCreate(int typeIndex, String optionKey) {
        if (typeIndex == 0) {
            setOptionViewOnCreate(optionKey, mFirstOptionName, mFirstRecyclerView);
        } else if (typeIndex == 1) {
            setOptionViewOnCreate(optionKey, mSecondOptionName, mSecondRecyclerView);
        } else if (typeIndex == 2) {
            setOptionViewOnCreate(optionKey, mThirdOptionName, mThirdRecyclerView);
        }
    }

    //selectableOptionKey 의 어댑터와 데이터가 만들어짐
    private void setOptionViewOnCreate(final String optionKey, TextView optionTitle, RecyclerView optionRecyclerView) {
        // Copies the key's distinct values into a list, so the adapter and the index search below
        // share one order.
        ArrayList<String> optionValues = new ArrayList<>(selectableOptionMap.get(optionKey));

        //find index of selected variant value
        String selectedValue = selectedVariant.getSelectableOptions().get(optionKey);
        // Stays at position 0 when the selected variant's value is not found in the list.
        int selectedValueIndex = 0;
        for (int i = 0; i < optionValues.size(); i++) {
            if (selectedValue.equals(optionValues.get(i))) {
                selectedValueIndex = i;
                break;
            }
        }
        // Records the initial choice, so every built row starts selected and mSelectedOptionMap
        // matches the rows.
        mSelectedOptionMap.put(optionKey, selectedValue);


        //옵션 제목 TextView에 key값 부여
        optionTitle.setText(optionKey);
        // Each adapter gets its own OptionSelectListerImpl, which works on this fragment's shared
        // maps; registering the adapter under its key lets updateChangedOption find it.
        ProductOptionAdapter adapter = new ProductOptionAdapter(mContext, optionKey, optionValues, selectedValue, new OptionSelectListerImpl());
        mAdapterMap.put(optionKey, adapter);
        StartSnapHelper snapHelper = new StartSnapHelper();
        snapHelper.attachToRecyclerView(optionRecyclerView);
        optionRecyclerView.setHasFixedSize(true);
        optionRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        optionRecyclerView.setAdapter(adapter);
        // Brings the initially selected value into view in the horizontal list.
        optionRecyclerView.scrollToPosition(selectedValueIndex);

    }

    /**
     * Rebuilds the available values of the rows other than the changed one. Constraints are looked
     * up by plain concatenation of key and value, so Size and M give SizeM; a deselection arrives
     * with an empty value, which gives just Size.
     */
    private void updateChangedOption(String changedOptionKey, String changedValue, OptionKeySelectionLockMode optionKeyLockMode) {
        if (optionKeyLockMode == OptionKeySelectionLockMode.CHECK_OPTION_COMBINATION) {
            NLogger.d("[OPTION] full locked 모드");
            //full locked
            //set option Value Conditions
            if (mAdapterMap.values().size() == 1) {
                // A single row has no other row to constrain.
                return;
            }

            //변동되지 않은 옵션키의 Adapter 만 업데이트 합니다.
            if (mAdapterMap.values().size() == 2) {
                //변동된 selected를 key 에 붙이기
                String changedKeyAndValue = changedOptionKey + changedValue;

                NLogger.d("[OPTION-D2] --------------------------------------------------------------");
                NLogger.d("[OPTION-D2] 변동 " + changedOptionKey + " 에 변화가 생김 >" + changedValue + "<");
                ArrayList<ProductOptionAdapter> ADAPTER_LIST = new ArrayList<>(mAdapterMap.values());
                for (ProductOptionAdapter adapter : ADAPTER_LIST) {
                    String selfKey = adapter.getSelectedOptionKey();
                    //변동되지 않은 다른 adapter들은 조건에 따라 고정값 확인 후 업데이트
                    if (selfKey.equals(changedOptionKey)) {
                    } else {
                        // With two rows the helper is asked about the changed key and value alone;
                        // a null result means no constraint, so the other key, found by
                        // getTargetOptionKey, gets its full value set back.
                        HashMap<String, Set<String>> constraintOptionMap = mVariantOptionsHelper.getOptions(changedKeyAndValue);
                        if (ObjectUtil.isNull(constraintOptionMap)) {
                            String targetKey = getTargetOptionKey(changedOptionKey);
                            NLogger.d("[OPTION-D2] ====>" + targetKey + " 는 제약 조건을 찾지 못해 free로 한다.");
                            mAdapterMap.get(targetKey).setAvailableOptionValues(selectableOptionMap.get(targetKey), true);
                        } else {
                            for (String constraintKey : constraintOptionMap.keySet()) {
                                NLogger.d("[OPTION-D2] ====>" + constraintKey + " 는 제약 조건이 있다.");
                                NLogger.d("[OPTION-D2] " + constraintKey + "의 제약조건은 => " + constraintOptionMap.get(constraintKey));
                                NLogger.d("[OPTION-D2] 판단기준 >" + changedOptionKey + ": " + changedValue);
                                // Each key the helper returns has its row limited to the returned
                                // values.
                                mAdapterMap.get(constraintKey).setAvailableOptionValues(constraintOptionMap.get(constraintKey), true);
                            }
                        }
                    }
                }
            }

            //변동되지 않은 옵션키의 Adapter 만 업데이트 하므로, 어댑터를 2개 컨트롤 해야합니다.
            //[Size0/color0,color1 :: Size1/color1 :: size2/color1,color2]
            if (mAdapterMap.values().size() == 3) {
                //변동된 selected를 key 에 붙이기
                String changedKeyAndValue = changedOptionKey + changedValue;

                NLogger.d("[OPTION-D3] --------------------------------------------------------------");
                NLogger.d("[OPTION-D3] 변동 " + changedOptionKey + " 에 변화가 생김 >" + changedValue + "<");
                ArrayList<ProductOptionAdapter> ADAPTER_LIST = new ArrayList<>(mAdapterMap.values());

                for (ProductOptionAdapter adapter : ADAPTER_LIST) {

                    String selfKey = adapter.getSelectedOptionKey();
                    //변동되지 않은 다른 adapter들은 조건에 따라 고정값 확인 후 업데이트
                    if (selfKey.equals(changedOptionKey)) {
                    } else {
                        // With three rows, each unchanged row pairs the changed selection with its
                        // own current one, for example SizeM with ColorRed, and the helper answers
                        // for the keys it constrains.
                        String selfKeyAndValue = adapter.getSelectedOptionKey() + adapter.getSelectedOptionValue();
                        HashMap<String, Set<String>> constraintOptionMap = mVariantOptionsHelper.getOptions(changedKeyAndValue, selfKeyAndValue);
                        NLogger.d("[OPTION-D3] 키체크 " + changedOptionKey + " & " + selfKey);
                        if (ObjectUtil.isNull(constraintOptionMap)) {
                            // On a null result the third key, which is neither the changed key nor
                            // this row's key, gets all its values back; with keys Size, Color and
                            // Material, changed Size and this row Color, that key is Material.
                            String targetKey = getTargetOptionKey(changedOptionKey, selfKey);
                            NLogger.d("[OPTION-D3] ====>" + targetKey + " 는 제약 조건을 찾지 못해 free로 한다.");
                            mAdapterMap.get(targetKey).setAvailableOptionValues(selectableOptionMap.get(targetKey), true);
                        } else {
                            for (String constraintKey : constraintOptionMap.keySet()) {
                                NLogger.d("[OPTION-D3] ====>" + constraintKey + " 는 제약 조건이 있다.");
                                NLogger.d("[OPTION-D3] " + constraintKey + "의 제약조건은 => " + constraintOptionMap.get(constraintKey));
                                NLogger.d("[OPTION-D3] 판단기준 >" + changedOptionKey + ": " + changedValue + " & " + selfKey + ": " + adapter.getSelectedOptionValue());
                                // Each key in the helper's result has its row restricted to the
                                // returned values.
                                mAdapterMap.get(constraintKey).setAvailableOptionValues(constraintOptionMap.get(constraintKey), true);
                            }
                        }
                    }
                }
            }
        } else if (optionKeyLockMode == OptionKeySelectionLockMode.FULL_FREE) {
            NLogger.d("[OPTION] full free모드");
            // In FULL_FREE every row, including the changed one, gets its complete value set from
            // selectableOptionMap.
            if (mAdapterMap.values().size() > 1) {
                for (ProductOptionAdapter productOptionAdapter : new ArrayList<>(mAdapterMap.values())) {
                    //adapter key
                    String selfKey = productOptionAdapter.getSelectedOptionKey();
                    NLogger.d("[OPTION] full free로 업데이트할 adpater key 는 :" + selfKey);
                    NLogger.d("[OPTION] " + selfKey + " 에서 full free 선택가능한건" + selectableOptionMap.get(selfKey));
                    mAdapterMap.get(selfKey).setAvailableOptionValues(selectableOptionMap.get(selfKey), true);
                }
            }
        }
    }


    /**
     * True when both maps have the same size and every key of aa maps to an equal value in bb; a
     * key missing from bb yields null there and fails the check.
     */
    private boolean equalMaps(Map<String, String> aa, Map<String, String> bb) {
        if (aa.size() != bb.size()) {
            return false;
        }
        for (String key : aa.keySet()) {
            if (!aa.get(key).equals(bb.get(key))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the last key in selectableOptionKeys that matches neither argument, or an empty
     * string when every key is excluded.
     */
    private String getTargetOptionKey(final String changedKey, final String constraintKey) {
        String target = "";
        for (String key : selectableOptionKeys) {
            if (key.equals(changedKey) || key.equals(constraintKey)) {
                continue;
            }
            target = key;
        }
        return target;
    }

    /**
     * Same search with a single excluded key; with keys [Size, Color] and Size changed it returns
     * Color.
     */
    private String getTargetOptionKey(final String changedKey) {
        String target = "";
        for (String key : selectableOptionKeys) {
            if (key.equals(changedKey)) {
                continue;
            }
            target = key;
        }
        return target;
    }


    /**
     * Gets a variant with isSelected true when one is chosen, and null with false when the current
     * choices do not match a single variant.
     */
    public interface OnProductVariantChangedListener {
        void onProductVariantChangedNotifiedToProdutFragment(ProductModel.ProductVariantModel selectedVariant, boolean isSelected);
    }

    /**
     * Handles taps from every option row: it records the choice, recomputes the other rows and
     * reports the result.
     */
    class OptionSelectListerImpl implements ProductOptionAdapter.OnOptionSelectedListener {

        @Override
        public void onOptionSelected(String changedKey, String changedValue, boolean isSelected) {
            NLogger.d("[OPTION] 버튼이 변경됐어요 Key: " + changedKey + "동작은 :" + changedValue + (isSelected ? "선택" : "해제"));

            // With more than one key, FULL_FREE is used only when no row holds a choice after this
            // tap; every other count keeps CHECK_OPTION_COMBINATION.
            OptionKeySelectionLockMode lockmode = OptionKeySelectionLockMode.CHECK_OPTION_COMBINATION;
            if (isSelected) {
                mSelectedOptionMap.put(changedKey, changedValue);
            } else {
                mSelectedOptionMap.remove(changedKey);
                // A cleared value makes updateChangedOption look up constraints by the key name
                // alone.
                changedValue = "";
            }

            if (selectableOptionKeys.size() == 1) {
                lockmode = OptionKeySelectionLockMode.CHECK_OPTION_COMBINATION;
            } else if (selectableOptionKeys.size() > 1) {
                switch (mSelectedOptionMap.size()) {
                    case 0:
                        lockmode = OptionKeySelectionLockMode.FULL_FREE;
                        break;
                    case 1:
                        lockmode = OptionKeySelectionLockMode.CHECK_OPTION_COMBINATION;
                        break;
                    case 2:
                        lockmode = OptionKeySelectionLockMode.CHECK_OPTION_COMBINATION;
                        break;
                }
            }

            boolean isFullSelect = false;
            // Full selection means every key has a value, for example 2 of 2 rows chosen.
            if (mSelectedOptionMap.size() == selectableOptionKeys.size()) {
                isFullSelect = true;
            }


            // Rows are recomputed only when more than one row exists.
            if (mAdapterMap.values().size() > 1) {
                NLogger.d("[OPTION] [select] > " + isSelected + " 총옵션 : " + selectableOptionKeys.size() + " vs 현재 선택된 옵션:" + mSelectedOptionMap.size() + " lockMode > " + lockmode);
                //when option be selected, then options change
                updateChangedOption(changedKey, changedValue, lockmode);
            }
            if (isFullSelect) {
                NLogger.d("[OPTION] >>>>>> produdtFragment도 업데이트");
                //Product Fragment title & enable to add button
                for (ProductModel.ProductVariantModel currentVariant : productVariants) {
                    LinkedHashMap<String, String> selectedOptions = currentVariant.getSelectableOptions();
                    if (equalMaps(mSelectedOptionMap, selectedOptions)) {
                        selectedVariant = currentVariant;
                        mOnProductVariantChangedListener.onProductVariantChangedNotifiedToProdutFragment(selectedVariant, true);
                        return;
                    }
                }
            }

            // Reached when a key is still unchosen or no variant has this combination, so the
            // listener is told that nothing is selected.
            mOnProductVariantChangedListener.onProductVariantChangedNotifiedToProdutFragment(null, false);

        }

    }


}
